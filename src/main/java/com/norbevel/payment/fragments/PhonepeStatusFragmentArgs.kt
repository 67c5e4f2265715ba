/*
 * Carries five required strings for the payment status screen: the order reply as JSON, a package
 * name, two user ids and the mobile number. toBundle and toSavedStateHandle write each value under
 * its field name. fromBundle and fromSavedStateHandle read those keys back in declaration order
 * and throw IllegalArgumentException at the first key that is absent or null. Nothing here parses
 * the JSON or looks up the package; the values pass through as plain text.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Arguments of PhonepeStatusFragment: the PhonePe order as JSON, the UPI app to open and the customer.
 */
data class PhonepeStatusFragmentArgs(
    val phonepeOrderResponse: String,
    val packageName: String,
    val userId: String,
    val hdUserId: String,
    val mobile: String
) : NavArgs {
    /**
     * Key strings must match the reads in fromBundle and fromSavedStateHandle exactly; a mismatch
     * would surface only as a missing-argument exception on the receiving side.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("phonepeOrderResponse", this.phonepeOrderResponse)
        result.putString("packageName", this.packageName)
        result.putString("userId", this.userId)
        result.putString("hdUserId", this.hdUserId)
        result.putString("mobile", this.mobile)
        return result
    }

    /**
     * The handle form carries the same five keys, for a view model that reads its arguments from a
     * SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("phonepeOrderResponse", this.phonepeOrderResponse)
        result.set("packageName", this.packageName)
        result.set("userId", this.userId)
        result.set("hdUserId", this.hdUserId)
        result.set("mobile", this.mobile)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhonepeStatusFragmentArgs {
            // Set before the first read so the bundle unparcels with this class's loader.
            bundle.classLoader = PhonepeStatusFragmentArgs::class.java.classLoader
            // Checks run in field order, so a bundle lacking both packageName and mobile fails on
            // packageName and never reports mobile.
            val __phonepeOrderResponse: String? = if (bundle.containsKey("phonepeOrderResponse")) bundle.getString("phonepeOrderResponse") else
                throw IllegalArgumentException("Required argument \"phonepeOrderResponse\" is missing and does not have an android:defaultValue")
            // containsKey and the null check are separate steps: a key put with a null value
            // passes the first and fails here with the non-null message.
            if (__phonepeOrderResponse == null) throw IllegalArgumentException("Argument \"phonepeOrderResponse\" is marked as non-null but was passed a null value.")
            val __packageName: String? = if (bundle.containsKey("packageName")) bundle.getString("packageName") else
                throw IllegalArgumentException("Required argument \"packageName\" is missing and does not have an android:defaultValue")
            if (__packageName == null) throw IllegalArgumentException("Argument \"packageName\" is marked as non-null but was passed a null value.")
            val __userId: String? = if (bundle.containsKey("userId")) bundle.getString("userId") else
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            if (__userId == null) throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
            // userId and hdUserId are distinct keys and both required; supplying only one of them
            // fails.
            val __hdUserId: String? = if (bundle.containsKey("hdUserId")) bundle.getString("hdUserId") else
                throw IllegalArgumentException("Required argument \"hdUserId\" is missing and does not have an android:defaultValue")
            if (__hdUserId == null) throw IllegalArgumentException("Argument \"hdUserId\" is marked as non-null but was passed a null value.")
            val __mobile: String? = if (bundle.containsKey("mobile")) bundle.getString("mobile") else
                throw IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue")
            if (__mobile == null) throw IllegalArgumentException("Argument \"mobile\" is marked as non-null but was passed a null value.")
            // Positional call: the order must follow the field declarations, since all five are
            // String and a swap would still compile.
            return PhonepeStatusFragmentArgs(__phonepeOrderResponse, __packageName, __userId, __hdUserId, __mobile)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PhonepeStatusFragmentArgs {
            // Same sequence and messages as fromBundle, without the class loader step.
            val __phonepeOrderResponse: String? = if (savedStateHandle.contains("phonepeOrderResponse")) savedStateHandle.get<String>("phonepeOrderResponse") else
                throw IllegalArgumentException("Required argument \"phonepeOrderResponse\" is missing and does not have an android:defaultValue")
            if (__phonepeOrderResponse == null) throw IllegalArgumentException("Argument \"phonepeOrderResponse\" is marked as non-null but was passed a null value.")
            val __packageName: String? = if (savedStateHandle.contains("packageName")) savedStateHandle.get<String>("packageName") else
                throw IllegalArgumentException("Required argument \"packageName\" is missing and does not have an android:defaultValue")
            if (__packageName == null) throw IllegalArgumentException("Argument \"packageName\" is marked as non-null but was passed a null value.")
            val __userId: String? = if (savedStateHandle.contains("userId")) savedStateHandle.get<String>("userId") else
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            if (__userId == null) throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
            val __hdUserId: String? = if (savedStateHandle.contains("hdUserId")) savedStateHandle.get<String>("hdUserId") else
                throw IllegalArgumentException("Required argument \"hdUserId\" is missing and does not have an android:defaultValue")
            if (__hdUserId == null) throw IllegalArgumentException("Argument \"hdUserId\" is marked as non-null but was passed a null value.")
            val __mobile: String? = if (savedStateHandle.contains("mobile")) savedStateHandle.get<String>("mobile") else
                throw IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue")
            if (__mobile == null) throw IllegalArgumentException("Argument \"mobile\" is marked as non-null but was passed a null value.")
            // As with fromBundle, the result equals the args that produced the handle.
            return PhonepeStatusFragmentArgs(__phonepeOrderResponse, __packageName, __userId, __hdUserId, __mobile)
        }
    }
}
