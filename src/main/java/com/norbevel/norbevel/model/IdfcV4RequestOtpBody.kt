package com.norbevel.norbevel.model

/**
 * Request body for IDFC V4 OTP requests.
 */
data class IdfcV4RequestOtpBody(
    val customer_id: String,
    val journey_id: String,
    val mobile_no: String,
    val req_date_time: String
)
