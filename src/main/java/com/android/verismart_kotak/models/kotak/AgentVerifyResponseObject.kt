/*
 * Models an agent verification reply: a status string wrapping a nested Data record.
 */
package com.android.verismart_kotak.models.kotak

data class AgentVerifyResponseObject(
    var data: Data,
    var status: String
) {
    /**
     * Every field is a non-null String, including the quota and timestamp.
     */
    data class Data(
        var AGENTNAME: String,
        var Agentquota: String,
        var REQID: String,
        var RESDTSTAMP: String,
        var RESPONSECODE: String,
        var STATUS: String,
        var SessionToken: String
    )
}
