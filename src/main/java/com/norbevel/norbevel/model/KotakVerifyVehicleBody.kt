package com.norbevel.norbevel.model

// 🚀 Request Body for Vehicle Verification
data class KotakVerifyVehicleBody(
    val INPUT: String,
    val INPUTTYPE: String,
    val AGENTID: String
)
