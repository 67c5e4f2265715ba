/*
 * Same envelope shape as the others, carrying one TagPriceModel as its data.
 */
package com.norbevel.norbevel.model

data class GetTagPriceResponse(
    val success: String,
    val message: String,
    val data: TagPriceModel
)
