/*
 * Pairs a success value, kept as a String, with the RequestIdModel holding the id.
 */
package com.norbevel.norbevel.model

data class RequestIdResponse(
    val success:String,
    val data:RequestIdModel

)
