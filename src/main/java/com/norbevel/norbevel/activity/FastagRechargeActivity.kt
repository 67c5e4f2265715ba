/*
 * Collects a recharge amount for a vehicle tag and takes the user through payment and the bank
 * recharge, choosing among wallet, Razorpay, Cashfree and PhonePe routes by the TYPE extra and the
 * bank string. onCreate reads the FASTAG record and wires the amount field and the proceed button.
 * The proceed path loads the wallet balance and opens a bottom sheet whose tiles first create a
 * server record (recordId) and then start a gateway. Gateway results come back through the
 * Razorpay and Cashfree listener methods and onActivityResult, which either call a bank recharge
 * endpoint or poll a status endpoint every 5 seconds on webpayListenHandler, under a five-minute
 * timeout on autoCloseHandler. Each outcome opens a completion, pending or failed screen;
 * resetHandlers must run before a status-check sequence starts, and onDestroy disposes every
 * subscription added to disposable.
 */
package com.norbevel.norbevel.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.cashfree.pg.api.CFPaymentGatewayService
import com.cashfree.pg.base.exception.CFException
import com.cashfree.pg.core.api.CFSession
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.cashfree.pg.core.api.utils.CFErrorResponse
import com.cashfree.pg.ui.api.CFDropCheckoutPayment
import com.cashfree.pg.ui.api.upi.intent.CFIntentTheme
import com.cashfree.pg.ui.api.upi.intent.CFUPIIntentCheckout
import com.cashfree.pg.ui.api.upi.intent.CFUPIIntentCheckoutPayment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.common.hash.Hashing
import com.google.gson.JsonObject
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.FastagOrderModel
import com.norbevel.norbevel.model.IdfcVehicleNumberModel
import com.norbevel.norbevel.model.IndusBalanceBody
import com.norbevel.norbevel.model.KotakTopupBody
import com.norbevel.norbevel.model.PhonePeWebRechargeData
import com.norbevel.norbevel.model.UpiApp
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import com.phonepe.intent.sdk.api.B2BPGRequest
import com.phonepe.intent.sdk.api.B2BPGRequestBuilder
import com.phonepe.intent.sdk.api.PhonePe
import com.phonepe.intent.sdk.api.PhonePeInitException
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.nio.charset.StandardCharsets
import java.util.Locale

import kotlinx.android.synthetic.main.activity_fastag_recharge.*

import org.json.JSONObject

/**
 * Implements PaymentResultWithDataListener so that Razorpay's Checkout, opened with this activity
 * in startPayment, reports to onPaymentSuccess and onPaymentError. It implements
 * CFCheckoutResponseCallback so that Cashfree payments started by doPayment report to
 * onPaymentVerify and onPaymentFailure, once onCreate has registered this activity with
 * setCheckoutCallback.
 */
class FastagRechargeActivity : AppCompatActivity(), PaymentResultWithDataListener, CFCheckoutResponseCallback {
    lateinit var bottomSheet: BottomSheetDialog
    lateinit var sheetBehavior: BottomSheetBehavior<LinearLayout>
    /**
     * Set only from the server response in getRazorPayIdFromServer; it stays null on every other
     * route.
     */
    var txnId: String? = null
    /**
     * Chosen in onCreate from the TYPE extra ("FastagRecharge" for 1, "NonHDFastagRecharge" for 0)
     * and sent as the order type by createPhonePeUpiOrder; the other order and status calls pass
     * the literal "FastagRecharge" instead.
     */
    private var orderType: String = ""
    /**
     * While true, the amount watcher ignores the recharge limit. It starts true, so the limit
     * check stays off unless fetchIndusRechargeLimit receives skip = false from the server.
     */
    private var indusLimitSkip = true
    /**
     * Highest amount the watcher lets through when the limit is active, copied from allowedUpto:
     * with 3000 stored, typing 3500 disables the proceed button and typing 2500 enables it again.
     */
    var indusAllowedLimit = 0

    /**
     * Read from the TAG_ID extra and sent by createFastagRecord, getRazorPayIdFromServer and
     * doIdfcRecharge; doKotakRecharge declares a local tagId that shadows this field.
     */
    var tagId = ""
    var vehicleNo = ""
    /**
     * The three Razorpay fields are filled in onPaymentSuccess from PaymentData and then read by
     * the follow-up calls: indusRecharge, idbiRecharge, doKotakRecharge and
     * updateRazorpayRechargeDetailsToServer.
     */
    var razorpayPaymentId = ""
    var razorpayOrderId = ""
    /**
     * Filled by createCfOrder from the Cashfree order response. The session id starts either
     * checkout, and doDropCheckoutPayment also reads the order id.
     */
    var cashfreeOrderId = ""
    var cashfreeSessionId = ""
    var razorpaySignature = ""
    var phonepeOrderId = ""
    /**
     * Server record id for this recharge, set by createFastagRecord, createNonHdRecord or
     * getRazorPayIdFromServer. Order creation, status polling and the completion screens read it,
     * and several of them use !!, so they must run after one of those setters has succeeded.
     */
    var recordId: String? = null
    var barcode = ""
    /**
     * Customer type from the TYPE extra. 1 takes the full flow with wallet and gateways, and 0
     * takes the chassis-based UPI-only flow. The default 2, or any other value, matches neither
     * branch in onCreate, so the proceed button gets no listener.
     */
    var isHdCustomer = 2
    /**
     * Holds the Rx subscriptions that are added to it. The status timeouts clear it to cancel
     * requests in flight, and onDestroy disposes it.
     */
    var disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Assigned only in the TYPE 1 branch of onCreate. createPhonePeUpiOrder, which the TYPE 0 flow
     * also reaches, reads fastag.phone_no instead.
     */
    lateinit var phoneNumber: String
    var transaction_ref_id = ""
    /**
     * UPI address from the optional VPA extra, checked on the server by checkIfUpiIsValid.
     */
    var vpa = ""
    /**
     * Bank display name taken from the FASTAG record. The proceed button, the payment sheet, the
     * Razorpay callbacks and onActivityResult all branch on exact matches of this string, so a
     * name that matches none of the compared strings takes each chain's final else, or gets no
     * action where there is none.
     */
    var bank = ""
    /**
     * Bank id from the FASTAG record; createFastagRecord compares it with "9" to decide whether to
     * send the entity id.
     */
    var bankId = ""

    /**
     * Order record passed as the serializable FASTAG extra. It is lateinit, so TYPE 1 and TYPE 0
     * launches must supply it before onCreate reads its phone, bank and chassis fields.
     */
    lateinit var fastag: FastagOrderModel
    var fastagRecordId = ""

    /**
     * Runs the five-minute timeout of the status polls. It is created in onCreate and replaced by
     * resetHandlers, so each timeout lives on the handler that was current when the check armed
     * it.
     */
    lateinit var autoCloseHandler: Handler
    /**
     * Runs the 5-second status polling loop. It is lateinit and created only in resetHandlers,
     * which is why onDestroy checks isInitialized and why each status sequence must follow a
     * resetHandlers call.
     */
    lateinit var webpayListenHandler: Handler
    /**
     * Guards the polling loop so that repeated status checks post the repeating runnable only
     * once; resetHandlers clears it.
     */
    var isWebpayHandlerRunning = false;
    /**
     * Set when a status check arms the five-minute timeout, so later polls in the same sequence
     * don't arm it again; resetHandlers clears it for the next sequence.
     */
    var isAutoCloseSet = false

    /**
     * Request code shared by both PhonePe launches, the UPI intent URL and the PhonePe SDK intent;
     * onActivityResult matches it to start the status checks.
     */
    private val B2B_PG_REQUEST_CODE = 777
    /**
     * Last INITIATED or PENDING message from the PhonePe status call. It sets the progress text
     * and, when it is PENDING at the timeout, sends the user to the pending screen instead of the
     * failed one.
     */
    var phonepeRcStatus: String = ""
    /**
     * Set to PENDING by checkNpstPayoutStatus when either status is pending; that check's timeout
     * reads it the same way phonepeRcStatus is read.
     */
    var npstRechargeStatus: String = ""

