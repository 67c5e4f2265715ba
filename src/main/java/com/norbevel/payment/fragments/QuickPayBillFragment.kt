/*
 * Shows a bill-payment confirmation screen and starts the order for it. The view model is built in
 * onCreate from navigation arguments, and its biller and input parameters fill the detail and
 * amount rows when the view is created. A click on proceed asks for fine location permission if
 * needed, then tries the last known location. It then builds a CreateOrderReqData and passes it as
 * JSON to the payment list dialog. Bill-pay results observed from the view model lead to the
 * success screen, the transaction list or the dashboard, depending on status.
 */
package com.norbevel.payment.fragments

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norbevel.payment.BillPayResData
import com.norbevel.payment.CreateOrderReqData
import com.norbevel.payment.OrderPayloadV2
import com.norbevel.payment.R
import com.norbevel.payment.databinding.FragmentQuickPayBillBinding
import com.norbevel.payment.extensions.ApiResult
import com.norbevel.payment.extensions.BaseViewModelFactory
import com.norbevel.payment.extensions.beVisible
import com.norbevel.payment.extensions.hideProgressBar
import com.norbevel.payment.extensions.paise2Rupee
import com.norbevel.payment.extensions.showProgressBar
import com.norbevel.payment.extensions.showToast
import com.norbevel.payment.viewmodels.QuickPayBillFragmentViewModel
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

class QuickPayBillFragment : Fragment() {

