/*
 * Request body for a web order, carrying an amount, customer contact fields and nested
 * PhonepayOptionsX settings.
 */
package com.norbevel.norbevel.model

data class PhonePeWebOrderBody(
    val amount: Double,
    val cgcId: String,
    val clientUserId: String,
    val device: String,
    val email: String,
    val mobile: String,
    val phonepeOptions: PhonepayOptionsX
)
