/*
 * Outlet with coordinates and quick items; distance and eta are var, so they can be reassigned.
 */
package com.norbevel.norbevel.model

data class QfoOutletModel(
    val merchant_name: String,
    val merchant_lat : Double,
    val merchant_long :Double,
    val is_order_accepting :Int,
    var distance :Double,
    val quick_items: List<OutletMenuModel>,
    var eta :Int,


)
