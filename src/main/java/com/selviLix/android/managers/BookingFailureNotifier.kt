/*
 * Sends one fixed booking-failure message to each of the manager's callbacks.
 */
package com.selviLix.android.managers

private suspend fun BookingFailureNotifier(manager: BookingManager) {
    manager.callbacks.forEach {
        it.onError("Failed to book the charger")
    }
}
