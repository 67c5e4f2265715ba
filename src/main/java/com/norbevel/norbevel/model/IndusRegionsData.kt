package com.norbevel.norbevel.model

/**
 * Status and StatusCode are strings, so any numeric code must be compared as text.
 */
data class IndusRegionsData(
    val RegionDetails: List<RegionDetail>,
    val Status: String,
    val StatusCode: String
)
