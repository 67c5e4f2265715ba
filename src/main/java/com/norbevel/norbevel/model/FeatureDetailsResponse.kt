/*
 * Wraps a FeatureDetailsData with message and success strings as one response.
 */
package com.norbevel.norbevel.model

data class FeatureDetailsResponse(
    val data: FeatureDetailsData,
    val message: String,
    val success: String
)
