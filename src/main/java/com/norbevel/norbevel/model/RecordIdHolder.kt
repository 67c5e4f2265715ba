package com.norbevel.norbevel.model

/**
 * Wraps a single hdRecordId as an Int, unlike FlowRecord's String hdRecordId.
 */
data class RecordIdHolder(
    val hdRecordId: Int
)
