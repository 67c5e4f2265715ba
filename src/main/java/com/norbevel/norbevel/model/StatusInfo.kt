package com.norbevel.norbevel.model

/**
 * The capitalised property names are deliberate, so renaming them changes any name-based mapping.
 */
data class StatusInfo(
    val Status: String,
    val StatusCode: String
)
