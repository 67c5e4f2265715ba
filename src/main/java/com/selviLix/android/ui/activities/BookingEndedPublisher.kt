/*
 * Sends the booking, converted to JSON by Gson, as a "Booking Ended Successfully" EventBus
 * message, then calls startCharging.
 */
package com.selviLix.android.ui.activities

import com.selviLix.android.eventbus.EventMessage
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus

internal class BookingEndedPublisher(private val activity: ChargerControlActivity) {
    internal operator fun invoke() {
        EventBus.getDefault()
            .post(
                EventMessage(
                    "Booking Ended Successfully",
                    Gson().toJson(activity.bookingObj)
                )
            )

        // Because the post comes first, the JSON shows bookingObj before this call.
        activity.startCharging()
    }
}
