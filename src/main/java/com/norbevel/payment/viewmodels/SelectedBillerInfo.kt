/*
 * Pairs a biller id with the input parameters already validated for it.
 */
package com.norbevel.payment.viewmodels

import com.norbevel.payment.InputParamReqData

data class SelectedBillerInfo(val billerId: String, val validatedParamInfo: List<InputParamReqData>)
