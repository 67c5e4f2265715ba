/*
 * Holds the CUSTOMERID, HDREGID and MOBILENUMBER strings as an immutable record.
 */
package com.norbevel.norbevel.model

data class KotakGetCustomerData(
    val CUSTOMERID: String,
    val HDREGID: String,
    val MOBILENUMBER: String
)
