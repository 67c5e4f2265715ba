/*
 * Holds one GPS enquiry: contact details, vehicle categories with quantities, progress status and
 * timestamps.
 */
package com.norbevel.norbevel.model

/**
 * All fields are Strings, so quantities and dates need parsing before use.
 */
data class GpsEnquiryModel(
    val cct_qty: String,
    val commercial_car_taxi: String,
    val commercial_truck: String,
    val created_at: String,
    val ct_qty: String,
    val email: String,
    val id: String,
    val name: String,
    val pb_qty: String,
    val pc_qty: String,
    val personal_bike: String,
    val personal_car: String,
    val phone_no: String,
    val progress_status: String,
    val updated_at: String
)
