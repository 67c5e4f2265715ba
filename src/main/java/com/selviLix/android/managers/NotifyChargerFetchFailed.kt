/*
 * Sends the BoltManager callback an error whose text is the localized failed-to-fetch-charger
 * string resource.
 */
package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import com.selviLix.android.R

internal class NotifyChargerFetchFailed(
    private val boltManager: BoltManager,
    private val boltUser: BoltUser
) {
    fun invoke() {
        boltManager.callback?.onError(boltUser.context.getString(R.string.failed_to_fetch_charger))
    }
}
