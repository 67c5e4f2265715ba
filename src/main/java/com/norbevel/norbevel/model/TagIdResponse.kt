/*
 * Pairs a success flag held as text, not Boolean, with a TagIdModel.
 */
package com.norbevel.norbevel.model

data class TagIdResponse(
    val success: String,
    val data: TagIdModel
)
