package com.norbevel.norbevel.model

/**
 * The record created for an online tag replacement; its id keys the payment that follows.
 */
data class OnlineTagReplacementData(
    val id: String
)
