/*
 * Moves the dialog's three required strings between a Bundle or SavedStateHandle and typed fields.
 * The to methods write each field under its own name as the key, and the from methods read the
 * same keys back, so a round trip yields an equal object. Reading throws IllegalArgumentException
 * at the first field, in declaration order, whose key is absent or holds null.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Arguments of AddVehicleDialogFragment: the user, the category and its billers as JSON.
 */
data class AddVehicleDialogFragmentArgs(
    val userId: String,
    val category: String,
    val billers: String
) : NavArgs {
    /**
     * Keys must stay identical to those fromBundle reads; renaming one side breaks the round trip.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("userId", this.userId)
        result.putString("category", this.category)
        result.putString("billers", this.billers)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("userId", this.userId)
        result.set("category", this.category)
        result.set("billers", this.billers)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddVehicleDialogFragmentArgs {
            // Set before any read so the bundle unparcels its values with this class's loader.
            bundle.classLoader = AddVehicleDialogFragmentArgs::class.java.classLoader
            // Absence and null are told apart: a key present with a null value passes containsKey
            // and then fails on the next line with the non-null message.
            val __userId: String? = if (bundle.containsKey("userId")) bundle.getString("userId") else
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            if (__userId == null) throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
            val __category: String? = if (bundle.containsKey("category")) bundle.getString("category") else
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            if (__category == null) throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
            val __billers: String? = if (bundle.containsKey("billers")) bundle.getString("billers") else
                throw IllegalArgumentException("Required argument \"billers\" is missing and does not have an android:defaultValue")
            if (__billers == null) throw IllegalArgumentException("Argument \"billers\" is marked as non-null but was passed a null value.")
            // Arguments go to the constructor in declaration order: userId, category, billers.
            return AddVehicleDialogFragmentArgs(__userId, __category, __billers)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddVehicleDialogFragmentArgs {
            // Same checks as fromBundle, without the class loader step, since the handle holds
            // plain values.
            val __userId: String? = if (savedStateHandle.contains("userId")) savedStateHandle.get<String>("userId") else
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            if (__userId == null) throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
            val __category: String? = if (savedStateHandle.contains("category")) savedStateHandle.get<String>("category") else
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            if (__category == null) throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
            val __billers: String? = if (savedStateHandle.contains("billers")) savedStateHandle.get<String>("billers") else
                throw IllegalArgumentException("Required argument \"billers\" is missing and does not have an android:defaultValue")
            if (__billers == null) throw IllegalArgumentException("Argument \"billers\" is marked as non-null but was passed a null value.")
            // Example: a handle with userId and category but no billers never gets here; it throws
            // the missing "billers" error first.
            return AddVehicleDialogFragmentArgs(__userId, __category, __billers)
        }
    }
}
