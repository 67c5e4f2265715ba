/*
 * Pairs a customer id string with a first name; data class equality compares both fields.
 */
package com.norbevel.norbevel.model

data class CustomerId(
    val customer_id: String,
    val first_name: String
)
