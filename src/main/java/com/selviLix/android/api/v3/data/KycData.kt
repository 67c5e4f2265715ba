/*
 * Gson-mapped KYC payload pairing a nullable ChargerProduct with a mutable list of Documents.
 */
package com.selviLix.android.api.v3.data

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class KycData(
    @SerializedName(value = "product")
    var product: ChargerProduct?,
    @SerializedName(value = "documents")
    var documents: ArrayList<Documents>,
)
