/*
 * Wraps an IndusRegionsData, whose region list and status strings sit under data.
 */
package com.norbevel.norbevel.model

data class IndusRegionsResponse(
    val data: IndusRegionsData
)
