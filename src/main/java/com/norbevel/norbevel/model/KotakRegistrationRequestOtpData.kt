package com.norbevel.norbevel.model

/**
 * ORGREQID, REGISTEREDWITHHD and MESSAGE are nullable, so check them before reading.
 */
data class KotakRegistrationRequestOtpData(
    val ORGREQID: String?,
    val REQID: Any,
    val RESDTSTAMP: Any,
    val RESPONSECODE: String,
    val STATUS: String,
    val REGISTEREDWITHHD: String?,
    val MESSAGE: String?
)
