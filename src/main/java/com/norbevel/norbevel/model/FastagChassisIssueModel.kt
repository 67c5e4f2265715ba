/*
 * Holds the values of a chassis-based tag issue request as an immutable data class, with every
 * field a non-null String.
 */
package com.norbevel.norbevel.model

/**
 * No field has a default, so callers must pass all eighteen values, and data class equality
 * compares every one, request_checksum included.
 */
data class FastagChassisIssueModel(
    val request_checksum: String,
    val agt_Id: String,
    val request_id: String,
    val request_type: String,
    val customer_id: String,
    val prod_Id: String,
    val tvc: String,
    val cch_Value: String,
    val registration_type: String,
    val tag_id: String,
    val tag_barcode: String,
    val chassisNo: String,
    val ambCode: String,
    val ambVrn: String,
    val scanType: String,
    val request_date: String,
    val initialAmount: String,
    val commveh: String
)
