/*
 * Holds eight address strings, four nullable; implementing Serializable lets instances go through
 * Java object serialization, since String is serializable.
 */
package com.norbevel.norbevel.model

import java.io.Serializable

data class AddressDetail(
    val address1: String,
    val address2: String?,
    val address3: String?,
    val city: String?,
    val country: String,
    val district: String?,
    val pincode: String,
    val state: String
):Serializable
