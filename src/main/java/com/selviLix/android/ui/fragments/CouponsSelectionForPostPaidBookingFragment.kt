/*
 * Bottom sheet that loads coupons for the stored user from the booking manager and lets one be
 * picked for a post-paid booking. onCreateView sets up the list, registers the callback and
 * requests coupons with a BoltUser built from the appToken argument and the saved user id. The
 * callback either shows the empty view or installs a new adapter. Picking a coupon posts it to
 * couponLiveData of the activity-scoped PostPaidBookingViewModel and dismisses the sheet, and
 * dismiss unregisters the callback.
 */
package com.selviLix.android.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.selviLix.android.BoltSdk
import com.selviLix.android.BoltUser
import com.selviLix.android.data.Coupon
import com.selviLix.android.data.User
import com.selviLix.android.databinding.FragmentCouponsSelectionForPostPaidBookingBinding
import com.selviLix.android.managers.BookingManager
import com.selviLix.android.ui.adapters.CouponListAdapter
import com.selviLix.android.ui.viewmodels.PostPaidBookingViewModel
import com.selviLix.android.utilities.getUserFromPrefs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CouponsSelectionForPostPaidBookingFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentCouponsSelectionForPostPaidBookingBinding
    private lateinit var boltUserBuilder: BoltUser.Builder

    private lateinit var appToken: String

    private val bookingManager = BoltSdk.getBookingManager(this)
    /**
     * Starts empty so the list has an adapter before any coupons arrive, and is replaced on each
     * non-empty result.
     */
    private var couponAdapter = CouponListAdapter(emptyList())

    private val viewModel: PostPaidBookingViewModel by activityViewModels()

    private val bookingManagerCallback = object : BookingManager.Callback {
        override fun onCouponsAvailable(coupons: List<Coupon>) {
            if (coupons.isEmpty()) {
                binding.noCoupons.visibility = View.VISIBLE
                binding.selectCouponListPostPaidBooking.visibility = View.GONE
            } else {
                binding.noCoupons.visibility = View.GONE
                binding.selectCouponListPostPaidBooking.visibility = View.VISIBLE
                // A new adapter is built for each result because CouponListAdapter takes its list
                // only through the constructor.
                couponAdapter = CouponListAdapter(coupons)
                binding.selectCouponListPostPaidBooking.adapter = couponAdapter
                // couponLiveData belongs to the view model shared with the host activity, so the
                // chosen coupon stays available after this sheet is dismissed.
                couponAdapter.onItemClick = {
                    viewModel.couponLiveData.postValue(it)
                    dismiss()
                }
            }
        }

        // Only shows the empty view and leaves the list's visibility as it was.
        override fun onError(message: String) {
            binding.noCoupons.visibility = View.VISIBLE
        }
    }

    override fun dismiss() {
        // Removes the callback added in onCreateView, so results that arrive later no longer reach
        // this sheet's binding.
        bookingManager.removeCallback(bookingManagerCallback)
        super.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCouponsSelectionForPostPaidBookingBinding.inflate(layoutInflater)
        binding.selectCouponListPostPaidBooking.layoutManager = LinearLayoutManager(
            requireActivity(),
            LinearLayoutManager.VERTICAL, false
        )
        binding.selectCouponListPostPaidBooking.adapter = couponAdapter
        val boltUser: User? = requireActivity().getUserFromPrefs()
        val boltUserId: String? = boltUser?.id

        // requireArguments and !! throw if the arguments or their "appToken" entry are missing.
        appToken = requireArguments().getString("appToken")!!

        // boltUserId!! throws when preferences hold no user or the user has no id.
        boltUserBuilder = BoltUser.Builder(requireActivity(), appToken, boltUserId!!)
        // The callback is registered before the request so that it can receive the result.
        bookingManager.addCallback(bookingManagerCallback)
        bookingManager.getAvailableCoupons(boltUserBuilder.build())
        return binding.root
    }
}
