/*
 * Holds one log entry as strings; tag and throwable may be null, and time cannot be reassigned.
 */
package com.norbevel.norbevel.model

data class RemoteLog(
    var priority: String,
    var tag: String?,
    var message: String,
    var throwable: String?,
    val time: String,
)
