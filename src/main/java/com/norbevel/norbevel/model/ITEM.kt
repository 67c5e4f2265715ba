/*
 * Holds one record of twenty-five String properties, covering vehicle, engine, chassis and tag
 * numbers, costs and dealer details.
 */
package com.norbevel.norbevel.model

/**
 * Every property is a non-nullable String, including amounts such as TOTAL, so parse them before
 * any arithmetic.
 */
data class ITEM(
    val AGENTTYPE: String,
    val CARDCOST: String,
    val CASATYPE: String,
    val CBSCOST: String,
    val CHASSISNO: String,
    val COMMERCIALTYPE: String,
    val CPACCOUNTNO: String,
    val DEALERCODE: String,
    val DEPOSITAMOUNT: String,
    val ENGINENO: String,
    val MINIAMOUNT: String,
    val MOBILENO2: String,
    val PARAM1: String,
    val PARAM3: String,
    val PARAM4: String,
    val PARAM5: String,
    val RCBookUpload: String,
    val RCNO: String,
    val REGLOCATION: String,
    val SERIALNO: String,
    val TAGID: String,
    val TOTAL: String,
    val VEHICLECLASS: String,
    val VEHICLEIMAGE: String,
    val VEHICLENO: String
)
