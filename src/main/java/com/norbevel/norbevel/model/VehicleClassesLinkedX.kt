/*
 * Holds a fourteen-property read-only record whose data class supplies value equality, hashCode,
 * toString and copy.
 */
package com.norbevel.norbevel.model

/**
 * Its first thirteen properties match VehicleClassesLinked; only the last differs,
 * vehicle_class_id_for_indusind being a non-null String, while vc_media stays Any and needs a type
 * check.
 */
data class VehicleClassesLinkedX(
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
    val vehicle_class_id_for_indusind: String
)
