/*
 * Pairs a list of KotakTagCostData entries with one overall status string.
 */
package com.norbevel.norbevel.model

data class KotakTagCostResponse(
    val data: List<KotakTagCostData>,
    val status: String
)
