/*
 * Wraps exactly one ImageUploadUrlData object in a single non-null data field.
 */
package com.norbevel.norbevel.model.vehicle_service

data class ImageUploadUrlResponse(
 val data: ImageUploadUrlData
)
