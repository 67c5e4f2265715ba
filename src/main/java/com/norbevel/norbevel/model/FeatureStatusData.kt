/*
 * One named status with id, an integer is_active flag and text timestamps.
 */
package com.norbevel.norbevel.model

data class FeatureStatusData(
  val created_at: String,
  val id: Int,
  val is_active: Int,
  val name: String,
  val updated_at: String
)
