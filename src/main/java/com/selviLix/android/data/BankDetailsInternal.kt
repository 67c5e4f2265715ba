/*
 * Holds bank account details read by Gson, with each property bound to the JSON key named in its
 * SerializedName annotation.
 */
package com.selviLix.android.data

import com.google.gson.annotations.SerializedName

/**
 * Timestamps stay raw strings, and no date parsing happens here.
 */
data class BankDetailsInternal(

    @SerializedName("updatedAt")
    var updatedAt: String,

    @SerializedName("bankName")
    var bankName: String,

    @SerializedName("bankAccount")
    var bankAccount: String,

    @SerializedName("id")
    var id: String,

    @SerializedName("accountHolder")
    var accountHolder: String,

    @SerializedName("createdAt")
    var createdAt: String,

    @SerializedName("ifsc")
    var ifsc: String

)
