/*
 * Groups eight nullable address strings, so any field may be null and readers must check each
 * before use.
 */
package com.norbevel.norbevel.model

data class Address(
    val addressLineOne: String?,
    val addressLineTwo: String?,
    val city: String?,
    val country: String?,
    val fullAddress: String?,
    val pincode: String?,
    val state: String?,
    val street: String?
)
