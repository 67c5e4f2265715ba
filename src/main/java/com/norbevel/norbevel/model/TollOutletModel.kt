/*
 * Holds one toll outlet's details in read-only properties: its id, name and type, lat/lng
 * position, highway and contact text fields, and a list of FeesModel fee entries.
 */
package com.norbevel.norbevel.model

/**
 * Every property sits in the primary constructor, so the generated equals, hashCode, toString and
 * copy use all of them; created_by and representative_of_concessionaire_alternate_contact are
 * typed Any, so they hold any non-null value and need a cast before typed use.
 */
data class TollOutletModel (
    val concessionaire_or_omt_contractor_name:String,
    val concessions:String,
    val created_by:Any,
    val emergency_services:String,
    val fee_effective_date:String,
    val fee_revision_date:String,
    val fees: List<FeesModel>,
    val helpline_no:String,
    val highway_admin:String,
    val highway_admin_alternate_contact:String,
    val highway_admin_contact:String,
    val highway_no:String,
    val id:Int,
    val incharge_contact:String,
    val incharge_name:String,
    val is_active:Int,
    val kms_milestone:String,
    val lat:Double,
    val lng:Double,
    val name:String,
    val nearby_facilities:String,
    val nearest_hospital:String,
    val nearest_police_station:String,
    val nearest_police_station_contact:String,
    val project_implementation_unit:String,
    val regional_office:String,
    val representative_of_concessionaire:String,
    val representative_of_concessionaire_alternate_contact:Any,
    val representative_of_concessionaire_contact:String,
    val representative_of_consultant:String,
    val state:String,
    val stretch:String,
    val tollable_length_kms:String,
    val type:String,
)
