/*
 * Models a customer verification result as a status string paired with a nested Data record; both
 * are mutable and must be supplied at construction.
 */
package com.android.verismart_kotak.models.kotak

data class CustomerVerifyObject(
    var `data`: Data,
    var status: String
) {

    /**
     * All fields are non-null Strings, so dates and codes stay unparsed text.
     */
    data class Data(
        var CUSTDOB: String,
        var CUSTFIRSTNAME: String,

            var CUSTLASTNAME: String,
        var CUSTMIDDLENAME: String,
        var CUSTPAN: String,
        var CUSTSUBTYPE: String,
        var CUSTTYPE: String,
        var FKYCSTS: String,
        var ORGREQID: String,
        var PendingRequestStatus: String,
        var REQID: String,
        var RESDTSTAMP: String,
        var RESPONSECODE: String,
        var STATUS: String,
        var SessionToken: String
    )
}
