/*
 * Passes the earnings list as given to the BoltManager callback, doing nothing when no callback is
 * set.
 */
package com.selviLix.android.managers

import com.selviLix.android.data.Earning

internal class NotifyEarningsAvailable(
    private val boltManager: BoltManager,
    private val earnings: ArrayList<Earning>
) {
    fun invoke() {
        boltManager.callback?.onEarningsAvailable(earnings)
    }
}
