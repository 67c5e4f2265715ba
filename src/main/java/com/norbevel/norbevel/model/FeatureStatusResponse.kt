/*
 * Carries a list of FeatureStatusData with a message; success is a String.
 */
package com.norbevel.norbevel.model

data class FeatureStatusResponse(
  val `data`: List<FeatureStatusData>,
  val message: String,
  val success: String
)
