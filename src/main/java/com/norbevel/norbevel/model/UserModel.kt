/*
 * Immutable user record holding profile, login and device fields plus a token; verified is an Int,
 * not a Boolean.
 */
package com.norbevel.norbevel.model

data class UserModel (
    val id:Int,
    val name:String,
    val email:String,
    val image_url:String,
    val login_type:String,
    val profile_url:String,
    val phone_number:String,
    val verified:Int,
    val deviceid:String,
    val playerid:String,
    val token:String
)
