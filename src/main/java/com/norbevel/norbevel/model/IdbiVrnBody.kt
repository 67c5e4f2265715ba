/*
 * Carries a flag string and a single vehicleOrChassisNumber string value.
 */
package com.norbevel.norbevel.model

data class IdbiVrnBody(
    val flag: String,
    val vehicleOrChassisNumber: String
)
