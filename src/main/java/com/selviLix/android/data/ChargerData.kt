/*
 * Holds one charger record as Gson reads it from JSON, and each @SerializedName names the key for
 * its field. Every field has a default, so the class also has a no-argument constructor, and
 * vehicleType starts as an empty list rather than null.
 */
package com.selviLix.android.data

import com.google.gson.annotations.SerializedName

data class ChargerData(
    @SerializedName("chargerId")
    var chargerId: String? = null,

    @SerializedName("chargerName")
    var chargerName: String? = null,

    @SerializedName("modelId")
    var modelId: String? = null,

    @SerializedName("usageType")
    var usageType: String? = null,

    @SerializedName("chargerStatus")
    var chargerStatus: String? = null,

    @SerializedName("vehicleType")
    var vehicleType: ArrayList<String> = arrayListOf(),

    @SerializedName("restrictedFlag")
    var restrictedFlag: String? = null,

    @SerializedName("kycStatus")
    var kycStatus: String? = null,

    @SerializedName("lastPing")
    var lastPing: String? = null
)
