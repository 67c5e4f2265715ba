/*
 * Holds a token string and a url string and is carried as the data field of GpsSSOResponse.
 */
package com.norbevel.norbevel.activity

data class GpsSSOData(
    val token: String,
    val url: String
)
