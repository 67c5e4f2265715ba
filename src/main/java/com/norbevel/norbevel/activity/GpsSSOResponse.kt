/*
 * Server reply that wraps a GpsSSOData together with a message and a success flag sent as a
 * string.
 */
package com.norbevel.norbevel.activity

data class GpsSSOResponse(
    val `data`: GpsSSOData,
    val message: String,
    val success: String
)
