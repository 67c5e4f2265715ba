/*
 * Wraps a list of bank partner records with a message and a success value kept as a String, not a
 * Boolean.
 */
package com.norbevel.norbevel.model

data class CreditBankPartnersResponse(
    val data: List<CreditBankPartnersData>,
    val message: String,
    val success: String
)
