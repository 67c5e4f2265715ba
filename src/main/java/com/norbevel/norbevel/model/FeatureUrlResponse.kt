/*
 * Wraps a single FeatureUrlData, not a list, with message and String success.
 */
package com.norbevel.norbevel.model

data class FeatureUrlResponse(
  val `data`: FeatureUrlData,
  val message: String,
  val success: String
)
