/*
 * Delivers a key string to the BoltManager callback, if one is set.
 */
package com.selviLix.android.managers

internal class NotifyKeyAvailable(
    private val boltManager: BoltManager,
    private val key: String
) {
    fun invoke() {
        boltManager.callback?.onKeyAvailable(key)
    }
}
