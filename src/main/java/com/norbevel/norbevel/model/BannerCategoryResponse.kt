/*
 * Wraps a list of BannerCategoryResponseItem entries under data, which may be empty.
 */
package com.norbevel.norbevel.model

data class BannerCategoryResponse(
    val data: List<BannerCategoryResponseItem>
)
