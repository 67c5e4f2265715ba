/*
 * Immutable value pairing a mobile number with a transaction id, compared by value.
 */
package com.norbevel.norbevel.model

data class IndusResendOtpBody(val mobileNumber: String, val transactionId: String)
