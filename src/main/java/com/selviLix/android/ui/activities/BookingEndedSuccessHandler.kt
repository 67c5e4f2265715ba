/*
 * The handler is a suspend function, so it must run in a coroutine. delay suspends it for 1500 ms
 * between showing and dismissing the timeout dialog, then it posts the booking JSON and calls
 * startCharging.
 */
package com.selviLix.android.ui.activities

import com.selviLix.android.eventbus.EventMessage
import com.google.gson.Gson
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

/**
 * Shows the success state briefly, then announces the ended booking.
 */
internal class BookingEndedSuccessHandler(private val activity: ChargerControlActivity) {
    internal suspend operator fun invoke() {
        // timeoutDialog must be non-null here and after the delay, or !! throws.
        activity.timeoutDialog!!.showSuccess()
        delay(1500)
        activity.timeoutDialog!!.dismiss()

        EventBus.getDefault()
            .post(
                EventMessage(
                    "Booking Ended Successfully",
                    Gson().toJson(activity.bookingObj)
                )
            )

        activity.startCharging()
    }
}
