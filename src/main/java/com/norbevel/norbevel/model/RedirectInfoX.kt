/*
 * Has the same fields as RedirectInfo but is a distinct type, so neither is assignable to the
 * other.
 */
package com.norbevel.norbevel.model

data class RedirectInfoX(
    val method: String,
    val url: String
)
