/*
 * Forwards a BoltException's message as an error to the manager's callback; a null message makes
 * the !! throw.
 */
package com.selviLix.android.managers

import com.selviLix.android.exception.BoltException

internal class ShareChargerErrorNotifier(
    private val manager: BoltManager,
    private val exception: BoltException,
) {
    fun run() {
        manager.callback?.onError(exception.message!!)
    }
}
