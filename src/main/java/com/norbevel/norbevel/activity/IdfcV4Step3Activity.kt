/*
 * Runs one onboarding step for a tag customer: it gathers identity, address and document images,
 * submits them to the onboarding endpoint picked by the FLOW extra, and then takes payment before
 * opening IdfcV4Step4Activity. Input arrives as intent extras, is prefilled by PAN and pincode
 * lookups, and is checked by validate before any upload. A successful onboarding stores recordId,
 * which every payment call needs; digital and biometric flows must first pass a KYC status check.
 * Zero-price tags use the zero-payment call, others get a sheet offering wallet, Razorpay or
 * Cashfree, and Cashfree results are polled every three seconds for up to five minutes.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norbevel.norbevel.databinding.ActivityIdfcV4Step3Binding
import com.norbevel.norbevel.model.PincodeData
import com.norbevel.norbevel.util.AppConstants
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MultipartBody
import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.cashfree.pg.api.CFPaymentGatewayService
import com.cashfree.pg.base.exception.CFException
import com.google.gson.Gson
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.PanDetailsRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import android.widget.Toast
import com.norbevel.norbevel.model.PanDetailsData
import com.norbevel.norbevel.model.PanDetailsResponse
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import androidx.appcompat.app.AlertDialog
import io.reactivex.Single
import java.io.IOException
import kotlin.text.Charsets
import android.Manifest
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.Date
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.norbevel.norbevel.model.IdfcV4CustomerOnboardResponse
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import android.view.ViewGroup
import android.widget.ImageView
import com.cashfree.pg.core.api.CFCorePaymentGatewayService
import com.cashfree.pg.core.api.CFSession
import com.cashfree.pg.core.api.upi.CFUPI
import com.cashfree.pg.core.api.upi.CFUPIPayment
import com.cashfree.pg.core.api.utils.CFUPIApp
import com.cashfree.pg.ui.api.upi.intent.CFIntentTheme
import com.cashfree.pg.ui.api.upi.intent.CFUPIIntentCheckout
import com.cashfree.pg.ui.api.upi.intent.CFUPIIntentCheckoutPayment
import com.razorpay.Checkout
import java.util.ArrayList
import org.json.JSONObject
import android.view.WindowManager
import com.cashfree.pg.core.api.base.CFPayment
import com.cashfree.pg.core.api.utils.CFErrorResponse
import com.cashfree.pg.ui.api.CFDropCheckoutPayment

/**
 * Receives gateway results through two callbacks: CFCheckoutResponseCallback delivers Cashfree
 * outcomes to onPaymentVerify and onPaymentFailure once onCreate registers it, and
 * PaymentResultWithDataListener delivers Razorpay outcomes to onPaymentSuccess and onPaymentError
 * after startPayment opens the checkout. Most state lives in mutable fields that network callbacks
 * fill in and later steps read, so the order of calls matters.
 */
