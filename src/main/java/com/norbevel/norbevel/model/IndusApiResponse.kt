/*
 * Wraps one IndusApiData, whose Status and StatusCode also read as status and statusCode.
 */
package com.norbevel.norbevel.model

data class IndusApiResponse(
    val data: IndusApiData
)
