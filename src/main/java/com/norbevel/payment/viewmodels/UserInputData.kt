/*
 * Bundles a biller with the user's validated input parameters, plus an optional vehicle number and
 * key-value pair.
 */
package com.norbevel.payment.viewmodels

import com.norbevel.payment.BillerInfo
import com.norbevel.payment.InputParamReqData

internal data class UserInputData(
    val biller: BillerInfo,
    val validatedUserInput: List<InputParamReqData>?,
    val vehicleNumber: String? = null,
    val inputParamKeyValue: Pair<String, String>? = null,
)
