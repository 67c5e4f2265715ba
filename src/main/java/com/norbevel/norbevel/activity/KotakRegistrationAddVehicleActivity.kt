/*
 * Collects a customer's phone number, vehicle or chassis number, referral code and vehicle class,
 * prices the tag, takes payment and then hands everything to KotakIssueTagActivity. The Add
 * Vehicle button starts a chain in which each asynchronous step calls the next: referral check,
 * customer lookup, tag cost, vehicle validation for the VRN type, record check, then the payment
 * sheet. Payment runs through the wallet screen, Razorpay or Cashfree, and each route reaches
 * addVehicle on success. Fields such as hdregId, customerId, entityId, tagPrice and totalCost are
 * filled by earlier steps and read by later ones, so the steps must run in that order. Network
 * calls run on the io scheduler, deliver results on the main thread and are collected in one
 * CompositeDisposable.
 */
package com.norbevel.norbevel.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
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
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityKotakRegistrationAddVehicleBinding
import com.norbevel.norbevel.model.AgentRefCode
import com.norbevel.norbevel.model.KotakGetCustomerBody
import com.norbevel.norbevel.model.KotakTagCostBody
import com.norbevel.norbevel.model.VehicleClassModel
import com.norbevel.norbevel.model.WAIVERCODELISTS
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.FastagUtils
import com.norbevel.norbevel.util.PreferenceHelper
import com.norbevel.norbevel.util.VehicleValidation
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import kotlin.math.roundToInt

import org.json.JSONObject

/**
 * Acts as its own listener for four callbacks (Razorpay results, Cashfree checkout results,
 * vehicle validation and referral validation), so each of those helpers reports back into methods
 * of this activity.
 */
