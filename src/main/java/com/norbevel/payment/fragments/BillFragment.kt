/*
 * Shows a fetched bill with its biller details and charges, then collects an optional device
 * location before moving on to payment method selection. onCreate decodes the JSON navigation
 * arguments into a view model, onViewCreated fills the two detail cards from it, and the proceed
 * button starts a chain: permission request, location lookup, then navigation carrying a
 * JSON-encoded order request. Location is optional throughout: a denial, a cancelled dialog, a
 * failed lookup or a null last location all reach the same navigation step with null coordinates.
 * The view binding is only valid between onCreateView and onDestroyView.
 */
package com.norbevel.payment.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norbevel.payment.BillFetchAdditionInfoData
import com.norbevel.payment.BillFetchBillerRespData
import com.norbevel.payment.BillPayResData
import com.norbevel.payment.BillerInfo
import com.norbevel.payment.CreateOrderReqData
import com.norbevel.payment.OrderPayloadV2
import com.norbevel.payment.R
import com.norbevel.payment.databinding.FragmentBillBinding
import com.norbevel.payment.extensions.BaseViewModelFactory
import com.norbevel.payment.extensions.beGone
import com.norbevel.payment.extensions.beVisible
import com.norbevel.payment.extensions.hideProgressBar
import com.norbevel.payment.extensions.paise2Rupee
import com.norbevel.payment.extensions.showProgressBar
import com.norbevel.payment.extensions.showToast
import com.norbevel.payment.viewmodels.BillFragmentViewModel

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import timber.log.Timber

class BillFragment : Fragment() {

    /**
     * Backing field for the view binding, set in onCreateView and cleared in onDestroyView,
     * because the fragment can outlive its view.
     */
    private var _binding: FragmentBillBinding? = null
    /**
     * Throws through the non-null assertion if read while no view exists, such as from a callback
     * that arrives after onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: BillFragmentViewModel
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private val args: BillFragmentArgs by navArgs()
    /**
     * Registered as a property initializer so registration happens while the fragment is
     * constructed, before it is started, as the Activity Result API requires. Both outcomes call
     * createOrder, which checks the permission again and picks the location or no-location path
     * itself.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) createOrder() else createOrder()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here rather than on each click so every lookup in createOrder uses the same
        // client.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        // The factory lambda runs only when the store holds no BillFragmentViewModel yet, so the
        // arguments are decoded once and the same instance survives a configuration change. Each
        // decodeFromString infers its target type from the constructor parameter and throws a
        // serialization exception on malformed JSON.
        viewModel = ViewModelProvider(this, BaseViewModelFactory {
            BillFragmentViewModel(
                Json.decodeFromString(args.biller),
                Json.decodeFromString(args.bill),
                Json.decodeFromString(args.inputParams),
                args.requestId,
                args.mobile,
                Json.decodeFromString(args.deviceInfo),
                args.userId,
                args.amount
            )
        })[BillFragmentViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBillBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        generateCustomFields()
        // Every tap restarts the whole chain of permission, location and navigation.
        binding.btnProceed.setOnClickListener { requestLocationPermission() }
    }

    /**
     * Builds the order request from the view model's pay data and navigates to payment selection;
     * loc is null whenever no location could be obtained, which leaves lat and lng null.
     */
    private fun triggerRecharge(loc: Location? = null) {
        val navController = findNavController()
        // Navigates only while this fragment is the current destination; a second tap or a late
        // location callback after navigating away finds another destination, and the action would
        // otherwise not be found from there.
        when (navController.currentDestination?.id) {
            R.id.billFragment -> {
                viewModel.getBillPayReqData()
                    .let {
                        if (it.amount.toDouble() <= 0) {
                            showToast(this, "Amount cannot be lesser than 0")
                            return
                        }

                        // The whole CreateOrderReqData is passed as one JSON string argument, so
                        // the receiving destination must decode it with a matching serializer.
                        navController.navigate(
                            BillFragmentDirections.actionBillFragmentToPaymentListDialogFragment(
                                Json.encodeToString(
                                    CreateOrderReqData(
                                        amount = it.amount,
                                        returnUrl = "0",
                                        userId = it.userId,
                                        billerId = it.billerId,
                                        mobile = it.mobile,
                                        orderPayload = OrderPayloadV2(
                                            requestId = it.requestId,
                                            ip = it.ip,
                                            deviceId = it.deviceId
                                        ),
                                        lat = loc?.latitude,
                                        lng = loc?.longitude
                                    )
                                )
                            )
                        )
                    }
            }
        }
    }

