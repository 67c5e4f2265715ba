/*
 * Wraps exactly one GpsOrderData with message and success strings, all declared non-null,
 * read-only properties.
 */
package com.norbevel.norbevel.model

data class GpsOrderResponse(val data: GpsOrderData,
                            val message: String,
                            val success: String)
