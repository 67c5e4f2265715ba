/*
 * Holds one record of name, email, mobile number, reg_no and ra_po_status, with both timestamps
 * kept as strings.
 */
package com.norbevel.norbevel.model

data class RsaData(
    val created_at: String,
    val email: String,
    val id: String,
    val mobile_no: String,
    val name: String,
    val ra_po_status: String,
    val reg_no: String,
    val updated_at: String
)
