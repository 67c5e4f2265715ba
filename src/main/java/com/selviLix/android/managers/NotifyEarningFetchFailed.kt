/*
 * Reports a failed earning fetch to the callback as fixed error text.
 */
package com.selviLix.android.managers

internal class NotifyEarningFetchFailed(private val boltManager: BoltManager) {
    fun invoke() {
        boltManager.callback?.onError("Failed to Fetch Earning")
    }
}
