/*
 * Carries a from and to date and a mobile number, with nullable tag and serial fields.
 */
package com.norbevel.norbevel.model

data class IndusTransactionsBody(
    val fromDate: String,
    val mobileNumber: String,
    val tagId: String?,
    val serialNumber:String?,
    val toDate: String,


)
