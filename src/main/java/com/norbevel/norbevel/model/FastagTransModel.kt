/*
 * Holds one record: id and is_active are Ints, and every other field is a String.
 */
package com.norbevel.norbevel.model

data class FastagTransModel(
    val created_at: String,
    val id: Int,
    val is_active: Int,
    val processing_date: String,
    val tag_id: String,
    val txn_dump: String,
    val updated_at: String
)
