/*
 * Carries nine required strings about a customer; ORGREQID is nullable in
 * KotakRegistrationRequestOtpData, so reusing it here needs a non-null value.
 */
package com.norbevel.norbevel.model

data class KotakRegistrationVerifyCustomerBody(
    val CUSTOMERTYPE: String,
    val DOB: String,
    val FIRSTNAME: String,
    val LASTNAME: String,
    val MIDDLENAME: String,
    val MOBILENUMBER: String,
    val ORGREQID: String,
    val PANNUMBER: String,
    val AGENTID: String
)
