/*
 * Lets the user pay for a booking from their wallet or through the CashFree payment activity.
 * onCreateView reads the arguments (user id, prepaid flag, booking JSON and the amount) and leaves
 * the proceed button spinning and disabled. onResume fetches the wallet on an IO coroutine, then
 * sets the radio buttons, button label and listeners on the main thread. Proceed routes to a
 * wallet top-up screen, a WalletManager debit, the CashFree activity or wallet creation followed
 * by a reload. A successful debit plays an animation, then posts an EventBus message and finishes
 * the activity.
 */
package com.selviLix.android.ui.fragments.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.selviLix.android.BoltSdk
import com.selviLix.android.R
import com.selviLix.android.api.v3.data.GetWalletDetailsModel
import com.selviLix.android.data.BookingData
import com.selviLix.android.data.Wallet
import com.selviLix.android.databinding.FragmentChoosePaymentTypeBinding
import com.selviLix.android.eventbus.EventMessage
import com.selviLix.android.managers.WalletManager
import com.selviLix.android.repository.BoltRepositoryV3
import com.selviLix.android.ui.activities.CashFreePaymentActivity
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import kotlin.math.roundToInt

class ChoosePaymentTypeFragment : Fragment() {


    /**
     * Inflated in onCreateView and then used by the wallet coroutine and the debit callback.
     */
    private lateinit var binding: FragmentChoosePaymentTypeBinding


    /**
     * Assigned only when the "userId" argument is present; the wallet requests and the debit all
     * read it.
     */
    private lateinit var userId: String

    private lateinit var booking: BookingData
    /**
     * Amount in whole rupees; for prepaid bookings it is rounded from orderAmount, e.g. "149.5"
     * gives 150.
     */
    private var amount = 0

    private var appToken: String? = null
    /**
     * Set only when a wallet is found, so it stays 0.0 without one and any positive amount then
     * counts as insufficient.
     */
    private var walletBalance = 0.0

    /**
     * Null until a wallet loads; onProceedClicked uses this to ignore the wallet choice or to
     * offer wallet setup.
     */
    private var wallet: Wallet? = null

    /**
     * Picks the success event name and whether the CashFree option is shown.
     */
    private var prepaidBooking: Boolean = true

    private val repository: BoltRepositoryV3 = BoltRepositoryV3()

    /**
     * Holds whichever network request is running; loadWalletDetails and setUpWallet each cancel
     * the previous one before starting theirs.
     */
    private var walletJob: Job? = null

    /**
     * Name of the event posted after a successful debit, so listeners can tell prepaid from
     * postpaid payments apart.
     */
    fun getEventMessageForBookingType(): String {
        return if (prepaidBooking) "PayFromWalletPrePaidSuccessful" else "PayFromWalletPostPaidSuccessful"
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChoosePaymentTypeBinding.inflate(layoutInflater)

        if (requireArguments().containsKey("userId")) {
            userId = requireArguments().getString("userId", null)
        }

        prepaidBooking = requireArguments().getBoolean("prepaidBooking", true)

        val strBookingData = requireArguments().getString("bookingObjectArgKey")
        // The parsed booking supplies the charger id for the debit and the booking id for the
        // success event.
        booking = Gson().fromJson(strBookingData, BookingData::class.java)

        if (!prepaidBooking) {
            // Postpaid bookings take the amount from "amountToPay" (0 if absent) and hide
            // CashFree.
            binding.choosePaymentTypeRadioCashFree.visibility = View.GONE

            amount = requireArguments().getInt("amountToPay", 0)
        }else{
            // For prepaid bookings the same cf_params map is forwarded whole to
            // CashFreePaymentActivity by openCashFreePayment.
            val cfParamsMap = requireArguments().get("cf_params") as HashMap<String, String>
            val amountStr: String = cfParamsMap["orderAmount"]!!
            amount = amountStr.toDouble().roundToInt()

        }
        binding.choosePaymentTypeMaterialToolbar.title =
            "Pay amount " + getString(R.string.rupee) + " " + amount.toString()


        appToken = requireArguments().getString("appToken")


        binding.choosePaymentTypeMaterialToolbar.setNavigationOnClickListener { v: View ->
            onBackClicked(
                v
            )
        }

        // The button stays disabled and spinning until the wallet lookup finishes and
        // bindListeners enables it, so Proceed can't act on unknown wallet state.
        bindProgressButton(binding.choosePaymentTypeProceedButton)
        binding.choosePaymentTypeProceedButton.showProgress()
        binding.choosePaymentTypeProceedButton.isEnabled = false

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the balance is re-read when the fragment returns to the
        // foreground, e.g. after a top-up.
        loadWalletDetails()
    }

