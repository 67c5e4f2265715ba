/*
 * Options with target app, type and sdkFlow flag; merchantCallBackScheme alone may be null.
 */
package com.norbevel.norbevel.model

data class PhonepayOptions(
    val targetApp: String,
    val type: String,
    val sdkFlow: Boolean,
    val merchantCallBackScheme: String?,
)
