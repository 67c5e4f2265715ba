/*
 * Wraps a RecordIdHolder as the single non-null data property.
 */
package com.norbevel.norbevel.model

data class IndusBtoBcCustomerOnboardResponse(
    val data : RecordIdHolder
)
