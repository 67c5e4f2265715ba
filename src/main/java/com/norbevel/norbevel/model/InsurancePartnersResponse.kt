/*
 * Pairs a list of InsurancePartnersData with a message and a String success value.
 */
package com.norbevel.norbevel.model

data class InsurancePartnersResponse(
    val data: List<InsurancePartnersData>,
    val message: String,
    val success: String
)
