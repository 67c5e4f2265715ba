/*
 * Holds six non-null strings, all required at construction; data-class equality compares every
 * one.
 */
package com.norbevel.norbevel.model

data class KotakRegistrationAddCustomerData(
    val CUSTOMERID: String,
    val ORGREQID: String,
    val REQID: String,
    val RESDTSTAMP: String,
    val RESPONSECODE: String,
    val STATUS: String
)
