/*
 * Models a token response whose nested order object holds an order id and token.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class CFTokenResHeader(
    @SerializedName("order")
    val order: CFTokenResData) {

    /**
     * Property names equal their SerializedName keys, so Gson and kotlinx.serialization share
     * field names.
     */
    @Serializable
    data class CFTokenResData(
        @SerializedName("orderId")
        val orderId : String,
        @SerializedName("cftoken")
        val cftoken :String)
}
