/*
 * Wraps IndusCityData, the city details plus status fields, under data.
 */
package com.norbevel.norbevel.model

data class IndusCityResponse(
    val data: IndusCityData
)
