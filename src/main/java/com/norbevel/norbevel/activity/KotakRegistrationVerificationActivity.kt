/*
 * Runs a registration screen that collects agent, referral code, vehicle class, mobile number and
 * vehicle or chassis number, then requests and verifies an OTP and passes the gathered details to
 * the next activity. onCreate fills in the agent ID from preferences and clicks the validate
 * button itself. A successful agent check fills the referral-code spinner, and each selection in
 * it chains to a vehicle-class lookup and then to a tag-price lookup. The OTP button stays gated
 * on the state those callbacks leave behind: isAgentValid, kotakEntityId and tagPrice. requestOtp
 * must succeed before verifyOtp, since only it stores the orgreqId that verification sends.
 */
package com.norbevel.norbevel.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityKotakRegistrationVerificationBinding
import com.norbevel.norbevel.model.AgentRefCode
import com.norbevel.norbevel.model.KotakRegistrationRequestOtpBody
import com.norbevel.norbevel.model.KotakRegistrationVerifyOtpBody
import com.norbevel.norbevel.model.VehicleClassModel
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import com.norbevel.norbevel.util.VehicleValidation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Implements the vehicle-validation listener so a VehicleValidation started in
 * validateVehicleNumber reports its result back through onVehicleVerified.
 */
class KotakRegistrationVerificationActivity : AppCompatActivity(), VehicleValidation.VehicleValidationListener {

    private lateinit var binding: ActivityKotakRegistrationVerificationBinding
    /**
     * Comes from the TYPE extra. "VRN" routes the OTP button through vehicle-number validation,
     * and any other value takes the chassis-length path.
     */
    var type: String = ""
    /**
     * Stays null until agent validation succeeds. The OTP button checks it for null, while
     * requestOtp and verifyOtp use !! on it.
     */
    private var kotakEntityId: String? = null
    lateinit var barcode: String
    /**
     * Is empty until fetchTagPrice succeeds and is cleared again when a lookup errors. An empty
     * price blocks the OTP button.
     */
    private var tagPrice : String = ""
    private var vehicleClassId : String = ""
    /**
     * Is set only from a successful OTP request and sent with verification. If verify is tapped
     * before any OTP request succeeds, it is still empty.
     */
    private var orgreqId : String = ""
    private val disposables = CompositeDisposable()
    /**
     * Becomes true after agent validation or a successful tag-price lookup. It becomes false when
     * the agent ID text changes or when the referral-code or tag-price lookup reports failure.
     */
    private var isAgentValid = false
    /**
     * The positions in these lists match the adapter positions of the referral-code and
     * vehicle-class spinners.
     */
    val referralCodeList = ArrayList<AgentRefCode>()
    val classModelList = ArrayList<VehicleClassModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKotakRegistrationVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent.getStringExtra("TYPE")?.let { type = it }
        // The !! throws if the BARCODE extra is absent.
        val barcode = intent.getStringExtra("BARCODE")!!
        this.barcode = barcode

        if (type == "CHASSIS") {
            binding.tvVehicleIdentificationNumber.text = "Chassis Number"
        }

        binding.btnOtp.setOnClickListener {
            // All four conditions must hold. For example, a 9-character mobile number shows the
            // generic toast even when the agent is valid.
            if (binding.etMobileNo.text.length == 10 && isAgentValid && tagPrice.length > 0 && (kotakEntityId != null)) {
                if (type == "VRN") {
                    if (binding.etVehno.text.length > 0) {
                        AppUtil.hideKeyboardFrom(this, it)
                        validateVehicleNumber()
                    } else {
                        binding.etVehno.error = "Please enter valid vehicle number"
                    }
                } else {
                    // Chassis length must be 17 to 21 characters inclusive. A length of 16 or 22
                    // sets the field error, and 17 goes straight to requestOtp without vehicle
                    // validation.
                    if (binding.etVehno.text.length < 17 || binding.etVehno.text.length > 21) {
                        binding.etVehno.error = "Chassis number can be between 17 to 21 characters"
                    } else {
                        AppUtil.hideKeyboardFrom(this, it)
                        requestOtp()
                    }
                }
            } else {
                Toast.makeText(this, "Please enter valid details", Toast.LENGTH_SHORT).show()
            }
        }
        // Verification has no gate of its own and relies on the entity ID and orgreqId left by
        // earlier steps.
        binding.btnVerify.setOnClickListener {
            AppUtil.hideKeyboardFrom(this, it)
            verifyOtp()
        }

