/*
 * Carries a list of FoodOrderModel entries under the field named message.
 */
package com.norbevel.norbevel.model

data class FoodHistoryResponse(
    val message: List<FoodOrderModel>
)
