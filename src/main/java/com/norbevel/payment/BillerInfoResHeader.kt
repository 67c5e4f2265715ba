/*
 * Holds a response's billers list, with its field named for Gson only.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

data class BillerInfoResHeader(
    @SerializedName("billers") val billers: List<BillerInfo>,
)
