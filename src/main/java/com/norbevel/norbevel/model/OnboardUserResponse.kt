/*
 * Wraps one OnboardUserModel with a message and a success value typed as String.
 */
package com.norbevel.norbevel.model

data class OnboardUserResponse(
    val data: OnboardUserModel,
    val message: String,
    val success: String
)
