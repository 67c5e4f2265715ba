/*
 * Collects the first step of a tag registration and passes it on to IndusStep2Activity. The phone
 * number and barcode come from the intent, and the agent id comes from preferences. Agent
 * validation fills the referral-code spinner, each referral code loads its vehicle classes, and
 * each class fetches a tag price. The shared flags isAgentValid and tagPrice block submission
 * until a nonzero price and a TVC have been found for the current selection. Submit runs
 * validateInput, then an optional vehicle-number check and a referral activation check, each
 * answered through a listener callback, before proceed starts the next screen.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.PopupWindow
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityIndusStep1Binding
import com.norbevel.norbevel.model.AgentRefCode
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
 * Both listener interfaces are implemented so that VehicleValidation and FastagUtils, which are
 * handed this activity, report their results back through onVehicleVerified and
 * onReferralValidated.
 */
class IndusStep1Activity : AppCompatActivity(), VehicleValidation.VehicleValidationListener, FastagUtils.ReferralValidatorListener {
    private lateinit var binding: ActivityIndusStep1Binding
    lateinit var customerListPopup: PopupWindow
    lateinit var disposable: CompositeDisposable
    private var isAgentValid = false
    private var tagPrice = ""
    lateinit var regType: String
    var flow = ""
    /**
     * Last gate of the submit chain: only an allowed result moves on to the next screen; otherwise
     * the returned message is shown and the user stays here.
     */
    override fun onReferralValidated(isAllowed: Boolean, message: String) {
        if (isAllowed) {
            proceed()
        } else
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()

    }

    /**
     * Sends the agent id and the currently selected referral code and registration type as text,
     * so the spinners must already hold items.
     */
    private fun checkActivationForReferral() {
        FastagUtils(this).checkIfActivationBlockedForReferralCode(
            agentId,
            binding.spinnerReferralCode.selectedItem.toString(),
            binding.spinnerRegType.selectedItem.toString(),
            binding.flProgressbar
        )
    }

    /**
     * Kept in the same order as the referral spinner, so a spinner position indexes straight into
     * this list.
     */
    val referralCodeList = arrayListOf<AgentRefCode>()
    override fun attachBaseContext(newBase: Context?) {
        // Wrapping the base context lets ViewPump's interceptors act on views inflated by this
        // activity; a null newBase throws here.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIndusStep1Binding.inflate(layoutInflater)
        setContentView(binding.root)
        disposable = CompositeDisposable()
        // These extras are required: a missing BARCODE, FLOWTYPE or PHONE (or HDRECORDID in the
        // EXISTING flow) throws at startup.
        barcode = intent.getStringExtra("BARCODE")!!
        flow = intent.getStringExtra("FLOWTYPE")!!
        // hdRecordId stays "" for any other flow and is forwarded only in the EXISTING flow, as
        // proceed shows.
        if (flow == "EXISTING") {
            hdRecordId = intent.getStringExtra("HDRECORDID")!!
        }
        binding.etPhoneNumber.setText(intent.getStringExtra("PHONE")!!)
        // The phone number is fixed by the caller and cannot be edited on this screen.
        binding.etPhoneNumber.isEnabled = false
        binding.ivBack.setOnClickListener { onBackPressed() }
        // Any change to the agent id disables every child of llContainer and clears isAgentValid,
        // so the form stays locked until validateAgentId succeeds again.
        binding.etAgentId.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                for (i in 0 until binding.llContainer.childCount) {
                    val child = binding.llContainer.getChildAt(i)
                    child.isEnabled = false
                }
                isAgentValid = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Defaults to "" when no agent id is stored, which is then sent to validation unchanged.
        agentId = PreferenceHelper.getUserSP(this).getString(PreferenceHelper.AGENT_ID, "")!!

        // This setText fires the watcher above, so the form starts disabled; the success callback
        // of validateAgentId re-enables it.
        binding.etAgentId.setText(agentId)
        binding.etAgentId.isEnabled=false
        binding.btnSubmit.setOnClickListener { if (validateInput()) {
            // regType is lateinit, but validateInput returns false when it is unset, so it is
            // always assigned by the time this check runs.
            if(regType=="VehicleNo")  validateVehicleNumber()
            else
                checkActivationForReferral()

        } }
        // Starts the chain that fills the referral, vehicle-class and registration-type spinners.
        validateAgentId(binding.etAgentId)
    }

