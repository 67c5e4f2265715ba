/*
 * Holds one facility's id and name, both as strings, with data-class equality and copy.
 */
package com.norbevel.norbevel.model

data class Facility(
    val facility_id: String,
    val facility_name: String
)
