/*
 * Holds an agent ID and a serial number, both non-null strings.
 */
package com.norbevel.norbevel.model

data class IndusBarcodeBody(
    val agentId: String,
    val serialNumber: String
)