    private fun proceed() {
        // Any type other than "VehicleNo" becomes "C"; for example, "ChassisNo" maps to "C".
        val regTypeTmp = if (regType == "VehicleNo") "V" else "C"
         // The extras carry whatever the most recent spinner callbacks and price response stored
         // in the fields below.
         Intent(this, IndusStep2Activity::class.java).apply {
            putExtra("BARCODE",barcode)
            putExtra ("REFERRAL_CODE",binding.spinnerReferralCode.selectedItem.toString())
            putExtra("HDAMOUNT",tagPrice)
            putExtra("AGENT_ID", binding.etAgentId.text.toString())
            putExtra("PHONE_NUMBER", binding.etPhoneNumber.text.toString())
            putExtra("REGTYPE", regTypeTmp)
            putExtra("VRN", vrn)
            putExtra("BARCODE", barcode)
            putExtra("PHONE", binding.etPhoneNumber.text.toString())
            putExtra("VEHICLECLASSID", vehicleClassId)
            putExtra("NPCIID", npciClassId)
           putExtra ("CCH",cch)
           putExtra ("TVC",tvc)
           putExtra ("INITIALAMOUNT",initialAmount)
           putExtra ("CARDCOST",cardCost)
           putExtra("SECURITYDEPOSIT",securityDeposit)
           putExtra ("FLOWTYPE",flow)
            if (flow == "EXISTING") {
                putExtra("HDRECORDID", hdRecordId)
            }
        }.run {
            startActivity(this)
        }
    }

    /**
     * Filled from the selected vehicle class and the tag-price response and forwarded as intent
     * extras; each starts as "" until a selection sets it.
     */
    var cch = ""
    var tvc = ""
    var initialAmount = ""
    var securityDeposit = ""
    var cardCost = ""
    var vehicleClassId = ""
    var npciClassId = ""
    var entityId = ""
    var barcode = ""
    var agentId = ""
    var hdRecordId = ""
    /**
     * Parallel to the vehicle-class spinner; fetchTagPrice searches it by description to find the
     * selected class.
     */
    val classModelList = arrayListOf<VehicleClassModel>()

    private fun validateVehicleNumber() {
        // The result arrives later in onVehicleVerified; the progress frame and container are
        // handed over for the validator's UI.
        VehicleValidation(vrn, AppConstants.INDUS_BANK_ID,this, binding.flProgressbar, binding.clContainer).validate()
    }

    /**
     * All spaces are removed, so "MH 12 AB 1234" becomes "MH12AB1234".
     */
    val vrn: String
        get() = binding.etVrn.text.toString().replace(" ", "").trim()

    override fun onVehicleVerified(isVehicleAllowed: Boolean, message: String) {
        if (isVehicleAllowed)
            // A vehicle that passes still needs the referral activation check, so both checks must
            // succeed in this order.
            checkActivationForReferral()
        else
            AppUtil.showAlertDialog(this, message, "Vehicle Validation")
    }

    /**
     * Checks every rule and collects all failures before returning, so several field errors can
     * show at once.
     */
    private fun validateInput(): Boolean {

        var flag = true
        // tagPrice is "" whenever no valid price has been fetched for the current referral code
        // and class.
        if (!isAgentValid || tagPrice == "") {
            flag = false
            Toast.makeText(
                applicationContext,
                "Validation process failed",
                Toast.LENGTH_SHORT
            ).show()
        }
        if (binding.etPhoneNumber.text.length != 10) {
            flag = false
            binding.etPhoneNumber.error = "Invalid phone number"
        }

        // When no registration type was ever selected, for example because the type spinner is
        // empty, input fails with no message of its own.
        if (!::regType.isInitialized) return false
        if (regType == "ChassisNo") {
            // Uses the raw text length, and the range is inclusive: 17 and 30 characters pass, 16
            // does not. Returning here skips the vehicle-number rule below.
            if (binding.etVrn.text.length in 17..30)
                return flag
            else {
                binding.etVrn.error = "Chassis number can be between 17 to 21 characters"
                return false
            }
        } else if (regType == "VehicleNo" && binding.etVrn.text.length > 11) {
            flag = false
            binding.etVrn.error = "Invalid vehicle number"
        }


        return flag
    }

