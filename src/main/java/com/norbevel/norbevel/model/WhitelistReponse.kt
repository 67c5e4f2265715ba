/*
 * Holds an integer error_code beside three string fields, all immutable.
 */
package com.norbevel.norbevel.model

data class WhitelistReponse(
    val error_code: Int,
    val idfc_resp_code: String,
    val message: String,
    val success: String
)
