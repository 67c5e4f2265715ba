/*
 * Runs a Cashfree drop-in checkout for the order whose session and order IDs arrive as navigation
 * arguments, then sends the user to a result screen chosen from the verified order status.
 * onCreate builds the view model from a JSON-encoded order request and registers the fragment as
 * the SDK's checkout callback, and onViewCreated starts checkout once the fragment is resumed. The
 * SDK then calls onPaymentVerify, which asks the view model for the order status; the observer on
 * orderStatusUpdateLiveData picks the destination, fetching the single transaction first when both
 * order and transaction report success. onPaymentFailure posts a cancelled status and waits for it
 * before showing the failure screen.
 */
package com.norbevel.payment.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cashfree.pg.api.CFPaymentGatewayService
import com.cashfree.pg.core.api.CFSession
import com.cashfree.pg.core.api.CFTheme
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.cashfree.pg.core.api.exception.CFException
import com.cashfree.pg.core.api.utils.CFErrorResponse
import com.cashfree.pg.ui.api.CFDropCheckoutPayment
import com.cashfree.pg.ui.api.CFPaymentComponent
import com.norbevel.payment.CashfreeTransactionStatusData
import com.norbevel.payment.CreateOrderReqData
import com.norbevel.payment.OrderResponseData
import com.norbevel.payment.databinding.FragmentCashfreeStatusBinding
import com.norbevel.payment.extensions.ApiResponse
import com.norbevel.payment.extensions.BaseViewModelFactory
import com.norbevel.payment.extensions.apiCall
import com.norbevel.payment.extensions.beVisible
import com.norbevel.payment.extensions.hideKeyboard
import com.norbevel.payment.extensions.hideProgressBar
import com.norbevel.payment.extensions.isProgressBarVisible
import com.norbevel.payment.extensions.paymentApi
import com.norbevel.payment.extensions.showProgressBar
import com.norbevel.payment.extensions.showToast
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Silences the warning raised because the callback overrides use parameter names that differ from
 * the interface's.
 */
@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
class CashfreeStatusFragment : Fragment(), CFCheckoutResponseCallback {

    // <editor-fold defaultstate="collapsed" desc=" Properties ">
    private var _binding: FragmentCashfreeStatusBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding: FragmentCashfreeStatusBinding
        get() = _binding!!

    private lateinit var viewModel: CashfreeStatusViewModel
    private val args: CashfreeStatusFragmentArgs by navArgs()

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" Lifecycle Functions ">

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory lambda runs only when ViewModelProvider has no model stored for this
        // fragment, so the JSON argument is decoded once and survives configuration changes;
        // malformed JSON throws here, inside onCreate.
        viewModel = ViewModelProvider(this, BaseViewModelFactory {
            CashfreeStatusViewModel(Json.decodeFromString<CreateOrderReqData>(args.createOrderReqData))
        })[CashfreeStatusViewModel::class.java]