    private fun handleTransaction(payResData: BillPayResData) {
        when (payResData.status) {
            "SUCCESS" -> findNavController().navigate(
                BillFragmentDirections.actionBillFragmentToTransactionSuccessFragment(
                    Json.encodeToString(payResData)
                )
            )

            else -> {
                showToast(this, "Transaction ${payResData.status}", Toast.LENGTH_LONG)
                when (payResData.status) {
                    "PENDING" -> findNavController().navigate(
                        BillFragmentDirections.actionBillFragmentToTransactionFragment(
                            args.mobile,
                            args.userId
                        )
                    )

                    else -> findNavController().navigate(
                        BillFragmentDirections.actionBillFragmentToDashboardFragment()
                    )
                }
            }
        }
    }

    /**
     * Inflates one key/value row without attaching it; container only supplies layout parameters,
     * and the caller decides where and in what order the row is added.
     */
    private fun createView(fragment: Fragment, container: ViewGroup, key: String, value: String, isGrandTotal: Boolean = false): View {
        return fragment.layoutInflater.inflate(R.layout.custom_bill_fetch_input, container, false).apply {
            // The row layout must contain TextViews tagged "key" and "value", otherwise the lookup
            // yields null and setting the text fails.
            findViewWithTag<TextView>("key").apply {
                text = key
                if (isGrandTotal)
                    // Passing the current typeface keeps its family and only adds bold, used for
                    // the grand total row.
                    setTypeface(typeface, Typeface.BOLD)
            }
            findViewWithTag<TextView>("value").apply {
                text = value
                if (isGrandTotal)
                    setTypeface(typeface, Typeface.BOLD)
            }
        }
    }

    /**
     * Separator row, inflated unattached like createView so the caller controls its position.
     */
    private fun createCustomLine(fragment: Fragment, container: ViewGroup): View {
        return fragment.layoutInflater.inflate(R.layout.custom_line, container, false)
    }

