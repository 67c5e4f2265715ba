/*
 * Gson envelope holding a status code and an optional EarningInternal list.
 */
package com.selviLix.android.data

import com.google.gson.annotations.SerializedName

data class EarningResponse(
    @SerializedName("status")
    val status: Int,
    @SerializedName("data")
    val earningInternals:List<EarningInternal>?
)