    /**
     * Holds the view binding only from onCreateView to onDestroyView; binding throws through !! if
     * it is read outside that window.
     */
    private var _binding: FragmentQuickPayBillBinding? = null
    private val binding get() = _binding!!
    private lateinit var viewModel: QuickPayBillFragmentViewModel
    private val args: QuickPayBillFragmentArgs by navArgs()

    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Registered as a field initializer so that it exists before the fragment is created. Both the
     * grant and the denial call createOrder, which checks the permission again, so a denial still
     * places the order, just without coordinates.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            createOrder()
        } else {
            createOrder()
        }
    }

    /**
     * location is null when permission is absent or the lookup failed, and then latitude and
     * longitude go into the request as null.
     */
    private fun triggerRecharge(location: Location? = null) {
        val quickPayReqData = viewModel.getQuickPayReqData()

        // The amount is compared as a number, so "0" or a negative value shows a toast and nothing
        // is navigated.
        if(quickPayReqData.amount.toDouble()<=0){
            showToast("Amount cannot be lesser than 0")
            return
        }
        // A null requestId is sent as an empty string.
        val orderPayloadV2 = OrderPayloadV2(
            quickPayReqData.requestId ?: "",
            quickPayReqData.ip,
            quickPayReqData.deviceId
        )
        val createOrderReqData = CreateOrderReqData(
            quickPayReqData.amount,
            "0",
            quickPayReqData.userId,
            quickPayReqData.billerId,
            quickPayReqData.mobile,
            location?.latitude,
            location?.longitude,
            orderPayloadV2
        )
        // The request is encoded to a JSON string so that it can travel as a navigation argument
        // to the payment list dialog.
        findNavController().navigate(
            QuickPayBillFragmentDirections.actionQuickPayBillFragmentToPaymentListDialogFragment(
                Json.encodeToString<CreateOrderReqData>(createOrderReqData)
            )
        )
    }

    /**
     * The lint warning is suppressed because lastLocation is only read inside the branch where
     * checkSelfPermission reported the permission as granted.
     */
    @SuppressLint(value = ["MissingPermission"])
    private fun createOrder() {
        val permission = ACCESS_FINE_LOCATION
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                permission
            ) == PackageManager.PERMISSION_GRANTED
        ) { // Permission already granted
            showProgressBar()
            // lastLocation is asynchronous and may deliver a null location, which is passed on as
            // is.
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location: Location? ->
                    Timber.d("LOCATION - SUCCESS - ${location?.latitude} ${location?.longitude}")
                    // The fragment may have been detached before the callback runs, and navigating
                    // from it then would fail, so the callback stops early.
                    if (!isAdded) return@addOnSuccessListener
                    hideProgressBar()
                    triggerRecharge(location)
                }.addOnFailureListener {
                    if (!isAdded) return@addOnFailureListener
                    hideProgressBar()
                    // A failed lookup still proceeds, with no coordinates.
                    triggerRecharge()
                }

        } else {
            triggerRecharge()
        }
    }

    /**
     * There are three paths: if the permission is already granted, the order starts at once; if a
     * rationale is due, a dialog opens whose Grant button launches the request and whose Cancel
     * button proceeds without location; otherwise the system request is launched directly. Because
     * the dialog is not cancelable, the user must pick one of the buttons.
     */
    private fun requestLocationPermission() {
        val permission = ACCESS_FINE_LOCATION

        if (ContextCompat.checkSelfPermission(
                requireContext(),
                permission
            ) == PackageManager.PERMISSION_GRANTED
        ) { // Permission already granted
            createOrder()
        } else if (shouldShowRequestPermissionRationale(permission)) {
            MaterialAlertDialogBuilder(
                requireContext(),
                R.style.MaterialAlertDialog_Rounded
            )
                .setTitle("Grant location permission")
                .setMessage("Acme Travel needs your location permissions to detect suspicious activity and keep your account safe.")
                .setPositiveButton("Grant") { dialog, which ->
                    requestPermissionLauncher.launch(ACCESS_FINE_LOCATION)
                }
                .setNegativeButton("Cancel") { dialog, which ->
                    createOrder()
                }
                .setCancelable(false)
                .create()
                .show()
        } else {
            // You can directly ask for the permission.
            // The registered ActivityResultCallback gets the result of this request.
            requestPermissionLauncher.launch(permission)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so that it is ready before any proceed click can reach createOrder.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        // The factory lambda only runs when no view model exists yet for this fragment, so after
        // recreation the args are not decoded again. biller, inputParams and deviceInfo arrive as
        // JSON strings and are decoded into objects.
        viewModel = ViewModelProvider(this, BaseViewModelFactory({
            QuickPayBillFragmentViewModel(
                biller = Json.decodeFromString(args.biller),
                validatedInputParams = Json.decodeFromString(args.inputParams),
                mobile = args.mobile,
                amount = args.amount,
                userId = args.userId,
                requestId = args.requestId,
                deviceInfo = Json.decodeFromString(args.deviceInfo)
            )
        })).get(QuickPayBillFragmentViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentQuickPayBillBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rows are built from view model data each time a view is created, after the fresh binding
        // exists.
        generateCustomFields()

        binding.btnProceed.setOnClickListener {
            requestLocationPermission()
        }

        // Tied to viewLifecycleOwner so that updates stop once the binding is cleared in
        // onDestroyView.
        viewModel.billPayLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Success -> {
                    handleTransaction(it.data)
                }

                is ApiResult.Failure.Http -> {
                    // A 400 shows the server's message. Any other code shows generic text, for
                    // example "500 Something went wrong!" followed by a retry hint.
                    if (it.code == 400) {
                        showToast(it.message)
                    } else {
                        showToast("${it.code} Something went wrong!\nPlease try again.")
                    }
                }

                is ApiResult.Failure.Exception -> {
                    showToast(it.message)
                }

                is ApiResult.Loading -> {
                    showProgressBar()
                    // Returns early so that the progress bar stays visible; the hide call below
                    // runs only for the success and failure results.
                    return@observe
                }
            }
            hideProgressBar()
        }

    }

    /**
     * Status strings are matched exactly. "SUCCESS" opens the success screen with the response as
     * JSON, and "PENDING" opens the transaction list for args.mobile and args.userId. Any other
     * status, such as "FAILED", shows a toast and then returns to the dashboard.
     */
    private fun handleTransaction(data: BillPayResData) {
        if (data.status == "SUCCESS") {
            findNavController().navigate(
                QuickPayBillFragmentDirections.actionQuickPayBillFragmentToTransactionSuccessFragment(
                    Json.encodeToString<BillPayResData>(data)
                )
            )
        } else {
            showToast("Transaction ${data.status}", Toast.LENGTH_LONG)

            if (data.status == "PENDING") {
                findNavController().navigate(
                    QuickPayBillFragmentDirections.actionQuickPayBillFragmentToTransactionFragment(
                        args.mobile,
                        args.userId
                    )
                )
            } else {
                findNavController().navigate(
                    QuickPayBillFragmentDirections.actionQuickPayBillFragmentToDashboardFragment()
                )
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so that the fragment does not hold on to destroyed views.
        _binding = null
    }

    /**
     * Fills llBillDetails with the category, the operator and each input parameter, then fills
     * llAmountDetails with the amount, the CCF and a bold total, with separators between rows.
     */
    private fun generateCustomFields() {
        // Inflates a key/value row, optionally in bold
        fun createView(root: ViewGroup, key: String, value: String, isBold: Boolean = false): View {
            // Inflated with attachToRoot false so that the caller decides when and where the row
            // is added. The key and value TextViews are found by their tags in the inflated
            // layout.
            val llAd = layoutInflater.inflate(R.layout.custom_bill_fetch_input, root, false)
            val keyView = llAd.findViewWithTag<TextView>("key")
            keyView.text = key
            if (isBold) {
                keyView.setTypeface(keyView.typeface, Typeface.BOLD)
            }
            val valueView = llAd.findViewWithTag<TextView>("value")
            valueView.text = value
            if (isBold) {
                valueView.setTypeface(valueView.typeface, Typeface.BOLD)
            }
            return llAd
        }

        fun createCustomLine(root: ViewGroup): View {
            return layoutInflater.inflate(R.layout.custom_line, root, false)
        }

        val inputParamsLabelValueMap = viewModel.validatedInputParams.input
        val biller = viewModel.biller
        // The amount rows are collected here first and added in order at the end.
        val cfInflateList = mutableListOf<View>()

        binding.llBillDetails.addView(createView(binding.llBillDetails, "Category", biller.category, false))
        binding.llBillDetails.addView(createCustomLine(binding.llBillDetails))
        binding.llBillDetails.addView(createView(binding.llBillDetails, "Operator", biller.name, false))
        binding.llBillDetails.addView(createCustomLine(binding.llBillDetails))

        inputParamsLabelValueMap.forEachIndexed { index, entry ->
            binding.llBillDetails.addView(
                createView(binding.llBillDetails, entry.paramName, entry.paramValue, false)
            )
            // A separator goes between entries but not after the last one, so three entries get
            // two lines. An empty list adds no rows, but the line after Operator stays.
            if (index != inputParamsLabelValueMap.size - 1) {
                binding.llBillDetails.addView(createCustomLine(binding.llBillDetails))
            }
        }
        cfInflateList.add(
            createView(binding.llAmountDetails, "Amount", paise2Rupee(args.amount), false)
        )
        cfInflateList.add(createCustomLine(binding.llAmountDetails))
        cfInflateList.add(
            createView(binding.llAmountDetails, "CCF", paise2Rupee(biller.ccf), false)
        )
        cfInflateList.add(createCustomLine(binding.llAmountDetails))
        // The total adds both strings as doubles before conversion. For example, an amount of
        // "10000" and a CCF of "500" give "10500.0", which is then passed to paise2Rupee.
        cfInflateList.add(
            createView(
                binding.llAmountDetails, "Total Amount",
                paise2Rupee((args.amount.toDouble() + biller.ccf.toDouble()).toString()),
                true
            )
        )


        cfInflateList.forEach {
            binding.llAmountDetails.addView(it)
        }

        // The proceed button is shown only after every row is in place.
        binding.btnProceed.beVisible()
    }

}
