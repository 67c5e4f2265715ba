/*
 * Holds a type ID, its text value and two integer codes.
 */
package com.norbevel.norbevel.model

data class EntityNonIndividual(
    val AddressProofID: Int,
    val CINMandatory: Int,
    val TypeID: Int,
    val TypeValue: String
)