        // Registers this fragment to receive onPaymentVerify and onPaymentFailure; if the SDK
        // throws CFException the trace is printed and the fragment carries on without stopping.
        try {
            CFPaymentGatewayService.getInstance()
                .setCheckoutCallback(this)
        } catch (e: CFException) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCashfreeStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Suppress("DEPRECATION")
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses are swallowed while the progress bar shows, so the user cannot leave
        // mid-verification; otherwise the callback disables itself and re-dispatches so the next
        // back handler runs. It is tied to viewLifecycleOwner and is removed with the view.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!isProgressBarVisible()) {
                        isEnabled = false
                        requireActivity().onBackPressed()
                    }
                }
            })

        // A null value is ignored; both failure kinds hide the progress bar, show a toast and fall
        // back to the transaction list for the order's mobile and userId.
        viewModel.orderStatusUpdateLiveData.observe(viewLifecycleOwner) { response ->
            when (response) {
                null -> {}
                is ApiResponse.Failure.Exception -> {
                    hideProgressBar()
                    showToast("Failed to fetch order details", Toast.LENGTH_LONG)
                    findNavController().navigate(
                        CashfreeStatusFragmentDirections.actionCashfreeStatusFragmentToTransactionFragment(viewModel.orderData.mobile, viewModel.orderData.userId)
                    )
                }
                is ApiResponse.Failure.HTTPException -> {
                    hideProgressBar()
                    // The HTTP status code leads the message, for example a 500 response shows
                    // "500 Something went wrong!".
                    showToast("${response.code} Something went wrong!\nPlease try again.", Toast.LENGTH_LONG)
                    findNavController().navigate(
                        CashfreeStatusFragmentDirections.actionCashfreeStatusFragmentToTransactionFragment(viewModel.orderData.mobile, viewModel.orderData.userId)
                    )
                }
                ApiResponse.Loading -> {
                    showProgressBar()
                    binding.txtTxnProgressMessage.beVisible()
                }
                is ApiResponse.Success -> {
                    // The cast assumes the success payload is OrderResponseData; any other type
                    // throws ClassCastException.
                    val data = response.data as OrderResponseData
                    // Status is decided in two levels: the order's txnStatus first, then the
                    // nested transaction status. For example txnStatus "SUCCESS" with transaction
                    // status "IN_PROG" gives the pending toast and the transaction list, while
                    // "SUCCESS" with a null transaction falls to the inner else and shows
                    // "Transaction failed".
                    when (data.txnStatus) {
                        "SUCCESS" -> {
                            when (data.transaction?.status) {
                                "INITIATED", "IN_PROG", "AWAITED" -> {
                                    showToast("Your transaction is pending", Toast.LENGTH_LONG)
                                    findNavController().navigate(
                                        CashfreeStatusFragmentDirections.actionCashfreeStatusFragmentToTransactionFragment(
                                            viewModel.orderData.mobile,
                                            viewModel.orderData.userId
                                        )
                                    )
                                }
                                "SUCCESS" -> {
                                    // Transaction success
                                    lifecycleScope.launch {
                                        // apiCall wraps the fetch in an ApiResponse; on success
                                        // the transaction is serialized to JSON as the success
                                        // screen's argument, and any other outcome falls back to
                                        // the transaction list.
                                        val txnDetails = apiCall {
                                            paymentApi.fetchSingleTransaction(
                                                orderId = args.orderId,
                                                userId = viewModel.orderData.userId
                                            ).data.transaction
                                        }

                                        when (txnDetails) {
                                            is ApiResponse.Success -> {
                                                findNavController().navigate(
                                                    CashfreeStatusFragmentDirections.actionCashfreeStatusFragmentToTransactionSuccessFragment(
                                                        Json.encodeToString(
                                                            txnDetails.data
                                                        )
                                                    )
                                                )
                                            }
                                            else -> {
                                                findNavController().navigate(
                                                    CashfreeStatusFragmentDirections.actionCashfreeStatusFragmentToTransactionFragment(
                                                        viewModel.orderData.mobile,
                                                        viewModel.orderData.userId
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                                else -> {
                                    showToast("Transaction failed", Toast.LENGTH_LONG)
                                    findNavController().navigate(
                                        CashfreeStatusFragmentDirections.actionCashfreeStatusFragmentToTransactionFragment(
                                            viewModel.orderData.mobile,
                                            viewModel.orderData.userId
                                        )
                                    )
                                }
                            }
                        }
                        "USER_DROPPED", "FAILED" -> {
                            // User-dropped and failed orders go straight to the failure screen
                            // with no toast.
                            findNavController().navigate(CashfreeStatusFragmentDirections.actionCashfreeStatusFragmentToTransactionFailureFragment())
                        }
                        else -> {
                            // Any other txnStatus, null included, is treated as pending.
                            showToast("Your transaction is pending", Toast.LENGTH_LONG)
                            findNavController().navigate(
                                CashfreeStatusFragmentDirections.actionCashfreeStatusFragmentToTransactionFragment(
                                    viewModel.orderData.mobile,
                                    viewModel.orderData.userId
                                )
                            )
                        }
                    }
                }
            }
        }

        // <editor-fold defaultstate="collapsed" desc=" init() ">
        binding.btnProceed.setOnClickListener {
            // The button is disabled while the click is handled to block double taps, and
            // re-enabled on both exit paths.
            it.isEnabled = false
            hideKeyboard()
            binding.etUpiId.clearFocus()

            // Whitespace-only input counts as empty because the text is trimmed first.
            if (binding.etUpiId.text.toString().trim().isEmpty()) {
                showToast("Please enter valid UPI ID", Toast.LENGTH_LONG)
                it.isEnabled = true
                return@setOnClickListener
            }

            // With a non-empty UPI ID the handler only hides the progress bar and re-enables the
            // button.
            hideProgressBar()
            it.isEnabled = true
        }
        // </editor-fold>

        if (savedInstanceState == null) {
            // Checkout is launched only on first creation, not when the fragment is recreated from
            // saved state; launchWhenResumed defers the call until the fragment is resumed, and
            // this deprecated API and onBackPressed are why DEPRECATION is suppressed on this
            // method.
            lifecycleScope.launchWhenResumed {
                triggerCashfreePaymentV2()
            }
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" Cashfree SDK implementation ">

    private fun triggerCashfreePaymentV2() {
        // Clears any progress indicator before the SDK's own checkout screen takes over.
        hideProgressBar()

        try {
            // The session targets the PRODUCTION environment and combines the paymentSessionId and
            // orderId navigation arguments.
            val session = CFSession.CFSessionBuilder()
                .setEnvironment(CFSession.Environment.PRODUCTION)
                .setPaymentSessionID(args.paymentSessionId)
                .setOrderId(args.orderId)
                .build()
            // The component builder is built without setting any payment modes on it.
            val paymentModes = CFPaymentComponent.CFPaymentComponentBuilder().build()
            val theme = CFTheme.CFThemeBuilder()
                .setNavigationBarBackgroundColor("#ffe254")
                .setNavigationBarTextColor("#FFFFFF")
                .setButtonBackgroundColor("#ffe254")
                .setButtonTextColor("#FFFFFF")
                .setPrimaryTextColor("#000000")
                .setSecondaryTextColor("#000000")
                .build()
            val cfDropPayment = CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                .setSession(session)
                .setCFUIPaymentModes(paymentModes)
                .setCFNativeCheckoutUITheme(theme)
                .build()

            // Results of this call arrive asynchronously through the callbacks registered in
            // onCreate; a CFException from any builder or from doPayment is printed and reported
            // with a short toast.
            CFPaymentGatewayService.getInstance().doPayment(requireContext(), cfDropPayment)
        } catch (e: CFException) {
            e.printStackTrace()
            showToast("Error launching cashfree payment gateway!")
        }
    }

    /**
     * Uses the orderId passed back by the SDK rather than the navigation argument; the result
     * reaches the orderStatusUpdateLiveData observer, which hides the progress bar only on failure
     * paths.
     */
    override fun onPaymentVerify(orderId: String) {
        showProgressBar()
        viewModel.checkOrderStatusV2(orderId)
        binding.txtTxnProgressMessage.beVisible()
    }

    override fun onPaymentFailure(cfErrorResponse: CFErrorResponse, orderId: String) {
        lifecycleScope.launch {
            // The status record carries only the orderId and "CANCELLED", with every other field
            // an empty string.
            val job = viewModel.postCashFreeOrderStatus(
                CashfreeTransactionStatusData("", orderId, "", "", "", "", "", "", "CANCELLED")
            )

            // join waits for the post to finish before navigating, so the failure screen is shown
            // only after the cancelled status request has completed or failed; the coroutine is
            // cancelled if the fragment is destroyed first.
            job.join()

            findNavController().navigate(CashfreeStatusFragmentDirections.actionCashfreeStatusFragmentToTransactionFailureFragment())
        }
    }

    // </editor-fold>
}
