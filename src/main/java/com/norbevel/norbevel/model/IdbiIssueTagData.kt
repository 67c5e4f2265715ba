/*
 * Holds the issue-tag result as immutable values; challanNumber and chasisNumber are typed Any, so
 * they accept any non-null value.
 */
package com.norbevel.norbevel.model

data class IdbiIssueTagData(
    val barCode: String,
    val branchCode: String,
    val challanNumber: Any,
    val chasisNumber: Any,
    val custType: String,
    val dsaCode: String,
    val hash: String,
    val inHD: Boolean,
    val resCode: String,
    val resMsg: String,
    val vehicleRegNo: String,
    val wlAppRefNo: String,
    val wlApplicationNo: String
)
