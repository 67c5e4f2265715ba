/*
 * Groups RECEIPT and TAGX lists with a response code; only STATUS is nullable.
 */
package com.norbevel.norbevel.model

data class KotakRegisterVehicleData(
    val RECEIPT: List<RECEIPT>,
    val RESPONSECODE: String,
    val STATUS: String?,
    val TAG: List<TAGX>
)
