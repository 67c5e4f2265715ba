/*
 * One shop type record; id and is_active are Int, while timestamps stay String.
 */
package com.norbevel.norbevel.model

data class ShopTypeModel (
    val created_at: String,
    val description: String,
    val id: Int,
    val is_active: Int,
    val type_name: String,
    val updated_at: String
    )
