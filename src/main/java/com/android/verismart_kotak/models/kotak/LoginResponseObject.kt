/*
 * Models a login reply as a status string plus one nested Data record of agent, session and
 * response fields.
 */
package com.android.verismart_kotak.models.kotak

data class LoginResponseObject (
    var data: Data,
    var status: String
){
    /**
     * Fields typed Any accept any non-null value, so code reading them must cast before typed use.
     */
    data class Data (
        var AGENTID: Any,
        var AGENTNAME: String,
        var Agentquota: Any,
        var AppCode: Any,
        var CPID: Any,
        var MPIN: Any,
        var Mobilenumber: Any,
        var PWD: Any,
        var REQID: String,
        var RESDTSTAMP: String,
        var RESPONSECODE: String,
        var STATUS: String,
        var SessionToken: String
    )
}
