/*
 * Carries a mutable java.util.ArrayList of FastagBankModel entries with success and message
 * strings.
 */
package com.norbevel.norbevel.model

import java.util.ArrayList

data class FastagBankResponse(
    val success: String,
    val data: ArrayList<FastagBankModel>,
    val message: String
)
