/*
 * Holds one feature's banner_url, nav_link and agent_nav_link, with sequence and both activity
 * flags as integers.
 */
package com.norbevel.norbevel.model

data class FeatureUrlData(
  val banner_url: String,
  val created_at: String,
  val feature_name: String,
  val id: Int,
  val is_active: Int,
  val is_nav_link_active: Int,
  val nav_link: String,
  val agent_nav_link: String,
  val sequence: Int,
  val updated_at: String
)
