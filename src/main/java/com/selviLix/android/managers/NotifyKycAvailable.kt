/*
 * Delivers KycData to the BoltManager callback; with no callback set, the data is dropped.
 */
package com.selviLix.android.managers

import com.selviLix.android.api.v3.data.KycData

internal class NotifyKycAvailable(
    private val boltManager: BoltManager,
    private val kycData: KycData
) {
    fun invoke() {
        boltManager.callback?.onKycAvailable(kycData)
    }
}
