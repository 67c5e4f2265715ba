/*
 * A bottom sheet that offers the ways to pay for an order, which arrives as a JSON navigation
 * argument. The options are two gateway buttons, a UPI app picker and the in-app wallet, and each
 * is shown only when its flag in the activity-scoped view model's app config is "1". Tapping an
 * option starts an order call on PaymentListViewModel. The fragment observes that call's LiveData
 * to toggle the progress bar, toast failures, or navigate to the matching status screen. Child
 * screens send the chosen UPI app and the wallet passcode back through this destination's
 * SavedStateHandle, and the wallet balance is fetched again after a successful external top-up.
 */
package com.norbevel.payment.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norbevel.payment.CreateOrderReqData
import com.norbevel.payment.databinding.FragmentItemListDialogListDialogBinding
import com.norbevel.payment.extensions.ApiResponse
import com.norbevel.payment.extensions.ApiResult
import com.norbevel.payment.extensions.BaseViewModelFactory
import com.norbevel.payment.extensions.beGone
import com.norbevel.payment.extensions.beVisible
import com.norbevel.payment.extensions.beVisibleIf
import com.norbevel.payment.extensions.ifNull
import com.norbevel.payment.extensions.showToast
import com.norbevel.payment.viewmodels.MainActivityViewModel
import com.norbevel.payment.viewmodels.PaymentListViewModel
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * The fragment owns viewModel, while activityViewModel is shared with the host activity and
 * supplies hdUserId and the feature flags.
 */
