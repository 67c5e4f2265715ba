/*
 * Carries an order's type and its intent URL string, readable by Gson or kotlinx.serialization.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PhonepeOrderInfo(
    @SerializedName("type") val type : String,
    @SerializedName("intentUrl") val intentUrl : String,
)
