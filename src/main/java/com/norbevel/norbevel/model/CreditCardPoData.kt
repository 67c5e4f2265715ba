/*
 * Holds one credit card record; every field, including id, PAN, status and timestamps, is a
 * String.
 */
package com.norbevel.norbevel.model

data class CreditCardPoData(
    val agent_id: String,
    val bank_status: String,
    val created_at: String,
    val id: String,
    val name: String,
    val pan: String,
    val phone_no: String,
    val purchase_url: String,
    val updated_at: String
)
