/*
 * Holds one customer record as plain strings, including personal and contact details, a nested
 * address object, and request fields such as requestId, reqTime and chkSm.
 */
package com.norbevel.norbevel.model

/**
 * No field is nullable, so all twenty-one values must be supplied.
 */
data class PayloadX(
    val action: String,
    val addressDetail:  AddressDetailXX,
    val chkSm: String,
    val createUser: String,
    val customerId: String,
    val customerType: String,
    val dob: String,
    val email: String,
    val entityId: String,
    val firstName: String,
    val gender: String,
    val gstNo: String,
    val journeyId: String,
    val lastName: String,
    val middleName: String,
    val mobileNo: String,
    val onboardType: String,
    val phoneNo: String,
    val reqTime: String,
    val requestId: String,
    val usrConsent: String
)
