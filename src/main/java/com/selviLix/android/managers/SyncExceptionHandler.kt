/*
 * Coroutine exception handler that turns any uncaught failure in its context into a sync-failure
 * callback.
 */
package com.selviLix.android.managers

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SyncExceptionHandler(private val manager: BoltManager) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    /**
     * The thrown exception is dropped; the callback only ever sees the fixed text.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        manager.callback?.onSyncFailed("Sync Booking data failed")
    }
}
