/*
 * Gson-mapped record of one contact's name, phone, email, postal address and tax identifiers, with
 * its creation and update timestamps kept as raw strings. All fields are vars, so a parsed
 * instance can be edited in place.
 */
package com.selviLix.android.data

import com.google.gson.annotations.SerializedName

/**
 * panNo, gstin and aadharNo are the only fields typed as nullable.
 */
data class ContactInfoInternal(

	@field:SerializedName("city")
	var city: String,

	@field:SerializedName("name")
	var name: String,

	@field:SerializedName("updatedAt")
	var updatedAt: String,

	@field:SerializedName("email")
	var email: String,

	@field:SerializedName("state")
	var state: String,

	@field:SerializedName("address2")
	var address2: String,

	@field:SerializedName("id")
	var id: String,

	@field:SerializedName("address1")
	var address1: String,

	@field:SerializedName("createdAt")
	var createdAt: String,

	@field:SerializedName("panNo")
	var panNo: String?,

	@field:SerializedName("gstin")
	var gstin: String?,

	@field:SerializedName("aadharNo")
	var aadharNo: String?,

	@field:SerializedName("pincode")
	var pincode: String,

	@field:SerializedName("phone")
	var phone: String
)