class PaymentListDialogFragment : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so any code reading binding must run
     * while the view exists, or the !! in the getter throws.
     */
    private var _binding: FragmentItemListDialogListDialogBinding? = null
    private val binding get() = _binding!!
    /**
     * createOrderReqData is a JSON string; it is decoded once for the view model and also passed
     * unchanged to the CF and RP status screens.
     */
    private val args: PaymentListDialogFragmentArgs by navArgs()

    private lateinit var viewModel: PaymentListViewModel
    private lateinit var activityViewModel: MainActivityViewModel
    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment reaches CREATED. A non-OK result code or a null data intent is ignored without
     * feedback.
     */
    private val loadWalletResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

            // A missing "STATUS" extra reads as false and so leads to the failure toast, not a
            // silent return.
            val success = result.data?.getBooleanExtra("STATUS", false)
                ?: return@registerForActivityResult
            if (success) {
                // Refetching the balance triggers the observer again, which recomputes the colour
                // and the button action against the topped-up amount.
                fetchLatestWalletBalance()
            } else {
                showToast("Unable to load money to wallet")
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory lambda runs only when no PaymentListViewModel exists yet for this fragment,
        // so the JSON is decoded once per view model, not on each configuration change; a
        // malformed string throws here.
        viewModel = ViewModelProvider(
            this,
            BaseViewModelFactory {
                PaymentListViewModel(
                    args
                        .createOrderReqData
                        .let { Json.decodeFromString<CreateOrderReqData>(it) }
                )
            }
        )[PaymentListViewModel::class.java]
        // Scoped to requireActivity(), so this is the same instance the host activity and sibling
        // fragments get.
        activityViewModel = ViewModelProvider(requireActivity())[MainActivityViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentItemListDialogListDialogBinding.inflate(inflater, container, false)
        // The balance is requested on every view creation, including a return to this destination
        // from the back stack, so the displayed figure is refreshed each time.
        viewModel.fetchWalletBalance(activityViewModel.hdPaymentServiceData.hdUserId)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The UPI listing screen writes the selected app key under "upi-listing-dialog" into this
        // entry's SavedStateHandle; the observer starts the order for that key.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>("upi-listing-dialog")
            ?.observe(viewLifecycleOwner) { selectedAppKey ->
                binding.progressBar.beVisible()
                viewModel.createPhonepeOrder(selectedAppKey)
            }
        // The passcode screen returns a Pair of passcode and secure request id, destructured here
        // and sent with hdUserId to createWalletOrder.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Pair<String, String>>(
            "user-passcode-entry"
        )?.observe(viewLifecycleOwner) { (hdPassCode, hdSecureRequestId) ->
            lifecycleScope.launch {
                binding.progressBar.beVisible()
                viewModel
                    .createWalletOrder(
                        hdPassCode, activityViewModel.hdPaymentServiceData.hdUserId, hdSecureRequestId
                    )
            }
        }

        binding.closeBottomSheet.setOnClickListener { this@PaymentListDialogFragment.dialog?.dismiss() }
        val appConfig = activityViewModel.appConfig
        // A flag counts as enabled only for the exact string "1"; a null config or a null field
        // becomes "" through orEmpty and reads as disabled.
        val isRzpEnabled = (appConfig?.enableRazorPay.orEmpty()) == "1"
        val isCfEnabled = (appConfig?.enableCashfree.orEmpty()) == "1"
        val isUpiEnabled = (appConfig?.enablePhonepeUpi.orEmpty()) == "1"
        val isWalletEnabled = (appConfig?.enableWallet.orEmpty()) == "1"

        binding.noServiceMessage.beVisibleIf(!isRzpEnabled && !isCfEnabled && !isUpiEnabled && !isWalletEnabled)
        binding.ccfMessage.beVisibleIf(isRzpEnabled || isCfEnabled)
        appConfig?.message?.takeIf(String::isNotBlank)?.let(binding.noServiceMessage::setText)
        binding.pgRazorpay.beVisibleIf(isRzpEnabled)
        binding.pgCashfree.beVisibleIf(isCfEnabled)
        binding.upiSection.beVisibleIf(isUpiEnabled)
        binding.llWallet.beVisibleIf(isWalletEnabled)

        binding.pgCashfree.setOnClickListener {
            viewModel.createCFOrderV3()
        }
        binding.pgRazorpay.setOnClickListener { viewModel.createRPOrder() }
        binding.upiSection.setOnClickListener {
            findNavController().navigate(PaymentListDialogFragmentDirections.actionPaymentListDialogFragmentToUpiListFragment())
        }

        // data.amount is divided by 100 for display, e.g. 12550 becomes 125.5 and is shown as
        // "Rs.125.5"; the same rupee value is compared with the wallet balance below.
        val rechargeAmount = viewModel.data.amount.toLong().div(100.0)
        binding.rechargeAmount.text = "Rs.$rechargeAmount"

        viewModel.walletBalanceLiveData.observe(viewLifecycleOwner) { balance ->
            when (balance) {
                is ApiResult.Success -> {
                    // This parsed amount drives both the text colour and the button action,
                    // separately from the success check that sets the balance text.
                    val amount = balance.data.data.amount.toDouble()

                    if (balance.data.success == "true") {
                        binding.tvWalletBalance.text =
                            "Balance : Rs ${balance.data.data.amount.toDouble()}"
                    } else {
                        binding.tvWalletBalance.text = "Balance : Rs --"
                        showToast("Failed to fetch wallet balance")
                    }
                    // Example: balance 200.0 against a recharge of 125.5 turns green with "Pay Rs
                    // 125.5", while a balance of 100.0 turns red with "Load Wallet" and a top-up
                    // of 25.5.
                    if (amount >= rechargeAmount) {
                        binding.tvWalletBalance.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                com.norbevel.payment.R.color.green
                            )
                        )
                        binding.loadWalletBtn.text = "Pay Rs ${rechargeAmount}"
                    } else {
                        binding.tvWalletBalance.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                com.norbevel.payment.R.color.red
                            )
                        )
                        binding.loadWalletBtn.text = "Load Wallet"
                    }
                    binding.loadWalletBtn.isEnabled = true
                    // The click listener is replaced on each Success, so it always acts on the
                    // amount from the latest balance emission.
                    binding.loadWalletBtn.setOnClickListener {
                        if (amount >= rechargeAmount) {
                            findNavController().navigate(PaymentListDialogFragmentDirections.actionPaymentListDialogFragmentToPasscodeCollectFragment())
                        } else {
                            launchWalletLoadFlow(rechargeAmount - amount)
                        }
                    }
                }
                is ApiResult.Failure.Exception -> {
                    showToast("Failed to fetch wallet balance.")
                    // The button stays disabled while loading or after a failure, so no action can
                    // run on an unknown balance.
                    binding.loadWalletBtn.isEnabled = false
                }
                is ApiResult.Failure.Http -> {
                    showToast("Error ${balance.code} : Failed to fetch wallet balance.", 1)
                    binding.loadWalletBtn.isEnabled = false
                }
                is ApiResult.Loading -> {
                    binding.loadWalletBtn.isEnabled = false
                }
                else -> Unit
            }
        }
        // The first value of the pair is the selected app key, passed on as packageName; a null
        // value is skipped.
        viewModel.phonepePaymentLiveData.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            viewModel.clearCFOrder()
            when (val phonepePayment = result.second) {
                is ApiResult.Failure.Exception -> {
                    showToast("Failed create an order.\nPlease try again.")
                }

                is ApiResult.Failure.Http -> {
                    showToast(
                        "Error ${phonepePayment.code} : Failed to create an Order.\nPlease try again.",
                        1
                    )
                }

                is ApiResult.Loading -> {
                    binding.progressBar.beVisible()
                    // Loading returns early to keep the spinner visible; every other outcome falls
                    // through to hide it at the end of the block.
                    return@observe
                }

                is ApiResult.Success -> {
                    findNavController().navigate(
                        PaymentListDialogFragmentDirections
                            .actionPaymentListDialogFragmentToPhonepeStatusFragment(
                                phonepeOrderResponse = Json.encodeToString(phonepePayment.data),
                                packageName = result.first,
                                userId = viewModel.data.userId,
                                hdUserId = activityViewModel.hdPaymentServiceData.hdUserId,
                                mobile = viewModel.data.mobile
                            )
                    )
                }

                else -> Unit
            }
            binding.progressBar.beGone()
        }
        viewModel.walletDebitLiveData.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            viewModel.clearCFOrder()
            when (result) {
                is ApiResponse.Failure.Exception -> {
                    showToast("Failed create an order.\nPlease try again.")
                }

                is ApiResponse.Failure.HTTPException -> {
                    // Shows the server's own message when format() yields one, and otherwise a
                    // generic text with the HTTP code.
                    showToast(
                        result.format()?.message
                            .ifNull { "Error ${result.code} : Failed to create an Order.\nPlease try again." },
                        1
                    )
                }

                is ApiResponse.Loading -> {
                    binding.progressBar.beVisible()
                    return@observe
                }

                is ApiResponse.Success -> {
                    findNavController().navigate(
                        PaymentListDialogFragmentDirections
                            .actionPaymentListDialogFragmentToWalletStatusFragment(
                                hdUserId = activityViewModel.hdPaymentServiceData.hdUserId,
                                mobile = viewModel.data.mobile,
                                walletOrderResponse = Json.encodeToString(result.data),
                                userId = viewModel.data.userId
                            )
                    )
                }

                else -> Unit
            }
            binding.progressBar.beGone()
        }
        viewModel.cfPaymentLiveData.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            viewModel.clearCFOrder()
            when (result) {
                is ApiResult.Failure.Exception -> {
                    showToast("Failed create an order.\nPlease try again.")
                }

                is ApiResult.Failure.Http -> {
                    showToast(
                        "Error ${result.code} : Failed to create an Order.\nPlease try again.",
                        1
                    )
                }

                is ApiResult.Loading -> {
                    binding.progressBar.beVisible()
                    return@observe
                }

                is ApiResult.Success -> {
                    // The CF status screen gets the order id, the original order JSON and the
                    // payment session id from the created order.
                    findNavController().navigate(
                        PaymentListDialogFragmentDirections
                            .actionPaymentListDialogFragmentToCashfreeStatusFragment(
                                result.data.orderId, args.createOrderReqData,
                                result.data.paymentSessionId
                            )
                    )
                }

                else -> Unit
            }
            binding.progressBar.beGone()
        }
        viewModel.rpPaymentLiveData.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            viewModel.clearRPOrder()
            when (result) {
                is ApiResult.Failure.Exception -> {
                    showToast("Failed create an order.\nPlease try again.")
                }

                is ApiResult.Failure.Http -> {
                    showToast(
                        "Error ${result.code} : Failed to create an Order.\nPlease try again.",
                        1
                    )
                }

                is ApiResult.Loading -> {
                    binding.progressBar.beVisible()
                    return@observe
                }

                is ApiResult.Success -> {
                    // The RP status screen gets both the gateway order id and the internal order
                    // id, plus the original order JSON.
                    findNavController().navigate(
                        PaymentListDialogFragmentDirections
                            .actionPaymentListDialogFragmentToRazorpayStatusFragment(
                                result.data.razorpayOrderId, result.data.orderId,
                                args.createOrderReqData
                            )
                    )
                }

                else -> Unit
            }
            binding.progressBar.beGone()
        }
    }

    /**
     * Shared by the launcher callback so the refetch uses the same hdUserId as the initial load.
     */
    private fun fetchLatestWalletBalance() {
        viewModel.fetchWalletBalance(activityViewModel.hdPaymentServiceData.hdUserId)
    }

    /**
     * topupAmount is the shortfall between the recharge and the balance, passed as a Double
     * "AMOUNT" extra with "FLOWTYPE" set to "LOADWALLET".
     */
    private fun launchWalletLoadFlow(topupAmount: Double) {
        try {
            // The activity class is resolved by name at runtime, not referenced at compile time.
            // If it cannot be found, or the launch throws, the catch logs the error and shows a
            // toast.
            val walletActivityClass =
                Class.forName("com.norbevel.norbevel.activity.WalletActivity")
            val intent = Intent(requireActivity(), walletActivityClass)
                .putExtra("FLOWTYPE", "LOADWALLET")
                .putExtra("AMOUNT", topupAmount)
            loadWalletResultLauncher.launch(intent)
        } catch (e: Exception) {
            Timber.e(e)
            showToast("Something went wrong while loading wallet topup flow")
        }
    }

    /**
     * Clearing the binding lets the views be collected while the fragment itself stays alive on
     * the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
