/*
 * Wraps a single-charger reply; the charger is nullable, so a null or absent "data" key yields
 * null.
 */
package com.selviLix.android.api.v3.data

import com.google.gson.annotations.SerializedName

data class ChargerResponse(
        @SerializedName("status")
        val status:Int,
        @SerializedName("data")
        val charger: ChargersModel.ChargerData?,
        @SerializedName("message")
        val message:String)
