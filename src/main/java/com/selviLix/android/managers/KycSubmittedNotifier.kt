/*
 * Passes the submitted KYC id to the manager's callback, when one is set.
 */
package com.selviLix.android.managers

internal class KycSubmittedNotifier(
    private val manager: BoltManager,
    private val kycId: String,
) {
    fun run() {
        manager.callback?.onKycSubmitted(kycId)
    }
}
