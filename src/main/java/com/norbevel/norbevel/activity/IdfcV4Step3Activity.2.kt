package com.norbevel.norbevel.activity

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.cashfree.pg.api.CFPaymentGatewayService
import com.cashfree.pg.base.exception.CFException
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityIdfcV4Step3Binding
import com.norbevel.norbevel.model.PanDetailsRequest
import com.norbevel.norbevel.model.PincodeData
import com.norbevel.norbevel.util.AppConstants
import com.razorpay.PaymentResultWithDataListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class IdfcV4Step3Activity : AppCompatActivity(), CFCheckoutResponseCallback, PaymentResultWithDataListener {

    private lateinit var binding: ActivityIdfcV4Step3Binding
    private var isExistingCustomer = false
    var pinCodes: ArrayList<PincodeData.Pincode>? = null
        private set
    private lateinit var journeyId: String
    private lateinit var flowType: String
    private lateinit var barcode: String
    private val documentList: ArrayList<String>
    private val onboardTypeList: ArrayList<String>
    private val genderList: ArrayList<String>

    private lateinit var existingName: String
    private lateinit var existingCustomerId: String
    private lateinit var existingOnboardType: String
    private lateinit var existingPhoneNumber: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIdfcV4Step3Binding.inflate(layoutInflater)
        setContentView(binding.root)

        disposable = CompositeDisposable()
        val context: Context = this
        dialog = BottomSheetDialog(this)

        try {
            // A CFException here is only logged, and the screen carries on without the checkout
            // callback registered.
            CFPaymentGatewayService.getInstance().setCheckoutCallback(this)
        } catch (e: CFException) {
            e.printStackTrace()
        }

        // A missing extra throws at launch through !!, so every caller must supply all of these
        // keys.
        referralCode = intent.getStringExtra("REFERRAL_CODE")!!
        tagPrice = intent.getStringExtra("TAG_PRICE")!!
        journeyId = intent.getStringExtra("JOURNEY_ID")!!
        barcode = intent.getStringExtra("BARCODE")!!
        agentId = intent.getStringExtra("AGENT_ID")!!
        cch = intent.getStringExtra("CCH")!!
        tvc = intent.getStringExtra("TVC")!!
        initialAmount = intent.getStringExtra("INITIAL_AMOUNT")!!
        productId = intent.getStringExtra("PRODUCT_ID")!!
        phoneNumber = intent.getStringExtra("PHONE_NUMBER")!!
        type = intent.getStringExtra("TYPE")!!
        entityId = intent.getStringExtra("ENTITY_ID")!!
        vrn = intent.getStringExtra("VRN")!!
        flowType = intent.getStringExtra("FLOW")!!

        // The EXISTING flow starts onboarding right away, before the spinners and listeners below
        // are set up.
        if (flowType == "EXISTING") {
            isExistingCustomer = intent.getBooleanExtra("ISEXISTINGCUSTOMER", false)
            existingName = intent.getStringExtra("NAME")!!
            existingCustomerId = intent.getStringExtra("CUSTID")!!
            customerId = existingCustomerId
            existingOnboardType = intent.getStringExtra("ONBOARDTYPE")!!
            existingPhoneNumber = intent.getStringExtra("PHONE")!!
            binding.llPayment.visibility = View.VISIBLE
            onboardExistingCustomer()
        }
        // Consent is "N" only for a MANUAL flow of type CHASSIS; every other combination sends
        // "Y".
        if (flowType=="MANUAL"){
            if (type == "CHASSIS") {
                userConsent = "N"
            } else {
                userConsent="Y"
            }
        }else{
            userConsent="Y"
        }
        val titleList = arrayListOf("Mr", "Mrs", "Miss", "Ms")
        val titleAdapter = ArrayAdapter(context, R.layout.spinner_item, titleList)
        titleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerTitle.adapter = titleAdapter

        val documentAdapter = ArrayAdapter(context, R.layout.spinner_item, documentList)
        documentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerDocument.adapter = documentAdapter

        val genderAdapter = ArrayAdapter(context, R.layout.spinner_item, genderList)
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerGender.adapter = genderAdapter

        val onboardTypeAdapter = ArrayAdapter(context, R.layout.spinner_item, onboardTypeList)
        onboardTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerOnboardType.adapter = onboardTypeAdapter
        binding.spinnerOnboardType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                // Position 0 means minimum KYC. Only the "full" branch shows llFkyc, so the
                // DIGITAL and BIOMETRIC branches leave its visibility as it was.
                if (position == 0) {
                    formKycFlag = "min"
                    binding.llFkyc.visibility = View.GONE
                } else {
                    if (flowType == "DIGITAL") {
                        formKycFlag = "digital"
                    } else if (flowType == "BIOMETRIC") {
                        formKycFlag = "biometric"
                    } else {
                        formKycFlag = "full"
                        binding.llFkyc.visibility = View.VISIBLE
                    }
                }
                setFields()
            }
            override fun onNothingSelected(parentView: AdapterView<*>?) {}
        }
        // The listener is attached first, so forcing position 1 makes DIGITAL and BIOMETRIC use
        // their own KYC flag, and disabling the spinner keeps the user from switching back to
        // "min".
        if (flowType == "DIGITAL" || flowType == "BIOMETRIC") {
            binding.spinnerOnboardType.setSelection(1)
            binding.spinnerOnboardType.isEnabled = false
        }

        // One Calendar is shared, so the picker reopens on the last chosen date, or on today if
        // none was chosen yet.
        val cal = Calendar.getInstance()
        val createDate = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            cal[Calendar.YEAR] = year
            cal[Calendar.MONTH] = month
            cal[Calendar.DAY_OF_MONTH] = day
            val myFormat = "dd/MM/yyyy"
            // Locale.US keeps the digits ASCII whatever the device locale. The picker and Calendar
            // both count months from zero, so 5 March 1990 prints as "05/03/1990".
            val sdf = SimpleDateFormat(myFormat, Locale.US)
            binding.etDob.setText(sdf.format(cal.time))
        }
        binding.etDob.setOnClickListener {
            DatePickerDialog(
                this,
                createDate,
                cal[Calendar.YEAR],
                cal[Calendar.MONTH],
                cal[Calendar.DAY_OF_MONTH]
            ).show()
        }

        binding.ivRcFront.setOnClickListener { showDialog("DOC_FRONT") }
        binding.ivRcBack.setOnClickListener { showDialog("DOC_BACK") }
        binding.ivPanFront.setOnClickListener { showDialog("PAN_FRONT") }

        binding.etPanNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                // A lookup is sent each time an edit leaves exactly 10 characters, so changing one
                // character of a full PAN sends another request.
                if (s.toString().isNotEmpty() && s.toString().length == 10) {
                    getPanDetails(binding.etPanNumber.text.toString())
                }
            }
        })

        // The pincode table is parsed on an IO thread and pinCodes stays null until that finishes,
        // so a pincode typed before then finds no match and triggers no lookup.
        loadJSONFromAsset("pincode.json")
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                val pincodeData = Gson().fromJson(it ?: "", PincodeData::class.java)
                pinCodes = pincodeData.sheet1
            }, {
                Log.e("HD", "Could not parse pincode file..!")
            })
        binding.etPincode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // District and state are cleared both here and in afterTextChanged whenever fewer
                // than 6 digits remain, so stale values never stay beside a partial pincode.
                if (s == null || s.toString().length < 6) {
                    binding.etDistrict.setText("")
                    binding.etState.setText("")
                }
            }
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().length < 6) {
                    binding.etDistrict.setText("")
                    binding.etState.setText("")
                }
                // The remote lookup runs only for a 6-digit pincode that is also present in the
                // local table.
                if (s.toString().isNotEmpty() && s.toString().length == 6) {
                    val pincodeList: List<PincodeData.Pincode>? = pinCodes?.filter { pinCode ->
                        pinCode.pincode == s.toString()
                    }
                    if (pincodeList != null && pincodeList.firstOrNull() != null) {
                        getPincodeDetails()
                    }
                }
            }
        })
        // MANUAL/DIGITAL and BIOMETRIC/EXISTING are two separate if chains, but flowType holds one
        // value, so at most one upload path runs per tap.
        binding.btnSubmit.setOnClickListener {
            if (validate()) {
                binding.btnSubmit.isEnabled = true
                if (flowType == "MANUAL") {
                    uploadDetailsManual()
                } else if (flowType == "DIGITAL") {
                    uploadDetailsDigital()
                }
                if (flowType == "BIOMETRIC") {
                    uploadDetailsBiometric()
                } else if (flowType == "EXISTING") {
                    // EXISTING customers are also onboarded once in onCreate, so a submit here
                    // sends that request again.
                    onboardExistingCustomer()
                }
            }
        }
    }

    private fun getPanDetails(panNumber: String) {

        val queryMap = HashMap<String, String>()
        queryMap.put("bank", "Idbi")
        queryMap.put("flow", "activation")

        binding.flProgressbar.visibility = View.VISIBLE
        // This always goes to the production base URL. Bank "Idbi" and flow "activation" go in the
        // query map, and the PAN goes in the request body.
        val apiService = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)
        // The request runs on IO and its result is handled on the main thread. Adding it to the
        // disposable lets it be cancelled with the others.
        disposable.add(
            apiService.extensivePanDetails(
                queryMap,
                PanDetailsRequest(panNumber)
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { result -> getPanDetailsResult(result) },
                    { error -> getPanDetailsError(error) }
                )
        )
    }

}
