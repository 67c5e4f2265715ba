/*
 * Wraps a single PhonePeOrder under the field named data.
 */
package com.norbevel.norbevel.model

data class PhonePeOrderStatus(
    val data: PhonePeOrder
)
