/*
 * Opens a payment checkout for an order, then turns the payment result into a status check and
 * routes the user to a success, failure or transaction-list screen. onCreate decodes the order
 * request from a JSON navigation argument to build this fragment's view model and also takes the
 * activity-scoped view model. onViewCreated wires back handling and two observers, then opens
 * checkout once. A result posted on the activity view model starts checkOrderStatusV2, and that
 * view model's orderStatusUpdateLiveData drives every navigation. The binding is only valid
 * between onCreateView and onDestroyView.
 */
package com.norbevel.payment.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.norbevel.payment.CreateOrderReqData
import com.norbevel.payment.databinding.FragmentRazorpayStatusBinding
import com.norbevel.payment.extensions.ApiResponse
import com.norbevel.payment.extensions.BaseViewModelFactory
import com.norbevel.payment.extensions.RazorpayStatus
import com.norbevel.payment.extensions.apiCall
import com.norbevel.payment.extensions.beVisible
import com.norbevel.payment.extensions.hideKeyboard
import com.norbevel.payment.extensions.hideProgressBar
import com.norbevel.payment.extensions.isProgressBarVisible
import com.norbevel.payment.extensions.paymentApi
import com.norbevel.payment.extensions.showProgressBar
import com.norbevel.payment.extensions.showToast
import com.norbevel.payment.viewmodels.MainActivityViewModel
import com.razorpay.Checkout
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.json.JSONObject
import timber.log.Timber

class RazorpayStatusFragment : Fragment() {

    private var _binding: FragmentRazorpayStatusBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null there.
     */
    private val binding get() = _binding!!
    private lateinit var activityViewModel: MainActivityViewModel
    private val args by navArgs<RazorpayStatusFragmentArgs>()

    internal lateinit var viewModel: RazorpayStatusViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda decodes the JSON argument only when the provider has no stored instance; a
        // malformed string throws while the view model is being created.
        val factory = BaseViewModelFactory {
            RazorpayStatusViewModel(Json.decodeFromString<CreateOrderReqData>(args.createOrderReqData))
        }

