/*
 * Wraps a list of BannerResponseItem in its only field, data.
 */
package com.norbevel.norbevel.model

data class BannerResponseX(
    val `data`: List<BannerResponseItem>
)
