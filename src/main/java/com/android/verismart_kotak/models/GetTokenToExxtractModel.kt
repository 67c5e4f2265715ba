/*
 * Holds token and expiry values as nullable strings, null until assigned.
 */
package com.android.verismart_kotak.models

class GetTokenToExxtractModel {
    var createTime: String? = null
    var access_token: String? = null
    var refreshExpiry: String? = null
    var token: String? = null
    var expiry:String? = null
}
