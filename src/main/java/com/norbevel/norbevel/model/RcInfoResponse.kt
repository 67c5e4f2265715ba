/*
 * Wraps a list of RcInfoData groups; success here is a Boolean, unlike sibling responses.
 */
package com.norbevel.norbevel.model

data class RcInfoResponse(
    val `data`: List<RcInfoData>,
    val success: Boolean
)
