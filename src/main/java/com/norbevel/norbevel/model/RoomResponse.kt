/*
 * Wraps a list of RoomModel entries, held in a field named message.
 */
package com.norbevel.norbevel.model

data class RoomResponse(
    val message: List<RoomModel>
)
