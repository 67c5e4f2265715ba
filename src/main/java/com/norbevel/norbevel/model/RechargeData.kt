package com.norbevel.norbevel.model

/**
 * The data of IndusRechargeResponse: IndusInd's status of the recharge; StatusCode is text
 * (AppConstants.INDUS_API_SUCCESS_CODE on success).
 */
data class RechargeData(
    val Status: String,
    val StatusCode: String
)
