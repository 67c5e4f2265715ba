/*
 * Holds one feature record; is_active is an Int, not a Boolean.
 */
package com.norbevel.norbevel.model

data class ProductData(
    val created_at: String,
    val description: String,
    val feature_name: String,
    val id: Int,
    val is_active: Int,
    val updated_at: String
)
