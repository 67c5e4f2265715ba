/*
 * Holds an agent ID plus latitude and longitude, kept as strings rather than numbers.
 */
package com.norbevel.norbevel.model

data class IndusBtoBcCustomerOnboardHd(
    val agentId: String,
    val latitude: String,
    val longitude: String
)
