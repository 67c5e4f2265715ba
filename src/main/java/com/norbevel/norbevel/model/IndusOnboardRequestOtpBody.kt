/*
 * Carries onboarding details as one immutable value; every field is a non-null String except the
 * Hd object, the handleNonHDOnboard flag and the nullable motherName.
 */
package com.norbevel.norbevel.model

data class IndusOnboardRequestOtpBody(
    val address: String,
    val city: String,
    val cityId: String,
    val dateOfBirth: String,
    val emailId: String,
    val firstName: String,
    val gender: String,
    val hd: Hd,
    val handleNonHDOnboard: Boolean,
    val idProofDocFrontBase64: String,
    val idProofId: String,
    val idProofNumber: String,
    val lastName: String,
    val mobileNumber: String,
    val motherName: String?,
    val panNumber: String,
    val pincode: String,
    val regionId: String,
    val requestId: String,
    val state: String,
    val stateId: String
)
