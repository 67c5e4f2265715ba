/*
 * Wraps a list of UpiFastagTxnModel records with a message and a text success value.
 */
package com.norbevel.norbevel.model

data class UpiFastagTxnResponse(
    val success: String,
    val message: String,
    val data: List<UpiFastagTxnModel>
)
