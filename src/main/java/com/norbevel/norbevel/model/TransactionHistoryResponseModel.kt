/*
 * Splits transaction history into UPI and PAYTM lists of the same record type.
 */
package com.norbevel.norbevel.model

data class TransactionHistoryResponseModel(
    val UPI:ArrayList<TransactionModel>,
    val PAYTM:ArrayList<TransactionModel>){
}
