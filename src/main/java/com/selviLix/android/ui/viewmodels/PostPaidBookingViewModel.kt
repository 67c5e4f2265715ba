/*
 * One LiveData carries the selected coupon between observers, and setting null clears the choice.
 */
package com.selviLix.android.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selviLix.android.data.Coupon

/** Shared by the postpaid pricing screen and its coupon sheet: the coupon the user picked. */
class PostPaidBookingViewModel : ViewModel() {
    val couponLiveData = MutableLiveData<Coupon?>()
}
