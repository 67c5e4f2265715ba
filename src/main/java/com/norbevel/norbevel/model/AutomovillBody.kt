/*
 * Carries a single hdUserId value, held as a String.
 */
package com.norbevel.norbevel.model

data class AutomovillBody(
    val hdUserId: String
)
