/*
 * Wraps IndusBarcodeData as the single non-null data property.
 */
package com.norbevel.norbevel.model

data class IndusBarcodeResponse(
    val data:IndusBarcodeData
)
