/*
 * Wraps a list of InsuranceStatusModel entries with a message and a String success value.
 */
package com.norbevel.norbevel.model

data class InsuranceStatusResponse(
    val data: List<InsuranceStatusModel>,
    val message: String,
    val success: String
)
