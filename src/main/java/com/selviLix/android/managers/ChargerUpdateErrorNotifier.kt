/*
 * Sends a localized charger-update failure message to the manager's callback; with no callback
 * set, the call does nothing.
 */
package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import com.selviLix.android.R

class ChargerUpdateErrorNotifier(private val manager: BoltManager, private val user: BoltUser) {

    fun run() {
        manager.callback?.onError(user.context.getString(R.string.failed_to_update_charger))
    }
}
