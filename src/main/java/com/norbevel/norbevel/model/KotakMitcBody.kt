/*
 * Gathers agent and customer names and signatures, a customer mobile number and a date, all as
 * strings.
 */
package com.norbevel.norbevel.model

data class KotakMitcBody(
    val agentCode: String,
    val agentName: String,
    val agentSignature: String,
    val customerMobileNumber: String,
    val customerName: String,
    val customerSignature: String,
    val date: String
)
