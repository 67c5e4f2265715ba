/*
 * Immutable login reply holding response code, status, session token, agent name, quota and
 * request ID.
 */
package com.android.verismart_kotak.models.kotak

data class LoginResponse(val RESPONSECODE:String,
                         val STATUS:String,
                         val SessionToken:String,
                         val AGENTNAME:String,
                         val Agentquota: String,
                         val REQID:String)
