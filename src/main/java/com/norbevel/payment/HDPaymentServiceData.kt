/*
 * Six plain strings of app and user details, compared by value.
 */
package com.norbevel.payment

data class HDPaymentServiceData(
    val appName:String,
    val mobile:String,
    val email:String,
    val name:String,
    val userId:String,
    val hdUserId:String
)
