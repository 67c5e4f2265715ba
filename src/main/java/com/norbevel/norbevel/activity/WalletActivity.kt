/*
 * Runs a wallet screen that shows the balance and transaction history, loads money through the
 * Cashfree drop checkout and, when opened for an activation or recharge order, debits the wallet
 * behind a four-digit passcode. The FLOWTYPE extra picks the mode in onCreate. Every server call
 * goes through ApiService with RxJava: the request runs on the IO scheduler, the result is handled
 * on the main thread, and the subscription is kept in one CompositeDisposable. Loading money runs
 * initiateWalletCredit, createCashfreeOrder, startCashfreePayment, the SDK callback
 * onPaymentVerify, and polling in checkCashfreeStatus until a status popup appears. Debiting runs
 * checkIfPinExists, the passcode sheet (with an OTP step for resets), a balance check,
 * performWalletDebit and validatePayment, then returns a STATUS result to the caller.
 */
package com.norbevel.norbevel.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.lottie.LottieAnimationView
import com.cashfree.pg.api.CFPaymentGatewayService
import com.cashfree.pg.base.exception.CFException
import com.cashfree.pg.core.api.CFSession
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.cashfree.pg.core.api.utils.CFErrorResponse
import com.cashfree.pg.core.api.utils.CFUPIUtil
import com.cashfree.pg.ui.api.CFDropCheckoutPayment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.WalletTransactionsAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityWalletBinding
import com.norbevel.norbevel.model.WalletTransactionsData
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The activity registers itself as the Cashfree checkout callback, so the SDK reports payment
 * outcomes through onPaymentVerify and onPaymentFailure below.
 */
class WalletActivity : AppCompatActivity(), CFCheckoutResponseCallback {
    /**
     * View binding for activity_wallet. It is set in onCreate before any listener or network
     * callback can touch a view.
     */
    private lateinit var binding: ActivityWalletBinding
    /**
     * Whole-rupee amount shared by both money paths. It is sent as the credit order amount and, in
     * ACTIVATION and RECHARGE flows, as the debit amount and the figure the balance is compared
     * against. Any shortcut or Add Money tap overwrites the value for both uses.
     */
    var amountToBeLoaded = 0
    /**
     * Holds every network subscription started here, so onDestroy can cancel them all with one
     * clear().
     */
    lateinit var disposable: CompositeDisposable
    /**
     * Stays NORMAL unless the FLOWTYPE extra names another constant. It decides which analytics
     * event is logged, whether the passcode flow starts on open, and what the Done button of the
     * status popup does.
     */
    var flowType = WalletFlowType.NORMAL

    //CashFree//
    var cashfreeRecordId = ""
    /**
     * Ensures only one 60-second auto-close timer is armed per status-check cycle. onPaymentVerify
     * resets it to false.
     */
    var isAutoCloseSet = false
    /**
     * Ensures only one self-reposting poll loop runs on webpayListenHandler. onPaymentVerify
     * resets it to false.
     */
    var isWebpayHandlerRunning = false
    /**
     * Carries the auto-close timer. It is created in onCreate on the main looper, and its pending
     * callbacks are removed whenever the payment status settles and in onDestroy.
     */
    lateinit var autoCloseHandler: Handler
    /**
     * Main-looper handler that carries the 5-second status poll loop started by
     * checkCashfreeStatus.
     */
    val webpayListenHandler = Handler(Looper.getMainLooper())
    /**
     * Record identifier read from the RECORDID extra in ACTIVATION and RECHARGE flows. It is sent
     * with the wallet debit and with payment validation.
     */
    var recordId = ""
    /**
     * Set to FastagActivation or FastagRecharge by the flow, and sent with the debit and
     * validation requests. It stays empty in NORMAL and LOADWALLET flows.
     */
    var orderType = ""
    /**
     * Vendor label sent with the debit: Agent for activation, Individual for recharge.
     */
    var vendorid = ""

    // RecyclerView
    var transactions = ArrayList<WalletTransactionsData>()
    /**
     * Adapter over transactions. It is created only after a non-empty history response, so code
     * must not read it before one has arrived.
     */
    lateinit var adapter: WalletTransactionsAdapter

