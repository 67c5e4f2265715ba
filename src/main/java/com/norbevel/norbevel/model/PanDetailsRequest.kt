package com.norbevel.norbevel.model

/**
 * Request model for PAN details
 */
data class PanDetailsRequest(
    val panNumber: String
)
