package com.norbevel.norbevel.model

/** The stored online FASTag registration: its record id. */
data class OnlineFastagRegistrationData(
    val id: String
)
