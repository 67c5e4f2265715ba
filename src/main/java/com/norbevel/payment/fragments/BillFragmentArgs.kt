/*
 * Carries eight string arguments for a bill screen between navigation destinations, converting
 * them to and from a Bundle and a SavedStateHandle under fixed keys. The two writers store every
 * property under a key spelled exactly like the property name, and the two companion readers look
 * up those same keys to rebuild the object. Every reader demands that all eight keys be present;
 * seven must also hold non-null values, while amount may be null as long as its key exists. A
 * round trip through either container therefore gives back an instance equal to the original,
 * since the data class compares property values.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Only amount is nullable; the other seven non-null types are what the readers' null checks
 * enforce before they call this constructor.
 */
data class BillFragmentArgs(
    val biller: String,
    val mobile: String,
    val requestId: String,
    val bill: String,
    val inputParams: String,
    val deviceInfo: String,
    val userId: String,
    val amount: String?
) : NavArgs {
    /**
     * The keys written here must match the ones fromBundle reads; renaming a key on one side only
     * makes fromBundle throw its missing-argument error for that property.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("biller", this.biller)
        result.putString("mobile", this.mobile)
        result.putString("requestId", this.requestId)
        result.putString("bill", this.bill)
        result.putString("inputParams", this.inputParams)
        result.putString("deviceInfo", this.deviceInfo)
        result.putString("userId", this.userId)
        // A null amount is still stored under its key, so fromBundle's containsKey check passes
        // and it reads amount back as null instead of throwing.
        result.putString("amount", this.amount)
        return result
    }

    /**
     * Builds a fresh handle with the same eight keys as toBundle, for code that reads arguments
     * through a SavedStateHandle instead of a Bundle; fromSavedStateHandle reverses it.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("biller", this.biller)
        result.set("mobile", this.mobile)
        result.set("requestId", this.requestId)
        result.set("bill", this.bill)
        result.set("inputParams", this.inputParams)
        result.set("deviceInfo", this.deviceInfo)
        result.set("userId", this.userId)
        // As in toBundle, setting a null amount still creates the key, which is what lets
        // contains("amount") succeed in fromSavedStateHandle.
        result.set("amount", this.amount)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BillFragmentArgs {
            // The class loader is set before the first read so that any unparcelling the bundle
            // does uses the loader that loaded this class.
            bundle.classLoader = BillFragmentArgs::class.java.classLoader
            // Each required key gets two checks: an absent key throws the missing-argument
            // message, and a present key whose value getString returns as null throws the non-null
            // message. Because getString returns null when the stored value is not a String, a
            // biller stored as an Int also ends in the non-null message.
            val __biller : String?
            if (bundle.containsKey("biller")) {
                __biller = bundle.getString("biller")
                if (__biller == null) {
                    throw IllegalArgumentException("Argument \"biller\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"biller\" is missing and does not have an android:defaultValue")
            }
            val __mobile : String?
            if (bundle.containsKey("mobile")) {
                __mobile = bundle.getString("mobile")
                if (__mobile == null) {
                    throw IllegalArgumentException("Argument \"mobile\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue")
            }
            val __requestId : String?
            if (bundle.containsKey("requestId")) {
                __requestId = bundle.getString("requestId")
                if (__requestId == null) {
                    throw IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestId\" is missing and does not have an android:defaultValue")
            }
            val __bill : String?
            if (bundle.containsKey("bill")) {
                __bill = bundle.getString("bill")
                if (__bill == null) {
                    throw IllegalArgumentException("Argument \"bill\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bill\" is missing and does not have an android:defaultValue")
            }
            val __inputParams : String?
            if (bundle.containsKey("inputParams")) {
                __inputParams = bundle.getString("inputParams")
                if (__inputParams == null) {
                    throw IllegalArgumentException("Argument \"inputParams\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"inputParams\" is missing and does not have an android:defaultValue")
            }
            val __deviceInfo : String?
            if (bundle.containsKey("deviceInfo")) {
                __deviceInfo = bundle.getString("deviceInfo")
                if (__deviceInfo == null) {
                    throw IllegalArgumentException("Argument \"deviceInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"deviceInfo\" is missing and does not have an android:defaultValue")
            }
            val __userId : String?
            if (bundle.containsKey("userId")) {
                __userId = bundle.getString("userId")
                if (__userId == null) {
                    throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            // Unlike the seven keys above, amount gets no null check, so a present key with a null
            // value gives amount = null; the key itself is still required, and leaving it out
            // throws.
            val __amount : String?
            if (bundle.containsKey("amount")) {
                __amount = bundle.getString("amount")
            } else {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
            }
            // The throw branches above leave every local except __amount smart-cast to String,
            // which is why they can fill the non-null constructor parameters.
            return BillFragmentArgs(__biller, __mobile, __requestId, __bill, __inputParams, __deviceInfo, __userId, __amount)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BillFragmentArgs {
            val __biller : String?
            if (savedStateHandle.contains("biller")) {
                // Unlike Bundle.getString, this lookup does not turn a value of another type into
                // null, so a non-String stored under the key gets past the null check below.
                __biller = savedStateHandle["biller"]
                if (__biller == null) {
                    throw IllegalArgumentException("Argument \"biller\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"biller\" is missing and does not have an android:defaultValue")
            }
            val __mobile : String?
            if (savedStateHandle.contains("mobile")) {
                __mobile = savedStateHandle["mobile"]
                if (__mobile == null) {
                    throw IllegalArgumentException("Argument \"mobile\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue")
            }
            val __requestId : String?
            if (savedStateHandle.contains("requestId")) {
                __requestId = savedStateHandle["requestId"]
                if (__requestId == null) {
                    throw IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestId\" is missing and does not have an android:defaultValue")
            }
            val __bill : String?
            if (savedStateHandle.contains("bill")) {
                __bill = savedStateHandle["bill"]
                if (__bill == null) {
                    throw IllegalArgumentException("Argument \"bill\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bill\" is missing and does not have an android:defaultValue")
            }
            val __inputParams : String?
            if (savedStateHandle.contains("inputParams")) {
                __inputParams = savedStateHandle["inputParams"]
                if (__inputParams == null) {
                    throw IllegalArgumentException("Argument \"inputParams\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"inputParams\" is missing and does not have an android:defaultValue")
            }
            val __deviceInfo : String?
            if (savedStateHandle.contains("deviceInfo")) {
                __deviceInfo = savedStateHandle["deviceInfo"]
                if (__deviceInfo == null) {
                    throw IllegalArgumentException("Argument \"deviceInfo\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"deviceInfo\" is missing and does not have an android:defaultValue")
            }
            val __userId : String?
            if (savedStateHandle.contains("userId")) {
                __userId = savedStateHandle["userId"]
                if (__userId == null) {
                    throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            val __amount : String?
            if (savedStateHandle.contains("amount")) {
                // A stored null is accepted here as in fromBundle; only a missing amount key
                // throws.
                __amount = savedStateHandle["amount"]
            } else {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
            }
            // Reaching this line means every required key was present and non-null, so the
            // constructed instance equals the one whose toSavedStateHandle produced the handle.
            return BillFragmentArgs(__biller, __mobile, __requestId, __bill, __inputParams, __deviceInfo, __userId, __amount)
        }
    }
}
