package com.norbevel.norbevel.model

/**
 * The record created for an online FASTag order; its id keys the payment that follows.
 */
data class OnlineFastagRegistrationData(
    val id: String
)
