/*
 * Groups an insurer name, its raw expiry string and a ParsedExpiryDate.
 */
package com.norbevel.norbevel.model

data class InsuranceExpiryData(
    val insuranceCompany: String,
    val insuranceExpiry: String,
    val parsedExpiryDate: ParsedExpiryDate
)
