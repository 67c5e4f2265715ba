/*
 * Breaks an order's price into food, container, discount, GST, TCS and commission totals, and what
 * each party pays or receives.
 */
package com.norbevel.norbevel.model

/**
 * All amounts are Strings, so parse them before any arithmetic.
 */
data class PriceBreakup(
    val cust_gst_price: String,
    val food_items: String,
    val hd_govt_gst: String,
    val hd_govt_tcs: String,
    val net_amt_with_hd: String,
    val tot_amt_cust_pays: String,
    val tot_amt_hd_received: String,
    val tot_amt_mer_received: String,
    val tot_container_price: String,
    val tot_discount_price: String,
    val tot_food_price: String,
    val tot_hd_commission: String
)
