package com.selviLix.android.managers

import com.selviLix.android.data.ChargerBooking

/**
 * Utility class for notifying callback about Charger booking available event
 * */

internal class ChargerBookingsNotifier(
    private val manager: BoltManager,
    private val bookings: ArrayList<ChargerBooking>) {

    fun execute() {
        // The list is passed as given, not copied here, so later changes to it are visible.
        val callback = manager.callback ?: return
        callback.onChargerBookingsAvailable(bookings)
    }
}
