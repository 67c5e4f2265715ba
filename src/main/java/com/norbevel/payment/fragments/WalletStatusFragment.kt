/*
 * Shows the outcome of a wallet payment order. A JSON-encoded wallet order is passed in as a
 * navigation argument, decoded into a view model, and once the fragment is resumed the view model
 * is asked to check the order's status. The result arrives through LiveData, which is observed for
 * the lifetime of the view. Loading shows a progress bar, failures show a toast and return to the
 * transaction screen, and a successful response is routed first by txnStatus and then by the
 * nested transaction status. Only the case where both statuses are SUCCESS fetches the single
 * transaction, and that result is passed on to the success screen.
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
import com.norbevel.payment.OrderResponseData
import com.norbevel.payment.WalletOrderResponse
import com.norbevel.payment.databinding.FragmentWalletStatusBinding
import com.norbevel.payment.extensions.ApiResponse
import com.norbevel.payment.extensions.BaseViewModelFactory
import com.norbevel.payment.extensions.apiCall
import com.norbevel.payment.extensions.beVisible
import com.norbevel.payment.extensions.hideProgressBar
import com.norbevel.payment.extensions.isProgressBarVisible
import com.norbevel.payment.extensions.paymentApi
import com.norbevel.payment.extensions.showProgressBar
import com.norbevel.payment.extensions.showToast
import com.norbevel.payment.viewmodels.WalletStatusViewModel
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

class WalletStatusFragment : Fragment() {

    /**
     * Assigned in onCreate, so it is set before onViewCreated reads it.
     */
    internal lateinit var viewModel: WalletStatusViewModel
    private var _binding: FragmentWalletStatusBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private val args by navArgs<WalletStatusFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("Wallet Status Fragment $args")
        // ViewModelProvider asks the factory for a new instance only when none is stored for this
        // fragment. A malformed walletOrderResponse string makes decodeFromString throw a
        // serialization exception here.
        val factory = BaseViewModelFactory {
            val walletResponse = Json.decodeFromString<WalletOrderResponse>(args.walletOrderResponse)
            WalletStatusViewModel(walletResponse)
        }
        // Scoped to this fragment, so the view model and its decoded wallet response survive
        // configuration changes.
        viewModel = ViewModelProvider(this, factory)[WalletStatusViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentWalletStatusBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // is not added twice across view recreations.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // While the progress bar is visible, the back press is consumed and ignored.
                    // Otherwise the callback disables itself first, so the re-dispatched
                    // onBackPressed skips it rather than coming straight back here.
                    if (!isProgressBarVisible()) {
                        this.isEnabled = false
                        requireActivity().onBackPressed()
                    }
                }
            })

        // Each branch below except Loading and null navigates away from this screen.
        viewModel.orderStatusUpdateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                // No result has been posted yet, so nothing is shown.
                null -> {}
                is ApiResponse.Failure.Exception -> {
                    // A non-HTTP failure hides the progress bar and falls back to the transaction
                    // screen with the same mobile and userId.
                    hideProgressBar()
                    showToast("Failed to fetch order details", Toast.LENGTH_LONG)
                    findNavController().navigate(
                        WalletStatusFragmentDirections.actionWalletStatusFragmentToTransactionFragment(
                            args.mobile,
                            args.userId)
                    )
                }

                is ApiResponse.Failure.HTTPException -> {
                    hideProgressBar()
                    // The HTTP status code is prefixed to the message; for example, a code of 500
                    // gives "500 Something went wrong!" followed by the retry line.
                    showToast("${it.code} Something went wrong!\nPlease try again.",
                        Toast.LENGTH_LONG)
                    findNavController().navigate(
                        WalletStatusFragmentDirections.actionWalletStatusFragmentToTransactionFragment(
                            args.mobile,
                            args.userId
                        )
                    )
                }

                is ApiResponse.Loading -> {
                    // The progress bar shown here is also what makes the back-press callback
                    // swallow presses until a result arrives.
                    showProgressBar()
                    binding.txtTxnProgressMessage.beVisible()
                }

                is ApiResponse.Success -> {

                    // Assumes every Success here carries OrderResponseData; any other payload type
                    // makes this cast throw a ClassCastException.
                    val responseData = it.data as OrderResponseData

                    // Routing is two-level: the order-level txnStatus decides the screen, and only
                    // an order-level SUCCESS looks at the nested transaction status.
                    when (responseData.txnStatus) {
                        "SUCCESS" -> {
                            // The transaction is nullable; a null transaction yields a null status
                            // and falls to the else branch as a failed transaction.
                            when (responseData.transaction?.status) {
                                "SUCCESS" -> {
                                    // Launched in the fragment's lifecycleScope, so the extra
                                    // network call is cancelled if the fragment is destroyed.
                                    lifecycleScope.launch {
                                        val singleTransaction =
                                            apiCall {
                                                paymentApi.fetchSingleTransaction(
                                                    orderId = viewModel.walletResponse.orderId,
                                                    userId = args.userId
                                                ).data.transaction
                                            }
                                        // Any non-success result from the single-transaction fetch
                                        // returns to the transaction screen, without a toast.
                                        when (singleTransaction) {
                                            is ApiResponse.Success -> {
                                                // Encoded to a JSON string so the transaction can
                                                // travel as a navigation argument.
                                                findNavController().navigate(
                                                    WalletStatusFragmentDirections.actionWalletStatusFragmentToTransactionSuccessFragment(
                                                        Json.encodeToString(singleTransaction.data)
                                                    )
                                                )
                                            }

                                            else -> {
                                                findNavController().navigate(
                                                    WalletStatusFragmentDirections.actionWalletStatusFragmentToTransactionFragment(
                                                        args.mobile,
                                                        args.userId
                                                    )
                                                )
                                            }
                                        }
                                    }

                                }

                                "AWAITED", "INITIATED" -> {
                                    // AWAITED and INITIATED are handled exactly like IN_PROG
                                    // below: a pending message, then back to the transaction
                                    // screen.
                                    showToast("Your transaction is pending",
                                        Toast.LENGTH_LONG)
                                    findNavController().navigate(
                                        WalletStatusFragmentDirections.actionWalletStatusFragmentToTransactionFragment(
                                            args.mobile,
                                            args.userId
                                        )
                                    )
                                }

                                "IN_PROG" -> {
                                    showToast("Your transaction is pending",
                                        Toast.LENGTH_LONG)
                                    findNavController().navigate(
                                        WalletStatusFragmentDirections.actionWalletStatusFragmentToTransactionFragment(
                                            args.mobile,
                                            args.userId
                                        )
                                    )
                                }

                                else -> {
                                    // Covers every other nested status, including a missing
                                    // transaction.
                                    showToast("Transaction failed",
                                        Toast.LENGTH_LONG)
                                    findNavController().navigate(
                                        WalletStatusFragmentDirections.actionWalletStatusFragmentToTransactionFragment(
                                            args.mobile,
                                            args.userId
                                        )
                                    )
                                }
                            }
                        }

                        "USER_DROPPED", "FAILED" -> {
                            // A user-dropped or failed order goes to the failure screen; no mobile
                            // or userId is passed to it.
                            findNavController().navigate(
                                WalletStatusFragmentDirections.actionWalletStatusFragmentToTransactionFailureFragment()
                            )
                        }

                        else -> {
                            // Any txnStatus not matched above is treated as pending rather than as
                            // failed.
                            showToast("Your transaction is pending",
                                Toast.LENGTH_LONG)
                            findNavController().navigate(
                                WalletStatusFragmentDirections.actionWalletStatusFragmentToTransactionFragment(
                                    args.mobile,
                                    args.userId
                                )
                            )
                        }

                    }
                }
            }

        }
        // Runs once per view creation and waits until the fragment is resumed, so the status check
        // starts only while the screen is visible.
        lifecycleScope.launchWhenResumed {
            viewModel.checkOrderStatus(viewModel.walletResponse.orderId)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment does not hold it after the view is gone.
        _binding = null
    }

}
