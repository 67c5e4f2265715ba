/*
 * Reports an "Unable to access charger" error by one of two routes, chosen by which constructor
 * built the object.
 */
package com.selviLix.android.managers

/**
 * Utility class for notifying callback about charger access error event
 * */
internal class ChargerAccessErrorNotifier(
    private val manager: BoltManager?) {
    private var bookingManager: BookingManager? = null

    /**
     * Leaves manager null, so execute returns without reporting and only invoke reaches the
     * booking listeners.
     */
    constructor(manager: BookingManager) : this(null as BoltManager?) {
        bookingManager = manager
    }

    fun execute() {
        val callback = manager?.callback ?: return
        callback.onError("Unable to access charger")
    }

    suspend operator fun invoke() {
        bookingManager?.notifyListenersForErrorMessage("Unable to access charger")
    }
}
