/*
 * One banner category entry pairing a name with its description.
 */
package com.norbevel.norbevel.model

data class BannerCategoryResponseItem(
    val description: String,
    val name: String
)
