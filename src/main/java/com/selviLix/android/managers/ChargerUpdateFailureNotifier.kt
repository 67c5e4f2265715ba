/*
 * Sends the manager's callback, when one is set, a sync failure carrying the localized
 * failed-to-update-charger message.
 */
package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import com.selviLix.android.R

internal class ChargerUpdateFailureNotifier(
    private val manager: BoltManager,
    private val user: BoltUser,
) {
    fun run() {
        manager.callback?.onSyncFailed(user.context.getString(R.string.failed_to_update_charger))
    }
}
