package com.norbevel.payment.fragments

/**
 * Prompt text, kept apart from real complaint type entries.
 */
const val COMPLAINT_DEFAULT_TYPE_MSG: String = "Select Complaint Type"
const val COMPLAINT_DEFAULT_DISPOSITION_MSG: String = "Select Complaint Descriptions"
