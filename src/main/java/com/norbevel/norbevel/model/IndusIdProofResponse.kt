/*
 * Wraps the ID-proof payload under one data field.
 */
package com.norbevel.norbevel.model

data class IndusIdProofResponse(
    val data: IndusIdProofData
)
