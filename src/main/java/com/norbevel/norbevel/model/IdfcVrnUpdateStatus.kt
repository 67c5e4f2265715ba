/*
 * Pairs an IdfcVrnUpdateData payload with message and success kept as strings.
 */
package com.norbevel.norbevel.model

data class IdfcVrnUpdateStatus(
    val data: IdfcVrnUpdateData,
    val message: String,
    val success: String
)
