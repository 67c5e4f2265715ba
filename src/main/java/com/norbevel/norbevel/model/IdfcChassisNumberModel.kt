/*
 * Keeps five string fields, tagId and chkSm among them, with no validation.
 */
package com.norbevel.norbevel.model

data class IdfcChassisNumberModel(
    val entityId: String,
    val vrn: String,
    val chassisNo: String,
    val tagId: String,
    val chkSm: String
)
