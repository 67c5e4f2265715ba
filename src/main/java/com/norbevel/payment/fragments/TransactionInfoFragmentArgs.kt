/*
 * Carries the navigation arguments for the transaction screen: a required transaction string and
 * an optional showDoneBtn flag that defaults to false. The arguments can be written to a Bundle or
 * a SavedStateHandle and read back from either. The read and write sides use the same two keys,
 * "transaction" and "showDoneBtn".
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TransactionInfoFragmentArgs(
    val transaction: String,
    val showDoneBtn: Boolean = false
) : NavArgs {
    /**
     * These keys must match the ones fromBundle reads, or the transaction lookup throws.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("transaction", this.transaction)
        result.putBoolean("showDoneBtn", this.showDoneBtn)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("transaction", this.transaction)
        result.set("showDoneBtn", this.showDoneBtn)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransactionInfoFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = TransactionInfoFragmentArgs::class.java.classLoader
            val __transaction : String?
            if (bundle.containsKey("transaction")) {
                __transaction = bundle.getString("transaction")
                // A key that is present but holds null is rejected, just as a missing key is.
                if (__transaction == null) {
                    throw IllegalArgumentException("Argument \"transaction\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transaction\" is missing and does not have an android:defaultValue")
            }
            val __showDoneBtn : Boolean
            if (bundle.containsKey("showDoneBtn")) {
                __showDoneBtn = bundle.getBoolean("showDoneBtn")
            } else {
                // When the flag is missing it falls back to false, matching the constructor
                // default.
                __showDoneBtn = false
            }
            return TransactionInfoFragmentArgs(__transaction, __showDoneBtn)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TransactionInfoFragmentArgs {
            val __transaction : String?
            if (savedStateHandle.contains("transaction")) {
                __transaction = savedStateHandle["transaction"]
                if (__transaction == null) {
                    throw IllegalArgumentException("Argument \"transaction\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transaction\" is missing and does not have an android:defaultValue")
            }
            val __showDoneBtn : Boolean?
            if (savedStateHandle.contains("showDoneBtn")) {
                __showDoneBtn = savedStateHandle["showDoneBtn"]
                // Unlike the Bundle path, a SavedStateHandle can hold an explicit null for the
                // flag, and that case throws.
                if (__showDoneBtn == null) {
                    throw IllegalArgumentException("Argument \"showDoneBtn\" of type boolean does not support null values")
                }
            } else {
                __showDoneBtn = false
            }
            return TransactionInfoFragmentArgs(__transaction, __showDoneBtn)
        }
    }
}
