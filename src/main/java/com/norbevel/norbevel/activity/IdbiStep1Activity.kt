/*
 * Walks an agent through the first step of an IDBI tag activation and then passes every collected
 * value to IdbiStep2Activity as intent extras. Only onCreate calls validateAgentId, which checks
 * the agent from the intent. Its success fills the referral and registration-type spinners.
 * Picking a referral code loads vehicle classes, and picking a class fetches the tag price that
 * unlocks submission. Submit runs a strict chain: IDBI number check, VehicleValidation, the
 * referral activation check, OTP request, OTP popup and OTP verification. Each link starts the
 * next from its success callback. All network calls share one CompositeDisposable, which is
 * cleared when the activity is destroyed.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityIdbiStep1Binding
import com.norbevel.norbevel.model.AgentRefCode
import com.norbevel.norbevel.model.IdbiRequestOtpBody
import com.norbevel.norbevel.model.IdbiVerifyOtpBody
import com.norbevel.norbevel.model.IdbiVrnBody
import com.norbevel.norbevel.model.VehicleClassModel
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.FastagUtils
import com.norbevel.norbevel.util.PreferenceHelper
import com.norbevel.norbevel.util.VehicleValidation

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Implements both listener interfaces so VehicleValidation and FastagUtils can report back here;
 * their callbacks are the middle links of the submit chain.
 */
