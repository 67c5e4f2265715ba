/*
 * Carries a response's code, message and status as three mutable, non-null Strings.
 */
package com.android.verismart_kotak.models

data class ResponseStatus(
    var code: String,
    var message: String,
    var status: String
)
