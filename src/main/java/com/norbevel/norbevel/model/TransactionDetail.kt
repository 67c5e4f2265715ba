package com.norbevel.norbevel.model

/**
 * Capitalised names are kept as they stand; Amount is a String, not a number.
 */
data class  TransactionDetail (
    val Amount: String,
    val  Paymentthrough: String,
    val TagID: String,
    val  TransactionDate: String,
    val TransactionID: String,
    val  TransactionStatus: String,
    val TransactionType: String,
    val VehicleNo: String
)
