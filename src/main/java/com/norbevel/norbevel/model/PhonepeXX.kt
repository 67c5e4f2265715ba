/*
 * Pairs a RedirectInfoX value with a type string as an immutable value.
 */
package com.norbevel.norbevel.model

data class PhonepeXX(
    val redirectInfo: RedirectInfoX,
    val type: String
)
