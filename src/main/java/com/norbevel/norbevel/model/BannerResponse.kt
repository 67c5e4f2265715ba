/*
 * Wraps a list of BannerData with a message, and keeps success as a String.
 */
package com.norbevel.norbevel.model

data class BannerResponse(
    val `data`: List<BannerData>,
    val message: String,
    val success: String
)
