/*
 * Ties a customer id to its list of document detail entries.
 */
package com.norbevel.norbevel.model

data class FastagImmediateDocumentIdfcCustomerModel(
    val custId: String,
    val docDtls: List<FastagImmediateDocumentIdfcDtlsModel>
)
