/*
 * Pairs a method string with a url string as one immutable value.
 */
package com.norbevel.norbevel.model

data class RedirectInfo(
    val method: String,
    val url: String
)
