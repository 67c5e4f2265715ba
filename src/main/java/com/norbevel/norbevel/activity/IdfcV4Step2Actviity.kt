/*
 * Runs a staged activation screen in which each network result unlocks the next step. On creation
 * it validates the agent id passed in the intent, which fills the referral code and registration
 * type spinners. Picking a referral code loads its vehicle classes, and picking a class fetches
 * the tag price. Submit runs local checks and then a referral activation check, and its callback
 * starts customer initiation, optional existing-customer selection, an OTP request and OTP
 * verification. Each call stores state such as entityId, tagPrice, journeyId and otpId that later
 * calls or IdfcV4Step3Activity need, so the calls must run in this order. All subscriptions share
 * one CompositeDisposable that onDestroy clears.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norbevel.norbevel.R
import com.norbevel.norbevel.adapter.ExistingCustomersAdapter
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityIdfcV4Step2Binding
import com.norbevel.norbevel.model.AgentRefCode
import com.norbevel.norbevel.model.ExistingCustomer
import com.norbevel.norbevel.model.IdfcV4RequestOtpBody
import com.norbevel.norbevel.model.IdfcV4VerifyOtpBody
import com.norbevel.norbevel.model.IdfcinitiateCustomerBody
import com.norbevel.norbevel.model.ValidateAgentResponse
import com.norbevel.norbevel.model.VehicleClassModel
import com.norbevel.norbevel.model.VehicleX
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
 * Implements both listener interfaces so FastagUtils and VehicleValidation can report results back
 * to this screen, which receives them on onReferralValidated and onVehicleVerified.
 */
