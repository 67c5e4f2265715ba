/*
 * Carries a list of ShopTypeModel in data, alongside message and a String success.
 */
package com.norbevel.norbevel.model

data class ShopTypeResponse (
    val data: List<ShopTypeModel>,
    val message: String,
    val success: String
    )
