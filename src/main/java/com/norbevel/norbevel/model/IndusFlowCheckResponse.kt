/*
 * Wraps a FlowRecord value under a single data property.
 */
package com.norbevel.norbevel.model

data class IndusFlowCheckResponse(
    val data: FlowRecord
)
