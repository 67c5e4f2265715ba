/*
 * Holds one event's details as read-only values, including a list of PhotoModel entries. Being
 * Serializable lets a whole instance go through Java serialization, which fails at runtime if
 * photos holds non-serializable elements.
 */
package com.norbevel.norbevel.model

import java.io.Serializable

/**
 * Dates, cost and ids are kept as raw strings, and options such as tshirtsize as Int; nothing here
 * parses or range-checks them.
 */
data class EventModel(
    val id: Int,
    val eventname: String,
    val venuelink: String,
    val startlocation: String,
    val breakfastlocation: String,
    val destinationlocation: String,
    val including: String,
    val excluding: String,
    val mercid: String,
    val custid: String,
    val eventdescription: String,
    val eventinstagram: String,
    val eventfacebook: String,
    val eventwhatsapp: String,
    val start_date: String,
    val end_date: String,
    val cost: String,
    val is_enabled: Int,
    val addcompanions: Int,
    val tshirtsize: Int,
    val dlnumber: Int,
    val nonvegitarian: Int,
    val eggitarian: Int,
    val created_at: String,
    val updated_at: String,
    val photos: List<PhotoModel>
) : Serializable
