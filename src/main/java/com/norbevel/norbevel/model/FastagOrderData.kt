/*
 * Groups FastagOrderModel entries into two separate lists, hd and non-hd customers.
 */
package com.norbevel.norbevel.model

data class FastagOrderData(
    val hd_customers: List<FastagOrderModel>,
    val non_hd_customers: List<FastagOrderModel>
)
