/*
 * Holds one order's fields, all as strings except userId, which is typed Any so it accepts any
 * value.
 */
package com.norbevel.norbevel.model

data class PhonePeOrder(
    val amount: String,
    val clientId: String,
    val createdAt: String,
    val orderId: String,
    val orderStatus: String,
    val pg: String,
    val updatedAt: String,
    val userId: Any
)
