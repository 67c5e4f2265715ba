/*
 * Turns a share-charger response into exactly one callback event: shared with mapped users, shared
 * without a list, or a localized failure.
 */
package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import com.selviLix.android.R
import com.selviLix.android.api.v3.data.ShareChargerResponse

internal class ShareChargerNotifier(
    private val response: ShareChargerResponse,
    private val manager: BoltManager,
    private val user: BoltUser,
) {
    fun run() {
        // A message plus non-empty sharings reports the share with users mapped by the manager.
        if (response.message != null && !response.data?.sharings.isNullOrEmpty()) {
            manager.callback?.onChargerShared(
                response.message!!,
                manager.sharedUserMapper(response.data?.sharings!!)
            )
            return
        }
        // A message with null or empty sharings reports the share with a null list.
        if (response.message != null && response.data?.sharings.isNullOrEmpty()) {
            manager.callback?.onChargerShared(response.message!!, null)
            return
        }
        // A null message lands here whatever the sharings.
        manager.callback?.onError(user.context.getString(R.string.failed_to_share_charger))
    }
}
