/*
 * Shows the callback the localized server-error string instead of the BoltException's own message,
 * then logs the exception with Timber at error level.
 */
package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import com.selviLix.android.R
import com.selviLix.android.exception.BoltException
import timber.log.Timber

internal class ReportBoltServerError(
    private val boltManager: BoltManager,
    private val boltUser: BoltUser,
    private val exception: BoltException
) {
    fun invoke() {
        boltManager.callback?.onError(boltUser.context.getString(R.string.server_error))
        // Logging runs even when no callback is set.
        Timber.e(exception)
    }
}
