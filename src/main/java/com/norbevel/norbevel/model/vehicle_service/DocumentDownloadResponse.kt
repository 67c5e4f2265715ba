/*
 * Wraps a single non-null DocumentDownloadData under the property data.
 */
package com.norbevel.norbevel.model.vehicle_service

data class DocumentDownloadResponse(
    val data: DocumentDownloadData
)
