/*
 * Status reply whose success and bank_status are plain Strings, not booleans.
 */
package com.norbevel.norbevel.model

data class SbiStatusResponse (
    val message: String,
    val success: String,
    val bank_status: String
    )