    /**
     * Fills the additional info card and the biller details card once per view; the rows are
     * appended, so it relies on a fresh binding each time the view is created.
     */
    private fun generateCustomFields() {
        viewModel.bill.run {
            // A null info list hides the card and its title; a non-null but empty list shows the
            // card with no rows.
            additionalInfo?.info.also {
                if (it == null) {
                    binding.cardAdntl.beGone()
                    binding.txtAdtnlInfo.beGone()
                } else {
                    binding.cardAdntl.beVisible()
                    binding.txtAdtnlInfo.beVisible()
                    // A separator is added after every row but the last, so three entries give
                    // row, line, row, line, row.
                    it.forEachIndexed { index, data: BillFetchAdditionInfoData ->
                        binding.llAdntlInfo.apply {
                            addView(
                                createView(
                                    this@BillFragment,
                                    this,
                                    data.infoName,
                                    data.infoValue
                                )
                            )
                            if (index != it.size - 1) addView(
                                createCustomLine(
                                    this@BillFragment,
                                    this
                                )
                            )
                        }
                    }
                }

                // Runs in both branches of the additional info check, so biller details are always
                // shown.
                viewModel.biller.also { billerInfo: BillerInfo ->
                    viewModel.bill.billerResponse.also { billerResponse: BillFetchBillerRespData ->
                        binding.llBillerDetails.apply details@{
                            // Inside the apply below, this is the list, so later rows name the
                            // LinearLayout through the details label; the first four entries are
                            // built before that and use the layout directly.
                            mutableListOf(
                                createView(
                                    this@BillFragment,
                                    this,
                                    "Category",
                                    billerInfo.category
                                ),
                                createCustomLine(this@BillFragment, this),
                                createView(this@BillFragment, this, "Operator", billerInfo.name),
                                createCustomLine(this@BillFragment, this)
                            ).apply {
                                // Each optional response field adds a row and a separator only
                                // when present, so a missing due date leaves no empty row behind.
                                if (billerResponse.customerName != null) {
                                    add(
                                        createView(
                                            this@BillFragment,
                                            this@details,
                                            "Consumer Name",
                                            billerResponse.customerName
                                        )
                                    )
                                    add(createCustomLine(this@BillFragment, this@details))
                                }
                                if (billerResponse.billDate != null) {
                                    add(
                                        createView(
                                            this@BillFragment,
                                            this@details,
                                            "Bill Date",
                                            billerResponse.billDate
                                        )
                                    )
                                    add(createCustomLine(this@BillFragment, this@details))
                                }
                                if (billerResponse.dueDate != null) {
                                    add(
                                        createView(
                                            this@BillFragment,
                                            this@details,
                                            "Due Date",
                                            billerResponse.dueDate
                                        )
                                    )
                                    add(createCustomLine(this@BillFragment, this@details))
                                }
                                if (billerResponse.billNumber != null) {
                                    add(
                                        createView(
                                            this@BillFragment,
                                            this@details,
                                            "Bill Number",
                                            billerResponse.billNumber
                                        )
                                    )
                                    add(createCustomLine(this@BillFragment, this@details))
                                }
                                if (billerResponse.billPeriod != null) {
                                    add(
                                        createView(
                                            this@BillFragment,
                                            this@details,
                                            "Bill Period",
                                            billerResponse.billPeriod
                                        )
                                    )
                                    add(createCustomLine(this@BillFragment, this@details))
                                }
                                // The bill amount, charge and total come from the view model
                                // rather than the fetched bill, and the total is the only bold
                                // row.
                                add(
                                    createView(
                                        this@BillFragment,
                                        this@details,
                                        "Bill Amount",
                                        viewModel.updatedAmount.paise2Rupee()
                                    )
                                )
                                add(createCustomLine(this@BillFragment, this@details))
                                add(
                                    createView(
                                        this@BillFragment,
                                        this@details,
                                        "CCF",
                                        viewModel.ccf.toString().paise2Rupee()
                                    )
                                )
                                add(createCustomLine(this@BillFragment, this@details))
                                // No separator follows the total, so the list always ends with a
                                // value row.
                                add(
                                    createView(
                                        this@BillFragment,
                                        this@details,
                                        "Total Amount",
                                        viewModel.totalUpdatedAmount.paise2Rupee(), true
                                    )
                                )
                            }.also {
                                // Rows are attached only after the whole list is built, keeping
                                // the fixed and optional rows in the order listed above.
                                it.forEach {
                                    addView(it)
                                }
                                // The proceed button becomes visible only once the details have
                                // been added.
                                binding.btnProceed.beVisible()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Without the fine location permission it goes straight to navigation with no coordinates;
     * with it, the last known location is read asynchronously and the progress bar covers the
     * wait.
     */
    private fun createOrder() {
        // Check for location permissions
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Fetch the last known location
            showProgressBar(this)
            // lastLocation can succeed with a null location when the device has none cached; that
            // null is passed on unchanged.
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location ->
                    // Handle the location (could be null)
                    Timber.d("LOCATION - SUCCESS - ${location?.latitude} ${location?.longitude}")
                    // The callback can arrive after the fragment is detached, when navigation and
                    // the progress bar calls would fail, so it returns early.
                    if (!isAdded) return@addOnSuccessListener
                    hideProgressBar(this)
                    triggerRecharge(location)
                }
                .addOnFailureListener {
                    // Handle the failure to fetch the location
                    if (!isAdded) return@addOnFailureListener
                    hideProgressBar(this)
                    // A failed lookup still completes the order flow, just without coordinates.
                    triggerRecharge(null)
                }
        } else {
            // Permissions not granted
            triggerRecharge(null)
        }
    }

    /**
     * Three paths: already granted goes straight to createOrder, a rationale case shows a dialog
     * first, and otherwise the system prompt is launched directly.
     */
    private fun requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Permission already granted
            createOrder()
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Show rationale and request permission
            MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog_Rounded)
                .apply {
                    setTitle("Grant location permission")
                    setMessage("Highway delite needs your location permissions to detect suspicious activity and keep your account safe.")
                    // Granting hands off to the launcher, whose result leads back to createOrder.
                    setPositiveButton("Grant") { _, _ ->
                        requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                    }
                    // Cancelling still proceeds, and createOrder then takes the no-permission
                    // path.
                    setNegativeButton("Cancel") { _, _ ->
                        // Handle cancellation
                        createOrder()
                    }
                    // The dialog cannot be dismissed by tapping outside or pressing back, so one
                    // of the two buttons must continue the flow.
                    setCancelable(false)
                    create().show()
                }
        } else {
            // Directly request permission
            requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the retained fragment does not hold destroyed views.
        _binding = null
    }
}
