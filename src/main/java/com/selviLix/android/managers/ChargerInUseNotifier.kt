/*
 * Reports an OTA update failure with the localized message that the charger is in use.
 */
package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import com.selviLix.android.R

internal class ChargerInUseNotifier(
    private val manager: BoltManager,
    private val user: BoltUser
) {
    
    fun invokeSuspend(): Unit? {
        // Yields null and reports nothing when otaCallback is unset.
        return manager.otaCallback?.onOtaUpdateFailed(user.context.getString(R.string.cannot_update_charger_when_in_use))
    }
}
