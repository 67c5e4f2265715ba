/*
 * Carries five string fields for the vehicle RC sides, the invoice and the ID sides.
 */
package com.norbevel.norbevel.model

data class FastagImmediateDocumentModel(
    val vehicle_rc_front: String,
    val vehicle_rc_back: String,
    val vehicle_invoice: String,
    val id_doc_front: String,
    val id_doc_back: String
)
