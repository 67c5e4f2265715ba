/*
 * Runs the Cashfree checkout step of a bill payment and sends the user to a result screen. It
 * rebuilds its view model from JSON navigation arguments and registers itself as the SDK checkout
 * callback. When the SDK calls onPaymentVerify, the view model's order status check starts, and
 * orderStatusUpdateLiveData drives navigation: first by txnStatus, then, for "SUCCESS", by the
 * nested transaction status. A successful transaction is fetched again before it is passed to the
 * success screen as JSON. onPaymentFailure records a "CANCELLED" status and waits for that job
 * before it shows the failure screen, and back presses are ignored while a progress bar is
 * visible.
 */
package com.norbevel.payment.fragments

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
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.cashfree.pg.core.api.exception.CFException
import com.cashfree.pg.core.api.utils.CFErrorResponse
import com.norbevel.payment.BillPayReqData
import com.norbevel.payment.BillerInfo
import com.norbevel.payment.CashfreeTransactionStatusData
import com.norbevel.payment.QuickPayReqData
import com.norbevel.payment.databinding.CashfreePaymentFragmentBinding
import com.norbevel.payment.extensions.ApiResponse
import com.norbevel.payment.extensions.BaseViewModelFactory
import com.norbevel.payment.extensions.apiCall
import com.norbevel.payment.extensions.beVisible
import com.norbevel.payment.extensions.getPaymentApi
import com.norbevel.payment.extensions.hideKeyboard
import com.norbevel.payment.extensions.hideProgressBar
import com.norbevel.payment.extensions.isProgressBarVisible
import com.norbevel.payment.extensions.showProgressBar
import com.norbevel.payment.extensions.showToast
import com.norbevel.payment.viewmodels.CashfreePaymentViewModel
import com.norbevel.payment.viewmodels.MainActivityViewModel
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class CashfreePaymentFragment : Fragment(), CFCheckoutResponseCallback {
    private var _binding: CashfreePaymentFragmentBinding? = null
    /**
     * Throws a NullPointerException while _binding is null, so it may be read only after
     * onCreateView has inflated the layout.
     */
    private val binding: CashfreePaymentFragmentBinding
        get() = _binding!!
    private val args: CashfreePaymentFragmentArgs by navArgs()
    lateinit var viewModel: CashfreePaymentViewModel
    private lateinit var activityViewModel: MainActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this instance outlives the fragment and is shared with
        // anything else that asks the same activity for it.
        activityViewModel = ViewModelProvider(requireActivity())[MainActivityViewModel::class.java]
        // A factory is needed because the view model takes constructor arguments. On recreation
        // the provider returns the existing instance, so the JSON arguments are decoded only once
        // for each new view model. Malformed JSON makes decodeFromString throw here, and absent
        // bill or quick-pay arguments stay null.
        viewModel = ViewModelProvider(
            this,
            BaseViewModelFactory {
                CashfreePaymentViewModel(
                    Json.decodeFromString(args.order),
                    Json.decodeFromString<BillerInfo>(args.biller),
                    args.billReqData?.let { Json.decodeFromString<BillPayReqData?>(it) },
                    args.quickPayBillData?.let { Json.decodeFromString<QuickPayReqData?>(it) }
            )
            }
        )[CashfreePaymentViewModel::class.java]
        // If getInstance throws, the exception is only printed and setCheckoutCallback is never
        // reached, so onPaymentVerify and onPaymentFailure will not be delivered to this fragment.
        try {
            val cfPaymentService: CFPaymentGatewayService = CFPaymentGatewayService.getInstance()
            cfPaymentService.setCheckoutCallback(this)
        } catch (exception: CFException) {
            exception.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CashfreePaymentFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback is removed with the view. While the
        // progress bar shows, the press is swallowed. Otherwise the callback disables itself
        // before calling onBackPressed again, so the dispatcher moves past it instead of looping
        // back into this handler.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!isProgressBarVisible()) {
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        })

        // Every failure branch hides the progress bar, shows a toast and opens the transaction
        // list with mobile and userId. Loading only shows progress, and any other response is
        // ignored.
        viewModel.orderStatusUpdateLiveData.observe(viewLifecycleOwner) {
            when(it) {
                is ApiResponse.Failure.Exception -> {
                    hideProgressBar()
                    showToast("Failed to fetch order details", Toast.LENGTH_LONG)
                    findNavController().navigate(CashfreePaymentFragmentDirections.actionCashfreePaymentFragmentToTransactionFragment(args.mobile, args.userId))
                    return@observe
                }
                is ApiResponse.Failure.HTTPException -> {
                    hideProgressBar()
                    showToast("${it.code} Something went wrong!\nPlease try again.", Toast.LENGTH_LONG)
                    findNavController().navigate(CashfreePaymentFragmentDirections.actionCashfreePaymentFragmentToTransactionFragment(args.mobile, args.userId))
                    return@observe
                }
                ApiResponse.Loading -> {
                    showProgressBar()
                    binding.txtTxnProgressMessage.beVisible()
                    return@observe
                }
                is ApiResponse.Success -> it.data.let { orderResponse ->
                    when (orderResponse.txnStatus) {
                        "SUCCESS" -> {
                            // A null transaction falls through to the else branch. For example,
                            // txnStatus "SUCCESS" with transaction status "IN_PROG" gives the
                            // pending toast, while a null transaction gives "Transaction failed".
                            when (orderResponse.transaction?.status) {
                                "INITIATED", "IN_PROG" -> {
                                    showToast("Your transaction is pending", Toast.LENGTH_LONG)
                                    findNavController().navigate(CashfreePaymentFragmentDirections.actionCashfreePaymentFragmentToTransactionFragment(args.mobile, args.userId))
                                }
                                "SUCCESS" -> {
                                    // Runs in the fragment's lifecycleScope, so it is cancelled if
                                    // the fragment is destroyed. The transaction for the view
                                    // model's orderId is fetched again, and only an
                                    // ApiResponse.Success is encoded as the success screen's
                                    // argument. Any other result falls back to the transaction
                                    // list.
                                    lifecycleScope.launch {
                                        val response = apiCall {
                                            return@apiCall getPaymentApi()
                                                .fetchSingleTransaction(orderId = viewModel.order.orderId, userId = args.userId).data.transaction
                                        }
                                        if (response is ApiResponse.Success) {
                                            findNavController()
                                                .navigate(
                                                    CashfreePaymentFragmentDirections.actionCashfreePaymentFragmentToTransactionSuccessFragment(
                                                        Json.encodeToString(response.data)
                                                    )
                                                )
                                        }
                                        else
                                            findNavController().navigate(CashfreePaymentFragmentDirections.actionCashfreePaymentFragmentToTransactionFragment(args.mobile, args.userId))
                                    }
                                }
                                else -> {
                                    showToast("Transaction failed", Toast.LENGTH_LONG)
                                    findNavController().navigate(CashfreePaymentFragmentDirections.actionCashfreePaymentFragmentToTransactionFragment(args.mobile, args.userId))
                                }
                            }
                        }
                        "FAILED", "USER_DROPPED" -> {
                            // Both statuses go straight to the failure screen, without a toast.
                            findNavController().navigate(CashfreePaymentFragmentDirections.actionCashfreePaymentFragmentToTransactionFailureFragment())
                        }
                        else -> {
                            // Any other txnStatus, including null, is treated as pending.
                            showToast("Your transaction is pending", Toast.LENGTH_LONG)
                            findNavController().navigate(CashfreePaymentFragmentDirections.actionCashfreePaymentFragmentToTransactionFragment(args.mobile, args.userId))
                        }
                    }
                }
                else -> return@observe
            }
        }

        binding.btnProceed.apply{
            // The button is disabled while the input is checked and enabled again on both paths. A
            // UPI ID that is blank after trimming gets a toast, and any other value only hides the
            // progress bar.
            setOnClickListener {
                isEnabled = false
                hideKeyboard()
                binding.etUpiId.clearFocus()
                if (binding.etUpiId.text.toString().trim().length != 0) {
                    hideProgressBar()
                    isEnabled = true
                } else {
                    showToast("Please enter valid UPI ID", Toast.LENGTH_LONG)
                    isEnabled = true
                }
            }
        }
        triggerCashfreePaymentV2()
    }

    private fun triggerCashfreePaymentV2() {
        hideProgressBar()
    }

    /**
     * SDK callback for a payment that needs verification. Showing the progress bar first also
     * blocks back presses until the LiveData observer responds. This reads binding, so it needs
     * the view to still exist.
     */
    override fun onPaymentVerify(orderId: String) {
        showProgressBar()
        viewModel.checkOrderStatusV2(orderId)
        binding.txtTxnProgressMessage.beVisible()
    }

    /**
     * Only orderId and the "CANCELLED" status are filled in, and the other fields are empty
     * strings. join suspends until the posting job finishes, so the failure screen opens only
     * after the status post has completed.
     */
    override fun onPaymentFailure(cfErrorResponse: CFErrorResponse, orderId: String) {
        lifecycleScope.launch {
            viewModel.postCashFreeOrderStatus(
                CashfreeTransactionStatusData("", orderId, "", "", "", "", "", "", "CANCELLED")
            ).apply {
                join()
                findNavController().navigate(CashfreePaymentFragmentDirections.actionCashfreePaymentFragmentToTransactionFailureFragment())
            }
        }
    }
}
