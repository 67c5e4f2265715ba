/*
 * Pairs a BbpsBalanceRequestData payload with a status String, and neither may be null.
 */
package com.norbevel.norbevel.model

data class BbpsBalanceRequestResponse(
    val `data`: BbpsBalanceRequestData,
    val status: String
)
