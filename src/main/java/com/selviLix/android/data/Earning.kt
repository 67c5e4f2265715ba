package com.selviLix.android.data

/**
 * Plain record of one earning period, with every value, amounts included, held as a String.
 */
data class Earning(

    val startTime:String,
    val endTime:String,
    val amount:String,
    val leasorCost:String,
    val leaseeConsumption:String,
    val clearanceStatus:String,
    val id:String

)
