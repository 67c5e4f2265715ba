/*
 * Reports a failed charger update to the OTA callback with a localized message.
 */
package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import com.selviLix.android.R

internal class ChargerUpdateFailedNotifier(
    private val manager: BoltManager,
    private val user: BoltUser
) {
    
    fun invokeSuspend(): Unit? {
        // Yields null and reports nothing when otaCallback is unset.
        return manager.otaCallback?.onOtaUpdateFailed(user.context.getString(R.string.failed_to_update_charger))
    }
}
