/*
 * Carries the one required string, createOrderReqData, into the payment list dialog, and converts
 * it to and from a Bundle or a SavedStateHandle under that same key. Reading it back requires the
 * key to be present and its value to be non-null, and throws IllegalArgumentException otherwise.
 * So a Bundle made by toBundle and read by fromBundle gives back an equal object.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PaymentListDialogFragmentArgs(
  val createOrderReqData: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("createOrderReqData", this.createOrderReqData)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("createOrderReqData", this.createOrderReqData)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PaymentListDialogFragmentArgs {
      // Sets this class's loader on the bundle before any value is read, so values unparcelled
      // from it resolve against that loader.
      bundle.setClassLoader(PaymentListDialogFragmentArgs::class.java.classLoader)
      val __createOrderReqData : String?
      if (bundle.containsKey("createOrderReqData")) {
        __createOrderReqData = bundle.getString("createOrderReqData")
        // A key that is present with a null value is rejected just like a missing key, so
        // putString("createOrderReqData", null) followed by fromBundle throws here.
        if (__createOrderReqData == null) {
          throw IllegalArgumentException("Argument \"createOrderReqData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"createOrderReqData\" is missing and does not have an android:defaultValue")
      }
      return PaymentListDialogFragmentArgs(__createOrderReqData)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PaymentListDialogFragmentArgs {
      val __createOrderReqData : String?
      if (savedStateHandle.contains("createOrderReqData")) {
        // The handle lookup is untyped, so a value stored under this key that is not a String
        // fails at this assignment rather than at the null check.
        __createOrderReqData = savedStateHandle["createOrderReqData"]
        if (__createOrderReqData == null) {
          throw IllegalArgumentException("Argument \"createOrderReqData\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"createOrderReqData\" is missing and does not have an android:defaultValue")
      }
      return PaymentListDialogFragmentArgs(__createOrderReqData)
    }
  }
}
