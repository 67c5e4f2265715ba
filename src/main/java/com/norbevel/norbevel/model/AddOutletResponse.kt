package com.norbevel.norbevel.model

/**
 * Answer of addOutlet: result is "success" when the outlet was stored, estid its new id.
 */
data class AddOutletResponse(
    val result: String,
    val estid: String
)
