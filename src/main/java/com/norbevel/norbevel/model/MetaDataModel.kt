/*
 * Pairs an integer id with a type string for one metadata entry.
 */
package com.norbevel.norbevel.model

data class MetaDataModel(
    val id: Int,
    val type: String
)
