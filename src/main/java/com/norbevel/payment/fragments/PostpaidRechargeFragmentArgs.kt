/*
 * Holds the six navigation arguments of PostpaidRechargeFragment and converts them to and from a
 * Bundle and a SavedStateHandle under the same keys. category, mobile, deviceInfo and userId are
 * required non-null strings; fwdBillerId and fwdVehicleNumber are optional and default to null.
 * The fragment reads them lazily through navArgs, which builds them from its arguments with
 * fromBundle, then passes them to its view model and to outgoing navigation actions.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * deviceInfo is kept as JSON text: the fragment decodes it into DeviceInfoData and also forwards
 * the raw string unchanged to later screens.
 */
data class PostpaidRechargeFragmentArgs(
    val category: String,
    val mobile: String,
    val deviceInfo: String,
    val userId: String,
    val fwdBillerId: String? = null,
    val fwdVehicleNumber: String? = null
) : NavArgs {
    /**
     * Writes every key, including the two optional ones even when they are null, so fromBundle on
     * the result finds each key and rebuilds an equal object.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("category", this.category)
        result.putString("mobile", this.mobile)
        result.putString("deviceInfo", this.deviceInfo)
        result.putString("userId", this.userId)
        result.putString("fwdBillerId", this.fwdBillerId)
        result.putString("fwdVehicleNumber", this.fwdVehicleNumber)
        return result
    }

    /**
     * Uses the same keys as toBundle, so a handle built here can be read by fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("category", this.category)
        result.set("mobile", this.mobile)
        result.set("deviceInfo", this.deviceInfo)
        result.set("userId", this.userId)
        result.set("fwdBillerId", this.fwdBillerId)
        result.set("fwdVehicleNumber", this.fwdVehicleNumber)
        return result
    }

    companion object {
        /**
         * Checks the required keys in the order category, mobile, deviceInfo, userId and throws
         * IllegalArgumentException for the first one that is missing or null. The message says
         * which of the two happened; for example, a bundle holding only category and mobile fails
         * on deviceInfo as missing.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostpaidRechargeFragmentArgs {
            // The class loader is set before the first read of the bundle.
            bundle.classLoader = PostpaidRechargeFragmentArgs::class.java.classLoader
            if (bundle.containsKey("category")) {
                val category: String? = bundle.getString("category")
                if (category != null) {
                    if (bundle.containsKey("mobile")) {
                        val mobile: String? = bundle.getString("mobile")
                        if (mobile != null) {
                            if (bundle.containsKey("deviceInfo")) {
                                val deviceInfo: String? = bundle.getString("deviceInfo")
                                if (deviceInfo != null) {
                                    if (bundle.containsKey("userId")) {
                                        val userId: String? = bundle.getString("userId")
                                        if (userId != null) {
                                            // For an optional key, absence and a stored null are
                                            // treated alike: both yield null.
                                            val fwdBillerId =
                                                if (bundle.containsKey("fwdBillerId")) bundle.getString(
                                                    "fwdBillerId"
                                                ) else null
                                            val fwdVehicleNumber =
                                                if (bundle.containsKey("fwdVehicleNumber")) bundle.getString(
                                                    "fwdVehicleNumber"
                                                ) else null
                                            return PostpaidRechargeFragmentArgs(
                                                category = category,
                                                mobile = mobile,
                                                deviceInfo = deviceInfo,
                                                userId = userId,
                                                fwdBillerId = fwdBillerId,
                                                fwdVehicleNumber = fwdVehicleNumber
                                            )
                                        } else {
                                            // A key that is present but holds null gets this
                                            // message; a key that is absent gets the "missing"
                                            // message in the outer else.
                                            throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
                                        }
                                    } else {
                                        throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
                                    }
                                } else {
                                    throw IllegalArgumentException("Argument \"deviceInfo\" is marked as non-null but was passed a null value.")
                                }
                            } else {
                                throw IllegalArgumentException("Required argument \"deviceInfo\" is missing and does not have an android:defaultValue")
                            }
                        } else {
                            throw IllegalArgumentException("Argument \"mobile\" is marked as non-null but was passed a null value.")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue")
                    }
                } else {
                    throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            }
        }

        /**
         * Mirrors fromBundle over a SavedStateHandle, with identical keys, order and null rules;
         * only the null-value messages lack the trailing period.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PostpaidRechargeFragmentArgs {
            if (savedStateHandle.contains("category")) {
                val category: String? = savedStateHandle["category"]
                if (category != null) {
                    if (savedStateHandle.contains("mobile")) {
                        val mobile: String? = savedStateHandle["mobile"]
                        if (mobile != null) {
                            if (savedStateHandle.contains("deviceInfo")) {
                                val deviceInfo: String? = savedStateHandle["deviceInfo"]
                                if (deviceInfo != null) {
                                    if (savedStateHandle.contains("userId")) {
                                        val userId: String? = savedStateHandle["userId"]
                                        if (userId != null) {
                                            // As in fromBundle, an absent optional key and a
                                            // stored null both give null.
                                            val fwdBillerId: String? = if (savedStateHandle.contains("fwdBillerId")) savedStateHandle["fwdBillerId"] else null
                                            val fwdVehicleNumber: String? = if (savedStateHandle.contains("fwdVehicleNumber")) savedStateHandle["fwdVehicleNumber"] else null
                                            return PostpaidRechargeFragmentArgs(
                                                category = category,
                                                mobile = mobile,
                                                deviceInfo = deviceInfo,
                                                userId = userId,
                                                fwdBillerId = fwdBillerId,
                                                fwdVehicleNumber = fwdVehicleNumber
                                            )
                                        } else {
                                            throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value")
                                        }
                                    } else {
                                        throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
                                    }
                                } else {
                                    throw IllegalArgumentException("Argument \"deviceInfo\" is marked as non-null but was passed a null value")
                                }
                            } else {
                                throw IllegalArgumentException("Required argument \"deviceInfo\" is missing and does not have an android:defaultValue")
                            }
                        } else {
                            throw IllegalArgumentException("Argument \"mobile\" is marked as non-null but was passed a null value")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue")
                    }
                } else {
                    throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value")
                }
            } else {
                // Reached first when category is absent, before any other key is looked at.
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
