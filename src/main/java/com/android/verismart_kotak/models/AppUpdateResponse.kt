/*
 * Parsed version reply; data defaults to an empty AppUpdateModel rather than null.
 */
package com.android.verismart_kotak.models

/** The version service's reply: a status ("success") and the update/service-down data. */
class AppUpdateResponse {
    val status: String? = null
    val data: AppUpdateModel = AppUpdateModel()
}
