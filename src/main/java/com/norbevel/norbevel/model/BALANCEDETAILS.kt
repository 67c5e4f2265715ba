/*
 * Groups five uppercase-named values, every one held as a String.
 */
package com.norbevel.norbevel.model

data class BALANCEDETAILS(
    val MASTERBALANCE: String,
    val MOBILENUMBER: String,
    val NOOFTAGS: String,
    val TOTALSDBALANCE: String,
    val TOTALWALLETBALANCE: String
)
