/*
 * Passes the stored KYC value to onKycUpdated on manager.callback, if one is set.
 */
package com.selviLix.android.managers

internal class KycUpdatedNotifier(
    private val manager: BoltManager,
    private val kycValue: String
) {
    
    fun invokeSuspend(): Unit? {
        return manager.callback?.onKycUpdated(kycValue)
    }
}
