/*
 * Pairs a banner id with device, version, location and user details, all kept as Strings.
 */
package com.norbevel.norbevel.model

data class BannerViewBody(
    val bannerId: String,
    val device: String,
    val version: String,
    val lat: String,
    val lng: String,
    val userId: String,
    val mobile: String
)