    /**
     * v is used only to hide the keyboard; the agent id itself is read from etAgentId.
     */
    private fun validateAgentId(v: View) {
        binding.flProgressbar.visibility = View.VISIBLE
         // The request runs on the io scheduler and results are handled on the main thread; adding
         // the subscription to disposable lets onDestroy cancel it.
         ApiService.Factory.create().validateAgentId(binding.etAgentId.text.toString(), "10")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                binding.flProgressbar.visibility = View.GONE
                AppUtil.hideKeyboardFrom(applicationContext, v)
                entityId = it.data.agent_details.idfc_agent_entity_id!!
                // Filling the referral spinner attaches a listener whose selection triggers
                // fetchVehicleClasses.
                setUpSpinner(it.data.agent_ref_codes)
                // Re-enables the children that the text watcher disabled.
                for (i in 0 until binding.llContainer.childCount) {
                    val child = binding.llContainer.getChildAt(i)
                    child.isEnabled = true
                }
                setupVehicleTypeSpinner(
                    it.data.agent_details.is_vehicle_act_enabled,
                    it.data.agent_details.is_chassis_act_enabled
                )
            }, {
                // On failure the form stays disabled and tagPrice is cleared, so validateInput
                // will reject a submit.
                binding.flProgressbar.visibility = View.GONE
                tagPrice = ""
                AppUtil.hideKeyboardFrom(applicationContext, v)
                for (i in 0 until binding.llContainer.childCount) {
                    val child = binding.llContainer.getChildAt(i)
                    child.isEnabled = false
                }
                it.printStackTrace()
            }).also { disposable.add(it) }
    }

    private fun setupVehicleTypeSpinner(
        isVehicleActEnabled: Boolean,
        isChassisActEnabled: Boolean
    ) {
        val regTypes = arrayListOf<String>()
        regTypes.add("VehicleNo")
        regTypes.add("ChassisNo")

        // A type is dropped when its feature flag is off or the agent is not allowed to use it
        val vehicleAct = PreferenceHelper.getBooleanFromPreferences(
            this,
            true,
            PreferenceHelper.FEATURE_ACTIVATION_VEHICLE_INDUS
        )
        // The preference lookup can return null: false removes the type, null keeps it whatever
        // the agent flag says, and true removes it only when the agent's own flag is off. For
        // example, a true preference with isChassisActEnabled false leaves only "VehicleNo".
        if (vehicleAct == false) {
            regTypes.remove("VehicleNo")
        } else if (vehicleAct != null && !isVehicleActEnabled)
            regTypes.remove("VehicleNo")

        val chassisAct = PreferenceHelper.getBooleanFromPreferences(
            this,
            true,
            PreferenceHelper.FEATURE_ACTIVATION_CHASSIS_INDUS
        )
        if (chassisAct == false) {
            regTypes.remove("ChassisNo")
        } else if (chassisAct != null && !isChassisActEnabled)
            regTypes.remove("ChassisNo")


        val adapter = ArrayAdapter(
            this,
            R.layout.spinner_item,
            regTypes
        )

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerRegType.setAdapter(adapter)
        // regType is only ever assigned here; if both types were removed the spinner is empty and
        // regType stays unset.
        binding.spinnerRegType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
              regType=regTypes[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

    }

    /**
     * Rebuilds referralCodeList so its positions match the new spinner items.
     */
    private fun setUpSpinner(data: List<AgentRefCode>) {
        referralCodeList.clear()
        referralCodeList.addAll(data)
        val spinnerArray = arrayListOf<String>()
        for (data in referralCodeList) {
            spinnerArray.add(data.referral_code)
        }
        val adapter = ArrayAdapter(
            this,
            R.layout.spinner_item,
            spinnerArray
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerReferralCode.setAdapter(adapter)
        binding.spinnerReferralCode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // Each referral-code selection reloads the vehicle classes, which in turn resets
                // the price and validity further down the chain.
                fetchVehicleClasses(referralCodeList[position].referral_code)
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        }
    }


    private fun fetchVehicleClasses(referralCode: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        ApiService.Factory.create().validateReferralCodeAndGetVehicleClass(referralCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                binding.flProgressbar.visibility = View.GONE
                // success is compared as the text "true", so any other value takes the else
                // branch. Both branches clear isAgentValid, so only a later fetchTagPrice can set
                // it again.
                if (it.success == "true") {
                     isAgentValid = false
                     tagPrice = ""
                     setUpVehicleClassSpinner(it.data.vehicle_classes_linked)
                } else {
                    isAgentValid = false
                    setUpVehicleClassSpinner(arrayListOf<VehicleClassModel>())
                }
            }, {
                binding.flProgressbar.visibility = View.GONE
                tagPrice = ""
                binding.etPrice.setText("")
                it.printStackTrace()
                // An empty list clears the class spinner, so no class is selected and no price is
                // fetched.
                setUpVehicleClassSpinner(arrayListOf<VehicleClassModel>())
            }).also { disposable.add(it) }
    }


    private fun setUpVehicleClassSpinner(vehicleClassesLinked: List<VehicleClassModel>) {
        classModelList.clear()
        classModelList.addAll(vehicleClassesLinked)
        val spinnerArray = arrayListOf<String>()
        for (data in vehicleClassesLinked) {
            spinnerArray.add(data.vc_description)
        }
        val adapter = ArrayAdapter(
            this,
            R.layout.spinner_item,
            spinnerArray
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerVehicleClass.setAdapter(adapter)

        binding.spinnerVehicleClass.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // Without a usable vehicle_class_id_for_indusind, validity and price are cleared
                // and no price is requested for this class.
                if (vehicleClassesLinked[position].vehicle_class_id_for_indusind != null && vehicleClassesLinked[position].vehicle_class_id_for_indusind.isNotEmpty())
                    vehicleClassId = vehicleClassesLinked[position].vehicle_class_id_for_indusind
                else {
                    vehicleClassId = ""
                    isAgentValid = false
                    tagPrice = ""
                    Toast.makeText(
                        this@IndusStep1Activity,
                        "Vehicle Class ID not available",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // These fees reach step 2 as SECURITYDEPOSIT, CARDCOST and INITIALAMOUNT.
                securityDeposit = vehicleClassesLinked[position].security_deposit
                cardCost = vehicleClassesLinked[position].tag_issuance_fee
                initialAmount = vehicleClassesLinked[position].idfc_initial_amount
                // The price lookup uses the class's numeric id, not vehicle_class_id_for_indusind.
                fetchTagPrice(vehicleClassesLinked[position].id)
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {

            }
        }
        // Requests the first class as the initial selection, so a price lookup can begin without
        // user input.
        binding.spinnerVehicleClass.setSelection(0)
    }

    /**
     * Checks the selected referral code together with the class id. isAgentValid becomes true only
     * when success is "true", the price text is not "0", and the matching class has a TVC.
     */
    internal fun fetchTagPrice(id: Int) {
        binding.flProgressbar.visibility = View.VISIBLE
        ApiService.Factory.create().validateReferralCodeAndVehicleClass(
            binding.spinnerReferralCode.selectedItem.toString(),
            id.toString()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                binding.flProgressbar.visibility = View.GONE
                if (it.success == "true") {
                    tagPrice = it.data.hd_fastag_price
                    // This is a text comparison, so only the exact string "0" is rejected.
                    if (tagPrice == "0") {
                        Toast.makeText(this, "Tag price cannot be Rs.0", Toast.LENGTH_SHORT).show()
                        isAgentValid = false
                    } else {
                        isAgentValid = true
                        // The class is matched by its description text. If several classes share
                        // it, each match overwrites the values and the last one wins. The TVC is
                        // used both as tvc and as npciClassId.
                        classModelList.forEach {
                            if (it.vc_description == binding.spinnerVehicleClass.selectedItem.toString()) {
                                cch=it.cch
                                if (it.tvc != null && it.tvc.isNotEmpty()) {
                                    tvc = it.tvc
                                    npciClassId= it.tvc
                                }
                                else {
                                    tvc = ""
                                    npciClassId = ""
                                    isAgentValid = false
                                    Toast.makeText(
                                        this@IndusStep1Activity,
                                        "TVC not available",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                        // The price is displayed even when the TVC lookup above left isAgentValid
                        // false.
                        binding.etPrice.setText(tagPrice)

                    }

                } else
                    isAgentValid = false
            }, {
                // Clearing tagPrice is enough to block submit, because validateInput requires both
                // a price and isAgentValid.
                tagPrice = ""
                binding.flProgressbar.visibility = View.GONE
                AppUtil.hideKeyboardFrom(applicationContext, binding.clContainer)
                Toast.makeText(applicationContext, "Unable to fetch tag price", Toast.LENGTH_SHORT)
                    .show()
                it.printStackTrace()
            }).also { disposable.add(it) }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the container disposes any pending requests, so their callbacks cannot touch
        // views after the activity is destroyed.
        disposable.clear()
    }


}
