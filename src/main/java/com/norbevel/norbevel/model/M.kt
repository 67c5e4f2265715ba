/*
 * Pairs a base URL with a flag for showing a button.
 */
package com.norbevel.norbevel.model

data class M(
    val baseUrl: String,
    val showBtn: Boolean
)
