/*
 * Carries one required "mobile" string between navigation destinations, writing it to a Bundle or
 * a SavedStateHandle under the key "mobile" and reading it back from either. Both readers throw
 * IllegalArgumentException when the key is absent or holds null. Because of this, a round trip
 * such as toBundle then fromBundle gives back an equal instance.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TransactionTrackFragmentArgs(
    val mobile: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("mobile", this.mobile)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("mobile", this.mobile)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransactionTrackFragmentArgs {
            bundle.classLoader = TransactionTrackFragmentArgs::class.java.classLoader
            // Stays uninitialised on both throwing paths, so only a non-null value reaches the
            // constructor.
            val __mobile : String?
            if (bundle.containsKey("mobile")) {
                __mobile = bundle.getString("mobile")
                // containsKey alone is not enough: a key stored with an explicit null passes the
                // first check and must be rejected here.
                if (__mobile == null) {
                    throw IllegalArgumentException("Argument \"mobile\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue")
            }
            return TransactionTrackFragmentArgs(__mobile)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            TransactionTrackFragmentArgs {
            val __mobile : String?
            if (savedStateHandle.contains("mobile")) {
                // Same two-step check as fromBundle, with a message that differs only by the
                // trailing period.
                __mobile = savedStateHandle["mobile"]
                if (__mobile == null) {
                    throw IllegalArgumentException("Argument \"mobile\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue")
            }
            return TransactionTrackFragmentArgs(__mobile)
        }
    }
}
