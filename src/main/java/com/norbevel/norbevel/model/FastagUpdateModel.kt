/*
 * Carries only the integer id of an updated record.
 */
package com.norbevel.norbevel.model

data class FastagUpdateModel(
    val id: Int
)
