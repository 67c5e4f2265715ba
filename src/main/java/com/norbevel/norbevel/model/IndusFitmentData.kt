package com.norbevel.norbevel.model

/**
 * ProofOfFitmentLetterPDF is a non-null String, kept alongside the Status and StatusCode strings.
 */
data class IndusFitmentData(
    val ProofOfFitmentLetterPDF: String,
    val Status: String,
    val StatusCode: String
)