class IdfcV4Step3Activity : AppCompatActivity(), CFCheckoutResponseCallback,
    PaymentResultWithDataListener {

    /**
     * Assigned in onCreate before any listener can fire, so every other method may use it.
     */
    private lateinit var binding : ActivityIdfcV4Step3Binding

    lateinit var agentId : String
    /**
     * Payment options sheet: showPaymentOptions fills and shows it, and the payment paths dismiss
     * it. It is created in onCreate, so a dismiss before the first show does nothing harmful.
     */
    lateinit var dialog : BottomSheetDialog
    lateinit var phoneNumber : String

    lateinit var sheetBehavior: BottomSheetBehavior<LinearLayout>
    lateinit var bottomSheet: BottomSheetDialog
    /**
     * Assigned only by showStatusPopup; checkKycStatus dismisses it, so the status check must not
     * run before that popup has been built, or the lateinit access throws.
     */
    lateinit var statusPopupWindow: PopupWindow
    /**
     * Server id of the onboarding record, set from a successful onboarding reply. The
     * zero-payment, KYC status, gateway order and payment report calls all send it, so reaching
     * any of them before onboarding succeeds throws UninitializedPropertyAccessException.
     */
    lateinit var recordId : String

    lateinit var productId : String
    /**
     * Set by onPaymentSuccess immediately before sendPaymentDetailsToServer reads its order id,
     * payment id and signature.
     */
    lateinit var rpPaymentData : PaymentData
    lateinit var entityId : String
    /**
     * Holds either a registration number or a chassis number; the type field says which, and each
     * upload splits it into vehicle_no or chassis_no.
     */
    lateinit var vrn : String
    lateinit var referralCode : String
    lateinit var initialAmount : String
    lateinit var tagPrice : String
    /**
     * Customer id forwarded to the next step. Existing customers take it from the CUSTID extra,
     * the manual flow from the onboarding reply, and the digital and biometric flows only from a
     * successful checkKycStatus reply.
     */
    lateinit var customerId : String
    lateinit var cch : String
    lateinit var tvc : String
    /**
     * Consent flag sent with each onboarding upload: "N" only for a manual flow keyed by chassis
     * number, "Y" in every other case.
     */
    lateinit var userConsent : String
    lateinit var type : String
    lateinit var disposable: CompositeDisposable
    var isAgent = 0
    /**
     * True only when the EXISTING flow passes ISEXISTINGCUSTOMER; it hides the sheet's close
     * button and keeps the sheet open when a gateway is tapped.
     */
    var isExistingCustomer = false
    /**
     * Guards the Cashfree polling loop in checkForCfStatus so only one self-reposting Runnable
     * exists at a time.
     */
    var isWebpayHandlerRunning = false
    /**
     * Pincode table parsed from the bundled asset in the background. Until the parse finishes, or
     * if it fails, it stays null and the pincode watcher skips the district and state lookup.
     */
    var pinCodes: ArrayList<PincodeData.Pincode>? = null

    val cameraPermissionArray: Array<String> = AppConstants.cameraPermissionArray
    val galleryPermissionArray: Array<String> = AppConstants.galleryPermissionArray
    /**
     * Request codes passed to requestPermissions. onRequestPermissionsResult compares against the
     * AppConstants codes instead, so the two sets must hold equal values for a granted permission
     * to resume the pick or capture.
     */
    val GALLERY_PERMISSION_CODE = 106
    val CAMERA_PERMISSION_CODE = 105

    /**
     * Request codes for startActivityForResult, used by onActivityResult to tell a camera shot
     * from a gallery pick.
     */
    val CAMERA_IMAGE_CODE = 305
    val GALLERY_IMAGE_CODE = 306

    // document data
    var docFrontPath : String? = null
    /**
     * Each image slot keeps a path to its file in app storage, set by createImageFile, and the
     * multipart part built from that file; validate checks the parts and the uploads send them.
     */
    var docFrontPart : MultipartBody.Part? = null
    var docBackPath : String? = null
    var docBackPart : MultipartBody.Part? = null
    var panFrontPath : String? = null
    var panFrontPart : MultipartBody.Part? = null

    // user data
    var typeId: String = ""
    /**
     * Values copied from the form by validate; the uploads and proceedToTagIssuance read these
     * copies, not the views.
     */
    private var gender: String = ""
    private var dob: String = ""
    private var gstNumber : String = ""
    private var email: String = ""
    private var buildingNo: String = ""
    private var buildingName: String = ""
    private var street: String = ""
    private var area: String = ""

    /**
     * Decoded images for the three slots. validate accepts a document front when either this
     * bitmap or docFrontPart is set, and encodeImage turns them into Base64 text for the uploads.
     */
    var mIdFrontBitmap: Bitmap? = null
    var mIdBackBitmap: Bitmap? = null
    var mPanBitmap: Bitmap? = null

    /**
     * journeyId comes from JOURNEY_ID and goes with every onboarding and KYC status call; flowType
     * comes from FLOW and picks the submit path, the KYC flag and when the second progress overlay
     * is used.
     */
    private var journeyId: String = ""
    private var flowType: String = ""

    var requestId: String = ""

    /**
     * Arms the five-minute timeout of the Cashfree polling; isAutoCloseSet stops checkForCfStatus
     * from arming a second timeout on each poll.
     */
    var autoCloseHandler = Handler(Looper.getMainLooper())
    var isAutoCloseSet = false

    var barcode: String = ""

    /**
     * One of "min", "full", "digital" or "biometric"; set by the onboard-type spinner and read by
     * setFields and validate to decide which labels show and which fields are required.
     */
    var formKycFlag: String = "min"
    /**
     * Index 0 is a prompt, not a document; validate treats position 0 as no choice and
     * uploadDetailsManual then sends empty document type and subtype. The other entries are sent
     * as doc_subtype text as they stand.
     */
    val documentList = arrayListOf("Select document type", "Aadhaar Card", "Driving License", "Passport", "Voter Card")
    /**
     * Position 0 maps to min KYC and position 1 to the flow's full variant, both in the spinner
     * listener and in each upload's kyc_mode.
     */
    val onboardTypeList = arrayListOf("Min KYC", "Full KYC")
    val genderList = arrayListOf("Male", "Female", "Other")

    // variable related to cashfree
    var cashfreeOrderId = ""
    /**
     * Order and session ids from the Cashfree create-order reply; every Cashfree payment session
     * built later reads them.
     */
    var cashfreeSessionId = ""
    /**
     * Runs the three-second Cashfree status polling on the main thread.
     */
    val webpayListenHandler : Handler = Handler(Looper.getMainLooper())

    // register variable related to existing customer
    var existingName = ""
    /**
     * Details of an already known customer, read from extras only in the EXISTING flow and sent by
     * onboardExistingCustomer.
     */
    var existingCustomerId = ""
    var existingOnboardType = ""
    var existingPhoneNumber = ""

    /**
     * Both launchers are registered as property initializers, which run during construction and so
     * before the activity starts, as registerForActivityResult requires. WalletActivity reports
     * back through them.
     */
    private var loadWalletResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result: ActivityResult ->
                onLoadWalletResult(result)
            })
    private var activationResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result: ActivityResult ->
                onActivationResult(result)
            })

    /**
     * Wraps the base context so ViewPump can intercept every view this activity inflates.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Reads the journey state from extras, wires all form listeners and starts the background
     * pincode parse. Nothing is sent until the submit button is tapped, except in the EXISTING
     * flow, which onboards at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIdfcV4Step3Binding.inflate(layoutInflater)
        setContentView(binding.root)

        disposable = CompositeDisposable()
        val context: Context = this
        dialog = BottomSheetDialog(this)

        try {
            // Registers this activity as the Cashfree checkout callback so onPaymentVerify and
            // onPaymentFailure arrive here. A CFException is only printed, and Cashfree results
            // then go unseen by this screen.
            CFPaymentGatewayService.getInstance().setCheckoutCallback(this)
        } catch (e: CFException) {
            e.printStackTrace()
        }

        // Every extra here is asserted non-null, so a caller that omits any of them crashes this
        // activity at start.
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

        // The EXISTING flow needs four more extras, shows the payment area at once and onboards
        // straight away without waiting for the form.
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
        if (flowType=="MANUAL"){
            if (type == "CHASSIS") {
                userConsent = "N"
            } else {
                userConsent="Y"
            }
        }else{
            userConsent="Y"
        }
        // The chosen title is used only as the TITLE extra for step four.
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
        // Position 0 gives min KYC; any other position gives "digital" or "biometric" for those
        // flows and "full" otherwise, and only full KYC reveals the extra section. setFields then
        // relabels the form.
        binding.spinnerOnboardType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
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
        // Digital and biometric flows are forced to the second option and locked, so the listener
        // above sets formKycFlag to their own value and it cannot be changed back.
        if (flowType == "DIGITAL" || flowType == "BIOMETRIC") {
            binding.spinnerOnboardType.setSelection(1)
            binding.spinnerOnboardType.isEnabled = false
        }

        // One Calendar shared by the picker, so it reopens on the last chosen date. The result is
        // written as dd/MM/yyyy, e.g. day 5 of month index 2 in 1990 becomes 05/03/1990, since
        // Calendar months start at 0.
        val cal = Calendar.getInstance()
        val createDate = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            cal[Calendar.YEAR] = year
            cal[Calendar.MONTH] = month
            cal[Calendar.DAY_OF_MONTH] = day
            val myFormat = "dd/MM/yyyy"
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

        // Each image view opens the camera-or-gallery choice with its slot name, which showDialog
        // stores in typeId for createImageFile and onActivityResult.
        binding.ivRcFront.setOnClickListener { showDialog("DOC_FRONT") }
        binding.ivRcBack.setOnClickListener { showDialog("DOC_BACK") }
        binding.ivPanFront.setOnClickListener { showDialog("PAN_FRONT") }

        // A lookup fires each time an edit leaves exactly ten characters, so replacing one
        // character of a ten-character PAN queries again.
        binding.etPanNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty() && s.toString().length == 10) {
                    getPanDetails(binding.etPanNumber.text.toString())
                }
            }
        })

        // The file is read inside loadJSONFromAsset on the calling thread, because Single.just
        // receives a finished string; only the Gson parse and the assignment to pinCodes run on
        // the io scheduler.
        loadJSONFromAsset("pincode.json")
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                // A null string is parsed as empty text; the parsed sheet1 list becomes the lookup
                // table.
                val pincodeData = Gson().fromJson(it ?: "", PincodeData::class.java)
                pinCodes = pincodeData.sheet1
            }, {
                Log.e("HD", "Could not parse pincode file..!")
            })
        // Fewer than six characters clears district and state. At exactly six, the code must
        // appear in the local pinCodes table before getPincodeDetails asks the server for district
        // and state.
        binding.etPincode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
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
                if (s.toString().isNotEmpty() && s.toString().length == 6) {
                    val pincodeList: List<PincodeData.Pincode>? = pinCodes?.filter { pinCode ->
                        pinCode.pincode == s.toString()
                    }
                    // The local table only gates the lookup; the district and state written into
                    // the form come from the server reply.
                    if (pincodeList != null && pincodeList.firstOrNull() != null) {
                        getPincodeDetails()
                    }
                }
            }
        })
        // validate runs all checks and copies the values first. The two if-chains are separate,
        // but flowType holds one value, so one upload runs per valid tap for MANUAL, DIGITAL,
        // BIOMETRIC or EXISTING, and none for any other flow.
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
                    onboardExistingCustomer()
                }
            }
        }
    }

    /**
     * Looks a PAN up on the production base URL with fixed bank and flow query values; the reply
     * prefills the form in onPanDetailsLoaded, an error clears it in onPanDetailsError.
     */
    private fun getPanDetails(panNumber: String) {

        val queryMap = HashMap<String, String>()
        queryMap.put("bank", "Idbi")
        queryMap.put("flow", "activation")

        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(
            apiService.extensivePanDetails(
                queryMap,
                PanDetailsRequest(panNumber)
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { result -> onPanDetailsLoaded(result) },
                    { error -> onPanDetailsError(error) }
                )
        )
    }


    /**
     * Copies only the non-null fields of the reply, so a field the service leaves null keeps its
     * typed value. Setting the pincode here runs the pincode watcher, which may look district and
     * state up again.
     */
    private fun onPanDetailsLoaded(response: PanDetailsResponse) {
        binding.flProgressbar.visibility = View.GONE
        val data: PanDetailsData = response.data
        data.firstName?.let { binding.etFirstName.setText(it) }
        data.lastName?.let { binding.etLastName.setText(it) }
        data.middleName?.let { binding.etMiddleName.setText(it) }
        // Removing focusability keeps the name as the PAN service returned it; onPanDetailsError
        // makes it editable again.
        data.name?.let { binding.etPanName.setText(it); binding.etPanName.isFocusable = false }

        // Only Male and Female move the spinner, to positions 0 and 1; any other value leaves the
        // current selection.
        data.gender?.let { gender ->
            when (gender) {
                "Male" -> binding.spinnerGender.setSelection(0)
                "Female" -> binding.spinnerGender.setSelection(1)
            }
        }

        // The service date is read as dd-MM-yyyy and shown as dd/MM/yyyy, so 05-03-1990 becomes
        // 05/03/1990.
        data.dateOfBirth?.let { dob ->
            if (data.dateOfBirth.isNotEmpty()) {
                val outputFormat = SimpleDateFormat("dd/MM/yyyy")
                val inputFormat = SimpleDateFormat("dd-MM-yyyy")
                val date = inputFormat.parse(dob)
                binding.etDob.setText(outputFormat.format(date))
            }
        }

        // Only street, district and pincode come from the PAN address; state is left to the
        // pincode lookup.
        data.address.street?.let { binding.etStreet.setText(it) }
        data.address.city?.let { binding.etDistrict.setText(it) }
        data.address.pincode?.let { binding.etPincode.setText(it) }
    }

    /**
     * On a failed lookup the PAN name becomes editable again and prefilled data is wiped, so
     * details from a previous PAN are not submitted by mistake.
     */
    private fun onPanDetailsError(e: Throwable) {
        binding.etPanName.isFocusable = true
        clearPanData()
        binding.flProgressbar.visibility = View.GONE
        AppUtil.errorParser(e,this)
    }

    /**
     * Clearing the pincode also fires the pincode watcher, which blanks district and state a
     * second time.
     */
    private fun clearPanData() {
        binding.etFirstName.setText("")
        binding.etLastName.setText("")
        binding.spinnerGender.setSelection(0)
        binding.etStreet.setText("")
        binding.etStreet.setText("")
        binding.etDob.setText("")
        binding.etPincode.setText("")
        binding.etDistrict.setText("")
        binding.etState.setText("")
    }

    /**
     * Onboards a customer already known to the service using the extras of the EXISTING flow. On
     * success it stores recordId and goes to the zero-payment call when the tag price is "0",
     * otherwise to the wallet balance and payment sheet.
     */
    private fun onboardExistingCustomer() {
        val indexOfSpaceFirstName: Int
        val firstName: String
        val vrn:String
        val chassis:String




        // First word of the existing customer's name
        if (existingName.contains(" ")) {
            // Only the first word is sent as first name, with an empty last name: "First Last"
            // sends "First", and a name without a space is sent whole.
            indexOfSpaceFirstName = existingName.indexOf(" ")
            firstName = existingName.substring(0, indexOfSpaceFirstName)
        } else {
            firstName = existingName
            indexOfSpaceFirstName = firstName.length
        }



        // The single vrn field is split by type: VRN sends it as vehicle number, CHASSIS as
        // chassis number, and any other type sends both empty.
        if (type == "VRN") {
            vrn = this.vrn
            chassis = ""
        } else if(type == "CHASSIS"){
            chassis = this.vrn
            vrn = ""
        }
        else {
            vrn = ""
            chassis = ""
        }

        val onboardTypePosition: Int = binding.spinnerOnboardType.selectedItemPosition
        binding.flProgressbar.visibility = View.VISIBLE
        // Latitude and longitude come from stored preferences with an empty default; the !! only
        // guards against a null from getString.
        disposable.add(
            ApiService.create()
                .idfcV4ExistingCustomerOboard(journeyId,existingOnboardType,firstName,"",existingPhoneNumber,agentId,referralCode,
                PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_LAT, "")!!,
                    PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_LNG, "")!!,vrn,chassis,entityId,existingCustomerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(
                    { result ->
                        binding.flProgressbar.visibility = View.GONE
                        // success is compared as the string "true"; anything else is shown as a
                        // toast and the flow stays on this screen.
                        if (result.success == "true") {
                            recordId = result.data.id.toString()
                            // Only the exact string "0" counts as free; any other text goes
                            // through the wallet sheet.
                            if (tagPrice == "0") {
                                hitZeroPaymentApi()
                            } else {
                                fetchWalletBalance()
                            }
                        } else {
                            Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show()
                        }
                    },
                    { e ->
                        binding.flProgressbar.visibility = View.GONE
                        e.printStackTrace()
                        Toast.makeText(
                            this,
                            e.localizedMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    })

        )
    }

    /**
     * Relabels the form for the current KYC flag. The digital and biometric branch also hides the
     * document and PAN image sections; since the spinner is locked for those flows, the sections
     * stay hidden.
     */
    private fun setFields() {
        if (formKycFlag == "min") {
            binding.tvPanNumber.text = "Pan Number (Optional)"
            binding.tvPanImage.text = "Pan Card Image (Optional)"
            binding.tvDocument.text = "Choose ID proof document*"
            binding.tvDocumentImage.text = "Document Image*"
            binding.tvDocumentNumber.text = "Document Number*"
        }
        if (formKycFlag == "full") {
            binding.tvPanNumber.text = "Pan Number*"
            binding.tvPanImage.text = "Pan Card Image*"
            binding.tvDocument.text = "Choose ID proof document*"
            binding.tvDocumentImage.text = "Document Image*"
            binding.tvDocumentNumber.text = "Document Number*"
        }
        if (formKycFlag == "digital" || formKycFlag == "biometric") {
            binding.tvPanImage.visibility = View.GONE
            binding.llPanImage.visibility = View.GONE
            binding.tvDocument.visibility = View.GONE
            binding.spinnerDocument.visibility = View.GONE
            binding.tvDocumentNumber.visibility = View.GONE
            binding.etDocNumber.visibility = View.GONE
            binding.tvDocumentImage.visibility = View.GONE
            binding.llDocImage.visibility = View.GONE
            binding.tvDob.visibility = View.VISIBLE
            binding.etDob.visibility = View.VISIBLE
            binding.llTvSides.visibility = View.GONE
            binding.tvPanNumber.text = "Pan Number"
            binding.tvPanImage.text = "Pan Card Image (Optional)"
            binding.tvDocument.text = "Choose ID proof document (Optional)"
            binding.tvDocumentImage.text = "Document Image (Optional)"
            binding.tvDocumentNumber.text = "Document Number*"
        }
    }


    /**
     * Checks every field the current KYC flag requires and marks each empty one with an error, so
     * the user sees all problems at once rather than only the first. Street, names, pincode, state
     * and district are checked for every flag.
     */
    private fun validate(): Boolean {
        //validations
        var flag = true
        if(formKycFlag=="full") {

            if(binding.etDob.text.isEmpty()) {
                binding.etDob.error = "Please fill this field"
                flag = false
            }

            if(binding.etEmail.text.isEmpty()) {
                binding.etEmail.error = "Please fill this field"
                flag = false
            }

            if(binding.etBuildingNo.text.isEmpty()) {
                binding.etBuildingNo.error = "Please fill this field"
                flag = false
            }

            if(binding.etBuildingName.text.isEmpty()) {
                binding.etBuildingName.error = "Please fill this field"
                flag = false
            }

            if(binding.etArea.text.isEmpty()) {
                binding.etArea.error = "Please fill this field"
                flag = false
            }

            if(panFrontPart==null) {
                binding.tvPanFront.error = "Please attach an image"
                flag = false
            }

            // A document front counts as present when either the multipart part or the decoded
            // bitmap exists.
            if(docFrontPart==null&&mIdFrontBitmap==null) {
                binding.tvDocFront.error = "Please attach a valid image"
                flag = false
            }

            if(docBackPart==null) {
                binding.tvDocBack.error = "Please attach an image"
                flag = false
            }

            if(binding.etDocNumber.text.isEmpty()) {
                binding.etDocNumber.error = "Please fill this field"
                flag = false
            }

            if(binding.etPanNumber.text.isEmpty()) {
                binding.etPanNumber.error = "Please fill this field"
                flag = false
            }

            if(binding.spinnerDocument.selectedItemPosition==0) {
                binding.tvDocument.error = "Please fill this field"
                flag = false
            }
        } else if(formKycFlag == "min") {
            if(binding.spinnerDocument.selectedItemPosition==0) {
                binding.tvDocument.error = "Please fill this field"
                flag = false
            }

            if(binding.etDocNumber.text.isEmpty()) {
                binding.etDocNumber.error = "Please fill this field"
                flag = false
            }

            if(docFrontPart==null&&mIdFrontBitmap==null) {
                binding.tvDocFront.error = "Please attach a valid image"
                flag = false
            }

            if(docBackPart==null) {
                binding.tvDocBack.error = "Please attach an image"
                flag = false
            }
        } else if(formKycFlag=="digital"||formKycFlag=="biometric") {

            if(binding.etDob.text.isEmpty()) {
                binding.etDob.error = "Please fill this field"
                flag = false
            }
            if(binding.etPanNumber.text.isEmpty()) {
                binding.etPanNumber.error = "Please fill this field"
                flag = false
            }
        }

        if(binding.etStreet.text.isEmpty()) {
            binding.etStreet.error = "Please fill this field"
            flag = false
        }

        if(binding.etFirstName.text.isEmpty()) {
            binding.etFirstName.error = "Please fill this field"
            flag = false
        }

        if(binding.etLastName.text.isEmpty()) {
            binding.etLastName.error = "Please fill this field"
            flag = false
        }

        // The pincode must be exactly six characters; state and district below are filled by the
        // pincode lookup rather than typed.
        if(binding.etPincode.text.length!=6) {
            binding.etPincode.error = "Please fill this field"
            flag = false
        }

        if(binding.etState.text.isEmpty()) {
            binding.etState.error = "Please fill this field"
            flag = false
        }

        if(binding.etDistrict.text.isEmpty()) {
            binding.etDistrict.error = "Please fill this field"
            flag = false
        }

        //Fill all values -- last step

        street = binding.etStreet.text.toString()

        // street was copied above whether or not the checks passed; the rest is copied only when
        // all passed. Full, digital and biometric use the form values, while min KYC sends fixed
        // gender, birth date and email placeholders instead.
        if(flag) {
            if(formKycFlag=="full"||formKycFlag=="digital"||formKycFlag=="biometric") {
                gender = binding.spinnerGender.selectedItem.toString()
                dob = binding.etDob.text.toString()
                email = binding.etEmail.text.toString()
                buildingNo = binding.etBuildingNo.text.toString()
                buildingName = binding.etBuildingName.text.toString()
                area = binding.etArea.text.toString()
            } else {
                gender = "Male"
                dob = "01/01/2001"
                email = "accounts@mail.example"
            }
        }

        return flag
    }

    /**
     * typeId must be set before the camera or gallery starts, because createImageFile and
     * onActivityResult read it to decide which slot receives the image. When a permission is
     * missing the check requests it and the pick resumes from onRequestPermissionsResult.
     */
    fun showDialog(type: String)
    {
        typeId = type
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Upload image using")
            .setCancelable(false)
            .setPositiveButton(
                "Camera"
            ) { dialog, id ->
                if(checkForCameraPermission()) {
                    captureImageFromCamera()
                }
            }
            .setNegativeButton(
                "Gallery"
            ) { dialog, id ->
                if(checkForGalleryPermission()) {
                    pickPhotoFromGallery()
                }
            }
        val alert = builder.create()
        alert.setCanceledOnTouchOutside(true)
        alert.show()
    }

    /**
     * Reads the whole asset into memory, sizing the buffer from available(). An IOException
     * becomes an error Single with a generic message, which the subscriber in onCreate only logs.
     */
    fun loadJSONFromAsset(fileName: String): Single<String> {
        val jsonString: String
        try {
            val stream = assets.open(fileName)
            val buffer = ByteArray(stream.available())
            stream.read(buffer)
            stream.close()
            jsonString = String(buffer, Charsets.UTF_8)
        } catch (ioException: IOException) {
            ioException.printStackTrace()
            return Single.error(Exception("Parser error"))
        }
        return Single.just(jsonString)
    }

    /**
     * Asks the server for the district and state of the typed pincode and writes them into the
     * fields that validate requires; an unsuccessful reply or an error shows a toast and leaves
     * them empty.
     */
    private fun getPincodeDetails() {
        binding.flProgressbar.visibility = View.VISIBLE
        disposable.add(
            ApiService.Factory_2.create().getPincodeDetails(binding.etPincode.text.toString()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribeOn(Schedulers.io()).subscribe({ data ->
                binding.flProgressbar.visibility = View.GONE
                if (data.success=="true") {
                    binding.etDistrict.setText(data.data.district)
                    binding.etState.setText(data.data.state)
                } else {
                    Toast.makeText(this, data.message, Toast.LENGTH_SHORT)
                        .show()
                }
            }, { t ->
                binding.flProgressbar.visibility = View.GONE
                t.printStackTrace()
                Toast.makeText(this,t.localizedMessage, Toast.LENGTH_SHORT)
                    .show()
            })
        )
    }


    /**
     * Camera and storage write access count as granted when not denied; otherwise all of
     * cameraPermissionArray is requested and false is returned, so the caller does not start the
     * camera yet.
     */
    fun checkForCameraPermission(): Boolean {
        return if (
            (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_DENIED)
            &&
            (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_DENIED)
        ) {
            true
        } else {
            ActivityCompat.requestPermissions(this, cameraPermissionArray, CAMERA_PERMISSION_CODE)
            false
        }
    }

    /**
     * Same pattern as the camera check, for storage read access only.
     */
    fun checkForGalleryPermission(): Boolean {
        return if ((ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_DENIED)
        ) {
            true
        } else {
            ActivityCompat.requestPermissions(this, galleryPermissionArray, GALLERY_PERMISSION_CODE)
            false
        }
    }

    /**
     * AppUtil.checkImagePermissions decides whether the grant is enough; then the pick or capture
     * first asked for starts again, still using the stored typeId.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (AppUtil.checkImagePermissions(this, requestCode, grantResults)) {
            if (requestCode == AppConstants.GALLERY_PERMISSION_CODE) {
                pickPhotoFromGallery()
            } else if (requestCode == AppConstants.CAMERA_PERMISSION_CODE) {
                captureImageFromCamera()
            }
        }
    }

    /**
     * Lets the user pick any image through a chooser; the result arrives in onActivityResult under
     * GALLERY_IMAGE_CODE.
     */
    private fun pickPhotoFromGallery() {

        val intent = Intent()

        intent.type = "image/*"

        intent.action = Intent.ACTION_GET_CONTENT

        startActivityForResult(
            Intent.createChooser(intent, "Select Picture"),
            GALLERY_IMAGE_CODE
        )
    }

    /**
     * Prepares an output file for the current slot and asks a camera app to write the full-size
     * photo there. If the file cannot be created the IOException is swallowed and no camera
     * starts.
     */
    private fun captureImageFromCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        var photoFile: File? = null

        try {
            photoFile = createImageFile()

        } catch (ex: IOException) {

        }

        if (photoFile != null) {

            // The authority string must match a FileProvider declared in the app manifest, or
            // getUriForFile throws.
            val photoURI =
                FileProvider.getUriForFile(
                    applicationContext,
                    "com.norbevel.norbevel.provider",
                    photoFile
                )

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

            val resInfoList =
                applicationContext.packageManager.queryIntentActivities(
                    takePictureIntent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )

            // Let every camera app that can handle the intent write to the output file
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                applicationContext.grantUriPermission(
                    packageName,
                    photoURI,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }

            startActivityForResult(takePictureIntent, CAMERA_IMAGE_CODE)

        }
    }

    /**
     * Creates an empty .jpeg in the HD_CUSTOMER folder of internal storage and records its path in
     * the field for the current typeId. The prefix is HD_CUSTOMER_ plus a yyyyMMdd_HHmmss stamp,
     * and createTempFile adds random digits, so two shots in the same second still get distinct
     * files.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {

        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "HD_CUSTOMER_" + timeStamp

        val storageDir =
            File(applicationContext.filesDir.absolutePath + "/HD_CUSTOMER")
        try {
            // mkdir returns false when the folder already exists, and that result is ignored; only
            // one level is needed because filesDir is created by the platform on access.
            storageDir.mkdir()
        } catch (e: Exception) {
        }


        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpeg",  /* suffix */
            storageDir /* directory */
        )

        // A gallery pick also calls this, so the slot's path field is replaced there too. An
        // unknown typeId records no path.
        if (typeId == "DOC_FRONT") {
            docFrontPath = image.absolutePath
        } else if (typeId == "DOC_BACK") {
            docBackPath = image.absolutePath
        } else if (typeId == "PAN_FRONT") {
            panFrontPath = image.absolutePath
        }


        return image


    }

    /**
     * Turns a camera shot or gallery pick into what each slot needs: a preview in its ImageView, a
     * decoded bitmap, and a multipart part named id_doc_front, id_doc_back or pan_doc_front.
     * Results other than RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            when {
                requestCode == CAMERA_IMAGE_CODE -> {

                    if (typeId == "DOC_FRONT") {

                       // file1 and the file rewritten by saveBitmapToFile share one path, so the
                       // part built from file1 uploads the downsized JPEG, not the camera
                       // original.
                       val file1 = File(docFrontPath!!);

                        val saveBmpToFile = saveBitmapToFile(File(docFrontPath!!))

                        // If downsizing fails, the return leaves onActivityResult entirely and the
                        // slot keeps its previous image and part.
                        val imageUri = Uri.fromFile(saveBmpToFile ?: return)

                        binding.ivRcFront.setImageURI(imageUri!!)
                        var bitmap: Bitmap
                        if (imageUri != null) {
                            // Below API 28 the MediaStore helper decodes the file; from 28 on
                            // ImageDecoder does.
                            bitmap = if (Build.VERSION.SDK_INT < 28) {
                                MediaStore.Images.Media.getBitmap(
                                    this.contentResolver,
                                    imageUri
                                )
                            } else {
                                val source = ImageDecoder.createSource(
                                    this.contentResolver,
                                    imageUri
                                )

                                ImageDecoder.decodeBitmap(source)
                            }
                            mIdFrontBitmap = bitmap
                        }

                        // Logs the file size in whole kilobytes, e.g. 40960 bytes logs 40.
                        Log.d("*****size", (file1.length() / 1024).toString());

                        val fileBody = file1.asRequestBody("image/*".toMediaTypeOrNull())
                        docFrontPart =
                            MultipartBody.Part.createFormData(
                                "id_doc_front",
                                file1.name,
                                fileBody
                            )


                    } else if (typeId == "DOC_BACK") {
                        val file1 = File(docBackPath!!);
                        val saveBmpToFile = saveBitmapToFile(File(docBackPath!!))
                        val imageUri = Uri.fromFile(saveBmpToFile ?: return)
                        binding.ivRcBack.setImageURI(imageUri)
                        var bitmap: Bitmap
                        if (imageUri != null) {
                            bitmap = if (Build.VERSION.SDK_INT < 28) {
                                MediaStore.Images.Media.getBitmap(
                                    this.contentResolver,
                                    imageUri
                                )
                            } else {
                                val source = ImageDecoder.createSource(
                                    this.contentResolver,
                                    imageUri
                                )

                                ImageDecoder.decodeBitmap(source)
                            }
                            mIdBackBitmap = bitmap
                        }
                        Log.d("*****size", (file1.length() / 1024).toString());

                        val fileBody = file1.asRequestBody("image/*".toMediaTypeOrNull())
                        docBackPart =
                            MultipartBody.Part.createFormData("id_doc_back", file1.name, fileBody)

                    }

                    if (typeId == "PAN_FRONT"){
                        val file1 = File(panFrontPath!!);

                        val saveBmpToFile = saveBitmapToFile(File(panFrontPath!!))

                        val imageUri = Uri.fromFile(saveBmpToFile ?: return)
                        binding.ivPanFront.setImageURI(imageUri)
                        var bitmap: Bitmap
                        if (imageUri != null) {
                            bitmap = if (Build.VERSION.SDK_INT < 28) {
                                MediaStore.Images.Media.getBitmap(
                                    this.contentResolver,
                                    imageUri
                                )
                            } else {
                                val source = ImageDecoder.createSource(
                                    this.contentResolver,
                                    imageUri
                                )
                                ImageDecoder.decodeBitmap(source)
                            }
                            mPanBitmap = bitmap
                        }
                        Log.d("*****size", (file1.length() / 1024).toString());

                        val fileBody = file1.asRequestBody("image/*".toMediaTypeOrNull())
                        panFrontPart =
                            MultipartBody.Part.createFormData(
                                "pan_doc_front",
                                file1.name,
                                fileBody
                            )
                    }

                }
                (requestCode == GALLERY_IMAGE_CODE) && (resultCode != 0) -> {
                    // The gallery returns a content URI in the result Intent; a result with no
                    // Intent would throw at the !!.
                    val imageUri = data!!.data

                    try {
                        // Decodes the picked image at full size, then writes a JPEG copy at
                        // quality 30 into a new file from createImageFile. The copy is what the
                        // part uploads, while the preview still uses the original URI and the
                        // bitmap field keeps the full-size decode.
                        val odlBitmap =
                            MediaStore.Images.Media.getBitmap(this.contentResolver, imageUri)
                        var file: File? = null
                        try {
                            file = createImageFile()
                        } catch (ex: IOException) {

                        }

                        val bytes = ByteArrayOutputStream()
                        odlBitmap.compress(
                            Bitmap.CompressFormat.JPEG,
                            30,  // Your Desired Value
                            bytes
                        )

                        val image = bytes.toByteArray()
                        var fos: FileOutputStream? = null
                        try {
                            fos = FileOutputStream(file!!)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                        try {
                            fos!!.write(image)
                            fos.flush()
                            fos.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }



                        // The compressed file backs the part for whichever slot typeId names; an
                        // unknown typeId leaves every slot unchanged.
                        if (typeId == "DOC_FRONT") {
                            mIdFrontBitmap = odlBitmap

                            binding.ivRcFront.setImageURI(imageUri)
                            val fileBody = file!!.asRequestBody("image/*".toMediaTypeOrNull())
                            docFrontPart =
                                MultipartBody.Part.createFormData(
                                    "id_doc_front",
                                    file.name,
                                    fileBody
                                )
                        } else if (typeId == "DOC_BACK") {
                            mIdBackBitmap = odlBitmap
                            binding.ivRcBack.setImageURI(imageUri)
                            val fileBody = file!!.asRequestBody("image/*".toMediaTypeOrNull())
                            docBackPart =
                                MultipartBody.Part.createFormData(
                                    "id_doc_back",
                                    file.name,
                                    fileBody
                                )
                        } else if (typeId == "PAN_FRONT") {
                            mPanBitmap = odlBitmap
                            binding.ivPanFront.setImageURI(imageUri)
                            val fileBody = file!!.asRequestBody("image/*".toMediaTypeOrNull())
                            panFrontPart =
                                MultipartBody.Part.createFormData(
                                    "pan_doc_front",
                                    file.name,
                                    fileBody
                                )
                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Compresses a bitmap to JPEG at quality 30 and returns it as Base64 text, or null when there
     * is no bitmap, which getRequestBody then keeps as a null part.
     */
    private fun encodeImage(bm: Bitmap?): String? {
        if (bm != null) {
            val baos = ByteArrayOutputStream()
            bm.compress(Bitmap.CompressFormat.JPEG, 30, baos)
            val b = baos.toByteArray()
            var encImage = Base64.encodeToString(b, Base64.DEFAULT)
            encImage = encImage.replace("\\s+", "")

            // Base64.DEFAULT breaks its output into lines, so the newlines are removed to send one
            // continuous string.
            encImage = encImage.replace("\n", "")
            return encImage
        }
        return null
    }

    /**
     * Shrinks a photo in place: reads its size, picks a power-of-two sample factor, decodes a
     * smaller bitmap and overwrites the same file with a quality-30 JPEG. Returns the file, or
     * null when any step throws, including an image that cannot be decoded.
     */
    fun saveBitmapToFile(file: File): File? {
        return try {

            // BitmapFactory options to downsize the image
            val o: BitmapFactory.Options = BitmapFactory.Options()
            // With inJustDecodeBounds only the dimensions are read and no pixels are allocated; in
            // this mode outWidth and outHeight give the stored image size, so the sample size set
            // here does not change them.
            o.inJustDecodeBounds = true;
            o.inSampleSize = 6;
            // factor of downsizing the image
            var inputStream: FileInputStream = FileInputStream(file)
            BitmapFactory.decodeStream(inputStream, null, o)
            inputStream.close()

                // The new size we want to scale to
                val REQUIRED_SIZE = 100;

                // Find the correct scale value. It should be the power of 2.
                var scale = 1;
                // Doubles scale while halving once more still leaves both sides at least 100
                // pixels. For a 4000x3000 photo: 2000/1500 pass, scale 2; 1000/750, scale 4;
                // 500/375, scale 8; 250/187, scale 16; then 125/93 fails, so the decode is about
                // 250x187.
                while (o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                    o.outHeight / scale / 2 >= REQUIRED_SIZE
                ) {
                    scale *= 2;
                }

                // Decode with inSampleSize
                val o2 = BitmapFactory.Options();
                o2.inSampleSize = scale;
                inputStream = FileInputStream(file);
                val selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2);
                inputStream.close();



            // create a file to write bitmap data
            file.createNewFile()

            //write the bytes in file
            val fos = FileOutputStream(file)
            // FileOutputStream truncates the original, so the file now holds only the small JPEG;
            // the bitmap is recycled once written.
            selectedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 30, fos);
            selectedBitmap.recycle();
            file
        } catch (e: Exception) {
            null
        }

    }


    /**
     * Submits a manual onboarding as one multipart request. Text values go through getRequestBody;
     * images are sent twice, as Base64 text from the bitmaps and as the file parts built in
     * onActivityResult. On success it stores recordId and customerId and moves to payment.
     */
    private fun uploadDetailsManual() {
        // The vrn value is either a registration number or a chassis number, depending on the type
        var vrn = ""
        var chasis = ""
        if (type == "VRN") {
            vrn = this.vrn
        } else if (type == "CHASSIS") {
            chasis = this.vrn
        }

        var doc_type = ""
        var id_doc_type = ""
        // With a document chosen, doc_type is IDN and the subtype is the spinner text such as
        // "Passport"; with the prompt still chosen both are sent empty.
        if (binding.spinnerDocument.selectedItemPosition != 0) {
            doc_type = "IDN"
            id_doc_type = binding.spinnerDocument.selectedItem.toString()
        }


        // Position 0 of the onboard-type spinner sends NKYC, any other position KYC.
        val kyc_mode = if (binding.spinnerOnboardType.selectedItemPosition == 0) {
            "NKYC"
        } else {
            "KYC"
        }
        binding.flProgressbar.visibility = View.VISIBLE
        // This flow builds its service with createApiService and BASE_URL, while the digital and
        // biometric flows use ApiService.create().
        val apiService = ApiService.createApiService(AppConstants.BASE_URL)
        // city and district are both taken from the district field, and the names come from the
        // space-stripping getters further down.
        disposable.add(
            apiService.idfcV4CustomerOnboardManual(
                idfc_entity_id = getRequestBody(entityId),
                idfc_journey_id = getRequestBody(journeyId),
                idfc_request_time = getRequestBody(AppUtil.getCurrentDateTime()),
                idfc_channel = getRequestBody("CU"),
                kyc_mode = getRequestBody(kyc_mode),
                gender = getRequestBody(gender),
                date_of_birth = getRequestBody(dob),
                gstin = getRequestBody(gstNumber),
                consent = getRequestBody(userConsent),
                first_name = getRequestBody(firstName),
                middle_name = getRequestBody(middleName),
                last_name = getRequestBody(lastName),
                email = getRequestBody(email),
                mobile_no = getRequestBody(phoneNumber),
                building_no = getRequestBody(buildingNo),
                building_name = getRequestBody(buildingName),
                street = getRequestBody(street),
                area = getRequestBody(area),
                city = getRequestBody(binding.etDistrict.text.toString()),
                district = getRequestBody(binding.etDistrict.text.toString()),
                state = getRequestBody(binding.etState.text.toString()),
                pincode = getRequestBody(binding.etPincode.text.toString()),
                doc_type = getRequestBody(doc_type),
                doc_subtype = getRequestBody(id_doc_type),
                doc_number = getRequestBody(binding.etDocNumber.text.toString()),
                referred_by = getRequestBody(agentId),
                referred_code = getRequestBody(referralCode),
                latitude = getRequestBody(PreferenceHelper.getUserSP(this@IdfcV4Step3Activity).getString(PreferenceHelper.KEY_LAT, "")!!),
                longitude = getRequestBody(PreferenceHelper.getUserSP(this@IdfcV4Step3Activity).getString(PreferenceHelper.KEY_LNG, "")!!),
                doc_front = getRequestBody(encodeImage(mIdFrontBitmap)),
                doc_back = getRequestBody(encodeImage(mIdBackBitmap)),
                vehicle_no = getRequestBody(vrn),
                chassis_no = getRequestBody(chasis),
                doc_front_file = docFrontPart,
                pan_no = getRequestBody(binding.etPanNumber.text.toString()),
                doc_back_file = docBackPart,
                pan_front_file = panFrontPart,
                pan_front = getRequestBody(encodeImage(mPanBitmap))
            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { response ->
                                binding.flProgressbar.visibility = View.GONE
                                // A reply that is not "true" only shows its message; the user can
                                // correct the form and submit again.
                                if (response.success == "true") {
                                    recordId = response.data.id.toString()
                                    customerId = response.data.customer_id
                                    if (tagPrice == "0") {
                                        hitZeroPaymentApi()
                                    } else {
                                        fetchWalletBalance()

                                    }
                                } else {
                                    Toast.makeText(
                                        this,
                                        response.message,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            },
                            { error ->
                                binding.flProgressbar.visibility = View.GONE
                                error.printStackTrace()
                                Toast.makeText(
                                        this,
                                        error.localizedMessage,
                                        Toast.LENGTH_SHORT
                                ).show()
                            }
                    )
        )
    }

    /**
     * Submits a digital onboarding: no document number, subtype or image is sent, doc_type is
     * fixed to IDN, gstin is empty and the PAN name is included. Success does not go to payment
     * directly but opens the KYC status popup.
     */
    private fun uploadDetailsDigital() {
        var vrn = ""
        var chasis = ""
        if (type == "VRN") {
            vrn = this.vrn
        } else if (type == "CHASSIS") {
            chasis = this.vrn
        }

        val kyc_mode = if (binding.spinnerOnboardType.selectedItemPosition == 0) {
            "NKYC"
        } else {
            "KYC"
        }
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.create()
        disposable.add(
            apiService.idfcV4CustomerOnboardDigital(
                idfc_entity_id = getRequestBody(entityId),
                idfc_journey_id = getRequestBody(journeyId),
                idfc_request_time = getRequestBody(AppUtil.getCurrentDateTime()),
                idfc_channel = getRequestBody("CU"),
                kyc_mode = getRequestBody(kyc_mode),
                gender = getRequestBody(gender),
                date_of_birth = getRequestBody(dob),
                gstin = getRequestBody(""),
                consent = getRequestBody(userConsent),
                first_name = getRequestBody(firstName),
                middle_name = getRequestBody(middleName),
                last_name = getRequestBody(lastName),
                email = getRequestBody(email),
                mobile_no = getRequestBody(phoneNumber),
                building_no = getRequestBody(buildingNo),
                building_name = getRequestBody(buildingName),
                street = getRequestBody(street),
                area = getRequestBody(area),
                city = getRequestBody(binding.etDistrict.text.toString()),
                district = getRequestBody(binding.etDistrict.text.toString()),
                state = getRequestBody(binding.etState.text.toString()),
                pincode = getRequestBody(binding.etPincode.text.toString()),
                doc_type = getRequestBody("IDN"),
                doc_subtype = null,
                doc_number = null,
                referred_by = getRequestBody(agentId),
                referred_code = getRequestBody(referralCode),
                latitude = getRequestBody(PreferenceHelper.getUserSP(this@IdfcV4Step3Activity).getString(PreferenceHelper.KEY_LAT, "")!!),
                longitude = getRequestBody(PreferenceHelper.getUserSP(this@IdfcV4Step3Activity).getString(PreferenceHelper.KEY_LNG, "")!!),
                doc_front = null,
                vehicle_no = getRequestBody(vrn),
                chassis_no = getRequestBody(chasis),
                doc_front_file = null,
                doc_back_file = null,
                pan_no = getRequestBody(binding.etPanNumber.text.toString()),
                pan_name = getRequestBody(binding.etPanName.text.toString())
            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { response ->
                                binding.flProgressbar.visibility = View.GONE
                                if (response.success == "true") {
                                    recordId = response.data.id.toString()
                                    showStatusPopup()
                                } else {
                                    Toast.makeText(
                                            this,
                                            response.message,
                                            Toast.LENGTH_SHORT
                                    ).show()
                                }
                            },
                            { error ->
                                binding.flProgressbar.visibility = View.GONE
                                error.printStackTrace()
                                Toast.makeText(
                                        this,
                                        error.localizedMessage,
                                        Toast.LENGTH_SHORT
                                ).show()
                            }
                    )
        )
    }

    /**
     * Uses the same endpoint as the digital flow, but sends the selected document subtype,
     * document number, Base64 front image and both document parts, with an empty PAN name. Success
     * also opens the KYC status popup.
     */
    private fun uploadDetailsBiometric() {
        var vrn = ""
        var chasis = ""
        if (type == "VRN") {
            vrn = this.vrn
        } else if (type == "CHASSIS") {
            chasis = this.vrn
        }

        val kyc_mode = if (binding.spinnerOnboardType.selectedItemPosition == 0) {
            "NKYC"
        } else {
            "KYC"
        }
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.create()
        disposable.add(
            apiService.idfcV4CustomerOnboardDigital(
                idfc_entity_id = getRequestBody(entityId),
                idfc_journey_id = getRequestBody(journeyId),
                idfc_request_time = getRequestBody(AppUtil.getCurrentDateTime()),
                idfc_channel = getRequestBody("CU"),
                kyc_mode = getRequestBody(kyc_mode),
                gender = getRequestBody(gender),
                date_of_birth = getRequestBody(dob),
                gstin = getRequestBody(""),
                consent = getRequestBody(userConsent),
                first_name = getRequestBody(firstName),
                middle_name = getRequestBody(middleName),
                last_name = getRequestBody(lastName),
                email = getRequestBody(email),
                mobile_no = getRequestBody(phoneNumber),
                building_no = getRequestBody(buildingNo),
                building_name = getRequestBody(buildingName),
                street = getRequestBody(street),
                area = getRequestBody(area),
                city = getRequestBody(binding.etDistrict.text.toString()),
                district = getRequestBody(binding.etDistrict.text.toString()),
                state = getRequestBody(binding.etState.text.toString()),
                pincode = getRequestBody(binding.etPincode.text.toString()),
                doc_type = getRequestBody("IDN"),
                doc_subtype = getRequestBody(binding.spinnerDocument.selectedItem.toString()),
                doc_number = getRequestBody(binding.etDocNumber.text.toString()),
                referred_by = getRequestBody(agentId),
                referred_code = getRequestBody(referralCode),
                latitude = getRequestBody(PreferenceHelper.getUserSP(this@IdfcV4Step3Activity).getString(PreferenceHelper.KEY_LAT, "")!!),
                longitude = getRequestBody(PreferenceHelper.getUserSP(this@IdfcV4Step3Activity).getString(PreferenceHelper.KEY_LNG, "")!!),
                doc_front = getRequestBody(encodeImage(mIdFrontBitmap)),
                vehicle_no = getRequestBody(vrn),
                chassis_no = getRequestBody(chasis),
                doc_front_file = docFrontPart,
                doc_back_file = docBackPart,
                pan_no = getRequestBody(binding.etPanNumber.text.toString()),
                pan_name = getRequestBody("")
            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { response ->
                                binding.flProgressbar.visibility = View.GONE
                                if (response.success == "true") {
                                    recordId = response.data.id.toString()
                                    showStatusPopup()
                                } else {
                                    Toast.makeText(
                                            this,
                                            response.message,
                                            Toast.LENGTH_SHORT
                                    ).show()
                                }
                            },
                            { error ->
                                binding.flProgressbar.visibility = View.GONE
                                error.printStackTrace()
                                Toast.makeText(
                                        this,
                                        error.localizedMessage,
                                        Toast.LENGTH_SHORT
                                ).show()
                            }
                    )
        )
    }



    /**
     * Handles an onboarding reply as the inline handlers of uploadDetailsBiometric do: store
     * recordId and open the status popup, or show the message.
     */
    private fun uploadDetailsBiometricSuccess(model: IdfcV4CustomerOnboardResponse) {
        binding.flProgressbar.visibility = View.GONE

        if (model.success == "true") {
            recordId = model.data.id.toString()
            showStatusPopup()
        } else {
            Toast.makeText(this, model.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Error counterpart: hide progress, print the stack trace and show the error text.
     */
    private fun uploadDetailsBiometricError(t: Throwable) {
        binding.flProgressbar.visibility = View.GONE
        t.printStackTrace()
        Toast.makeText(this, t.localizedMessage, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows a full-screen, focusable popup whose button runs checkKycStatus. Posting to clParent
     * defers the show until the parent view is attached, since showAtLocation needs its window
     * token.
     */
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

        binding.clParent.post {
            statusPopupWindow.showAtLocation(binding.clParent, Gravity.CENTER, 10, 10)
        }
    }

    /**
     * Asks the server whether KYC for recordId in this journey has completed. On "true" it stores
     * customerId, closes the popup and continues to zero payment or the wallet sheet; otherwise
     * the popup stays open so the user can check again.
     */
    private fun checkKycStatus() {
        binding.flProgressbar.visibility = View.VISIBLE

        val service = ApiService.create()

        disposable.add(
            service.idfcCheckKycStatus(recordId, journeyId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    if (response.success == "true") {
                        customerId = response.data.customer_id

                        statusPopupWindow.dismiss()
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
     * Wraps a string as a text/plain part; null stays null.
     */
    private fun getRequestBody(value: String?): RequestBody? {
        return value?.toRequestBody("text/plain".toMediaTypeOrNull())
    }

     /**
      * These getters read the views on every access and remove all spaces, not just the ends: "A B
      * " becomes "AB". Uploads and proceedToTagIssuance therefore send whatever the fields hold at
      * that moment.
      */
     val firstName: String get() = binding.etFirstName.text.toString().replace(" ", "").trim()

     val middleName: String get() = binding.etMiddleName.text.toString().replace(" ", "").trim()

     val lastName: String get() = binding.etLastName.text.toString().replace(" ", "").trim()

    /**
     * Fills and shows the payment sheet. Gateway rows are hidden when their feature flag is stored
     * as false, and the wallet row appears only when the wallet is live. The main button either
     * loads the shortfall into the wallet or pays from it, both through WalletActivity.
     */
    private fun showPaymentOptions(walletBalance: Double, isWalletLive: Boolean) {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.bottomsheet_payment, null)
        AppUtil.hideKeyboardFrom(this, binding.clParent)

        val isCashfreeLive =
            PreferenceHelper.getBooleanFromPreferences(this, true, PreferenceHelper.FEATURE_CASHFREE)
        // A null preference leaves the rows visible; only an explicit false hides them.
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

        // tagPrice must parse as an integer. With "500" and a balance of 320.0 the balance shows
        // in red and the button loads the 180.0 shortfall; with 500.0 or more it pays from the
        // wallet.
        if (tagPrice.toInt() > walletBalance) {
            view.findViewById<TextView>(R.id.tvWalletBalance)
                .setTextColor(ContextCompat.getColor(this, R.color.red))
            view.findViewById<Button>(R.id.btnAdd).text = "Load Wallet"
            view.findViewById<Button>(R.id.btnAdd).setOnClickListener {
                dialog.dismiss()

                val intent = Intent(this, WalletActivity::class.java)
                intent.putExtra("FLOWTYPE", WalletActivity.WalletFlowType.LOADWALLET)
                // The shortfall is a Double, because an Int minus a Double is a Double in Kotlin:
                // 500 - 320.0 = 180.0.
                intent.putExtra("AMOUNT", tagPrice.toInt() - walletBalance)
                loadWalletResultLauncher.launch(intent)
            }
        } else {  //Wallet amount is enough to make payment
            // Paying from the wallet sends recordId and the integer price to WalletActivity, whose
            // result arrives in onActivationResult.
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
        // For existing customers the close button is hidden and gateway taps leave the sheet open;
        // sendPaymentDetailsToServer and checkForCfStatus dismiss it later in the EXISTING flow.
        if (isExistingCustomer) { //Existing customer
            view.findViewById<TextView>(R.id.tv_close).visibility = View.GONE
        }

        // Every gateway reads recordId, so this sheet is shown only after an onboarding reply has
        // stored it.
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

        // The sheet stays cancelable even for existing customers, so a back press still closes it.
        dialog.setCancelable(true)
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * Fetches the wallet balance when the wallet feature is on and then shows the payment sheet;
     * after a failed fetch or an unsuccessful reply the sheet still opens, without the wallet row.
     * A null preference shows nothing at all.
     */
    private fun fetchWalletBalance() {
        val isWalletLive =
            PreferenceHelper.getBooleanFromPreferences(this, true, PreferenceHelper.FEATURE_WALLET)

        if (isWalletLive != null) {
            if (isWalletLive) {
                // The EXISTING flow has a second progress overlay in its payment area, shown
                // alongside the main one.
                if (flowType == "EXISTING") binding.flPaymentProgressbar.visibility = View.VISIBLE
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
                // With the wallet feature off the sheet opens at once with a zero balance and no
                // wallet row.
                showPaymentOptions(0.0, false)
            }
        }
    }

    /**
     * After a successful wallet load the balance is fetched again, which reopens the sheet with
     * the new balance so the user can pay. A result other than RESULT_OK, or one without data, is
     * ignored.
     */
    private fun onLoadWalletResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val status = data.getBooleanExtra("STATUS", false)
                if (status) {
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
     * A wallet payment reporting STATUS true moves on to tag issuance; a false status opens the
     * order-failed screen; a cancelled result does nothing.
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


    /**
     * Opens step four with everything it needs to issue the tag. vrn still holds either a
     * registration or a chassis number, and TYPE tells which. gender, dob, email and street are
     * the copies validate made, so for an EXISTING journey onboarded from onCreate they hold their
     * empty defaults.
     */
    private fun proceedToTagIssuance() {
        val intent = Intent(this@IdfcV4Step3Activity, IdfcV4Step4Activity::class.java)
        intent.putExtra("IS_AGENT", isAgent)
        intent.putExtra("TYPE", type)
        intent.putExtra("RECORD_ID", recordId)
        intent.putExtra("CUSTOMER_ID", customerId)
        intent.putExtra("PRODUCT_ID", productId)
        intent.putExtra("TVC", tvc)
        intent.putExtra("CCH", cch)
        intent.putExtra("PHONE_NUMBER", phoneNumber)
        intent.putExtra("INITIAL_AMOUNT", initialAmount)
        
        intent.putExtra("ENTITY_ID", entityId)
        intent.putExtra("VRN", vrn)
        intent.putExtra("BARCODE", barcode)
        intent.putExtra("JOURNEY_ID", journeyId)

        intent.putExtra("FIRSTNAME", firstName)
        intent.putExtra("LASTNAME", lastName)
        intent.putExtra("MIDDLENAME", middleName)
        intent.putExtra("GENDER", gender)
        intent.putExtra("DOB", dob)
        intent.putExtra("STREET", street)
        intent.putExtra("CITY", binding.etDistrict.text.toString())
        intent.putExtra("STATE", binding.etState.text.toString())
        intent.putExtra("PINCODE", binding.etPincode.text.toString())
        intent.putExtra("EMAIL", email)
        intent.putExtra("AGENTID", agentId)
        intent.putExtra("TITLE", binding.spinnerTitle.selectedItem.toString())

        startActivity(intent)
    }

    /**
     * Asks for confirmation in a full-screen popup; submitting dismisses it and runs
     * uploadDetailsManual, closing only dismisses it.
     */
    private fun showConfirmationPopup() {
        val layoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = layoutInflater.inflate(R.layout.pop_activation_confirmation, null)

        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
            true)
        popupWindow.animationStyle = R.style.popup_window_animation

        val btnClose: Button = popupView.findViewById(R.id.btn_close)
        val btnSubmit: Button = popupView.findViewById(R.id.btn_submit)

        btnClose.setOnClickListener { popupWindow.dismiss() }
        btnSubmit.setOnClickListener {
            popupWindow.dismiss()
            uploadDetailsManual()
        }
        binding.clParent.post { popupWindow.showAtLocation(binding.clParent, Gravity.CENTER, 10, 10) }
    }

    /**
     * Creates a Razorpay order on the server for recordId and the tag price, then opens the
     * checkout with the returned order id. An unsuccessful reply is logged to the server with
     * status 200 and the reply text.
     */
    private fun getRazorPayIdFromServer(id: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.create()

        disposable.add(apiService.getRazorPayIdFromServer(id, tagPrice)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                binding.flProgressbar.visibility = View.GONE
                if (it.success == "true") {
                    Toast.makeText(applicationContext, it.message, Toast.LENGTH_SHORT).show()
                    startPayment(it.data.razorpay_order_id)
                } else {
                    Toast.makeText(applicationContext, it.message, Toast.LENGTH_SHORT).show()
                    AppUtil.logToSever(this, binding.flProgressbar, 200, localClassName, "api/v1/fastag-razorpay", it.toString(), "Fastag")
                }
            }, {
                Toast.makeText(applicationContext, "Payment gateway failed", Toast.LENGTH_SHORT).show()
                binding.flProgressbar.visibility = View.GONE
                it.printStackTrace()
            })
        )
    }

    /**
     * Opens the Razorpay checkout; the outcome arrives in onPaymentSuccess or onPaymentError. Any
     * exception from building the options or opening the checkout is only logged.
     */
    private fun startPayment(razorpayOrderId: String) {
        val co = Checkout()
        co.setImage(R.drawable.ic_app_icon)
        try {
            val options = JSONObject()
            options.put("name", "Example Payee")
            options.put("order_id", razorpayOrderId)
            options.put("currency", "INR")
            // The amount is given in the smallest currency unit, so two zeros are appended to the
            // rupee price: "500" becomes "50000" paise.
            options.put("amount", "${tagPrice}00")
            options.put("prefill.email", "billing@payee.example")
            options.put("prefill.contact", phoneNumber)
            options.put("description", "Fastag Activation")
            co.open(this, options)
        } catch (e: Exception) {
            Log.e("*****razorpay", "Error in starting Razorpay Checkout", e)
        }
    }

    /**
     * Keeps the payment data so sendPaymentDetailsToServer can send its order id, payment id and
     * signature for confirmation on the server.
     */
    override fun onPaymentSuccess(razorpayPaymentId: String?, paymentData: PaymentData) {
        rpPaymentData = paymentData
        sendPaymentDetailsToServer("RAZORPAY")
    }

    /**
     * Any non-zero code reports the failure to the server; a code of 0 is only logged.
     */
    override fun onPaymentError(code: Int, description: String?, paymentData: PaymentData?) {
        Log.d("***patment failed", "$description $code")
        if(code!=0) sendFailedPaymentDetailsToServer()
    }

    /**
     * Marks recordId as paid with no charge and continues to tag issuance; both failure paths are
     * logged to the server, with status 200 for an unsuccessful reply and 0 for a transport error.
     */
    private fun hitZeroPaymentApi() {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.create()

        disposable.add(apiService.zeroPaymentApi(recordId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                binding.flProgressbar.visibility = View.GONE
                if (it.success == "true") {
                    proceedToTagIssuance()
                } else {
                    Toast.makeText(applicationContext, it.message, Toast.LENGTH_SHORT).show()
                    AppUtil.logToSever(this, binding.flProgressbar, 200, localClassName, "api/v1/fastag-zero-payment-status", it.toString(), "Fastag")
                }
            }, {
                Toast.makeText(applicationContext, "Payment gateway failed", Toast.LENGTH_SHORT).show()
                binding.flProgressbar.visibility = View.GONE
                it.printStackTrace()
                AppUtil.logToSever(this, binding.flProgressbar, 0, localClassName, "api/v1/fastag-zero-payment-status", it.localizedMessage, "Fastag")
            })
        )
    }

    /**
     * Creates a Cashfree order for recordId and the tag price and keeps its order and session ids.
     * "CHECKOUT" opens the drop-in checkout; any other value, such as "UPI", opens the UPI intent
     * checkout. Results come back through onPaymentVerify or onPaymentFailure.
     */
    private fun getCashfreeIdFromServer(paymentType: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.create()
        val userId = PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_USER_ID, "")!!

        disposable.add(
            apiService.cfRechargeCreateOrderV5(recordId, tagPrice, "FastagActivation", phoneNumber,
                "billing@payee.example", userId, "Android")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    binding.flProgressbar.visibility = View.GONE
                    if (it.success == "true") {
                        cashfreeOrderId = it.data.order_id
                        cashfreeSessionId = it.data.payment_session_id
                        if (paymentType == "CHECKOUT")
                            startCashfreePayment(cashfreeSessionId, it.data.order_id)
                        else {
                            try {
                                doDropCheckoutPayment()
                            } catch (e: CFException) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        Toast.makeText(applicationContext, it.message, Toast.LENGTH_SHORT).show()
                    }
                }, {
                    Toast.makeText(applicationContext, "Unable to generate cashfree token", Toast.LENGTH_SHORT).show()
                    binding.flProgressbar.visibility = View.GONE
                    it.printStackTrace()
                })
        )
    }

    /**
     * Starts a UPI intent checkout in the production environment with the stored session and
     * order, themed with black text on white. getCashfreeIdFromServer must have set
     * cashfreeSessionId and cashfreeOrderId first.
     */
    @Throws(com.cashfree.pg.core.api.exception.CFException::class)
    fun doDropCheckoutPayment() {
        try {
            val cfSession = CFSession.CFSessionBuilder()
                .setEnvironment(CFSession.Environment.PRODUCTION)
                .setPaymentSessionID(cashfreeSessionId) //receive from server
                .setOrderId(cashfreeOrderId) //receive from server
                .build()

            val cfTheme = CFIntentTheme.CFIntentThemeBuilder()
                .setPrimaryTextColor("#000000")
                .setBackgroundColor("#ffffff")
                .build()

            val cfUPIIntentCheckout : CFUPIIntentCheckout = CFUPIIntentCheckout.CFUPIIntentBuilder()
                .build()

            val cfUPIIntentCheckoutPayment = CFUPIIntentCheckoutPayment.CFUPIIntentPaymentBuilder()
                .setSession(cfSession)
                .setCfUPIIntentCheckout(cfUPIIntentCheckout)
                .setCfIntentTheme(cfTheme)
                .build()

            // The outcome of this payment comes back through the checkout callback registered in
            // onCreate.
            val gatewayService = CFPaymentGatewayService.getInstance()
            gatewayService.doPayment(this, cfUPIIntentCheckoutPayment)
        } catch (e: CFException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a full-screen list of UPI apps, each row showing the app name and its icon decoded
     * from the Base64 text of the app entry. Tapping a row starts an intent-mode UPI payment for
     * that app and closes the list.
     */
    private fun showUpiAppList(upiAppsList: ArrayList<CFUPIApp>) {
        AppUtil.hideKeyboardFrom(this, binding.clParent)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.pop_cf_upi, null)

        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
            true)

        val llUpis = popupView.findViewById<LinearLayout>(R.id.ll_upi_apps)
        for (upiA in upiAppsList) {
            val view = layoutInflater.inflate(R.layout.item_upi, null)
            val decodedString = Base64.decode(upiA.base64Icon, Base64.DEFAULT)
            val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            (view.findViewById(R.id.upi_name) as TextView).text = upiA.displayName
            (view.findViewById(R.id.upi_image) as ImageView).setImageBitmap(decodedByte)
            (view.findViewById(R.id.upi_container) as LinearLayout).setOnClickListener {
                try {
                    val cfSession = CFSession.CFSessionBuilder()
                        .setEnvironment(CFSession.Environment.PRODUCTION)
                        .setPaymentSessionID(cashfreeSessionId) //receive from server
                        .setOrderId(cashfreeOrderId) //receive from server
                        .build()

                    //With Intent
                    val cfupi = CFUPI.CFUPIBuilder()
                        .setMode(CFUPI.Mode.INTENT)
                        .setUPIID(upiA.appId)
                        .build()

                    val upiPayment = CFUPIPayment.CFUPIPaymentBuilder()
                        .setSession(cfSession)
                        .setCfUPI(cfupi)
                        .build()

                    // The row uses the core gateway service, while the other Cashfree entry points
                    // go through CFPaymentGatewayService.
                    val gatewayService = CFCorePaymentGatewayService.getInstance()
                    gatewayService.doPayment(this, upiPayment)
                    popupWindow.dismiss()
                } catch (e: CFException) {
                    e.printStackTrace()
                }
            }
            llUpis.addView(view)
        }

        popupWindow.animationStyle = R.style.popup_window_animation
        binding.clParent.post { popupWindow.showAtLocation(binding.clParent, Gravity.CENTER, 10, 10) }

    }

    

    /**
     * Shows a prepared popup centred on the parent view, offset by 10 pixels on each axis.
     */
    private fun showUpiPopup(popupWindow: PopupWindow) {
        popupWindow.showAtLocation(binding.clParent, Gravity.CENTER, 10, 10)
    }

    /**
     * Starts the Cashfree drop-in checkout in production for the given session token and order id.
     */
    @Throws(com.cashfree.pg.core.api.exception.CFException::class)
    private fun startCashfreePayment(cftoken:String,cfOrderId:String) {
        val session = CFSession.CFSessionBuilder()
            .setEnvironment(CFSession.Environment.PRODUCTION)
            .setPaymentSessionID(cftoken)
            .setOrderId(cfOrderId)
            .build()

        val cfPayment = CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
            .setSession(session)
            .build()
        val cfPaymentGatewayService: CFPaymentGatewayService = CFPaymentGatewayService.getInstance()

        cfPaymentGatewayService.doPayment(this, cfPayment as CFPayment)
    }

    /**
     * Reports a completed gateway payment for confirmation. RAZORPAY sends the order id, payment
     * id and signature from rpPaymentData; CASHFREE sends the stored Cashfree order id. A "true"
     * reply proceeds to tag issuance; anything else, or an error after retries, is logged to the
     * server and opens the completion screen with a failure status.
     */
    private fun sendPaymentDetailsToServer(paymentType:String?){
        if(flowType == "EXISTING") {
            dialog.dismiss()
            binding.flPaymentProgressbar.visibility = View.VISIBLE
        }

        if (paymentType == "RAZORPAY") {
            val rpOrderId: String = rpPaymentData.orderId
            val razorpayPaymentID: String = rpPaymentData.paymentId
            val razorpaySignature: String = rpPaymentData.signature
            binding.flProgressbar.visibility = View.VISIBLE
            // retry(3) resubscribes after an error up to three times, so the report is attempted
            // at most four times; an unsuccessful reply is not retried.
            val disp1 = ApiService.create().sendPaymentDetailsToServer(
                recordId,tagPrice, rpOrderId, razorpayPaymentID, razorpaySignature
            )
                .retry(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if(flowType == "EXISTING") {
                        binding.flPaymentProgressbar.visibility = View.GONE
                    }
                    binding.flProgressbar.visibility = View.GONE
                    if (it.success == "true") {
                     proceedToTagIssuance()
                    } else {
                        Toast.makeText(applicationContext, it.message, Toast.LENGTH_SHORT)
                            .show()

                        AppUtil.logToSever(
                            this@IdfcV4Step3Activity,
                            binding.flProgressbar,
                            200,
                            this.localClassName,
                            "api/v1/fastag-razorpay-payment-status",
                            it.toString(),
                            "Fastag"
                        )

                        val intent =
                            Intent(this@IdfcV4Step3Activity, FastagPayCompleteActivity::class.java)
                        intent.putExtra("STATUS", "failiure")
                        startActivity(intent)

                    }

                }, {
                    if(flowType == "EXISTING") {
                        binding.flPaymentProgressbar.visibility = View.GONE
                    }
                    Toast.makeText(applicationContext, "Oops! Payment failed", Toast.LENGTH_SHORT).show()
                    binding.flProgressbar.visibility = View.GONE
                    it.printStackTrace()

                    AppUtil.logToSever(
                        this@IdfcV4Step3Activity,
                        binding.flProgressbar,
                        0,
                        this.localClassName,
                        "api/v1/fastag-razorpay-payment-status",
                        it.localizedMessage,
                        "Fastag"
                    )

                    val intent =
                        Intent(this@IdfcV4Step3Activity, FastagPayCompleteActivity::class.java)
                    intent.putExtra("STATUS", "failiure")
                    startActivity(intent)
                })
            disposable.add(disp1)

        } else if (paymentType == "CASHFREE") {
            binding.flProgressbar.visibility = View.VISIBLE
            // Reports recordId, the stored Cashfree order id and the price, with the same retry
            // and failure handling as the Razorpay branch.
            val disp2 = ApiService.create().sendFastagCashfreePaymentDetailsToServer(recordId,cashfreeOrderId,tagPrice)
                .retry(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    binding.flProgressbar.visibility = View.GONE
                    if (it.success == "true") {
                        proceedToTagIssuance()
                    } else {
                        Toast.makeText(applicationContext, it.message, Toast.LENGTH_SHORT)
                            .show()

                        AppUtil.logToSever(
                            this@IdfcV4Step3Activity,
                            binding.flProgressbar,
                            200,
                            this.localClassName,
                            "api/v1/fastag-cashfree-payment-status",
                            it.toString(),
                            "Fastag"
                        )

                        val intent =
                            Intent(this@IdfcV4Step3Activity, FastagPayCompleteActivity::class.java)
                        intent.putExtra("STATUS", "failiure")
                        startActivity(intent)

                    }

                }, {
                    Toast.makeText(applicationContext, "Oops! Payment failed", Toast.LENGTH_SHORT).show()
                    binding.flProgressbar.visibility = View.GONE
                    it.printStackTrace()
                    AppUtil.logToSever(
                        this@IdfcV4Step3Activity,
                        binding.flProgressbar,
                        0,
                        this.localClassName,
                        "api/v1/fastag-cashfree-payment-status",
                        it.localizedMessage,
                        "Fastag"
                    )
                    val intent =
                        Intent(this@IdfcV4Step3Activity, FastagPayCompleteActivity::class.java)
                    intent.putExtra("STATUS", "failiure")
                    startActivity(intent)
                })
            disposable.add(disp2)
        }
    }

     /**
      * Asks the server for the Cashfree payment state of recordId and acts on it. The first call
      * arms one five-minute timeout that stops everything and opens the order-failed screen.
      * SUCCESS cancels both handlers and continues to tag issuance; FAILED, an unsuccessful reply
      * or an error ends the wait; any other state starts a loop that calls this method again every
      * three seconds.
      */
     fun checkForCfStatus(){
        if(flowType == "EXISTING") {
            dialog.dismiss()
            binding.flPaymentProgressbar.visibility = View.VISIBLE
        }

        binding.flProgressbar.visibility = View.VISIBLE

        // Keeps the screen on while the payment is awaited, so the device does not sleep during
        // polling.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if(!isAutoCloseSet) {
            // 1000 * 60 * 5 = 300000 ms, five minutes; with a poll every 3000 ms that allows about
            // 100 status requests before the timeout fires.
            autoCloseHandler.postDelayed(
                {
                    // disposable.clear cancels in-flight requests but, unlike dispose, leaves the
                    // composite usable for later calls.
                    webpayListenHandler.removeCallbacksAndMessages(null)
                    autoCloseHandler.removeCallbacksAndMessages(null)
                    binding.flProgressbar.visibility = View.GONE
                    disposable.clear()
                    isWebpayHandlerRunning = false
                    isAutoCloseSet = false
                    startActivity(Intent(this, OrderFailedActivity::class.java))
                }, 1000 * 60 * 5
            )
            // Set right after arming, so later polls skip this block until the wait ends.
            isAutoCloseSet = true
        }

        val disp3 = ApiService.create().cfRechargeCheckStatus(recordId,"FastagActivation")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if(it.success == "true") {
                    // A null status is not treated as success; it falls through to the pending
                    // branch below and polling continues.
                    if (it.data.payment_status != null && it.data.payment_status == "SUCCESS") {
                        webpayListenHandler.removeCallbacksAndMessages(null)
                        autoCloseHandler.removeCallbacksAndMessages(null)
                        binding.flProgressbar.visibility = View.GONE
                        if(flowType == "EXISTING") {
                            binding.flPaymentProgressbar.visibility = View.GONE
                        }
                        proceedToTagIssuance()
                    } else if (it.data.payment_status == "FAILED") {
                        // A final failure ends the wait at once, as the timeout would.
                        webpayListenHandler.removeCallbacksAndMessages(null)
                        autoCloseHandler.removeCallbacksAndMessages(null)
                        isWebpayHandlerRunning = false
                        isAutoCloseSet = false
                        binding.flProgressbar.visibility = View.GONE
                        if(flowType == "EXISTING") {
                            binding.flPaymentProgressbar.visibility = View.GONE
                        }
                        startActivity(Intent(this, OrderFailedActivity::class.java))
                    } else {
                        // The flag keeps a single self-reposting Runnable alive. Without it, each
                        // pending reply would start another loop and the polls would multiply. It
                        // is reset when the wait ends, so a later payment polls again.
                        if (!isWebpayHandlerRunning) {
                            // post runs the first check at once; each run then queues itself again
                            // after 3000 ms, and every run calls checkForCfStatus, which sends one
                            // more request.
                            webpayListenHandler.post(object : Runnable {
                                override fun run() {
                                    checkForCfStatus()
                                    // Schedule the next execution after 3 secs if no success yet
                                    webpayListenHandler.postDelayed(this, 3000)
                                }
                            })
                            isWebpayHandlerRunning =true
                        }
                    }
                }else{
                    // An unsuccessful reply stops polling and the timeout, shows the message and
                    // leaves the user on this screen.
                    webpayListenHandler.removeCallbacksAndMessages(null)
                    autoCloseHandler.removeCallbacksAndMessages(null)
                    isWebpayHandlerRunning = false
                    isAutoCloseSet = false
                    binding.flProgressbar.visibility = View.GONE
                    if(flowType == "EXISTING") {
                        binding.flPaymentProgressbar.visibility = View.GONE
                    }
                    Toast.makeText(applicationContext, it.message,Toast.LENGTH_SHORT).show()
                }
            }, {
                // A transport error ends the wait the same way and shows the error message.
                webpayListenHandler.removeCallbacksAndMessages(null)
                autoCloseHandler.removeCallbacksAndMessages(null)
                isWebpayHandlerRunning = false
                isAutoCloseSet = false
                binding.flProgressbar.visibility = View.GONE
                if(flowType == "EXISTING") {
                    binding.flPaymentProgressbar.visibility = View.GONE
                }
                it.printStackTrace()
                Toast.makeText(this,it.message,Toast.LENGTH_SHORT).show()
            })
        disposable.add(disp3)
    }

    /**
     * Reports a failed Razorpay payment with empty order, payment and signature ids, retrying up
     * to three times. The failure screen opens after a "true" reply or an error; any other reply
     * only hides the progress.
     */
    private fun sendFailedPaymentDetailsToServer(){
        if(flowType == "EXISTING") {
            dialog.dismiss()
            binding.flPaymentProgressbar.visibility = View.VISIBLE
        }
        binding.flProgressbar.visibility = View.VISIBLE
        val disp4 = ApiService.create().sendPaymentDetailsToServer(
            recordId,tagPrice, "", "", ""
        )
            .retry(3)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if(flowType == "EXISTING") {
                    binding.flPaymentProgressbar.visibility = View.GONE
                }
                binding.flProgressbar.visibility = View.GONE
                if (it.success == "true") {
                    val intent =
                        Intent(this@IdfcV4Step3Activity, FastagPayCompleteActivity::class.java)
                    intent.putExtra("STATUS", "failiure")
                    startActivity(intent)
                }
            }, {
                if(flowType == "EXISTING") {
                    binding.flPaymentProgressbar.visibility = View.GONE
                }
                binding.flProgressbar.visibility = View.GONE
                val intent = Intent(this@IdfcV4Step3Activity, FastagPayCompleteActivity::class.java)
                intent.putExtra("STATUS", "failiure")
                startActivity(intent)
            })
        disposable.add(disp4)
    }

    /**
     * Cashfree reports the payment as ready to verify; the real state is then fetched from the
     * server by checkForCfStatus.
     */
    override fun onPaymentVerify(orderId: String?) {
        checkForCfStatus()
    }

    /**
     * Shows the gateway's message, if any, and opens the order-failed screen.
     */
    override fun onPaymentFailure(errorResponse: CFErrorResponse?, orderId: String?) {
        Toast.makeText(this, errorResponse?.message, Toast.LENGTH_SHORT).show()
        startActivity(Intent(this, OrderFailedActivity::class.java))
    }

    /**
     * Pending handler callbacks are removed before disposing, so no queued poll can call
     * checkForCfStatus after the composite is gone.
     */
    override fun onDestroy() {
        webpayListenHandler.removeCallbacksAndMessages(null)
        autoCloseHandler.removeCallbacksAndMessages(null)
        disposable.dispose()
        super.onDestroy()
    }

}