    /**
     * Null until fetchInfoWalletBalance succeeds; the amount watcher colours the balance only once
     * it has a value.
     */
    var walletBalance: Double? = null

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed and before it starts, as the Activity Result API requires. A RESULT_OK with
     * STATUS true means the wallet load worked, and fetchWalletBalance(true) then pays from the
     * wallet if the new balance covers the amount. Any other result code, or a null intent, does
     * nothing.
     */
    var loadWalletResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // There are no request codes
            val data: Intent? = result.data
            if (data != null) {
                val status = data.getBooleanExtra("STATUS", false)

                if (status) {
                    fetchWalletBalance(true)
                } else {
                    Toast.makeText(applicationContext, "Unable to load money to wallet", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Receives WalletActivity's RECHARGE flow started by createFastagRecord for the WALLET route.
     * STATUS true opens the completion screen and false opens the failed screen, and either way
     * this activity finishes. A non-OK result or null data leaves the screen as it is.
     */
    var rechargeResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // There are no request codes
            val data: Intent? = result.data
            if (data != null) {
                val status = data.getBooleanExtra("STATUS", false)
                if (status) {
                    val intent = Intent(this, FastagRechargeCompleteActivity::class.java)
                    // Only shorter identifiers go as VRN: a 10-character number is passed, while a
                    // 12-character or longer one, such as a 17-character chassis number, is left
                    // out.
                    if (vehicleNo.length < 12) {
                        intent.putExtra("VRN", vehicleNo)
                    }
                    intent.putExtra("TYPE", isHdCustomer)
                    intent.putExtra("BANK", bank)
                    intent.putExtra("AMOUNT", fastag_rc_et_amount.text.toString())
                    intent.putExtra("RECORD_ID", recordId)
                    startActivity(intent)
                    finish()
                } else {
                    val intent = Intent(this, OrderFailedActivity::class.java)
                    intent.putExtra("VRN", vehicleNo)
                    intent.putExtra("BANK", bank)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fastag_recharge)

        // The timeout handler exists from onCreate on, while webpayListenHandler waits for
        // resetHandlers.
        autoCloseHandler = Handler(Looper.getMainLooper())

        // Registering the callback before any doPayment call makes Cashfree results arrive in
        // onPaymentVerify and onPaymentFailure. A CFException here is only printed, and in that
        // case those callbacks are not wired.
        try {
            CFPaymentGatewayService.getInstance().setCheckoutCallback(this)
        } catch (e: CFException) {
            e.printStackTrace()
        }

        // Initialises the PhonePe SDK that startPhonePeWebPayment later uses through
        // getImplicitIntent.
        PhonePe.init(this)

        // Preloads Razorpay Checkout resources so startPayment can open it sooner.
        Checkout.preload(applicationContext)

        fastag_rc_iv_back.setOnClickListener {
            onBackPressed()
        }

        LayoutInflater.from(this)

        // The payment options sheet is a view inside this layout driven through this behavior.
        // showPaymentOptions expands it, and the gateway tiles and the close button hide it.
        sheetBehavior = BottomSheetBehavior.from(findViewById<View>(R.id.bottomsheet_payment_new) as LinearLayout)

        isHdCustomer = intent.getIntExtra("TYPE", 2)

        if (intent.hasExtra("FASTAG")) {
            fastag = intent.getSerializableExtra("FASTAG") as FastagOrderModel
        }

        // TYPE 1: loads the wallet balance, reads the vehicle and bank details, and wires the
        // amount checks and the proceed button.
        if (isHdCustomer == 1) {
            orderType = "FastagRecharge"

            fetchInfoWalletBalance()

            vehicleNo = intent.getStringExtra("VEHICLE_NO") ?: ""
            // More than 16 characters is treated as a chassis number for the label: 17 characters
            // switches it, while 16 keeps the default label.
            if (vehicleNo.length > 16) {
                tvVrnLabel.text = "Chassis No"
            }
            barcode = intent.getStringExtra("BARCODE") ?: ""
            fastagRecordId = intent.getStringExtra("FASTAGRECORDID") ?: ""
            phoneNumber = fastag.phone_no
            bank = fastag.fastag_bank
            bankId = fastag.bank_id

            // Runs after phoneNumber is assigned because fetchIndusRechargeLimit puts it in the
            // request body.
            if (bank == "IndusInd Bank") {
                fetchIndusRechargeLimit()
            }

            tvBankName.text = bank
            tvVrn.text = vehicleNo

            fastag_rc_et_amount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                // Runs on every edit and only for non-empty text. It applies the 10000 cap, the
                // wallet colour and, when the limit is active, the proceed button state.
                override fun afterTextChanged(editable: Editable?) {
                    if (editable.toString().isNotEmpty()) {
                        try {
                            val amount = editable.toString().toInt()
                            // Typing 12000 clears the field and shows the toast. setText("") runs
                            // this watcher again with empty text, which the isNotEmpty check
                            // ignores, while the rest of the current pass still uses 12000.
                            if (amount > 10000) {
                                fastag_rc_et_amount.setText("")
                                Toast.makeText(applicationContext, "Amount cannot be greater than Rs. 10000", Toast.LENGTH_SHORT).show()
                            }
                            // Int against Double: an amount of 500 against a balance of 600.0
                            // turns green, and 700 turns red.
                            if (walletBalance != null) {
                                if (amount <= walletBalance!!) {
                                    tvInfoWalletBalance.setTextColor(ContextCompat.getColor(this@FastagRechargeActivity, R.color.green))
                                } else {
                                    tvInfoWalletBalance.setTextColor(ContextCompat.getColor(this@FastagRechargeActivity, R.color.red))
                                }
                            }
                            // Only this watcher enables or disables the proceed button for the
                            // limit, so the button's state follows the last amount typed.
                            if (!indusLimitSkip) {
                                if (amount > indusAllowedLimit) {
                                    fastag_rc_btn_proceed.isEnabled = false
                                    tvIndusLimitAvailable.setTextColor(ContextCompat.getColor(this@FastagRechargeActivity, R.color.red))
                                } else {
                                    tvIndusLimitAvailable.setTextColor(ContextCompat.getColor(this@FastagRechargeActivity, R.color.green))
                                    fastag_rc_btn_proceed.isEnabled = true
                                }
                            }
                        } catch (e: NumberFormatException) {
                            Toast.makeText(applicationContext, "Enter a valid amount", Toast.LENGTH_SHORT).show()
                            fastag_rc_et_amount.setText("")
                        }
                    }
                }
            })

            tagId = intent.getStringExtra("TAG_ID") ?: ""
            if (intent.hasExtra("VPA")) {
                vpa = intent.getStringExtra("VPA")!!
            }
            // Focusing the amount field collapses the payment sheet, so the user edits the amount
            // with the old options folded away.
            fastag_rc_et_amount.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(view: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }

            // The route depends on the bank string. The first compared bank requires at least 200
            // before reading the wallet balance, and the second goes straight to a UPI record
            // without the wallet sheet. Every other bank reaches fetchWalletBalance(false), or,
            // for a short vehicle number with a TYPE other than 1, the UPI address check first.
            fastag_rc_btn_proceed.setOnClickListener {
                if (bank == "State Bank of India") {
                    // toIntOrNull ?: 0 turns empty or non-numeric text into 0, which gets the
                    // minimum-amount toast: 150 and an empty field are refused, while 200
                    // proceeds.
                    if ((fastag_rc_et_amount.text.toString().toIntOrNull() ?: 0) < 200) {
                        Toast.makeText(applicationContext, "Minimum amount is Rs. 200", Toast.LENGTH_SHORT).show()
                    } else {
                        fetchWalletBalance(false)
                    }
                } else if (bank == "ICICI Bank") {
                    // The wallet info row is hidden because this route never shows the wallet
                    // sheet.
                    rlInfoWalletBalance.visibility = View.GONE
                    createFastagRecord("PHONEPE_UPI")
                } else {
                    if (vehicleNo == "" || vehicleNo.length > 12) {
                        fetchWalletBalance(false)
                    } else {
                        if (isHdCustomer == 1) {
                            fetchWalletBalance(false)
                        } else {
                            checkIfUpiIsValid()
                        }
                    }
                }
            }
        } else if (isHdCustomer == 0) {
            // TYPE 0: the tag is identified by chassis number and the wallet row is hidden. There
            // is no 10000 cap, no limit check and no payment sheet; the proceed button creates a
            // record and lists UPI apps.
            tvVrnLabel.text = "Chassis No"
            orderType = "NonHDFastagRecharge"

            tvVrn.text = fastag.chasis_no
            tvBankName.text = fastag.fastag_bank

            rlInfoWalletBalance.visibility = View.GONE

            fastag_rc_btn_proceed.setOnClickListener {
                // Any amount above 0 proceeds. Empty or non-numeric text counts as 0, and the tap
                // then does nothing.
                if ((fastag_rc_et_amount.text.toString().toIntOrNull() ?: 0) > 0) {
                    createNonHdRecord()
                }
            }
        }

        // Focusing the amount field here also fires the TYPE 1 focus listener, which collapses the
        // sheet.
        fastag_rc_et_amount.requestFocus()
    }

    private fun checkIfVehicleIsHotlisted() {
        fastag_rc_fl_progressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory_2.create()
        disposable.add(apiService.hotlistCheck(bank, vehicleNo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                fastag_rc_fl_progressbar.visibility = View.GONE
                if (response.success == "true") {
                    if (response.blacklisted != null && response.blacklisted) {
                        Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
            }) { e ->
                fastag_rc_fl_progressbar.visibility = View.GONE
            })
    }

    /**
     * Loads the per-customer recharge limit for the bank that needs it. When the server says not
     * to skip, it shows the maximum and the available amount, stores allowedUpto for the watcher
     * and wires the KYC button. An error only hides the progress bar, which leaves the limit check
     * off.
     */
    private fun fetchIndusRechargeLimit() {
        fastag_rc_fl_progressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory_2.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(apiService.indusRechargeLimit(IndusBalanceBody(phoneNumber))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                fastag_rc_fl_progressbar.visibility = View.GONE
                indusLimitSkip = response.data.skip
                if (!indusLimitSkip) {
                    rlIndusLimiter.visibility = View.VISIBLE
                    tvIndusLimitMax.text = "Rs." + response.data.maxLimit
                    tvIndusLimitAvailable.text = "Rs." + response.data.allowedUpto
                    indusAllowedLimit = response.data.allowedUpto
                    // The KYC screen gets the same FASTAG record this screen was opened with.
                    btnUpdateKyc.setOnClickListener {
                        val intent = Intent(this, IndusKycActivity::class.java)
                        intent.putExtra("RECORD", fastag)
                        startActivity(intent)
                    }
                }
            }) { e ->
                fastag_rc_fl_progressbar.visibility = View.GONE
            })
    }

