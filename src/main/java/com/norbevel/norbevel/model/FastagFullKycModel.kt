/*
 * Carries one full KYC request as an immutable data class: nineteen scalar values, all String
 * except entityId, plus a nested address object.
 */
package com.norbevel.norbevel.model

/**
 * Every parameter is non-null with no default, so fields such as middleName or phoneNo still need
 * a value, and equality also compares addressDetail.
 */
data class FastagFullKycModel (
    val chkSm: String,
    val requestId: String,
    val action: String,
    val createUser: String,
    val entityId: Int,
    val customerType: String,
    val firstName: String,
    val middleName: String,
    val lastName: String,
    val customerId: String,
    val gender: String,
    val dob: String,
    val gstNo: String,
    val uId: String,
    val status: String,
    val mobileNo: String,
    val phoneNo: String,
    val emailId: String,
    val usrConsent: String,
    val addressDetail: FastagMinAddressModel,
)
