/*
 * Immutable offer summary of name, location, percentage and several integer fields.
 */
package com.norbevel.norbevel.model

data class OfferModel(
    val name:String,
    val location: String,
    val percentage: Int,
    val est_id: Int,
    val type_id: Int,
    val status: Int,
    val premium: Int,
    val payment: Int
)
