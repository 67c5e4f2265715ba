/*
 * Summary of one document; implementing Serializable lets it be written with Java serialization.
 */
package com.norbevel.norbevel.model.vehicle_service

import java.io.Serializable

data class VehicleDocumentOverview(
    val iconUrl: String,
    val documentName: String,
    val documentId:String,
    val expiryDate: String
) : Serializable
