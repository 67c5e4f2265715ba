/*
 * Holds one food order as an immutable value: merchant, customer, its items and a PriceBreakup,
 * with money amounts kept as strings.
 */
package com.norbevel.norbevel.model

/**
 * Fields such as takeaway, orderaccepted and served are Int rather than Boolean.
 */
data class FoodOrderModel(
val mid: String,
val merchantname: String,
val orderitems:List<OrderFoodItemModel>,
val total: String,
val gst: String,
val hdcomission: String,
val tcs: String,
val merchantvalue: String,
val foodvalue: String,
val paid: String,
val customerid: String,
val deviceid: String,
val transactionid: String,
val takeaway: Int,
val dinein: Int,
val otp:String,
val containercharge:String,
val customername:String,
val customerphone:String,
val paidvia:String,
val arrival:String,
val id:String,
val orderaccepted:Int,
val created_at:String,
val orderdeclined:Int,
    val prepared:Int,
    val served:Int,
    val price_breakup:PriceBreakup
)
