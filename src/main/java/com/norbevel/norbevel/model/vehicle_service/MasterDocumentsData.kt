/*
 * Holds a name, a description and an icon URL, all non-null strings.
 */
package com.norbevel.norbevel.model.vehicle_service

data class MasterDocumentsData(
    val description: String,
    val iconUrl: String,
    val name: String
)
