/*
 * Wraps IndusFitmentData, the fitment-letter PDF string plus status, under data.
 */
package com.norbevel.norbevel.model

data class IndusFitmentResponse(
    val data: IndusFitmentData
)
