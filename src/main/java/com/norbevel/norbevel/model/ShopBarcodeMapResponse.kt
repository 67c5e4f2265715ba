/*
 * Wraps one ShopBarcodeMapModel with a message and a success flag held as String.
 */
package com.norbevel.norbevel.model

data class ShopBarcodeMapResponse (
    val data: ShopBarcodeMapModel,
    val message: String,
    val success: String
    )
