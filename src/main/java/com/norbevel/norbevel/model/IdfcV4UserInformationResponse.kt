package com.norbevel.norbevel.model

/**
 * IDFC V4 User Information API response wrapper.
 */
data class IdfcV4UserInformationResponse(
    val data: IdfcV4UserInformationData,
    val message: String,
    val success: String
)
