/*
 * Pairs a custId with a name as an immutable value with generated equality.
 */
package com.norbevel.norbevel.model

data class ExistingCustomer(
    val custId: String,
    val name: String
)
