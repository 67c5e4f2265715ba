/*
 * Pairs one FastagRegisterDataModel payload with its success and message strings.
 */
package com.norbevel.norbevel.model

data class FastagRegisterResponse(
    val success: String,
    val message: String,
    val data: FastagRegisterDataModel
)
