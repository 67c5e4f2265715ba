/*
 * Models the reply to sending a customer OTP: a status plus Data holding request ids and a session
 * token.
 */
package com.android.verismart_kotak.models.kotak

data class CustomerSendOtpObject(
    var data: Data,
    var status: String
) {
    data class Data(
        var ORGREQID: String,
        var REQID: String,
        var RESDTSTAMP: String,
        var RESPONSECODE: String,
        var STATUS: String,
        var SessionToken: String
    )
}
