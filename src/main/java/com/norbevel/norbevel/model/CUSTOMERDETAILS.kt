/*
 * Immutable snapshot of customer profile and balance fields; every value, even balances and
 * counts, is a non-null String, so callers must parse any numbers themselves.
 */
package com.norbevel.norbevel.model

data class CUSTOMERDETAILS(
    val ADDRESS: String,
    val CRN: String,
    val CUSTOMERID: String,
    val CUSTOMERNAME: String,
    val EMAILID: String,
    val MASTERACCOUNTCLOSINGBALANCE: String,
    val MASTERACCOUNTDETAILS: String,
    val MOBILENUMBER: String,
    val NUMBEROFVEHICLES: String,
    val SECURITYBALANCE: String,
    val TOTALTRANSACTIONCOUNT: String,
    val WALLETCLOSINGBALANCE: String,
    val WALLETOPENINGBALANCE: String
)