    /**
     * Sets up the screen, starts the balance and history fetches, reads the flow from the intent,
     * and wires every button. In ACTIVATION and RECHARGE flows it also starts the passcode check
     * right away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWalletBinding.inflate(layoutInflater)
        setContentView(binding.root)
        disposable = CompositeDisposable()

        autoCloseHandler = Handler(Looper.getMainLooper())

        //CashFree
        try {
            // Registering here, before any payment starts, is what routes checkout results back to
            // this activity. A CFException is only printed, and the screen keeps loading without a
            // callback.
            CFPaymentGatewayService.getInstance().setCheckoutCallback(this)
        } catch (e: CFException) {
            e.printStackTrace()
        }

        // Display profile details
        val userId = PreferenceHelper.getUserId(this)
        // A null user id leaves the label as the layout defines it. An empty id hides the label,
        // and any other id fills in the labelled value.
        if (userId != null) {
            if (userId.isEmpty()) {
                binding.tvUserId.visibility = View.GONE
            } else {
                binding.tvUserId.text = AppUtil.spannableString("User ID : ", userId)
            }
        }

        // fetch wallet balance
        fetchWalletBalance()

        // fetch transactions
        fetchWalletTransactionHistory()

        // One empty Bundle serves as the event parameters for whichever analytics event the flow
        // logs below.
        val bundle = Bundle()

        // The extra is expected to be a WalletFlowType. Its toString gives the constant name,
        // which valueOf maps back. For example, passing WalletFlowType.RECHARGE yields "RECHARGE"
        // and then RECHARGE. A string that matches no constant makes valueOf throw.
        if (intent.hasExtra("FLOWTYPE")) {
            val flowTypeString = intent.getSerializableExtra("FLOWTYPE")
            if (flowTypeString != null) {
                flowType = WalletFlowType.valueOf(flowTypeString.toString())
            }
        }

        if (flowType == WalletFlowType.NORMAL) {
            AppUtil.logFirebaseEvent(
                bundle,
                "wallet_viewed",
                appContext = this
            )
        }
        // The flow checks are independent ifs, but flowType holds a single value, so at most one
        // branch runs.
        if (flowType == WalletFlowType.LOADWALLET) {
            AppUtil.logFirebaseEvent(
                bundle,
                "load_wallet_viewed",
                appContext = this
            )
            // Focuses the amount field so the user can type the amount to load straight away.
            binding.etAmount.requestFocus()

            // A missing AMOUNT leaves 0, so an amount must be entered or a shortcut tapped. The
            // shortfall may come as a Double; it is rounded up to whole rupees.
            amountToBeLoaded = Math.ceil((intent.extras?.get("AMOUNT") as? Number)?.toDouble() ?: 0.0).toInt()
        }
        // Activation debits the wallet. The record id and integer amount come from the intent
        // (AMOUNT defaults to 0 when absent), and the passcode flow starts immediately.
        if (flowType == WalletFlowType.ACTIVATION) {
            AppUtil.logFirebaseEvent(
                bundle,
                "activation_using_wallet_viewed",
                appContext = this
            )
            orderType = "FastagActivation"
            vendorid = "Agent"
            recordId = intent.getStringExtra("RECORDID") ?: ""
            // Read as an Int here, unlike LOADWALLET, which accepts any Number and rounds it up.
            amountToBeLoaded = intent.getIntExtra("AMOUNT", 0)
            checkIfPinExists()
        }
        // Recharge follows the same debit path as activation, with a different order type and
        // vendor label.
        if (flowType == WalletFlowType.RECHARGE) {
            AppUtil.logFirebaseEvent(
                bundle,
                "recharge_using_wallet_viewed",
                appContext = this
            )
            orderType = "FastagRecharge"
            vendorid = "Individual"
            recordId = intent.getStringExtra("RECORDID") ?: ""
            amountToBeLoaded = intent.getIntExtra("AMOUNT", 0)
            checkIfPinExists()
        }
        // A standalone passcode reset is verified by OTP first. After a RESET_ONLY reset the user
        // sees a confirmation toast and no payment follows.
        binding.btnReset.setOnClickListener {
            requestOtp(PasscodeSheet.RESET_ONLY)
        }

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        // Each shortcut sets a fixed amount and starts the credit flow at once, with no
        // confirmation step.
        binding.tvShortCut1.setOnClickListener {
            amountToBeLoaded = 500
            initiateWalletCredit()
        }
        binding.tvShortCut2.setOnClickListener {
            amountToBeLoaded = 1000
            initiateWalletCredit()
        }
        binding.tvShortCut3.setOnClickListener {
            amountToBeLoaded = 2000
            initiateWalletCredit()
        }
        binding.tvShortCut4.setOnClickListener {
            amountToBeLoaded = 10000
            initiateWalletCredit()
        }

        // Only a non-empty value above zero starts the credit. For example, "750" loads 750, while
        // an empty field or "0" falls through to the toast.
        binding.btnAddMoney.setOnClickListener {
            if (binding.etAmount.text.isNotEmpty()) {
                if (binding.etAmount.text.toString().toInt() > 0) {
                    amountToBeLoaded = binding.etAmount.text.toString().toInt()
                    initiateWalletCredit()
                    return@setOnClickListener
                }
            }
            Toast.makeText(this, "Enter valid amount", Toast.LENGTH_SHORT).show()
        }

        // Opens the online registration screen without finishing the wallet screen.
        binding.llBuyFastag.setOnClickListener {
            val intent =
                Intent(
                    this,
                    OnlineFastagRegistrationActivity::class.java
                )
            startActivity(intent)
        }

        // Opens the FastagListActivity screen without finishing the wallet screen.
        binding.llRecharge.setOnClickListener {
            val intent =
                Intent(
                    this,
                    FastagListActivity::class.java
                )
            startActivity(intent)
        }

        // Disable wallet when the wallet feature is switched off
        val isWalletEnabled = PreferenceHelper.getBooleanFromPreferences(
            this@WalletActivity,
            true,
            PreferenceHelper.FEATURE_WALLET
        )
        // Only an explicit false disables loading: it hides the shortcuts and turns the Add Money
        // button into a disabled notice. A null result leaves every control active.
        if (isWalletEnabled != null) {
            if (!isWalletEnabled) {
                binding.llShortcuts.visibility = View.GONE
                binding.btnAddMoney.text = "Due to technical reasons, wallet is temporarily disabled."
                binding.btnAddMoney.isEnabled =false
            }
        }
    }

    /**
     * Hides the balance behind a spinner while fetching, and restores the balance view in both the
     * success and error paths. On success the balance is shown as "Rs. <amount>". Otherwise the
     * server message, or a fixed error, is toasted and the old text stays.
     */
    fun fetchWalletBalance() {
        binding.tvBalance.visibility = View.GONE
        binding.pbBalance.visibility = View.VISIBLE

        val retroApiService =
            ApiService.Factory.create()

        // Like every call in this activity, the request is subscribed on the IO scheduler and
        // observed on the main thread, so the callbacks can update views directly.
        disposable.add(
            retroApiService.fetchWalletBalance(
                PreferenceHelper.getUserId(
                    this
                )
            )
                .observeOn((AndroidSchedulers.mainThread()))
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.pbBalance.visibility = View.GONE
                    binding.tvBalance.visibility = View.VISIBLE
                    if (response.success.equals("true")) {
                        binding.tvBalance.text = "Rs. ${response.data.amount}"
                    } else {
                        Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT)
                            .show()
                    }

                }, {
                    Toast.makeText(
                        applicationContext,
                        "Unable to fetch wallet balance",
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.pbBalance.visibility = View.GONE
                    binding.tvBalance.visibility = View.VISIBLE
                    it.printStackTrace()
                }))

    }

    /**
     * Fetches the balance again just before debiting and compares it with amountToBeLoaded. For
     * example, a balance of 300 against an amount of 250 proceeds to performWalletDebit with the
     * entered passcode, while a balance of 200 only toasts a recharge prompt and leaves the
     * activity open.
     */
    fun checkForNegativeBalance(passCode: String) {
        val retroApiService =
            ApiService.Factory.create()
        disposable.add(
            retroApiService.fetchWalletBalance(
                PreferenceHelper.getUserId(
                    this
                )
            )
                .observeOn((AndroidSchedulers.mainThread()))
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.pbBalance.visibility = View.GONE
                    binding.tvBalance.visibility = View.VISIBLE
                    if (response.success.equals("true")) {
                        // Uses >=, so a balance exactly equal to the amount is enough to debit.
                        if (response.data.amount >= amountToBeLoaded) {
                            performWalletDebit(passCode)
                        } else {
                            Toast.makeText(
                                applicationContext,
                                "Please recharge your wallet to proceed",
                                Toast.LENGTH_SHORT
                            ).show()

                        }
                    } else {
                        Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                }, {
                    Toast.makeText(
                        applicationContext,
                        "Unable to fetch wallet balance",
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.pbBalance.visibility = View.GONE
                    binding.tvBalance.visibility = View.VISIBLE
                    it.printStackTrace()
                })
        )
    }

    /**
     * Loads the history into the shared transactions list. A non-empty response replaces the list
     * contents and attaches a fresh adapter. An empty one shows the no-transactions label and
     * leaves any earlier adapter in place.
     */
    private fun fetchWalletTransactionHistory() {
        binding.pbTransactions.visibility = View.VISIBLE
        val retroApiService =
            ApiService.Factory.createApiService(
                AppConstants.BASE_URL
            )
        disposable.add(
            retroApiService.fetchWalletTransactions(PreferenceHelper.getUserId(this))
                .observeOn((AndroidSchedulers.mainThread()))
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.pbTransactions.visibility = View.GONE
                    if (response.success.equals("true")) {
                        // The layout manager is set on each successful response, before the
                        // adapter is attached.
                        binding.rvTransactions.layoutManager = LinearLayoutManager(this)
                        if (response.data.isNotEmpty()) {
                            transactions.clear()
                            transactions.addAll(response.data)
                            adapter = WalletTransactionsAdapter(transactions, this)
                            binding.rvTransactions.adapter = adapter
                        } else {
                            binding.tvNoTransactions.visibility = View.VISIBLE
                        }
                    } else {
                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                    }
                }, {
                    Toast.makeText(
                        this,
                        it.message ?: "Unable to fetch transactions",
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.pbTransactions.visibility = View.GONE
                    it.printStackTrace()
                })
        )
    }

    /**
     * Asks the server whether the user already has a wallet passcode. A success response opens the
     * entry sheet, any other response opens the sheet for setting a new passcode, and a network
     * error only toasts, so no sheet appears.
     */
    private fun checkIfPinExists() {
        binding.flProgressbar.visibility = View.VISIBLE
        val retroApiService =
            ApiService.Factory.createApiService(
                AppConstants.BASE_URL
            )
        disposable.add(
            retroApiService.checkIfPinExists(PreferenceHelper.getUserId(this))
                .observeOn((AndroidSchedulers.mainThread()))
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    if (response.success.equals("true")) {
                        showPasscodeBottomSheet(PasscodeSheet.EXISTING)
                    } else {
                        showPasscodeBottomSheet(PasscodeSheet.NEW)
                    }
                }, {
                    Toast.makeText(
                        this,
                        "Pin authentication failed",
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.flProgressbar.visibility = View.GONE
                    it.printStackTrace()
                })
        )
    }

    /**
     * Builds one bottom sheet from a layout holding two sections. EXISTING shows the four-box
     * entry section. Every other type shows the eight-box set-and-confirm section and decides, on
     * confirm, whether to set or reset the passcode.
     */
    private fun showPasscodeBottomSheet(type: PasscodeSheet) {
        val bottomSheetDialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.bottomsheet_passcode, null)

        if (type == PasscodeSheet.EXISTING) {
            view.findViewById<LinearLayout>(R.id.llValidatePasscode).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.llSetPasscode).visibility = View.GONE
            val et1Pin1 = view.findViewById<EditText>(R.id.et1Pin1)
            val et1Pin2 = view.findViewById<EditText>(R.id.et1Pin2)
            val et1Pin3 = view.findViewById<EditText>(R.id.et1Pin3)
            val et1Pin4 = view.findViewById<EditText>(R.id.et1Pin4)
            val btnValidate = view.findViewById<Button>(R.id.btnValidatePasscode)
            val btnForgotPasscode = view.findViewById<Button>(R.id.btnForgotPasscode)

            // Move focus forward on entry and back on delete
            et1Pin1.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (s?.length == 1) et1Pin2.requestFocus()
                }
            })
            et1Pin2.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (s?.length == 1) et1Pin3.requestFocus() else if (s?.length == 0) et1Pin1.requestFocus()
                }
            })
            et1Pin3.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (s?.length == 1) et1Pin4.requestFocus() else if (s?.length == 0) et1Pin2.requestFocus()
                }
            })
            et1Pin4.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (s?.length == 1) btnValidate.requestFocus() else if (s?.length == 0) et1Pin3.requestFocus()
                }
            })

            // The four boxes are joined in order. For example, 1, 2, 3, 4 gives "1234", which has
            // length 4 and passes. The sheet is dismissed before the balance check and debit
            // begin.
            btnValidate.setOnClickListener {
                val passcode = "${et1Pin1.text}${et1Pin2.text}${et1Pin3.text}${et1Pin4.text}"
                if (passcode.length == 4) {
                    bottomSheetDialog.dismiss()
                    //Validate Passcode here
                    checkForNegativeBalance(passcode)
                } else {
                    Toast.makeText(this, "Enter a valid passcode", Toast.LENGTH_SHORT).show()
                }
            }

            // Sends an OTP and, once it is verified, reopens this sheet as FORGOT to set a new
            // passcode before continuing the payment.
            btnForgotPasscode.setOnClickListener {
                bottomSheetDialog.dismiss()
                requestOtp(PasscodeSheet.FORGOT)

            }
        } else {
            // NEW, FORGOT and RESET_ONLY all land here. Only the button label and the action on
            // confirm differ between them.
            view.findViewById<LinearLayout>(R.id.llValidatePasscode).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.llSetPasscode).visibility = View.VISIBLE

            val et1Pass1 = view.findViewById<EditText>(R.id.et1Pass1)
            val et1Pass2 = view.findViewById<EditText>(R.id.et1Pass2)
            val et1Pass3 = view.findViewById<EditText>(R.id.et1Pass3)
            val et1Pass4 = view.findViewById<EditText>(R.id.et1Pass4)

            val et2Pass1 = view.findViewById<EditText>(R.id.et2Pass1)
            val et2Pass2 = view.findViewById<EditText>(R.id.et2Pass2)
            val et2Pass3 = view.findViewById<EditText>(R.id.et2Pass3)
            val et2Pass4 = view.findViewById<EditText>(R.id.et2Pass4)

            val btnConfirmPassword = view.findViewById<Button>(R.id.btnConfirmPasscode)
            // Both reset types relabel the button. NEW keeps the label from the layout.
            if ((type == PasscodeSheet.FORGOT) || (type == PasscodeSheet.RESET_ONLY)) {
                btnConfirmPassword.text = "Reset Passcode"
            }

            // Move focus forward on entry and back on delete
            et1Pass1.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (s?.length == 1) et1Pass2.requestFocus()
                }
            })
            et1Pass2.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (s?.length == 1) et1Pass3.requestFocus() else if (s?.length == 0) et1Pass1.requestFocus()
                }
            })
            et1Pass3.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (s?.length == 1) et1Pass4.requestFocus() else if (s?.length == 0) et1Pass2.requestFocus()
                }
            })
            // The last box of the first row hands focus to the first box of the confirmation row,
            // so both passcodes can be typed in one pass.
            et1Pass4.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (s?.length == 1) et2Pass1.requestFocus() else if (s?.length == 0) et1Pass3.requestFocus()
                }
            })

            et2Pass1.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (s?.length == 1) et2Pass2.requestFocus()
                }
            })
            et2Pass2.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (s?.length == 1) et2Pass3.requestFocus() else if (s?.length == 0) et2Pass1.requestFocus()
                }
            })
            et2Pass3.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (s?.length == 1) et2Pass4.requestFocus() else if (s?.length == 0) et2Pass2.requestFocus()
                }
            })
            et2Pass4.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (s?.length == 1) btnConfirmPassword.requestFocus() else if (s?.length == 0) et2Pass3.requestFocus()
                }
            })

            // Both rows are joined the same way and must match exactly and be four characters
            // long. A mismatch and a short entry show the same toast. On success the sheet closes
            // and NEW calls setWalletPin, while the reset types call resetWalletPin with their
            // type.
            btnConfirmPassword.setOnClickListener {
                val passcode1 =
                    "${et1Pass1.text}${et1Pass2.text}${et1Pass3.text}${et1Pass4.text}"
                val passcode2 =
                    "${et2Pass1.text}${et2Pass2.text}${et2Pass3.text}${et2Pass4.text}"
                if (passcode1 == passcode2 && passcode1.length == 4) {
                    bottomSheetDialog.dismiss()
                    if (type == PasscodeSheet.NEW) {
                        setWalletPin(passcode1)
                    } else if ((type == PasscodeSheet.FORGOT) || (type == PasscodeSheet.RESET_ONLY)) {
                        resetWalletPin(passcode1, type)
                    }

                } else {
                    Toast.makeText(this, "Passcodes do not match", Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Cancelling the sheet only closes it. No result is set, so the activity stays open until
        // the user acts again.
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
    }

    /**
     * Sends an OTP to the stored phone number and, on a success response, opens the OTP popup
     * carrying the same sheet type. On a failure response the server message is toasted and the
     * popup does not open.
     */
    private fun requestOtp(type: PasscodeSheet) {
        binding.flProgressbar.visibility = View.VISIBLE
        val retroApiService =
            ApiService.Factory.create()
        disposable.add(
            retroApiService.sendOtp(PreferenceHelper.getPhoneNumber(this))
                .observeOn((AndroidSchedulers.mainThread()))
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    if (response.success.equals("true")) {
                        showOtpPopup(type)
                    } else {
                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                    }
                }, {
                    it.printStackTrace()
                })
        )
    }

    /**
     * Wraps the base context with ViewPump so that view inflation in this activity passes through
     * its interceptors.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }

    /**
     * Verifies the entered OTP for the stored phone number. A success response reopens the
     * passcode sheet with the type that started the OTP step, so FORGOT and RESET_ONLY both reach
     * the set-and-confirm section.
     */
    private fun verifyOtp(otp: String, type: PasscodeSheet) {
        binding.flProgressbar.visibility = View.VISIBLE
        val retroApiService =
            ApiService.Factory.create()
        disposable.add(
            retroApiService.verifyOtp(PreferenceHelper.getPhoneNumber(this), otp)
                .observeOn((AndroidSchedulers.mainThread()))
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    if (response.success.equals("true")) {
                        showPasscodeBottomSheet(type)
                    } else {
                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                    }
                }, {
                    it.printStackTrace()
                })
        )
    }

    /**
     * Shows a full-screen, focusable popup for the OTP. Resend requests a new code, and Verify
     * requires exactly four characters before it dismisses the popup and calls verifyOtp.
     */
    private fun showOtpPopup(type: PasscodeSheet) {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popView = inflater.inflate(R.layout.pop_otp, null)
        val mPopView =
            PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)

        val btnResend = popView.findViewById<Button>(R.id.popOtpBtnResend)
        val btnVerify = popView.findViewById<Button>(R.id.popOtpBtnVerify)

        btnResend.setOnClickListener {
            requestOtp(type)
        }

        btnVerify.setOnClickListener {
            if (popView.findViewById<EditText>(R.id.popOtpEtOtp).text.length == 4) {
                mPopView.dismiss()
                verifyOtp(popView.findViewById<EditText>(R.id.popOtpEtOtp).text.toString(), type)
            } else {
                Toast.makeText(this, "Enter Valid OTP", Toast.LENGTH_SHORT).show()
            }
        }

        mPopView.animationStyle = R.style.popup_window_animation

        // Posting to the container defers showing the popup until the view is laid out and
        // attached, since showAtLocation needs the container's window. The offsets of 10 shift the
        // popup slightly from the exact centre.
        binding.clContainer.post {
            mPopView.showAtLocation(
                binding.clContainer, Gravity.CENTER, 10, 10
            )
        }

    }

    /**
     * Debits amountToBeLoaded against recordId using the entered passcode. On success the payment
     * is validated. On a failure response, error code 1002 goes back through checkIfPinExists so
     * the passcode sheet opens again, and any other code ends the activity with STATUS false.
     */
    private fun performWalletDebit(passCode: String) {
        binding.flProgressbar.visibility = View.VISIBLE

        val retroApiService =
            ApiService.Factory.createApiService(
                AppConstants.BASE_URL
            )
        disposable.add(
            retroApiService.walletDebit(
                recordId,
                PreferenceHelper.getUserId(this),
                amountToBeLoaded.toString(),
                orderType,
                vendorid,
                passCode
            )
                .observeOn((AndroidSchedulers.mainThread()))
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    if (response.success.equals("true")) {
                        validatePayment(recordId, orderType)
                    } else {
                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                        if (response.error_code == 1002) {
                            checkIfPinExists()
                        } else {
                            val intent = Intent()
                            intent.putExtra("STATUS", false)
                            // The result code is always RESULT_OK. The caller must read the STATUS
                            // boolean to learn the outcome.
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }, {
                    Toast.makeText(
                        this,
                        it.message ?: "Wallet debit failed",
                        Toast.LENGTH_SHORT
                    ).show()
                    it.printStackTrace()
                    binding.flProgressbar.visibility = View.GONE
                    val intent = Intent()
                    intent.putExtra("STATUS", false)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                })
        )
    }

    /**
     * Confirms the debited order with the server and always finishes the activity. STATUS is true
     * only when the response reports success, and both a failure response and a network error
     * return false.
     */
    private fun validatePayment(recordId: String, orderType: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val retroApiService =
            ApiService.Factory.createApiService(
                AppConstants.BASE_URL
            )
        disposable.add(
            retroApiService.validateWalletPayment(recordId, orderType)
                .observeOn((AndroidSchedulers.mainThread()))
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    val intent = Intent()
                    if (response.success.equals("true")) {
                        intent.putExtra("STATUS", true)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                        intent.putExtra("STATUS", false)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }, {
                    Toast.makeText(
                        this,
                        it.message ?: "Unable to validate payment",
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.flProgressbar.visibility = View.GONE
                    it.printStackTrace()
                    val intent = Intent()
                    intent.putExtra("STATUS", false)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                })
        )
    }

    /**
     * Sends the new passcode as both values the call takes. On success it opens the entry sheet,
     * so the user types the passcode once more to start the balance check and debit.
     */
    private fun setWalletPin(passCode: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val retroApiService =
            ApiService.Factory.createApiService(
                AppConstants.BASE_URL
            )
        disposable.add(
            retroApiService.setWalletPin(
                PreferenceHelper.getUserId(this), passCode, passCode
            )
                .observeOn((AndroidSchedulers.mainThread()))
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    if (response.success.equals("true")) {
                        showPasscodeBottomSheet(PasscodeSheet.EXISTING)
                    } else {
                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                    }
                }, {
                    Toast.makeText(
                        this,
                        it.message ?: "Unable to set wallet pin",
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.flProgressbar.visibility = View.GONE
                    it.printStackTrace()
                })
        )
    }

    /**
     * Resets the passcode using the same two-value call shape as setWalletPin. FORGOT then opens
     * the entry sheet to continue the payment, while RESET_ONLY only confirms with a toast.
     */
    fun resetWalletPin(passCode: String, type: PasscodeSheet) {
        binding.flProgressbar.visibility = View.VISIBLE
        val retroApiService =
            ApiService.Factory.createApiService(
                AppConstants.BASE_URL
            )
        disposable.add(
            retroApiService.resetWalletPin(
                PreferenceHelper.getUserId(this), passCode, passCode
            )
                .observeOn((AndroidSchedulers.mainThread()))
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    if (response.success.equals("true")) {
                        if (type == PasscodeSheet.FORGOT) {
                            showPasscodeBottomSheet(PasscodeSheet.EXISTING)
                        } else if (type == PasscodeSheet.RESET_ONLY) {
                            Toast.makeText(this, "Passcode reset successful", Toast.LENGTH_SHORT)
                                .show()
                        }
                    } else {
                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                    }
                }, {
                    Toast.makeText(
                        this,
                        it.message ?: "Unable to set wallet pin",
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.flProgressbar.visibility = View.GONE
                    it.printStackTrace()
                })
        )
    }

    /**
     * First step of loading money. The server creates a credit record, and its id is stored in
     * cashfreeRecordId because checkCashfreeStatus later polls by that id. The id is then passed
     * on to create the gateway order in checkout mode.
     */
    private fun initiateWalletCredit() {
        binding.flProgressbar.visibility = View.VISIBLE

        val retroApiService =
            ApiService.Factory.createApiService(
                AppConstants.BASE_URL
            )
        disposable.add(
            retroApiService.initiateWalletCredit(
                PreferenceHelper.getUserId(this),
                "Individual"
            )
                .observeOn((AndroidSchedulers.mainThread()))
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    if (response.success.equals("true")) {
                        cashfreeRecordId = response.data.id
                        createCashfreeOrder(cashfreeRecordId, "CHECKOUT")
                    } else {
                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                    }
                }, {
                    Toast.makeText(
                        this,
                        "unable to initiate wallet credit",
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.flProgressbar.visibility = View.GONE
                    it.printStackTrace()
                })
        )
    }

    /**
     * Creates the gateway order for amountToBeLoaded. It sends the stored phone, email and user
     * id, and the response supplies the payment session id and order id that the drop checkout
     * needs. The only caller shown passes CHECKOUT.
     */
    private fun createCashfreeOrder(cashfreeRecordId: String, paymentType: String) {
        var emailId = PreferenceHelper.getEmail(this)

        // An empty stored email is replaced with a fixed fallback address before the order request
        // is made.
        if (emailId == "") {
            emailId = "gateway@payments.example"
        }

        binding.flProgressbar.visibility = View.VISIBLE
        val retroApiService = ApiService.Factory.create()

        disposable.add(
            retroApiService.cfRechargeCreateOrderV5(
                cashfreeRecordId,
                amountToBeLoaded.toString(),
                "Wallet",
                PreferenceHelper.getPhoneNumber(this),
                emailId,
                PreferenceHelper.getUserId(this),
                "Android"
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE

                    if (response.success.equals("true")) {
                        if (paymentType == "CHECKOUT") {
                            startCashfreePayment(
                                response.data.payment_session_id, response.data.order_id
                            )
                        } else {
                            try {
                                CFUPIUtil.getInstalledUPIApps(this) {

                                }
                            } catch (e: CFException) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                }, {
                    Toast.makeText(
                        applicationContext,
                        "Unable to generate cashfree token",
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.flProgressbar.visibility = View.GONE
                    it.printStackTrace()
                })
        )
    }

    /**
     * Called by the SDK once checkout returns. It clears any previous timers and flags before
     * checking the status, so a new cycle arms a fresh 60-second auto-close and a fresh poll loop.
     * The orderID argument is not used, because the status lookup goes by cashfreeRecordId.
     */
    override fun onPaymentVerify(orderID: String?) {
        webpayListenHandler.removeCallbacksAndMessages(null)
        autoCloseHandler.removeCallbacksAndMessages(null)
        isAutoCloseSet = false
        isWebpayHandlerRunning = false
        checkCashfreeStatus()
    }

    /**
     * Any checkout failure toasts the SDK message, opens the failure screen and finishes this
     * activity without setting a STATUS result, whatever the flow.
     */
    override fun onPaymentFailure(cfErrorResponse: CFErrorResponse?, orderID: String?) {
        Toast.makeText(this, cfErrorResponse?.message, Toast.LENGTH_SHORT).show()
        val intent = Intent(this, OrderFailedActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Builds a PRODUCTION-environment session from the order created by createCashfreeOrder and
     * launches the drop checkout. The outcome arrives through the callbacks registered in
     * onCreate.
     */
    private fun startCashfreePayment(payment_session_id: String, cf_order_id: String) {
        val cfSession = CFSession.CFSessionBuilder()
            .setEnvironment(CFSession.Environment.PRODUCTION)
            .setPaymentSessionID(payment_session_id).setOrderId(cf_order_id).build()
        val cfCheckoutPayment: CFDropCheckoutPayment =
            CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder().setSession(cfSession).build()
        CFPaymentGatewayService.getInstance().doPayment(this, cfCheckoutPayment)
    }

    /**
     * Polls the credit status for cashfreeRecordId. The first call arms a one-minute auto-close. A
     * pending result starts a loop that calls this method again every 5 seconds. A settled
     * success, a failure response or a network error stops both timers and shows the status popup.
     */
    internal fun checkCashfreeStatus() {
        binding.flProgressbar.visibility = View.VISIBLE
        // Keeps the display awake while the status is being polled, so the screen does not turn
        // off during the wait.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Give up on the payment after a minute
        if (!isAutoCloseSet) {
            // When the timer fires, it cancels the poll loop, disposes all pending requests and
            // opens the failure screen. This activity is not finished, so it stays underneath.
            autoCloseHandler.postDelayed({
                webpayListenHandler.removeCallbacksAndMessages(null)
                autoCloseHandler.removeCallbacksAndMessages(null)
                binding.flProgressbar.visibility = View.GONE
                disposable.dispose()
                val intent = Intent(this, OrderFailedActivity::class.java)
                startActivity(intent)
            }, 60000)

            isAutoCloseSet = true
        }

        val retroApiService = ApiService.Factory.create()

        disposable.add(
            retroApiService.cfWalletCreditStatus(cashfreeRecordId, "Wallet")
                .observeOn((AndroidSchedulers.mainThread()))
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.success.equals("true")) {

                        // The credit counts as done only when both fields read SUCCESS. For
                        // example, payment SUCCESS with the wallet transaction still pending keeps
                        // polling.
                        val paymentSuccessful =
                            response.data.payment_status.equals("SUCCESS")

                        val walletTxnSuccessful = response.data.wallet_txn_status.equals("SUCCESS")

                        if (paymentSuccessful && walletTxnSuccessful) {
                            webpayListenHandler.removeCallbacksAndMessages(null)
                            autoCloseHandler.removeCallbacksAndMessages(null)
                            binding.flProgressbar.visibility = View.GONE
                            showPaymentStatusPopup(
                                response.data.payment_order_id,
                                response.data.txn_amount,
                                true,
                                flowType
                            )
                        } else {
                            // Only the first pending result starts the loop, and later pending
                            // results from the loop itself leave it alone. The runnable checks at
                            // once, then every 5000 ms (about 0, 5, 10 seconds and so on) until a
                            // settled result or the auto-close removes it.
                            if (!isWebpayHandlerRunning) {
                                // Keeps polling by reposting itself until the status settles or the auto-close fires
                                webpayListenHandler.post(object : Runnable {
                                    override fun run() {
                                        checkCashfreeStatus()
                                        webpayListenHandler.postDelayed(this, 5000)
                                    }
                                })
                                isWebpayHandlerRunning = true
                            }
                        }

                    } else {
                        webpayListenHandler.removeCallbacksAndMessages(null)
                        autoCloseHandler.removeCallbacksAndMessages(null)
                        binding.flProgressbar.visibility = View.GONE
                        Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT)
                            .show()
                        // A failure response has no order id, so the popup shows an empty
                        // transaction id and the requested amount.
                        showPaymentStatusPopup("", amountToBeLoaded.toString(), false, flowType)
                    }
                }, {
                    webpayListenHandler.removeCallbacksAndMessages(null)
                    autoCloseHandler.removeCallbacksAndMessages(null)
                    binding.flProgressbar.visibility = View.GONE
                    it.printStackTrace()
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT)
                        .show()
                    showPaymentStatusPopup("", amountToBeLoaded.toString(), false, flowType)
                })
        )
    }

    /**
     * Shows the full-screen result popup. Its Done button either refreshes this screen in NORMAL
     * flow or returns STATUS and finishes in every other flow. The flowType parameter shadows the
     * field, and both callers pass the field.
     */
    private fun showPaymentStatusPopup(
        orderId: String,
        amount: String,
        success: Boolean,
        flowType: WalletFlowType
    ) {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popView = inflater.inflate(R.layout.pop_wallet_payment_status, null)
        val mPopView =
            PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)

        val animationView =
            popView.findViewById<LottieAnimationView>(R.id.idAnimation)

        //Set Animation for only failed payment
        if (!success) {
            animationView.setAnimation("lottie_failed.json")
        }

        val tvAmount = popView.findViewById<TextView>(R.id.tvAmount)
        tvAmount.text = "Rs. ${amount}"

        val tvTxnId = popView.findViewById<TextView>(R.id.tvTransactionid)
        tvTxnId.text = "Txn id : ${orderId}"

        val btnDone = popView.findViewById<Button>(R.id.btnDone)

        btnDone.setOnClickListener {
            // In NORMAL flow the user stays on the wallet screen: the balance and history are
            // fetched again and the amount field is cleared. Other flows return STATUS to the
            // caller and close.
            if (flowType == WalletFlowType.NORMAL) {
                mPopView.dismiss()
                fetchWalletBalance()
                fetchWalletTransactionHistory()
                binding.etAmount.setText("")
            } else {
                mPopView.dismiss()
                val intent = Intent()
                intent.putExtra("STATUS", success)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        mPopView.animationStyle = R.style.popup_window_animation

        binding.clContainer.post {
            mPopView.showAtLocation(
                binding.clContainer, Gravity.CENTER, 10, 10
            )
        }
    }


    /**
     * Removes both handlers' pending callbacks so the poll loop and the auto-close cannot run
     * after destruction. clear() then disposes any in-flight requests.
     */
    override fun onDestroy() {
        super.onDestroy()
        webpayListenHandler.removeCallbacksAndMessages(null)
        autoCloseHandler.removeCallbacksAndMessages(null)
        disposable.clear()
    }

    /**
     * The constant names are also the strings that the FLOWTYPE extra resolves through valueOf, so
     * renaming a constant changes which extras onCreate accepts.
     */
    enum class WalletFlowType {
        NORMAL, LOADWALLET, RECHARGE, ACTIVATION
    }

    /**
     * Selects which passcode sheet section is shown and what happens after confirmation. EXISTING
     * validates and debits, NEW sets a passcode, FORGOT resets and continues to the payment, and
     * RESET_ONLY resets and only confirms.
     */
    enum class PasscodeSheet {
        NEW, EXISTING, FORGOT, RESET_ONLY
    }
}
