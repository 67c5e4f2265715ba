package com.norbevel.norbevel.model

/** The stored online tag replacement: its record id. */
data class OnlineTagReplacementData(
    val id: String
)
