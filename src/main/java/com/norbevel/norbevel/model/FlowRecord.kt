/*
 * Immutable value pairing a flow string with an hdRecordId string.
 */
package com.norbevel.norbevel.model

data class FlowRecord(
    val flow: String,
    val hdRecordId: String
)
