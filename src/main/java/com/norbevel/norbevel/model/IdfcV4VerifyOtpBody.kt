/*
 * Holds an OTP and its id, plus customer, journey, mobile, timestamp and entity strings.
 */
package com.norbevel.norbevel.model

data class IdfcV4VerifyOtpBody(
    val customer_id: String,
    val journey_id: String,
    val mobile_no: String,
    val otp: String,
    val otp_id: String,
    val req_date_time: String,
    val entity_id: String
)