class IdfcV4Step2Actviity : AppCompatActivity(), VehicleValidation.VehicleValidationListener,
    FastagUtils.ReferralValidatorListener {

    /**
     * Receives the outcome of the check started in checkActivationForReferral, which hands this
     * activity to FastagUtils. This is the only caller of initiateCustomer; a refusal shows the
     * supplied message and the flow stops there.
     */
    override fun onReferralValidated(isAllowed: Boolean, message: String) {
        if (isAllowed) {
            initiateCustomer()
        } else {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
    }

    private lateinit var binding: ActivityIdfcV4Step2Binding
    lateinit var disposable: CompositeDisposable
    lateinit var customerListPopup: PopupWindow
    /**
     * Becomes true only when fetchTagPrice gets a price other than "0". It is cleared by any edit
     * to the agent id, by every vehicle-class load, and by a failed or zero price lookup.
     * validateInput requires it together with a non-empty tagPrice.
     */
    private var isAgentValid = false
    /**
     * Set by initiateCustomer from whether the server returned existing customers. verifyOtp reads
     * it to choose between opening step 3 directly and showing the KYC popup.
     */
    var isExistingCustomer = false
    /**
     * Assigned only by the registration type spinner listener. validateInput checks isInitialized
     * before reading it, because submit can be pressed before that spinner has reported a
     * selection.
     */
    lateinit var regType: String
    /**
     * An empty string means no usable price. It is reset whenever the referral code, the agent or
     * the price lookup changes or fails.
     */
    private var tagPrice = ""
    var flow = ""

    /**
     * Kept in the same order as the referral spinner, so a spinner position indexes straight into
     * this list.
     */
    val referralCodeList = ArrayList<AgentRefCode>()
    /**
     * Holds the classes for the current referral code. fetchTagPrice matches the selected
     * description against this list to copy the per-class values below.
     */
    val classModelList = ArrayList<VehicleClassModel>()
    /**
     * cch, tvc, initialAmount and productId are copied from the matched class model in
     * fetchTagPrice and only forwarded to step 3. If no model matches, they keep their previous
     * values.
     */
    var cch = ""
    var tvc = ""
    var initialAmount = ""
    var productId = ""
    /**
     * Taken from agent validation, and sent with verifyOtp and forwarded to step 3.
     */
    var entityId = ""
    var barcode = ""
    var agentId = ""
    /**
     * Issued by initiateCustomer and required by requestOtp and verifyOtp.
     */
    var journeyId = ""
    /**
     * Returned by requestOtp and echoed back in verifyOtp, so a resend replaces it with the newest
     * one.
     */
    var otpId = ""
    /**
     * Cleared at the start of every initiateCustomer, so a new customer's OTP request sends an
     * empty id. It is set only when a listed customer is picked.
     */
    var selectedCustomerId = ""
    /**
     * Holds the text before the first space of the chosen customer's name.
     */
    var firstName = ""

    /**
     * Wraps the base context with ViewPumpContextWrapper so views inflated by this activity pass
     * through ViewPump's inflation interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIdfcV4Step2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        disposable = CompositeDisposable()
        // Both extras are required: the !! throws if the launching screen did not supply them. The
        // barcode is only forwarded to step 3.
        barcode = intent.getStringExtra("BARCODE")!!
        agentId = intent.getStringExtra("AGENTID")!!
        // This runs before the TextWatcher below is attached, so the prefill does not disable the
        // form or clear isAgentValid.
        binding.etAgentId.setText(agentId)

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.etAgentId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Any edit to the agent id disables every child of llContainer and invalidates the
            // agent. Only the success path of validateAgentId enables those children again.
            override fun afterTextChanged(s: Editable?) {
                for (i in 0 until binding.llContainer.childCount) {
                    binding.llContainer.getChildAt(i).isEnabled = false
                }
                isAgentValid = false
            }

        })

        // Both registration types end in checkActivationForReferral, because validateVehicleNumber
        // calls it too. The regType read here is safe because validateInput returns false while
        // regType is uninitialized.
        binding.btnSubmit.setOnClickListener {
            if (validateInput()) {
                if (regType == "VehicleNo") {
                    validateVehicleNumber()
                } else {
                    checkActivationForReferral()
                }
            }
        }

        // Agent validation runs once at creation with the prefilled id. Its success fills both
        // spinners and enables the form.
        validateAgentId(binding.etAgentId)

    }

    /**
     * Sends the agent id, the displayed referral code and the registration type name, along with
     * the progress overlay for FastagUtils to manage. The result returns through
     * onReferralValidated.
     */
    private fun checkActivationForReferral() {
        val utils = FastagUtils(this)
        val referralCode = binding.spinnerReferralCode.selectedItem.toString()
        val regTypeName = binding.spinnerRegType.selectedItem.toString()
        utils.checkIfActivationBlockedForReferralCode(
            agentId, referralCode, regTypeName, binding.flProgressbar
        )
    }

    /**
     * Reached only after the referral check allows activation. The server response decides whether
     * this leads to the existing-customer list or straight to requestOtp.
     */
    private fun initiateCustomer() {
        selectedCustomerId = ""
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory_2.createApiService(AppConstants.BASE_URL)
        // subscribeOn(io) applies to the whole chain wherever it is placed, so the request runs
        // off the main thread while observeOn delivers both callbacks on the main thread where the
        // views are touched.
        disposable.add(
            apiService.idfcV4InitateCustomer(
                IdfcinitiateCustomerBody(
                    binding.etPhoneNumber.text.toString(),
                    regType,
                    AppUtil.getCurrentDateTime(),
                    vrn,
                    binding.etEngineNumber.text.toString()
                )
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    // The success flag is compared as the string "true", not as a boolean.
                    if (response?.success == "true") {
                        // Only the first vehicle in the response is inspected. For example, a
                        // value of "N" ends the flow with the already-registered toast.
                        val isTagIssuanceAllowed =
                            (response?.data?.vehicles?.get(0) as VehicleX).isTagIssuanceAllowed
                        if (isTagIssuanceAllowed == "Y") {
                            // The journey id must be stored before either branch, because
                            // requestOtp sends it.
                            journeyId = response?.data?.journeyId!!
                            // A non-empty list opens the picker, whose choice reaches requestOtp
                            // through onCustomerIdSelected. An empty list requests the OTP at once
                            // with an empty customer id.
                            if (response.data.existingCustomer.isNotEmpty()) {
                                isExistingCustomer = true
                                showCustomerList(response.data.existingCustomer)
                            } else {
                                isExistingCustomer = false
                                requestOtp()
                            }
                        } else
                            Toast.makeText(
                                applicationContext,
                                "Vehicle already registered with IDFC",
                                Toast.LENGTH_SHORT
                            ).show()
                    } else {
                        // Shows the server-supplied message when success is anything other than
                        // "true".
                        Toast.makeText(applicationContext, response?.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                }, { error ->
                    showAlert()
                    // A failed call shows the recheck dialog, and its PROCEED button restarts from
                    // the referral check rather than calling this method directly.
                    binding.flProgressbar.visibility = View.GONE
                    error.printStackTrace()
                })
        )
    }

    /**
     * Computed on every read from the current field text, with all spaces removed. For example,
     * "MH 12 AB 1234" becomes "MH12AB1234".
     */
    val vrn: String
        get() = binding.etVrn.text.toString().replace(" ", "").trim()

    /**
     * Shows a full-screen, focusable popup listing the returned customers. This activity is passed
     * to ExistingCustomersAdapter, and onCustomerIdSelected is public so a choice can be reported
     * back.
     */
    private fun showCustomerList(existingCustomer: List<ExistingCustomer>) {
        AppUtil.hideKeyboardFrom(this, binding.clContainer)
        val inflater: LayoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.pop_existing_customers, null)
        customerListPopup =
            PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        view.findViewById<RecyclerView>(R.id.rv_list).layoutManager =
            LinearLayoutManager(this)
        val customersAdapter = ExistingCustomersAdapter(this, existingCustomer)
        view.findViewById<RecyclerView>(R.id.rv_list).adapter = customersAdapter
        customerListPopup.animationStyle = R.style.popup_window_animation
        // Posting defers showAtLocation until the container is attached and laid out, since a
        // popup needs the parent's window token.
        binding.clContainer.post { customerListPopup.showAtLocation(binding.clContainer, Gravity.CENTER, 10, 10) }
    }

    /**
     * Requires showCustomerList to have run first, because customerListPopup is lateinit. For
     * example, the name "AB CD" gives the firstName "AB", and a name with no space is kept whole.
     * The chosen id then goes out with requestOtp.
     */
    fun onCustomerIdSelected(custId: String, name: String) {
        customerListPopup.dismiss()
        val spaceIndex = name.indexOf(" ")
        firstName = if (spaceIndex >= 0) name.substring(0, spaceIndex) else name
        selectedCustomerId = custId
        requestOtp()
    }

    /**
     * Sends the VehicleNo path to the same referral activation check used for chassis numbers.
     */
    private fun validateVehicleNumber() {
        checkActivationForReferral()
    }

    /**
     * On an allowed vehicle, this continues into the referral check. Otherwise it shows the
     * message in a titled dialog and stops.
     */
    override fun onVehicleVerified(isVehicleAllowed: Boolean, message: String) {
        if (isVehicleAllowed) {
            checkActivationForReferral()
        } else {
            AppUtil.showAlertDialog(this, message, "Vehicle Validation")
        }
    }

    /**
     * Shown when initiateCustomer fails. PROCEED repeats the referral check, which calls
     * initiateCustomer again if activation is still allowed.
     */
    private fun showAlert() {
        AlertDialog.Builder(this)
            .setTitle("Warning")
            .setMessage("Please recheck the vehicle number as per the RC of the vehicle")
            .setPositiveButton("PROCEED") { _: DialogInterface, _: Int -> checkActivationForReferral() }
            .setNegativeButton("CLOSE") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }

    /**
     * Every check runs even after one fails, so all invalid fields show their errors together. The
     * first check can only set valid to true; each later check can only set it to false.
     */
    private fun validateInput(): Boolean {
        var valid = false
        if (isAgentValid && tagPrice != "") {
            valid = true
        } else {
            Toast.makeText(applicationContext, "Validation process failed", Toast.LENGTH_SHORT)
                .show()
        }
        // The phone number must be exactly 10 characters. For example, "98765" gets the error and
        // fails.
        if (binding.etPhoneNumber.text.length != 10) {
            binding.etPhoneNumber.error = "Invalid phone number"
            valid = false
        }
        // The engine number must be exactly 5 characters.
        if (binding.etEngineNumber.text.length != 5) {
            binding.etEngineNumber.error = "Invalid number"
            valid = false
        }
        // An uninitialized regType fails without any field error. ChassisNo requires 17 to 30 raw
        // characters. VehicleNo rejects more than 11 raw characters, and spaces count here even
        // though vrn strips them.
        if (!::regType.isInitialized) {
            valid = false
        } else if (regType != "ChassisNo") {
            if (regType == "VehicleNo") {
                if (binding.etVrn.text.length > 11) {
                    binding.etVrn.error = "Invalid vehicle number"
                    valid = false
                }
            }
        } else if (binding.etVrn.text.length < 17 || binding.etVrn.text.length > 30) {
            binding.etVrn.error = "Chassis number can be between 17 to 21 characters"
            valid = false
        }
        return valid
    }

    /**
     * The id is sent with the fixed argument "9". On success, entityId is stored, the referral
     * spinner is filled and the form is enabled before the registration type spinner is built. On
     * failure, the price is cleared and the form stays disabled.
     */
    private fun validateAgentId(v: View) {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory_2.create()
        disposable.add(apiService.validateAgentId(binding.etAgentId.text.toString(), "9")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: ValidateAgentResponse? ->
                binding.flProgressbar.visibility = View.GONE
                AppUtil.hideKeyboardFrom(applicationContext, v)
                // The !! throws if the response lacks agent details or an entity id.
                entityId = response?.data?.agent_details?.idfc_agent_entity_id!!
                setUpSpinner(response.data.agent_ref_codes)
                for (i in 0 until binding.llContainer.childCount) {
                    binding.llContainer.getChildAt(i).isEnabled = true
                }
                setupVehicleTypeSpinner(
                    response.data.agent_details.is_vehicle_act_enabled,
                    response.data.agent_details.is_chassis_act_enabled
                )
            }) { error: Throwable ->
                binding.flProgressbar.visibility = View.GONE
                tagPrice = ""
                AppUtil.hideKeyboardFrom(applicationContext, v)
                for (i in 0 until binding.llContainer.childCount) {
                    binding.llContainer.getChildAt(i).isEnabled = false
                }
                error.printStackTrace()
            }
        )
    }

    /**
     * Starts with both types and removes each one when its preference flag is false or the server
     * disables it. For example, a preference of true with a server vehicle flag of false leaves
     * only ChassisNo. A null preference keeps the type whatever the server says.
     */
    private fun setupVehicleTypeSpinner(isVehicleActEnabled: Boolean, isChassisActEnabled: Boolean) {
        val regTypes = ArrayList<String>()
        regTypes.add("VehicleNo")
        regTypes.add("ChassisNo")
        val FEATURE_ACTIVATION_VEHICLE_IDFC: Boolean? =
            PreferenceHelper.getBooleanFromPreferences(this, true, PreferenceHelper.FEATURE_ACTIVATION_VEHICLE_IDFC)
        if (FEATURE_ACTIVATION_VEHICLE_IDFC != null) {
            if (!FEATURE_ACTIVATION_VEHICLE_IDFC || !isVehicleActEnabled) {
                regTypes.remove("VehicleNo")
            }
        }
        val FEATURE_ACTIVATION_CHASSIS_IDFC: Boolean? =
            PreferenceHelper.getBooleanFromPreferences(this, true, PreferenceHelper.FEATURE_ACTIVATION_CHASSIS_IDFC)
        if (FEATURE_ACTIVATION_CHASSIS_IDFC != null) {
            if (!FEATURE_ACTIVATION_CHASSIS_IDFC || !isChassisActEnabled) {
                regTypes.remove("ChassisNo")
            }
        }
        // If both types are removed, the spinner is empty, regType is never assigned and
        // validateInput keeps failing.
        val adapter = ArrayAdapter(this, R.layout.spinner_item, regTypes)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerRegType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                regType = regTypes[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.spinnerRegType.adapter = adapter
    }

    /**
     * Rebuilds referralCodeList so spinner positions match it. The spinner reports its initial
     * selection after layout, so the first code's vehicle classes load without a user tap.
     */
    private fun setUpSpinner(list: List<AgentRefCode>) {
        referralCodeList.clear()
        referralCodeList.addAll(list)
        val referral_code = ArrayList<String?>()
        for (code in referralCodeList) {
            referral_code.add(code.referral_code)
        }
        val adapter = ArrayAdapter(this, R.layout.spinner_item, referral_code)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerReferralCode.adapter = adapter
        binding.spinnerReferralCode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                fetchVehicleClasses(referralCodeList[position].referral_code)
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {}
        }
    }

    /**
     * Loads the vehicle classes linked to the referral code. A success or failure response, or a
     * network error, always rebuilds the class spinner, which is empty on failure.
     */
    private fun fetchVehicleClasses(referralCode: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory_2.create()
        disposable.add(
            apiService.validateReferralCodeAndGetVehicleClass(referralCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    if (response?.success == "true") {
                        // Invalidates the previous code's price, so submit stays blocked until
                        // fetchTagPrice succeeds for a class of the new code.
                        isAgentValid = false
                        tagPrice = ""
                        setUpVehicleClassSpinner(response.data.vehicle_classes_linked)
                    } else {
                        isAgentValid = false
                        setUpVehicleClassSpinner(ArrayList())
                    }
                }, { error ->
                    binding.flProgressbar.visibility = View.GONE
                    // On a network error, the stored price and the visible price field are both
                    // cleared, and the empty spinner prevents any price fetch.
                    tagPrice = ""
                    binding.etPrice.setText("")
                    error.printStackTrace()
                    setUpVehicleClassSpinner(ArrayList())
                })
        )
    }

    /**
     * The selection listener indexes into the list passed in, not into classModelList. The two
     * hold the same items because the list is copied just above.
     */
    private fun setUpVehicleClassSpinner(vehicleClassesLinked: List<VehicleClassModel>) {
        classModelList.clear()
        classModelList.addAll(vehicleClassesLinked)
        val vehicleClasses = ArrayList<String?>()
        for (vehicleClass in vehicleClassesLinked) {
            vehicleClasses.add(vehicleClass.vc_description)
        }
        val adapter = ArrayAdapter(this, R.layout.spinner_item, vehicleClasses)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerVehicleClass.adapter = adapter
        binding.spinnerVehicleClass.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                fetchTagPrice(vehicleClassesLinked[position].id)
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {}
        }
        // Selects the first class so its price is fetched without user action.
        binding.spinnerVehicleClass.setSelection(0)
    }

    /**
     * Sends the referral code text currently shown with the class id. A price of "0" is refused.
     * An error clears tagPrice but leaves isAgentValid as it was, and validateInput still fails on
     * the empty price.
     */
    private fun fetchTagPrice(id: Int) {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory_2.create()
        disposable.add(
            apiService.validateReferralCodeAndVehicleClass(
                binding.spinnerReferralCode.selectedItem.toString(), id.toString()
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    if (response?.success == "true") {
                        tagPrice = response.data.hd_fastag_price
                        if (tagPrice != "0") {
                            isAgentValid = true
                            // The loop does not stop at the first match. If two classes share a
                            // description, the later one's values are the ones kept.
                            for (model in classModelList) {
                                if (model.vc_description == binding.spinnerVehicleClass.selectedItem.toString()) {
                                    cch = model.cch
                                    tvc = model.tvc
                                    productId = model.idfc_product_id
                                    initialAmount = model.idfc_initial_amount
                                }
                            }
                            binding.etPrice.setText(tagPrice)
                        } else {
                            Toast.makeText(this, "Tag price cannot be Rs.0", Toast.LENGTH_SHORT).show()
                            isAgentValid = false
                        }

                    } else {
                        isAgentValid = false
                    }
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
     * Sends selectedCustomerId, which is empty for new customers, together with journeyId. On
     * success, otpId is stored before the OTP popup appears, because verifyOtp sends it.
     */
    private fun requestOtp() {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory_2.create()
        disposable.add(
            apiService.idfcV4RequestOtp(
                IdfcV4RequestOtpBody(
                    selectedCustomerId, journeyId, binding.etPhoneNumber.text.toString(), AppUtil.getCurrentDateTime()
                )
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    if (response?.success == "true") {
                        otpId = response?.data?.otpId!!
                        showOtpPopup()
                    } else {
                        Toast.makeText(this, response?.message, Toast.LENGTH_SHORT).show()
                    }
                }, { error ->
                    binding.flProgressbar.visibility = View.GONE
                    Toast.makeText(this, "Unable to request OTP", Toast.LENGTH_SHORT).show()
                    error.printStackTrace()
                })
        )
    }

    /**
     * Builds a full-screen OTP popup. Resend calls requestOtp again, and Verify accepts exactly 6
     * characters, for example "12345" is refused with a toast.
     */
    private fun showOtpPopup() {
        AppUtil.hideKeyboardFrom(this, binding.clContainer)
        val layoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.pop_otp, null)
        val popupWindow = PopupWindow(
            view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true
        )
        view.findViewById<Button>(R.id.popOtpBtnResend).setOnClickListener(View.OnClickListener { requestOtp() })
        view.findViewById<Button>(R.id.popOtpBtnVerify).setOnClickListener(View.OnClickListener {
            if (view.findViewById<EditText>(R.id.popOtpEtOtp).text.length == 6) {
                // The popup is dismissed before the request, so verifyOtp's outcome is shown over
                // the main screen.
                popupWindow.dismiss()
                verifyOtp(view.findViewById<EditText>(R.id.popOtpEtOtp).text.toString())
            } else {
                Toast.makeText(this, "Enter Valid OTP", Toast.LENGTH_SHORT).show()
            }
        })
        popupWindow.animationStyle = R.style.popup_window_animation
        binding.clContainer.post { popupWindow.showAtLocation(binding.clContainer, Gravity.CENTER, 10, 10) }
    }

    /**
     * Sends the journey id, phone number, OTP, otpId, timestamp and entityId. On success, existing
     * customers go straight to step 3 with FLOW "EXISTING", and new customers go on to the KYC
     * choice.
     */
    private fun verifyOtp(otp: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory_2.create()
        disposable.add(
            apiService.idfcV4VerifyOtp(
                IdfcV4VerifyOtpBody(
                    "",
                    journeyId, binding.etPhoneNumber.text.toString(), otp, otpId, AppUtil.getCurrentDateTime(), entityId
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->

                    binding.flProgressbar.visibility = View.GONE
                    if (response?.success == "true") {
                        if (isExistingCustomer) {
                            // This local regType shadows the field and is derived from the
                            // spinner's current item: "VehicleNo" maps to "VRN", and anything else
                            // maps to "CHASSIS".
                            val regType: String = if (binding.spinnerRegType.selectedItem == "VehicleNo") "VRN" else "CHASSIS"
                            val intent = Intent(this, IdfcV4Step3Activity::class.java)
                            intent.putExtra("TYPE", regType)
                            intent.putExtra("FLOW", "EXISTING")
                            intent.putExtra("REFERRAL_CODE", binding.spinnerReferralCode.selectedItem.toString())
                            intent.putExtra("TAG_PRICE", tagPrice)
                            intent.putExtra("AGENT_ID", binding.etAgentId.text.toString())
                            intent.putExtra("CCH", cch)
                            intent.putExtra("TVC", tvc)
                            intent.putExtra("INITIAL_AMOUNT", initialAmount)
                            intent.putExtra("PRODUCT_ID", productId)
                            intent.putExtra("PHONE_NUMBER", binding.etPhoneNumber.text.toString())
                            intent.putExtra("TYPE", regType)
                            intent.putExtra("VRN", vrn)
                            intent.putExtra("ENTITY_ID", entityId)
                            intent.putExtra("JOURNEY_ID", journeyId)
                            intent.putExtra("BARCODE", barcode)
                            intent.putExtra("ISEXISTINGCUSTOMER", isExistingCustomer)
                            // Only this EXISTING flow forwards the customer name, id and onboard
                            // type from the verify response, together with ISEXISTINGCUSTOMER.
                            intent.putExtra("NAME", response.data.custName)
                            intent.putExtra("CUSTID", response.data.custId)
                            intent.putExtra("ONBOARDTYPE", response.data.onboardType)
                            intent.putExtra("PHONE", binding.etPhoneNumber.text.toString())
                            startActivity(intent)
                        } else {
                            showKycPopup()
                        }
                    } else {
                        Toast.makeText(this, response?.message, Toast.LENGTH_SHORT).show()
                    }
                }, { error ->
                    binding.flProgressbar.visibility = View.GONE
                    error.printStackTrace()
                    Toast.makeText(this, "Unable to verify OTP", Toast.LENGTH_SHORT).show()
                }))

    }

    /**
     * Offers manual, digital and biometric KYC. Each button starts step 3 with the same extras and
     * only the FLOW value differs. The manual option is hidden when its preference flag is false,
     * and a null flag leaves it visible.
     */
    private fun showKycPopup() {
        AppUtil.hideKeyboardFrom(this, binding.clContainer)
        val layoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.pop_kyc_type, null)
        val popupWindow = PopupWindow(
            view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true
        )
        val feature_idfc_manual_kyc = PreferenceHelper.getBooleanFromPreferences(
            this, true, PreferenceHelper.FEATURE_IDFC_MANUAL_KYC
        )
        if (feature_idfc_manual_kyc!=null) {
            if (!feature_idfc_manual_kyc) {
                view.findViewById<Button>(R.id.btn_manual_kyc).visibility = View.GONE
            }
        }
        view.findViewById<Button>(R.id.btn_manual_kyc).setOnClickListener(View.OnClickListener {
            val regType: String = if (binding.spinnerRegType.selectedItem == "VehicleNo") "VRN" else "CHASSIS"
            val intent = Intent(this, IdfcV4Step3Activity::class.java)
            intent.putExtra("TYPE", regType)
            intent.putExtra("FLOW", "MANUAL")
            intent.putExtra("REFERRAL_CODE", binding.spinnerReferralCode.selectedItem.toString())
            intent.putExtra("TAG_PRICE", tagPrice)
            intent.putExtra("AGENT_ID", binding.etAgentId.text.toString())
            intent.putExtra("CCH", cch)
            intent.putExtra("TVC", tvc)
            intent.putExtra("INITIAL_AMOUNT", initialAmount)
            intent.putExtra("PRODUCT_ID", productId)
            intent.putExtra("PHONE_NUMBER", binding.etPhoneNumber.text.toString())
            intent.putExtra("TYPE", regType)
            intent.putExtra("VRN", vrn)
            intent.putExtra("ENTITY_ID", entityId)
            intent.putExtra("JOURNEY_ID", journeyId)
            intent.putExtra("BARCODE", barcode)
            startActivity(intent)
        })
        view.findViewById<Button>(R.id.btn_digital_kyc).setOnClickListener(View.OnClickListener {
            val regType: String = if (binding.spinnerRegType.selectedItem == "VehicleNo") "VRN" else "CHASSIS"
            val intent = Intent(this, IdfcV4Step3Activity::class.java)
            intent.putExtra("TYPE", regType)
            intent.putExtra("FLOW", "DIGITAL")
            intent.putExtra("REFERRAL_CODE", binding.spinnerReferralCode.selectedItem.toString())
            intent.putExtra("TAG_PRICE", tagPrice)
            intent.putExtra("AGENT_ID", binding.etAgentId.text.toString())
            intent.putExtra("CCH", cch)
            intent.putExtra("TVC", tvc)
            intent.putExtra("INITIAL_AMOUNT", initialAmount)
            intent.putExtra("PRODUCT_ID", productId)
            intent.putExtra("PHONE_NUMBER", binding.etPhoneNumber.text.toString())
            intent.putExtra("TYPE", regType)
            intent.putExtra("VRN", vrn)
            intent.putExtra("ENTITY_ID", entityId)
            intent.putExtra("JOURNEY_ID", journeyId)
            intent.putExtra("BARCODE", barcode)
            startActivity(intent)
        })
        view.findViewById<Button>(R.id.btn_biometric_kyc).setOnClickListener(View.OnClickListener {
            val regType: String = if (binding.spinnerRegType.selectedItem == "VehicleNo") "VRN" else "CHASSIS"
            val intent = Intent(this, IdfcV4Step3Activity::class.java)
            intent.putExtra("TYPE", regType)
            intent.putExtra("FLOW", "BIOMETRIC")
            intent.putExtra("REFERRAL_CODE", binding.spinnerReferralCode.selectedItem.toString())
            intent.putExtra("TAG_PRICE", tagPrice)
            intent.putExtra("AGENT_ID", binding.etAgentId.text.toString())
            intent.putExtra("CCH", cch)
            intent.putExtra("TVC", tvc)
            intent.putExtra("INITIAL_AMOUNT", initialAmount)
            intent.putExtra("PRODUCT_ID", productId)
            intent.putExtra("PHONE_NUMBER", binding.etPhoneNumber.text.toString())
            intent.putExtra("TYPE", regType)
            intent.putExtra("VRN", vrn)
            intent.putExtra("ENTITY_ID", entityId)
            intent.putExtra("JOURNEY_ID", journeyId)
            intent.putExtra("BARCODE", barcode)
            startActivity(intent)
        })
        popupWindow.animationStyle = R.style.popup_window_animation
        // As with the other popups, showing is posted so the container has a window token.
        binding.clContainer.post { popupWindow.showAtLocation(binding.clContainer, Gravity.CENTER, 10, 10) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes any in-flight calls, so their callbacks do not touch the views of a
        // destroyed activity.
        disposable.clear()
    }
}
