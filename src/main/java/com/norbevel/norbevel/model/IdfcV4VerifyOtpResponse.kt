/*
 * Groups correlation_id, message and success strings with one IdfcV4VerifyOtpData payload.
 */
package com.norbevel.norbevel.model

data class IdfcV4VerifyOtpResponse(
    val correlation_id: String,
    val data:IdfcV4VerifyOtpData,
    val message: String,
    val success: String
)
