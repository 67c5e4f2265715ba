/*
 * Carries seven string arguments for a navigation destination and converts them to and from a
 * Bundle or a SavedStateHandle. The two writers store each property under a key equal to its name,
 * and the two readers look up those same keys, so the key strings in all four methods must stay in
 * step. Both readers require every key to be present, and six of the values must also be non-null,
 * while requestId may hold null. Because the class is a data class, fromBundle(args.toBundle())
 * yields an object equal to args.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Implementing NavArgs lets the navigation library hand these values to the destination, and
 * equals, hashCode and copy cover all seven properties.
 */
data class QuickPayBillFragmentArgs(
  val biller: String,
  val mobile: String,
  val inputParams: String,
  val amount: String,
  val deviceInfo: String,
  val requestId: String?,
  val userId: String
) : NavArgs {
  /**
   * Writes every property under its own name, and these keys are the ones fromBundle looks up, so
   * renaming a key on only one side makes fromBundle throw for a missing argument.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("biller", this.biller)
    result.putString("mobile", this.mobile)
    result.putString("inputParams", this.inputParams)
    result.putString("amount", this.amount)
    result.putString("deviceInfo", this.deviceInfo)
    // A null requestId is still stored as a key with a null value, so fromBundle finds the key and
    // accepts the null instead of reporting it missing.
    result.putString("requestId", this.requestId)
    result.putString("userId", this.userId)
    return result
  }

  /**
   * Mirrors toBundle with the same seven keys; the result is meant for fromSavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("biller", this.biller)
    result.set("mobile", this.mobile)
    result.set("inputParams", this.inputParams)
    result.set("amount", this.amount)
    result.set("deviceInfo", this.deviceInfo)
    // Setting a null value still records the key, so contains("requestId") is true afterwards and
    // the reader passes.
    result.set("requestId", this.requestId)
    result.set("userId", this.userId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): QuickPayBillFragmentArgs {
      // Sets the loader the bundle uses if it must unparcel its contents, and does so before any
      // key is read.
      bundle.classLoader = QuickPayBillFragmentArgs::class.java.classLoader
      // Each argument gets two checks, in declaration order: a missing key throws, and a present
      // key holding null throws. For example, a bundle lacking both mobile and userId is reported
      // as missing mobile, because mobile is checked first.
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
      val __amount : String?
      if (bundle.containsKey("amount")) {
        __amount = bundle.getString("amount")
        if (__amount == null) {
          throw IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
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
      // Unlike the others, requestId only needs its key to be present, since the property is
      // String?. A mapping of requestId to null passes, but a bundle without that key throws.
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
      // The null checks above smart-cast six of the locals to String, so they fit the non-null
      // constructor parameters, and requestId goes in as it is.
      return QuickPayBillFragmentArgs(__biller, __mobile, __inputParams, __amount, __deviceInfo,
          __requestId, __userId)
    }

    /**
     * Follows the same order and rules as fromBundle but reads from the handle, so it needs no
     * class loader step; its null messages end without a period, unlike those in fromBundle.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): QuickPayBillFragmentArgs {
      val __biller : String?
      if (savedStateHandle.contains("biller")) {
        // The untyped get is cast to String? on assignment, so a non-string value stored under
        // this key fails with a ClassCastException, not with the IllegalArgumentException below.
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
      val __amount : String?
      if (savedStateHandle.contains("amount")) {
        __amount = savedStateHandle["amount"]
        if (__amount == null) {
          throw IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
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
      // As in fromBundle, requestId may be null but its key must exist.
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
      return QuickPayBillFragmentArgs(__biller, __mobile, __inputParams, __amount, __deviceInfo,
          __requestId, __userId)
    }
  }
}
