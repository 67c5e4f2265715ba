/*
 * Pairs a WebPayGenerateOrderModel with its order id, message and success text.
 */
package com.norbevel.norbevel.model

data class WebPayGenerateOrderResponse(
    val data: WebPayGenerateOrderModel,
    val message: String,
    val order_id: String,
    val success: String
)
