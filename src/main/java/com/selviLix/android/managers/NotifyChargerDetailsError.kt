/*
 * Reports a charger-details failure: each booking callback gets a localized error string read from
 * the user's context, and only afterwards is the exception logged, once.
 */
package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import com.selviLix.android.R
import timber.log.Timber

internal class NotifyChargerDetailsError(
    private val manager: BookingManager,
    private val user: BoltUser,
    private val exception: Exception
) : SuspendableUseCase {
  override suspend operator fun invoke() {
    for (callback in manager.callbacks) {
      callback.onError(user.context.getString(R.string.unable_to_get_charger_details))
    }
    Timber.e(exception)
  }
}
