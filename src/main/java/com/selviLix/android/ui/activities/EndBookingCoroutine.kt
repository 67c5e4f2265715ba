/*
 * Ends a booking from the charger screen by broadcasting the booking over EventBus. When online,
 * it then calls the activity's startCharging; when offline, it shows the done label and closes the
 * screen.
 */
package com.selviLix.android.ui.activities

import android.os.Handler
import android.os.Looper
import com.selviLix.android.R
import com.selviLix.android.eventbus.EventMessage
import com.selviLix.android.utilities.isOnline
import com.github.razir.progressbutton.hideProgress
import com.google.gson.Gson
import kotlinx.coroutines.coroutineScope
import org.greenrobot.eventbus.EventBus

suspend fun endBookingCoroutine(chargerControlActivity: ChargerControlActivity) = coroutineScope<Any> {

    // Posted before the online check, so subscribers get the booking JSON either way.
    EventBus.getDefault().post(
        EventMessage(
            "Booking Ended Successfully",
            Gson().toJson(chargerControlActivity.bookingObj)
        )
    )

    if (isOnline(chargerControlActivity)) {
        chargerControlActivity.startCharging()
    } else {
        chargerControlActivity.binding.endBooking.hideProgress(R.string.done)

        // The 1000 ms delay on the main looper keeps the done label visible before the screen
        // finishes.
        Handler(Looper.getMainLooper()).postDelayed({
            finishActivity(chargerControlActivity)
        }, 1000)
    }
}

private fun finishActivity(
    chargerControlActivity: ChargerControlActivity
) {
    chargerControlActivity.finish()
}
