/*
 * Reports a failed earnings fetch to the callback with fixed error text.
 */
package com.selviLix.android.managers

internal class NotifyEarningsFetchFailed(private val boltManager: BoltManager) {
    fun invoke() {
        boltManager.callback?.onError("Failed to Fetch Earning")
    }
}
