/*
 * Immutable holder of string customer, agent, tag and referral fields plus an ITEM list; only
 * LATITUDE and LONGITUDE may be null.
 */
package com.norbevel.norbevel.model

data class KotakRegisterVehicleBody(
    val CUSTOMERID: String,
    val HDBARCODENUMBER: String,
    val HDDOCNO: String,
    val HDISAGENT: String,
    val HDREGID: String,
    val HDTAGID: String,
    val HDUSERID: String,
    val ITEM: List<ITEM>,
    val KYCSTATUS: String,
    val MOBILENO: String,
    val HDAGENTID : String,
    val AGENTID : String,
    val HDREFERRALCODE : String,
    val LATITUDE : Double?,
    val LONGITUDE : Double?
)
