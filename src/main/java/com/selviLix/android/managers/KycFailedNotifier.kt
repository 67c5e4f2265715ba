/*
 * Reports a fixed KYC submission error to the manager's callback, when set.
 */
package com.selviLix.android.managers

internal class KycFailedNotifier(private val manager: BoltManager) {
    fun run() {
        manager.callback?.onError("Failed to submit KYC")
    }
}
