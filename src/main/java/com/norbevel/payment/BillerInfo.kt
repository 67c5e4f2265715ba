/*
 * Holds one biller's record as an immutable value that can be read by Gson, which takes its keys
 * from each SerializedName annotation, or by kotlinx.serialization, which uses the property names.
 */
package com.norbevel.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Each SerializedName key equals its property name, so both libraries map the same JSON fields.
 * Values such as timeout and supportDeemed are kept as raw strings, so callers must parse them
 * themselves.
 */
@Serializable
data class BillerInfo(
	@SerializedName("id")
	val id: String,
	@SerializedName("name")
	val name: String,
	@SerializedName("category")
	val category: String,
	@SerializedName("adhoc")
	val adhoc: String,
	@SerializedName("coverage")
	val coverage: String,
	@SerializedName("fetchRequirement")
	val fetchRequirement: String,
	@SerializedName("paymentModes")
	val paymentModes: String,
	@SerializedName("paymentExactness")
	val paymentExactness: String,
	@SerializedName("supportBillValidation")
	val supportBillValidation: String,
	@SerializedName("supportPendingStatus")
	val supportPendingStatus: String,
	@SerializedName("supportDeemed")
	val supportDeemed: String,
	@SerializedName("timeout")
	val timeout: String,
	@SerializedName("inputParams")
	val inputParams: InputParamData,
	@SerializedName("paymentChannels")
	val paymentChannels: BillerInfoPaymentChannelHeader,
	@SerializedName("ccf")
	val ccf: String,

	)
