/*
 * Holds two strings, a download URL and an upload id, as one value.
 */
package com.norbevel.norbevel.model.vehicle_service

data class DocumentDownloadData(
    val downloadUrl: String,
    val uploadId: String
)
