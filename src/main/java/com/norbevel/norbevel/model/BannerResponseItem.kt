/*
 * Describes one banner with its image, category, description and redirect URL; none of its fields
 * are nullable.
 */
package com.norbevel.norbevel.model

data class BannerResponseItem(
    val bannerId: String,
    val bannerType: String,
    val description: String,
    val categoryName: String,
    val image: Image,
    val name: String,
    val redirectUrl: String
)
