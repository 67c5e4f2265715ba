/*
 * Holds MOBILENUMBER, HDAGENTID and AGENTID strings, none of which may be null.
 */
package com.norbevel.norbevel.model

data class KotakGetCustomerBody(
    val MOBILENUMBER: String,
    val HDAGENTID: String,
    val AGENTID: String
)
