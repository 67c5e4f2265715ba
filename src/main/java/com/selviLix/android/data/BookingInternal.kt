/*
 * Holds one booking record whose fields map to JSON keys through Gson's SerializedName
 * annotations, with nested remark texts, status values and booking types. Only bookingStatus and
 * paymentStatus are var, so those two can change after the object is built.
 */
package com.selviLix.android.data

import com.google.gson.annotations.SerializedName

data class BookingInternal(

    @SerializedName("bookingId")
    val id: String,
    @SerializedName("vehicleType")
    val vehicleType: String,

    @SerializedName("bookingTime")
    val bookingTime: String,

    @SerializedName("bookingStatus")
    var bookingStatus: String,

    @SerializedName("bookingType")
    val bookingType: String?,

    @SerializedName("bookingStart")
    val bookingStart: String,

    @SerializedName("bookingEnd")
    val bookingEnd: String,

    @SerializedName("bookingDuration")
    val bookingDuration: Double,

    @SerializedName("amount")
    val amount: Float,

    @SerializedName("paymentStatus")
    var paymentStatus: String,

    @SerializedName("paymentType")
    val paymentType: String,

    @SerializedName("vendorSplit")
    val vendorSplit: String,


    @SerializedName("cftoken")
    val cftoken: String,

    @SerializedName("energyConsumed")
    val energyConsumed: Float,

    @SerializedName("transactionId")
    val transactionId: String,


    // user Feedback | user rating
    @SerializedName("userFeedback")
    val userFeedback: Boolean,

    @SerializedName("userRating")
    val userRating: Int?,
) {
    /**
     * Fixed remark texts kept as compile-time constants in a companion object.
     */
    class Remarks {
        companion object {
            const val PUBLIC_FREE_BOOKING = "PUBLIC_FREE charger booking"
            const val RESTRICTED_FREE_BOOKING = "RESTRICTED_FREE charger booking"
            const val FREE_BOOKING = "FREE charge using coupon or discount"
            const val CASH_FREE_PAYMENT_PENDING = "initiating cashFree pending payment booking"

            // separates the parts of a remark
            const val DELIMITER = "<RD>"
            /**
             * Ends with DELIMITER, so any text appended after it becomes the next part of the
             * remark.
             */
            const val DIRECT_UPI = "direct upi payment ${DELIMITER}"
            const val OWNER = "Booked by owner"
        }
    }

    /**
     * bookingStatus is typed String, so it is not limited to these names.
     */
    enum class STATUS {
        BOOKED, CANCELLED, PAYMENT_COMPLETE, ACTIVE, ENDED, PAYMENT_PENDING, TERMINATED_FAILED_PAYMENT, TERMINATED, PAYMENT_INITIALISED
    }

    /**
     * bookingType is a nullable String, so it may hold null or text outside these two names.
     */
    enum class BOOKING_TYPE {
        INSTANT_POSTPAID, INSTANT_PREPAID
    }
}
