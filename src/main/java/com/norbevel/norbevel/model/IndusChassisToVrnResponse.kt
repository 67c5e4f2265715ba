/*
 * Wraps a StatusInfo value under a single data property.
 */
package com.norbevel.norbevel.model

data class IndusChassisToVrnResponse(
    val data: StatusInfo
)
