/*
 * Holds a content type and an expiry given in whole seconds as Int.
 */
package com.norbevel.norbevel.model.vehicle_service

data class ImageUploadUrlBody(
    val contentType: String,
    val expiresInSecs: Int
)
