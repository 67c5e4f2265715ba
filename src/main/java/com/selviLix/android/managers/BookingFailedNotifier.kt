/*
 * Tells every registered listener, through onError, that booking failed, using one fixed message.
 */
package com.selviLix.android.managers

internal class BookingFailedNotifier(private val manager: BookingManager) {

    suspend operator fun invoke() {
        manager.callbacks.forEach { listener ->
            listener.onError("Failed to book the charger")
        }
    }
}
