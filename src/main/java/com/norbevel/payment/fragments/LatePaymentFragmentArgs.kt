/*
 * Holds seven required string arguments for LatePaymentFragment and converts them to and from a
 * Bundle or a SavedStateHandle, using each property name as its key. The to-methods write every
 * field, and the from-methods read them back in declaration order. A from-method throws
 * IllegalArgumentException on the first key that is absent or holds null, so a round trip through
 * either container gives an equal instance.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * As a data class, equality and copy cover all seven strings, and none of them may be null, so any
 * consumer can read every field without checking.
 */
public data class LatePaymentFragmentArgs(
  public val biller: String,
  public val mobile: String,
  public val inputParams: String,
  public val deviceInfo: String,
  public val requestId: String,
  public val userId: String,
  public val bill: String,
) : NavArgs {
  /**
   * Writes every property with putString under the same key fromBundle looks for, so
   * fromBundle(args.toBundle()) rebuilds an equal object; renaming a key here without changing
   * fromBundle makes that call throw.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("biller", this.biller)
    result.putString("mobile", this.mobile)
    result.putString("inputParams", this.inputParams)
    result.putString("deviceInfo", this.deviceInfo)
    result.putString("requestId", this.requestId)
    result.putString("userId", this.userId)
    result.putString("bill", this.bill)
    return result
  }

  /**
   * Mirrors toBundle for SavedStateHandle, using the keys fromSavedStateHandle checks; the result
   * always contains all seven keys with non-null values.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["biller"] = this.biller
    result["mobile"] = this.mobile
    result["inputParams"] = this.inputParams
    result["deviceInfo"] = this.deviceInfo
    result["requestId"] = this.requestId
    result["userId"] = this.userId
    result["bill"] = this.bill
    return result
  }

  public companion object {
    /**
     * Validates fields one at a time in declaration order and stops at the first failure, so a
     * Bundle lacking both "mobile" and "bill" reports only "mobile".
     */
    @JvmStatic
    public fun fromBundle(bundle: Bundle): LatePaymentFragmentArgs {
      // The loader is set before the first read, because a Bundle unpacks its contents lazily on
      // first access.
      bundle.setClassLoader(LatePaymentFragmentArgs::class.java.classLoader)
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
      val __requestId : String?
      if (bundle.containsKey("requestId")) {
        __requestId = bundle.getString("requestId")
        if (__requestId == null) {
          throw IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value.")
        }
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
      val __bill : String?
      if (bundle.containsKey("bill")) {
        __bill = bundle.getString("bill")
        if (__bill == null) {
          throw IllegalArgumentException("Argument \"bill\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bill\" is missing and does not have an android:defaultValue")
      }
      // Arguments are passed positionally in the constructor's declaration order, and all are
      // known to be non-null by this point.
      return LatePaymentFragmentArgs(__biller, __mobile, __inputParams, __deviceInfo, __requestId,
          __userId, __bill)
    }

    /**
     * Runs the same presence and null checks as fromBundle against a SavedStateHandle, which is
     * the form a ViewModel receives; only the wording of the null message differs, as it has no
     * trailing period.
     */
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        LatePaymentFragmentArgs {
      val __biller : String?
      if (savedStateHandle.contains("biller")) {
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
      val __requestId : String?
      if (savedStateHandle.contains("requestId")) {
        __requestId = savedStateHandle["requestId"]
        if (__requestId == null) {
          throw IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value")
        }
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
      val __bill : String?
      if (savedStateHandle.contains("bill")) {
        __bill = savedStateHandle["bill"]
        if (__bill == null) {
          throw IllegalArgumentException("Argument \"bill\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bill\" is missing and does not have an android:defaultValue")
      }
      return LatePaymentFragmentArgs(__biller, __mobile, __inputParams, __deviceInfo, __requestId,
          __userId, __bill)
    }
  }
}
