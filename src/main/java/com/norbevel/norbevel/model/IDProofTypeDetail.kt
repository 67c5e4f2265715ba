package com.norbevel.norbevel.model

/**
 * Pairs an integer TypeID with a string TypeValue; both are required.
 */
data class IDProofTypeDetail(
    val TypeID: Int,
    val TypeValue: String
)
