/*
 * Response wrapper; RECEIPT is typed Any, so readers must cast it.
 */
package com.norbevel.norbevel.model

data class DataX(
    val RECEIPT: Any,
    val RESPONSECODE: String,
    val STATUS: String,
    val TAG: List<TAG>
)
