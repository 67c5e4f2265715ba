/*
 * Holds a waiver-code reply's status fields and its non-nullable list of codes.
 */
package com.norbevel.norbevel.model

data class KotakWaiverCodeData(
    val REQID: String,
    val RESDTSTAMP: String,
    val RESPONSECODE: String,
    val STATUS: String,
    val WAIVERCODELISTS: List<WAIVERCODELISTS>
)
