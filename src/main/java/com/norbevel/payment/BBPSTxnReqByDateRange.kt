/*
 * Request body for BBPS transactions of one mobile number between two dates, sent as unchecked
 * strings.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

    data class BBPSTxnReqByDateRange(
        @SerializedName("mobile")
        val mobile: String,
        @SerializedName("fromDate")
        val fromDate: String,
        @SerializedName("toDate")
        val toDate: String,
    )
