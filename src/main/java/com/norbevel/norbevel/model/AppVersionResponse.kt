/*
 * Wraps a single AppVersionModel with the message and string success fields.
 */
package com.norbevel.norbevel.model

data class AppVersionResponse(
    val data: AppVersionModel,
    val message: String,
    val success: String
)
