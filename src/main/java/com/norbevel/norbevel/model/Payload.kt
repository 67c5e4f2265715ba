/*
 * Holds one immutable customer record of identity, contact and request fields as non-null strings
 * plus a nested AddressDetailX, with data-class equality and copy.
 */
package com.norbevel.norbevel.model

/**
 * No parameter has a default, so callers must pass all twenty values.
 */
data class Payload(
    val action: String,
    val addressDetail: AddressDetailX,
    val chkSm: String,
    val customerId: String,
    val customerType: String,
    val dob: String,
    val emailId: String,
    val entityId: String,
    val firstName: String,
    val gender: String,
    val gstNo: String,
    val lastName: String,
    val middleName: String,
    val mobileNo: String,
    val phoneNo: String,
    val requestId: String,
    val status: String,
    val uId: String,
    val uploadType: String,
    val usrConsent: String
)
