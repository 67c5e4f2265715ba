/*
 * Response envelope that wraps one insurance enquiry record with its message and success strings.
 */
package com.norbevel.norbevel.model

data class InsuranceEnquiryResponse(
    val data: InsuranceEnquiryModel,
    val message: String,
    val success: String
)
