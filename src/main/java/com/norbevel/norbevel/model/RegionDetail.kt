package com.norbevel.norbevel.model

/**
 * Field names keep capitalised forms, unlike the snake_case names in other models.
 */
data class RegionDetail(
    val RegionID: Int,
    val RegionName: String
)
