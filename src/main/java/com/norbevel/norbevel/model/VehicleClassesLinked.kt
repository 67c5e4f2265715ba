/*
 * Holds one record of fourteen read-only properties; being a data class, it gets value equality,
 * hashCode, toString and copy from its constructor parameters.
 */
package com.norbevel.norbevel.model

/**
 * Most properties are non-null Strings and is_active is an Int, but vc_media and vehicle_class_id
 * are Any, so callers must check or cast them before use.
 */
data class VehicleClassesLinked(
    val cch: String,
    val created_at: String,
    val details: String,
    val id: Int,
    val idfc_initial_amount: String,
    val idfc_product_id: String,
    val is_active: Int,
    val security_deposit: String,
    val tag_issuance_fee: String,
    val tvc: String,
    val updated_at: String,
    val vc_description: String,
    val vc_media: Any,
    val vehicle_class_id: Any
)
