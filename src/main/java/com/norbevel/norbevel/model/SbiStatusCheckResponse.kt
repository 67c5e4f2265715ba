/*
 * Wraps a single SbiStatusCheckData in data; data-class equality compares that value.
 */
package com.norbevel.norbevel.model

data class SbiStatusCheckResponse (
    val data: SbiStatusCheckData
    )
