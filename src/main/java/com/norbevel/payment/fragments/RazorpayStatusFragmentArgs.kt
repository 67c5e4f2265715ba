/*
 * Holds the three string arguments of the Razorpay status screen and converts them to and from two
 * carriers, a Bundle and a SavedStateHandle. toBundle and toSavedStateHandle write each field
 * under its own name, and the companion readers fromBundle and fromSavedStateHandle read those
 * same three keys back, so data written by one side comes back through the matching reader. Every
 * argument is required and non-null. The readers throw IllegalArgumentException when a key is
 * absent or maps to null, rather than returning a partial result.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class RazorpayStatusFragmentArgs(
  public val razorpayOrderId: String,
  public val orderId: String,
  public val createOrderReqData: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("razorpayOrderId", this.razorpayOrderId)
    result.putString("orderId", this.orderId)
    result.putString("createOrderReqData", this.createOrderReqData)
    return result
  }

  /**
   * The keys written here must match the ones fromSavedStateHandle reads; renaming one would make
   * that reader throw for a missing argument.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("razorpayOrderId", this.razorpayOrderId)
    result.set("orderId", this.orderId)
    result.set("createOrderReqData", this.createOrderReqData)
    return result
  }

  public companion object {
    @JvmStatic
    @JvmName("fromBundle")
    public fun fromBundle(bundle: Bundle): RazorpayStatusFragmentArgs {
      // The class loader is set before any key is read, so the Bundle unparcels its contents with
      // this class's loader.
      bundle.setClassLoader(RazorpayStatusFragmentArgs::class.java.classLoader)
      val __razorpayOrderId : String?
      if (bundle.containsKey("razorpayOrderId")) {
        __razorpayOrderId = bundle.getString("razorpayOrderId")
        // A key that is present but holds null is rejected separately from an absent key, so the
        // two messages distinguish a caller that passed null from one that passed nothing. The
        // checks run in field order, so only the first bad argument is reported.
        if (__razorpayOrderId == null) {
          throw IllegalArgumentException("Argument \"razorpayOrderId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"razorpayOrderId\" is missing and does not have an android:defaultValue")
      }
      val __orderId : String?
      if (bundle.containsKey("orderId")) {
        __orderId = bundle.getString("orderId")
        if (__orderId == null) {
          throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
        }
      } else {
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
      return RazorpayStatusFragmentArgs(__razorpayOrderId, __orderId, __createOrderReqData)
    }

    @JvmStatic
    @JvmName("fromSavedStateHandle")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RazorpayStatusFragmentArgs {
      // No class loader is set here; each key is checked as in fromBundle, absent first and then
      // null, and the first failing key throws.
      val __razorpayOrderId : String?
      if (savedStateHandle.contains("razorpayOrderId")) {
        __razorpayOrderId = savedStateHandle["razorpayOrderId"]
        if (__razorpayOrderId == null) {
          throw IllegalArgumentException("Argument \"razorpayOrderId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"razorpayOrderId\" is missing and does not have an android:defaultValue")
      }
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
      // The fields are passed by position in constructor order.
      return RazorpayStatusFragmentArgs(__razorpayOrderId, __orderId, __createOrderReqData)
    }
  }
}
