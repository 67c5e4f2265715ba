/*
 * Carries a required block flag and a message that may be null.
 */
package com.norbevel.norbevel.model

data class VrdData(
    val block: Boolean,
    val message: String?
)
