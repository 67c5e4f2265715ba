/*
 * Collects the SDK's shared strings: lowercase extra and preference keys at top level and in
 * ExtraKeys and extraKeys, upper-case document names, the numeric OVD codes "1" and "2", date
 * patterns, and the path_ keys under filePath. Most values appear many times, as consts, as
 * functions and inside several nested objects. The path keys work the other way: FileKeys,
 * FilePath, filePathKeys, filePaths and AppConstants all delegate to filePath instead of repeating
 * the text. Screens agree on a value only through equal strings, so renaming one copy breaks every
 * reader that goes through another copy.
 */
package com.syrazo

/** The SDK's intent-extra, preference and file keys and fixed values. */
object AppConstants2 {
    /**
     * These strings match AppConstants and the getAadhar…DataKey, keyAadhar…Data and ExtraKeys
     * functions below, so any of them reads the same extra.
     */
    const val AADHAR_BACK_DATA = "aadharbackdata"
    const val AADHAR_FRONT_DATA = "aadharfrontdata"
    const val AADHAR_NUMBER = "aadharnumber"
    const val DL_EXPIRY = "dlexpiry"
    const val DL_ISSUE = "dlissue"
    /**
     * DOB and ISSUEDATE hold the dd-MM-yyyy pattern text, the same value as sourceDatePattern.
     */
    const val DOB = "dd-MM-yyyy"
    const val HAS_FLAG = "hasflag"
    const val ISSUEDATE = "dd-MM-yyyy"
    const val KYC_DATA = "kycdata"
    const val OVD_RESPONSE = "ovdresponse"
    const val OVD_TYPE = "ovdtype"
    const val PAN_DATA = "pandata"
    const val REF_KEY = "ref"
    /**
     * Each key function here returns the same text as a const or a function elsewhere in this
     * object; for example aadhaarNumberKey, getAadharNumberKey, keyAadharNumber and AADHAR_NUMBER
     * all give aadharnumber.
     */
    fun aadhaarNumberKey(): String = "aadharnumber"
    const val aadharStatus = "aadharstatus"
    const val agentId = "agentId"
    fun agentIdKey(): String = "agentId"
    /**
     * Kotlin lets a property and a function share the name agentIdKey, and both give agentId.
     */
    const val agentIdKey = "agentId"
    const val appCode = "app"
    /**
     * Together with sourceDatePattern this suits AppUtils2.reformatDate: from dd-MM-yyyy to
     * dd-MMM-yyyy, "05-03-2021" becomes "05-Mar-2021".
     */
    const val appDatePattern = "dd-MMM-yyyy"
    const val consentFlagKey = "consentflag"
    fun consentKey(): String = "consent"
    const val cpId = "cpId"
    const val cpIdKey = "cpId"
    const val crn = "crn"
    fun crnKey(): String = "crn"
    fun dobKey(): String = "dob"
    fun existingCustomerDataKey(): String = "existingcustomerdata"
    fun existingCustomerKey(): String = "isexistingcustomer"
    const val extraValueKey = "extravalue"
    /**
     * Same text as getJsonKey, so the const and the function address one extra.
     */
    const val finalJson = "json"
    fun getAadharBackDataKey(): String = "aadharbackdata"
    fun getAadharFrontDataKey(): String = "aadharfrontdata"
    fun getAadharNumberKey(): String = "aadharnumber"
    fun getAgentIdKey(): String = "agentId"
    fun getAgentNameKey(): String = "agentname"
    fun getFromCaptureKey(): String = "fromcapture"
    fun getJsonKey(): String = "json"
    fun getKycDataKey(): String = "kycdata"
    /**
     * Returns pandata, the key shared with PAN_DATA, panJson, panDataKey and keyPanData, so
     * whatever is stored under one is read back through any of them.
     */
    fun getOvdJsonKey(): String = "pandata"
    fun getOvdResponseKey(): String = "ovdresponse"
    fun getOvdTypeKey(): String = "ovdtype"
    fun getRefKeyKey(): String = "ref"
    /**
     * Same value as getFromCaptureKey, so a flag written under isUpdate is found by that function.
     */
    const val isUpdate = "fromcapture"
    fun keyAadharBackData(): String = "aadharbackdata"
    fun keyAadharFrontData(): String = "aadharfrontdata"
    fun keyAadharNumber(): String = "aadharnumber"
    fun keyCaptchaUuid(): String = "captchauuid"
    fun keyCrn(): String = "crn"
    fun keyDlExpiry(): String = "dlexpiry"
    fun keyFromCaptcha(): String = "fromcaptcha"
    fun keyOvdKycStatus(): String = "ovdkycstatus"
    fun keyOvdType(): String = "ovdtype"
    fun keyPanData(): String = "pandata"
    fun keyPanKycStatus(): String = "pankycstatus"
    fun keyRefKey(): String = "ref"
    fun keyResponse(): String = "response"
    /**
     * keySessionToken, sessionToken, both sessionTokenKey forms and extraKeys' session keys all
     * resolve to sessionToken.
     */
    fun keySessionToken(): String = "sessionToken"
    fun keyTokenNo(): String = "tokenno"
    const val kycData = "kycdata"
    const val mobileNumberKey = "mobileNumber"
    fun ocrResponseKey(): String = "ocrresponse"
    fun ocrTypeKey(): String = "ocrtype"
    const val officialName = "officialname"
    const val orgReqIdKey = "orgReqId"
    const val ovdKycStatus = "ovdkycstatus"
    fun panDataKey(): String = "pandata"
    const val panJson = "pandata"
    const val panKycStatus = "pankycstatus"
    fun panKycStatusKey(): String = "pankycstatus"
    fun panNumberKey(): String = "pannumber"
    const val sessionToken = "sessionToken"
    fun sessionTokenKey(): String = "sessionToken"
    const val sessionTokenKey = "sessionToken"
    fun sourceAppCode(): String = "sourceapp"
    const val sourceDatePattern = "dd-MM-yyyy"
    /**
     * Gives userType, the same text as AppConstants.userTypeKey and extraKeys.userTypeKey.
     */
    const val sourceKey = "userType"
    /**
     * Returns documenttype, the same extra as ExtraKeys.documentTypeKey.
     */
    fun tokenKey(): String = "documenttype"
    const val tokenNo = "tokenno"
    fun welcomeMessageKey(): String = "welcomemessage"
    /**
     * These are upper-case document names rather than extra keys, and they repeat Keys, OcrType,
     * OvdTypes and ocrTypes; matching against them is case-sensitive, so "aadhar_back" is not
     * equal to aadhaar().
     */
    object DocTypes {
        fun aadhaar(): String = "AADHAR_BACK"
        fun aadhaarFront(): String = "AADHAR_FRONT"
        fun drivingLicenseDoc(): String = "DL"
    }
    object DocumentKeys {
        fun dlDocumentType(): String = "DL"
    }
    /**
     * Lowercase extra names; most repeat top-level keys of this object, so a value put under
     * ExtraKeys.crnKey is read by crnKey or keyCrn.
     */
    object ExtraKeys {
        fun aadharBackDataKey(): String = "aadharbackdata"
        fun aadharFrontDataKey(): String = "aadharfrontdata"
        fun aadharNumberKey(): String = "aadharnumber"
        fun agentIdKey(): String = "agentId"
        fun authTokenKey(): String = "authtoken"
        fun consentKey(): String = "consent"
        fun countryNameKey(): String = "existingcustomerdata"
        fun crnKey(): String = "crn"
        fun customerDataKey(): String = "pandata"
        fun customerIdKey(): String = "customerid"
        fun customerRefKey(): String = "customerref"
        fun dateKey(): String = "date"
        fun districtNameKey(): String = "crn"
        fun dlNumberKey(): String = "dlnumber"
        fun documentTypeExtraKey(): String = "documenttypeextra"
        fun documentTypeKey(): String = "documenttype"
        /**
         * existingCustomerDataKey here matches AppConstants.EXISTING_CUSTOMER_DATA, and both
         * existing-customer flag functions give isexistingcustomer.
         */
        fun existingCustomerDataKey(): String = "existingcustomerdata"
        fun faceResponseKey(): String = "faceresponse"
        fun hasExistingCustomerKey(): String = "isexistingcustomer"
        fun isExistingCustomerKey(): String = "isexistingcustomer"
        fun ocrResponseKey(): String = "ocrresponse"
        fun ovdTypeKey(): String = "ocrtype"
        fun pan4PrefKey(): String = "pan4pref"
        fun panDataKey(): String = "pandata"
        fun previewFilePathKey(): String = "previewfilepath"
        fun previewModeKey(): String = "previewmode"
        fun purposeKey(): String = "purpose"
        fun refKeyKey(): String = "ref"
        fun sessionTokenKey(): String = "sessionToken"
    }
    /**
     * Every function in this object returns a filePath const, so a path stored through one object
     * is found through FilePath, filePathKeys or filePaths.
     */
    object FileKeys {
        fun aadharBackPathKey(): String = filePath.AADHAR_BACK
        fun aadharFrontPathKey(): String = filePath.AADHAR_FRONT
        fun dlImagePathKey(): String = filePath.DL
        fun maskedBackPathKey(): String = filePath.MASKED_AADHAR_BACK
        fun maskedFrontPathKey(): String = filePath.MASKED_AADHAR_FRONT
        fun panFilePathKey(): String = filePath.PAN
    }
    object FilePath {
        fun keyAadharBackPath(): String = filePath.AADHAR_BACK
        fun keyAadharFrontPath(): String = filePath.AADHAR_FRONT
        fun keyDlFilePath(): String = filePath.DL
        fun keyMaskedAadharBack(): String = filePath.MASKED_AADHAR_BACK
        fun keyMaskedAadharFront(): String = filePath.MASKED_AADHAR_FRONT
        fun keyPanFilePath(): String = filePath.PAN
    }
    /**
     * The four upper-case names match OcrType and the DocTypes and ocrTypes values, so the same
     * document name passes through any of them.
     */
    object Keys {
        fun aadhaarBackKey(): String = "AADHAR_BACK"
        fun aadhaarFrontKey(): String = "AADHAR_FRONT"
        fun dlKey(): String = "DL"
        fun panKey(): String = "PAN"
    }
    object KycSources {
        fun kycSource(): String = "kycsource"
    }
    object OcrType {
        fun aadharFront(): String = "AADHAR_FRONT"
        fun address(): String = "AADHAR_BACK"
        fun drivingLicense(): String = "DL"
        fun pan(): String = "PAN"
    }
    /**
     * Mixes the numeric codes "1" and "2" with upper-case document names, so a stored ovdtype
     * value must be compared using the form it was written in.
     */
    object OvdTypes {
        fun aadharBack(): String = "AADHAR_BACK"
        fun aadharFront(): String = "AADHAR_FRONT"
        fun aadharOvdType(): String = "1"
        fun dlOvdType(): String = "2"
        fun drivingLicense(): String = "DL"
    }
    object PanFileKeys {
        fun panFilePathKey(): String = filePath.PAN
    }
    /**
     * agentIdKey repeats the top-level agentId key; extraKey gives extra, which is distinct from
     * extraValueKey's extravalue.
     */
    object PrefKeysCompanion {
        fun agentIdKey(): String = "agentId"
        fun extraKey(): String = "extra"
    }
    object PreviewModes {
        fun enabled(): String = "enabled"
    }
    /**
     * Both functions give resp_pan, the same as Responses, responseKeys and responses, so any of
     * them reads the stored PAN response.
     */
    object ResponseKeys {
        fun panResponseKey(): String = "resp_pan"
        fun responseKey(): String = "resp_pan"
    }
    object Responses {
        fun keyPanResponse(): String = "resp_pan"
    }
    object cardKeys {
        fun cardNumberKey(): String = "resp_pan"
    }
    /**
     * aadharFrontPathKey gives aadharfrontpath, which differs from filePath.AADHAR_FRONT's
     * path_aadharfront, so a path saved through one is not found through the other.
     */
    object detailKeys {
        fun aadharFrontPathKey(): String = "aadharfrontpath"
        fun cityKey(): String = filePath.PAN
        fun dateOfBirthKey(): String = "dateofbirth"
        fun dlFilePathKey(): String = filePath.DL
        fun fatherNameKey(): String = "fathername"
        fun idProofNumberKey(): String = "idproofnumber"
    }
    /**
     * Differs from ExtraKeys only in letter case, which Kotlin treats as a separate object;
     * several functions repeat top-level keys, for example kycDataKey and KYC_DATA.
     */
    object extraKeys {
        fun aadhaarDataKey(): String = "aadhardata"
        fun aadhaarInputKey(): String = "aadharinput"
        fun aadharBackDataKey(): String = "aadharbackdata"
        fun aadharFrontDataKey(): String = "aadharfrontdata"
        fun aadharKey(): String = "aadhar"
        fun aadharNumberKey(): String = "aadharnumber"
        /**
         * Gives ovdresponse, the same extra as OVD_RESPONSE and getOvdResponseKey.
         */
        fun aadharResponseKey(): String = "ovdresponse"
        fun agentIdKey(): String = "agentId"
        /**
         * A const and a function share this name, and both give agentId.
         */
        const val agentIdKey = "agentId"
        const val agentMobileKey = "agentmobile"
        fun blankDataKey(): String = "blankdata"
        fun crnKey(): String = "crn"
        fun dlDataKey(): String = "dlresponse"
        fun dlExpiryKey(): String = "dlexpiry"
        fun dlIssueKey(): String = "dlissue"
        fun dlNumberKey(): String = "tokenno"
        fun existingCustomerKey(): String = "existingcustomer"
        /**
         * flowTypeKey and ovdTypeKey both give ovdtype, so they read one extra.
         */
        fun flowTypeKey(): String = "ovdtype"
        fun kycDataKey(): String = "kycdata"
        fun kycStatusKey(): String = "kycstatus"
        fun livenessPassedKey(): String = "livenesspassed"
        const val mobileExtraKey = "mobileextra"
        fun ovdKycStatusKey(): String = "ovdkycstatus"
        fun ovdTypeKey(): String = "ovdtype"
        fun panDataKey(): String = "pandata"
        fun panKycStatusKey(): String = "pankycstatus"
        const val prefKey = "pref"
        fun refKeyKey(): String = "ref"
        const val reqIdKey = "orgReqId"
        fun sessionTokenKey(): String = "sessionToken"
        const val sessionTokenKey = "sessionToken"
        fun tokenNoKey(): String = "tokenno"
        const val userTypeKey = "userType"
    }
    /**
     * "1" and "2" are the same codes as ovdTypes and ovdTypeValues, so a face result tagged here
     * compares equal to an OVD type.
     */
    object faceResultKeys {
        fun aadhaarFlowType(): String = "1"
        fun dlFlowType(): String = "2"
    }
    /**
     * This is the single source of the path_ preference keys that every file-key object delegates
     * to; AGENT_IMAGE is an alias of AGENT, so both name path_agent.
     */
    object filePath {
        const val AADHAR_BACK = "path_aadharback"
        const val AADHAR_FRONT = "path_aadharfront"
        const val AGENT = "path_agent"
        const val AGENT_IMAGE = AGENT
        const val CAF_AGENT_IMAGE = "path_agentcafimage"
        const val CAF_CUSTOMER_IMAGE = "path_customercafimage"
        const val DL = "path_dl"
        const val FACE_DETECTION_VIDEO = "path_facedetectionvideo"
        const val MASKED_AADHAR_BACK = "path_maskedaadharback"
        const val MASKED_AADHAR_FRONT = "path_maskedaadharfront"
        const val PAN = "path_pan"
        const val SELFIE = "path_selfie"
        /**
         * Each getter returns its const unchanged, so getPanKey() and PAN are interchangeable.
         */
        fun getAadharBackKey(): String = AADHAR_BACK
        fun getAadharFrontKey(): String = AADHAR_FRONT
        fun getAgentCafImageKey(): String = CAF_AGENT_IMAGE
        fun getAgentKey(): String = AGENT
        fun getCustomerCafImageKey(): String = CAF_CUSTOMER_IMAGE
        fun getDlKey(): String = DL
        fun getFaceDetectionVideoKey(): String = FACE_DETECTION_VIDEO
        fun getMaskedAadharBackKey(): String = MASKED_AADHAR_BACK
        fun getMaskedAadharFrontKey(): String = MASKED_AADHAR_FRONT
        fun getPanKey(): String = PAN
        fun getSelfieKey(): String = SELFIE
    }
    object filePathKeys {
        fun aadharBackPathKey(): String = filePath.AADHAR_BACK
        fun aadharFrontPathKey(): String = filePath.AADHAR_FRONT
        fun dlFilePathKey(): String = filePath.DL
        fun faceDetectionVideoKey(): String = filePath.FACE_DETECTION_VIDEO
        fun maskedAadharBackKey(): String = filePath.MASKED_AADHAR_BACK
        fun maskedAadharFrontKey(): String = filePath.MASKED_AADHAR_FRONT
        fun panFilePathKey(): String = filePath.PAN
        fun selfiePathKey(): String = filePath.SELFIE
    }
    object filePaths {
        fun aadhaarBackFilePathKey(): String = filePath.AADHAR_BACK
        fun aadhaarFrontFilePathKey(): String = filePath.AADHAR_FRONT
        fun dlFilePathKey(): String = filePath.DL
        fun maskedAadhaarBackFilePathKey(): String = filePath.MASKED_AADHAR_BACK
        fun maskedAadhaarFrontFilePathKey(): String = filePath.MASKED_AADHAR_FRONT
        fun panFilePathKey(): String = filePath.PAN
    }
    /**
     * aadhaarOcrType gives AADHAR_FRONT, the same as OcrType.aadharFront; crnOcrType gives CRN,
     * which appears only here.
     */
    object ocrTypes {
        fun aadhaarOcrType(): String = "AADHAR_FRONT"
        fun crnOcrType(): String = "CRN"
        fun dlOcrType(): String = "DL"
        fun panOcrType(): String = "PAN"
    }
    object ovdTypeValues {
        fun aadharOvdType(): String = "1"
        fun dlOvdType(): String = "2"
    }
    /**
     * getAadhaarAltType gives "3", which differs from both codes above, so a check for "1" does
     * not match it.
     */
    object ovdTypes {
        const val aadhaarType = "1"
        const val drivingLicenceType = "2"
        fun getAadhaarAltType(): String = "3"
        fun getAadhaarType(): String = "1"
        fun getDrivingLicenceType(): String = "2"
    }
    /**
     * The const and the function both hold resp_pan, like responses below.
     */
    object responseKeys {
        const val PAN = "resp_pan"
        fun panResponseKey(): String = "resp_pan"
    }
    object responses {
        const val PAN = "resp_pan"
        fun getPanKey(): String = "resp_pan"
        fun panResponseKey(): String = "resp_pan"
    }
}
