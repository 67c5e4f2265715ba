/*
 * Holds the full record of one outlet: identity, coordinates, many integer-valued attributes, text
 * fields, lists of photo models and a raw JSON contact object. Only facility_score may be null, so
 * every other value must be supplied when an instance is built.
 */
package com.norbevel.norbevel.model

import com.google.gson.JsonObject
import java.io.Serializable

/**
 * Being a data class, equals, hashCode, toString and copy cover every constructor field.
 * Implementing Serializable lets instances pass through Java serialization, which also requires
 * each field's runtime value to be serializable.
 */
data class OutletDetailModel(
    val id: Int,
    val name: String,
    val type: String,
    val lat: Double,
    val lng: Double,
    val status: Int,
    val facilities: ArrayList<String>,
    val premium: Int,
    val superpremium: Int,
    val dhaba: Int,
    val bikerpitstop: Int,
    val cafes: Int,
    val discount: Int,
    val offer: Int,
    val recommended: Int,
    val roundtheclock: Int,
    val payment: Int,
    val transactioncode: String,
    val address: String,
    val vehicletypes: String,
    val vehiclemodels: List<String>,
    val pinkoutlet: Int,
    val pureveg: Int,
    val nonveg: Int,
    val creditcard: Int,
    val upi: Int,
    val ac: Int,
    val coco: Int,
    val enable_order: Int,
    val distance: Double,
    val pic: ArrayList<PhotoModel>,
    val subtypes: String,
    val contact: JsonObject,
    val photos: ArrayList<PhotoModel>,
    val gstenabled: Int,
    val facility_score: FacilityScoreModel?,
    val is_covid_19_safe: Int,
    val takeaway: Int,
    val covid: ArrayList<PhotoModel>,
    val menus: ArrayList<PhotoModel>,
    val open_at: String,
    val close_at: String,
    val reviews: Int,
    val description: String
) : Serializable
