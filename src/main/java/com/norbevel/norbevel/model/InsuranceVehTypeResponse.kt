/*
 * Carries a list of InsuranceVehTypeModel entries plus a message and success, both held as String.
 */
package com.norbevel.norbevel.model

data class InsuranceVehTypeResponse(
    val data: List<InsuranceVehTypeModel>,
    val message: String,
    val success: String
)
