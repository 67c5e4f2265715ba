/*
 * Holds a bill payment request as nested immutable values: device and user identifiers, order,
 * biller, mobile and amount, plus a payment-info header with a mode and a list of name/value
 * pairs. Every class has both kotlinx @Serializable and Gson @SerializedName keys equal to the
 * property names, so either library maps the same JSON.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every property is a non-null String apart from paymentInfo; amount stays text, so no number
 * format or range is checked here.
 */
@Serializable
data class BillPayReqData(
    @SerializedName("ip")
    val ip: String,
    @SerializedName("mac")
    val mac: String,
    @SerializedName("channel")
    val channel: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("appName")
    val appName: String,
    @SerializedName("os")
    val os: String,
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("billerId")
    val billerId: String,
    @SerializedName("requestId")
    val requestId: String,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("paymentInfo")
    val paymentInfo: BillPayPaymentInfoHeader
) {
    /**
     * info is a plain List, so it may be empty and keeps entries in the order given.
     */
    @Serializable
    data class BillPayPaymentInfoHeader(
        @SerializedName("paymentMode")
        val paymentMode: String,
        @SerializedName("info")
        val info: List<PaymentInfoData>
    ) {
        /**
         * A List allows repeated infoName values; nothing here merges or rejects duplicates.
         */
        @Serializable
        data class PaymentInfoData(
            @SerializedName("infoName")
            val infoName: String,
            @SerializedName("infoValue")
            val infoValue: String
        )
    }
}
