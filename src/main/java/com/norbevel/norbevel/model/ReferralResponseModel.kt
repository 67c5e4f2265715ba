/*
 * Pairs a result string with a reason string; neither can be null.
 */
package com.norbevel.norbevel.model

data class ReferralResponseModel(
    val result: String,
    val reason: String
)
