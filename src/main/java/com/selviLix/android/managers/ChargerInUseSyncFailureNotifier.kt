/*
 * Sends the manager's callback, when one is set, a sync failure with the localized message that a
 * charger in use cannot be updated.
 */
package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import com.selviLix.android.R

internal class ChargerInUseSyncFailureNotifier(
    private val manager: BoltManager,
    private val user: BoltUser,
) {
    fun run() {
        manager.callback?.onSyncFailed(
            user.context.getString(R.string.cannot_update_charger_when_in_use)
        )
    }
}
