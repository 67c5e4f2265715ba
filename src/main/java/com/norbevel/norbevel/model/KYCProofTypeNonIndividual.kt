/*
 * Pairs a numeric TypeID with its TypeValue text as an immutable record.
 */
package com.norbevel.norbevel.model

data class KYCProofTypeNonIndividual(
    val TypeID: Int,
    val TypeValue: String
)
