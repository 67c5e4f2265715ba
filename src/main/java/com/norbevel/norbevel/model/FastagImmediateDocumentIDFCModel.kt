/*
 * Groups request-level fields such as chkSm, uploadType and identifiers with one nested customer
 * record.
 */
package com.norbevel.norbevel.model

data class FastagImmediateDocumentIDFCModel(
    val chkSm: String,
    val uploadType: String,
    val requestId: String,
    val createUser: String,
    val entityId: String,
    val customer: FastagImmediateDocumentIdfcCustomerModel
)
