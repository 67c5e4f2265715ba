/*
 * Carries a rating, an integer total score and a maximum score, with the rating and the maximum
 * kept as text.
 */
package com.norbevel.norbevel.model

data class FacilityScoreData(
    val merchant_rating: String,
    val merchant_total_score: Int,
    val type_max_score: String
)
