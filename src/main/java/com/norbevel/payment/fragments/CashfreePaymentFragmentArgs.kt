/*
 * Carries the eight string arguments of a payment screen between navigation destinations and
 * converts them to and from a Bundle or a SavedStateHandle. Each value is stored under a key
 * spelled exactly like its property, and the readers look up those same literal keys. All eight
 * keys must be present when reading. The values of bill, billReqData and quickPayBillData may be
 * null, while order, biller, orderAmount, mobile and userId must hold non-null strings or reading
 * throws IllegalArgumentException.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Because this is a data class, equality and hashCode cover all eight values, so two argument sets
 * match only when every string, including the nullable ones, matches.
 */
data class CashfreePaymentFragmentArgs(
        val order: String,
        val biller: String,
        val bill: String?,
        val orderAmount: String,
        val billReqData: String?,
        val quickPayBillData: String?,
        val mobile: String,
        val userId: String
) : NavArgs {
    /**
     * Writes every property, null or not, so the nullable keys are still present in the Bundle;
     * fromBundle requires their presence, which lets fromBundle(args.toBundle()) rebuild an equal
     * object.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("order", this.order)
        result.putString("biller", this.biller)
        result.putString("bill", this.bill)
        result.putString("orderAmount", this.orderAmount)
        result.putString("billReqData", this.billReqData)
        result.putString("quickPayBillData", this.quickPayBillData)
        result.putString("mobile", this.mobile)
        result.putString("userId", this.userId)
        return result
    }

    /**
     * Mirrors toBundle: setting a null value still records the key, so contains() is true for it
     * and fromSavedStateHandle accepts the handle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("order", this.order)
        result.set("biller", this.biller)
        result.set("bill", this.bill)
        result.set("orderAmount", this.orderAmount)
        result.set("billReqData", this.billReqData)
        result.set("quickPayBillData", this.quickPayBillData)
        result.set("mobile", this.mobile)
        result.set("userId", this.userId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CashfreePaymentFragmentArgs {
            // Sets the Bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = CashfreePaymentFragmentArgs::class.java.classLoader
            // Each non-null argument is checked in two steps: a missing key throws, and a key
            // present with a null value throws with a different message, so the two cases can be
            // told apart.
            val __order : String?
            if (bundle.containsKey("order")) {
                __order = bundle.getString("order")
                if (__order == null) {
                    throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
            }
            val __biller : String?
            if (bundle.containsKey("biller")) {
                __biller = bundle.getString("biller")
                if (__biller == null) {
                    throw IllegalArgumentException("Argument \"biller\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"biller\" is missing and does not have an android:defaultValue")
            }
            // bill may hold null but its key is still required: a Bundle mapping "bill" to null
            // yields bill = null, while a Bundle without "bill" throws.
            val __bill : String?
            if (bundle.containsKey("bill")) {
                __bill = bundle.getString("bill")
            } else {
                throw IllegalArgumentException("Required argument \"bill\" is missing and does not have an android:defaultValue")
            }
            val __orderAmount : String?
            if (bundle.containsKey("orderAmount")) {
                __orderAmount = bundle.getString("orderAmount")
                if (__orderAmount == null) {
                    throw IllegalArgumentException("Argument \"orderAmount\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderAmount\" is missing and does not have an android:defaultValue")
            }
            // Like bill, billReqData and quickPayBillData accept a stored null but not a missing
            // key.
            val __billReqData : String?
            if (bundle.containsKey("billReqData")) {
                __billReqData = bundle.getString("billReqData")
            } else {
                throw IllegalArgumentException("Required argument \"billReqData\" is missing and does not have an android:defaultValue")
            }
            val __quickPayBillData : String?
            if (bundle.containsKey("quickPayBillData")) {
                __quickPayBillData = bundle.getString("quickPayBillData")
            } else {
                throw IllegalArgumentException("Required argument \"quickPayBillData\" is missing and does not have an android:defaultValue")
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
            val __userId : String?
            if (bundle.containsKey("userId")) {
                __userId = bundle.getString("userId")
                if (__userId == null) {
                    throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            // All parameters are Strings, so the compiler cannot catch a swapped position here;
            // the order must follow the constructor exactly.
            return CashfreePaymentFragmentArgs(__order, __biller, __bill, __orderAmount, __billReqData, __quickPayBillData, __mobile, __userId)
        }

        /**
         * Applies the same presence and null rules as fromBundle to a SavedStateHandle; only the
         * wording of the null-value messages differs, which has no trailing period.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CashfreePaymentFragmentArgs {
            val __order : String?
            if (savedStateHandle.contains("order")) {
                __order = savedStateHandle["order"]
                if (__order == null) {
                    throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
            }
            val __biller : String?
            if (savedStateHandle.contains("biller")) {
                __biller = savedStateHandle["biller"]
                if (__biller == null) {
                    throw IllegalArgumentException("Argument \"biller\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"biller\" is missing and does not have an android:defaultValue")
            }
            // bill is read without a null check, so a stored null passes through as a null
            // property.
            val __bill : String?
            if (savedStateHandle.contains("bill")) {
                __bill = savedStateHandle["bill"]
            } else {
                throw IllegalArgumentException("Required argument \"bill\" is missing and does not have an android:defaultValue")
            }
            val __orderAmount : String?
            if (savedStateHandle.contains("orderAmount")) {
                __orderAmount = savedStateHandle["orderAmount"]
                if (__orderAmount == null) {
                    throw IllegalArgumentException("Argument \"orderAmount\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderAmount\" is missing and does not have an android:defaultValue")
            }
            val __billReqData : String?
            if (savedStateHandle.contains("billReqData")) {
                __billReqData = savedStateHandle["billReqData"]
            } else {
                throw IllegalArgumentException("Required argument \"billReqData\" is missing and does not have an android:defaultValue")
            }
            val __quickPayBillData : String?
            if (savedStateHandle.contains("quickPayBillData")) {
                __quickPayBillData = savedStateHandle["quickPayBillData"]
            } else {
                throw IllegalArgumentException("Required argument \"quickPayBillData\" is missing and does not have an android:defaultValue")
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
            val __userId : String?
            if (savedStateHandle.contains("userId")) {
                __userId = savedStateHandle["userId"]
                if (__userId == null) {
                    throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            // Uses the same positional order as fromBundle, so a handle built by
            // toSavedStateHandle rebuilds an equal object.
            return CashfreePaymentFragmentArgs(__order, __biller, __bill, __orderAmount, __billReqData, __quickPayBillData, __mobile, __userId)
        }
    }
}
