/*
 * Carries one order's food pricing record; every amount and flag is a String, and only id and
 * is_active are Int.
 */
package com.norbevel.norbevel.model

/**
 * Only user_discount_id is var, so it alone can be reassigned after construction.
 */
data class FoodCalculationModel(
    val id: Int,
    val cid: String,
    val ceid: String,
    val order_id: String,
    val order_type: String,
    val food_items: String,
    val tot_food_price: String,
    val cust_gst: String,
    val cust_gst_price: String,
    val tot_hd_commission: String,
    val tot_amt_cust_pays: String,
    val tot_hd_net_payout: String,
    val tot_amt_mer_received: String,
    val tot_amt_hd_received: String,
    val hd_govt_gst: String,
    val hd_govt_tcs: String,
    val tot_discount_price: String,
    val net_amt_with_hd: String,
    val is_order_placed: String,
    val is_takeaway: String,
    val tot_container_price: String,
    val is_active: Int,
    var user_discount_id: String,
    val delite_points_id: String
)
