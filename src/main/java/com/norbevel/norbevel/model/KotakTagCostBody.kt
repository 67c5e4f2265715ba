/*
 * Groups CUSTOMERID, VEHICLEID and AGENTID as three non-null strings.
 */
package com.norbevel.norbevel.model

data class KotakTagCostBody(
    val CUSTOMERID: String,
    val VEHICLEID: String,
    val AGENTID: String
)
