/*
 * Keeps the backend endpoint addresses in a companion object. A few are public properties, and
 * most are private, each reached through a getter of matching name. All addresses share one host
 * except eye-blink and face comparison. Many end with a query parameter name or a trailing slash,
 * so callers append a value such as a mobile number, pin code, agent id or path id.
 */
package com.syrazo

class UrlConstants {
    companion object {
        /**
         * rootUrl, baseUrl and fallbackBaseUrl hold the same string, so switching between them
         * changes nothing unless one of them is edited.
         */
        val rootUrl = "https://files.onboarding.example/app/"
        val baseUrl = "https://files.onboarding.example/app/"
        private val sftpHost = "files.onboarding.example"
        /**
         * Same host as sftpHost with a wildcard label in front; this one is public, while sftpHost
         * is reached only through getSftpHost.
         */
        val wildcardSftpHost = "*.files.onboarding.example"
        /**
         * Ends at mobile=, so callers concatenate the number directly; nothing here escapes the
         * appended value.
         */
        private val linkByMobileUrl = "https://files.onboarding.example/app/link?mobile="
        private val ncifCheckUrl = "https://files.onboarding.example/app/ncif/check"
        private val dedupeUrl = "https://files.onboarding.example/app/dedupe/"
        private val panVerifyUrl = "https://files.onboarding.example/app/pan/verify"
        private val pinMasterUrl = "https://files.onboarding.example/app/pinMaster?pinCode="
        private val verifyPanUrl = "https://files.onboarding.example/app/verify/pan"
        private val verifyOvdUrl = "https://files.onboarding.example/app/verify/ovd"
        private val matcherUrl = "https://files.onboarding.example/app/matcher"
        private val verifyDlUrl = "https://files.onboarding.example/app/verify/dl/"
        /**
         * Already carries a srcAppCode query parameter, so any extra parameter must be joined with
         * & rather than ?.
         */
        private val uidRefUrl = "https://files.onboarding.example/app/uid/ref?srcAppCode=FASTAGON"
        private val crnCreateUrl = "https://files.onboarding.example/app/crn/create"
        private val crnUploadUrl = "https://files.onboarding.example/app/crn/upload/"
        private val crnUploadByIdUrl = "https://files.onboarding.example/app/crn/upload/id/"
        private val agentLoginUrl = "https://files.onboarding.example/app/agent/login"
        private val sendCustomerOtpUrl = "https://files.onboarding.example/app/customer/send/otp"
        private val verifyAgentOtpUrl = "https://files.onboarding.example/app/agent/verify/otp"
        private val verifyCustomerOtpUrl  = "https://files.onboarding.example/app/customer/verify/otp"
        private val loginUrl = "https://files.onboarding.example/app/login/"
        private val ocrVerificationUrl = "https://files.onboarding.example/app/ocr/verification"
        private val authenticateUrl = "https://files.onboarding.example/app/authenticate"
        val sendSmsUrl = "https://files.onboarding.example/app/sendSMS"
        /**
         * Points at a different host from the rest, so changing the main host leaves this and
         * faceComparisonUrl untouched.
         */
        private val eyeBlinkUrl = "https://dev.liveness.example/eye-blink/"
        private val faceComparisonUrl = "https://facerecog.onboarding.example/rekognition/face/comparison"
        /**
         * Declared var, as is versionUrl, though nothing in this class reassigns either.
         */
        private var maskingDocUrl = "https://files.onboarding.example/app//masking/doc/"
        private var versionUrl = "https://files.onboarding.example/app/version"
        val fallbackBaseUrl = "https://files.onboarding.example/app/"
        /**
         * A public property with the same name as the getCaptchaUrl() function below. Kotlin
         * allows both because one is a property and the other a function; from Java the property
         * is read through getGetCaptchaUrl.
         */
        val getCaptchaUrl = "https://files.onboarding.example/app//okyc/api/v1.0/getCaptcha"
        private val enterAadhaarUrl = "https://files.onboarding.example/app//okyc/api/v1.0/enterAadhaar"
        private val enterOtpUrl = "https://files.onboarding.example/app//okyc/api/v1.0/enterOtp"
        private val fetchKycDataUrl = "https://files.onboarding.example/app//okyc/api/v1.0/fetchKYCData"
        val getNewCaptchaUrl = "https://files.onboarding.example/app//okyc/api/v1.0/getNewCaptcha"
        private val okycDetailsUrl = "https://files.onboarding.example/app/getOKYCDetails/"
        private val sendOkycSmsUrl = "https://files.onboarding.example/app/sendOKYCSMS/"
        /**
         * Fixed to page 1 with up to 100 entries, newest first by createdDate; the agent id is
         * appended at the end.
         */
        private val pendingConsentListUrl = "https://files.onboarding.example/app/pending/consent?pageNo=1&pageSize=100&sortBy=createdDate&sortOrder=desc&agentId="
        /**
         * The literal {searchKey} must be replaced by the caller before use. This request asks for
         * 10 entries per page, not the 100 of the list URL.
         */
        private val pendingConsentSearchUrl = "https://files.onboarding.example/app/pending/consent?pageNo=1&pageSize=10&searchKey={searchKey}&sortBy=createdDate&sortOrder=desc&agentId="

        /**
         * verifyPanUrl (verify/pan) and panVerifyUrl (pan/verify) are distinct paths with separate
         * getters, so choose by path rather than by name.
         */
        fun getVerifyPanUrl() : String{
            return verifyPanUrl
        }

        fun getMaskingDocUrl():String{
            return maskingDocUrl
        }

        fun getSendOkycSmsUrl():String{
            return sendOkycSmsUrl
        }

        fun getLinkByMobileUrl() :String {
            return linkByMobileUrl
        }
        fun getCrnUploadByIdUrl() :String {
            return crnUploadByIdUrl
        }
        fun getCrnUploadUrl() :String {
            return crnUploadUrl
        }
        fun getUidRefUrl() :String {
            return uidRefUrl
        }
        fun getAgentLoginUrl() : String {
            return agentLoginUrl
        }

        fun getVerifyAgentOtpUrl() : String {
            return verifyAgentOtpUrl
        }

        fun getPinMasterUrl() :String {
            return pinMasterUrl
        }

        fun getNcifCheckUrl() :String {
            return ncifCheckUrl
        }

        fun getDedupeUrl() :String {
            return dedupeUrl
        }

        fun getPanVerifyUrl():String {
            return panVerifyUrl
        }

        fun getEyeBlinkUrl():String {
            return eyeBlinkUrl
        }

        fun getCrnCreateUrl() :String {
            return crnCreateUrl
        }

        fun getSendCustomerOtpUrl() :String {
            return sendCustomerOtpUrl
        }

        fun getVerifyCustomerOtpUrl() : String {
            return verifyCustomerOtpUrl
        }

        fun getVersionUrl() : String {
            return versionUrl
        }

        fun getVerifyDlUrl() : String {
            return verifyDlUrl
        }

        fun getSftpHost():String {
            return sftpHost
        }

        fun getOcrVerificationUrl() : String {
            return ocrVerificationUrl
        }

        fun getEnterAadhaarUrl():String {
            return enterAadhaarUrl
        }

        fun getEnterOtpUrl():String {
            return enterOtpUrl
        }
        fun getFaceComparisonUrl():String {
            return faceComparisonUrl
        }

        fun getMatcherUrl():String {
            return matcherUrl
        }

        fun getFetchKycDataUrl():String {
            return fetchKycDataUrl
        }

        fun getLoginUrl() : String {
            return loginUrl
        }
        fun getOkycDetailsUrl(): String {
            return okycDetailsUrl
        }

        /**
         * Returns the public property of the same name, so both ways of reading it give one
         * string.
         */
        fun getCaptchaUrl() :String {
            return getCaptchaUrl
        }

        fun getPendingConsentListUrl() : String {
            return pendingConsentListUrl
        }
        /**
         * Returns the template with {searchKey} still in place.
         */
        fun getPendingConsentSearchUrl() :String {
            return pendingConsentSearchUrl
        }

        fun getAuthenticateUrl() : String {
            return authenticateUrl
        }

        fun getVerifyOvdUrl() : String {
            return verifyOvdUrl
        }
    }
}
