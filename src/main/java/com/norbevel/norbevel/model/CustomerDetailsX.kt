/*
 * Holds customer contact details; customer_name is typed Any, so readers must check or cast it
 * before treating it as text.
 */
package com.norbevel.norbevel.model

data class CustomerDetailsX(
    val customer_email: String,
    val customer_id: String,
    val customer_name: Any,
    val customer_phone: String
)
