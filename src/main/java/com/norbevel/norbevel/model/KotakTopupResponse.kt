/*
 * Holds a top-up reply: a KotakTopupData payload plus a status string.
 */
package com.norbevel.norbevel.model

data class KotakTopupResponse (
    val `data` : KotakTopupData,
    val status : String
)
