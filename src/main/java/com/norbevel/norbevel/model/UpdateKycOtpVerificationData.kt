/*
 * Holds a customer's KYC details with the response code, message and status of the OTP
 * verification.
 */
package com.norbevel.norbevel.model

import java.io.Serializable

/**
 * Six fields are nullable; Java serialization fails unless AddressDetail is also Serializable.
 */
data class UpdateKycOtpVerificationData (
    val addressDetail: AddressDetail,
    val bankDetail: String?,
    val customerType: String,
    val dob: String,
    val emailId: String?,
    val firstName: String,
    val gender: String,
    val gstNo: String?,
    val lastName: String,
    val middleName: String?,
    val mobileNo: String,
    val phoneNo: String?,
    val resCode: String,
    val resMsg: String,
    val status: String,
    val uId: String?,
    val usrConsent: String
):Serializable
