package com.norbevel.norbevel.model

/**
 * StatusCode is a String, so compare it as text, not as a number.
 */
data class IndusApiData(
    val Status: String,
    val StatusCode: String
)
