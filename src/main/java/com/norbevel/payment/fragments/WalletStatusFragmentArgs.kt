/*
 * Holds the four string arguments that the wallet status screen needs, and converts them to and
 * from a Bundle or a SavedStateHandle. Every argument is required and non-null. Each reader checks
 * the keys in a fixed order and throws IllegalArgumentException at the first key that is absent or
 * holds null. Because the writers and readers use the same key strings, passing the output of
 * toBundle to fromBundle yields an instance equal to the original under data-class equality.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WalletStatusFragmentArgs(
  val hdUserId: String,
  val mobile: String,
  val walletOrderResponse: String,
  val userId: String
) : NavArgs {
  /**
   * Stores each property under a key identical to its name; fromBundle reads these exact strings
   * back, so renaming one side alone breaks the round trip.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("hdUserId", this.hdUserId)
    result.putString("mobile", this.mobile)
    result.putString("walletOrderResponse", this.walletOrderResponse)
    result.putString("userId", this.userId)
    return result
  }

  /**
   * Uses the same keys as toBundle, so fromSavedStateHandle can rebuild an equal instance from the
   * result.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("hdUserId", this.hdUserId)
    result.set("mobile", this.mobile)
    result.set("walletOrderResponse", this.walletOrderResponse)
    result.set("userId", this.userId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WalletStatusFragmentArgs {
      // Sets the class loader before the first read, so any values the bundle unparcels are loaded
      // with this class's loader.
      bundle.classLoader = WalletStatusFragmentArgs::class.java.classLoader
      val __hdUserId : String?
      if (bundle.containsKey("hdUserId")) {
        __hdUserId = bundle.getString("hdUserId")
        if (__hdUserId == null) {
          throw IllegalArgumentException("Argument \"hdUserId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"hdUserId\" is missing and does not have an android:defaultValue")
      }
      // The keys are checked in a fixed order and the first failure wins; if both hdUserId and
      // mobile are absent, the exception names hdUserId.
      val __mobile : String?
      if (bundle.containsKey("mobile")) {
        __mobile = bundle.getString("mobile")
        if (__mobile == null) {
          throw IllegalArgumentException("Argument \"mobile\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue")
      }
      val __walletOrderResponse : String?
      if (bundle.containsKey("walletOrderResponse")) {
        __walletOrderResponse = bundle.getString("walletOrderResponse")
        if (__walletOrderResponse == null) {
          throw IllegalArgumentException("Argument \"walletOrderResponse\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"walletOrderResponse\" is missing and does not have an android:defaultValue")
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
      // All four parameters are Strings, so a reordered call would still compile but would put
      // values in the wrong fields; the order must match the declaration.
      return WalletStatusFragmentArgs(__hdUserId, __mobile, __walletOrderResponse, __userId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WalletStatusFragmentArgs {
      val __hdUserId : String?
      if (savedStateHandle.contains("hdUserId")) {
        __hdUserId = savedStateHandle["hdUserId"]
        if (__hdUserId == null) {
          throw IllegalArgumentException("Argument \"hdUserId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"hdUserId\" is missing and does not have an android:defaultValue")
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
      val __walletOrderResponse : String?
      if (savedStateHandle.contains("walletOrderResponse")) {
        __walletOrderResponse = savedStateHandle["walletOrderResponse"]
        if (__walletOrderResponse == null) {
          throw IllegalArgumentException("Argument \"walletOrderResponse\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"walletOrderResponse\" is missing and does not have an android:defaultValue")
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
      return WalletStatusFragmentArgs(__hdUserId, __mobile, __walletOrderResponse, __userId)
    }
  }
}
