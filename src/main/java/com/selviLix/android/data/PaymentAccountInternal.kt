/*
 * Holds one payment account as Gson reads it from JSON. Each property is bound to its JSON key by
 * @SerializedName, so a property name can differ from its key.
 */
package com.selviLix.android.data

import com.google.gson.annotations.SerializedName

/**
 * Stage, status, type and both timestamps stay raw strings and are not parsed. Only address, bank
 * details and contact info are nullable, and the last two default to null when built in code. The
 * bankDetails and contactInfo keys fill the properties ending in Internal.
 */
data class PaymentAccountInternal(  @SerializedName("stage")
                                    var stage: String,
                                    @SerializedName("name")
                                    var name: String,
                                    @SerializedName("updatedAt")
                                    var updatedAt: String,
                                    @SerializedName("vendorId")
                                    var vendorId: String,
                                    @SerializedName("service")
                                    var service: String,
                                    @SerializedName("id")
                                    var id: String,
                                    @SerializedName("status")
                                    var status: String,
                                    @SerializedName("createdAt")
                                    var createdAt: String,
                                    @SerializedName("address")
                                    var address: String?,
                                    @SerializedName("type")
                                    var type: String,
                                    @SerializedName("bankDetails")
                                    var bankDetailsInternal: BankDetailsInternal? = null,
                                    @SerializedName("contactInfo")
                                    val contactInfoInternal: ContactInfoInternal? = null)
