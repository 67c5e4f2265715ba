package com.norbevel.norbevel.model

/**
 * ORGREQID, REQID and RESDTSTAMP are typed Any, so callers must check or cast them before use.
 */
data class KotakRegistrationOtpVerifyData(
    val ORGREQID: Any,
    val REQID: Any,
    val RESDTSTAMP: Any,
    val RESPONSECODE: String,
    val STATUS: String
) {
    // Kotlin callers read these names (the Java-bean style of the fields above).
    @get:JvmName("alias_rESPONSECODE") val rESPONSECODE get() = RESPONSECODE
    @get:JvmName("alias_sTATUS") val sTATUS get() = STATUS
}
