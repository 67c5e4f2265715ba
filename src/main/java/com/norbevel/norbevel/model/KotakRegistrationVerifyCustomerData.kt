/*
 * Carries one customer record of twelve string fields; CRN alone may be null, so callers must
 * check it before use.
 */
package com.norbevel.norbevel.model

data class KotakRegistrationVerifyCustomerData(
    val CRN: String?,
    val CUSTOMERSUBTYPE: String,
    val FIRSTNAME: String,
    val GIKYCSTS: String,
    val LASTNAME: String,
    val MIDDLENAME: String,
    val ORGREQID: String,
    val REQID: String,
    val RESDTSTAMP: String,
    val RESPONSECODE: String,
    val STATUS: String,
    val TOKENNO: String
)