        viewModel = ViewModelProvider(this, factory)[RazorpayStatusViewModel::class.java]
        // Scoped to the activity, so this instance is shared with the activity and outlives this
        // fragment.
        activityViewModel =
            ViewModelProvider(requireActivity())[MainActivityViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRazorpayStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is bound to the view lifecycle; while the progress bar shows, back presses
        // are swallowed so the status check is not abandoned.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!isProgressBarVisible()) {
                        // Disabling first is required: onBackPressed dispatches back through the
                        // dispatcher, and an enabled callback would receive the press again and
                        // loop.
                        isEnabled = false
                        requireActivity().onBackPressed()
                    }
                }
            })

        // Both failure kinds show a toast and fall back to the transaction list, keyed by the
        // order's mobile and userId; Loading only shows progress.
        viewModel.orderStatusUpdateLiveData.observe(viewLifecycleOwner) { response ->
            if (response is ApiResponse.Failure.Exception) {
                hideProgressBar()
                showToast("Failed to fetch order details", 1)
                findNavController().navigate(RazorpayStatusFragmentDirections.actionRazorpayStatusFragmentToTransactionFragment(viewModel.orderData.mobile, viewModel.orderData.userId))
            } else if (response is ApiResponse.Failure.HTTPException) {
                hideProgressBar()
                // For an HTTP 500 the toast reads "500 Something went wrong!" followed by the
                // retry line.
                showToast("${response.code} " + "Something went wrong!\nPlease try again.", 1)
                findNavController().navigate(RazorpayStatusFragmentDirections.actionRazorpayStatusFragmentToTransactionFragment(viewModel.orderData.mobile, viewModel.orderData.userId))
            } else if (response == ApiResponse.Loading) {
                showProgressBar()
                binding.txtTxnProgressMessage.beVisible()
            } else if (response is ApiResponse.Success) {
                val orderDetails = response.data
                // A null status and any value not listed below are treated as pending; only FAILED
                // and USER_DROPPED reach the failure screen.
                when (orderDetails.txnStatus) {
                    null -> {
                        showToast("Your transaction is pending", 1)
                        findNavController().navigate(RazorpayStatusFragmentDirections.actionRazorpayStatusFragmentToTransactionFragment(viewModel.orderData.mobile, viewModel.orderData.userId))
                    }
                    "FAILED", "USER_DROPPED" -> {
                        findNavController().navigate(RazorpayStatusFragmentDirections.actionRazorpayStatusFragmentToTransactionFailureFragment())
                    }
                    "SUCCESS" -> {
                        // The order succeeded; the attached transaction status decides the outcome
                        when(orderDetails.transaction?.status){
                            "SUCCESS" -> {
                                // Runs in the fragment's lifecycle scope and fetches the single
                                // transaction by args.orderId, then passes it to the success
                                // screen as a JSON string; any non-Success result falls back to
                                // the transaction list.
                                lifecycleScope.launch {
                                    val txnResponse = apiCall {
                                        paymentApi.fetchSingleTransaction(orderId = args.orderId, userId = viewModel.orderData.userId).data.transaction
                                    }
                                    if (txnResponse is ApiResponse.Success) {
                                        findNavController().navigate(RazorpayStatusFragmentDirections.actionRazorpayStatusFragmentToTransactionSuccessFragment(
                                            Json.encodeToString(txnResponse.data))
                                        )
                                    } else {
                                        findNavController().navigate(RazorpayStatusFragmentDirections.actionRazorpayStatusFragmentToTransactionFragment(viewModel.orderData.mobile, viewModel.orderData.userId))
                                    }
                                }
                            }
                            "INITIATED", "IN_PROG", "AWAITED" -> {
                                // INITIATED, IN_PROG and AWAITED count as still pending.
                                showToast("Your transaction is pending", 1)
                                findNavController().navigate(RazorpayStatusFragmentDirections.actionRazorpayStatusFragmentToTransactionFragment(viewModel.orderData.mobile, viewModel.orderData.userId))
                            }
                            else -> {
                                // Any other transaction status, including a missing transaction,
                                // shows a failure toast but goes to the transaction list, not the
                                // failure screen.
                                showToast("Transaction failed", 1)
                                findNavController().navigate(RazorpayStatusFragmentDirections.actionRazorpayStatusFragmentToTransactionFragment(viewModel.orderData.mobile, viewModel.orderData.userId))
                            }
                        }
                    }
                    else -> {
                        showToast("Your transaction is pending", 1)
                        findNavController().navigate(RazorpayStatusFragmentDirections.actionRazorpayStatusFragmentToTransactionFragment(viewModel.orderData.mobile, viewModel.orderData.userId))
                    }
                }
            }
        }

        // The button is disabled while the input is handled to block repeated taps and re-enabled
        // on both paths.
        binding.btnProceed.setOnClickListener { button ->
            button.isEnabled = false
            hideKeyboard()
            binding.etUpiId.clearFocus()
            // Trimmed, so input made only of whitespace counts as empty.
            val numberString = binding.etUpiId.text.toString().trim()
            if (numberString.isEmpty()) {
                showToast("Please enter valid UPI ID", 1)
                button.isEnabled = true
                return@setOnClickListener
            }
            hideProgressBar()
            button.isEnabled = true
        }

        // The code acts only on a non-null value from getContentIfNotHandled. Both Failure and
        // Success start the same status check, so the server's order status, not the checkout
        // callback, decides the outcome.
        activityViewModel.razorpaymentTransactionLiveData.observe(viewLifecycleOwner) { razorpayStatus ->
            razorpayStatus?.getContentIfNotHandled()?.let { response ->
                activityViewModel.restStatus()
                when (response) {
                    is RazorpayStatus.Failure -> {
                        showProgressBar()
                        viewModel.checkOrderStatusV2(args.orderId)
                        binding.txtTxnProgressMessage.beVisible()
                    }
                    is RazorpayStatus.Success -> {
                        showProgressBar()
                        viewModel.checkOrderStatusV2(args.orderId)
                        binding.txtTxnProgressMessage.beVisible()
                    }
                }
            }
        }

        // savedInstanceState is null only on first creation, so checkout is not reopened after the
        // fragment is recreated; launchWhenResumed waits until the fragment is resumed before
        // opening it.
        if (savedInstanceState == null) {
            lifecycleScope.launchWhenResumed {
                triggerPaymentFlow(args.razorpayOrderId)
            }
        }
    }

    /**
     * Builds the checkout options from the order id and the prefilled contact number. Any
     * exception from building or opening is shown as a toast and logged, and no status check
     * starts, so the user stays on this screen.
     */
    private fun triggerPaymentFlow(razorpayOrderId: String) {
        hideProgressBar()
        val co = Checkout()
        try {
            val options = JSONObject()
            options.put("name", "Example Merchant")
            options.put("order_id", razorpayOrderId)
            options.put("prefill.contact", viewModel.orderData.mobile)
            co.open(requireActivity(), options)
        } catch (e: Exception) {
            showToast("Something went wrong! Please try again later.")
            Timber.e(e, "Error in starting Razorpay Checkout")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold destroyed views; binding must
        // not be read after this.
        _binding = null
    }
}
