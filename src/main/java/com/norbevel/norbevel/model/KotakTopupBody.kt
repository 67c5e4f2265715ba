/*
 * Carries a top-up request with amount, mobile number, gateway client, and both Cashfree and
 * Razorpay payment fields.
 */
package com.norbevel.norbevel.model

/**
 * Only chassis number, vehicle number and coordinates may be null; AMOUNT is a Double but
 * TOTALWITHFEE is a string.
 */
data class KotakTopupBody(
    val AMOUNT: Double,
    val CASHFREEORDERID: String,
    val CASHFREEREFID: String,
    val CASHFREESIGNATURE: String,
    val CASHFREETXNDATE: String,
    val CASHFREETXNMESSAGE: String,
    val CASHFREETYPE: String,
    val CHASSISNUMBER: String?,
    val MOBILENUMBER: String,
    val PGCLIENT: String,
    val RAZORPAYORDERID: String,
    val RAZORPAYPAYMENTID: String,
    val RAZORPAYSIGNATURE: String,
    val STATUS: String,
    val VEHICLENUMBER: String?,
    val TOTALWITHFEE: String,
    val LATITUDE: Double?,
    val LONGITUDE: Double?
)
