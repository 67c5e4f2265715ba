/*
 * Wraps one FacilityScoreData with a message and a success value kept as text.
 */
package com.norbevel.norbevel.model

data class FacilityScoreResponse(
    val data: FacilityScoreData,
    val message: String,
    val success: String
)
