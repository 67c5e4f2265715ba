/*
 * Passes the same full booking list to each of the manager's callbacks.
 */
package com.selviLix.android.managers

import com.selviLix.android.data.Booking

private suspend fun BookingsAvailableNotifier(manager: BookingManager, allBookings: ArrayList<Booking>) {
    manager.callbacks.forEach {
        it.onBookingsAvailable(allBookings)
    }
}
