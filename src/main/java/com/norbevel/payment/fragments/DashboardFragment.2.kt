package com.norbevel.payment.fragments

import com.norbevel.payment.BillPayReqData
import com.norbevel.payment.extensions.getIPV4
import com.norbevel.payment.extensions.getRandomDigitString

private const val APP_NAME = "HDAPP"
private const val MOBILE = "9000000000"
/**
 * File-level values are computed once per process, so the IP and IMEI digits stay fixed until the
 * app restarts.
 */
private val IP = getIPV4()
private val OS = "Android"
private val IMEI = getRandomDigitString(15)
private const val CHANNEL = "MOB"

private val paymentInfo = listOf(BillPayReqData.BillPayPaymentInfoHeader.PaymentInfoData("VPA", "demo@example"))

fun getPaymentInfo() = paymentInfo

const val PAYMENT_MODE = "UPI"
