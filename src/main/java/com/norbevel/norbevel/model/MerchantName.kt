package com.norbevel.norbevel.model

/**
 * The outlet a food menu belongs to (OutletMenuResponse.merchant); FoodMenuActivity shows its name.
 */
data class MerchantName(
    val id: Int,
    val name: String
)
