package com.norbevel.norbevel.model

/**
 * One shape for the recharge answers that share PhonpeUpiRechargeResponse: a bank top-up
 * (payment and bank status), a PhonePe UPI order (order id and intent) and a VPA check (valid).
 */
data class DataXXXXX(
    val bank_recharge_status: String?,
    val payment_status: String?,
    val orderId: String,
    val phonepe: PhonepeX,
    val valid: Boolean?
)
