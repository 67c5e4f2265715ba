/*
 * Groups an order amount, held as a Double rather than the String amount in PhonePeOrder, with
 * user, device, contact and PhonepayOptions fields.
 */
package com.norbevel.norbevel.model

data class PhonePeUpiOrderBody(
    val amount: Double,
    val cgcId: String,
    val clientUserId: String,
    val device: String,
    val email: String,
    val mobile: String,
    val phonepeOptions: PhonepayOptions
)
