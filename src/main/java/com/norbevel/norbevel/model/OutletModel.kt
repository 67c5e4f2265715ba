/*
 * Holds one outlet's record: location, many Int-coded attributes, payment and facility details,
 * photos and fees. A few var fields can be reassigned after construction. It is Serializable, so
 * the whole object can be written with Java serialization.
 */
package com.norbevel.norbevel.model

import java.io.Serializable

/**
 * Serialization only works if every runtime value is serializable, including PhotoModel,
 * FeesModel, FacilityScoreModel and the Any values in contact. The generated equals and hashCode
 * also cover the var fields. Changing distance or calculatedDistance on an instance already stored
 * in a hash-based set or map therefore changes its hash.
 */
data class OutletModel(val id: Int, val name: String, val type: String, val lat: Double, val lng: Double,
                       val status: Int, val facilities: List<String>, val premium: Int,
                       val superpremium: Int, val dhaba: Int, val bikerpitstop: Int,
                       val cafes: Int, val discount: Int, val offer: Int,
                       val recommended: Int, val roundtheclock: Int, val payment: Int,
                       val transactioncode: String, val address: String,val vehicletypes: String,
                       val vehiclemodels: List<String>, val pinkoutlet: Int,
                       val pureveg: Int, val nonveg: Int, val creditcard: Int, val upi: Int,
                       val ac: Int, val coco: Int, val enable_order: Int, var distance: Double,
                       var calculatedDistance: String, val pic: ArrayList<PhotoModel>,
                       val subtypes: String, val contact: Map<String, Any>, val photos: ArrayList<PhotoModel>,
                       var builder: String, var highway: String, var fees: List<FeesModel>,
                       val facility_score: FacilityScoreModel?, val is_covid_19_safe: Int, val takeaway: Int,
                       val open_at: String, val close_at: String) : Serializable
