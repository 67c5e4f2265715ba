/*
 * Seven String fields with value equality, covering vehicle, serial, operation and result.
 */
package com.norbevel.norbevel.model

data class TAG(
    val CHASSISNUMBER: String,
    val ERRORCODE: String,
    val OPERATION: String,
    val RESULT: String,
    val SERIALNO: String,
    val VEHICLENO: String,
    val VEHICLETYPE: String
)
