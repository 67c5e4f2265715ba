package com.norbevel.norbevel.model

/**
 * Equality and hashing cover both fields, so one TypeID with different TypeValue strings gives
 * unequal objects.
 */
data class AddressProofTypeDetail(
    val TypeID: Int,
    val TypeValue: String
)
