/*
 * Wraps a charger KYC reply from JSON, mapping its "data" key onto the kycData property.
 */
package com.selviLix.android.api.v3.data

import com.google.gson.annotations.SerializedName

data class ChargerKycResponse(
        @SerializedName("status")
        val status:Int,
        @SerializedName("data")
        val kycData:KycData,
        @SerializedName("message")
        val message:String)
