/*
 * Immutable record of one customer awaiting consent; every field is required and non-null.
 */
package com.android.verismart_kotak.models

data class PendingConsentCustomer(
    val createdDate: String,
    val kycStatus: String,
    val mobileNumber: String,
    val emailId: String,
    val customerName: String,
    val consent: Boolean
)
