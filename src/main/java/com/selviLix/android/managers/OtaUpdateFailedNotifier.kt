package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import com.selviLix.android.R

/**
 * Utility class for notifying callback about Ota update failed event
 * */

internal class OtaUpdateFailedNotifier(
    private val manager: BoltManager,
    private val user: BoltUser
) {

    fun execute() {
        // The resource is looked up only after an OTA callback is found, so the context is
        // otherwise untouched.
        val callback = manager.otaCallback ?: return
        val statusReason = user.context.getString(R.string.failed_to_update_charger)
        callback.onOtaUpdateFailed(statusReason)
    }
}
