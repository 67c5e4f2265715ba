/*
 * Holds verify data with a message and success text, and is Java-serializable.
 */
package com.norbevel.norbevel.model

import java.io.Serializable

import unnamed.BcToBcVerifyOtpData

data class BcToBcVerifyOtpResponse(
    val `data`: BcToBcVerifyOtpData,
    val `message`: String,
    val success: String
) : Serializable
