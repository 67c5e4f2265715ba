/*
 * Passes the localized charger-fetch failure string to the manager's callback; with no callback
 * set, there is no effect.
 */
package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import com.selviLix.android.R

class NearestChargersErrorNotifier(private val manager: BoltManager, private val user: BoltUser) {
    fun run() {
        manager.callback?.onError(user.context.getString(R.string.failed_to_fetch_charger))
    }
}
