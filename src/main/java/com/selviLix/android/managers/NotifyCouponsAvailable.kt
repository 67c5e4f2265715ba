/*
 * Delivers the supplied coupon list to each callback registered on the booking manager.
 */
package com.selviLix.android.managers

import com.selviLix.android.data.Coupon

internal class NotifyCouponsAvailable(
    private val manager: BookingManager,
    private val coupons: List<Coupon>
) : SuspendableUseCase {
  override suspend operator fun invoke() {
    for (callback in manager.callbacks) {
      callback.onCouponsAvailable(coupons)
    }
  }
}
