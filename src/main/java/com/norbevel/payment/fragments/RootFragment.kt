/*
 * Acts as an invisible start destination that decides where navigation goes when the screen opens.
 * If the launching intent carries both a FASTag biller id and vehicle number, it sets the shared
 * activity view model's category to Fastag and moves to the postpaid recharge screen with those
 * values plus the user's mobile, id and serialized device info; otherwise it moves to the
 * dashboard.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.norbevel.payment.viewmodels.MainActivityViewModel
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class RootFragment : Fragment() {

    /**
     * Returning null means the fragment draws no UI; all its work happens in onCreate.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return null
    }

    private lateinit var activityViewModel: MainActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity so the category and service data set here are shared with the
        // fragments it navigates to.
        activityViewModel = ViewModelProvider(requireActivity())[MainActivityViewModel::class.java]
        val fastagCategory = requireActivity().intent.extras?.getString("com.norbevel.payment.data.PARAM_FASTAG_BILLER_ID")
        val fastagNumber = requireActivity().intent.extras?.getString("com.norbevel.payment.data.PARAM_FASTAG_VEHICLE_NUMBER")
        // Serialized before the branch to pass as a string navigation argument, even though the
        // dashboard route does not use it.
        val deviceInfo = Json.encodeToString(DashboardFragment.deviceInfo)
        // Both extras must be present; if either is missing, the dashboard route is taken.
        if (fastagCategory != null && fastagNumber != null) {
            activityViewModel.currentCategory = "Fastag"
            findNavController().navigate(
                RootFragmentDirections.actionRootFragmentToPostpaidRechargeFragment(
                    category = "Fastag",
                    mobile = activityViewModel.hdPaymentServiceData.mobile,
                    deviceInfo = deviceInfo,
                    userId = activityViewModel.hdPaymentServiceData.userId,
                    fwdBillerId = fastagCategory,
                    fwdVehicleNumber = fastagNumber
                )
            )
        } else {
            findNavController().navigate(RootFragmentDirections.actionRootFragmentToDashboardFragment())
        }
    }

}
