/*
 * Carries an onboarding reply's codes, message and success string alongside its payload and data
 * objects.
 */
package com.norbevel.norbevel.model

data class IdfcV4CustomerOnboardResponse(
    val error_code: Int,
    val idfc_resp_code: String,
    val message: String,
    val payload: PayloadX,
    val data: FastagActivationCustomerOnboardModel,
    val success: String,
)
