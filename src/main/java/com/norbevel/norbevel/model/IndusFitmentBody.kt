/*
 * Holds an order number and serial number, either of which may be null.
 */
package com.norbevel.norbevel.model

data class IndusFitmentBody(
    val orderNumber: String?,
    val serialNumber: String?
)
