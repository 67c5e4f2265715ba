/*
 * Wraps IndusUserExistData in one non-null data field and holds nothing else.
 */
package com.norbevel.norbevel.model

data class IndusUserExistResponse(
    val data: IndusUserExistData
)
