/*
 * Sends a localized charger-fetch failure message to the manager's callback; nothing happens when
 * no callback is set.
 */
package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import com.selviLix.android.R

class ChargerFetchErrorNotifier(private val manager: BoltManager, private val user: BoltUser) {
    fun run() {
        manager.callback?.onError(user.context.getString(R.string.failed_to_fetch_charger))
    }
}
