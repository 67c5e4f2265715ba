/*
 * Groups city, region, state and country names with their IDs, plus RESPONSECODE and STATUS; all
 * nine fields are strings.
 */
package com.norbevel.norbevel.model

data class KotakGetStateData(
    val CITYID: String,
    val CITYNAME: String,
    val COUNTRYNAME: String,
    val REGIONID: String,
    val REGIONNAME: String,
    val RESPONSECODE: String,
    val STATEID: String,
    val STATENAME: String,
    val STATUS: String
)
