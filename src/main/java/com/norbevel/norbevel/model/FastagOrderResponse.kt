/*
 * Wraps FastagOrderData with a success flag typed as String, not Boolean.
 */
package com.norbevel.norbevel.model

data class FastagOrderResponse(
    val success: String,
    val data: FastagOrderData
)
