package com.selviLix.android.managers

internal class ChargerAccessErrorNotifier(private val manager: BookingManager) {

    suspend operator fun invoke() {
        // Uses the manager's shared error path instead of looping over listeners here.
        manager.notifyListenersForErrorMessage("Unable to access charger")
    }
}
