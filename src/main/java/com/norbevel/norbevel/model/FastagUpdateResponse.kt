/*
 * Pairs a success string with a FastagUpdateModel holding the id.
 */
package com.norbevel.norbevel.model

data class FastagUpdateResponse(
    val success: String,
    val data: FastagUpdateModel
)