    /**
     * Shows the wallet balance as information on the main screen when the wallet feature flag is
     * on. Unlike fetchWalletBalance, it opens no payment sheet, and a failed call or a success
     * other than "true" leaves the row as it was.
     */
    fun fetchInfoWalletBalance() {
        val featureWalletStatus = PreferenceHelper.getBooleanFromPreferences(this@FastagRechargeActivity, true, PreferenceHelper.FEATURE_WALLET)
        // A null or false flag skips the request entirely.
        if (featureWalletStatus != null) {
            if (featureWalletStatus) {
                fastag_rc_fl_progressbar.visibility = View.VISIBLE
                val apiService = ApiService.Factory_2.create()
                disposable.add(
                    apiService.fetchWalletBalance(PreferenceHelper.getUserId(this))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            fastag_rc_fl_progressbar.visibility = View.GONE
                            if (response.success == "true") {
                                // Stored for the amount watcher's colour comparison.
                                walletBalance = response.data.amount
                                rlInfoWalletBalance.visibility = View.VISIBLE
                                tvInfoWalletBalance.text = "Rs. " + response.data.amount.toString()
                            }
                        }) { e ->
                            fastag_rc_fl_progressbar.visibility = View.GONE
                        }
                )
            }
        }
    }

    /**
     * Asks the server whether vpa is a valid UPI address and continues to checkStatus only when
     * data.valid == true, so both false and null show the invalid toast.
     */
    private fun checkIfUpiIsValid() {
        fastag_rc_fl_progressbar.visibility = View.VISIBLE
        ApiService.Factory_2.create()
            .valdiateUpi(vpa)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                fastag_rc_fl_progressbar.visibility = View.GONE
                if (it.data.valid == true) {
                    checkStatus()
                } else {
                    Toast.makeText(applicationContext, "VPA not valid", Toast.LENGTH_SHORT).show()
                }
            }){
                Toast.makeText(applicationContext, "VPA not valid",Toast.LENGTH_SHORT).show()
                fastag_rc_fl_progressbar.visibility = View.GONE
                it.printStackTrace()
            }
    }

    /**
     * Loads the wallet balance and opens the payment sheet. With isRecharge true, it instead pays
     * straight from the wallet when the balance covers the amount. When the flag is off or the
     * call fails, it still opens the sheet, passing a balance of 0.0 and isWalletLive false.
     */
    fun fetchWalletBalance(isRecharge: Boolean) {
        val featureWalletStatus = PreferenceHelper.getBooleanFromPreferences(this@FastagRechargeActivity, true, PreferenceHelper.FEATURE_WALLET)
        // A null feature flag makes the whole method do nothing: no balance and no sheet.
        if (featureWalletStatus != null) {
            if (featureWalletStatus) {
                // The sheet is hidden while the balance loads, so it reopens with the fresh
                // figure.
                sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                fastag_rc_fl_progressbar.visibility = View.VISIBLE
                val apiService = ApiService.Factory_2.create()
                disposable.add(
                    apiService.fetchWalletBalance(PreferenceHelper.getUserId(this))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            fastag_rc_fl_progressbar.visibility = View.GONE
                            if (response.success == "true") {
                                if (isRecharge) {
                                    // With isRecharge true, an amount of 500 and a balance of
                                    // 600.0 create the WALLET record at once, while a balance of
                                    // 400.0 reopens the sheet with the Load Wallet button.
                                    if (fastag_rc_et_amount.text.toString().toInt() <= response.data.amount) {
                                        createFastagRecord("WALLET")
                                    } else {
                                        showPaymentOptions(response.data.amount, true)
                                    }
                                } else {
                                    showPaymentOptions(response.data.amount, true)
                                }
                            } else {
                                Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                                // A success other than "true", or a failed call, still offers the
                                // gateways with a balance of 0.0, so any positive amount shows
                                // Load Wallet.
                                showPaymentOptions(0.0, false)
                            }
                        }) { e ->
                            Toast.makeText(applicationContext, "Unable to fetch wallet balance", Toast.LENGTH_SHORT).show()
                            showPaymentOptions(0.0, false)
                            fastag_rc_fl_progressbar.visibility = View.GONE
                            e.printStackTrace()
                        }
                )
            } else {
                showPaymentOptions(0.0, false)
            }
        }
    }

    /**
     * Fills in and opens the payment sheet for the typed amount. It requires a positive whole
     * amount, applies the gateway feature flags and decides between paying from the wallet and
     * loading it. It then wires the gateway tiles for TYPE 1 and, for the first bank compared in
     * the proceed button, finally hides the Razorpay, UPI, wallet and PhonePe tiles.
     */
    private fun showPaymentOptions(walletBalance: Double, isWalletLive: Boolean) {
        if (isWalletLive) {
            // The wallet row is only shown here. Apart from the bank block at the end, nothing in
            // this method hides it, so once shown it stays visible on later calls with
            // isWalletLive false.
            bottomsheet_payment_new.findViewById<LinearLayout>(R.id.llWallet).visibility = View.VISIBLE
        }

        // An empty field or 0 reaches the zero-amount toast in the final else; 250 continues with
        // amount 250.
        if (fastag_rc_et_amount.text.isNotEmpty() && fastag_rc_et_amount.text.toString().toInt() > 0) {
            val amount = fastag_rc_et_amount.text.toString().toInt()

            hideKeyBoard()

            val featureCashfreeStatus = PreferenceHelper.getBooleanFromPreferences(this, true, PreferenceHelper.FEATURE_CASHFREE)
            // A null flag leaves the tile visible; only an explicit false hides it.
            if (featureCashfreeStatus != null && !featureCashfreeStatus) {
                bottomsheet_payment_new.findViewById<LinearLayout>(R.id.ivCashfree).visibility = View.GONE
            }

            val featureRazorpayStatus = PreferenceHelper.getBooleanFromPreferences(this, true, PreferenceHelper.FEATURE_RAZORPAY)
            if (featureRazorpayStatus != null && !featureRazorpayStatus) {
                bottomsheet_payment_new.findViewById<LinearLayout>(R.id.ivRazorpay).visibility = View.GONE
            }

            bottomsheet_payment_new.findViewById<TextView>(R.id.tv_close).setOnClickListener {
                sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }

            bottomsheet_payment_new.findViewById<TextView>(R.id.tvPayableAmount).text = "Rs. " + fastag_rc_et_amount.text
            bottomsheet_payment_new.findViewById<TextView>(R.id.tvWalletBalance).text = "Balance: Rs. $walletBalance"
            // Int against Double: 500 against a balance of 499.5 counts as short and shows Load
            // Wallet, while 500 against 500.0 shows the pay button.
            if (amount > walletBalance) {
                bottomsheet_payment_new.findViewById<TextView>(R.id.tvWalletBalance).setTextColor(ContextCompat.getColor(this, R.color.red))
                bottomsheet_payment_new.findViewById<Button>(R.id.btnAdd).setText("Load Wallet")

                bottomsheet_payment_new.findViewById<Button>(R.id.btnAdd).setOnClickListener {
                    val intent = Intent(this, WalletActivity::class.java)
                    intent.putExtra("FLOWTYPE", WalletActivity.WalletFlowType.LOADWALLET)
                    // The gap is passed as a Double: an amount of 500 with a balance of 320.5
                    // loads 180 (WalletActivity rounds it up to whole rupees).
                    intent.putExtra("AMOUNT", amount - walletBalance)
                    // The result arrives in loadWalletResultLauncher, which on success calls
                    // fetchWalletBalance(true) to pay from the topped-up wallet.
                    loadWalletResultLauncher.launch(intent)
                }
            } else {
                bottomsheet_payment_new.findViewById<Button>(R.id.btnAdd).setText("Pay Rs.  $amount")
                bottomsheet_payment_new.findViewById<TextView>(R.id.tvWalletBalance).setTextColor(ContextCompat.getColor(this, R.color.green))
                // Paying from the wallet first creates a WALLET record; createFastagRecord then
                // hands that record to WalletActivity.
                bottomsheet_payment_new.findViewById<Button>(R.id.btnAdd).setOnClickListener {
                    createFastagRecord("WALLET")
                }
            }

            // Gateway tiles are wired only for TYPE 1, which is the only type whose flow calls
            // this method.
            if (isHdCustomer == 1) {
                fastag_rc_et_amount.clearFocus()
                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomsheet_payment_new.findViewById<LinearLayout>(R.id.ivRazorpay).setOnClickListener {
                    // The tile disables itself so that a second tap cannot start another order.
                    // setOnClickListener makes a view clickable again, so the next
                    // showPaymentOptions call re-enables it.
                    bottomsheet_payment_new.findViewById<LinearLayout>(R.id.ivRazorpay).isClickable = false

                    sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

                    // Razorpay is routed by bank. One bank gets its record and order from
                    // getRazorPayIdFromServer, and three others get an order from getRazorPayId.
                    // For any other bank, the tap only hides the sheet.
                    if (bank == "IDFC Bank") {
                        getRazorPayIdFromServer()
                    } else if (bank == "Kotak Bank") {
                        getRazorPayId()
                    } else if (bank == "IndusInd Bank") {
                        getRazorPayId()
                    } else if (bank == "IDBI Bank") {
                        getRazorPayId()
                    }
                }

                bottomsheet_payment_new.findViewById<LinearLayout>(R.id.ivCashfree).setOnClickListener {
                    bottomsheet_payment_new.findViewById<LinearLayout>(R.id.ivCashfree).isClickable = false
                    sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    // A record is created, and createCfOrder then opens Cashfree's drop checkout
                    // because the type is CHECKOUT.
                    createFastagRecord("CHECKOUT")
                }

                // A false PhonePe flag hides both PhonePe tiles; null or true leaves them.
                val featurePhonepeStatus = PreferenceHelper.getBooleanFromPreferences(this, true, PreferenceHelper.FEATURE_PAYMENT_PHONEPE)
                if (featurePhonepeStatus != null && !featurePhonepeStatus) {
                    bottomsheet_payment_new.findViewById<LinearLayout>(R.id.ivUpi).visibility = View.GONE
                    bottomsheet_payment_new.findViewById<LinearLayout>(R.id.ivPhonePe).visibility = View.GONE
                }

                bottomsheet_payment_new.findViewById<LinearLayout>(R.id.ivUpi).setOnClickListener {
                    bottomsheet_payment_new.findViewById<LinearLayout>(R.id.ivUpi).isClickable = false
                    sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    // Creates the record, then lists the installed UPI apps for the PhonePe intent
                    // payment.
                    createFastagRecord("PHONEPE_UPI")
                }

                bottomsheet_payment_new.findViewById<LinearLayout>(R.id.ivPhonePe).setOnClickListener {
                    sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    // Creates the record, then starts the PhonePe SDK pay page. Unlike the other
                    // gateway tiles, this one stays clickable after a tap.
                    createFastagRecord("PHONEPE_WEB")
                }
            }

            // Runs after the flags and the listeners, so for this bank these tiles stay hidden
            // whatever the flags say, which leaves Cashfree as the gateway.
            if (bank == "State Bank of India") {
                bottomsheet_payment_new.findViewById<LinearLayout>(R.id.ivRazorpay).visibility = View.GONE
                bottomsheet_payment_new.findViewById<LinearLayout>(R.id.ivUpi).visibility = View.GONE
                bottomsheet_payment_new.findViewById<LinearLayout>(R.id.llWallet).visibility = View.GONE
                bottomsheet_payment_new.findViewById<LinearLayout>(R.id.ivPhonePe).visibility = View.GONE
            }
        } else {
            Toast.makeText(this, "Amount cannot be Rs. 0", Toast.LENGTH_SHORT).show()
        }
    }

    private fun performWalletDebit() {
        TODO("Not yet implemented")
    }

    /**
     * Opens the server's UPI intent URL in the chosen app's package; its result comes back to
     * onActivityResult under B2B_PG_REQUEST_CODE.
     */
    private fun startPhonePePayment(url: String, packageName: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        intent.setPackage(packageName)
        startActivityForResult(intent, B2B_PG_REQUEST_CODE)
    }

    // Keeps only the known UPI apps that can handle a upi://pay intent on this device
    private fun getInstalledUPIApps(): ArrayList<UpiApp> {
        val upiApps = AppUtil.getUpiApps()
        val installedApps = ArrayList<UpiApp>()
        val uri = Uri.parse(String.format("%s://%s", "upi", "pay"))
        val upiIntent = Intent()
        upiIntent.data = uri
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which are the
        // ones an implicit startActivity can reach.
        val resolveInfoList = application.packageManager.queryIntentActivities(upiIntent, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resolveInfoList) {
            Log.d("RechargeActivity", resolveInfo.activityInfo.packageName)
            // Only packages also listed by AppUtil.getUpiApps are kept, in the order the package
            // manager returns them; an installed UPI app missing from that list is not offered.
            for (upiApp in upiApps) {
                if (resolveInfo.activityInfo.packageName == upiApp.packageName) {
                    installedApps.add(upiApp)
                }
            }
        }
        return installedApps
    }

    /**
     * Shows a full-screen popup listing the installed UPI apps. Tapping one closes the popup and
     * creates the PhonePe UPI order for that package. With no matching app, it only shows a toast.
     */
    private fun showUpiAppList() {
        AppUtil.hideKeyboardFrom(this, fastag_rc_fl_progressbar)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.pop_cf_upi, null)
        // Focusable, so the popup takes key events and the back key dismisses it.
        val popupWindow = PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true)
        val llUpiApps = popupView.findViewById<LinearLayout>(R.id.ll_upi_apps)
        try {
            val upiApps = getInstalledUPIApps()
            if (!upiApps.isNullOrEmpty()) {
                for (upiApp in upiApps) {
                    val view = layoutInflater.inflate(R.layout.item_upi, null)
                    view.findViewById<ImageView>(R.id.upi_image).setImageDrawable(resources.getDrawable(upiApp.icon))
                    view.findViewById<TextView>(R.id.upi_name).text = upiApp.appName
                    view.findViewById<LinearLayout>(R.id.upi_container).setOnClickListener {
                        popupWindow.dismiss()
                        createPhonePeUpiOrder(fastag_rc_fl_progressbar, upiApp.packageName)
                    }
                    llUpiApps.addView(view)
                }
                popupWindow.animationStyle = R.style.popup_window_animation
                // Showing is posted to the container, so it happens after the current layout pass,
                // when the container can anchor the popup.
                fastag_rc_cl_container.post {
                    popupWindow.showAtLocation(fastag_rc_cl_container, Gravity.CENTER, 10, 10)
                }
            } else {
                Toast.makeText(this, "No supporting UPI app installed", Toast.LENGTH_SHORT).show()
            }
        } catch (e: PhonePeInitException) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the server for a PhonePe UPI intent order for recordId and the typed amount, sending
     * orderType and the record's phone number, which is set for both customer types. On success,
     * it keeps the order id and opens the returned intent URL in packageName.
     */
    fun createPhonePeUpiOrder(progressBar: View, packageName: String) {
        progressBar.visibility = View.VISIBLE
        val apiService = ApiService.Factory_2.createApiService(AppConstants.BASE_URL)
        disposable.add(apiService.phonePeUpiRecharge(
            recordId.toString(),
            fastag_rc_et_amount.text.toString(),
            orderType,
            fastag.phone_no,
            "payments@merchant.example",
            "UPI_INTENT",
            "SDK_LESS",
            PreferenceHelper.getUserId(this),
            "ANDROID",
            packageName,
            "FASTAG_RECHARGE_UPI",
            "",
            "",
            ""
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.success == "true") {
                    progressBar.visibility = View.GONE
                    phonepeOrderId = response.data.orderId
                    startPhonePePayment(response.data.phonepe.intentUrl, packageName)
                } else {
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                }
            }) { e ->
                progressBar.visibility = View.GONE
                Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
            })
    }

    /**
     * Makes the same kind of server call for PhonePe's pay-page flow, with the fixed
     * FastagRecharge type and no app package. On success, the response's encoded data and checksum
     * go to startPhonePeWebPayment.
     */
    fun createPhonePeWebOrder(progressBar: View, packageName: String) {
        progressBar.visibility = View.VISIBLE
        val apiService = ApiService.Factory_2.createApiService(AppConstants.BASE_URL)
        disposable.add(apiService.phonePeWebRecharge(
            recordId.toString(),
            fastag_rc_et_amount.text.toString(),
            "FastagRecharge",
            phoneNumber,
            "payments@merchant.example",
            "PAY_PAGE",
            "SDK_FLOW",
            PreferenceHelper.getUserId(this),
            "ANDROID",
            "",
            "FASTAG_RECHARGE_OTHER",
            "",
            "",
            ""
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.success == "true") {
                    progressBar.visibility = View.GONE
                    startPhonePeWebPayment(response.data)
                } else {
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                }
            }) { e ->
                progressBar.visibility = View.GONE
                Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
            })
    }

    /**
     * Builds the PhonePe SDK request from the server-provided data and checksum and launches the
     * implicit intent the SDK returns. The result arrives in onActivityResult under
     * B2B_PG_REQUEST_CODE, and an SDK init exception is shown as a toast.
     */
    private fun startPhonePeWebPayment(response: PhonePeWebRechargeData) {
        val b2BPGRequest: B2BPGRequest = B2BPGRequestBuilder()
            .setData(response.phonepe.encodedData)
            .setChecksum(response.phonepe.checksum)
            .setUrl("/pg/v1/pay")
            .build()
        phonepeOrderId = response.orderId
        try {
            val intent: Intent? = PhonePe
                .getImplicitIntent(this, b2BPGRequest, "")
            startActivityForResult(intent!!, B2B_PG_REQUEST_CODE)
        } catch (e: PhonePeInitException) {
            Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Creates the server record for this recharge, stores its id in recordId, and only then starts
     * the chosen payment. WALLET opens WalletActivity's recharge flow, PHONEPE_UPI lists UPI apps,
     * PHONEPE_WEB starts the PhonePe pay page, and any other type (CHECKOUT from the Cashfree
     * tile) goes to createCfOrder. A success other than "true" shows the server message and starts
     * nothing.
     */
    private fun createFastagRecord(paymentType: String) {
        // The entity id is filled only when bankId is "9"; every other bank sends it empty.
        val ENTITY_ID = when {
            bankId == "9" -> {
                AppConstants.IDFC_RECHARGE_ENTITY_ID
            }
            else -> {
                ""
            }
        }
        fastag_rc_fl_progressbar.visibility = View.VISIBLE

        val apiService = ApiService.Factory_2.create()
        // vehicleNo fills two parameters. Location comes from the stored KEY_LAT and KEY_LNG,
        // falling back to the "" default when unset.
        disposable.add(apiService.createFastagRecord(
            ENTITY_ID,
            tagId,
            vehicleNo,
            vehicleNo,
            fastag.bank_id,
            fastag.fastag_barcode_no,
            PreferenceHelper.getUserSP(this@FastagRechargeActivity).getString(PreferenceHelper.KEY_LAT, "")!!,
            PreferenceHelper.getUserSP(this@FastagRechargeActivity).getString(PreferenceHelper.KEY_LNG, "")!!)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                fastag_rc_fl_progressbar.visibility = View.GONE
                if (response.success == "true") {
                    recordId = response.data.id
                    if (paymentType == "WALLET") {
                        val intent = Intent(this, WalletActivity::class.java)
                        intent.putExtra("FLOWTYPE", WalletActivity.WalletFlowType.RECHARGE)
                        intent.putExtra("RECORDID", response.data.id)
                        // The amount goes to WalletActivity as an Int; for TYPE 1 the watcher
                        // keeps it at 10000 or less.
                        intent.putExtra("AMOUNT", fastag_rc_et_amount.text.toString().toInt())
                        rechargeResultLauncher.launch(intent)
                    } else if (paymentType == "PHONEPE_UPI") {
                        showUpiAppList()
                    } else if (paymentType == "PHONEPE_WEB") {
                        createPhonePeWebOrder(this.fastag_rc_fl_progressbar, "com.phonepe.simulator")
                    } else {
                        createCfOrder(paymentType)
                    }
                } else {
                    Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                }
            }) { e ->
                Toast.makeText(applicationContext, "Unable to generate cashfree token", Toast.LENGTH_SHORT).show()
                fastag_rc_fl_progressbar.visibility = View.GONE
                e.printStackTrace()
            })
    }

    /**
     * TYPE 0 record, identified by chassis number and bank id. On success, its id becomes recordId
     * and the UPI app list opens, so the payment goes through createPhonePeUpiOrder and then
     * checkNpstPayoutStatus.
     */
    private fun createNonHdRecord() {
        fastag_rc_fl_progressbar.visibility = View.VISIBLE

        val apiService = ApiService.Factory_2.create()
        disposable.add(apiService.nonHdCreateRecord(fastag.chasis_no, fastag.bank_id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                fastag_rc_fl_progressbar.visibility = View.GONE
                if (response.success == "true") {
                    recordId = response.data.id
                    showUpiAppList()
                } else {
                    Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                }
            }) { e ->
                Toast.makeText(applicationContext, "Unable to generate cashfree token", Toast.LENGTH_SHORT).show()
                fastag_rc_fl_progressbar.visibility = View.GONE
                e.printStackTrace()
            })
    }

    /**
     * Creates the Cashfree order for recordId and the typed amount, keeping the Cashfree order id
     * and the session id. CHECKOUT opens the drop checkout with the response's order_id, and any
     * other type starts the UPI intent checkout.
     */
    private fun createCfOrder(paymentType: String) {
        fastag_rc_fl_progressbar.visibility = View.VISIBLE

        val apiService = ApiService.Factory_2.create()
        disposable.add(apiService.cfRechargeCreateOrderV5(
            recordId!!,
            fastag_rc_et_amount.text.toString(),
            "FastagRecharge",
            phoneNumber,
            "payments@merchant.example",
            PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_USER_ID, "")!!,
            "Android"
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                fastag_rc_fl_progressbar.visibility = View.GONE
                if (response.success == "true") {
                    cashfreeOrderId = response.data.cf_order_id.toString()
                    cashfreeSessionId = response.data.payment_session_id
                    if (paymentType == "CHECKOUT") {
                        startCashfreePayment(cashfreeSessionId, response.data.order_id)
                    } else {
                        try {
                            doDropCheckoutPayment()
                        } catch (e: CFException) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                }
            }) { e ->
                Toast.makeText(applicationContext, "Unable to generate cashfree token", Toast.LENGTH_SHORT).show()
                fastag_rc_fl_progressbar.visibility = View.GONE
                e.printStackTrace()
            })
    }

    /**
     * Starts Cashfree's UPI intent checkout in the production environment, using the stored
     * session id and cashfreeOrderId; the outcome arrives through the CFCheckoutResponseCallback
     * methods.
     */
    fun doDropCheckoutPayment() {
        try {
            val cfSession = CFSession.CFSessionBuilder()
                    .setEnvironment(CFSession.Environment.PRODUCTION)
                    .setPaymentSessionID(cashfreeSessionId)
                    .setOrderId(cashfreeOrderId)
                    .build()
            val cfIntentTheme = CFIntentTheme.CFIntentThemeBuilder()
                    .setPrimaryTextColor("#000000")
                    .setBackgroundColor("#ffffff")
                    .build()
            val upiIntentCheckout = CFUPIIntentCheckout.CFUPIIntentBuilder()
                    .build()
            val cfPayment = CFUPIIntentCheckoutPayment.CFUPIIntentPaymentBuilder()
                    .setSession(cfSession)
                    .setCfUPIIntentCheckout(upiIntentCheckout)
                    .setCfIntentTheme(cfIntentTheme)
                    .build()
            CFPaymentGatewayService.getInstance().doPayment(this, cfPayment)
        } catch (e: CFException) {
            e.printStackTrace()
        }
    }

    /**
     * Starts Cashfree's drop checkout in production for the given session and order id; results
     * come back to onPaymentVerify or onPaymentFailure.
     */
    private fun startCashfreePayment(sessionId: String, cfOrderId: String) {
        val cfSession = CFSession.CFSessionBuilder()
            .setEnvironment(CFSession.Environment.PRODUCTION)
            .setPaymentSessionID(sessionId)
            .setOrderId(cfOrderId)
            .build()

        val cfPayment = CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
            .setSession(cfSession)
            .build()

        CFPaymentGatewayService.getInstance().doPayment(this@FastagRechargeActivity, cfPayment)
    }

    /**
     * Returns the typed amount text unchanged; the Razorpay calls and doKotakRecharge read the
     * amount through it.
     */
    private fun addRazorypayCharge(): String {
        return fastag_rc_et_amount.text.toString()
    }

    /**
     * Hides the soft keyboard from whichever view has focus; with nothing focused, it does
     * nothing.
     */
    private fun hideKeyBoard() {
        val view = this.currentFocus
        if (view != null) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Asks the server for a Razorpay order for the typed amount and opens Checkout with its id. No
     * record is created here, so recordId keeps its earlier value. A failed call opens the failed
     * screen without finishing this one.
     */
    private fun getRazorPayId() {
        fastag_rc_fl_progressbar.visibility = View.VISIBLE

        val apiService = ApiService.Factory_2.create()
        apiService.createRazorPayRecord(addRazorypayCharge())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                fastag_rc_fl_progressbar.visibility = View.GONE
                startPayment(response.data.razorpay_order_id)
            }) { e ->
                fastag_rc_fl_progressbar.visibility = View.GONE

                e.printStackTrace()

                val intent = Intent(this@FastagRechargeActivity, OrderFailedActivity::class.java)
                intent.putExtra("VRN", vehicleNo)
                intent.putExtra("BANK", bank)
                startActivity(intent)
            }
    }

    /**
     * For the bank that uses it, the server creates both the record and the Razorpay order from
     * the entity id, vehicle, tag, amount and location. recordId and txnId are stored before
     * Checkout opens, since updateRazorpayRechargeDetailsToServer later needs recordId.
     */
    private fun getRazorPayIdFromServer() {
        fastag_rc_fl_progressbar.visibility = View.VISIBLE

        val apiService = ApiService.Factory_2.create()
        apiService.getFastagRechargeRazorPayIdFromServer(
            AppConstants.IDFC_RECHARGE_ENTITY_ID,
            vehicleNo,
            tagId,
            addRazorypayCharge(),
            PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_LAT, "")!!,
            PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_LNG, "")!!)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                fastag_rc_fl_progressbar.visibility = View.GONE
                if (response.success == "true") {
                    Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()

                    recordId = response.data.id
                    txnId = response.data.txn_id

                    startPayment(response.data.razorpay_order_id)
                } else {
                    Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                }
            }) { e ->
                Toast.makeText(applicationContext, "Payment gateway failed", Toast.LENGTH_SHORT).show()
                fastag_rc_fl_progressbar.visibility = View.GONE
                e.printStackTrace()
            }
    }

    /**
     * Opens Razorpay Checkout for the server-created order with INR currency and the customer's
     * phone prefilled; Razorpay then calls onPaymentSuccess or onPaymentError. Any exception while
     * building the options or opening Checkout is only logged.
     */
    private fun startPayment(razorpayOrderId: String) {
        val userEmail = PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_NAME, "")!!
        /**
         * Instantiate Checkout
         */
        val checkout = Checkout()
        checkout.setImage(R.drawable.ic_app_icon)

        try {
            val options = JSONObject()
            options.put("name", "Roadway Pay")
            options.put("order_id", razorpayOrderId)
            options.put("currency", "INR")
            options.put("description", "Fastag Recharge")
            // The amount is scaled by 100 into the string: 250 becomes 25000.0.
            val amount = addRazorypayCharge().toDouble()
            options.put("amount", (amount * 100).toString())
            val prefill = JSONObject()
            prefill.put("email", "payments@merchant.example")
            prefill.put("contact", phoneNumber)
            options.put("prefill", prefill)
            checkout.open(this, options)
        } catch (e: Exception) {
            Log.e("*****razorpay", "Error in starting Razorpay Checkout", e)
        }
    }

    /**
     * A code of 0 is ignored entirely. Otherwise the failure is reported through
     * updateRazorpayRechargeDetailsToServer or doKotakRecharge for the two banks that use them,
     * and the failed screen opens at once without waiting for that call.
     */
    override fun onPaymentError(code: Int, description: String, paymentData: PaymentData?) {
        if (code != 0) {
            if (bank == "IDFC Bank") {
                updateRazorpayRechargeDetailsToServer("PAYMENT_FAILED")
            } else if(bank == "Kotak Bank") {
                doKotakRecharge("Razorpay", "Failure")
            }

            val intent = Intent(this@FastagRechargeActivity, OrderFailedActivity::class.java)
            intent.putExtra("VRN", vehicleNo)
            intent.putExtra("BANK", bank)
            startActivity(intent)
        }
    }

    /**
     * Stores the payment id, order id and signature from PaymentData, ignoring the first
     * parameter. It then hands over to the follow-up for the bank:
     * updateRazorpayRechargeDetailsToServer, doKotakRecharge, indusRecharge or idbiRecharge. Any
     * other bank gets no follow-up.
     */
    override fun onPaymentSuccess(razorpayPaymentId: String?, paymentData: PaymentData) {
        this.razorpayPaymentId = paymentData.paymentId
        this.razorpayOrderId = paymentData.orderId
        this.razorpaySignature = paymentData.signature

        if (bank == "IDFC Bank") {
            updateRazorpayRechargeDetailsToServer("PAYMENT_SUCCESS")
        } else if(bank == "Kotak Bank") {
            doKotakRecharge("Razorpay", "Success")
        } else if (bank == "IndusInd Bank") {
            // indusRecharge clears webpayListenHandler on success, and that lateinit handler
            // exists only after resetHandlers.
            resetHandlers()
            indusRecharge("SUCCESS")
        } else if(bank == "IDBI Bank") {
            idbiRecharge("SUCCESS")
        }
    }

    /**
     * Reports the Razorpay payment to the server and opens the completion screen only when both
     * payment_status and bank_recharge_status are SUCCESS. A success of "true" with any other pair
     * of statuses only hides the progress bar, and a success other than "true" shows the message.
     */
    private fun indusRecharge(status: String) {
        fastag_rc_fl_progressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory_2.createApiService(AppConstants.BASE_URL)
        disposable.add(apiService.indusRecharge(
            phoneNumber,
            vehicleNo,
            fastag_rc_et_amount.text.toString(),
            "Razorpay",
            status,
            razorpayOrderId,
            razorpayPaymentId,
            razorpaySignature,
            PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_LAT, "")!!,
            PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_LNG, "")!!
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                fastag_rc_fl_progressbar.visibility = View.GONE
                if (response.success == "true") {
                    val isBankDone = if (response.data.bank_recharge_status != null && response.data.bank_recharge_status == "SUCCESS") {
                        true
                    } else {
                        false
                    }

                    val isPaymentDone = if (response.data.payment_status != null && response.data.payment_status == "SUCCESS") {
                        true
                    } else {
                        false
                    }

                    if (isPaymentDone && isBankDone) {
                        webpayListenHandler.removeCallbacksAndMessages(null)
                        autoCloseHandler.removeCallbacksAndMessages(null)
                        fastag_rc_fl_progressbar.visibility = View.GONE

                        val intent = Intent(this, FastagRechargeCompleteActivity::class.java)
                        if (vehicleNo.length < 12) {
                            intent.putExtra("VRN", vehicleNo)
                        }
                        intent.putExtra("TYPE", isHdCustomer)
                        intent.putExtra("BANK", "IndusInd Bank")
                        intent.putExtra("RECORD_ID", recordId)
                        intent.putExtra("AMOUNT", fastag_rc_et_amount.text.toString())
                        startActivity(intent)
                        finish()
                    }
                } else {
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                }
            }) { e ->
                fastag_rc_fl_progressbar.visibility = View.GONE
                Toast.makeText(this, "Recharge failed", Toast.LENGTH_SHORT).show()
            })
    }

    /**
     * Uses the same request and result handling as indusRecharge, against the idbiRecharge
     * endpoint.
     */
    private fun idbiRecharge(status: String) {
        fastag_rc_fl_progressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory_2.createApiService(AppConstants.BASE_URL)
        disposable.add(apiService.idbiRecharge(
            phoneNumber,
            vehicleNo,
            fastag_rc_et_amount.text.toString(),
            "Razorpay",
            status,
            razorpayOrderId,
            razorpayPaymentId,
            razorpaySignature,
            PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_LAT, "")!!,
            PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_LNG, "")!!
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                fastag_rc_fl_progressbar.visibility = View.GONE
                if (response.success == "true") {
                    val isBankDone = if (response.data.bank_recharge_status != null && response.data.bank_recharge_status == "SUCCESS") {
                        true
                    } else {
                        false
                    }

                    val isPaymentDone = if (response.data.payment_status != null && response.data.payment_status == "SUCCESS") {
                        true
                    } else {
                        false
                    }

                    if (isPaymentDone && isBankDone) {
                        webpayListenHandler.removeCallbacksAndMessages(null)
                        autoCloseHandler.removeCallbacksAndMessages(null)
                        fastag_rc_fl_progressbar.visibility = View.GONE

                        val intent = Intent(this, FastagRechargeCompleteActivity::class.java)
                        if (vehicleNo.length < 12) {
                            intent.putExtra("VRN", vehicleNo)
                        }
                        intent.putExtra("TYPE", isHdCustomer)
                        intent.putExtra("BANK", "IndusInd Bank")
                        intent.putExtra("RECORD_ID", recordId)
                        intent.putExtra("AMOUNT", fastag_rc_et_amount.text.toString())
                        startActivity(intent)
                        finish()
                    }
                } else {
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                }
            }) { e ->
                fastag_rc_fl_progressbar.visibility = View.GONE
                Toast.makeText(this, "Recharge failed", Toast.LENGTH_SHORT).show()
            })
    }

    /**
     * Sends the Razorpay ids against recordId. With success "true", PAYMENT_SUCCESS for the
     * matching bank goes on to doIdfcRecharge and any other status opens the failed screen. A
     * success other than "true", or a request error, also opens the failed screen.
     */
    private fun updateRazorpayRechargeDetailsToServer(paymentStatus: String) {
        fastag_rc_fl_progressbar.visibility = View.VISIBLE

        val apiService = ApiService.Factory_2.create()
        apiService.updateRazorpayFastagRechargeDetails(
            recordId!!,
            razorpayPaymentId,
            razorpayOrderId,
            razorpaySignature)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                Log.d("*****respo", response.toString())
                fastag_rc_fl_progressbar.visibility = View.GONE
                if (response.success == "true") {
                    Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()

                    if(paymentStatus == "PAYMENT_SUCCESS") {
                        if (bank == "IDFC Bank") {
                            doIdfcRecharge("RAZORPAY")
                        }
                    } else {
                        val intent = Intent(this@FastagRechargeActivity, OrderFailedActivity::class.java)
                        intent.putExtra("VRN", vehicleNo)
                        intent.putExtra("BANK", bank)
                        startActivity(intent)
                    }
                } else {
                    Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()

                    val intent = Intent(this@FastagRechargeActivity, OrderFailedActivity::class.java)
                    intent.putExtra("VRN", vehicleNo)
                    intent.putExtra("BANK", bank)
                    startActivity(intent)
                }
            }) { e ->
                fastag_rc_fl_progressbar.visibility = View.GONE
                e.printStackTrace()
                Toast.makeText(this, "Error recharging", Toast.LENGTH_SHORT).show()

                val intent = Intent(this@FastagRechargeActivity, OrderFailedActivity::class.java)
                intent.putExtra("VRN", vehicleNo)
                intent.putExtra("BANK", bank)
                startActivity(intent)
            }
    }

    /**
     * Sends the top-up through createKotakService with the Razorpay ids and the payment outcome,
     * for both success and failure. It opens the completion screen only when status is "success"
     * and rechargeStatus is "SUCCESS"; anything else shows rechargeStatus and opens the failed
     * screen.
     */
    private fun doKotakRecharge(pg: String, paymentStatus: String) {
        var tagId: String? = null
        var vrn: String? = null
        // Exactly one of tagId and vrn is sent. A value over 12 characters goes as tagId, and 12
        // or fewer as vrn: a 10-character number becomes vrn, while a 16-character one becomes
        // tagId.
        if (vehicleNo.length > 12) {
            tagId = vehicleNo
        } else {
            vrn = vehicleNo
        }
        fastag_rc_fl_progressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory_2.createKotakService()
        // Location comes from the stored KEY_LAT and KEY_LNG parsed as Double, and is null when
        // unset.
        apiService.kotakTopup(KotakTopupBody(
            fastag_rc_et_amount.text.toString().toDouble(),
            "",
            "",
            "",
            "",
            "",
            "",
            tagId,
            phoneNumber,
            pg,
            razorpayOrderId,
            razorpayPaymentId,
            razorpaySignature,
            paymentStatus,
            vrn,
            addRazorypayCharge(),
            PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_LAT, null)?.toDouble(),
            PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_LNG, null)?.toDouble()
        ))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    fastag_rc_fl_progressbar.visibility = View.GONE
                    if (response.status == "success"
                            && response.data.rechargeStatus == "SUCCESS") {
                        val intent = Intent(this, FastagRechargeCompleteActivity::class.java)
                        if (vehicleNo.length < 12) {
                            intent.putExtra("VRN", vehicleNo)
                        }
                        intent.putExtra("TYPE", isHdCustomer)
                        intent.putExtra("BANK", "Kotak Bank")
                        intent.putExtra("AMOUNT", fastag_rc_et_amount.text.toString())
                        intent.putExtra("RECORD_ID", recordId)
                        startActivity(intent)
                        finish()
                    } else {
                        Toast.makeText(this, response.data.rechargeStatus, Toast.LENGTH_SHORT).show()
                        val intent = Intent(this@FastagRechargeActivity, OrderFailedActivity::class.java)
                        intent.putExtra("VRN", vehicleNo)
                        intent.putExtra("BANK", bank)
                        startActivity(intent)
                    }
                }) { e ->
                    fastag_rc_fl_progressbar.visibility = View.GONE
                    e.printStackTrace()
                    Toast.makeText(this, "Error recharging", Toast.LENGTH_SHORT).show()

                    val intent = Intent(this@FastagRechargeActivity, OrderFailedActivity::class.java)
                    intent.putExtra("VRN", vehicleNo)
                    intent.putExtra("BANK", bank)
                    startActivity(intent)
                }
    }

    /**
     * Runs the bank recharge for recordId after a successful Razorpay update. The completion
     * screen gets the payment type string, the tag id and the balance returned in the response.
     */
    private fun doIdfcRecharge(type: String) {
        fastag_rc_fl_progressbar.visibility = View.VISIBLE

        val apiService = ApiService.Factory_2.create()
        // Two zeros are appended to the amount as text, so 500 is sent as 50000. retry(2)
        // resubscribes up to twice on error, giving at most three attempts before the error
        // handler runs.
        apiService.doRechargeIdfc(
            recordId!!,
            tagId,
            fastag_rc_et_amount.text.toString() + "00")
            .retry(2)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                fastag_rc_fl_progressbar.visibility = View.GONE
                if (response.success == "true") {
                    val intent = Intent(this, FastagRechargeCompleteActivity::class.java)
                    if (vehicleNo.length < 12) {
                        intent.putExtra("VRN", vehicleNo)
                    }
                    // TYPE carries the payment type String here, while the other completion
                    // launches put the Int customer type under the same key.
                    intent.putExtra("TYPE", type)
                    intent.putExtra("TAG_ID", tagId)
                    intent.putExtra("AMOUNT", fastag_rc_et_amount.text.toString())
                    intent.putExtra("BALANCE", response.data.availableBal)
                    intent.putExtra("RECORD_ID", recordId)
                    startActivity(intent)
                    finish()
                } else {
                    val intent = Intent(this@FastagRechargeActivity, OrderFailedActivity::class.java)
                    intent.putExtra("VRN", vehicleNo)
                    intent.putExtra("BANK", bank)
                    startActivity(intent)
                }
            }) { e ->
                fastag_rc_fl_progressbar.visibility = View.GONE
                e.printStackTrace()
                Toast.makeText(this, "Error recharging", Toast.LENGTH_SHORT).show()

                val intent = Intent(this@FastagRechargeActivity, OrderFailedActivity::class.java)
                intent.putExtra("VRN", vehicleNo)
                intent.putExtra("BANK", bank)
                startActivity(intent)
            }
    }

    private fun updateHdUserUpiStatus(status: String) {
        fastag_rc_fl_progressbar.visibility = View.VISIBLE

        val apiService = ApiService.Factory_2.create()
        apiService.updateRechargeStatus(
            vehicleNo,
            phoneNumber,
            txnId!!,
            "00",
            status,
            transaction_ref_id,
            fastag_rc_et_amount.text.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                Log.d("*****respo", response.toString())
                fastag_rc_fl_progressbar.visibility = View.GONE
                if (response.success == "true") {
                    if (status.lowercase(Locale.getDefault()) == "success") {
                        val intent = Intent(this, FastagRechargeCompleteActivity::class.java)
                        if (vehicleNo.length < 12) {
                            intent.putExtra("VRN", vehicleNo)
                        }
                        intent.putExtra("TYPE", "UPI")
                        intent.putExtra("RECORD_ID", recordId)
                        intent.putExtra("AMOUNT", fastag_rc_et_amount.text.toString())
                        startActivity(intent)
                        finish()
                    } else if (status.lowercase(Locale.getDefault()) == "pending") {
                        val intent = Intent(this, OrderPendingActivity::class.java)
                        intent.putExtra("TYPE", "UPI")
                        intent.putExtra("AMOUNT", fastag_rc_et_amount.text.toString())
                        startActivity(intent)
                    }
                } else {
                    val intent = Intent(this@FastagRechargeActivity, OrderFailedActivity::class.java)
                    intent.putExtra("VRN", vehicleNo)
                    intent.putExtra("BANK", bank)
                    startActivity(intent)
                }
            }) { e ->
                fastag_rc_fl_progressbar.visibility = View.GONE
                e.printStackTrace()
                Toast.makeText(this, "Error recharging", Toast.LENGTH_SHORT).show()

                val intent = Intent(this@FastagRechargeActivity, OrderFailedActivity::class.java)
                intent.putExtra("VRN", vehicleNo)
                intent.putExtra("BANK", bank)
                startActivity(intent)
            }
    }

    /**
     * Wraps the base context with ViewPump, so inflation in this activity passes through
     * ViewPump's interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Handles both PhonePe launches. A non-cancelled result with extras starts a fresh status
     * sequence: TYPE 1 uses the PhonePe status call, except for one bank that, like TYPE 0, uses
     * checkNpstPayoutStatus. A cancelled result opens the pending screen without finishing. Other
     * request codes, or a result without extras, do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_CANCELED) {
            if (data != null && data.extras != null && requestCode == B2B_PG_REQUEST_CODE) {
                // Creates webpayListenHandler and clears both guards, so this sequence arms its
                // own timeout and polling loop.
                resetHandlers()
                if (isHdCustomer == 1) {
                    if (bank == "ICICI Bank") {
                        checkNpstPayoutStatus(fastag_rc_fl_progressbar)
                    } else {
                        checkPhonePeStatus(fastag_rc_fl_progressbar)
                    }
                } else if (isHdCustomer == 0) {
                    checkNpstPayoutStatus(fastag_rc_fl_progressbar)
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == B2B_PG_REQUEST_CODE) {
                startActivity(Intent(this, OrderPendingActivity::class.java))
            }
        }
    }

    /**
     * Polls the PhonePe order status for recordId. The first call in a sequence keeps the screen
     * on and arms a 300000 ms (five-minute) timeout, and a non-final answer starts one polling
     * loop that re-enters this method every 5000 ms. Both statuses SUCCESS opens the completion
     * screen, while FAILURE or a failed request opens the failed screen, and each of these
     * outcomes clears both handlers.
     */
    internal fun checkPhonePeStatus(progressBar: View) {
        // The text reflects the status saved by an earlier poll, so the first call of a sequence
        // shows no status text.
        if (phonepeRcStatus == "PENDING") {
            fastag_rc_tv_progressbar_status.visibility = View.VISIBLE
            fastag_rc_tv_progressbar_status.text = "Transaction pending. Please wait."
        }

        if (phonepeRcStatus == "INITIATED") {
            fastag_rc_tv_progressbar_status.visibility = View.VISIBLE
            fastag_rc_tv_progressbar_status.text = "Transaction initiated. Please wait."
        }

        progressBar.visibility = View.VISIBLE
        
        // Keeps the display on while the user waits for up to five minutes.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (!isAutoCloseSet) {
            autoCloseHandler.postDelayed({
                webpayListenHandler.removeCallbacksAndMessages(null)
                autoCloseHandler.removeCallbacksAndMessages(null)
                fastag_rc_fl_progressbar.visibility = View.GONE
                // Clearing cancels the requests in flight and keeps disposable usable for a later
                // payment on this screen.
                disposable.clear()
                // At the timeout, a PENDING status from the last poll counts as pending;
                // INITIATED, or no saved status, counts as failed.
                if (phonepeRcStatus == "PENDING") {
                    startActivity(Intent(this, OrderPendingActivity::class.java))
                } else {
                    val intent = Intent(this@FastagRechargeActivity, OrderFailedActivity::class.java)
                    intent.putExtra("VRN", vehicleNo)
                    intent.putExtra("BANK", bank)
                    startActivity(intent)
                }
            }, 300000)
            isAutoCloseSet = true
        }

        val apiService = ApiService.Factory_2.createApiService(AppConstants.BASE_URL)
        // Added to disposable, so the timeout's clear and onDestroy cancel it.
        disposable.add(apiService.phonePeOrderStatus(recordId.toString(), "FastagRecharge")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.success == "true") {
                    val isBankDone = if (response.data.bank_recharge_status != null && response.data.bank_recharge_status == "SUCCESS") {
                        true
                    } else {
                        false
                    }

                    val isPaymentDone = if (response.data.payment_status != null && response.data.payment_status == "SUCCESS") {
                        true
                    } else {
                        false
                    }

                    if (isPaymentDone && isBankDone) {
                        progressBar.visibility = View.GONE
                        webpayListenHandler.removeCallbacksAndMessages(null)
                        autoCloseHandler.removeCallbacksAndMessages(null)
                        fastag_rc_fl_progressbar.visibility = View.GONE

                        val intent = Intent(this, FastagRechargeCompleteActivity::class.java)
                        if (vehicleNo.length < 12) {
                            intent.putExtra("VRN", vehicleNo)
                        }
                        intent.putExtra("TYPE", isHdCustomer)
                        intent.putExtra("RECORD_ID", recordId)
                        intent.putExtra("AMOUNT", fastag_rc_et_amount.text.toString())
                        startActivity(intent)
                        
                        finish()
                    } else {
                        // The guard keeps a single loop. post runs the first iteration as soon as
                        // the main looper reaches it, so another request follows this one at once,
                        // and then one goes out every 5000 ms.
                        if (!isWebpayHandlerRunning) {
                            // Polls the status again until the handler callbacks are cleared
                            webpayListenHandler.post(object : Runnable {
                                override fun run() {
                                    checkPhonePeStatus(fastag_rc_fl_progressbar)
                                    webpayListenHandler.postDelayed(this, 5000)
                                }
                            })
                            isWebpayHandlerRunning = true
                        }
                    }
                } else if (response.message == "INITIATED" || response.message == "PENDING") {
                    // When success is not "true", the message carries the status: INITIATED or
                    // PENDING is saved for the progress text and the timeout, and polling
                    // continues.
                    phonepeRcStatus = response.message
                    if (!isWebpayHandlerRunning) {
                        webpayListenHandler.post(object : Runnable {
                            override fun run() {
                                checkPhonePeStatus(fastag_rc_fl_progressbar)
                                webpayListenHandler.postDelayed(this, 5000)
                            }
                        })
                        isWebpayHandlerRunning = true
                    }
                } else if (response.message  == "FAILURE") {
                    // FAILURE ends the sequence. Any other message with success not "true" matches
                    // no branch, so a running loop keeps polling, and otherwise only the timeout
                    // ends the wait.
                    webpayListenHandler.removeCallbacksAndMessages(null)
                    autoCloseHandler.removeCallbacksAndMessages(null)
                    fastag_rc_fl_progressbar.visibility = View.GONE
                    Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                    val intent = Intent(this@FastagRechargeActivity, OrderFailedActivity::class.java)
                    intent.putExtra("VRN", vehicleNo)
                    intent.putExtra("BANK", bank)
                    startActivity(intent)
                }
            }) { e ->
                webpayListenHandler.removeCallbacksAndMessages(null)
                autoCloseHandler.removeCallbacksAndMessages(null)
                fastag_rc_fl_progressbar.visibility = View.GONE
                e.printStackTrace()
                Toast.makeText(this, "Error recharging", Toast.LENGTH_SHORT).show()

                val intent = Intent(this@FastagRechargeActivity, OrderFailedActivity::class.java)
                intent.putExtra("VRN", vehicleNo)
                intent.putExtra("BANK", bank)
                startActivity(intent)
            })
    }

    /**
     * Polls the payout status of recordId after a UPI intent payment, with the same five-minute
     * timeout, 5000 ms loop and guards as checkPhonePeStatus; its caller runs resetHandlers first.
     */
    internal fun checkNpstPayoutStatus(progressBar: View) {
        progressBar.visibility = View.VISIBLE

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (!isAutoCloseSet) {
            autoCloseHandler.postDelayed({
                webpayListenHandler.removeCallbacksAndMessages(null)
                autoCloseHandler.removeCallbacksAndMessages(null)
                fastag_rc_fl_progressbar.visibility = View.GONE
                // Same as the PhonePe timeout: requests in flight are cancelled.
                disposable.clear()
                // Pending at the timeout opens the pending screen; anything else opens the failed
                // screen.
                if (npstRechargeStatus == "PENDING") {
                    startActivity(Intent(this, OrderPendingActivity::class.java))
                } else {
                    val intent = Intent(this@FastagRechargeActivity, OrderFailedActivity::class.java)
                    intent.putExtra("VRN", vehicleNo)
                    intent.putExtra("BANK", bank)
                    startActivity(intent)
                }
            }, 300000)
            isAutoCloseSet = true
        }

        val apiService = ApiService.Factory_2.createApiService(AppConstants.BASE_URL)
        disposable.add(apiService.npstOrderStatus(recordId.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.success == "true") {
                    // If either status is null, this response neither finishes the sequence nor
                    // starts the loop; a running loop keeps going.
                    if (response.data.bank_recharge_status != null
                            && response.data.payment_status != null) {
                        // Both SUCCESS completes the recharge. One PENDING status is enough to
                        // record pending and keep polling, and because that test comes first, a
                        // PENDING status wins over a FAIL in the other field.
                        if (response.data.payment_status == "SUCCESS"
                                && response.data.bank_recharge_status == "SUCCESS") {
                            progressBar.visibility = View.GONE
                            webpayListenHandler.removeCallbacksAndMessages(null)
                            autoCloseHandler.removeCallbacksAndMessages(null)
                            fastag_rc_fl_progressbar.visibility = View.GONE

                            val intent = Intent(this, FastagRechargeCompleteActivity::class.java)
                            if (vehicleNo.length < 12) {
                                intent.putExtra("VRN", vehicleNo)
                            }
                            intent.putExtra("TYPE", isHdCustomer)
                            intent.putExtra("RECORD_ID", recordId)
                            intent.putExtra("AMOUNT", fastag_rc_et_amount.text.toString())
                            startActivity(intent)
                            finish()
                        } else if(response.data.payment_status == "PENDING"
                                || response.data.bank_recharge_status == "PENDING"){
                            npstRechargeStatus = "PENDING"
                            if (!isWebpayHandlerRunning) {
                                webpayListenHandler.post(object : Runnable {
                                    override fun run() {
                                        checkNpstPayoutStatus(fastag_rc_fl_progressbar)
                                        webpayListenHandler.postDelayed(this, 5000)
                                    }
                                })
                                isWebpayHandlerRunning = true
                            }
                        } else if(response.data.payment_status == "FAIL"
                                || response.data.payment_status == "FAILURE"
                                || response.data.bank_recharge_status == "FAIL"
                                || response.data.bank_recharge_status == "FAILURE"
                                || response.data.bank_recharge_status == "ERROR"){
                            webpayListenHandler.removeCallbacksAndMessages(null)
                            autoCloseHandler.removeCallbacksAndMessages(null)
                            fastag_rc_fl_progressbar.visibility = View.GONE
                            Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                            val intent = Intent(this@FastagRechargeActivity, OrderFailedActivity::class.java)
                            intent.putExtra("VRN", vehicleNo)
                            intent.putExtra("BANK", bank)
                            startActivity(intent)
                        } else {
                            // Any other pair, such as payment SUCCESS with an unlisted bank
                            // status, keeps polling.
                            if (!isWebpayHandlerRunning) {
                                webpayListenHandler.post(object : Runnable {
                                    override fun run() {
                                        checkNpstPayoutStatus(fastag_rc_fl_progressbar)
                                        webpayListenHandler.postDelayed(this, 5000)
                                    }
                                })
                                isWebpayHandlerRunning = true
                            }
                        }
                    }
                } else {
                    // A success other than "true" ends the sequence as a failure.
                    webpayListenHandler.removeCallbacksAndMessages(null)
                    autoCloseHandler.removeCallbacksAndMessages(null)
                    fastag_rc_fl_progressbar.visibility = View.GONE
                    Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                    val intent = Intent(this@FastagRechargeActivity, OrderFailedActivity::class.java)
                    intent.putExtra("VRN", vehicleNo)
                    intent.putExtra("BANK", bank)
                    startActivity(intent)
                }
            }) { e ->
                webpayListenHandler.removeCallbacksAndMessages(null)
                autoCloseHandler.removeCallbacksAndMessages(null)
                fastag_rc_fl_progressbar.visibility = View.GONE
                e.printStackTrace()
                Toast.makeText(this, "Error recharging", Toast.LENGTH_SHORT).show()

                val intent = Intent(this@FastagRechargeActivity, OrderFailedActivity::class.java)
                intent.putExtra("VRN", vehicleNo)
                intent.putExtra("BANK", bank)
                startActivity(intent)
            })
    }

    /**
     * webpayListenHandler exists only after resetHandlers, hence the isInitialized checks.
     * Removing the callbacks stops the polling loop and the pending timeout, so neither fires
     * after the activity is gone.
     */
    override fun onDestroy() {
        if (::webpayListenHandler.isInitialized) {
            webpayListenHandler.removeCallbacksAndMessages(null)
        }
        if (::autoCloseHandler.isInitialized) {
            autoCloseHandler.removeCallbacksAndMessages(null)
        }
        // Cancels the requests still in flight; anything added to the composite afterwards is
        // disposed immediately.
        disposable.dispose()
        super.onDestroy()
    }

    /**
     * Polls the Cashfree recharge status for recordId after onPaymentVerify, with the same timeout
     * and loop as the other checks. A null recordId makes it do nothing, so no timeout is armed
     * either.
     */
    internal fun checkForCfRechargeStatus() {
        if (recordId != null) {
            fastag_rc_fl_progressbar.visibility = View.VISIBLE
            
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            if (!isAutoCloseSet) {
                autoCloseHandler.postDelayed({
                    webpayListenHandler.removeCallbacksAndMessages(null)
                    autoCloseHandler.removeCallbacksAndMessages(null)
                    fastag_rc_fl_progressbar.visibility = View.GONE
                    // Requests in flight are cancelled; later ones still run.
                    disposable.clear()
                    // Unlike the PhonePe and payout checks, this timeout always opens the failed
                    // screen.
                    val intent = Intent(this@FastagRechargeActivity, OrderFailedActivity::class.java)
                    intent.putExtra("VRN", vehicleNo)
                    intent.putExtra("BANK", bank)
                    startActivity(intent)
                }, 300000)
                isAutoCloseSet = true
            }

            val apiService = ApiService.Factory_2.create()
            disposable.add(apiService.cfRechargeCheckStatus(recordId!!, "FastagRecharge")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.success == "true") {
                        val isBankDone = if (response.data.bank_recharge_status != null && response.data.bank_recharge_status == "SUCCESS") {
                            true
                        } else {
                            false
                        }

                        val isPaymentDone = if (response.data.payment_status != null && response.data.payment_status == "SUCCESS") {
                            true
                        } else {
                            false
                        }

                        // Both the payment and the bank recharge must report SUCCESS before the
                        // completion screen opens. A final FAILED payment ends the wait as the
                        // timeout would. Any other combination keeps polling.
                        if (isPaymentDone && isBankDone) {
                            webpayListenHandler.removeCallbacksAndMessages(null)
                            autoCloseHandler.removeCallbacksAndMessages(null)
                            fastag_rc_fl_progressbar.visibility = View.GONE

                            val intent = Intent(this, FastagRechargeCompleteActivity::class.java)
                            if (vehicleNo.length < 12) {
                                intent.putExtra("VRN", vehicleNo)
                            }
                            intent.putExtra("TYPE", isHdCustomer)
                            intent.putExtra("BANK", "Kotak Bank")
                            intent.putExtra("RECORD_ID", recordId)
                            intent.putExtra("AMOUNT", fastag_rc_et_amount.text.toString())
                            startActivity(intent)
                            finish()
                        } else if (response.data.payment_status == "FAILED") {
                            webpayListenHandler.removeCallbacksAndMessages(null)
                            autoCloseHandler.removeCallbacksAndMessages(null)
                            fastag_rc_fl_progressbar.visibility = View.GONE
                            val intent = Intent(this@FastagRechargeActivity, OrderFailedActivity::class.java)
                            intent.putExtra("VRN", vehicleNo)
                            intent.putExtra("BANK", bank)
                            startActivity(intent)
                        } else {
                            if (!isWebpayHandlerRunning) {
                                webpayListenHandler.post(object : Runnable {
                                    override fun run() {
                                        checkForCfRechargeStatus()
                                        webpayListenHandler.postDelayed(this, 5000)
                                    }
                                })
                                isWebpayHandlerRunning = true
                            }
                        }
                    } else {
                        webpayListenHandler.removeCallbacksAndMessages(null)
                        autoCloseHandler.removeCallbacksAndMessages(null)
                        fastag_rc_fl_progressbar.visibility = View.GONE
                        Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                        val intent = Intent(this@FastagRechargeActivity, OrderFailedActivity::class.java)
                        intent.putExtra("VRN", vehicleNo)
                        intent.putExtra("BANK", bank)
                        startActivity(intent)
                    }
                }) { e ->
                    webpayListenHandler.removeCallbacksAndMessages(null)
                    autoCloseHandler.removeCallbacksAndMessages(null)
                    fastag_rc_fl_progressbar.visibility = View.GONE
                    e.printStackTrace()
                    Toast.makeText(this, "Error recharging", Toast.LENGTH_SHORT).show()

                    val intent = Intent(this@FastagRechargeActivity, OrderFailedActivity::class.java)
                    intent.putExtra("VRN", vehicleNo)
                    intent.putExtra("BANK", bank)
                    startActivity(intent)
                }
            )
        }
    }

    /**
     * Polls by the Cashfree order id for the bank whose status comes back as bank_status. SUCCESS
     * completes, WAITING keeps the loop going, and any other value, like a failed request, opens
     * the failed screen. The loop re-enters with the same orderId.
     */
    internal fun cfCheckSbiRechargeStatus(orderId: String) {
        fastag_rc_fl_progressbar.visibility = View.VISIBLE

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (!isAutoCloseSet) {
            autoCloseHandler.postDelayed({
                webpayListenHandler.removeCallbacksAndMessages(null)
                autoCloseHandler.removeCallbacksAndMessages(null)
                fastag_rc_fl_progressbar.visibility = View.GONE
                disposable.clear()
                // At the timeout this check opens the pending screen, not the failed one.
                val intent = Intent(this@FastagRechargeActivity, OrderPendingActivity::class.java)
                intent.putExtra("VRN", vehicleNo)
                intent.putExtra("BANK", bank)
                startActivity(intent)
            }, 300000)
            isAutoCloseSet = true
        }

        val apiService = ApiService.Factory_2.create()
        disposable.add(apiService.cfSbiRechargeStatus(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.bank_status == "SUCCESS") {
                        webpayListenHandler.removeCallbacksAndMessages(null)
                        autoCloseHandler.removeCallbacksAndMessages(null)
                        fastag_rc_fl_progressbar.visibility = View.GONE

                        val intent = Intent(this, FastagRechargeCompleteActivity::class.java)
                        if (vehicleNo.length < 12) {
                            intent.putExtra("VRN", vehicleNo)
                        }
                        intent.putExtra("TYPE", isHdCustomer)
                        intent.putExtra("BANK", "SBI")
                        intent.putExtra("RECORD_ID", recordId)
                        intent.putExtra("AMOUNT", fastag_rc_et_amount.text.toString())
                        startActivity(intent)
                        finish()
                    } else if(response.bank_status == "WAITING") {
                        if (!isWebpayHandlerRunning) {
                            webpayListenHandler.post(object : Runnable {
                                override fun run() {
                                    cfCheckSbiRechargeStatus(orderId)
                                    webpayListenHandler.postDelayed(this, 5000)
                                }
                            })
                            isWebpayHandlerRunning = true
                        }
                    } else {
                        webpayListenHandler.removeCallbacksAndMessages(null)
                        autoCloseHandler.removeCallbacksAndMessages(null)
                        fastag_rc_fl_progressbar.visibility = View.GONE
                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                        val intent = Intent(this@FastagRechargeActivity, OrderFailedActivity::class.java)
                        intent.putExtra("VRN", vehicleNo)
                        intent.putExtra("BANK", bank)
                        startActivity(intent)
                    }
                }) { e ->
                    webpayListenHandler.removeCallbacksAndMessages(null)
                    autoCloseHandler.removeCallbacksAndMessages(null)
                    fastag_rc_fl_progressbar.visibility = View.GONE
                    e.printStackTrace()
                    Toast.makeText(this, "Error recharging", Toast.LENGTH_SHORT).show()

                    val intent = Intent(this@FastagRechargeActivity, OrderFailedActivity::class.java)
                    intent.putExtra("VRN", vehicleNo)
                    intent.putExtra("BANK", bank)
                    startActivity(intent)
                }
        )
    }

    /**
     * Validates the vehicle with the bank's service before the wallet step. The request is signed
     * with a SHA-256 hex digest of the secure token, the entity id and the vehicle number,
     * concatenated in that order. A request error only shows a toast.
     */
    private fun checkStatus() {
        fastag_rc_fl_progressbar.visibility = View.VISIBLE
        val signatureString = AppConstants.IDFC_RECHARGE_SECURE_TOKEN + AppConstants.IDFC_RECHARGE_ENTITY_ID + vehicleNo
        val secureHash = Hashing.sha256().hashString(signatureString, StandardCharsets.UTF_8).toString()

        val sendVehicleNoModel = IdfcVehicleNumberModel(AppConstants.IDFC_RECHARGE_ENTITY_ID, vehicleNo, "", secureHash)

        val apiService = ApiService.Factory_2.createIdfcService()
        disposable.add(apiService.checkIfVehicleNumberIsValidIdfc(AppUtil.getIdfcRechargeRetrofitHeader(applicationContext), sendVehicleNoModel)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: JsonObject ->

                fastag_rc_fl_progressbar.visibility = View.GONE
                // Three routes lead to fetchWalletBalance(false). Only a response outside the
                // first two tests whose npci_ExcCode is "Blacklisted", or whose cardStage is
                // "Blacklist", stops with the blacklist toast. For example, respCode "700" with
                // cardStage "Blacklist" fails the first test, is not in the second, and is stopped
                // by the third.
                if (response["respCode"].asString == "700"
                        && response["npci_BankId"].asString != AppConstants.IDFC_BANK_ID
                        && response["npci_ExcCode"].asString != "Blacklisted"
                        && response["npci_ExcCode"].asString != "Low Balance, Blacklisted"
                        && response["cardStage"].asString != "Blacklist") {
                    fetchWalletBalance(false)
                } else if (response["respCode"].asString == "737" || response["respCode"].asString == "829") {
                    fetchWalletBalance(false)
                } else {
                    if (response["npci_ExcCode"].asString != "Blacklisted" && response["cardStage"].asString != "Blacklist") {
                        fetchWalletBalance(false)
                    } else {
                        Toast.makeText(applicationContext, "Vehicle Number Blacklisted", Toast.LENGTH_SHORT).show()
                    }
                }
            }) { e ->
                fastag_rc_fl_progressbar.visibility = View.GONE
                e.printStackTrace()
                Toast.makeText(this, "Error verifying vehicle number", Toast.LENGTH_SHORT).show()
            })
    }

    /**
     * Starts a new status sequence: fresh handlers on the main looper and both guards cleared, so
     * the next check arms a new timeout and loop.
     */
    fun resetHandlers() {
        webpayListenHandler = Handler(Looper.getMainLooper())
        isWebpayHandlerRunning = false
        isAutoCloseSet = false
        autoCloseHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Cashfree's verify callback. For the first bank compared in the proceed button, the status is
     * checked by the returned order id, which must be present; every other bank polls by recordId.
     * Both paths start a fresh sequence with resetHandlers.
     */
    override fun onPaymentVerify(orderId: String?) {
        if (bank == "State Bank of India") {
            if (orderId != null) {
                resetHandlers()
                cfCheckSbiRechargeStatus(orderId)
            } else {
                Toast.makeText(this, "OrderId missing", Toast.LENGTH_SHORT).show()
            }
        } else {
            resetHandlers()
            checkForCfRechargeStatus()
        }
    }

    /**
     * Shows Cashfree's error message, which may be null, and opens the failed screen without
     * finishing this one.
     */
    override fun onPaymentFailure(cfErrorResponse: CFErrorResponse?, orderId: String?) {
        Toast.makeText(this, cfErrorResponse?.message, Toast.LENGTH_SHORT).show()
        val intent = Intent(this@FastagRechargeActivity, OrderFailedActivity::class.java)
        intent.putExtra("VRN", vehicleNo)
        intent.putExtra("BANK", bank)
        startActivity(intent)
    }
}
