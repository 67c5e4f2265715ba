/*
 * Wraps exactly one non-null PanDetailsData in its data field.
 */
package com.norbevel.norbevel.model

data class PanDetailsResponse(
    val data: PanDetailsData
)
