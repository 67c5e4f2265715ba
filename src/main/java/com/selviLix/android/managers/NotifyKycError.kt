/*
 * Forwards a BoltException's message to the callback as an error; a null message throws
 * NullPointerException.
 */
package com.selviLix.android.managers

import com.selviLix.android.exception.BoltException

internal class NotifyKycError(
    private val boltManager: BoltManager,
    private val exception: BoltException
) {
    fun invoke() {
        boltManager.callback?.onError(exception.message!!)
    }
}
