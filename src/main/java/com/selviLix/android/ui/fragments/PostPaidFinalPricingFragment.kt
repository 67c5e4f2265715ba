/*
 * Shows the final bill for a finished post-paid charging booking and sends the user either to
 * payment or straight to completion. onCreateView reads the consumed energy and the booking JSON
 * from the fragment arguments, asks BookingManager for a four-part bill and fills the fee fields.
 * It then watches the activity-scoped coupon LiveData so that a chosen coupon recomputes the same
 * bill. The pay button reads amountToPay, which whichever bill ran last has set: zero finishes the
 * booking locally, anything else opens the payment-type screen.
 */
package com.selviLix.android.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.selviLix.android.BoltSdk
import com.selviLix.android.R
import com.selviLix.android.data.BookingData
import com.selviLix.android.data.Coupon
import com.selviLix.android.databinding.FragmentPostPaidFinalPricingBinding
import com.selviLix.android.eventbus.EventMessage
import com.selviLix.android.managers.BookingManager
import com.selviLix.android.ui.viewmodels.PostPaidBookingViewModel
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

class PostPaidFinalPricingFragment : Fragment() {

    private lateinit var binding: FragmentPostPaidFinalPricingBinding
    private lateinit var bookingData: BookingData
    /**
     * Payable total from index 0 of the latest bill; zero switches the button to finish_booking
     * and skips payment.
     */
    private var amountToPay = 0
    private var energyConsumed = 0.0

    private val viewModel by activityViewModels<PostPaidBookingViewModel>()
    /**
     * Initialised when the fragment is constructed, before any view or arguments exist.
     */
    private var bookingManager: BookingManager = BoltSdk.getBookingManager(this)

    /**
     * A null coupon leaves the bill shown from onCreateView untouched.
     */
    private fun applyCoupon(coupon: Coupon?) {
        coupon?.also {
            binding.postpaidPricingViewAllCoupon.setText(it.name)
            val finalBill = bookingManager.getPayableBookingAmount(
                energyConsumed = energyConsumed,
                bookingHrs = getBookingDuration(),
                appliedCoupon = coupon,
                charger = bookingData.chargerDetails
            )

            // The bill array is read by position: 0 payable, 1 fare, 2 coupon discount, 3
            // subscription discount, matching the fields filled below.
            amountToPay = finalBill[0]
            binding.postpaidPricingBookingSummaryFee.setText(finalBill[0].toString())
            binding.postpaidPricingBookingFareFee.setText(finalBill[1].toString())
            binding.postpaidPricingBookingDiscountFee.setText(finalBill[2].toString())
            binding.postpaidPricingSubscriptionDiscountFee.setText(finalBill[3].toString())

            // The button text only ever changes to finish_booking here; a later non-zero bill does
            // not restore it.
            if (amountToPay == 0) {
                binding.postpaidPricingPayButton.text = getString(R.string.finish_booking)
            }
        }
    }

    /**
     * Returns the booking's stored bookingDuration; parsing bookingStart and bookingEnd first
     * means a non-ISO-8601 timestamp throws here.
     */
    private fun getBookingDuration(): Double {
        val formatter: DateTimeFormatter = ISODateTimeFormat.dateTimeParser()

        val startTime: DateTime = formatter.parseDateTime(bookingData.booking.bookingStart)
        val endTime: DateTime = formatter.parseDateTime(bookingData.booking.bookingEnd)

        val diff = (endTime.millis - startTime.millis) / 1000
        val minute = 60

// total hours = total seconds / 3600
        val bookingDurationInHours = diff / minute / minute
        return bookingData.booking.bookingDuration
    }

    private fun observeCoupons() {
        // The activity is the lifecycle owner, so the observer stays registered until the activity
        // is destroyed, and a value already held is delivered immediately.
        viewModel.couponLiveData.observe(requireActivity(), {
            applyCoupon(it)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentPostPaidFinalPricingBinding.inflate(layoutInflater)
        // A missing energy key yields 0.0 from getDouble.
        energyConsumed = requireArguments().getDouble("KeyEnergyConsumed")
        // The booking JSON must be present under this key, or Gson has nothing to parse.
        bookingData = Gson().fromJson(requireArguments().getString("bookingObjectArgKey"), BookingData::class.java)
        bindClickListeners()

        val finalBill = bookingManager.getPayableBookingAmount(
                energyConsumed = energyConsumed,
                bookingHrs = getBookingDuration(),
                appliedCoupon = null,
                charger = bookingData.chargerDetails
        )

        amountToPay = finalBill[0]
        binding.postpaidPricingBookingSummaryFee.setText(finalBill[0].toString())
        binding.postpaidPricingBookingFareFee.setText(finalBill[1].toString())
        binding.postpaidPricingBookingDiscountFee.setText(finalBill[2].toString())
        binding.postpaidPricingSubscriptionDiscountFee.setText(finalBill[3].toString())

        if (amountToPay == 0) {
            binding.postpaidPricingPayButton.text = getString(R.string.finish_booking)
        }
        // After the bill without a coupon, so a stored coupon applied at once replaces it.
        observeCoupons()
        binding.postpaidPricingMaterialToolbar.setNavigationOnClickListener(this::closeScreen)
        return binding.root
    }

    private fun closeScreen(view: View) {
        requireActivity().finish()
    }

    private fun onPayClicked(unused: View) {
        if(amountToPay == 0) {
            // The 1500 ms delay runs onPaymentSuccess on the main thread, which finishes the
            // activity without any payment screen.
            Handler(Looper.getMainLooper()).postDelayed({ onPaymentSuccess() }, 1500)
        } else {
            // The amount is written into this fragment's own arguments bundle, which is then
            // handed on unchanged with the extra key.
            val bundle = requireArguments()
            bundle.putInt("amountToPay", amountToPay)
            findNavController().navigate(R.id.action_postPaidFinalPricingFragment_to_choosePaymentTypeFragment, bundle)
        }
    }

    private fun bindClickListeners() {
        binding.postpaidPricingViewAllCoupon.setOnClickListener(this::openCouponsSelection)
        binding.postpaidPricingPayButton.setOnClickListener(this::onPayClicked)
    }

    private fun openCouponsSelection(unused: View) {
        // The coupon screen gets the same arguments, so it sees the same booking and energy
        // values.
        findNavController().navigate(R.id.action_postPaidFinalPricingFragment_to_couponsSelectionForPostPaidBookingFragment, requireArguments())
    }

    private fun onPaymentSuccess() {

        // Posted to the default EventBus with the amount and booking id for whoever subscribes to
        // this message name.
        val eventMessage = EventMessage("PayFromWalletPostPaidSuccessful", "SELF").apply {
            amount = amountToPay
            bookingId = bookingData.booking.id
        }
        EventBus.getDefault().post(eventMessage)
        requireActivity().finish()
    }

}
