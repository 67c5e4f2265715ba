/*
 * Holds one flat history record per tag and account, with every value a non-null String, so date
 * fields like issDt and closeDt stay unparsed text.
 */
package com.norbevel.norbevel.model

data class VehicleHistoryData(
    val accountNo: String,
    val activationDt: String,
    val cardStage: String,
    val cch: String,
    val closeDt: String,
    val commVeh: String,
    val custId: String,
    val entityId: String,
    val exmpt: String,
    val exmptCatg: String,
    val issDt: String,
    val npci_BankId: String,
    val npci_CommVehical: String,
    val npci_ExcCode: String,
    val npci_IssueDate: String,
    val npci_TagStatus: String,
    val npci_Tid: String,
    val npci_vehicleClass: String,
    val regNumber: String,
    val tagId: String,
    val tvc: String,
    val respMsg: String
)
