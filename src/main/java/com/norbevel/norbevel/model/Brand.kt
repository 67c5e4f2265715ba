/*
 * Immutable holder for a brand's logo, display name and registered name.
 */
package com.norbevel.norbevel.model

data class Brand(
    val logo: String,
    val name: String,
    val registered_name: String
)
