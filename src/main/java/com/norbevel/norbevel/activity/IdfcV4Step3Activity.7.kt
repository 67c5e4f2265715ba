package com.norbevel.norbevel.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityIdfcV4Step3Binding
import com.norbevel.norbevel.model.IdfcV4CustomerOnboardResponse
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import com.razorpay.PaymentResultWithDataListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class IdfcV4Step3Activity : AppCompatActivity(),
    CFCheckoutResponseCallback,
    PaymentResultWithDataListener {
    private lateinit var binding: ActivityIdfcV4Step3Binding
    private var isExistingCustomer: Boolean = false
    private var journeyId = ""
    private var flowType = ""

    /**
     * Registered as a property initializer so it runs during construction; androidx requires
     * registration before the activity reaches STARTED, and a later call throws.
     */
    var loadWalletResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onLoadWalletResult(result)
        }

    var activationResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivationResult(result)
        }

    private fun uploadDetailsBiometricSuccess(model: IdfcV4CustomerOnboardResponse) {
        binding.flProgressbar.visibility = View.GONE

        // success is compared as the string "true", so any other value, including "TRUE", shows
        // the message instead.
        if (model.success == "true") {
            recordId = model.data.id.toString()
            showStatusPopup()
        } else {
            Toast.makeText(this, model.message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun uploadDetailsBiometricError(t: Throwable) {
        binding.flProgressbar.visibility = View.GONE
        t.printStackTrace()
        Toast.makeText(this, t.localizedMessage, Toast.LENGTH_SHORT).show()
    }

    private fun showStatusPopup() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.pop_idfc_kyc_status, null)

        val width = ConstraintLayout.LayoutParams.MATCH_PARENT
        val height = ConstraintLayout.LayoutParams.MATCH_PARENT
        statusPopupWindow = PopupWindow(popupView, width, height, true)
        statusPopupWindow.animationStyle = R.style.popup_window_animation


        popupView.findViewById<Button>(R.id.btn_check_status).setOnClickListener {
            checkKycStatus()
        }

        // Deferred with post so the popup is shown only once clParent is attached and the window
        // has a token; showing it earlier fails.
        binding.clParent.post {
            statusPopupWindow.showAtLocation(binding.clParent, Gravity.CENTER, 10, 10)
        }
    }

    private fun checkKycStatus() {
        binding.flProgressbar.visibility = View.VISIBLE

        val service = ApiService.create()

        // subscribeOn runs the request on the io scheduler wherever it sits in the chain, while
        // observeOn delivers the response on the main thread, where the views are touched.
        disposable.add(
            service.idfcCheckKycStatus(recordId, journeyId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    if (response.success == "true") {
                        customerId = response.data.customer_id

                        statusPopupWindow.dismiss()
                        // Only the exact text "0" skips payment; any other form, such as "0.00",
                        // goes through the wallet flow.
                        if (tagPrice == "0") {
                            hitZeroPaymentApi()
                        } else {
                            fetchWalletBalance()
                        }
                    } else {
                        Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                }, { error ->
                    Toast.makeText(
                        applicationContext,
                        "Kyc status check failed",
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.flProgressbar.visibility = View.GONE
                    error.printStackTrace()
                })
        )
    }

    /**
     * Returns null for null input, so callers can pass optional fields straight through.
     */
    private fun getRequestBody(value: String?): RequestBody? {
        return value?.toRequestBody("text/plain".toMediaTypeOrNull())
    }

     /**
      * Every space is removed, not just the outer ones, so "Ann Marie" becomes "AnnMarie". The
      * trim then strips only the remaining whitespace, such as tabs or newlines.
      */
     fun getFirstName(): String = binding.etFirstName.text.toString().replace(" ", "").trim()

     fun getMiddleName(): String = binding.etMiddleName.text.toString().replace(" ", "").trim()

     fun getLastName(): String = binding.etLastName.text.toString().replace(" ", "").trim()


    private fun showPaymentOptions(walletBalance: Double, isWalletLive: Boolean) {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.bottomsheet_payment, null)
        AppUtil.hideKeyboardFrom(this, binding.clParent)

        val isCashfreeLive =
            PreferenceHelper.getBooleanFromPreferences(this, true, PreferenceHelper.FEATURE_CASHFREE)
        // Only an explicit false hides these options; null is treated like the default of true.
        if (isCashfreeLive != null && !isCashfreeLive) {
            view.findViewById<LinearLayout>(R.id.ivCashfree).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.ivUpi).visibility = View.GONE
        }

        val isRazorpayLive = PreferenceHelper.getBooleanFromPreferences(this,
            true,
            PreferenceHelper.FEATURE_RAZORPAY)
        if (isRazorpayLive != null && !isRazorpayLive) {
            view.findViewById<LinearLayout>(R.id.ivRazorpay).visibility = View.GONE
        }

        view.findViewById<TextView>(R.id.tv_close).setOnClickListener {
            dialog.dismiss()
        }

        //Show wallet layout only when wallet is live
        if (isWalletLive) {
            view.findViewById<LinearLayout>(R.id.llWallet).visibility = View.VISIBLE
        }

        //Handling wallet scenarios
        view.findViewById<TextView>(R.id.tvPayableAmount).text = "Rs. $tagPrice"
        view.findViewById<TextView>(R.id.tvWalletBalance).text = "Balance: Rs. $walletBalance"

        // tagPrice.toInt() throws NumberFormatException for non-integer text such as "199.5". For
        // example, tagPrice "500" with a balance of 320.0 takes this branch.
        if (tagPrice.toInt() > walletBalance) {
            view.findViewById<TextView>(R.id.tvWalletBalance)
                .setTextColor(ContextCompat.getColor(this, R.color.red))
            view.findViewById<Button>(R.id.btnAdd).text = "Load Wallet"
            view.findViewById<Button>(R.id.btnAdd).setOnClickListener {
                dialog.dismiss()

                val intent = Intent(this, WalletActivity::class.java)
                intent.putExtra("FLOWTYPE", WalletActivity.WalletFlowType.LOADWALLET)
                // Int minus Double gives a Double, so in the example 500 - 320.0 puts 180.0 here.
                // The activation branch puts an Int, so the two flows carry AMOUNT with different
                // types.
                intent.putExtra("AMOUNT", tagPrice.toInt() - walletBalance)
                loadWalletResultLauncher.launch(intent)
            }
        } else {  //Wallet amount is enough to make payment
            view.findViewById<Button>(R.id.btnAdd).text = "Pay Rs.  $tagPrice"
            view.findViewById<TextView>(R.id.tvWalletBalance)
                .setTextColor(ContextCompat.getColor(this, R.color.green))
            view.findViewById<Button>(R.id.btnAdd).setOnClickListener {
                dialog.dismiss()

                val intent = Intent(this, WalletActivity::class.java)
                intent.putExtra("FLOWTYPE", WalletActivity.WalletFlowType.ACTIVATION)
                intent.putExtra("RECORDID", recordId)
                intent.putExtra("AMOUNT", tagPrice.toInt())
                activationResultLauncher.launch(intent)
            }
        }

        view.findViewById<TextView>(R.id.tv_close).setOnClickListener {
            dialog.dismiss()
        }
        // Existing customers cannot close the sheet, and it stays open when they pick a gateway
        // below. For new customers, picking a gateway dismisses it.
        if (isExistingCustomer) { //Existing customer
            view.findViewById<TextView>(R.id.tv_close).visibility = View.GONE
        }

        view.findViewById<LinearLayout>(R.id.ivRazorpay).setOnClickListener {
            if (!isExistingCustomer) dialog.dismiss()
            getRazorPayIdFromServer(recordId)
        }

        view.findViewById<LinearLayout>(R.id.ivCashfree).setOnClickListener {
            if (!isExistingCustomer) dialog.dismiss()
            getCashfreeIdFromServer("CHECKOUT")
        }

        view.findViewById<LinearLayout>(R.id.ivUpi).setOnClickListener {
            if (!isExistingCustomer) dialog.dismiss()
            getCashfreeIdFromServer("UPI")
        }

        dialog.setCancelable(true)
        dialog.setContentView(view)
        dialog.show()
    }

    private fun fetchWalletBalance() {
        val isWalletLive =
            PreferenceHelper.getBooleanFromPreferences(this, true, PreferenceHelper.FEATURE_WALLET)

        // A null preference means nothing is fetched and no payment options are shown at all.
        if (isWalletLive != null) {
            if (isWalletLive) {
                if (flowType == "EXISTING") binding.flPaymentProgressbar.visibility = View.VISIBLE
                // Any open payment sheet is closed before re-fetching, so after a wallet load the
                // sheet is rebuilt with the new balance rather than stacked.
                dialog.dismiss()
                binding.flProgressbar.visibility = View.VISIBLE

                val service = ApiService.create()

                disposable.add(
                    service.fetchWalletBalance(PreferenceHelper.getUserId(this))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            if (flowType == "EXISTING") binding.flPaymentProgressbar.visibility =
                                View.GONE
                            binding.flProgressbar.visibility = View.GONE

                            if (response.success == "true") {
                                showPaymentOptions(response.data.amount, true)
                            } else {
                                // A failed balance response still shows the payment sheet, but
                                // with the wallet hidden and a zero balance, so the customer can
                                // pay through a gateway.
                                showPaymentOptions(0.0, false)
                                Toast.makeText(
                                    applicationContext,
                                    response.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }, { error ->
                            showPaymentOptions(0.0, false)
                            if (flowType == "EXISTING") binding.flPaymentProgressbar.visibility =
                                View.GONE
                            Toast.makeText(
                                applicationContext,
                                "Unable to fetch wallet balance",
                                Toast.LENGTH_SHORT
                            ).show()
                            binding.flProgressbar.visibility = View.GONE
                            error.printStackTrace()
                        })
                )
            } else {
                // When the wallet is off, the sheet shows gateways only. With a balance of 0.0,
                // any price above zero takes the Load Wallet branch in the hidden wallet layout.
                showPaymentOptions(0.0, false)
            }
        }
    }

    /**
     * A cancelled result or a missing intent is silently ignored, and a missing STATUS counts as
     * failure.
     */
    private fun onLoadWalletResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val status = data.getBooleanExtra("STATUS", false)
                if (status) {
                    // Re-fetching the balance reopens the payment sheet, so a successful load
                    // moves straight on to payment.
                    fetchWalletBalance()
                } else {
                    Toast.makeText(applicationContext,
                        "Unable to load money to wallet",
                        Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Only an explicit STATUS of true proceeds. A false or missing STATUS opens the failure
     * screen, and a cancelled result leaves the user here.
     */
    private fun onActivationResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val status = data.getBooleanExtra("STATUS", false)
                if (status) {
                    proceedToTagIssuance()
                } else {
                    val intent = Intent(this, OrderFailedActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

}
