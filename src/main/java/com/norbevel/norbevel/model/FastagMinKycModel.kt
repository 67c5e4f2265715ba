/*
 * Bundles a request's identity, contact and consent strings, an Int entityId and a nested
 * FastagMinAddressModel into one immutable data class.
 */
package com.norbevel.norbevel.model

/**
 * All eighteen properties are non-null with no defaults, so every one must be supplied.
 */
data class FastagMinKycModel(
        val chkSm : String,
        val requestId : String,
        val action : String,
        val createUser : String,
        val entityId : Int,
        val customerType : String,
        val firstName : String,
        val middleName : String,
        val lastName : String,
        val gender : String,
        val dob : String,
        val gstNo : String,
        val uId : String,
        val mobileNo : String,
        val phoneNo : String,
        val emailId : String,
        val usrConsent : String,
        val addressDetail: FastagMinAddressModel
        )
