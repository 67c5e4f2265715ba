/*
 * Pairs one GetDelitePointData payload with a message and a success value typed as String.
 */
package com.norbevel.norbevel.model

data class GetDelitePointsResponse(
    val data: GetDelitePointData,
    val message: String,
    val success: String
)
