/*
 * Pairs one registered user record with a message and a String success flag.
 */
package com.norbevel.norbevel.model

data class FastagNewUserRegisterResponse(
    val data: FastagNewUserRegisterModel,
    val message: String,
    val success: String
)
