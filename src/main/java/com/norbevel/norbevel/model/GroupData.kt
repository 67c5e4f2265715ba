package com.norbevel.norbevel.model

/** One line of an RC info group: a label and its value. */
data class GroupData(
    val label: String,
    val value: String
)
