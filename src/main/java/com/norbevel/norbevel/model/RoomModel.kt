/*
 * Carries one room's details as an immutable value. Even count-like fields such as maxoccupancy
 * are Strings, so arithmetic on them needs parsing first.
 */
package com.norbevel.norbevel.model

data class RoomModel(
    val id: Int,
    val hotelid: String,
    val citytag: String,
    val roomtype: String,
    val roomname: String,
    val single: String,
    val doubleroom: String,
    val children: String,
    val maxoccupancy: String,
    val noofroomavailable: String,
    val hdcomission: String,
    val roomphotos: List<PhotoModel>
)
