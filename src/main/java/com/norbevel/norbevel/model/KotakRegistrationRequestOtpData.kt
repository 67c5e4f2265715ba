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
) {
    // Kotlin callers read these names (the Java-bean style of the fields above).
    @get:JvmName("alias_rESPONSECODE") val rESPONSECODE get() = RESPONSECODE
    @get:JvmName("alias_oRGREQID") val oRGREQID get() = ORGREQID
    @get:JvmName("alias_sTATUS") val sTATUS get() = STATUS
    @get:JvmName("alias_mESSAGE") val mESSAGE get() = MESSAGE
}
