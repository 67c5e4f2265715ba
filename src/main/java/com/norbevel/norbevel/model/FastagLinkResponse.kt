/*
 * Carries only a text message and a success flag, both non-null Strings.
 */
package com.norbevel.norbevel.model

data class FastagLinkResponse(
    val success: String,
    val message: String
)
