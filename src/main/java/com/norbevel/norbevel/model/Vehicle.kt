package com.norbevel.norbevel.model

/**
 * Model class representing the vehicle details.
 */
data class Vehicle(
    val chassis: String,
    val isTagIssuanceAllowed: String,
    val sno: String,
    val status: String,
    val vrn: String
)
