/*
 * Immutable value holder of seven non-null strings, compared and copied by value.
 */
package com.norbevel.norbevel.model

data class TAGX(
    val CHASSISNUMBER: String,
    val ERRORCODE: String,
    val OPERATION: String,
    val RESULT: String,
    val SERIALNO: String,
    val VEHICLENO: String,
    val VEHICLETYPE: String
)
