/*
 * Wraps a single IciciCustomerInfoData in one data property and nothing else.
 */
package com.norbevel.norbevel.model

data class IciciCustomerInfoResponse(
    val data: IciciCustomerInfoData
)
