/*
 * Holds one vehicle class record as an immutable data class with value-based equality.
 */
package com.norbevel.norbevel.model

/**
 * Amounts, fees and deposit are kept as strings, while only id and is_active are Int.
 */
data class VehicleClassModel(
    val id: Int,
    val cch: String,
    val idfc_initial_amount: String,
    val extra_bal_amount: String,
    val security_deposit: String,
    val tag_issuance_fee: String,
    val tvc: String,
    val vc_description: String,
    val description: String,
    val idfc_product_id: String,
    val vehicle_class_id_for_indusind: String,
    val is_active: Int
)
