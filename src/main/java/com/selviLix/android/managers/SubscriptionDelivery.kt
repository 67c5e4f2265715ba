/*
 * Converts an optional subscription through the manager, wraps it in a list, and delivers that
 * list to the callback.
 */
package com.selviLix.android.managers

import com.selviLix.android.data.Subscription
import com.selviLix.android.data.SubscriptionInternal

class SubscriptionDelivery(private val subscriptionInternal: SubscriptionInternal?, private val manager: BoltManager) {
    fun run() {
        val subscriptions = arrayListOf<Subscription>()
        // A null subscription yields an empty list, and the callback is still called.
        subscriptionInternal?.let {
            subscriptions.add(manager.toSubscription(it))
        }
        manager.callback?.onSubscriptionAvailable(subscriptions)
    }
}
