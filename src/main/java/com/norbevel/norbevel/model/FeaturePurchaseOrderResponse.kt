/*
 * Pairs one FeaturePurchaseOrderData with a message; success is a String, not Boolean.
 */
package com.norbevel.norbevel.model

data class FeaturePurchaseOrderResponse(
  val data: FeaturePurchaseOrderData,
  val message: String,
  val success: String
)
