/*
 * Shows a bottom sheet that starts a wallet top-up, counts down two minutes, and plays a success
 * or error animation before navigating up. onCreateView builds a user from the stored profile and
 * the passed token, asks the wallet manager to add the amount, registers the callback and starts
 * the countdown. When a payment is pending, its link opens through ACTION_VIEW and the order id is
 * kept. On resume, onResume queries that order's status. Dismissal stops the timer and unregisters
 * the callback.
 */
package com.selviLix.android.ui.fragments.wallet

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.selviLix.android.BoltSdk
import com.selviLix.android.BoltUser
import com.selviLix.android.R
import com.selviLix.android.data.AddMoneyResponse
import com.selviLix.android.data.Wallet
import com.selviLix.android.databinding.FragmentAddToWalletProgressDialogBinding
import com.selviLix.android.managers.WalletManager
import com.selviLix.android.utilities.getUserFromPrefs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import timber.log.Timber
import java.util.concurrent.TimeUnit

internal class AddToWalletProgressDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentAddToWalletProgressDialogBinding
    private var addToWalletOrderId: Int = 0
    /**
     * Set only when a payment is pending. While it is null or empty, onResume skips the status
     * check.
     */
    private var orderId: String? = null

    /**
     * Kept so that onResume can build the same user again for status queries.
     */
    private lateinit var boltUserBuilder: BoltUser.Builder

    private var walletManager = BoltSdk.getWalletManager()
    private val timeoutMillis = 120000L

    /**
     * Ticks once a second for 120000 ms. Running out is treated as failure: the error animation
     * plays and the sheet navigates up 1500 ms later.
     */
    private val timer = object : CountDownTimer(timeoutMillis, 1000) {
        override fun onFinish() {
            cancel()
            binding.addToWalletProgressTimer.visibility = View.GONE
            binding.addToWalletProgressTitle.visibility = View.GONE
            binding.addMoneyProgressLottieView.visibility = View.VISIBLE
            binding.addMoneyProgressLottieView.setAnimation(R.raw.ic_generic_message_error)
            binding.addMoneyProgressLottieView.progress = 0f
            binding.addMoneyProgressLottieView.playAnimation()
            Handler().postDelayed({
                navigateBack(this@AddToWalletProgressDialogFragment)
            }, 1500)
        }

        @SuppressLint("DefaultLocale")
        override fun onTick(millisUntilFinished: Long) {
            // With 95000 ms left, toMinutes gives 1 and toSeconds gives 95, and 95 % 60 is 35, so
            // the timer shows "01 : 35".
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)
            val formattedTimerString = String.format("%02d : %02d", minutes, seconds)
            binding.addToWalletProgressTimer.text = formattedTimerString
        }
    }

    private val walletManagerCallback = object : WalletManager.Callback {
        override fun onAmountAddedToWallet(addMoneyResponse: AddMoneyResponse, updatedWallet: Wallet) {
            // Cancelling the timer first stops onFinish from later replacing the success animation
            // with the error one.
            timer.cancel()
            binding.addToWalletProgressTimer.visibility = View.GONE
            binding.addToWalletProgressTitle.visibility = View.GONE
            binding.addMoneyProgressLottieView.visibility = View.VISIBLE
            binding.addMoneyProgressLottieView.setAnimation(R.raw.ic_generic_message_success)
            binding.addMoneyProgressLottieView.progress = 0f
            binding.addMoneyProgressLottieView.playAnimation()
            Handler().postDelayed({
                navigateBack(this@AddToWalletProgressDialogFragment)
            }, 1500)
        }

        override fun onPaymentPending(addMoneyResponse: AddMoneyResponse?, message: String?) {
            // A null response leaves orderId unchanged and opens nothing.
            if (addMoneyResponse == null) return
            orderId = addMoneyResponse.orderId
            val paymentIntent = Intent(Intent.ACTION_VIEW)
            paymentIntent.data = Uri.parse(addMoneyResponse.paymentLink)
            startActivity(paymentIntent)
        }

        override fun onError(message: String?) {
            Timber.e(message)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAddToWalletProgressDialogBinding.inflate(layoutInflater)
        // getInt returns 0 if the key is missing, and that value is then sent as the amount.
        addToWalletOrderId = requireArguments().getInt("AddToWalletOrderId")
        val boltApiToken = requireArguments().getString("appToken")
        val sharedUser = requireActivity().getUserFromPrefs()!!

        // The two !! operators throw when the token argument or the stored user's id is missing.
        // The builder is kept so that later calls can build the user again.
        boltUserBuilder = BoltUser.Builder(requireActivity(), boltApiToken!!, sharedUser.id!!)
            .apply {
            setEmail(sharedUser.email)
            setPhoneNumber(sharedUser.phone)
            setFirstName(sharedUser.firstName)
            setLastName(sharedUser.lastName)
        }
        walletManager.addAmountToWallet(
            boltUser = boltUserBuilder.build(),
            amount = addToWalletOrderId
        )
        walletManager.addCallback(walletManagerCallback)
        timer.start()
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        timer.cancel()
        // Unregistering here stops the manager from calling back into this dismissed sheet.
        walletManager.removeCallback(walletManagerCallback)
    }

    override fun onResume() {
        super.onResume()
        if (!orderId.isNullOrEmpty()) {
            walletManager.getOrderStatus(
                boltUser = boltUserBuilder.build(),
                orderId = orderId!!
            )
        }
    }

    private fun navigateBack(fragment: AddToWalletProgressDialogFragment) =
        fragment.findNavController().navigateUp()
}
