/*
 * Gson-mapped body that carries one Razorpay payment id under the razorPaymentId key.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName

data class UpdateRazorpayOrderStatus(
    @SerializedName("razorPaymentId")
    val razorPaymentId: String
)
