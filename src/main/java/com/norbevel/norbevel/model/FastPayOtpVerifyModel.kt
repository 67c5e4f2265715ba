/*
 * Groups the twelve values for an OTP verification, all as strings, so the amounts, the time and
 * the OTP are kept as text rather than as numbers.
 */
package com.norbevel.norbevel.model

data class FastPayOtpVerifyModel(
    val chkSm:String,
    val discount:String,
    val entityId:String,
    val grossAmount:String,
    val iin:String,
    val mobileNo:String,
    val netAmount:String,
    val otp:String,
    val posId:String,
    val txnId:String,
    val txnTime:String,
    val vrn:String
)
