/*
 * Wraps IndusVehClassData in one data field, the same shape as the other response wrappers.
 */
package com.norbevel.norbevel.model

data class IndusVehClassResponse(
    val data: IndusVehClassData
)
