/*
 * Describes one customer record, with its name, birth date and status fields held as Strings.
 */
package com.android.verismart_kotak.models.kotak

/**
 * Subclasses GenericResponse, so it also carries whatever that base class declares.
 */
data class Customer(
    val REQID: String,
    val ORGREQID: String,
    val CUSTTYPE: String,
    val CUSTSUBTYPE: String,
    val CUSTFIRSTNAME: String,
    val CUSTMIDDLENAME: String,
    val CUSTLASTNAME: String,
    val CUSTPAN: String,
    val CUSTDOB: String,
    val KYCSTS: String,
    val Pending_Request_Status: String

) : GenericResponse() {
}
