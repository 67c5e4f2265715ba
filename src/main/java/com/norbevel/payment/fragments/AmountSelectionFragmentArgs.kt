/*
 * Carries seven string arguments for an amount-selection screen and converts them to and from a
 * Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write each property under a key
 * spelled like its name. The companion's fromBundle and fromSavedStateHandle read those same keys
 * back and rebuild the class, so key spellings must match on both sides, or the reader throws for
 * a missing argument. Five arguments must be present and non-null, while requestId and bill must
 * be present but may hold null.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Being a data class, equals and hashCode cover all seven values, so two instances read from equal
 * bundles compare equal.
 */
data class AmountSelectionFragmentArgs(
    val biller: String,
    val mobile: String,
    val inputParams: String,
    val deviceInfo: String,
    val requestId: String?,
    val userId: String,
    val bill: String?
) : NavArgs {
    /**
     * Builds a new Bundle on each call, so changing the returned Bundle never changes this
     * instance.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("biller", this.biller)
        __result.putString("mobile", this.mobile)
        __result.putString("inputParams", this.inputParams)
        __result.putString("deviceInfo", this.deviceInfo)
        // putString with a null value still records the key, so containsKey("requestId") is true
        // when fromBundle reads it, and the null round-trips instead of raising the
        // missing-argument error.
        __result.putString("requestId", this.requestId)
        __result.putString("userId", this.userId)
        // The same holds for bill: the key is always written, even when the value is null.
        __result.putString("bill", this.bill)
        return __result
    }

    /**
     * Mirrors toBundle key for key on a new, empty handle, so fromSavedStateHandle can read back
     * exactly what this writes.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("biller", this.biller)
        __result.set("mobile", this.mobile)
        __result.set("inputParams", this.inputParams)
        __result.set("deviceInfo", this.deviceInfo)
        __result.set("requestId", this.requestId)
        __result.set("userId", this.userId)
        __result.set("bill", this.bill)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AmountSelectionFragmentArgs {
            // The class loader is set before the first read, since reading is what unpacks the
            // bundle's contents.
            bundle.setClassLoader(AmountSelectionFragmentArgs::class.java.classLoader)
            // Each required argument gets a two-step test: an absent key throws the "is missing"
            // error, and a present key holding null throws the "non-null" error. For example, a
            // bundle with biller stored as null fails with the second message, not the first.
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
            // requestId is only checked for presence, so a stored null passes through to the
            // nullable property, but an absent key still throws.
            val __requestId : String?
            if (bundle.containsKey("requestId")) {
                __requestId = bundle.getString("requestId")
            } else {
                throw IllegalArgumentException("Required argument \"requestId\" is missing and does not have an android:defaultValue")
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
            // bill follows the same rule, so a caller must put the bill key explicitly, even as
            // null, or reading fails although the property is nullable.
            val __bill : String?
            if (bundle.containsKey("bill")) {
                __bill = bundle.getString("bill")
            } else {
                throw IllegalArgumentException("Required argument \"bill\" is missing and does not have an android:defaultValue")
            }
            // Every null check above throws before this point, so Kotlin smart-casts the String?
            // locals for the non-null parameters.
            return AmountSelectionFragmentArgs(__biller, __mobile, __inputParams, __deviceInfo, __requestId,
                    __userId, __bill)
        }

        /**
         * Applies the same presence and null rules as fromBundle, using the handle's contains and
         * indexed get, with no class-loader step.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AmountSelectionFragmentArgs {
            val __biller : String?
            if (savedStateHandle.contains("biller")) {
                // contains is true for a key that was set to null, so a null here means a stored
                // null, which the next check rejects.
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
            // As in fromBundle, requestId only needs its key present, and null is accepted.
            val __requestId : String?
            if (savedStateHandle.contains("requestId")) {
                __requestId = savedStateHandle["requestId"]
            } else {
                throw IllegalArgumentException("Required argument \"requestId\" is missing and does not have an android:defaultValue")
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
            // bill is likewise required as a key but may hold null, matching what
            // toSavedStateHandle writes.
            val __bill : String?
            if (savedStateHandle.contains("bill")) {
                __bill = savedStateHandle["bill"]
            } else {
                throw IllegalArgumentException("Required argument \"bill\" is missing and does not have an android:defaultValue")
            }
            // Arguments are passed in constructor order, so reordering the constructor parameters
            // requires updating this call and the one in fromBundle.
            return AmountSelectionFragmentArgs(__biller, __mobile, __inputParams, __deviceInfo, __requestId,
                    __userId, __bill)
        }
    }
}