class KotakRegistrationAddVehicleActivity : AppCompatActivity(), PaymentResultWithDataListener,
    CFCheckoutResponseCallback, VehicleValidation.VehicleValidationListener,
    FastagUtils.ReferralValidatorListener {

    /**
     * Called by FastagUtils after checkActivationForReferral. An allowed result continues the
     * chain with the customer lookup, and a refusal stops it and shows the helper's message.
     */
    override fun onReferralValidated(isAllowed: Boolean, message: String) {
        if (isAllowed) {
            getCustomerDetails()
        } else {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Sends the stored agent ID and the selected referral code to the check, naming the identifier
     * ChassisNo for the CHASSIS type and VehicleNo for every other type. It reads
     * spinnerReferralCode.selectedItem, so a referral code must already be loaded. The result
     * arrives in onReferralValidated.
     */
    private fun checkActivationForReferral() {
        FastagUtils(this).checkIfActivationBlockedForReferralCode(
            agentId,
            binding.spinnerReferralCode.selectedItem.toString(),
            if (type == "CHASSIS") "ChassisNo" else "VehicleNo",
            binding.flProgressbar
        )
    }

    private lateinit var binding: ActivityKotakRegistrationAddVehicleBinding
    lateinit var dialog: BottomSheetDialog
    lateinit var bottomSheet: BottomSheetDialog
    /**
     * Set in onPaymentSuccess just before sendPaymentDetailsToServer reads it; reading it before
     * any successful Razorpay payment throws because it is lateinit.
     */
    lateinit var rpPaymentData: PaymentData
    /**
     * Sum of card cost, first-time load and security deposit from fetchKotakTagPrice. It is null
     * until that call succeeds and is set back to null when it fails.
     */
    var totalCost: Double? = null
    /**
     * Main-thread handler that re-runs checkForCfRechargeStatus while a Cashfree payment is
     * pending; removing its callbacks stops the re-check.
     */
    lateinit var webpayListenHandler: Handler

    private var orgreqId = ""
    private var entityId = ""
    private var agentId = ""
    private var referralCode = ""
    /**
     * Read by validateFields. It is set when the agent ID validates or when the screen opens with
     * AGENT_ID, and cleared when the referral code or the vehicle class lookup is rejected.
     */
    private var isAgentValid = false
    /**
     * isAutoCloseSet keeps checkForCfRechargeStatus from arming more than one timeout per wait.
     * isWebpayHandlerRunning records that a re-check has been posted. Both go back to false when
     * the wait ends in failure, error or timeout.
     */
    var isAutoCloseSet = false
    var isWebpayHandlerRunning = false

    private val disposables = CompositeDisposable()
    var phoneNumber = ""
    /**
     * Record ID passed along the flow. It is first taken from the customer lookup, then replaced
     * by the ID that checkIfRecordExists returns, and finally used for payment orders, status
     * checks and the issue screen.
     */
    var hdregId = ""
    var customerId = ""
    var tagPrice = ""
    /**
     * The lists mirror the spinner contents in adapter order, so a selected position can be mapped
     * back to its model.
     */
    val classModelList = arrayListOf<VehicleClassModel>()
    val referralCodeList = arrayListOf<AgentRefCode>()
    val waiverCodeList = arrayListOf<WAIVERCODELISTS>()
    /**
     * VRN extra shown in the locked vehicle field when the screen opens with AGENT_ID. addVehicle
     * sends the field's text, not this value.
     */
    var vrn = ""
    private var vehicleClass = ""
    private var vehicleClassId = ""
    /**
     * Kept separate from webpayListenHandler so the payment timeout can be cancelled without
     * touching the re-check, and the other way round.
     */
    var autoCloseHandler = Handler(Looper.getMainLooper())
    /**
     * Set by getCashfreeIdFromServer and read by doDropCheckoutPayment, which takes no parameters.
     */
    var cashfreeOrderId = ""
    var cashfreeSessionId = ""

    /**
     * Value of the TYPE extra. CHASSIS and VRN change the label, the validation rules and which
     * number is sent. checkIfRecordExists treats every value other than VRN as a chassis number.
     */
    var type = ""
    var barcode = ""

    /**
     * Handles the result of a wallet top-up. A STATUS of true fetches the balance again and
     * reopens the payment sheet with the new amount. A result code other than RESULT_OK, or a
     * result with no data, is ignored.
     */
    var loadWalletResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) kotlin@{
        if (it.resultCode == RESULT_OK) {
            it.data?.let { intent ->
                if (intent.getBooleanExtra("STATUS", false)) {
                    fetchWalletBalance()
                } else {
                    Toast.makeText(
                        applicationContext,
                        "Unable to load money to wallet",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }


    /**
     * Handles the result of paying from the wallet. A STATUS of true means the debit went through,
     * so the flow goes straight to addVehicle without a server status check here.
     */
    var activationResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) kotlin@{
        if (it.resultCode == RESULT_OK) {
            it.data?.let { intent ->
                if (intent.getBooleanExtra("STATUS", false)) {
                    addVehicle()
                } else {
                    Toast.makeText(
                        applicationContext,
                        "Wallet debit failed. Please try again",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKotakRegistrationAddVehicleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // These single instances are reused by later steps: the bottom sheet by every
        // showPaymentOptions call, and the handler by the payment status re-check.
        webpayListenHandler = Handler(Looper.getMainLooper())
        dialog = BottomSheetDialog(this)
        try {
            // Registering this activity with the Cashfree service routes onPaymentVerify and
            // onPaymentFailure here, so it must happen before any doPayment call.
            CFPaymentGatewayService.getInstance().setCheckoutCallback(this)
        } catch (e: CFException) {
            e.printStackTrace()
        }
        // An AGENT_ID extra means the caller already holds the customer, price, class and vehicle.
        // The fields are filled from the extras and locked, and each spinner gets a one-item list
        // holding the passed value.
        if (intent.hasExtra("AGENT_ID")) {
            isAgentValid = true
            phoneNumber = intent.getStringExtra("PHONE_NUMBER") ?: ""
            referralCode = intent.getStringExtra("REFERRAL_CODE") ?: ""
            tagPrice = intent.getStringExtra("TAG_PRICE") ?: ""
            entityId = intent.getStringExtra("ENTITY_ID") ?: ""
            vehicleClass = intent.getStringExtra("VEHICLE_CLASS") ?: ""
            vehicleClassId = intent.getStringExtra("VEHICLE_CLASS_ID") ?: ""
            vrn = intent.getStringExtra("VRN") ?: ""
            binding.apply {
                etAgentId.setText(agentId)
                etAgentId.isEnabled = false
                btnValidate.isEnabled = false
                etPrice.setText(tagPrice)
                etPrice.isEnabled = false
                etPhoneNumber.setText(phoneNumber)
                etPhoneNumber.isEnabled = false
                etVehicleNumber.setText(vrn)
                etVehicleNumber.isEnabled = false

                // No item listener is attached to either spinner in this flow, so vehicleClassId
                // and tagPrice keep the values from the extras instead of being fetched again.
                val arrayList = ArrayList<String>()
                arrayList.add(referralCode)

                val aa = ArrayAdapter(this@KotakRegistrationAddVehicleActivity, R.layout.spinner_item, arrayList)
                aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

                binding.spinnerReferralCode.adapter = aa
                binding.spinnerReferralCode.isEnabled = false

                val arrayListVe = ArrayList<String>()
                arrayListVe.add(vehicleClass)

                val aaVe = ArrayAdapter(this@KotakRegistrationAddVehicleActivity, R.layout.spinner_item, arrayListVe)
                aaVe.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

                binding.spinnerVehicleClass.adapter = aaVe
                binding.spinnerVehicleClass.isEnabled = false

            }
        }
        if (intent.hasExtra("FLOWTYPE")) {
            // When FLOWTYPE is present the intent must also carry ORGREQID, or the non-null
            // assertion throws. The value is passed on to the issue screen in addVehicle.
            orgreqId = intent.getStringExtra("ORGREQID")!!
        }
        // Read after the AGENT_ID block, so the agent field set in that block receives the value
        // agentId held before this line.
        agentId = PreferenceHelper.getAgentId(this)
        // Every flow must supply BARCODE, or this line throws. The value is passed unchanged to
        // the issue screen.
        barcode = intent.getStringExtra("BARCODE")!!
        val phoneExtra = intent.getStringExtra("PHONE_NUMBER")
        if (phoneExtra != null) {
            phoneNumber = phoneExtra
            binding.etPhoneNumber.setText(phoneNumber)
            binding.etPhoneNumber.isEnabled = false
        }
        type = intent.getStringExtra("TYPE") ?: ""
        binding.ivBack.setOnClickListener { onBackPressed() }
        if (type == "CHASSIS") {
            binding.tvVehicleIdentificationNumber.text = "Chassis Number"
        }
        binding.etPhoneNumber.setText(phoneNumber)
        // Starts the main chain. validateFields checks only local input, and the remote checks
        // begin in checkActivationForReferral.
        binding.btnAddVehicle.setOnClickListener {
            if (validateFields()) {
                checkActivationForReferral()
            } else {
                Toast.makeText(this, "Please fill all the fields", Toast.LENGTH_LONG).show()
            }
        }
        // Position 0 is Non-commercial and position 1 is Commercial. addVehicle maps these
        // positions to the codes 2 and 1.
        val arrayLisVft = ArrayList<String>()
        arrayLisVft.add("Non-commercial")
        arrayLisVft.add("Commercial")
        val aadp = ArrayAdapter(
            this,
            R.layout.spinner_item,
            arrayLisVft
        )
        aadp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerCommercial.adapter = aadp

        binding.btnValidate.setOnClickListener {
            validateAgentId(it)
        }
        // In both flows the agent field gets the value stored in preferences, replacing any
        // earlier text. Validation and the later requests use this value.
        binding.etAgentId.setText(
            PreferenceHelper.getUserSP(this)
                .getString(PreferenceHelper.AGENT_ID, "")
        )

        // Without AGENT_ID, the stored agent ID is validated at once by a simulated click, which
        // runs validateAgentId before the field is locked. The button is then disabled in both
        // flows.
        if (!intent.hasExtra("AGENT_ID")) {
            binding.btnValidate.performClick()
            binding.etAgentId.isEnabled = false
        }
        binding.btnValidate.isEnabled = false
    }

    /**
     * Checks the agent ID on the server. Success loads the agent's referral codes, keeps the
     * agent's entity ID for the tag cost request and the issue screen, and enables every child of
     * llContainer. A rejection disables those children. Success means response.success equals the
     * text true.
     */
    private fun validateAgentId(v: View) {
        binding.flProgressbar.visibility = View.VISIBLE
        disposables.add(
            ApiService.create().validateAgentId(
                binding.etAgentId.text.toString(),
                "12"
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(
                    { response ->
                        binding.flProgressbar.visibility = View.GONE
                        val isSuccess = response.success.equals("true")
                        if (isSuccess) {
                            AppUtil.hideKeyboardFrom(applicationContext, v)
                            setUpReferalSpinner(response.data.agent_ref_codes)
                            // On success the entity ID must be present; a null value throws at
                            // this assertion.
                            entityId = response.data.agent_details.kotak_agent_entity_id!!
                            isAgentValid = true
                            for (i in 0 until binding.llContainer.childCount) {
                                val child = binding.llContainer.getChildAt(i)
                                child.isEnabled = true
                            }
                        } else {
                            for (i in 0 until binding.llContainer.childCount) {
                                val child = binding.llContainer.getChildAt(i)
                                child.isEnabled = false
                            }
                            Toast.makeText(
                                this,
                                response.message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    },
                    {
                        // A request error leaves the container's enabled state and isAgentValid
                        // unchanged.
                        Toast.makeText(this, "Error validating Agent ID", Toast.LENGTH_LONG).show()
                        binding.flProgressbar.visibility = View.GONE
                        it.printStackTrace()
                    }
                )
        )
    }

    /**
     * Replaces the referral list and the spinner contents with the codes returned for the agent.
     * Choosing a code loads the vehicle classes linked to it, which clears the tag price until a
     * class is chosen.
     */
    private fun setUpReferalSpinner(arrayList: List<AgentRefCode>) {
        referralCodeList.clear()
        referralCodeList.addAll(arrayList)
        val arrayListVe = ArrayList<String>()
        for (code in arrayList) {
            arrayListVe.add(code.referral_code)
        }
        val aa = ArrayAdapter(
            this,
            R.layout.spinner_item,
            arrayListVe
        )
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerReferralCode.adapter = aa
        binding.spinnerReferralCode.isEnabled = true
        binding.spinnerReferralCode.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {

                // Looks up the code by position in referralCodeList, which has the same order as
                // the adapter.
                getVehicleClasses(referralCodeList[position].referral_code)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
    }

    /**
     * Checks local input only. A 10-character phone number and a valid agent are required in every
     * case. A VRN needs any non-empty number, and a chassis number needs at least 17 characters;
     * for example, a 16-character chassis number sets an error on the field and returns false.
     * Other type values skip the number check.
     */
    private fun validateFields(): Boolean {
        var isValid = binding.etPhoneNumber.text.length == 10 && isAgentValid

        if (type == "VRN" && binding.etVehicleNumber.text.isEmpty()) {
            binding.etVehicleNumber.error = "Please enter a valid vehicle number"
            isValid = false
        }
        if (type == "CHASSIS" && binding.etVehicleNumber.text.length < 17) {
            binding.etVehicleNumber.error = "Please enter a valid chassis number"
            isValid = false
        }
        return isValid
    }

    /**
     * Reached only for the VRN type, after the tag cost is known. The result comes back through
     * onVehicleVerified.
     */
    private fun validateVehicleNumber() {
        val vehicleValidation = VehicleValidation(
            binding.etVehicleNumber.text.toString(),
            AppConstants.INDUS_BANK_ID,
            this,
            binding.flProgressbar,
            binding.clParent
        )
        vehicleValidation.validate()
    }

    /**
     * A vehicle that is not allowed stops the chain with an alert; an allowed vehicle moves on to
     * the record check.
     */
    override fun onVehicleVerified(isVehicleAllowed: Boolean, message: String) {
        if (isVehicleAllowed) {
            checkIfRecordExists()
        } else {
            AppUtil.showAlertDialog(this, message, "Vehicle Validation")
        }
    }

    /**
     * Shows a warning dialog whose only button, CLOSE, dismisses it.
     */
    private fun showBlockedAlert(message: String) {
        AlertDialog.Builder(this)
            .setTitle("Warning")
            .setMessage(message)
            .setNegativeButton("CLOSE") { dialog, which ->
                dialog.dismiss()
            }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }

    /**
     * Same as showBlockedAlert, except that the only button is labelled RETRY and also just
     * dismisses the dialog.
     */
    private fun showWaiverCodeAlert(message: String) {
        AlertDialog.Builder(this)
            .setTitle("Warning")
            .setMessage(message)
            .setNegativeButton("RETRY") { dialog, which ->
                dialog.dismiss()
            }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }

    /**
     * Sends either the vehicle number or the chassis number, leaving the other blank, together
     * with the current hdregId, agent ID, referral code and phone number. The returned record ID
     * replaces hdregId. If the record already has a Razorpay payment ID and a SUCCESS status,
     * payment is skipped and addVehicle runs. Otherwise the wallet balance is fetched so the
     * payment sheet can open.
     */
    private fun checkIfRecordExists() {
        var vehicleNumber = ""
        var chassisNumber = ""
        var numberType = ""
        if (type == "VRN") {
            vehicleNumber = binding.etVehicleNumber.text.toString()
            numberType = "VehicleNo"
        } else {
            chassisNumber = binding.etVehicleNumber.text.toString()
            numberType = "ChassisNo"
        }
        binding.flProgressbar.visibility = View.VISIBLE
        disposables.add(
            ApiService.create().kotakCheckIfRecordExists(
                numberType,
                hdregId,
                vehicleNumber,
                binding.etAgentId.text.toString(),
                binding.spinnerReferralCode.selectedItem.toString(),
                binding.etPhoneNumber.text.toString(),
                chassisNumber
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(
                    { response ->
                        binding.flProgressbar.visibility = View.GONE
                        if (response.success.equals("true")) {
                            hdregId = response.data.id.toString()
                            val rpId = response.data.razorpay_payment_id
                            val paymentStatus = response.data.payment_status
                            // Both conditions must hold. For example, a record with a payment ID
                            // but a PENDING status still leads to the payment sheet.
                            if (rpId != null && rpId.isNotEmpty() && paymentStatus != null && paymentStatus == "SUCCESS") {
                                addVehicle()
                            } else {
                                fetchWalletBalance()
                            }
                        } else {
                            // A non-success response stops the chain with the server's message and
                            // leaves hdregId unchanged.
                            Toast.makeText(
                                applicationContext,
                                response.message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    },
                    {
                        Toast.makeText(
                            applicationContext,
                            "Payment gateway failed",
                            Toast.LENGTH_LONG
                        ).show()
                        binding.flProgressbar.visibility = View.GONE
                        it.printStackTrace()
                    }
                )
        )
    }

    /**
     * Also runs after a wallet top-up, so it first dismisses any open payment sheet. With the
     * wallet feature on, the fetched balance is shown and the wallet row made visible. With the
     * feature off, or when the lookup fails, the sheet opens with a zero balance and the wallet
     * row is not made visible. A null preference value opens no sheet at all.
     */
    private fun fetchWalletBalance() {
        dialog.dismiss()
        val showFeature = PreferenceHelper.getBooleanFromPreferences(
            this,
            true,
            PreferenceHelper.FEATURE_WALLET
        )

        showFeature?.let {
            if (showFeature) {
                binding.flProgressbar.visibility = View.VISIBLE
                disposables.add(
                    ApiService.create().fetchWalletBalance(PreferenceHelper.getUserId(this))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).subscribe(
                            { response ->
                                binding.flProgressbar.visibility = View.GONE
                                if (response.success.equals("true")) {
                                    showPaymentOptions(response.data.amount, true)
                                } else {
                                    showPaymentOptions(0.0, false)
                                    Toast.makeText(
                                        applicationContext,
                                        response.message,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            },
                            {
                                showPaymentOptions(0.0, false)
                                Toast.makeText(
                                    applicationContext,
                                    "Unable to fetch wallet balance",
                                    Toast.LENGTH_SHORT
                                ).show()
                                binding.flProgressbar.visibility = View.GONE
                                it.printStackTrace()
                            }
                        )
                )
            } else {
                showPaymentOptions(0.0, false)
            }
        }
    }

    /**
     * Last step of every successful route. It packs the form values, costs and IDs into extras for
     * KotakIssueTagActivity. The commercial spinner position becomes VEHICLETYPE: position 0 gives
     * 2, position 1 gives 1, and anything else gives an empty string. The trimmed vehicle number
     * is sent as both VRN and HDDOCNO.
     */
    private fun addVehicle() {
        val vc = if (binding.spinnerCommercial.selectedItemPosition == 0) {
            "2"
        } else if (binding.spinnerCommercial.selectedItemPosition == 1) {
            "1"
        } else {
            ""
        }
        val intent = Intent(this, KotakIssueTagActivity::class.java)
        intent.putExtra("TYPE", type)
        intent.putExtra("VRN", binding.etVehicleNumber.text.toString().trim())
        intent.putExtra("VEHICLETYPE", vc)
        intent.putExtra("PHONENUMBER", binding.etPhoneNumber.text.toString())
        intent.putExtra("CUSTOMERID", customerId)
        intent.putExtra("HDREGID", hdregId)
        intent.putExtra("HDDOCNO", binding.etVehicleNumber.text.toString().trim())
        intent.putExtra("HDAGENTID", binding.etAgentId.text.toString())
        intent.putExtra("HDREFERRALCODE", binding.spinnerReferralCode.selectedItem.toString())
        intent.putExtra("AGENTID", entityId)
        intent.putExtra("VEHICLECLASS", vehicleClassId)
        intent.putExtra("MINIAMOUNT", binding.etFirstTimeLoad.text.toString())
        intent.putExtra("CARDCOST", binding.etTagCost.text.toString())
        intent.putExtra("DEPOSITAMOUNT", binding.etSecurityDeposit.text.toString())
        // TOTAL is the Double's text; for example, costs of 100, 200 and 150 give 450.0, and a
        // null total gives the text null.
        intent.putExtra("TOTAL", totalCost.toString())
        intent.putExtra("BARCODE", barcode)
        if (orgreqId.isNotEmpty()) {
            intent.putExtra("ORGREQID", orgreqId)
        }
        startActivity(intent)
    }

    /**
     * Creates a Razorpay order for tagPrice against the record ID and opens checkout with the
     * returned order ID. A non-success response only shows its message.
     */
    private fun getRazorPayIdFromServer(hdregId: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        disposables.add(
            ApiService.create().getRazorPayIdFromServer(
                hdregId,
                tagPrice
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(
                    { response ->
                        binding.flProgressbar.visibility = View.GONE
                        if (response.success.equals("true")) {
                            Toast.makeText(
                                applicationContext,
                                response.message,
                                Toast.LENGTH_LONG
                            ).show()
                            startPayment(response.data.razorpay_order_id)
                        } else {
                            Toast.makeText(
                                applicationContext,
                                response.message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    },
                    {
                        Toast.makeText(
                            applicationContext,
                            "Payment gateway failed",
                            Toast.LENGTH_LONG
                        ).show()
                        binding.flProgressbar.visibility = View.GONE
                        it.printStackTrace()
                    }
                )
        )
    }

    /**
     * Builds the checkout options and opens Razorpay checkout. The result comes back to
     * onPaymentSuccess or onPaymentError because this activity implements the result listener. An
     * exception while building or opening is only logged.
     */
    private fun startPayment(razorpayOrderId: String) {
        val activity: Activity = this
        val co = Checkout()

        co.setImage(R.drawable.ic_app_icon)

        try {
            val options = JSONObject()
            options.put("name", "Tollway Connect")
            options.put("order_id", razorpayOrderId)
            options.put("currency", "INR")
            options.put(
                "amount",
                "${tagPrice}00"
            ) //pass amount in currency subunits
            options.put("prefill.email", AppConstants.COMMON_EMAIL_ID)
            options.put("prefill.contact", phoneNumber)
            options.put("description", "Kotak Fastag Activation")

            co.open(activity, options)
        } catch (e: Exception) {
            Log.e("razorpay", "Error in starting Razorpay Checkout", e)
        }
    }

    /**
     * Keeps the payment data so sendPaymentDetailsToServer can read the order ID, payment ID and
     * signature from it.
     */
    override fun onPaymentSuccess(razorpayPaymentId: String?, paymentData: PaymentData) {
        rpPaymentData = paymentData
        sendPaymentDetailsToServer("RAZORPAY")
    }

    /**
     * Reports the failed payment to the server only when the error code is non-zero.
     */
    override fun onPaymentError(error: Int, description: String?, paymentData: PaymentData?) {
        if (error != 0) {
            sendFailedPaymentDetailsToServer()
        }
    }

    /**
     * Records the failed attempt against hdregId with a blank order ID, payment ID and signature,
     * and the total rounded to a whole number (1234.6 is sent as 1235). retry(3) resubscribes up
     * to three times, so the request can be made four times in all. A success response or a final
     * error opens the payment-complete screen with a failure status; a non-success response only
     * hides the progress bar.
     */
    private fun sendFailedPaymentDetailsToServer() {
        binding.flProgressbar.visibility = View.VISIBLE
        disposables.add(
            ApiService.create().sendPaymentDetailsToServer(
                hdregId,
                totalCost?.roundToInt().toString(),
                "",
                "",
                ""
            )
                .retry(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(
                    { response ->
                        binding.flProgressbar.visibility = View.GONE
                        if (response.success.equals("true")) {
                            val intent =
                                Intent(this, FastagPayCompleteActivity::class.java)
                            intent.putExtra("STATUS", "failiure")
                            startActivity(intent)
                        }
                    },
                    {
                        binding.flProgressbar.visibility = View.GONE
                        val intent =
                            Intent(this, FastagPayCompleteActivity::class.java)
                        intent.putExtra("STATUS", "failiure")
                        startActivity(intent)
                    }
                )
        )
    }

    /**
     * Handles only RAZORPAY; any other type does nothing. The server receives the rounded total
     * with Razorpay's order ID, payment ID and signature, and the request is retried like the
     * failure report. A success response continues to addVehicle, and a non-success response opens
     * the failure screen.
     */
    private fun sendPaymentDetailsToServer(paymentType: String) {
        when (paymentType) {
            "RAZORPAY" -> {
                val orderId = rpPaymentData.orderId
                val paymentId = rpPaymentData.paymentId
                val signature = rpPaymentData.signature
                binding.flProgressbar.visibility = View.VISIBLE
                disposables.add(
                    ApiService.create().sendPaymentDetailsToServer(
                        hdregId,
                        totalCost?.roundToInt().toString(),
                        orderId,
                        paymentId,
                        signature
                    )
                        .retry(3)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).subscribe(
                            { response ->
                                binding.flProgressbar.visibility = View.GONE
                                if (response.success.equals("true")) {
                                    addVehicle()
                                } else {
                                    Toast.makeText(applicationContext, response.message, Toast.LENGTH_LONG).show()
                                    val intent =
                                        Intent(this, FastagPayCompleteActivity::class.java)
                                    intent.putExtra("STATUS", "failiure")
                                    startActivity(intent)
                                }
                            },
                            {
                                // Once the retries are used up, an error only shows a message, and
                                // the screen stays open with the payment not recorded.
                                Toast.makeText(
                                    applicationContext,
                                    "Oops! Payment failed",
                                    Toast.LENGTH_LONG
                                ).show()
                                binding.flProgressbar.visibility = View.GONE
                                it.printStackTrace()
                            }
                        )
                )
            }
        }
    }

    /**
     * Looks up the customer by phone number alone, with the other two body fields blank. The first
     * record's CUSTOMERID and HDREGID are kept, and the tag cost is fetched next. An empty list
     * stops the chain with a message. A status other than success ends the chain with no message.
     */
    private fun getCustomerDetails() {
        binding.flProgressbar.visibility = View.VISIBLE
        disposables.add(
            ApiService.createKotakService().kotakGetCustomer(
                KotakGetCustomerBody(
                    binding.etPhoneNumber.text.toString(),
                    "",
                    ""
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(
                    { response ->
                        binding.flProgressbar.visibility = View.GONE

                        if (response.status == "success") {
                            if (response.data.size > 0) {
                                binding.flProgressbar.visibility = View.GONE

                                customerId = response.data[0].CUSTOMERID
                                hdregId = response.data[0].HDREGID
                                fetchKotakTagPrice(vehicleClassId)
                            } else {
                                Toast.makeText(this, "No record found. Please register first.", Toast.LENGTH_LONG).show()
                            }
                        }

                    },
                    {
                        binding.flProgressbar.visibility = View.GONE
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_LONG).show()
                    }
                )
        )
    }

    /**
     * Loads the vehicle classes linked to the selected referral code and rebuilds the class
     * spinner with them.
     */
    private fun getVehicleClasses(referral_code: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        disposables.add(
            ApiService.create().validateReferralCodeAndGetVehicleClass(referral_code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(
                    { response ->
                        binding.flProgressbar.visibility = View.GONE
                        if (response.success.equals("true")) {
                            // Clearing tagPrice makes showPaymentOptions refuse to open until a
                            // class is chosen and its price has been fetched again.
                            tagPrice = ""
                            setupVehicleClassSpinner(response.data.vehicle_classes_linked)
                        } else {
                            // A rejected referral code makes validateFields fail and empties the
                            // class spinner.
                            isAgentValid = false
                            val dataList = arrayListOf<VehicleClassModel>()
                            setupVehicleClassSpinner(dataList)
                        }
                    },
                    {
                        // On a request error the price is cleared and the spinner emptied, but
                        // isAgentValid is left as it was.
                        binding.flProgressbar.visibility = View.GONE
                        tagPrice = ""
                        binding.etPrice.setText("")
                        it.printStackTrace()
                        val dataList = arrayListOf<VehicleClassModel>()
                        setupVehicleClassSpinner(dataList)
                    }
                )
        )
    }

    /**
     * Replaces the class list and the spinner contents. Choosing a class stores its product ID and
     * fetches its price.
     */
    private fun setupVehicleClassSpinner(dataList: List<VehicleClassModel>) {
        classModelList.clear()
        classModelList.addAll(dataList)
        val arrayList = ArrayList<String>()
        for (model in dataList) {
            arrayList.add(model.vc_description)
        }
        val aa = ArrayAdapter(
            this,
            R.layout.spinner_item,
            arrayList
        )
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerVehicleClass.adapter = aa
        binding.spinnerVehicleClass.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // vehicleClassId, taken from idfc_product_id, is what the tag cost request and the
                // issue screen receive; the model's id is used only for the price lookup.
                vehicleClassId = dataList[position].idfc_product_id
                fetchHdTagPrice(dataList[position].id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
    }

    /**
     * Checks the referral code together with the chosen class and, on success, stores
     * hd_fastag_price as tagPrice. That value is the amount used by the payment sheet and every
     * payment route. A rejection clears isAgentValid, and a request error clears tagPrice but
     * leaves the price field as it was.
     */
    private fun fetchHdTagPrice(i: Int) {
        binding.flProgressbar.visibility = View.VISIBLE
        disposables.add(
            ApiService.create().validateReferralCodeAndVehicleClass(
                binding.spinnerReferralCode.selectedItem.toString(),
                i.toString()
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(
                    { response ->
                        binding.flProgressbar.visibility = View.GONE
                        if (response.success.equals("true")) {
                            tagPrice = response.data.hd_fastag_price
                            binding.etPrice.setText(tagPrice)
                        } else {
                            isAgentValid = false
                        }
                    },
                    {
                        tagPrice = ""
                        binding.flProgressbar.visibility = View.GONE
                        AppUtil.hideKeyboardFrom(applicationContext, binding.clParent)
                        Toast.makeText(
                            applicationContext,
                            "Unable to fetch tag price",
                            Toast.LENGTH_LONG
                        ).show()
                        it.printStackTrace()
                    }
                )
        )
    }

    /**
     * Asks for the cost breakdown for the customer, the class product ID and the agent's entity
     * ID, and reads only the first entry of the response.
     */
    private fun fetchKotakTagPrice(vehicleid: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        disposables.add(
            ApiService.createKotakService().kotakTagCost(
                KotakTagCostBody(
                    customerId,
                    vehicleid,
                    entityId
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(
                    { response ->
                        binding.flProgressbar.visibility = View.GONE

                        val cost = response.data[0]
                        if (cost.RESPONSECODE == "00") {
                            binding.etTagCost.setText(cost.CARDCOST)
                            binding.etFirstTimeLoad.setText(cost.FIRSTTIMELOAD)
                            binding.etSecurityDeposit.setText(cost.SECURITYDEPOSIT)
                            totalCost = (
                                    cost.CARDCOST.toDouble()
                                            + cost.FIRSTTIMELOAD.toDouble()
                                            + cost.SECURITYDEPOSIT.toDouble()
                                    )
                            // Only the VRN type goes through vehicle validation before the record
                            // check; every other type goes straight to the record check.
                            if (type == "VRN") {
                                validateVehicleNumber()
                            } else {
                                checkIfRecordExists()
                            }
                        } else {
                            binding.etTagCost.setText("0")
                            binding.etFirstTimeLoad.setText("0")
                            binding.etSecurityDeposit.setText("0")
                            totalCost = null
                            Toast.makeText(
                                this,
                                cost.STATUS,
                                Toast.LENGTH_LONG
                            ).show()
                        }

                    },
                    {
                        binding.etTagCost.setText("0")
                        binding.etFirstTimeLoad.setText("0")
                        binding.etSecurityDeposit.setText("0")
                        totalCost = null
                        binding.flProgressbar.visibility = View.GONE
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_LONG).show()
                    }
                )
        )
    }

    /**
     * Opens the payment bottom sheet. tagPrice must parse as an Int, or the method returns with a
     * message. Each payment option is hidden when its feature flag is false and stays visible when
     * the flag is null. Cashfree checkout and UPI share one flag.
     */
    private fun showPaymentOptions(walletBalance: Double, isWalletLive: Boolean) {
        if (tagPrice.toIntOrNull() == null) {
            Toast.makeText(applicationContext, "Unable to fetch tag price", Toast.LENGTH_LONG).show()
            return
        }
        val view = layoutInflater.inflate(R.layout.bottomsheet_payment, null)
        AppUtil.hideKeyboardFrom(this, binding.clParent)
        //Here we are checking if feature is active or not
        val showFeature = PreferenceHelper.getBooleanFromPreferences(
            this,
            true,
            PreferenceHelper.FEATURE_CASHFREE
        )
        showFeature?.let {
            if (!showFeature) {
                view.findViewById<LinearLayout>(R.id.ivCashfree).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.ivUpi).visibility = View.GONE
            }
        }
        val showRazorpay = PreferenceHelper.getBooleanFromPreferences(
            this,
            true,
            PreferenceHelper.FEATURE_RAZORPAY
        )
        showRazorpay?.let {
            if (!showRazorpay) {
                view.findViewById<LinearLayout>(R.id.ivRazorpay).visibility = View.GONE
            }
        }

        view.findViewById<TextView>(R.id.tv_close).setOnClickListener {
            dialog.dismiss()
        }
        if (isWalletLive)
            view.findViewById<LinearLayout>(R.id.llWallet).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tv_amount).text = "Rs. $tagPrice"
        view.findViewById<TextView>(R.id.tvWalletBalance).text = "Balance: Rs. $walletBalance"
        // Comparing the price with the balance picks the wallet action. For a price of 500 and a
        // balance of 320.0, the button becomes Load Wallet and asks for 180.0. A balance of 500.0
        // or more offers a direct wallet payment of 500.
        if (tagPrice.toInt() > walletBalance) {
            view.findViewById<TextView>(R.id.tvWalletBalance)
                .setTextColor(ContextCompat.getColor(this, R.color.red))
            view.findViewById<Button>(R.id.btnAdd).text = "Load Wallet"
            view.findViewById<Button>(R.id.btnAdd).setOnClickListener {
                dialog.dismiss()
                val intent = Intent(this, WalletActivity::class.java)
                intent.putExtra("FLOWTYPE", WalletActivity.WalletFlowType.LOADWALLET)
                intent.putExtra("AMOUNT", (tagPrice.toInt() - walletBalance))
                // The top-up result goes to loadWalletResultLauncher, which fetches the balance
                // again and reopens this sheet.
                loadWalletResultLauncher.launch(intent)
            }
        } else {
            view.findViewById<Button>(R.id.btnAdd).text = "Pay Rs.  $tagPrice"
            view.findViewById<TextView>(R.id.tvWalletBalance)
                .setTextColor(ContextCompat.getColor(this, R.color.green))
            view.findViewById<Button>(R.id.btnAdd).setOnClickListener {
                dialog.dismiss()
                val intent = Intent(this, WalletActivity::class.java)
                intent.putExtra("FLOWTYPE", WalletActivity.WalletFlowType.ACTIVATION)
                intent.putExtra("RECORDID", hdregId)
                intent.putExtra("AMOUNT", tagPrice.toInt())
                // The debit result goes to activationResultLauncher, which calls addVehicle when
                // the debit succeeded.
                activationResultLauncher.launch(intent)
            }
        }
        view.findViewById<TextView>(R.id.tv_close).setOnClickListener { dialog.dismiss() }
        // Razorpay and both Cashfree options create their orders from hdregId and tagPrice. Their
        // outcomes return through this activity's payment callbacks.
        view.findViewById<LinearLayout>(R.id.ivRazorpay).setOnClickListener {
            getRazorPayIdFromServer(hdregId)
        }
        view.findViewById<LinearLayout>(R.id.ivCashfree).setOnClickListener {
            getCashfreeIdFromServer("CHECKOUT")
        }
        view.findViewById<LinearLayout>(R.id.ivUpi).setOnClickListener {
            getCashfreeIdFromServer("UPI")
        }
        // The same dialog instance is used on every call, so setContentView replaces the view of
        // the previous sheet.
        dialog.setCancelable(true)
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * Creates a Cashfree order for tagPrice against the record ID and keeps the returned order ID
     * and session ID in fields before starting the chosen checkout.
     */
    private fun getCashfreeIdFromServer(paymentType: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        disposables.add(
            ApiService.create().cfRechargeCreateOrderV5(
                hdregId,
                tagPrice,
                "FastagActivation",
                binding.etPhoneNumber.text.toString(),
                "accounts@payments.example",
                PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_USER_ID, "")!!,
                "Android"
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(
                    { response ->
                        binding.flProgressbar.visibility = View.GONE
                        if (response.success.equals("true")) {
                            cashfreeOrderId = response.data.order_id
                            cashfreeSessionId = response.data.payment_session_id
                            // "CHECKOUT" opens drop checkout with the server's order_id. Any other
                            // type opens UPI intent checkout, using the stored order_id and
                            // session id.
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
                            Toast.makeText(
                                applicationContext,
                                response.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    {
                        Toast.makeText(
                            applicationContext,
                            "Unable to generate cashfree token",
                            Toast.LENGTH_SHORT
                        ).show()
                        binding.flProgressbar.visibility = View.GONE
                        it.printStackTrace()
                    }
                )
        )
    }

    /**
     * Starts a UPI intent payment in the production environment, using the stored
     * cashfreeSessionId and cashfreeOrderId and a theme with black text on a white background. The
     * outcome arrives through onPaymentVerify or onPaymentFailure.
     */
    @Throws(com.cashfree.pg.core.api.exception.CFException::class)
    fun doDropCheckoutPayment() {
        try {
            val cfSession = CFSession.CFSessionBuilder()
                .setEnvironment(CFSession.Environment.PRODUCTION)
                .setPaymentSessionID(cashfreeSessionId)
                .setOrderId(cashfreeOrderId)
                .build()

            val cfTheme = CFIntentTheme.CFIntentThemeBuilder()
                .setPrimaryTextColor("#000000")
                .setBackgroundColor("#ffffff")
                .build()

            val upiIntentCheckout = CFUPIIntentCheckout.CFUPIIntentBuilder()
                .build()

            val cfUPIIntentPayment = CFUPIIntentCheckoutPayment.CFUPIIntentPaymentBuilder()
                .setSession(cfSession)
                .setCfUPIIntentCheckout(upiIntentCheckout)
                .setCfIntentTheme(cfTheme)
                .build()

            CFPaymentGatewayService.getInstance().doPayment(this, cfUPIIntentPayment)
        } catch (e: CFException) {
            e.printStackTrace()
        }
    }

    /**
     * Starts Cashfree's drop checkout in the production environment with the given session ID and
     * order ID; the result comes back through the same callbacks as the UPI route.
     */
    private fun startCashfreePayment(cftoken: String, cfOrderId: String) {
        val cfSession = CFSession.CFSessionBuilder()
            .setEnvironment(CFSession.Environment.PRODUCTION)
            .setPaymentSessionID(cftoken)
            .setOrderId(cfOrderId)
            .build()
        val cfDropCheckoutPayment = CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
            .setSession(cfSession)
            .build()
        CFPaymentGatewayService.getInstance().doPayment(this, cfDropCheckoutPayment)
    }

    /**
     * Cashfree reports an order to verify, and checkForCfRechargeStatus then asks the server for
     * the payment status of hdregId.
     */
    override fun onPaymentVerify(orderId: String?) {
        checkForCfRechargeStatus()
    }

    /**
     * Shows Cashfree's error message, if there is one, and opens the failure screen.
     */
    override fun onPaymentFailure(errorResponse: CFErrorResponse?, orderId: String?) {
        Toast.makeText(this, errorResponse?.message, Toast.LENGTH_SHORT).show()
        startActivity(Intent(this, OrderFailedActivity::class.java))
    }

    /**
     * Asks the server for the activation payment status of hdregId. The first call of a wait arms
     * the timeout; later calls in the same wait skip it because isAutoCloseSet is true. SUCCESS
     * cancels both handlers and continues to addVehicle. FAILED, a non-success response or a
     * request error ends the wait. Any other status posts another check unless one is already
     * recorded as posted.
     */
    fun checkForCfRechargeStatus() {
        binding.flProgressbar.visibility = View.VISIBLE
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (!isAutoCloseSet) {
            // Give up waiting for the payment status after five minutes
            autoCloseHandler.postDelayed({
                // Both handlers are cleared first so that no pending re-check can run after the
                // failure screen opens.
                webpayListenHandler.removeCallbacksAndMessages(null)
                autoCloseHandler.removeCallbacksAndMessages(null)
                binding.flProgressbar.visibility = View.GONE
                // Clearing the composite cancels any request still in flight before the failure
                // screen opens.
                disposables.clear()
                isWebpayHandlerRunning = false
                // Resetting the flags lets a later payment attempt arm a new timeout and post new
                // re-checks.
                isAutoCloseSet = false
                startActivity(Intent(this, OrderFailedActivity::class.java))
            }, 60000L * 5)
            isAutoCloseSet = true
        }
        disposables.add(
            ApiService.create().cfRechargeCheckStatus(
                hdregId,
                "FastagActivation"
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(
                    { response ->
                        if (response.success.equals("true")) {
                            val paymentStatus = response.data.payment_status
                            if (paymentStatus != null && paymentStatus == "SUCCESS") {
                                webpayListenHandler.removeCallbacksAndMessages(null)
                                // Removing the timeout before addVehicle keeps it from opening the
                                // failure screen after the issue screen has started.
                                autoCloseHandler.removeCallbacksAndMessages(null)
                                binding.flProgressbar.visibility = View.GONE
                                addVehicle()
                            } else if (paymentStatus == "FAILED") {
                                // A final failure ends the wait as the timeout would.
                                webpayListenHandler.removeCallbacksAndMessages(null)
                                autoCloseHandler.removeCallbacksAndMessages(null)
                                isWebpayHandlerRunning = false
                                isAutoCloseSet = false
                                binding.flProgressbar.visibility = View.GONE
                                startActivity(Intent(this, OrderFailedActivity::class.java))
                            } else {
                                // The re-check is posted with no delay, and the flag stays true
                                // afterwards, so a later pending result does not post another.
                                if (!isWebpayHandlerRunning) {
                                    webpayListenHandler.post(object : Runnable {
                                        override fun run() {
                                            checkForCfRechargeStatus()
                                        }
                                    })
                                    isWebpayHandlerRunning = true
                                }
                            }
                        } else {
                            // A non-success response ends the wait the same way as FAILED, but the
                            // screen stays open and shows the server's message.
                            webpayListenHandler.removeCallbacksAndMessages(null)
                            autoCloseHandler.removeCallbacksAndMessages(null)
                            isWebpayHandlerRunning = false
                            isAutoCloseSet = false
                            binding.flProgressbar.visibility = View.GONE
                            Toast.makeText(
                                applicationContext,
                                response.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    {
                        // A request error also ends the wait and clears both flags, and the screen
                        // stays open with an error message.
                        webpayListenHandler.removeCallbacksAndMessages(null)
                        autoCloseHandler.removeCallbacksAndMessages(null)
                        isWebpayHandlerRunning = false
                        isAutoCloseSet = false
                        binding.flProgressbar.visibility = View.GONE
                        it.printStackTrace()
                        Toast.makeText(
                            this,
                            "Error recharging",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                )
        )
    }
}
