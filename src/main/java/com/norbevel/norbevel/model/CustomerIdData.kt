/*
 * Pairs a String id with a list of CustomerId entries, which may be empty.
 */
package com.norbevel.norbevel.model

data class CustomerIdData(
    val customer_id: List<CustomerId>,
    val id: String
)
