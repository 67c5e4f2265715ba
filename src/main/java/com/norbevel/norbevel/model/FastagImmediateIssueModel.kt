package com.norbevel.norbevel.model

/**
 * All the fields are non-null Strings, even flags like commveh and dates like request_date, so every
 * value must be given as text.
 */
data class FastagImmediateIssueModel(
    val request_checksum: String,
    val agt_Id: String,
    val request_id: String,
    val request_type: String,
    val customer_id: String,
    val prod_Id: String,
    val tvc: String,
    val cch_Value: String,
    val registration_type: String,
    val vehicle_no: String,
    val tag_id: String,
    val tag_barcode: String,
    val chassisNo: String,
    val ambCode: String,
    val ambVrn: String,
    val scanType: String,
    val request_date: String,
    val initialAmount: String,
    val commveh: String,
    val phone_no: String
)
