/*
 * Holds a cftoken with its order_id and status, all kept as plain Strings.
 */
package com.norbevel.norbevel.model

data class GpsCashfreeTokenData(
    val cftoken: String,
    val order_id: String,
    val status: String
)
