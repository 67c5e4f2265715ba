/*
 * Gson models for a response whose "configs" object holds payment-option switches and a no-service
 * message, all as nullable strings.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

data class AppConfigHeader(
    @SerializedName("configs")
    val AppConfigHeader: AppConfigData
) {
    /**
     * A key missing from the JSON leaves its field null, and switch values stay strings rather
     * than booleans.
     */
    data class AppConfigData(
        @SerializedName("ENABLE_RAZORPAY")
        val enableRazorPay: String?,
        @SerializedName("ENABLE_CASHFREE")
        val enableCashfree: String?,
        @SerializedName("ENABLE_PHONEPE_UPI")
        val enablePhonepeUpi: String?,
        @SerializedName("ENABLE_WALLET")
        val enableWallet: String?,
        @SerializedName("NO_SERVICE_MESSAGE")
        val message: String?,
    )
}
