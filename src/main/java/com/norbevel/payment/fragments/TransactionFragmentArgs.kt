/*
 * Carries the mobile number and user id the transaction list needs, between a Bundle or
 * SavedStateHandle and typed fields, under the keys "mobile" and "userId". Both are required: the
 * from methods throw IllegalArgumentException for the first key that is absent or null, checking
 * mobile first.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Arguments of TransactionFragment: whose bill-payment transactions to list.
 */
data class TransactionFragmentArgs(
    val mobile: String,
    val userId: String
) : NavArgs {
    /**
     * Writes the keys fromBundle reads, the same two that the status screen's directions put in
     * their bundle.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("mobile", this.mobile)
        result.putString("userId", this.userId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("mobile", this.mobile)
        result.set("userId", this.userId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransactionFragmentArgs {
            // Set before reading so the values unparcel with this class's loader.
            bundle.classLoader = TransactionFragmentArgs::class.java.classLoader
            val __mobile: String? = if (bundle.containsKey("mobile")) bundle.getString("mobile") else
                throw IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue")
            // Reached only when the key is present: a null value stored under "mobile" fails here,
            // not with the missing-key message.
            if (__mobile == null) throw IllegalArgumentException("Argument \"mobile\" is marked as non-null but was passed a null value.")
            val __userId: String? = if (bundle.containsKey("userId")) bundle.getString("userId") else
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            if (__userId == null) throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
            return TransactionFragmentArgs(__mobile, __userId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TransactionFragmentArgs {
            // Same checks as fromBundle, without the class loader step.
            val __mobile: String? = if (savedStateHandle.contains("mobile")) savedStateHandle.get<String>("mobile") else
                throw IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue")
            if (__mobile == null) throw IllegalArgumentException("Argument \"mobile\" is marked as non-null but was passed a null value.")
            val __userId: String? = if (savedStateHandle.contains("userId")) savedStateHandle.get<String>("userId") else
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            if (__userId == null) throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
            // Equal fields give equal args, so a round trip through either form returns an equal
            // object.
            return TransactionFragmentArgs(__mobile, __userId)
        }
    }
}
