/*
 * Wraps one InsuranceExpiryData with a Boolean success flag, not a String.
 */
package com.norbevel.norbevel.model

data class InsuranceExpiryResponse(
    val data: InsuranceExpiryData,
    val success: Boolean
)
