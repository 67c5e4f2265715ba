/*
 * Wraps a list of RoomTypeModel entries under a field named reason.
 */
package com.norbevel.norbevel.model

data class RoomTypesResponse(
    val reason: List<RoomTypeModel>
)
