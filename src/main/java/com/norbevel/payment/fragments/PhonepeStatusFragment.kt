/*
 * Runs a PhonePe payment for an order and turns the resulting status into a navigation choice.
 * onCreate decodes the order passed as a JSON navigation argument into the ViewModel.
 * onViewCreated launches the PhonePe app through an activity-result launcher, and the launcher's
 * callback starts a status check for the same order id. The observer on orderStatusUpdateLiveData
 * then shows progress or routes to the success, failure or transaction-list screen. The view
 * binding is shared by these steps and is only valid between onCreateView and onDestroyView.
 */
package com.norbevel.payment.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.norbevel.payment.OrderResponseData
import com.norbevel.payment.PhonepeOrderStatus
import com.norbevel.payment.databinding.FragmentPhonepeStatusBinding
import com.norbevel.payment.extensions.ApiResponse
import com.norbevel.payment.extensions.BaseViewModelFactory
import com.norbevel.payment.extensions.apiCall
import com.norbevel.payment.extensions.beVisible
import com.norbevel.payment.extensions.hideProgressBar
import com.norbevel.payment.extensions.isProgressBarVisible
import com.norbevel.payment.extensions.paymentApi
import com.norbevel.payment.extensions.showProgressBar
import com.norbevel.payment.extensions.showToast
import com.norbevel.payment.viewmodels.PhonepeStatusViewModel
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

class PhonepeStatusFragment : Fragment() {

    private var _binding: FragmentPhonepeStatusBinding? = null

