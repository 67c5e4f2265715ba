/*
 * Pairs one OnlineFastagRegistrationData with a message and a success value typed as String.
 */
package com.norbevel.norbevel.model

data class OnlineFastagRegistrationResponse(
    val data: OnlineFastagRegistrationData,
    val message: String,
    val success: String
)
