/*
 * Wraps a single non-null tag_id string as an immutable value.
 */
package com.norbevel.norbevel.model

data class TagIdModel(
    val tag_id: String
)
