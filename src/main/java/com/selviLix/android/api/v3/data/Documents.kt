package com.selviLix.android.api.v3.data

import com.google.gson.annotations.SerializedName

/** A KYC document of a charger product. */
data class Documents(
    @SerializedName("type") var type: String?,
    @SerializedName("url") var url: String?
)
