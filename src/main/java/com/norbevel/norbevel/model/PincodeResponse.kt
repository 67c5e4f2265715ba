/*
 * Pairs one PincodeDetailModel with a message and a string success value.
 */
package com.norbevel.norbevel.model

data class PincodeResponse(
    val data: PincodeDetailModel,
    val message: String,
    val success: String
)
