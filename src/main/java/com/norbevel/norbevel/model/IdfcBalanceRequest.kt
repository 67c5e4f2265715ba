/*
 * Groups one entityId with a list of tagId strings, possibly several.
 */
package com.norbevel.norbevel.model

data class IdfcBalanceRequest(
    val entityId: String,
    val tagId: List<String>
)
