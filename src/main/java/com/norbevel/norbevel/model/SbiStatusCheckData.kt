/*
 * Holds one job's status for a vehicle and mobile number, with both balances kept as strings.
 * npciTagStatus, tagStatus and terminalDate are typed Any, so readers must check their type before
 * using them.
 */
package com.norbevel.norbevel.model

data class SbiStatusCheckData(
    val createdAt: String,
    val jobId: String,
    val mobileNumber: String,
    val npciTagStatus: Any,
    val status: String,
    val tagStatus: Any,
    val terminalDate: Any,
    val vehicleNumber: String,
    val walletBalance: String,
    val tagBalance: String
)
