/*
 * Response wrapper whose only field, data, holds a PhonePeOrderData value.
 */
package com.norbevel.norbevel.model

data class PhonePeWebOrderResponse(
    val data: PhonePeOrderData
)
