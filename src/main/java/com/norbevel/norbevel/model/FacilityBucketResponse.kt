/*
 * Pairs a list of FacilityBucketData entries with a message and a success value kept as text.
 */
package com.norbevel.norbevel.model

data class FacilityBucketResponse(
    val data: List<FacilityBucketData>,
    val message: String,
    val success: String
)
