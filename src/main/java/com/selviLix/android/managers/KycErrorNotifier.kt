/*
 * Sends a fixed KYC-failure error to manager.callback, if one is set.
 */
package com.selviLix.android.managers

internal class KycErrorNotifier(
    private val manager: BoltManager
) {
    
    fun invokeSuspend(): Unit? {
        return manager.callback?.onError("Failed to update KYC for charger")
    }
}
