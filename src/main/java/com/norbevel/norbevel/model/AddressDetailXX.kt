/*
 * Matches AddressDetailX field for field, yet as a separate data class its instances never compare
 * equal to an AddressDetailX.
 */
package com.norbevel.norbevel.model

data class AddressDetailXX(
    val address1: String,
    val address2: String,
    val address3: String,
    val city: String,
    val country: String,
    val district: String,
    val pincode: String,
    val state: String
)
