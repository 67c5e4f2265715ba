/*
 * Wraps a list of ProductData with a message and a success string.
 */
package com.norbevel.norbevel.model

data class ProductResponse(
    val data: List<ProductData>,
    val message: String,
    val success: String
)
