/*
 * Holds a bank's name and handle as two required, non-null strings.
 */
package com.norbevel.norbevel.model

data class FastagBankModel(
    val bank_name: String,
    val bank_handle: String
)
