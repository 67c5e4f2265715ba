/*
 * Holds one route: its endpoint names and coordinates, theme, photos and order id.
 */
package com.norbevel.norbevel.model

import java.io.Serializable

/**
 * Because this is Serializable, Java serialization fails unless each PhotoModel in photos is
 * serializable too.
 */
data class RouteModel(
    val id: Int,
    val from: String,
    val to: String,
    val theme: String,
    val fromlat: Double,
    val fromlng: Double,
    val tolat: Double,
    val tolng: Double,
    val photos: List<PhotoModel>,
    val orderid: String,
): Serializable {
}
