/*
 * Wraps a single DataXX value as its only property.
 */
package com.norbevel.norbevel.model

data class IdbiVrnResponse(
    val data: DataXX
)