        binding.btnValidate.setOnClickListener { validateAgentId(it) }
        // Any edit to the agent ID drops the validated state and locks the referral spinner until
        // validation runs again.
        binding.etAgentId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.spinnerReferralCode.isEnabled = false
                isAgentValid = false
            }
        })
        // Setting the stored ID (or "" when none is stored) fires the watcher above, so
        // isAgentValid is false before validation begins.
        binding.etAgentId.setText(
            PreferenceHelper.getUserSP(this).getString(
                PreferenceHelper.AGENT_ID,
                ""
            )
        )
        // The programmatic click starts validateAgentId right away. The field and button are then
        // disabled, so the agent ID cannot be edited afterwards.
        binding.btnValidate.performClick()
        binding.btnValidate.isEnabled = false
        binding.etAgentId.isEnabled = false

    }


    /**
     * PROCEED bypasses the vehicle check and calls requestOtp directly.
     */
    private fun showAlert(message: String?) {
        AlertDialog.Builder(this)
            .setTitle("Warning")
            .setMessage(message)
            .setPositiveButton("PROCEED") { _, _ ->
                requestOtp()
            }
            .setNegativeButton("CLOSE") { dialog, _ ->
                dialog.dismiss()
            }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }

    /**
     * Unlike showAlert, this offers only CLOSE, so the user cannot continue to an OTP request from
     * it.
     */
    private fun showBlockedAlert(message: String?) {
        AlertDialog.Builder(this)
            .setTitle("Warning")
            .setMessage(message)
            .setNegativeButton("CLOSE") { dialog, _ ->
                dialog.dismiss()
            }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }

    /**
     * Validate Agent
     * */
    private fun validateAgentId(v: View) {
        // The progress overlay is hidden again in both the success and the error callback.
        binding.flProgressbar.visibility = View.VISIBLE

        val kotakAgentEntityApi = ApiService.Factory.create()
        disposables.add(
            kotakAgentEntityApi.validateAgentId(binding.etAgentId.text.toString(), "12")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    binding.flProgressbar.visibility = View.GONE
                    // Success is compared as the string "true", so any other value, including a
                    // different case, counts as failure and shows the server message.
                    if (it.success == "true") {
                        AppUtil.hideKeyboardFrom(applicationContext, v)
                        // Filling the spinner can trigger a referral-code lookup through its
                        // selection listener. kotakEntityId and isAgentValid are set in the same
                        // callback.
                        setUpSpinner(it.data.agent_ref_codes)
                        kotakEntityId = it.data.agent_details.kotak_agent_entity_id
                        isAgentValid = true
                    } else {
                        Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                    }
                }, {
                    Toast.makeText(this, "Error validating Agent ID", Toast.LENGTH_SHORT).show()
                    binding.flProgressbar.visibility = View.GONE
                    it.printStackTrace()
                })
        )
    }

    /**
     * Rebuilds the referral spinner from the server list and re-enables it. Display strings are
     * the referral_code values in the same order as referralCodeList.
     */
    private fun setUpSpinner(agentRefCodes: List<AgentRefCode>) {
        referralCodeList.clear()
        referralCodeList.addAll(agentRefCodes)
        val list = ArrayList<String>()
        referralCodeList.forEach {
            list.add(it.referral_code)
        }
        val adapter = ArrayAdapter(this, R.layout.spinner_item, list)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerReferralCode.adapter = adapter
        binding.spinnerReferralCode.isEnabled = true
        binding.spinnerReferralCode.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                    // An Android Spinner reports its initial selection after an adapter is set, so
                    // the first code is looked up without user action.
                    fetchVehicleClasses(referralCodeList[position].referral_code)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
    }

    /**
     * Server failure marks the agent invalid and empties the class spinner, which blocks the OTP
     * button. A network error instead clears the price field and tagPrice.
     */
    private fun fetchVehicleClasses(referralCode: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val kotakAgentEntityApi = ApiService.Factory.create()
        disposables.add(
            kotakAgentEntityApi.validateReferralCodeAndGetVehicleClass(referralCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    binding.flProgressbar.visibility = View.GONE
                    if (it.success == "true") {
                        setUpVehicleClassSpinner(it.data.vehicle_classes_linked)
                    } else {
                        isAgentValid = false
                        setUpVehicleClassSpinner(ArrayList())
                    }
                }, {
                    binding.flProgressbar.visibility = View.GONE
                    tagPrice = ""
                    binding.etPrice.setText("")
                    it.printStackTrace()
                    setUpVehicleClassSpinner(ArrayList())
                })
        )
    }

    /**
     * The listener captures vehicleClassesLinked, so a spinner position indexes that list. The
     * same entries are also copied into classModelList.
     */
    private fun setUpVehicleClassSpinner(vehicleClassesLinked: List<VehicleClassModel>) {
        classModelList.clear()
        classModelList.addAll(vehicleClassesLinked)
        val list = ArrayList<String>()
        vehicleClassesLinked.forEach {
            list.add(it.vc_description)
        }
        val adapter = ArrayAdapter(this, R.layout.spinner_item, list)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerVehicleClass.adapter = adapter
        binding.spinnerVehicleClass.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                    fetchTagPrice(vehicleClassesLinked[position].id)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
        // Selecting the first class leads, through the listener, to a tag-price lookup for it.
        binding.spinnerVehicleClass.setSelection(0)

    }

    /**
     * Sends the currently displayed referral code text with the chosen class id. On success it
     * stores the price, marks the agent valid again, and records the idfc_product_id of the class
     * whose description matches the selected text.
     */
    private fun fetchTagPrice(id: Int) {
        binding.flProgressbar.visibility = View.VISIBLE
        val kotakAgentEntityApi = ApiService.Factory.create()
        disposables.add(
            kotakAgentEntityApi
                .validateReferralCodeAndVehicleClass(binding.spinnerReferralCode.selectedItem.toString(), id.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    binding.flProgressbar.visibility = View.GONE
                    if (it.success == "true") {
                        tagPrice = it.data.hd_fastag_price
                        isAgentValid = true
                        // If several classes share a description the last match wins. If none
                        // matches, vehicleClassId keeps its previous value.
                        for (model in classModelList) {
                            if (model.vc_description == binding.spinnerVehicleClass.selectedItem.toString()) {
                                vehicleClassId = model.idfc_product_id
                            }
                        }
                        binding.etPrice.setText(tagPrice)
                    } else {
                        isAgentValid = false
                    }
                }, {
                    // Clearing the price makes the OTP button's check fail, while isAgentValid
                    // keeps whatever value it had.
                    tagPrice = ""
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.hideKeyboardFrom(applicationContext, binding.clContainer)
                    Toast.makeText(applicationContext, "Unable to fetch tag price", Toast.LENGTH_SHORT).show()
                    it.printStackTrace()
                })
        )
    }


    /**
     * Validate Vehicle Number
     * */
    private fun validateVehicleNumber() {
        val vehicleNumber = binding.etVehno.text.toString()
        // INDUS_BANK_ID is passed to the validator, and its outcome arrives asynchronously in
        // onVehicleVerified.
        VehicleValidation(
            vehicleNumber,
            AppConstants.INDUS_BANK_ID,
            this,
            binding.flProgressbar,
            binding.clContainer
        ).validate()
    }

    /**
     * An allowed vehicle proceeds to the OTP request. Otherwise the validator's message is shown
     * in a dialog and no request is made.
     */
    override fun onVehicleVerified(isVehicleAllowed: Boolean, message: String) {
        if (isVehicleAllowed) {
            requestOtp()
        } else {
            AppUtil.showAlertDialog(this, message, "Vehicle Validation")
        }
    }

    /**
     * Request OTP
     * */
    private fun requestOtp() {
        // Uses the createKotakService factory rather than the create factory used for the agent
        // and tag lookups.
        val kotakAgentEntityApi = ApiService.Factory.createKotakService()
        binding.flProgressbar.visibility = View.VISIBLE
        disposables.add(
            kotakAgentEntityApi.kotakRegistrationGenerateOtp(
                    KotakRegistrationRequestOtpBody(
                        binding.etMobileNo.text.toString(),
                        kotakEntityId!!
                    )
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    binding.flProgressbar.visibility = View.GONE
                    // Response code "00" with status "success" opens the OTP section and clears
                    // any earlier OTP. Code "01" shows STATUS, and "02" shows MESSAGE or a
                    // fallback. Any other combination only hides the progress overlay.
                    if (it.status == "success" && it.data[0].rESPONSECODE == "00") {
                        // A null ORGREQID leaves the previously stored orgreqId in place.
                        it.data[0].oRGREQID?.let { id -> orgreqId = id }
                        binding.llOtp.visibility = View.VISIBLE
                        binding.etOtp.setText("")
                    } else if (it.data[0].rESPONSECODE == "01") {
                        Toast.makeText(this, it.data[0].sTATUS, Toast.LENGTH_LONG).show()
                    }else if (it.data[0].rESPONSECODE == "02") {
                        val message = it.data[0].mESSAGE
                        // An empty or null message falls back to the fixed already-registered
                        // text.
                        if (message == null || message.length <= 0) {
                            Toast.makeText(this, "Customer already registered", Toast.LENGTH_LONG).show()
                        }else {
                            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                        }
                    }
                }, {
                    binding.flProgressbar.visibility = View.GONE
                    Toast.makeText(this, it.localizedMessage, Toast.LENGTH_LONG).show()
                })
        )
    }


    /**
     * Verify OTP
     * */
    private fun verifyOtp() {
        // Sends the mobile number, stored orgreqId, typed OTP and entity ID together. The request
        // therefore depends on requestOtp and validateAgentId having succeeded first.
        val kotakAgentEntityApi = ApiService.Factory.createKotakService()
        binding.flProgressbar.visibility = View.VISIBLE
        disposables.add(
            kotakAgentEntityApi.kotakRegistrationVerifyOtp(
                    KotakRegistrationVerifyOtpBody(
                        binding.etMobileNo.text.toString(),
                        orgreqId,
                        binding.etOtp.text.toString(),
                        kotakEntityId!!
                    )
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    binding.flProgressbar.visibility = View.GONE
                    // Only status "success" with code "00" continues. Spinner selections are
                    // passed as their displayed text, alongside the stored price, class ID and
                    // barcode.
                    if (it.status == "success" && it.data[0].rESPONSECODE == "00") {
                        val intent = Intent(this, KotakRegistrationCusomterVerificationActivity::class.java)
                        intent.putExtra("ORGREQ_ID", orgreqId)
                        intent.putExtra("AGENT_ID", binding.etAgentId.text.toString())
                        intent.putExtra("ENTITY_ID", kotakEntityId!!)
                        intent.putExtra("REFERRAL_CODE", binding.spinnerReferralCode.selectedItem.toString())
                        intent.putExtra("PHONE_NUMBER", binding.etMobileNo.text.toString())
                        intent.putExtra("TYPE", type)
                        intent.putExtra("TAG_PRICE", tagPrice)
                        intent.putExtra("VEHICLE_CLASS_ID", vehicleClassId)
                        intent.putExtra("VEHICLE_CLASS", binding.spinnerVehicleClass.selectedItem.toString())
                        intent.putExtra("VRN", binding.etVehno.text.toString())
                        intent.putExtra("BARCODE", barcode)
                        startActivity(intent)
                    } else {
                        // A non-success response shows STATUS and leaves the user on this screen
                        // to retry.
                        Toast.makeText(this, it.data[0].sTATUS, Toast.LENGTH_LONG).show()
                    }
                }, {
                    binding.flProgressbar.visibility = View.GONE
                    Toast.makeText(this, "Error fetching data", Toast.LENGTH_LONG).show()
                })
        )
    }

}
