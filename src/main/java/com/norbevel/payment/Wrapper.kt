package com.norbevel.payment

import com.google.gson.annotations.SerializedName

/**
 * The payment backend's envelope: every PaymentService answer carries its payload under "data".
 */
data class Wrapper<T>(
    @SerializedName("data")
    val data: T
)