    override fun onPause() {
        // Stops a pending lookup from updating views while the fragment is paused.
        walletJob?.cancel()
        super.onPause()
    }

    private fun loadWalletDetails() {

        val sharedPreferences = requireContext().getSharedPreferences(
            "userPrefs",
            Context.MODE_PRIVATE
        )

        val token = sharedPreferences.getString("user_token_key", null)

        // Without a token no lookup runs, and the button stays disabled and spinning.
        if (token == null) {
            return
        }


        walletJob?.cancel()
        // The scope isn't tied to the fragment lifecycle; cancellation depends only on walletJob.
        walletJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val data = repository.getWalletDetails(userId, appToken!!, token)

                // Written from the IO thread before the UI branch below reads the result.
                wallet = toWallet(data)

                withContext(Dispatchers.Main) {

                    // Three outcomes: no wallet, a balance below the amount, or enough balance;
                    // each sets the radios and the button label.
                    val text: String = if (data == null) {
                        binding.choosePaymentTypeRadioWallet.isChecked = false
                        binding.choosePaymentTypeRadioWallet.isEnabled = false

                        // Postpaid hides the cash-free option, so its tap sets up a wallet instead.
                        binding.choosePaymentTypeRadioCashFree.isChecked = prepaidBooking

                        // Prepaid falls back to CashFree; postpaid offers wallet creation, which
                        // onProceedClicked reaches because neither radio is checked.
                        if(prepaidBooking)
                        binding.choosePaymentTypeProceedButton.hideProgress(getString(R.string.proceed_to_pay))
                        else
                            binding.choosePaymentTypeProceedButton.hideProgress("Set up wallet")
                        "No wallet found"
                    } else {
                        // E.g. a balance of 100.0 against an amount of 150 selects the wallet with
                        // the label "Add to wallet", and Proceed then opens the top-up screen.
                        if (data.walletBalance < amount) {
                            walletBalance = data.walletBalance

                            binding.choosePaymentTypeRadioWallet.isChecked = true
                            binding.choosePaymentTypeRadioWallet.isEnabled = true

                            binding.choosePaymentTypeRadioCashFree.isChecked = false

                            binding.choosePaymentTypeProceedButton.hideProgress("Add to wallet")

                            "Insufficient balance in wallet : " + getString(R.string.rupee) + " " + data.walletBalance
                        } else {
                            walletBalance = data.walletBalance
                            binding.choosePaymentTypeRadioWallet.isChecked = true
                            binding.choosePaymentTypeRadioWallet.isEnabled = true

                            binding.choosePaymentTypeRadioCashFree.isChecked = false

                            binding.choosePaymentTypeProceedButton.hideProgress(getString(R.string.proceed_to_pay))
                            getString(R.string.pay_from_wallet) + " Current Balance: " + getString(
                                R.string.rupee
                            ) + " " + data.walletBalance
                        }
                    }

                    binding.choosePaymentTypeRadioWallet.text = text
                    // Binding here enables the proceed button only once a result has been applied.
                    bindListeners()
                }
            } catch (e: Exception) {

                // A failed lookup falls back to CashFree for prepaid bookings; for postpaid
                // nothing changes and the button stays disabled.
                withContext(Dispatchers.Main) {
                    Timber.e(e)

                    if(prepaidBooking) {
                        Toast.makeText(
                            requireContext(),
                            "Wallet option is not available. Go to Accounts -> Wallet to setup.",
                            Toast.LENGTH_SHORT
                        ).show()

                        binding.choosePaymentTypeRadioWallet.isChecked = false
                        binding.choosePaymentTypeRadioWallet.isEnabled = false

                        binding.choosePaymentTypeRadioCashFree.isChecked = true

                        binding.choosePaymentTypeProceedButton.hideProgress(getString(R.string.proceed_to_pay))
                        binding.choosePaymentTypeProceedButton.isEnabled = true
                        bindListeners()
                    }
                }
            }

        }
    }

    private fun toWallet(data: GetWalletDetailsModel.Data?): Wallet? {
        if (data == null) {
            return null
        }

        // Copies the response fields into the app's Wallet type.
        return Wallet(data.customerId, data._id, data.id, data.timestamp, data.v, data.walletBalance)
    }


    /**
     * Keeps the button label matched to the selected option, using the same balance-versus-amount
     * test as onProceedClicked.
     */
    private fun onPaymentTypeChanged(radioGroup: RadioGroup, i: Int) {

        if (i == R.id.choosePaymentTypeRadioWallet) {
            if (walletBalance < amount) {
                binding.choosePaymentTypeProceedButton.text = "Add to wallet"
            } else {
                binding.choosePaymentTypeProceedButton.text = getString(R.string.proceed_to_pay)
            }
        } else if (i == R.id.choosePaymentTypeRadioCashFree) {
            binding.choosePaymentTypeProceedButton.text = getString(R.string.proceed_to_pay)
        }
    }

    private fun onBackClicked(view: View) {
        requireActivity().finish()
    }


    private fun onProceedClicked(view: View) {
        // Checked in order: the wallet radio (needs a loaded wallet, then tops up if short or
        // debits), then CashFree, then wallet setup when neither is checked and no wallet exists.
        if (binding.choosePaymentTypeRadioWallet.isChecked) {
            if (wallet == null) {
                return
            }

            if (walletBalance < amount) {
                // Only appToken is passed to the top-up screen; the balance is re-read on resume.
                val bundle = bundleOf("appToken" to appToken)
                findNavController().navigate(
                    R.id.action_choosePaymentTypeFragment_to_addToWalletFragment,
                    bundle
                )
                return
            }

            payFromWallet(amount)

        } else if (binding.choosePaymentTypeRadioCashFree.isChecked) {
            openCashFreePayment()
        } else if (wallet == null) {
            setUpWallet()
        }
    }

    /** "Set up wallet" (postpaid, no wallet yet): creates the wallet, then loads it again. */
    private fun setUpWallet() {
        val token = requireContext().getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
            .getString("user_token_key", null) ?: return
        binding.choosePaymentTypeProceedButton.showProgress()
        binding.choosePaymentTypeProceedButton.isEnabled = false
        walletJob?.cancel()
        walletJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                // A failed creation is only logged; the reload below runs either way and shows
                // whatever wallet state the server returns.
                repository.createWallet(userId, appToken!!, token)
            } catch (e: Exception) {
                Timber.e(e)
            }
            // Reloads on the main thread because loadWalletDetails reads the context and touches
            // the binding.
            withContext(Dispatchers.Main) { loadWalletDetails() }
        }
    }

    private fun bindListeners() {
        binding.choosePaymentTypeProceedButton.isEnabled = true
        // Listeners are set again on each reload; setting them replaces the earlier ones.
        binding.choosePaymentTypeProceedButton.setOnClickListener { v: View ->
            onProceedClicked(
                v
            )
        }

        // Keeps the button label in step with the radio the user picks.
        binding.choosePaymentTypeRadioGroup.setOnCheckedChangeListener { radioGroup: RadioGroup, i: Int ->
            onPaymentTypeChanged(
                radioGroup,
                i
            )
        }
    }

    private fun openCashFreePayment() {
        val intent = Intent(requireContext(), CashFreePaymentActivity::class.java)
        // Passes every fragment argument, including cf_params, to the payment activity, then
        // finishes the host activity.
        intent.putExtras(requireArguments())
        startActivity(intent)
        requireActivity().finish()
    }

    private fun payFromWallet(amount: Int) {
        binding.choosePaymentTypeProceedButton.showProgress()
        binding.choosePaymentTypeProceedButton.isEnabled = true
        val walletManager = BoltSdk.getWalletManager()
        // Asks WalletManager to debit the amount against this booking's charger; the outcome comes
        // back through walletManagerCallback.
        walletManager.useFromWallet(
            requireContext(),
            amount,
            userId,
            appToken!!,
            booking.chargerDetails.charger.chargerId
        )
        walletManager.addCallback(walletManagerCallback)
    }


    /**
     * Handles only a successful debit: switches to the success animation, then reports the payment
     * and closes the screen.
     */
    private val walletManagerCallback: WalletManager.Callback = object : WalletManager.Callback {
        override fun onAmountDebitedFromWallet(referenceId: String, message: String) {

            binding.choosePaymentTypeProceedButton.hideProgress("Done")

            binding.choosePaymentTypeLayout.visibility = View.GONE
            binding.choosePaymentTypeProgressLayout.visibility = View.VISIBLE

            binding.choosePaymentTypeLottieView.setAnimation(R.raw.ic_generic_message_success)
            binding.choosePaymentTypeLottieView.progress = 0F
            binding.choosePaymentTypeLottieView.playAnimation()

            // The view updates above run first; the event is posted and the activity finished only
            // while the fragment is attached.
            if (!isAdded) return


            // The 1500 ms delay lets the success animation play before the activity closes.
            Handler(Looper.getMainLooper()).postDelayed({
                val eventMessage = EventMessage(getEventMessageForBookingType(), referenceId)

                // The event carries the reference id, the paid amount and the booking id.
                eventMessage.amount = amount

                eventMessage.bookingId = booking.booking.id

                EventBus.getDefault().post(eventMessage)

                requireActivity().finish()
            }, 1500)


        }
    }
}
