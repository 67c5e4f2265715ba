/*
 * Wraps a success string and message around the initiated payment's data.
 */
package com.norbevel.norbevel.model

data class RazorPayInitiateResponse(
    val success : String,
    val message : String,
    val data : RazorPayInitiateDataModel
)
