/*
 * Holds the same three score fields as FacilityScoreData, in a different order, and is
 * Serializable so it can be stored or passed as a single object.
 */
package com.norbevel.norbevel.model

import java.io.Serializable

data class FacilityScoreModel(
    val merchant_total_score: Int,
    val type_max_score: String,
    val merchant_rating: String
) : Serializable
