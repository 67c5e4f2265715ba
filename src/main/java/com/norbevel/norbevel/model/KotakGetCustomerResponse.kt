/*
 * Holds a status string alongside a list of KotakGetCustomerData entries.
 */
package com.norbevel.norbevel.model

data class KotakGetCustomerResponse(
    val data: List<KotakGetCustomerData>,
    val status: String
)