    /**
     * Throws a NullPointerException if read outside the view's lifetime, including from coroutines
     * that resume after onDestroyView.
     */
    private val binding get() = _binding!!
    private val args by navArgs<PhonepeStatusFragmentArgs>()
    lateinit var viewModel: PhonepeStatusViewModel
    /**
     * Registered in a property initializer so registration happens while the fragment is being
     * constructed, which the Activity Result API requires before the fragment reaches STARTED.
     */
    private val loadPhonePeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Timber.d("result.resultCode ${result.resultCode}")
            // The resultCode is only logged, so the status check runs whether PhonePe reports
            // RESULT_OK, RESULT_CANCELED or anything else.
            lifecycleScope.launch {
                Timber.d("result.resultCode new ${result.resultCode}")
                Timber.d("viewModel.orderData.orderId", viewModel.orderData.orderId)
                showProgressBar()
                viewModel.checkOrderStatus(viewModel.orderData.orderId)
                binding.txtTxnProgressMessage.beVisible()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The JSON argument is decoded inside the factory lambda. ViewModelProvider asks the
        // factory to create a ViewModel only when its store holds no PhonepeStatusViewModel, so
        // after a configuration change the existing instance and its order data are reused.
        val vm = BaseViewModelFactory {
            val data = Json.decodeFromString<PhonepeOrderStatus>(args.phonepeOrderResponse)
            PhonepeStatusViewModel(data)
        }
        viewModel = ViewModelProvider(
            this,
            vm
        )[PhonepeStatusViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPhonepeStatusBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null savedInstanceState means the fragment is being recreated, so the payment app
        // has already been opened once and is not launched again.
        if (savedInstanceState == null) {
            // Waits until the fragment is resumed, so the external app is started only while this
            // screen is in the foreground.
            lifecycleScope.launchWhenResumed {
                triggerPaymentFlow(args.packageName, viewModel.orderData.phonepe.intentUrl)
            }
        }
        // Tied to viewLifecycleOwner, so the callback is removed together with the view and is not
        // stacked again on each view recreation.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back is swallowed while the progress bar shows, so the user cannot leave
                    // during a status check. Otherwise the callback disables itself before
                    // re-dispatching; if it stayed enabled, onBackPressed would call this same
                    // handler again instead of the default one.
                    if (!isProgressBarVisible()) {
                        isEnabled = false
                        requireActivity().onBackPressed()
                    }
                }
            },
        )
        viewModel.orderStatusUpdateLiveData.observe(viewLifecycleOwner) { response ->
            when (response) {
                // A null value carries no result and is ignored.
                null -> {}
                is ApiResponse.Failure.Exception -> {
                    hideProgressBar()
                    showToast("Failed to fetch order details", Toast.LENGTH_LONG)
                    findNavController().navigate(
                        PhonepeStatusFragmentDirections.actionPhonepeStatusFragmentToTransactionFragment(
                            args.mobile,
                            args.userId
                        )
                    )
                }

                is ApiResponse.Failure.HTTPException -> {
                    hideProgressBar()
                    // Example: an HTTP 500 shows "500 Something went wrong!" followed by "Please
                    // try again."
                    showToast("${response.code} Something went wrong!\nPlease try again.", Toast.LENGTH_LONG)

                    findNavController().navigate(
                        PhonepeStatusFragmentDirections.actionPhonepeStatusFragmentToTransactionFragment(
                            args.mobile,
                            args.userId
                        )
                    )
                }

                ApiResponse.Loading -> {
                    showProgressBar()
                    binding.txtTxnProgressMessage.beVisible()
                }

                is ApiResponse.Success -> {
                    // An unchecked cast, so a success payload of any other type throws
                    // ClassCastException here.
                    val orderStatusList = response.data as OrderResponseData
                    // Only the exact strings "FAILED" and "USER_DROPPED" lead to the failure
                    // screen. Every unrecognised txnStatus is treated as pending.
                    when (orderStatusList.txnStatus) {
                        "SUCCESS" -> {
                            // Example: txnStatus "SUCCESS" with transaction.status "AWAITED" is
                            // still pending, so the user goes to the transaction list rather than
                            // the success screen.
                            if (orderStatusList.transaction?.status == "INITIATED" || orderStatusList.transaction?.status == "IN_PROG" || orderStatusList.transaction?.status == "AWAITED") {
                                showToast("Your transaction is pending", Toast.LENGTH_LONG)
                                findNavController().navigate(
                                    PhonepeStatusFragmentDirections.actionPhonepeStatusFragmentToTransactionFragment(
                                        args.mobile,
                                        args.userId
                                    )
                                )
                            } else {
                                // A null transaction, or any status other than the three pending
                                // ones and "SUCCESS", falls through to the "Transaction failed"
                                // branch.
                                if (orderStatusList.transaction?.status == "SUCCESS") {
                                    // Fetches the full transaction record for the success screen.
                                    // It is passed on as a JSON string, because navigation
                                    // arguments here carry strings.
                                    lifecycleScope.launch {
                                        when (
                                            val transactionStatus =
                                                apiCall { paymentApi.fetchSingleTransaction(orderId = viewModel.orderData.orderId, userId = args.userId).data.transaction }
                                        ) {
                                            is ApiResponse.Success -> {
                                                findNavController().navigate(
                                                    PhonepeStatusFragmentDirections.actionPhonepeStatusFragmentToTransactionSuccessFragment(
                                                        Json.encodeToString(
                                                            transactionStatus.data
                                                        )
                                                    )
                                                )
                                            }

                                            else ->
                                                findNavController().navigate(
                                                    PhonepeStatusFragmentDirections.actionPhonepeStatusFragmentToTransactionFragment(
                                                        args.mobile,
                                                        args.userId
                                                    )
                                                )
                                        }
                                    }
                                } else {
                                    showToast("Transaction failed", Toast.LENGTH_LONG)
                                    findNavController().navigate(
                                        PhonepeStatusFragmentDirections.actionPhonepeStatusFragmentToTransactionFragment(
                                            args.mobile,
                                            args.userId
                                        )
                                    )
                                }
                            }
                        }

                        "FAILED" -> {
                            // The failure screen is reached without the mobile and userId
                            // arguments that the other routes pass.
                            findNavController().navigate(
                                PhonepeStatusFragmentDirections.actionPhonepeStatusFragmentToTransactionFailureFragment()
                            )
                        }

                        "USER_DROPPED" -> {
                            findNavController().navigate(
                                PhonepeStatusFragmentDirections.actionPhonepeStatusFragmentToTransactionFailureFragment()
                            )
                        }
                        else -> {
                            showToast("Your transaction is pending", Toast.LENGTH_LONG)
                            findNavController().navigate(
                                PhonepeStatusFragmentDirections.actionPhonepeStatusFragmentToTransactionFragment(
                                    args.mobile,
                                    args.userId
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an explicit ACTION_VIEW intent: the order's intentUrl is the data and the target is
     * limited to packageName. If no activity in that package can handle it, launch throws
     * ActivityNotFoundException; the catch shows a toast and logs the error, and the user stays on
     * this screen.
     */
    private fun triggerPaymentFlow(packageName: String, redirectUrl: String) {
        // Clears any progress bar before the external app is opened. While the bar is visible,
        // back presses are blocked.
        hideProgressBar()
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(redirectUrl)
            intent.setPackage(packageName)
            loadPhonePeLauncher.launch(intent)
        } catch (e: Exception) {
            showToast(message = "Something went wrong! Please try again later.")
            Timber.e(e, "Error in starting Phonepe Checkout")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release the view
        // hierarchy.
        _binding = null
    }
}
