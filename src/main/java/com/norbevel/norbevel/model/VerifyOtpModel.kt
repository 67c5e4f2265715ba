/*
 * Holds the user record carried inside a VerifyOtpResponse; every field is non-null, and id and
 * verified are Ints.
 */
package com.norbevel.norbevel.model

data class VerifyOtpModel(
    val deviceid: String,
    val email: String,
    val fcm_token: String,
    val id: Int,
    val image_url: String,
    val login_type: String,
    val name: String,
    val phone_number: String,
    val playerid: String,
    val profile_url: String,
    val verified: Int
)
