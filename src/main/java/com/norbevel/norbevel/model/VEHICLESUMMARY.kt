/*
 * Summarises one vehicle; DEBIT and TRIPCOUNT are kept as Strings, not numbers.
 */
package com.norbevel.norbevel.model

data class VEHICLESUMMARY(
    val BARCODE: String,
    val DEBIT: String,
    val TAGID: String,
    val TRIPCOUNT: String,
    val VEHICLENUMBER: String
)
