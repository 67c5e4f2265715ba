/*
 * Gives the callback the localized server-error string for any Exception, then logs it with Timber
 * even when no callback is set.
 */
package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import com.selviLix.android.R
import timber.log.Timber

internal class ReportServerException(
    private val boltManager: BoltManager,
    private val boltUser: BoltUser,
    private val exception: Exception
) {
    fun invoke() {
        boltManager.callback?.onError(boltUser.context.getString(R.string.server_error))
        Timber.e(exception)
    }
}
