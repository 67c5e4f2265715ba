/*
 * Bundles a menu reply: status, message, the merchant and its item list.
 */
package com.norbevel.norbevel.model

data class OutletMenuResponse (
        val success: String,
        val message: String,
        val merchant: MerchantName,
        val data: List<OutletMenuModel>
    )
