/*
 * Holds the string keys that SDK screens use to pass values in intent extras and preferences, plus
 * two request codes and a few fixed values. Several keys exist twice, once as a const and once as
 * a function returning the same text. The file-path keys come from AppConstants2.filePath rather
 * than being written out again, so the two objects always agree on them. A sender and a receiver
 * match an extra only by these strings, so editing one value without its twins splits the round
 * trip.
 */
package com.syrazo

/** The SDK's intent-extra, preference and file keys and fixed values. */
object AppConstants {
    /**
     * These top-level strings equal their namesakes in AppConstants2, so an extra put through
     * either object is read back through the other.
     */
    const val AADHAR_BACK_DATA = "aadharbackdata"
    const val AADHAR_FRONT_DATA = "aadharfrontdata"
    const val CP_ID = "cpId"
    const val CRN = "crn"
    const val EXISTING_CUSTOMER_DATA = "existingcustomerdata"
    const val EXISTING_CUSTOMER_STATUS = "isexistingcustomer"
    const val MC_REFKEY = "mcref"
    const val OVD_TYPE = "ovdtype"
    const val PAN_DATA = "pandata"
    const val SESSION_TOKEN = "sessionToken"
    const val SOURCE_APP_ID = "sourceappid"
    /**
     * The function and the const on the next line both yield agentId, as do getAgentIdKey and
     * AppConstants2's agent keys.
     */
    fun agentIdKey(): String = "agentId"
    const val agentIdKey = "agentId"
    fun agentNameKey(): String = "agentname"
    fun appCode(): String = "app"
    const val cameraExtraKey = "cameraextra"
    const val cpIdKey = "cpId"
    fun crnKey(): String = "crn"
    const val customerMobileKey = "customermobile"
    /**
     * Holds the dd-MM-yyyy pattern text, the same value as AppConstants2.sourceDatePattern.
     */
    const val editFieldTag = "dd-MM-yyyy"
    fun existingCustomerDataKey(): String = "existingcustomerdata"
    const val eyeBlinkKey = "eyeblink"
    const val faceMatchKey = "facematch"
    fun fromAgentKey(): String = "fromagent"
    fun getAgentIdKey(): String = "agentId"
    fun getSourceAppId(): String = "sourceappid"
    fun isCompleteKey(): String = "iscomplete"
    fun isExistingCustomerKey(): String = "isexistingcustomer"
    /**
     * The request code is kept apart from settingsRequestCode (1001 against 1002), so a result
     * handler can tell the permission reply from the settings reply.
     */
    fun locationPermissionRequestCode(): Int = 1001
    const val locationPermissionRequestCode = 1001
    fun mobileKey(): String = "mobileNumber"
    const val orgReqIdKey = "orgReqId"
    fun panDataKey(): String = "pandata"
    fun panDateOfBirthKey(): String = "pandateofbirth"
    fun panNameKey(): String = "panname"
    fun reqIdKey(): String = "orgReqId"
    fun sdkTokenKey(): String = "sdktoken"
    fun sessionTokenKey(): String = "sessionToken"
    const val settingsRequestCode = 1002
    fun userTypeKey(): String = "userType"
    const val validFuzzyNameKey = "validfuzzyname"
    object CameraMode {
        const val cameraOutput = "cameraoutput"
    }
    /**
     * Reads from AppConstants2.filePath, so a change to the PAN path key there changes it here
     * too.
     */
    object FilePath {
        fun filePathKey(): String = AppConstants2.filePath.PAN
    }
    /**
     * Each constant is another name for an AppConstants2.filePath value, and const is allowed
     * because the target is itself a compile-time const.
     */
    object FilePaths {
        const val AADHAR_BACK_FILE_PATH = AppConstants2.filePath.AADHAR_BACK
        const val AADHAR_FRONT_FILE_PATH = AppConstants2.filePath.AADHAR_FRONT
        const val MASKED_AADHAR_BACK = AppConstants2.filePath.MASKED_AADHAR_BACK
        const val MASKED_AADHAR_FRONT = AppConstants2.filePath.MASKED_AADHAR_FRONT
        const val PAN_FILE_PATH = AppConstants2.filePath.PAN
    }
    /**
     * Same "1" as OvdValues.AADHAR and AppConstants2.ovdTypes.aadhaarType, so comparisons across
     * these objects agree.
     */
    object OvdTypes {
        const val AADHAR = "1"
    }
    object OvdValues {
        const val AADHAR = "1"
    }
    /**
     * The const and the function both give resp_pan, the value AppConstants2.responses uses.
     */
    object Responses {
        const val PAN_RESPONSE = "resp_pan"
        fun panKey(): String = "resp_pan"
    }
}
