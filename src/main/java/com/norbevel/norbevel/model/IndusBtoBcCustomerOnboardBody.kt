/*
 * Groups a customer's name, mobile number and ID proof fields, with agent and location values
 * nested in hd.
 */
package com.norbevel.norbevel.model

/**
 * Only the rear ID proof image may be null; every other field must be set.
 */
data class IndusBtoBcCustomerOnboardBody(
    val firstName: String,
    val hd: IndusBtoBcCustomerOnboardHd,
    val idProofDocFrontBase64: String,
    val idProofDocRearBase64: String?,
    val idProofName: String,
    val idProofNumber: String,
    val lastName: String,
    val mobileNumber: String
)
