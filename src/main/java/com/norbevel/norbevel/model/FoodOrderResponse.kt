/*
 * Wraps a single FoodOrderModel under a field named message.
 */
package com.norbevel.norbevel.model

data class FoodOrderResponse(
    val message:FoodOrderModel
)
