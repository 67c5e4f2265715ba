/*
 * Shows a dashboard of payment-category tiles plus an options menu, and routes the user onward
 * from them. A tile click records the category in the activity-scoped view model, then navigates
 * with the tile's tag, the user's mobile and id, and a JSON-encoded device description. The menu
 * entries open the transaction list or the complaint screen with the same mobile and id. Device
 * fields come from top-level values that are computed once, when this file's top-level properties
 * are first initialised. The view model is fetched in onCreate, before onViewCreated attaches any
 * listener that reads it.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.norbevel.payment.BillPayReqData
import com.norbevel.payment.DeviceInfoData
import com.norbevel.payment.R
import com.norbevel.payment.databinding.FragmentDashboardUiBinding
import com.norbevel.payment.extensions.getIPV4
import com.norbevel.payment.extensions.getRandomDigitString
import com.norbevel.payment.viewmodels.MainActivityViewModel
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

private const val APP_NAME = "HDAPP"
private const val MOBILE = "9000000000"
/**
 * Evaluated only once per process, so a network change after first use is not reflected in
 * deviceInfo.
 */
private val IP = getIPV4()
private val OS = "Android"
/**
 * Also fixed once per process, so every deviceInfo built in this process carries the same IMEI
 * value.
 */
private val IMEI = getRandomDigitString(15)
private const val CHANNEL = "MOB"

private val paymentInfo = listOf(BillPayReqData.BillPayPaymentInfoHeader.PaymentInfoData("VPA", "demo@example"))

fun getPaymentInfo() = paymentInfo

const val PAYMENT_MODE = "UPI"

class DashboardFragment : Fragment() {
    companion object{
        /**
         * The getter runs on each access and builds a new DeviceInfoData, but it always fills it
         * with the same once-initialised IP, IMEI and OS values.
         */
        val deviceInfo:DeviceInfoData
            get() {
                var result:DeviceInfoData
                result = DeviceInfoData(
                    IP,
                    "MOB",
                    "",
                    IMEI,
                    "HDAPP",
                    OS
                )
                return result
            }

    }

    private var _binding: FragmentDashboardUiBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Obtained with the activity as owner, so the category and payment-service data are shared
     * with other fragments of the same activity.
     */
    private lateinit var activityViewModel: MainActivityViewModel
    /**
     * One listener serves every tile, so the clicked tile is identified only by its tag.
     */
    private val onClickPaymentType = View.OnClickListener { view ->
        val currentDestination = findNavController().currentDestination
        // Ignores taps that arrive after navigation has already left the dashboard, such as a
        // quick double tap. Navigating with this action from another destination would throw.
        if (currentDestination != null && currentDestination.id ==  R.id.DashboardFragment) {
            // The tag is a comma-separated list that starts with the payment category
            val newVal = view.tag.toString().split(",").firstOrNull()
            activityViewModel.currentCategory = newVal
            // The whole tag, not just its first part, is passed on as the destination argument.
            val dest = view.tag

            val deviceInfo = deviceInfo

            // Encoded to a String so the next screen receives it as a plain navigation argument.
            val deviceInfoData:String = Json.encodeToString(deviceInfo)

            // Read at click time, so the latest mobile and user id in the view model are sent.
            val mobileNumber = activityViewModel.hdPaymentServiceData.mobile

            val userId = activityViewModel.hdPaymentServiceData.userId

            findNavController().navigate(
                DashboardFragmentDirections.actionFirstFragmentToSecondFragment(
                    dest.toString(),
                    mobileNumber,
                    deviceInfoData,
                    userId
                )
            )
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true)
        val ownerActivity = requireActivity()
        activityViewModel = ViewModelProvider(ownerActivity).get(MainActivityViewModel::class.java)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentDashboardUiBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All nineteen tiles share the same listener; a new tile needs its own line here and a tag
        // in the layout.
        binding.section1Item1.setOnClickListener(onClickPaymentType)
        binding.section1Item2.setOnClickListener(onClickPaymentType)
        binding.section1Item3.setOnClickListener(onClickPaymentType)
        binding.section2Item1.setOnClickListener(onClickPaymentType)
        binding.section2Item2.setOnClickListener(onClickPaymentType)
        binding.section2Item3.setOnClickListener(onClickPaymentType)
        binding.section2Item4.setOnClickListener(onClickPaymentType)
        binding.section2Item5.setOnClickListener(onClickPaymentType)
        binding.section2Item6.setOnClickListener(onClickPaymentType)
        binding.section2Item7.setOnClickListener(onClickPaymentType)
        binding.section3Item1.setOnClickListener(onClickPaymentType)
        binding.section3Item2.setOnClickListener(onClickPaymentType)
        binding.section3Item3.setOnClickListener(onClickPaymentType)
        binding.section3Item4.setOnClickListener(onClickPaymentType)
        binding.section4Item1.setOnClickListener(onClickPaymentType)
        binding.section4Item2.setOnClickListener(onClickPaymentType)
        binding.section4Item3.setOnClickListener(onClickPaymentType)
        binding.section4Item4.setOnClickListener(onClickPaymentType)
        binding.section4Item5.setOnClickListener(onClickPaymentType)

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.dashboard_menu, menu)
    }

    /**
     * Returns true for the two handled items; any other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.transactions_menu -> {
                findNavController().navigate(
                    DashboardFragmentDirections.actionDashboardFragmentToTransactionFragment(
                        activityViewModel.hdPaymentServiceData.mobile,
                        activityViewModel.hdPaymentServiceData.userId
                    )
                )
                true
            }
            R.id.transaction_help_menu -> {
                findNavController().navigate(
                    DashboardFragmentDirections.actionDashboardFragmentToComplaintFragment(
                        activityViewModel.hdPaymentServiceData.mobile,
                        activityViewModel.hdPaymentServiceData.userId
                    )
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment may stay alive on the back stack. After
        // this, accessing binding throws.
        _binding = null
    }
}