class IdbiStep1Activity : AppCompatActivity(), VehicleValidation.VehicleValidationListener,
    FastagUtils.ReferralValidatorListener {

    /**
     * Holds every Rx subscription made here. It must be created in onCreate before validateAgentId
     * adds to it, and onDestroy clears it.
     */
    lateinit var disposable: CompositeDisposable
    private lateinit var binding: ActivityIdbiStep1Binding
    /**
     * True only after fetchTagPrice gets a successful, non-"0" price. Editing the agent id,
     * loading a new class list or a zero price resets it, and validateInput refuses to proceed
     * while it is false.
     */
    private var isAgentValid = false
    /**
     * Added to the fetched price: with a class extra_bal_amount of "100" and a server price of
     * "400", tagPrice becomes "500".
     */
    private var extraBalance = 0
    /**
     * Assigned only by the registration-type spinner listener, with "VehicleNo" or "ChassisNo";
     * validateInput checks isInitialized before reading it.
     */
    lateinit var regType: String
    private var mapperVehicleClass: String = ""
    /**
     * Empty until fetchTagPrice succeeds; error paths and a new referral code reset it to "".
     * validateInput requires it non-empty.
     */
    private var tagPrice: String = ""
    var flow = ""
    val referralCodeList: ArrayList<AgentRefCode> = ArrayList()
    val classModelList: ArrayList<VehicleClassModel> = ArrayList()
    /**
     * cch and tvc are filled in fetchTagPrice from the classModelList entry whose description
     * matches the selected vehicle class.
     */
    var cch = ""
    var tvc = ""
    var initialAmount = ""
    var productId = ""
    /**
     * Taken from the agent details returned by validateAgentId and forwarded as BRANCHID.
     */
    var branchId = ""

    /**
     * Holds the selected class's idfc_product_id and is sent as VEHICLECLASSID.
     */
    var vehicleClass = ""
    var securityDeposit = ""
    var cardCost = ""

    lateinit var customerListPopup: PopupWindow

    var barcode = ""
    var agentId = ""

    var firstName = ""
    var lastName = ""

    var title = ""


    /**
     * Wraps the base context with ViewPump so views inflated by this activity pass through its
     * interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIdbiStep1Binding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        disposable = CompositeDisposable()

        // Both extras are required: the !! throws if the caller omitted BARCODE or AGENTID.
        this.barcode = intent.getStringExtra("BARCODE")!!
        this.agentId = intent.getStringExtra("AGENTID")!!
        // The text is set before the TextWatcher below is attached, so this prefill does not
        // disable the form or clear isAgentValid.
        binding.etAgentId.setText(agentId)

        binding.ivBack.setOnClickListener { onBackPressed() }

        binding.etAgentId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Any edit to the agent id disables every child of llContainer and clears
            // isAgentValid. Submission then fails validation, because only onCreate calls
            // validateAgentId.
            override fun afterTextChanged(s: Editable?) {
                for (i in 0 until binding.llContainer.childCount) {
                    binding.llContainer.getChildAt(i).isEnabled = false
                }
                isAgentValid = false
            }
        })

        binding.btnSubmit.setOnClickListener {
            if (validateInput()) {
                // The flag comes from the stored regType label: "VehicleNo" sends "V", anything
                // else sends "C".
                validateVehicleByIdbi(if (regType == "VehicleNo") "V" else "C")
            }
        }
        // Checks the agent id from the intent once; the form stays disabled until this call
        // succeeds.
        validateAgentId(binding.etAgentId)
    }

    fun getVrn(): String {
        // Strips all spaces, so "MH 12 AB 1234" is sent as "MH12AB1234".
        return binding.etVrn.text.toString().replace(" ", "").trim()
    }


    /**
     * Last callback before the OTP step; only an allowed result requests an OTP, otherwise the
     * server message is shown.
     */
    override fun onReferralValidated(isAllowed: Boolean, message: String) {
        if (isAllowed)
            requestOtp()
        else
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()

    }

    private fun checkActivationForReferral() {
        FastagUtils(this).checkIfActivationBlockedForReferralCode(agentId, binding.spinnerReferralCode.selectedItem.toString(), binding.spinnerRegType.selectedItem.toString(), binding.flProgressbar)
    }

    /**
     * Starts with both registration types and drops each one unless its stored feature flag
     * (default true) and the agent's server flag are both true. If both are dropped, the spinner
     * is empty, regType is never assigned and validateInput always fails.
     */
    private fun setupVehicleTypeSpinner(isVehicleActEnabled: Boolean, isChassisActEnabled: Boolean) {
        val vehicleTypes: ArrayList<String> = ArrayList()
        vehicleTypes.add("VehicleNo")
        vehicleTypes.add("ChassisNo")
        val vehicleNo = PreferenceHelper.getBooleanFromPreferences(this, true, PreferenceHelper.FEATURE_ACTIVATION_VEHICLE_IDBI)
        // A null preference result skips the check and keeps the option.
        vehicleNo?.let {
            if (!it || !isVehicleActEnabled)
                vehicleTypes.remove("VehicleNo")
        }
        val chassisNo = PreferenceHelper.getBooleanFromPreferences(this, true, PreferenceHelper.FEATURE_ACTIVATION_CHASSIS_IDBI)
        chassisNo?.let {
            if (!it || !isChassisActEnabled)
                vehicleTypes.remove("ChassisNo")
        }
        val vehicleTypesAdapter: ArrayAdapter<String> = ArrayAdapter(this, R.layout.spinner_item, vehicleTypes)
        vehicleTypesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerRegType.adapter = vehicleTypesAdapter
        binding.spinnerRegType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Indexes the filtered list, so regType always matches the label the user sees.
                this@IdbiStep1Activity.regType = vehicleTypes[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    private fun validateVehicleNumber() {
        // Passes the raw field text, spaces included, and reports through onVehicleVerified.
        VehicleValidation(binding.etVrn.text.toString(), AppConstants.IDBI_BANK_ID, this, binding.flProgressbar,binding.clContainer).validate()
    }


    /**
     * A passed vehicle check moves on to the referral activation check; a failure shows the
     * message in a dialog and stops the chain.
     */
    override fun onVehicleVerified(isVehicleAllowed: Boolean, message: String) {
        if (isVehicleAllowed)
            checkActivationForReferral()
        else {
            AppUtil.showAlertDialog(this, message, "Vehicle Validation")
        }
    }

    /**
     * vrnFlag is "V" or "C". The response body is not inspected: any successful call continues to
     * validateVehicleNumber, and any error shows "Vehicle already registered".
     */
    private fun validateVehicleByIdbi(vrnFlag:String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val service = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(
            service.idbiVrnVerify(IdbiVrnBody(vrnFlag,getVrn()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                binding.flProgressbar.visibility = View.GONE
                validateVehicleNumber()
            }, { error ->
                Toast.makeText(this, "Vehicle already registered", Toast.LENGTH_SHORT).show()
                binding.flProgressbar.visibility = View.GONE
                error.printStackTrace()
            })
        )
    }

    /**
     * Sends only the phone number. Success opens the OTP popup, and the popup's resend button
     * calls this again.
     */
    private fun requestOtp() {
        binding.flProgressbar.visibility = View.VISIBLE
        val service = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(
            service.idbiRequestOtp(IdbiRequestOtpBody(binding.etPhoneNumber.text.toString()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                binding.flProgressbar.visibility = View.GONE
                showOtpPopup()
            }, { error ->
                binding.flProgressbar.visibility = View.GONE
                AppUtil.errorParser(error, this)
            })
        )
    }

    /**
     * Shows a full-screen, focusable popup for entering the OTP.
     */
    private fun showOtpPopup() {
        val inflater : LayoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popUpView: View = inflater.inflate(R.layout.pop_otp, null)
        val popupWindow = PopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        popUpView.findViewById<Button>(R.id.popOtpBtnResend).setOnClickListener { requestOtp() }
        // Caps the OTP field at 4 characters, matching the exact-length check on verify.
        popUpView.findViewById<EditText>(R.id.popOtpEtOtp).setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(4)))
        popUpView.findViewById<Button>(R.id.popOtpBtnVerify).setOnClickListener {
            // Only a 4-character OTP is accepted; the popup is dismissed before verifyOtp, so a
            // rejected code needs a new OTP request to get the popup back.
            if (popUpView.findViewById<EditText>(R.id.popOtpEtOtp).text.length ==4) {
                popupWindow.dismiss()
                verifyOtp(popUpView.findViewById<EditText>(R.id.popOtpEtOtp).text.toString())
            }
            else
                Toast.makeText(this, "Enter Valid OTP", Toast.LENGTH_SHORT).show()
        }
        popupWindow.animationStyle = R.style.popup_window_animation
        // Posted to clContainer so showAtLocation runs after the anchor view is attached and has a
        // window token.
        binding.clContainer.post { popupWindow.showAtLocation(binding.clContainer, Gravity.CENTER, 10, 10) }


    }

    /**
     * Verifies the phone number and OTP pair; success is the only path to
     * proceedToCustomerOnboard.
     */
    private fun verifyOtp(otp: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val service = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(
            service.idbiVerifyOtp(IdbiVerifyOtpBody(binding.etPhoneNumber.text.toString(),otp))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    proceedToCustomerOnboard()
                }, { error ->
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(error, this)
                })
        )
    }

    private fun proceedToCustomerOnboard() {
        // Maps the spinner label to the single-letter flag used by validateVehicleByIdbi:
        // "VehicleNo" gives "V", anything else "C".
        val regType = if (this.regType == "VehicleNo") "V" else "C"

        val intent = Intent(this, IdbiStep2Activity::class.java)
        intent.putExtra("BARCODE", barcode)
        intent.putExtra("REFERRAL_CODE", binding.spinnerReferralCode.selectedItem.toString())
        // HDAMOUNT is the displayed price, which already includes extraBalance.
        intent.putExtra("HDAMOUNT", tagPrice)
        intent.putExtra("AGENT_ID", binding.etAgentId.text.toString())
        intent.putExtra("PHONE_NUMBER", binding.etPhoneNumber.text.toString())
        intent.putExtra("REGTYPE", regType)
        intent.putExtra("VRN", getVrn())
        intent.putExtra("BARCODE", barcode)
        intent.putExtra("PHONE",binding.etPhoneNumber.text.toString())
        intent.putExtra("VEHICLECLASSID",vehicleClass)
        intent.putExtra("MAPPERVEHICLECLASS", mapperVehicleClass)
        intent.putExtra("CCH",cch)
        intent.putExtra("TVC",tvc)
        intent.putExtra("INITIALAMOUNT", initialAmount)
        intent.putExtra("CARDCOST", cardCost)
        intent.putExtra("SECURITYDEPOSIT", securityDeposit)
        intent.putExtra("BRANCHID",branchId)
        intent.putExtra("FLOWTYPE", flow)
        intent.putExtra("FIRSTNAME", firstName)
        intent.putExtra("LASTNAME", lastName)
        intent.putExtra("TITLE", title)
        startActivity(intent)
    }


    private fun showAlert() {
        AlertDialog.Builder(this)
            .setTitle("Warning")
            .setMessage("Please recheck the vehicle number as per the RC of the vehicle")
            .setPositiveButton("PROCEED") { dialog, which ->
            }
            .setNegativeButton("CLOSE") { dialog, which ->
                dialog.dismiss()
            }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }

    /**
     * Runs every check without returning early, so all field errors show at once.
     */
    private fun validateInput(): Boolean {
        var isValid = true
        // Requires a successful price fetch; the toast covers both an unverified agent and a
        // missing price.
        if (isAgentValid && tagPrice != "") {
        } else {
            isValid = false
            Toast.makeText(applicationContext, "Validation process failed", Toast.LENGTH_SHORT).show()
        }
        // The phone must be exactly 10 characters; the content itself is not checked here.
        if (binding.etPhoneNumber.text.length != 10) {
            isValid = false
            binding.etPhoneNumber.error = "Invalid phone number"
        }
        // regType is assigned only by the registration-type spinner listener; without a selection
        // the input is rejected.
        if (!::regType.isInitialized) {
            isValid = false
        } else if (regType == "ChassisNo") {
            // Inclusive range: 16 characters fails and 21 passes. The length comes from the raw
            // text, spaces included.
            if (!(binding.etVrn.text.length in 17..21)) {
                isValid = false
                binding.etVrn.error = "Chassis number can be between 17 to 21 characters"
            }
        } else if (regType == "VehicleNo") {
            // Only emptiness is checked here; the format is left to the server call and
            // VehicleValidation.
            if (binding.etVrn.text.length == 0) {
                isValid = false
                binding.etVrn.error = "Invalid vehicle number"
            }
        }
        return isValid

    }

    /**
     * v is used only to hide the keyboard. On success the agent's branch is stored, referral codes
     * are loaded, the form is enabled and the registration-type spinner is built. On failure
     * tagPrice is cleared and the form stays disabled.
     */
    private fun validateAgentId(v: View) {
        binding.flProgressbar.visibility = View.VISIBLE
        val service = ApiService.Factory.create()
        disposable.add(
            service.validateAgentId(binding.etAgentId.text.toString(), "19")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.hideKeyboardFrom(applicationContext, v)
                    branchId = response.data.agent_details.idbi_branch_id
                    // Once laid out with a non-empty list, the referral spinner fires its listener
                    // for the first code, which starts fetchVehicleClasses.
                    setUpSpinner(response.data.agent_ref_codes)
                    for (i in 0 until binding.llContainer.childCount) {
                        binding.llContainer.getChildAt(i).isEnabled = true
                    }
                    setupVehicleTypeSpinner(response.data.agent_details.is_vehicle_act_enabled, response.data.agent_details.is_chassis_act_enabled)
                }, { error ->
                    binding.flProgressbar.visibility = View.GONE
                    tagPrice = ""
                    AppUtil.hideKeyboardFrom(applicationContext, v)
                    for (i in 0 until binding.llContainer.childCount) {
                        binding.llContainer.getChildAt(i).isEnabled = false
                    }
                    error.printStackTrace()
                })
        )

    }
    /**
     * Copies the codes into referralCodeList so the selection listener can look them up by
     * position.
     */
    private fun setUpSpinner(list: List<AgentRefCode>) {
        referralCodeList.clear()
        referralCodeList.addAll(list)
        val refCodeList = mutableListOf<String>()
        for (item: AgentRefCode in referralCodeList) {
            refCodeList.add(item.referral_code)
        }
        val adapter =
            ArrayAdapter(this, R.layout.spinner_item, refCodeList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerReferralCode.adapter = adapter
        binding.spinnerReferralCode.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>?,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
                ) {
                    fetchVehicleClasses(referralCodeList[position].referral_code)
                }

                override fun onNothingSelected(parentView: AdapterView<*>?) {}
            }
    }


    /**
     * Clears isAgentValid and tagPrice before showing the new classes, so a price from a previous
     * referral code is never reused. An unsuccessful response or an error leaves the class spinner
     * empty.
     */
    private fun fetchVehicleClasses(refCode: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val service = ApiService.Factory.create()
        disposable.add(
            service.validateReferralCodeAndGetVehicleClass(refCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    if (response.success == "true") {
                        isAgentValid = false
                        tagPrice = ""
                        setUpVehicleClassSpinner(response.data.vehicle_classes_linked)
                    } else {
                        isAgentValid = false
                        setUpVehicleClassSpinner(ArrayList())
                    }

                }, { error ->
                    binding.flProgressbar.visibility = View.GONE
                    tagPrice = ""
                    // Only the error path also clears the displayed price.
                    binding.etPrice.setText("")
                    error.printStackTrace()
                    setUpVehicleClassSpinner(ArrayList())
                })
        )
    }

    /**
     * Keeps the full class models in classModelList, shows only their descriptions and selects the
     * first class.
     */
    private fun setUpVehicleClassSpinner(vehicleClassesLinked: List<VehicleClassModel>) {
        classModelList.clear()
        classModelList.addAll(vehicleClassesLinked)

        val vehicleClassList: MutableList<String> = java.util.ArrayList()
        for (item: VehicleClassModel in vehicleClassesLinked) {
            vehicleClassList.add(item.vc_description)
        }
        val adapter =
            ArrayAdapter(this, R.layout.spinner_item, vehicleClassList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerVehicleClass.adapter = adapter
        binding.spinnerVehicleClass.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>?,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
                ) {
                    // Copies the selected class's product id, cch, deposit, issuance fee and
                    // initial amount into the fields that proceedToCustomerOnboard forwards.
                    vehicleClass = vehicleClassesLinked[position].idfc_product_id
                    mapperVehicleClass = vehicleClassesLinked[position].cch
                    securityDeposit= vehicleClassesLinked[position].security_deposit
                    cardCost= vehicleClassesLinked[position].tag_issuance_fee
                    initialAmount = vehicleClassesLinked[position].idfc_initial_amount
                    // extraBalance is reset first, so a class whose extra_bal_amount is null or
                    // empty adds nothing.
                    extraBalance = 0
                    // A non-empty value such as "50" sets extraBalance to 50.
                    vehicleClassesLinked[position].extra_bal_amount?.apply {
                        extraBalance = if (isNotEmpty())
                            Integer.parseInt(vehicleClassesLinked[position].extra_bal_amount)
                        else
                            0
                    }
                    // The price lookup uses the class's numeric id together with the currently
                    // selected referral code.
                    fetchTagPrice(vehicleClassesLinked[position].id)
                }

                override fun onNothingSelected(parentView: AdapterView<*>?) {}
            }
        binding.spinnerVehicleClass.setSelection(0)
    }

    /**
     * A successful response with a price other than "0" marks the agent valid. It then refreshes
     * cch, tvc and initialAmount, adds extraBalance and displays the total. A "0" price or an
     * unsuccessful response leaves isAgentValid false.
     */
    private fun fetchTagPrice(id: Int) {
        binding.flProgressbar.visibility = View.VISIBLE
        val service = ApiService.Factory.create()
        disposable.add(
            service.validateReferralCodeAndVehicleClass(
                binding.spinnerReferralCode.selectedItem.toString(), id.toString()
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    if (response.success == "true") {

                        tagPrice = response.data.hd_fastag_price
                        if (tagPrice != "0") {
                            isAgentValid = true
                            for (data in classModelList){
                                // Matches by description text, so if several classes share one
                                // description, the last match wins.
                                if (data.vc_description == binding.spinnerVehicleClass.selectedItem.toString()){
                                    cch = data.cch
                                    tvc = data.tvc
                                    initialAmount = data.idfc_initial_amount
                                }
                            }
                            // For example, "400" from the server with an extraBalance of 100 gives
                            // "500", which is shown in etPrice and later sent as HDAMOUNT.
                            tagPrice = (Integer.parseInt(tagPrice) + extraBalance).toString()
                            binding.etPrice.setText(tagPrice)
                        } else {
                            Toast.makeText(this, "Tag price cannot be Rs.0", Toast.LENGTH_SHORT).show()
                            isAgentValid = false
                        }

                    } else
                        isAgentValid = false

                }, { error ->
                    tagPrice = ""
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.hideKeyboardFrom(applicationContext, binding.clContainer)
                    Toast.makeText(applicationContext, "Unable to fetch tag price", Toast.LENGTH_SHORT).show()
                    error.printStackTrace()
                })
        )
    }

    /**
     * Clearing the disposable drops pending calls, so their callbacks do not touch views after the
     * activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }



}
