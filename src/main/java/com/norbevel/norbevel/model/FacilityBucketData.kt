/*
 * Groups a list of Facility entries under one category id and name; nothing stops that list from
 * being empty.
 */
package com.norbevel.norbevel.model

data class FacilityBucketData(
    val facilities: List<Facility>,
    val facility_category_id: String,
    val facility_category_name: String
)
