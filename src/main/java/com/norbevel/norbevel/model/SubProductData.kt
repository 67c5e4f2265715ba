/*
 * Immutable sub-product record where price stays a String while gst, id and is_active are Ints.
 */
package com.norbevel.norbevel.model

data class SubProductData(
    val created_at: String,
    val description: String,
    val feature_id: String,
    val feature_name: String,
    val gst: Int,
    val id: Int,
    val is_active: Int,
    val price: String,
    val product_id: String,
    val product_name: String,
    val updated_at: String
)
