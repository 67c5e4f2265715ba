/*
 * Pairs a mobile number with a serial number; neither may be null.
 */
package com.norbevel.norbevel.model

data class IndusFlowCheckBody(
    val mobileNumber: String,
    val serialNumber: String
)
