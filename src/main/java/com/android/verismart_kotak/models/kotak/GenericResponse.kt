/*
 * Open base type holding a response code, status and session token.
 */
package com.android.verismart_kotak.models.kotak

open class GenericResponse {
    val RESPONSECODE:String = ""
    val STATUS:String = ""
    val SessionToken:String = ""
}
