/*
 * Wraps a single non-null DocumentInfoData under the property data.
 */
package com.norbevel.norbevel.model.vehicle_service

data class DocumentInfoResponse(
    val data: DocumentInfoData
)
