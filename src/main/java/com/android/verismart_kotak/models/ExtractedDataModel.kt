/*
 * Holds values extracted from a document as nullable strings that stay null until set.
 */
package com.android.verismart_kotak.models

import com.google.gson.annotations.SerializedName

class ExtractedDataModel {

    var ifscCode:String? = null
    var accountNumber: String? = null
    /**
     * With Gson, this field maps to the JSON key "name"; the other fields use their property names
     * as keys by default.
     */
    @SerializedName("name")
    var name: String? = null
    var fileName: String? = null
    var date: String? = null
    var number: String? = null
    var vehicleNumber: String? = null
    var amount: String? = null
    var personal: String? = null
    var actionDate: String? = null
    var docType: String? = null
    var biller: String? = null
}
