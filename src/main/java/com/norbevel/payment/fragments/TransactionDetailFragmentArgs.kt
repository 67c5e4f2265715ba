/*
 * Holds the single required argument of the transaction detail screen, a JSON string, and converts
 * it to and from a Bundle or a SavedStateHandle under the key "transaction". Both readers throw
 * IllegalArgumentException when the key is missing or maps to null. As a result, any instance
 * built from them always holds a non-null string.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class TransactionDetailFragmentArgs(
  public val transaction: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("transaction", this.transaction)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("transaction", this.transaction)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TransactionDetailFragmentArgs {
      // Sets the class loader on the bundle before any value is read from it.
      bundle.setClassLoader(TransactionDetailFragmentArgs::class.java.classLoader)
      val __transaction : String?
      if (bundle.containsKey("transaction")) {
        __transaction = bundle.getString("transaction")
        if (__transaction == null) {
          throw IllegalArgumentException("Argument \"transaction\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transaction\" is missing and does not have an android:defaultValue")
      }
      return TransactionDetailFragmentArgs(__transaction)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TransactionDetailFragmentArgs {
      val __transaction : String?
      if (savedStateHandle.contains("transaction")) {
        __transaction = savedStateHandle["transaction"]
        if (__transaction == null) {
          throw IllegalArgumentException("Argument \"transaction\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transaction\" is missing and does not have an android:defaultValue")
      }
      return TransactionDetailFragmentArgs(__transaction)
    }
  }
}
