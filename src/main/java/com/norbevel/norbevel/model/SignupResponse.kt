/*
 * Signup reply pairing a numeric error_code with message, reason and String success.
 */
package com.norbevel.norbevel.model

data class SignupResponse(
    val error_code: Int,
    val message: String,
    val reason: String,
    val success: String
)
