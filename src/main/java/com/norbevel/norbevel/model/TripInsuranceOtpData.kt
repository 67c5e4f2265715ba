/*
 * Carries an OTP request's transaction id and request id, plus a result code and message.
 */
package com.norbevel.norbevel.model

data class TripInsuranceOtpData (
    val otpTxnId: String,
    val  requestId: String,
    val resCode: String,
    val resMsg: String

)
