/*
 * Holds one route or offer record as an immutable value. Every field is a String except the
 * integer id and the photos list.
 */
package com.norbevel.norbevel.model

data class RouteAndOfferModel(
    val id: Int,
    val name: String,
    val offer: String,
    val description: String,
    val orderid: String,
    val offercode: String,
    val url: String,
    val city: String,
    val panindia: String,
    val created_at: String,
    val updated_at: String,
    val photos: List<PhotoModel>
)
