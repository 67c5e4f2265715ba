/*
 * Wraps a list of SubProductData alongside message and success, both Strings.
 */
package com.norbevel.norbevel.model

data class SubProductResponse(
    val data: List<SubProductData>,
    val message: String,
    val success: String
)
