/*
 * Wraps one WebPayStatusModel record with message and success, both plain strings.
 */
package com.norbevel.norbevel.model

data class WebPayStatusResponse(
    val data: WebPayStatusModel,
    val message: String,
    val success: String
)
