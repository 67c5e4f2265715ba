/*
 * Holds one charger product record parsed from JSON, with identifiers, approval and deletion
 * flags, timestamps and a status string. Every property is a nullable var defaulting to null, so a
 * missing key leaves null and callers must null-check.
 */
package com.selviLix.android.api.v3.data

import com.google.gson.annotations.SerializedName

data class ChargerProduct(
        @SerializedName("productId")
        var productId: String? = null,
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("registrantId")
        var registrantId: String? = null,
        @SerializedName("companyId")
        var companyId: String? = null,
        @SerializedName("approved")
        var approved: Boolean? = null,
        @SerializedName("deleted")
        var deleted: Boolean? = null,
        @SerializedName("_id")
        var Id: String? = null,
        @SerializedName("createdAt")
        var createdAt: String? = null,
        @SerializedName("updatedAt")
        var updatedAt: String? = null,
        @SerializedName("status")
        var status: String? = null
)
