/*
 * Pairs one OnlineTagReplacementData with a message and a success value typed as String.
 */
package com.norbevel.norbevel.model

data class OnlineTagReplacementResponse(
    val data: OnlineTagReplacementData,
    val message: String,
    val success: String
)
