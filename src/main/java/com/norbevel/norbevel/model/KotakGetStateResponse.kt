/*
 * Holds a status string alongside a list of KotakGetStateData entries.
 */
package com.norbevel.norbevel.model

data class KotakGetStateResponse(
    val data: List<KotakGetStateData>,
    val status: String
)
