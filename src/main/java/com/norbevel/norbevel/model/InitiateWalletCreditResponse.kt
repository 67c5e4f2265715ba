/*
 * Response envelope that pairs one wallet credit record with its message and success strings.
 */
package com.norbevel.norbevel.model

data class InitiateWalletCreditResponse(
    val data: InitiateWalletCreditData,
    val message: String,
    val success: String
)
