/*
 * Wraps a created order, which comes in the message field rather than data.
 */
package com.norbevel.norbevel.model

data class CreateOrderResponse(
    var message: CreateOrderModel
)
