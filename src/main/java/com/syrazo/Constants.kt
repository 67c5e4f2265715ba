/*
 * Shared keys for intent extras and saved preferences, plus fixed codes, that the SDK's screens
 * and helpers read by name instead of repeating string literals. The nested objects group the file
 * names (taken from AppConstants2.filePath), the OVD type codes, a response key, a result code and
 * the upload modes. A sender and a receiver agree only when both use a constant with the same
 * string, and several constants here carry the same string.
 */
package com.syrazo

/** The SDK's intent-extra, preference and file keys and fixed values. */
object Constants {
    const val AADHAR_BACK_DATA = "aadharbackdata"
    const val AADHAR_FRONT_DATA = "aadharfrontdata"
    const val AADHAR_NUMBER = "aadharnumber"
    const val AADHAR_RESPONSE = "aadharresponse"
    const val AGENT_ID = "agentId"
    const val CP_ID = "cpId"
    const val CUSTOMER_DATA = "json"
    const val DL_EXPIRY = "dlexpiry"
    const val DL_ISSUE = "dlissue"
    const val DL_RESPONSE = "dlresponse"
    const val EYE_BLINK_TOKEN = "eyeblinktoken"
    const val FACE_MATCH_RESULT = "kycdata"
    const val IS_DIRECT_MODE = "isdirectmode"
    const val IS_REUPLOAD = "fromcapture"
    const val LATITUDE = "latitude"
    const val LOCATION_REQUEST_CODE = 1001
    const val LONGITUDE = "longitude"
    const val MEDIA_ACTION = "mediaaction"
    /**
     * Holds the same string as PAN_DATA, so either constant reads the PAN data extra; the DL
     * confirm screen in KycSdkTest receives it under that key.
     */
    const val OVD_REQUEST = "pandata"
    const val OVD_RESPONSE = "ovdresponse"
    const val OVD_TYPE = "ovdtype"
    const val PAN_DATA = "pandata"
    const val REF_KEY = "ref"
    const val REQUEST_ID = "kycdata"
    const val STATUS_CODE = "status"
    /**
     * agentId and cpId repeat the strings of AGENT_ID and CP_ID, so code using either spelling
     * reads the same preference or extra.
     */
    const val agentId = "agentId"
    const val agentNameKey = "agentname"
    const val appCode = "app"
    const val cpId = "cpId"
    const val crn = "crn"
    const val existingCustomerKey = "existingcustomer"
    const val flowKey = "userType"
    const val fromOtpFlowKey = "fromotpflow"
    const val mobile = "mobileNumber"
    const val orgReqID = "orgReqId"
    const val ovdKycStatus = "ovdkycstatus"
    const val panKycStatus = "pankycstatus"
    const val sessionToken = "sessionToken"
    const val tokenNo = "tokenno"
    object FlowType {
        const val customerKyc = "customerkyc"
    }
    /**
     * A const val can only copy a compile-time constant, so every AppConstants2.filePath member
     * used here must itself be const; VIDEO and VIDEO_IMAGE are further names for
     * FACE_DETECTION_VIDEO and SELFIE.
     */
    object filePath {
        const val AADHAR_BACK = AppConstants2.filePath.AADHAR_BACK
        const val AADHAR_FRONT = AppConstants2.filePath.AADHAR_FRONT
        const val AGENT = AppConstants2.filePath.AGENT
        const val AGENT_CAF_IMAGE = AppConstants2.filePath.CAF_AGENT_IMAGE
        const val CUSTOMER_CAF_IMAGE = AppConstants2.filePath.CAF_CUSTOMER_IMAGE
        const val DL = AppConstants2.filePath.DL
        const val FACE_DETECTION_VIDEO = AppConstants2.filePath.FACE_DETECTION_VIDEO
        const val MASKED_AADHAR_BACK = AppConstants2.filePath.MASKED_AADHAR_BACK
        const val MASKED_AADHAR_FRONT = AppConstants2.filePath.MASKED_AADHAR_FRONT
        const val PAN = AppConstants2.filePath.PAN
        const val SELFIE = AppConstants2.filePath.SELFIE
        const val VIDEO = AppConstants2.filePath.FACE_DETECTION_VIDEO
        const val VIDEO_IMAGE = AppConstants2.filePath.SELFIE
    }
    /**
     * The codes are strings ("1", "2"), so they match only string values, not numbers.
     */
    object ovdTypes {
        const val AADHAR = "1"
        const val CAPTURE = "capture"
        const val DL = "2"
    }
    object responses {
        const val PAN = "resp_pan"
    }
    object resultCodes {
        const val SUCCESS = 900
    }
    object uploadTypes {
        const val NO_DL = "nodl"
        const val WITH_DL = "withdl"
    }
}
