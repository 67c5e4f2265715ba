/*
 * Pairs a FastagInvoiceModel payload with a message and a String success flag.
 */
package com.norbevel.norbevel.model

data class FastagInvoiceResponse(
    val data: FastagInvoiceModel,
    val message: String,
    val success: String
)
