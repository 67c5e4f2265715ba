/*
 * Holds one receipt's customer, agent, branch, vehicle and payment details as an immutable value,
 * with every field kept as text.
 */
package com.norbevel.norbevel.model

/**
 * Amounts, dates and codes are all non-null Strings without defaults, so callers must supply all
 * 24 and parse numbers themselves.
 */
data class RECEIPT(
    val ADDRESSLINE1: String,
    val ADDRESSLINE2: String,
    val AGENTCODE: String,
    val AGENTNAME: String,
    val BRANCHCODE: String,
    val BRANCHNAME: String,
    val CITYNAME: String,
    val CUSTOMERID: String,
    val CUSTOMERNAME: String,
    val FTLAMOUNT: String,
    val GSTNO: String,
    val ORDERNO: String,
    val PANCARDNO: String,
    val PINCODE: String,
    val RECEIPTDATE: String,
    val RECEIPTNO: String,
    val RECEIPTREGISTEREDOFFICE: String,
    val REGISTEREDMOBILENO: String,
    val SECURITYDEPOSIT: String,
    val STATENAME: String,
    val TAGBALANCE: String,
    val TAGCOST: String,
    val VEHICLECLASS: String,
    val VEHICLENUMBER: String
)
