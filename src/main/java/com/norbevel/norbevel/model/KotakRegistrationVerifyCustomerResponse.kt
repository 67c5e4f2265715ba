/*
 * Pairs a status string with a list of customer data records.
 */
package com.norbevel.norbevel.model

data class KotakRegistrationVerifyCustomerResponse(
    val data: List<KotakRegistrationVerifyCustomerData>,
    val status: String
)
