/*
 * Carries the single required "transaction" string argument and converts it to and from a Bundle
 * or a SavedStateHandle. Every direction uses the same key. Both companion factories throw
 * IllegalArgumentException when the key is absent, and also when the key is present but maps to
 * null. Because of this, an instance built from either source always holds a non-null transaction.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class TransactionSuccessFragmentArgs(
  val transaction: String) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("transaction", this.transaction)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("transaction", this.transaction)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TransactionSuccessFragmentArgs {
      // Points the bundle at this class's loader before anything is read from it.
      bundle.classLoader = TransactionSuccessFragmentArgs::class.java.classLoader
      val __transaction : String?
      if (bundle.containsKey("transaction")) {
        __transaction = bundle.getString("transaction")
        // A key present with a null value gets its own error, separate from the missing-key case
        // below.
        if (__transaction == null) {
          throw IllegalArgumentException("Argument \"transaction\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transaction\" is missing and does not have an android:defaultValue")
      }
      return TransactionSuccessFragmentArgs(__transaction)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TransactionSuccessFragmentArgs {
      val __transaction : String?
      if (savedStateHandle.contains("transaction")) {
        // The stored value is read back as String?; a value of another type under this key is not
        // checked here.
        __transaction = savedStateHandle["transaction"]
        if (__transaction == null) {
          throw IllegalArgumentException("Argument \"transaction\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transaction\" is missing and does not have an android:defaultValue")
      }
      return TransactionSuccessFragmentArgs(__transaction)
    }
  }
}
