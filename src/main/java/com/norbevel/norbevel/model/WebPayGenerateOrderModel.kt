/*
 * Holds a payment link and its status, both kept as plain strings.
 */
package com.norbevel.norbevel.model

data class WebPayGenerateOrderModel(
    val payment_link: String,
    val status: String
)
