/*
 * Has the same eight fields as AddressDetail, but none is nullable and it is not Serializable.
 */
package com.norbevel.norbevel.model

data class AddressDetailX(
    val address1: String,
    val address2: String,
    val address3: String,
    val city: String,
    val country: String,
    val district: String,
    val pincode: String,
    val state: String
)
