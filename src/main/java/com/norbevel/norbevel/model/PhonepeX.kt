/*
 * Pairs an intent URL string with a type string as an immutable value.
 */
package com.norbevel.norbevel.model

data class PhonepeX(
    val intentUrl: String,
    val type: String
)
