/*
 * Asks for a tag's transactions between fromDate and toDate, both passed as strings.
 */
package com.norbevel.norbevel.model

data class IdfcTransactionRequest(
    val entityId : String,
    val tagId : String,
    val fromDate : String,
    val toDate : String
)
