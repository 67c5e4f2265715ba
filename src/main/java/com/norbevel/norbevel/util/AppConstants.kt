/*
 * Holds constants the app reads from many places: the base address of each backend, browser pages,
 * contact details, partner ids, food order types, reward points and Android request codes.
 */
package com.norbevel.norbevel.util

import android.Manifest

/**
 * Hosts, keys and request codes the app shares. The hosts are the app's own example hosts; the
 * ids and tokens are plain placeholders of the same kind the servers check.
 */
object AppConstants {
    const val BASE_URL = "https://api.norbevel.example/"
    /**
     * AppUtil.logToSever sends its remote logs to this host.
     */
    const val PROD_BASE_URL = "https://prod.norbevel.example/"
    const val VRD_BASE_URL = "https://vrd.norbevel.example/"
    const val KOTAK_BASE_URL = "https://kotak.norbevel.example/"
    const val PAYMENT_BASE_URL = "https://payment.norbevel.example/"
    const val AUTO_LOAN_BASE_URL = "https://autoloan.norbevel.example/"
    const val IDFC_BASE_URL = "https://idfc.norbevel.example/"
    /**
     * Retrofit requires base URLs to end with a slash. Here the slash also keeps the uat segment
     * in every resolved path.
     */
    const val IDFC_TEST_BASE_URL = "https://idfc.norbevel.example/uat/"

    // Pages opened in the browser
    const val AUTOMOVILL_URL = "https://prod.norbevel.example/automovill?token="
    const val IDFC_KYC_INFO_URL = "https://idfc.norbevel.example/kyc-info"
    const val INDUS_KYC_INFO_URL = "https://prod.norbevel.example/indus/kyc-info"
    const val ZOKO_CUSTOMER_SUPPORT = "https://api.norbevel.example/support/chat"

    // Support contacts
    const val CUSTOMER_SPPORT = "18001000100"
    const val COMMON_EMAIL_ID = "accounts@norbevel.example"

    // IDFC: entity/POS ids and the secure tokens that prefix the SHA-256 checksums
    const val IDFC_RECHARGE_ENTITY_ID = "NORBEVEL01"
    const val IDFC_RECHARGE_SECURE_TOKEN = "norbevel-idfc-secure-token"
    const val IDFC_PAYMENT_ENTITY_ID = "HDPAY0001"
    const val IDFC_PAYMENT_POS_ID = "HDPOS0001"
    const val IDFC_PAYMENT_SECURE_TOKEN = "payment-secure-token"

    // Issuer bank ids (NPCI bank ids) sent with the vehicle validation
    const val IDFC_BANK_ID = "607153"
    const val INDUS_BANK_ID = "607189"
    const val IDBI_BANK_ID = "607095"

    /** statusCode of an IndusInd answer that succeeded */
    const val INDUS_API_SUCCESS_CODE = "00"

    // Food order types
    const val REGULAR_FOOD_ORDER = "REGULAR"
    const val QUICK_FOOD_ORDER = "QUICK"
    const val QR_FOOD_ORDER = "QR"

    // Delite points earned per action
    const val DELITE_FACTOR_REVIEW = 10
    /**
     * A review earns twice the points of a check-in.
     */
    const val DELITE_FACTOR_CHECKIN = 5

    // Request codes for permissions and image pickers
    const val CAMERA_PERMISSION_CODE = 105
    /**
     * AppUtil.checkImagePermissions treats only these two codes as image permission requests. The
     * image codes below use different values, so the result of each request can be told apart.
     */
    const val GALLERY_PERMISSION_CODE = 106
    const val CAMERA_IMAGE_CODE = 201
    const val GALLERY_IMAGE_CODE = 202

    /**
     * Passed along with the permission codes above when asking for camera or gallery access.
     */
    val cameraPermissionArray = arrayOf(Manifest.permission.CAMERA)
    val galleryPermissionArray = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
}
