/*
 * Pairs a key string with an upload URL string, both declared non-null.
 */
package com.norbevel.norbevel.model.vehicle_service

data class ImageUploadUrlData(
    val key: String,
    val uploadUrl: String
)
