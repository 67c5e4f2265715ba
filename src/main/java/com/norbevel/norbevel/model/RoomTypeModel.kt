/*
 * Pairs a room type's integer id with its name as one value.
 */
package com.norbevel.norbevel.model

data class RoomTypeModel(
    val id: Int,
    val name: String
)
