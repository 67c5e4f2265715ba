/*
 * Immutable value holding one bank partner's numeric id, name, icon URL and banner URL.
 */
package com.norbevel.norbevel.model

data class CreditBankPartnersData(
    val banner_url: String,
    val icon_url: String,
    val id: Int,
    val name: String
)
