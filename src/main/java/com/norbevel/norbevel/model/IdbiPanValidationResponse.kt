/*
 * Wraps one non-null DataXXXXXXXX value under the data property.
 */
package com.norbevel.norbevel.model

data class IdbiPanValidationResponse(
    val data: DataXXXXXXXX
)
