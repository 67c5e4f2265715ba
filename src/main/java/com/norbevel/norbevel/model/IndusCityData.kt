package com.norbevel.norbevel.model

/**
 * StatusCode is a String here, while IndusErrorResponse carries its statusCode as an Int.
 */
data class IndusCityData(
    val CityDetails: List<CityDetail>,
    val Status: String,
    val StatusCode: String
)
