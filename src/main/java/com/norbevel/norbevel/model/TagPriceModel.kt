/*
 * Holds one price entry per vehicle class and referral, all as strings.
 */
package com.norbevel.norbevel.model

data class TagPriceModel(
    val id: String,
    val referral_id : String,
    val referral_code : String,
    val hd_fastag_price: String,
    val vehicle_class: String
)
