/*
 * Pairs an intentUrl with a type string; data class equality compares both fields.
 */
package com.norbevel.norbevel.model

data class PhonepayX(
    val intentUrl: String,
    val type: String
)
