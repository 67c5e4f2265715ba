/*
 * Describes one barcode serial range; every field, including id and quantity, is a String.
 */
package com.norbevel.norbevel.model

data class ShopBarcodeMapModel (
    val agent_shop_mapping_id: String,
    val barcode_end_sl_no: String,
    val barcode_start_sl_no: String,
    val created_at: String,
    val id: String,
    val quantity: String,
    val updated_at: String,
    val vehicle_class: String

    )
