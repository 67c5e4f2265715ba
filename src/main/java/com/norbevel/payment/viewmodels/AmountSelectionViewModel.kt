/*
 * Carries a fixed set of constructor values (biller, optional fetched bill, validated inputs,
 * optional request id, mobile, device info and user id) as read-only properties, and adds no logic
 * of its own.
 */
package com.norbevel.payment.viewmodels

import androidx.lifecycle.ViewModel
import com.norbevel.payment.BillFetchInputParamData
import com.norbevel.payment.BillFetchResData
import com.norbevel.payment.BillerInfo
import com.norbevel.payment.DeviceInfoData

internal class AmountSelectionViewModel(
    val biller: BillerInfo,
    val bill: BillFetchResData?,
    val validatedInputParams: BillFetchInputParamData,
    val requestId: String?,
    val mobile: String,
    val deviceInfo: DeviceInfoData,
    val userId: String
) : ViewModel()
