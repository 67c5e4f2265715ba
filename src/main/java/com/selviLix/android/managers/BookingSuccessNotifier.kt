package com.selviLix.android.managers

import android.app.Activity
import com.selviLix.android.BoltUser
import com.selviLix.android.data.BookingData

internal class BookingSuccessNotifier(
    private val manager: BookingManager,
    private val booking: BookingData,
    private val user: BoltUser,
    private val activity: Activity
) {

    suspend operator fun invoke() {
        manager.callbacks.forEach { listener ->
            listener.onBookingSuccessful()
        }
        // Opens the charger screen only after every listener has heard of the success.
        // Callbacks hear of success before the charger screen is opened.
        manager.openChargerScreen(booking, user.apiToken, activity)
    }
}
