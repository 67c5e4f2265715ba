/*
 * Wraps one RechargeData result in a non-null data property.
 */
package com.norbevel.norbevel.model

data class IndusRechargeResponse(
    val data: RechargeData
)
