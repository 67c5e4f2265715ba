/*
 * Holds the biller, fetched bill, validated inputs, request id, mobile, user id and device info as
 * fixed properties, along with two mutable slots that start null.
 */
package com.norbevel.payment.viewmodels

import androidx.lifecycle.ViewModel
import com.norbevel.payment.AmountTag
import com.norbevel.payment.BillFetchInputParamData
import com.norbevel.payment.BillFetchResData
import com.norbevel.payment.BillerInfo
import com.norbevel.payment.DeviceInfoData

class LatePaymentViewModel(
    val biller: BillerInfo,
    val bill: BillFetchResData,
    val validatedInputParams: BillFetchInputParamData,
    val requestId: String,
    val mobile: String,
    val userId: String,
    val deviceInfo: DeviceInfoData
) : ViewModel() {
    /**
     * Stays null until a caller assigns a tag.
     */
    var amountTagSelected: AmountTag? = null
    /**
     * Readable from outside but assignable only from inside this class, so callers cannot replace
     * the bill directly.
     */
    var updatedBill: BillFetchResData? = null
        private set

}
