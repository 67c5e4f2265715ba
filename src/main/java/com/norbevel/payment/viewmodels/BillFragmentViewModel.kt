/*
 * Works out the amount to pay, from an override amount or else the fetched bill amount plus the
 * biller's ccf, and packs it with device, user and bill identifiers into a bill-pay request.
 */
package com.norbevel.payment.viewmodels

import androidx.lifecycle.ViewModel
import com.norbevel.payment.BillFetchInputParamData
import com.norbevel.payment.BillFetchResData
import com.norbevel.payment.BillPayReqData
import com.norbevel.payment.BillerInfo
import com.norbevel.payment.DeviceInfoData
import com.norbevel.payment.fragments.getPaymentInfo

class BillFragmentViewModel(
    val biller: BillerInfo,
    val bill: BillFetchResData,
    val validatedInputParams: BillFetchInputParamData,
    val requestId: String?,
    val mobile: String,
    val deviceInfo: DeviceInfoData,
    val userId: String,
    val amount: String?
) : ViewModel() {
    /**
     * Parses as Double and then truncates toward zero, so "150.75" becomes "150"; a non-numeric
     * string throws NumberFormatException.
     */
    val updatedAmount = (amount ?: bill.billerResponse.billAmount).toDouble().toLong().toString()

    /**
     * A ccf that does not parse counts as 0.0.
     */
    val ccf = biller.ccf.toDoubleOrNull() ?: 0.0
    /**
     * The ccf is added before truncation, so 150.75 plus 0.5 gives 151.25, which becomes "151".
     */
    val totalUpdatedAmount =
        ((amount ?: bill.billerResponse.billAmount).toDouble() + ccf).toLong().toString()

    /**
     * Sends updatedAmount without ccf, uses bill.requestId rather than the constructor's
     * requestId, and fixes the payment mode to "UPI".
     */
    fun getBillPayReqData() = BillPayReqData(
        deviceInfo.ip, deviceInfo.mac, deviceInfo.channel,
        deviceInfo.deviceId, deviceInfo.appName, deviceInfo.os, "", userId,
        biller.id, bill.requestId, mobile, updatedAmount,
        BillPayReqData.BillPayPaymentInfoHeader("UPI", getPaymentInfo())
    )
}
