package com.selviLix.android.managers

import android.app.Activity
import com.selviLix.android.BoltUser
import com.selviLix.android.data.BookingData

private suspend fun BookingSuccessNotifier(manager: BookingManager, bData: BookingData, user: BoltUser, activity: Activity) {
    manager.callbacks.forEach {
        it.onBookingSuccessful()
    }
    // Callbacks hear of success before the charger screen is opened.
    manager.openChargerScreen(bData, user.apiToken, activity)
}
