/*
 * Holds MOBILENUMBER, AGENTID, PARAM1 and PARAM5, all four required and non-null.
 */
package com.norbevel.norbevel.model

data class KotakExistingRequestOtpBody(
    val MOBILENUMBER: String,
    val AGENTID: String,
    val PARAM1 : String,
    val PARAM5: String
)
