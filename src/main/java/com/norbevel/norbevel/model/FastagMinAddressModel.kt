/*
 * Holds an address as eight non-null Strings, so even the pincode is given as text.
 */
package com.norbevel.norbevel.model

data class FastagMinAddressModel(
    val address1: String,
    val address2: String,
    val address3: String,
    val district: String,
    val city: String,
    val country: String,
    val state: String,
    val pincode: String
)
