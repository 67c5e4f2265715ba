/*
 * Holds a single data value as a plain String, not a model.
 */
package com.norbevel.norbevel.model

data class AutomovillResponse(
    val data: String
)
