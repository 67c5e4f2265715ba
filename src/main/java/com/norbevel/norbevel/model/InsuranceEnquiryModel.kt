/*
 * Insurance enquiry record holding the contact details, vehicle details, status, timestamps and
 * purchase URL, all kept as strings.
 */
package com.norbevel.norbevel.model

data class InsuranceEnquiryModel(
    val created_at: String,
    val email: String,
    val id: String,
    val insurance_status: String,
    val name: String,
    val phone_no: String,
    val updated_at: String,
    val vehicle_no: String,
    val vehicle_type_name: String,
    val purchase_url: String
)
