/*
 * Bundles a list of GpsOrderListData with message and success strings; data-class equality
 * compares all three.
 */
package com.norbevel.norbevel.model

data class GpsOrderListResponse(val data: List<GpsOrderListData>,
                                val message: String,
                                val success: String)
