/*
 * Nested in PhonePeWebOrderBody as phonepeOptions: redirect mode, redirect URL, type and sdkFlow
 * flag.
 */
package com.norbevel.norbevel.model

data class PhonepayOptionsX(
    val redirectMode: String,
    val redirectUrl: String,
    val type: String,
    val sdkFlow: Boolean
)
