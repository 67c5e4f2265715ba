/*
 * Holds the biller, amount and device details for a single quick bill payment, and builds the
 * quick-pay request from them. The amount strings are computed when the view model is created. A
 * bad amount therefore fails at creation time and not when the request is built. billPayLiveData
 * exposes the pay result read-only to observers.
 */
package com.norbevel.payment.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norbevel.payment.BillFetchInputParamData
import com.norbevel.payment.BillPayReqData
import com.norbevel.payment.BillPayResData
import com.norbevel.payment.BillerInfo
import com.norbevel.payment.DeviceInfoData
import com.norbevel.payment.QuickPayReqData
import com.norbevel.payment.extensions.ApiResult
import com.norbevel.payment.extensions.asLiveData
import com.norbevel.payment.fragments.getPaymentInfo

class QuickPayBillFragmentViewModel(val biller: BillerInfo, val validatedInputParams: BillFetchInputParamData, val mobile: String, val userId: String, val amount: String, val requestId: String?,val deviceInfo: DeviceInfoData): ViewModel() {

    val updatedAmount = amount.toDouble().toLong().toString()
    /**
     * A ccf that doesn't parse counts as 0.0 and does not fail.
     */
    val ccf = biller.ccf.toDoubleOrNull() ?: 0.0
    /**
     * Adds before truncating: amount "149.75" with ccf "1.5" gives 151.25, which becomes "151".
     */
    val totalUpdatedAmount = (amount.toDouble() + ccf).toLong().toString()

    private val _billPayLiveData = MutableLiveData<ApiResult<BillPayResData>>()
    val billPayLiveData: LiveData<ApiResult<BillPayResData>> = _billPayLiveData.asLiveData()

    /**
     * Sends updatedAmount, which excludes ccf, along with a "UPI" payment header filled from
     * getPaymentInfo().
     */
    fun getQuickPayReqData() = QuickPayReqData(
        deviceInfo.ip,
        deviceInfo.mac,
        deviceInfo.channel,
        deviceInfo.deviceId,
        deviceInfo.appName,
        deviceInfo.os,
        userId,
        "",
        biller.id,
        requestId,
        mobile,
        updatedAmount,
        BillPayReqData.BillPayPaymentInfoHeader("UPI", getPaymentInfo()),
    )

}
