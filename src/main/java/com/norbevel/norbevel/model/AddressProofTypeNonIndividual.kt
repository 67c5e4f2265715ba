/*
 * Pairs a numeric type id with its text value; data-class equality compares both fields.
 */
package com.norbevel.norbevel.model

data class AddressProofTypeNonIndividual(
    val TypeID: Int,
    val TypeValue: String
)
