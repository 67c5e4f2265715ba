/*
 * Immutable record of cashback fields; every value, counts and amounts included, is stored as
 * non-null text.
 */
package com.norbevel.norbevel.model

data class CASHBACKDETAILS(
    val BARCODE: String,
    val CASHBACKMONTH: String,
    val CREDIT: String,
    val DATETIME: String,
    val TAGID: String,
    val TRANSACTIONID: String,
    val TRIPCOUNT: String,
    val VEHICLENUMBER: String
)
