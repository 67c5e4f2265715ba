/*
 * Carries three required strings (orderId, createOrderReqData, paymentSessionId) between a
 * navigation action and its destination screen. toBundle and toSavedStateHandle write each value
 * under a key equal to its property name, and fromBundle and fromSavedStateHandle read those same
 * keys back, so a round trip through either container rebuilds an equal object. Both readers throw
 * IllegalArgumentException as soon as a key is absent or holds null, checking orderId first, then
 * createOrderReqData, then paymentSessionId.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CashfreeStatusFragmentArgs(
  val orderId: String,
  val createOrderReqData: String,
  val paymentSessionId: String
) : NavArgs {
  /**
   * The keys written here must match the literals that fromBundle checks; renaming one on only one
   * side makes fromBundle throw for that argument as missing.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("orderId", this.orderId)
    result.putString("createOrderReqData", this.createOrderReqData)
    result.putString("paymentSessionId", this.paymentSessionId)
    return result
  }

  /**
   * Uses the same keys as toBundle, so a handle built here can be passed straight to
   * fromSavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["orderId"] = this.orderId
    result["createOrderReqData"] = this.createOrderReqData
    result["paymentSessionId"] = this.paymentSessionId
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CashfreeStatusFragmentArgs {
      // Sets the class loader the bundle uses when unparcelling its contents, before the first
      // read.
      bundle.setClassLoader(CashfreeStatusFragmentArgs::class.java.classLoader)
      val __orderId : String?
      if (bundle.containsKey("orderId")) {
        __orderId = bundle.getString("orderId")
        // containsKey is true even for a key stored with a null value, so null is checked
        // separately and reported with a different message than a missing key.
        if (__orderId == null) {
          throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
        }
      } else {
        // No default is applied: a missing key aborts the whole read, and the remaining arguments
        // are not examined.
        throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
      }
      val __createOrderReqData : String?
      if (bundle.containsKey("createOrderReqData")) {
        __createOrderReqData = bundle.getString("createOrderReqData")
        if (__createOrderReqData == null) {
          throw IllegalArgumentException("Argument \"createOrderReqData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"createOrderReqData\" is missing and does not have an android:defaultValue")
      }
      val __paymentSessionId : String?
      if (bundle.containsKey("paymentSessionId")) {
        __paymentSessionId = bundle.getString("paymentSessionId")
        if (__paymentSessionId == null) {
          throw IllegalArgumentException("Argument \"paymentSessionId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentSessionId\" is missing and does not have an android:defaultValue")
      }
      // Reached only when all three values were present and non-null, so the nullable locals
      // smart-cast to String here.
      return CashfreeStatusFragmentArgs(__orderId, __createOrderReqData, __paymentSessionId)
    }

    @JvmStatic
    fun fromSavedStateHandle(
      savedStateHandle: SavedStateHandle
    ): CashfreeStatusFragmentArgs {
      // Same order of checks as fromBundle; contains is true for a key set to null, so a null
      // value still reaches the explicit check below.
      val __orderId : String?
      if (savedStateHandle.contains("orderId")) {
        __orderId = savedStateHandle["orderId"]
        if (__orderId == null) {
          throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
      }
      val __createOrderReqData : String?
      if (savedStateHandle.contains("createOrderReqData")) {
        __createOrderReqData = savedStateHandle["createOrderReqData"]
        if (__createOrderReqData == null) {
          throw IllegalArgumentException("Argument \"createOrderReqData\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"createOrderReqData\" is missing and does not have an android:defaultValue")
      }
      val __paymentSessionId : String?
      if (savedStateHandle.contains("paymentSessionId")) {
        __paymentSessionId = savedStateHandle["paymentSessionId"]
        if (__paymentSessionId == null) {
          throw IllegalArgumentException("Argument \"paymentSessionId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentSessionId\" is missing and does not have an android:defaultValue")
      }
      return CashfreeStatusFragmentArgs(__orderId, __createOrderReqData, __paymentSessionId)
    }
  }
}
