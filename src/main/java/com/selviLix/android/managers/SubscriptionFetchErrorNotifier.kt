/*
 * Sends the localized subscription-fetch failure message to the manager's callback; without a
 * callback, nothing happens.
 */
package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import com.selviLix.android.R

class SubscriptionFetchErrorNotifier(private val manager: BoltManager, private val user: BoltUser) {
    fun run() {
        manager.callback?.onError(user.context.getString(R.string.failed_to_fetch_subscription))
    }
}
