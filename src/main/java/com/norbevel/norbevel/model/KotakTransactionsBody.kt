/*
 * Request fields for a transactions query; each one is a non-null String, including the dates and
 * the transaction count.
 */
package com.norbevel.norbevel.model

data class KotakTransactionsBody(
    val FLAG: String,
    val FROM_DT: String,
    val MOBILENUMBER: String,
    val NOOFTRANSACTION: String,
    val PARAM1: String,
    val PARAM2: String,
    val PARAM3: String,
    val PARAM4: String,
    val PARAM5: String,
    val TO_DT: String,
    val VEHICLENUMBER: String
)
