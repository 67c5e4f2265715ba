/*
 * Runs a customer onboarding screen that collects personal details, address and three images,
 * registers the customer with the server, takes payment and then asks for tag issuance. Intent
 * extras supply the amounts, vehicle and agent fields. PAN and pincode lookups prefill the form,
 * and a camera or gallery picker fills three image slots chosen through the shared typeId.
 * Submitting runs validate and then onboardCustomerToHD, whose returned id is stored in recordId
 * and reused by every later payment and issuance call. The wallet, Cashfree and Razorpay paths
 * each end in proceedToIssuance on success; Cashfree is first confirmed by polling a status
 * endpoint under a five-minute timeout. Requests run on the I/O scheduler, deliver on the main
 * thread and are held in one CompositeDisposable.
 */
package com.norbevel.norbevel.activity

import android.Manifest
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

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
import com.google.gson.Gson
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityIdbiStep2Binding
import com.norbevel.norbevel.model.HdXXX
import com.norbevel.norbevel.model.IdbiIssueTagBody
import com.norbevel.norbevel.model.IndusResendOtpBody
import com.norbevel.norbevel.model.PanDetailsRequest
import com.norbevel.norbevel.model.PincodeData
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class IdbiStep2Activity : AppCompatActivity(), PaymentResultWithDataListener,
    CFCheckoutResponseCallback {

    private lateinit var binding: ActivityIdbiStep2Binding
    /**
     * Holds every request subscription of the screen. The timeout in checkForCfStatus calls clear
     * on it, which cancels whatever is still in flight.
     */
    lateinit var disposable: CompositeDisposable

    /**
     * The one payment bottom sheet. showPaymentOptions sets new content on it each time, and
     * fetchWalletBalance dismisses it before a reload.
     */
    lateinit var dialog: BottomSheetDialog

    /**
     * These two flags are shared by checkForCfStatus and its handlers. If either stays true after
     * a wait ends, the next wait gets no timeout or no poll loop.
     */
    var isAutoCloseSet = false
    var isWebpayHandlerRunning = false
    /**
     * Main-looper handler that carries the 5 s polling runnable. It is created in onCreate, before
     * any payment callback can reach checkForCfStatus.
     */
    lateinit var webpayListenHandler: Handler

    /**
     * Filled on an I/O thread from the bundled pincode.json. While it is still null, the pincode
     * watcher makes no server lookup.
     */
    var pinCodes: ArrayList<PincodeData.Pincode>? = null

    /**
     * Set by onPaymentSuccess just before sendPaymentDetailsToServer reads it. Reading this
     * lateinit earlier throws UninitializedPropertyAccessException.
     */
    lateinit var rpPaymentData: PaymentData
    /**
     * Whole-rupee amount taken from HDAMOUNT. The wallet, Cashfree and Razorpay requests all send
     * it, and the sheet shows it as Rs.
     */
    var totalAmount = 0

    /**
     * Copied from the MAPPERVEHICLECLASS extra and sent only in the issueTag body, next to
     * vehicleClass.
     */
    private var mapperVehicleClass: String = ""

    /**
     * The order matters: issueTag reads index 0 as non-commercial, and onCreate forces index 1
     * when vehicleClass is not "VC4".
     */
    val vehTypes: java.util.ArrayList<String> = java.util.ArrayList<String>()
    private var branchId = ""
    private var recordId = ""
    private var regType = ""
    private var flow = ""

    val idProofList: java.util.ArrayList<String> = java.util.ArrayList<String>()
    var selectedIdProof = ""
    /**
     * getPanDetails relies on this order, with "Male" at 0 and "Female" at 1. clearPanData resets
     * the spinner to index 0.
     */
    val genderList = arrayListOf("Male", "Female", "Other")

    val cameraPermissionArray = AppConstants.cameraPermissionArray
    val galleryPermissionArray = AppConstants.galleryPermissionArray

    val GALLERY_PERMISSION_CODE = 106
    val CAMERA_PERMISSION_CODE = 105

    /**
     * Request codes that let onActivityResult tell a camera capture from a gallery pick.
     */
    val CAMERA_IMAGE_CODE = 305
    val GALLERY_IMAGE_CODE = 306
    /**
     * Names the image slot the current pick fills: "DOC_FRONT", "DOC_BACK" or "VEHICLE_ID".
     * showDialog sets it, and createImageFile and onActivityResult read it later. A second dialog
     * opened before a result arrives therefore sends that result to the newer slot.
     */
    var typeId = ""

    var phoneNumber = ""
    var referralCode = ""
    var agentId = ""

    /**
     * These amounts arrive as strings from the intent. issueTag converts cardCost, securityDeposit
     * and amount with toInt, so each must hold a whole number by then.
     */
    var cardCost = ""
    var securityDeposit = ""
    var amount = ""
    var hdAmount = ""
    var vehicleClass = ""
    /**
     * Holds only the five-minute status timeout. checkForCfStatus clears it with
     * removeCallbacksAndMessages(null) whenever a wait ends.
     */
    var autoCloseHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Set from the create-order reply in getCashfreeIdFromServer. Both checkout starters read
     * these values, so they are only valid after that reply succeeds.
     */
    var cashfreeOrderId = ""
    var cashfreeSessionId = ""
    /**
     * issueTag sends vrn in two body positions, and it passes barcode on to the completion screen.
     */
    var vrn = ""
    var barcode = ""
    var tvc = ""
    var cch = ""
    var title = ""

    /**
     * Each image slot keeps a decoded Bitmap for base64 upload and the path the camera writes to.
     * The two document slots also keep a multipart part built from the saved file. validate
     * requires the bitmap in every slot and the part in each document slot.
     */
    var docFrontBitmap: Bitmap? = null
    var docFrontPath: String? = null
    var docFrontPart: MultipartBody.Part? = null

    var docBackBitmap: Bitmap? = null
    var docBackPath: String? = null
    var docBackPart: MultipartBody.Part? = null

    /**
     * The vehicle slot has no multipart part. Only its bitmap is used, base64-encoded in issueTag.
     */
    var vehicleIdBitmap: Bitmap? = null
    var vehicleIdPath: String? = null

    /**
     * The selected title string is sent as it stands in the issueTag body.
     */
    val titles: ArrayList<String> = ArrayList()

    /**
     * Copies intent extras into fields, builds the spinners and listeners, registers the Cashfree
     * callback and starts the pincode asset load. Nothing goes to the server until a listener
     * fires.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIdbiStep2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        disposable = CompositeDisposable()

        // Each extra is copied only when present, so a missing one leaves its field at the empty
        // default.
        if (intent.getStringExtra("REGTYPE") != null) {
            regType = intent.getStringExtra("REGTYPE")!!
        }

        if (intent.getStringExtra("REFERRAL_CODE") != null) {
            referralCode = intent.getStringExtra("REFERRAL_CODE")!!
        }

        if (intent.getStringExtra("PHONE") != null) {
            phoneNumber = intent.getStringExtra("PHONE")!!
        }

        if (intent.getStringExtra("AGENT_ID") != null) {
            agentId = intent.getStringExtra("AGENT_ID")!!
        }

        if (intent.getStringExtra("TVC") != null) {
            tvc = intent.getStringExtra("TVC")!!
        }

        if (intent.getStringExtra("CCH") != null) {
            cch = intent.getStringExtra("CCH")!!
        }

        if (intent.getStringExtra("VRN") != null) {
            vrn = intent.getStringExtra("VRN")!!
        }

        if (intent.getStringExtra("BARCODE") != null) {
            barcode = intent.getStringExtra("BARCODE")!!
        }

        if (intent.getStringExtra("FLOWTYPE") != null) {
            flow = intent.getStringExtra("FLOWTYPE")!!
        }

        if (intent.getStringExtra("FIRSTNAME") != null) {
            binding.etFirstName.setText(intent.getStringExtra("FIRSTNAME")!!)
        }

        if (intent.getStringExtra("LASTNAME") != null) {
            binding.etLastName.setText(intent.getStringExtra("LASTNAME")!!)
        }

        if (intent.getStringExtra("CARDCOST") != null) {
            cardCost = intent.getStringExtra("CARDCOST")!!
        }

        if (intent.getStringExtra("SECURITYDEPOSIT") != null) {
            securityDeposit = intent.getStringExtra("SECURITYDEPOSIT")!!
        }

        if (intent.getStringExtra("VEHICLECLASSID") != null) {
            vehicleClass = intent.getStringExtra("VEHICLECLASSID")!!
        }

        if (intent.getStringExtra("INITIALAMOUNT") != null) {
            amount = intent.getStringExtra("INITIALAMOUNT")!!
        }

        if (intent.getStringExtra("HDAMOUNT") != null) {
            hdAmount = intent.getStringExtra("HDAMOUNT")!!
        }

        if (intent.getStringExtra("BRANCHID") != null) {
            branchId = intent.getStringExtra("BRANCHID")!!
        }

        if (intent.getStringExtra("MAPPERVEHICLECLASS") != null) {
            mapperVehicleClass = intent.getStringExtra("MAPPERVEHICLECLASS")!!
        }

        // HDAMOUNT must hold a whole number here. toInt throws NumberFormatException on "" or
        // "250.00", which stops onCreate. For example, "250" gives totalAmount 250.
        totalAmount = hdAmount.toInt()

        val genderAdapter = ArrayAdapter(this as Context, R.layout.spinner_item, genderList)
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerGender.adapter = genderAdapter

        // The tag passed here becomes typeId. The ivIdCustomerPhoto view feeds the DOC_BACK slot.
        binding.ivIdProofFront.setOnClickListener {
            showDialog("DOC_FRONT")
        }

        binding.ivIdCustomerPhoto.setOnClickListener {
            showDialog("DOC_BACK")
        }

        binding.ivVehicleId.setOnClickListener {
            showDialog("VEHICLE_ID")
        }

        vehTypes.add("Non-commercial Vehicle")
        vehTypes.add("Commercial Vehicle")

        val vehSpinnerAdapter = ArrayAdapter(this as Context, R.layout.spinner_item, vehTypes)
        vehSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerVehicleType.adapter = vehSpinnerAdapter

        titles.add("Mr")
        titles.add("Mrs")
        titles.add("Miss")
        titles.add("Ms")

        val adapter = ArrayAdapter(this as Context, R.layout.spinner_item, titles)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerTitle.adapter = adapter

        // Unless vehicleClass is exactly "VC4", the type is fixed to index 1, "Commercial
        // Vehicle", and locked. issueTag then sends commercial flag "Y".
        if (vehicleClass != "VC4") {
            binding.spinnerVehicleType.setSelection(1)
            binding.spinnerVehicleType.isEnabled = false
        }

        // validate marks every bad field, and onboarding starts only when the whole form passes.
        binding.btnSubmit.setOnClickListener {
            if (validate())
                onboardCustomerToHD()
        }

        // The listener and the dialog share one Calendar, so reopening the picker starts at the
        // last chosen date. The date is written as yyyy-MM-dd: picker month 3 (zero-based) on day
        // 5 of 1990 becomes "1990-04-05". onboardCustomerToHD parses exactly this pattern.
        val myCalendar = Calendar.getInstance()
        val date = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            myCalendar[Calendar.YEAR] = year
            myCalendar[Calendar.MONTH] = month
            myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
            val myFormat = "yyyy-MM-dd"
            val sdf = SimpleDateFormat(myFormat, Locale.US)
            binding.etDob.setText(sdf.format(myCalendar.getTime()))
        }

        binding.etDob.setOnClickListener {
            DatePickerDialog(
                this, date, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }

        // Both handlers exist before any Cashfree callback can post to them.
        webpayListenHandler = Handler(Looper.getMainLooper())
        dialog = BottomSheetDialog(this)

        // Registers this activity to receive Cashfree checkout results through onPaymentVerify and
        // onPaymentFailure. A CFException is only printed.
        try {
            CFPaymentGatewayService.getInstance().setCheckoutCallback(this)
        } catch (e: CFException) {
            e.printStackTrace()
        }

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        // Parses pincode.json and stores the sheet1 list in pinCodes. A read or parse failure only
        // logs, and pinCodes stays null.
        loadJSONFromAsset("pincode.json")
            .subscribeOn(Schedulers.io()) // Read JSON from a file on the I/O thread
            .observeOn(Schedulers.io()) // Parse on the I/O thread as well
            .subscribe(
                { t ->
                    val gson = Gson()
                    // Parse JSON
                    val lifecycleData = gson.fromJson(t ?: "", PincodeData::class.java)
                    pinCodes = lifecycleData.sheet1
                }, {
                    Log.e("HD", "Could not parse pincode file..!")
                }
            )

        // Clears district and state whenever fewer than 6 characters remain, so old place data
        // never sits beside a partial pincode.
        binding.etPincode.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null || s.toString().length < 6) {
                    binding.etDistrict.setText("")
                    binding.etState.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(enteredPincode: Editable?) {
                if (enteredPincode.toString().length < 6) {
                    binding.etDistrict.setText("")
                    binding.etState.setText("")
                }
                // At exactly 6 characters, the server lookup runs only if the code is in the local
                // list. An unknown code leaves district and state empty, and validate then rejects
                // the form.
                if (!enteredPincode.isNullOrEmpty() && enteredPincode.length == 6) {
                    val searchedPincode = pinCodes?.filter { data ->
                        data.pincode == enteredPincode.toString()
                    }
                    if (searchedPincode?.firstOrNull() != null) {
                        getPincodeDetails()
                    }
                }
            }
        })

        binding.etPan.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every edit that leaves exactly 10 characters starts a lookup, so replacing one
            // character in a full PAN sends another request.
            override fun afterTextChanged(s: Editable?) {
                val length = s.toString().length
                if (!s.isNullOrEmpty() && s.length == 10) {
                    getPanDetails(binding.etPan.text.toString())
                }
            }

        })
    }

    /**
     * Reads the file when this method is called, before any subscriber exists. The returned Single
     * only carries the finished string, or an error with message "Parser error" on IOException.
     */
    fun loadJSONFromAsset(fileName: String): Single<String> {
        val json: String
        try {
            val `is` = assets.open(fileName)
            // The buffer is sized from available() and filled by a single read call, then decoded
            // as UTF-8.
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            json = String(buffer, charset("UTF-8"))
        } catch (ex: IOException) {
            ex.printStackTrace()
            return Single.error(Exception("Parser error"))
        }
        return Single.just(json)
    }

    /**
     * Asks the server for the district and state of the typed pincode. A success reply fills both
     * fields. A failed reply or network error clears them and shows the message, so validate fails
     * until a lookup succeeds.
     */
    private fun getPincodeDetails() {
        binding.flProgressbar.visibility = View.VISIBLE
        val service = ApiService.create()
        disposable.add(service.getPincodeDetails(
            binding.etPincode.text.toString()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                binding.flProgressbar.visibility = View.GONE
                if (response.success == "true") {
                    binding.etDistrict.setText(response.data.district)
                    binding.etState.setText(response.data.state)
                } else {
                    clearPincodeData()
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                }
            }, {
                clearPincodeData()
                binding.flProgressbar.visibility = View.GONE
                it.printStackTrace()
                Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
            })
        )
    }

    private fun clearPincodeData() {
        binding.etDistrict.setText("")
        binding.etState.setText("")
    }

    /**
     * Wraps a string as a text/plain multipart field. An empty string still produces a field, with
     * an empty body.
     */
    private fun getRequestBody(value: String): RequestBody {
        return value.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    /**
     * Sends the PAN with the fixed bank and flow query values to the service built for
     * PROD_BASE_URL. Whatever non-null details come back are copied into the form.
     */
    private fun getPanDetails(panNumber: String) {
        val map = HashMap<String, String>()
        map["bank"] = "Idbi"
        map["flow"] = "activation"
        binding.flProgressbar.visibility = View.VISIBLE
        val service = ApiService.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(
            service.extensivePanDetails(
                map,
                PanDetailsRequest(
                    panNumber
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    // Only non-null values overwrite the form, so fields the lookup leaves out
                    // keep what the user typed.
                    response.data.apply {
                        firstName?.let {
                            binding.etFirstName.setText(it)
                        }
                        lastName?.let {
                            binding.etLastName.setText(it)
                        }
                        gender?.let {
                            // Only "Male" and "Female" move the spinner. Any other value leaves
                            // the current selection.
                            when (it) {
                                "Male" -> {
                                    binding.spinnerGender.setSelection(0)
                                }
                                "Female" -> {
                                    binding.spinnerGender.setSelection(1)
                                }
                            }
                        }
                        address.addressLineOne?.let {
                            binding.etAddress1.setText(it)
                        }
                        address.addressLineTwo?.let {
                            binding.etAddress2.setText(it)
                        }
                        // The lookup gives dd-MM-yyyy, which is rewritten to the form's
                        // yyyy-MM-dd: "05-04-1990" becomes "1990-04-05". These two formatters use
                        // the default locale.
                        dateOfBirth?.let {
                            if (it.isNotEmpty()) {
                                val myFormat = "yyyy-MM-dd"
                                val sdfInput = SimpleDateFormat("dd-MM-yyyy")
                                val date: Date = sdfInput.parse(it)
                                val sdf = SimpleDateFormat(myFormat)
                                binding.etDob.setText(sdf.format(date))
                            }
                        }

                        // Setting the pincode fires the pincode watcher. That may start
                        // getPincodeDetails and fill district and state.
                        address.pincode?.let {
                            binding.etPincode.setText(it)
                        }
                    }
                }, {
                    // On a lookup error the name, gender, address, date and place fields are
                    // wiped, including any the user typed. The PAN field itself is kept.
                    clearPanData()
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(it, this)
                })
        )
    }

    /**
     * Clearing etPincode also fires the pincode watcher, which clears district and state a second
     * time.
     */
    private fun clearPanData() {
        binding.etFirstName.setText("")
        binding.etLastName.setText("")
        binding.spinnerGender.setSelection(0)
        binding.etAddress1.setText("")
        binding.etAddress2.setText("")
        binding.etDob.setText("")
        binding.etPincode.setText("")
        binding.etDistrict.setText("")
        binding.etState.setText("")
    }

    /**
     * Registers the customer, sending every value as a multipart part. The fixed strings and empty
     * parts fill positions in the idbiOnboardCustomerToHd parameter list, so their order must
     * match that signature. The document parts come from docFrontPart and docBackPart, which
     * validate has already checked.
     */
    private fun onboardCustomerToHD() {
        val myFormat = "yyyy-MM-dd"
        val myFormatFinal = "dd/MM/yyyy"
        val sdfInput = SimpleDateFormat(myFormat)
        val sdf = SimpleDateFormat(myFormatFinal)
        // Converts the form date: "1990-04-05" parses with yyyy-MM-dd and is sent as "05/04/1990".
        // An unparseable value makes parse throw before any request starts.
        val date: Date = sdfInput.parse(binding.etDob.text.toString())
        binding.flProgressbar.visibility = View.VISIBLE
        disposable.add(
            ApiService.create()
                .idbiOnboardCustomerToHd(
                    getRequestBody("NKYC"),
                    getRequestBody(agentId),
                    getRequestBody(referralCode),
                    getRequestBody(binding.etFirstName.text.toString()),
                    getRequestBody(""),
                    getRequestBody(binding.etLastName.text.toString()),
                    getRequestBody(binding.spinnerGender.selectedItem.toString()),
                    getRequestBody(sdf.format(date)),
                    getRequestBody(phoneNumber),
                    getRequestBody("accounts@tollpay.example"),
                    getRequestBody(""),
                    getRequestBody(""),
                    getRequestBody(""),
                    getRequestBody(""),
                    getRequestBody(binding.etDistrict.text.toString()),
                    getRequestBody(binding.etDistrict.text.toString()),
                    getRequestBody(binding.etState.text.toString()),
                    getRequestBody(binding.etPincode.text.toString()),
                    getRequestBody("Y"),
                    getRequestBody("IDN"),
                    getRequestBody("Pan Card"),
                    getRequestBody(binding.etPan.text.toString()),
                    getRequestBody(encodeImage(docFrontBitmap!!)),
                    getRequestBody(""),
                    getRequestBody(""),
                    docFrontPart!!,
                    docBackPart!!
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    if (response.success == "true") {
                        // recordId keeps the returned id as a string. Every payment call sends it,
                        // and issueTag later needs it to parse as Int. fetchWalletBalance then
                        // opens the payment sheet.
                        recordId = response.data.id.toString()
                        fetchWalletBalance()
                    } else {
                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                    }
                }, {
                    binding.flProgressbar.visibility = View.GONE
                    it.printStackTrace()
                    Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                })
        )
    }

    /**
     * Final step after a confirmed payment. It builds HdXXX from agent, branch, location and user
     * data, then posts the full customer, vehicle, amount and image payload. All three bitmaps
     * must be set; validate ensures this on the submit path.
     */
    private fun issueTag() {
        binding.flProgressbar.visibility = View.VISIBLE
        val service = ApiService.createApiService(AppConstants.PROD_BASE_URL)
        val latitude = PreferenceHelper.getLat(this).toDouble()
        val longitude = PreferenceHelper.getLng(this).toDouble()
        val hdRecordId = recordId.toInt()
        val userId = PreferenceHelper.getUserId(this)
        // First spinner entry is the non-commercial vehicle type
        val commercialFlag = if (binding.spinnerVehicleType.selectedItemPosition == 0) "N" else "Y"
        val hdDetails = HdXXX(
            agentId,
            branchId,
            cch,
            commercialFlag,
            hdRecordId,
            userId,
            "Y",
            latitude,
            longitude,
            referralCode,
            tvc
        )
        // Each call gets a new random UUID, so a repeated attempt from this screen goes out with a
        // different request id.
        val requestId = UUID.randomUUID().toString()
        disposable.add(
            service.idbiIssueTag(
                IdbiIssueTagBody(
                    "",
                    binding.etAddress1.text.toString(),
                    binding.etAddress2.text.toString(),
                    barcode,
                    binding.etDistrict.text.toString(),
                    encodeImage(docBackBitmap!!),
                    "I",
                    binding.etDob.text.toString(),
                    binding.etFirstName.text.toString(),
                    amount.toInt(),
                    regType,
                    binding.spinnerGender.selectedItem.toString(),
                    hdDetails,
                    encodeImage(docFrontBitmap!!),
                    binding.etPan.text.toString(),
                    "P",
                    binding.etLastName.text.toString(),
                    mapperVehicleClass,
                    phoneNumber,
                    binding.etPan.text.toString(),
                    binding.etPincode.text.toString(),
                    if (regType == "V") "Y" else "N",
                    encodeImage(vehicleIdBitmap!!),
                    vrn,
                    requestId,
                    securityDeposit.toInt(),
                    binding.etState.text.toString(),
                    cardCost.toInt(),
                    binding.spinnerTitle.selectedItem.toString(),
                    totalAmount,
                    vehicleClass,
                    vrn
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    // The reply message is always shown. Only resCode "00" moves on, opening the
                    // completion screen with the barcode under the BASEPDF key; other codes keep
                    // the user here.
                    Toast.makeText(this, response.data.resMsg, Toast.LENGTH_SHORT).show()
                    if (response.data.resCode == "00") {
                        val intent = Intent(this, FastagImmediateCompleteActivity::class.java)
                        intent.putExtra("BASEPDF", barcode)
                        startActivity(intent)
                    }
                }, {
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(it, this)
                })
        )
    }

    /**
     * Compresses at JPEG quality 30 into memory and puts a data URI header in front of the base64
     * text. Base64.DEFAULT wraps the text with line breaks. The bitmap itself is left unchanged.
     */
    fun encodeImage(bm: Bitmap): String {
        var QUALITY = 30
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, QUALITY, baos)
        val b: ByteArray = baos.toByteArray()
        return "data:image/jpeg;base64," + Base64.encodeToString(b, Base64.DEFAULT)
    }

    /**
     * Builds the payment sheet. Feature flags from preferences, defaulting to true, can hide the
     * Cashfree and UPI rows or the Razorpay row. The wallet row appears only when isWalletLive is
     * true.
     */
    private fun showPaymentOptions(walletBalance: Double, isWalletLive: Boolean) {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.bottomsheet_payment, null)
        AppUtil.hideKeyboardFrom(this, binding.clParent)
        if (PreferenceHelper.getBooleanFromPreferences(
                this,
                true,
                PreferenceHelper.FEATURE_CASHFREE
            ) == false
        ) {
            view.findViewById<LinearLayout>(R.id.bottomsheet_payment).findViewById<LinearLayout>(R.id.ivCashfree).visibility =
                View.GONE
            view.findViewById<LinearLayout>(R.id.bottomsheet_payment).findViewById<LinearLayout>(R.id.ivUpi).visibility =
                View.GONE
        }

        if (PreferenceHelper.getBooleanFromPreferences(
                this,
                true,
                PreferenceHelper.FEATURE_RAZORPAY
            ) == false
        ) {
            view.findViewById<LinearLayout>(R.id.ivRazorpay).visibility = View.GONE
        }

        view.findViewById<TextView>(R.id.tv_close).setOnClickListener {
            dialog.dismiss()
        }
        if (isWalletLive) {
            view.findViewById<LinearLayout>(R.id.llWallet).visibility = View.VISIBLE
        }
        view.findViewById<TextView>(R.id.tvRechargeAmount).setText("Rs. " + totalAmount)
        view.findViewById<TextView>(R.id.tvWalletBalance).setText("Balance: Rs. " + walletBalance)
        // The wallet button's job depends on the balance. A total of 500 with a balance of 320.5
        // shows Load Wallet and asks for 179.5. A balance of 500 or more shows Pay and debits
        // through WalletActivity.
        if (totalAmount > walletBalance) {
            view.findViewById<TextView>(R.id.tvWalletBalance)
                .setTextColor(ContextCompat.getColor(this, R.color.red))
            view.findViewById<Button>(R.id.btnAdd).setText("Load Wallet")
            view.findViewById<Button>(R.id.btnAdd).setOnClickListener {
                dialog.dismiss()
                val intent = Intent(this, WalletActivity::class.java)
                intent.putExtra("FLOWTYPE", WalletActivity.WalletFlowType.LOADWALLET)
                // The shortfall is put as a Double extra, while the pay branch puts AMOUNT as an
                // Int. WalletActivity therefore gets a different extra type depending on the flow
                // type.
                intent.putExtra("AMOUNT", totalAmount - walletBalance)
                // A successful load returns through loadWalletResultLauncher, which fetches the
                // balance again and reopens this sheet.
                loadWalletResultLauncher.launch(intent)
            }
        } else {
            view.findViewById<Button>(R.id.btnAdd).setText("Pay Rs.  " + totalAmount)
            view.findViewById<TextView>(R.id.tvWalletBalance)
                .setTextColor(ContextCompat.getColor(this, R.color.green))
            view.findViewById<Button>(R.id.btnAdd).setOnClickListener {
                dialog.dismiss()
                val intent = Intent(this, WalletActivity::class.java)
                intent.putExtra("FLOWTYPE", WalletActivity.WalletFlowType.ACTIVATION)
                intent.putExtra("RECORDID", recordId)
                intent.putExtra("AMOUNT", totalAmount)
                // The debit result returns through activationResultLauncher, and STATUS true
                // continues to proceedToIssuance.
                activationResultLauncher.launch(intent)
            }
        }

//        on close click
        view.findViewById<TextView>(R.id.tv_close).setOnClickListener {
            dialog.dismiss()
        }

        // Each gateway row dismisses the sheet first. The gateway then runs against the current
        // recordId and totalAmount.
        view.findViewById<LinearLayout>(R.id.ivRazorpay).setOnClickListener {
            dialog.dismiss()
            getRazorPayIdFromServer(recordId)

        }


        // Both Cashfree rows create a new order first. "CHECKOUT" then opens the drop checkout,
        // and "UPI" opens the UPI intent flow.
        view.findViewById<LinearLayout>(R.id.ivCashfree).setOnClickListener {
            dialog.dismiss()
            getCashfreeIdFromServer("CHECKOUT")

        }

        view.findViewById<LinearLayout>(R.id.ivUpi).setOnClickListener {
            dialog.dismiss()
            getCashfreeIdFromServer("UPI")

        }
        dialog.setCancelable(true)
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * Creates a Cashfree order for recordId and totalAmount and stores its order id and session
     * id. It then starts the flow named by paymentType; any value other than "CHECKOUT" goes to
     * the UPI intent. The outcome arrives later in onPaymentVerify or onPaymentFailure.
     */
    private fun getCashfreeIdFromServer(paymentType: String) {
        binding.flProgressbar.visibility = View.VISIBLE

        val service = ApiService.create()
        disposable.add(
            service.cfRechargeCreateOrderV5(
                recordId,
                totalAmount.toString(),
                "FastagActivation",
                phoneNumber,
                "accounts@tollpay.example",
                PreferenceHelper.getUserSP(this)
                    .getString(PreferenceHelper.KEY_USER_ID, "")!!,
                "Android"
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE

                    if (response.success == "true") {
                        cashfreeOrderId = response.data.order_id
                        cashfreeSessionId = response.data.payment_session_id
                        if (paymentType == "CHECKOUT") {
                            startCashfreePayment(
                                cashfreeSessionId,
                                response.data.order_id
                            )
                        } else {
                            try {
                                doDropCheckoutPayment();
                            } catch (e: CFException) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                    }
                }, {
                    Toast.makeText(applicationContext, "Unable to generate cashfree token", Toast.LENGTH_SHORT)
                        .show()
                    binding.flProgressbar.visibility = View.GONE
                    it.printStackTrace()
                })
        )
    }

    /**
     * Builds a production session from the session id and order id, then hands the drop checkout
     * to the gateway service. The result comes back through the callback registered in onCreate.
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

        val gpService = CFPaymentGatewayService.getInstance()
        gpService.doPayment(this, cfDropCheckoutPayment)
    }

    /**
     * This callback only ends the gateway flow. The payment status is then confirmed by polling
     * the server in checkForCfStatus.
     */
    override fun onPaymentVerify(orderId: String?) {
        checkForCfStatus()
    }

    /**
     * Shows the gateway message, or nothing when errorResponse is null, and opens the failed-order
     * screen. No issuance follows.
     */
    override fun onPaymentFailure(errorResponse: CFErrorResponse?, orderId: String?) {
        Toast.makeText(this, errorResponse?.message, Toast.LENGTH_SHORT).show()
        startActivity(
            Intent(
                this,
                OrderFailedActivity::class.java
            )
        )
    }

    /**
     * Entered from onPaymentVerify, then re-entered every 5 s by the polling runnable. The first
     * call arms a single 300000 ms (5 minute) timeout. isAutoCloseSet and isWebpayHandlerRunning
     * are reset when a failed reply, an error or the timeout ends the wait, so the timeout and the
     * poll loop each start at most once per wait.
     */
    fun checkForCfStatus() {
        binding.flProgressbar.visibility = View.VISIBLE
        // Keeps the screen on while the status wait may run for up to five minutes.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val SPLASH_DISPLAY_LENGTH = 300000L
        if (!isAutoCloseSet) {
            // Give up waiting for the payment status after the timeout
            autoCloseHandler.postDelayed({
                webpayListenHandler.removeCallbacksAndMessages(null)
                autoCloseHandler.removeCallbacksAndMessages(null)
                binding.flProgressbar.visibility = View.GONE
                // clear() cancels the requests in flight and keeps the composite usable, so a
                // retry from this screen still runs.
                disposable.clear()
                isWebpayHandlerRunning = false
                isAutoCloseSet = false
                startActivity(
                    Intent(
                        this,
                        OrderFailedActivity::class.java
                    )
                )
            }, SPLASH_DISPLAY_LENGTH)
            isAutoCloseSet = true
        }
        // Each entry sends one status request. Once the loop runs, a new request goes out every 5
        // s even if an earlier one has not returned.
        val service = ApiService.create()
        disposable.add(
            service.cfRechargeCheckStatus(
                recordId,
                "FastagActivation"
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.success == "true") {
                        // Only "SUCCESS" cancels both handlers and moves on to tag issuance. A final
                        // "FAILED" ends the wait as the timeout would. Any other status, including
                        // null, keeps polling.
                        if (response.data.payment_status != null && response.data.payment_status == "SUCCESS") {
                            webpayListenHandler.removeCallbacksAndMessages(null)
                            autoCloseHandler.removeCallbacksAndMessages(null)
                            binding.flProgressbar.visibility = View.GONE
                            proceedToIssuance()
                        } else if (response.data.payment_status == "FAILED") {
                            webpayListenHandler.removeCallbacksAndMessages(null)
                            autoCloseHandler.removeCallbacksAndMessages(null)
                            isWebpayHandlerRunning = false
                            isAutoCloseSet = false
                            binding.flProgressbar.visibility = View.GONE
                            startActivity(Intent(this, OrderFailedActivity::class.java))
                        } else if (!isWebpayHandlerRunning) {
                            // Keep polling the payment status
                            webpayListenHandler.post(object : Runnable {
                                override fun run() {
                                    checkForCfStatus()
                                    webpayListenHandler.postDelayed(this, 5000)
                                }
                            })
                            isWebpayHandlerRunning = true
                        }
                    } else {
                        webpayListenHandler.removeCallbacksAndMessages(null)
                        autoCloseHandler.removeCallbacksAndMessages(null)
                        isWebpayHandlerRunning = false
                        isAutoCloseSet = false
                        binding.flProgressbar.visibility = View.GONE
                        Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                }, {
                    webpayListenHandler.removeCallbacksAndMessages(null)
                    autoCloseHandler.removeCallbacksAndMessages(null)
                    isWebpayHandlerRunning = false
                    isAutoCloseSet = false
                    binding.flProgressbar.visibility = View.GONE
                    it.printStackTrace()
                    Toast.makeText(this, "Error recharging", Toast.LENGTH_SHORT).show()
                })
        )
    }

    /**
     * The single way into issueTag, used by the wallet, Cashfree and Razorpay success paths.
     */
    private fun proceedToIssuance() {
        issueTag()
    }

    /**
     * Starts a UPI intent checkout themed with black text on a white background, using the stored
     * cashfreeSessionId and cashfreeOrderId. It needs a successful getCashfreeIdFromServer first.
     * A CFException is only printed.
     */
    fun doDropCheckoutPayment() {
        try {

            val cfSession = CFSession.CFSessionBuilder()
                .setEnvironment(CFSession.Environment.PRODUCTION)
                .setPaymentSessionID(cashfreeSessionId)
                .setOrderId(cashfreeOrderId)
                .build()

            val theme = CFIntentTheme.CFIntentThemeBuilder()
                .setPrimaryTextColor("#000000")
                .setBackgroundColor("#ffffff")
                .build()

            val cfupiIntentCheckout = CFUPIIntentCheckout.CFUPIIntentBuilder()
                .build()

            val cfUPIIntentCheckoutPayment =
                CFUPIIntentCheckoutPayment.CFUPIIntentPaymentBuilder()
                    .setSession(cfSession)
                    .setCfUPIIntentCheckout(cfupiIntentCheckout)
                    .setCfIntentTheme(theme)
                    .build()
            val gpService = CFPaymentGatewayService.getInstance()
            gpService.doPayment(this, cfUPIIntentCheckoutPayment)

        } catch (e: CFException) {
            e.printStackTrace()
        }
    }

    /**
     * Runs after onboarding and after a wallet load, and dismisses any open sheet first. A null
     * feature flag returns without showing anything. A disabled wallet opens the sheet without the
     * wallet row; otherwise the server balance decides what the sheet shows.
     */
    private fun fetchWalletBalance() {
        dialog.dismiss()
        val isWalletEnabled = PreferenceHelper.getBooleanFromPreferences(
            this,
            true,
            PreferenceHelper.FEATURE_WALLET
        ) ?: return
        if (!isWalletEnabled) {
            showPaymentOptions(0.0, false)
            return
        }
        binding.flProgressbar.visibility = View.VISIBLE
        val service = ApiService.create()
        disposable.add(
            service.fetchWalletBalance(PreferenceHelper.getUserId(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    // Any failure to get a balance still opens the sheet with the wallet row
                    // hidden and a balance of 0.0, so the gateway rows stay available.
                    if (response.success == "true") {
                        showPaymentOptions(response.data.amount, true)
                    } else {
                        showPaymentOptions(0.0, false)
                        Toast.makeText(applicationContext, response.message, Toast.LENGTH_SHORT).show()
                    }
                }, {
                    showPaymentOptions(0.0, false)
                    Toast.makeText(applicationContext, "Unable to fetch wallet balance", Toast.LENGTH_SHORT).show()
                    binding.flProgressbar.visibility = View.GONE
                    it.printStackTrace()
                })
        )
    }

    /**
     * Registered in a property initializer so it exists before the activity starts, as
     * registerForActivityResult requires. Only RESULT_OK with STATUS true fetches the balance
     * again. A false STATUS shows a toast, and other result codes do nothing.
     */
    var loadWalletResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            if (intent != null) {
                val status = intent.getBooleanExtra("STATUS", false)
                if (status) {
                    fetchWalletBalance()
                } else {
                    Toast.makeText(applicationContext, "Unable to load money to wallet", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    /**
     * Only RESULT_OK with STATUS true moves on to issuance. A false STATUS shows a toast, and any
     * other result code is ignored.
     */
    var activationResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            if (intent != null) {
                val status = intent.getBooleanExtra("STATUS", false)
                if (status) {
                    proceedToIssuance()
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

    /**
     * Asks the server for a Razorpay order for this record and amount. A success reply shows its
     * message and opens checkout with the returned order id.
     */
    private fun getRazorPayIdFromServer(hdRecordId: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val service = ApiService.create()
        disposable.add(
            service.getRazorPayIdFromServer(hdRecordId, totalAmount.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE

                    if (response.success == "true") {
                        Toast.makeText(applicationContext, response.message, Toast.LENGTH_LONG)
                            .show()
                        startPayment(response.data.razorpay_order_id)

                    } else {
                        Toast.makeText(applicationContext, response.message, Toast.LENGTH_LONG)
                            .show()
                    }
                }, {
                    Toast.makeText(applicationContext, "Payment gateway failed", Toast.LENGTH_LONG)
                        .show()
                    binding.flProgressbar.visibility = View.GONE
                    it.printStackTrace()
                })
        )
    }

    /**
     * Opens Razorpay checkout for the order the server created. The outcome returns through
     * onPaymentSuccess or onPaymentError.
     */
    private fun startPayment(razorpay_order_id: String) {
        val activity = this

        val co = Checkout()
        co.setImage(R.drawable.ic_app_icon)

        try {
            val options = JSONObject()
            options.put("name", "TollPay")
            options.put("order_id", razorpay_order_id)
            options.put("currency", "INR")
            // The amount is sent in paise, made by appending "00" to the whole-rupee total: 250
            // becomes "25000".
            options.put("amount", totalAmount.toString() + "00")
            options.put("prefill.email", AppConstants.COMMON_EMAIL_ID)
            options.put("prefill.contact", phoneNumber)
            options.put("description", "Indus Ind Fastag Activation")
            co.open(activity, options)
        } catch (e: Exception) {
            // A JSON or checkout failure is only logged. No callback follows, and the progress
            // overlay is already hidden.
            Log.e("razorpay", "Error in starting Razorpay Checkout", e)
        }

    }

    /**
     * Stores the payment data first, because sendPaymentDetailsToServer reads the order id,
     * payment id and signature from it.
     */
    override fun onPaymentSuccess(razorPayId: String?, paymentData: PaymentData) {
        rpPaymentData = paymentData
        sendPaymentDetailsToServer("RAZORPAY")
    }

    /**
     * Any non-zero error code reports the failure to the server. Code 0 is ignored.
     */
    override fun onPaymentError(errorNo: Int, errorMsg: String?, paymentData: PaymentData?) {
        if (errorNo != 0) {
            sendFailedPaymentDetailsToServer()
        }
    }

    /**
     * Reports the failed attempt with empty Razorpay ids. retry(3) resubscribes up to three more
     * times. A success reply or a final error opens the pay-complete screen with STATUS
     * "failiure"; any other reply leaves the user on this screen.
     */
    private fun sendFailedPaymentDetailsToServer() {
        binding.flProgressbar.visibility = View.VISIBLE
        val service = ApiService.create()
        disposable.add(
            service.sendPaymentDetailsToServer(
                recordId,
                totalAmount.toString(),
                "",
                "",
                ""
            )
                .retry(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    if (response.success == "true") {
                        val intent =
                            Intent(
                                this,
                                FastagPayCompleteActivity::class.java
                            )
                        intent.putExtra("STATUS", "failiure")
                        startActivity(intent)
                    }
                }, {
                    binding.flProgressbar.visibility = View.GONE

                    val intent =
                        Intent(
                            this,
                            FastagPayCompleteActivity::class.java
                        )
                    intent.putExtra("STATUS", "failiure")
                    startActivity(intent)
                })
        )
    }

    /**
     * Only "RAZORPAY" is handled; other types do nothing. The order id, payment id and signature
     * go to the server, which must accept them before issuance proceeds. retry(3) gives up to four
     * attempts in all.
     */
    private fun sendPaymentDetailsToServer(paymentType: String) {
        when (paymentType) {
            "RAZORPAY" -> {
                val rpOrderId = rpPaymentData.orderId
                val rpPaymentId = rpPaymentData.paymentId
                val rpSignature = rpPaymentData.signature
                binding.flProgressbar.visibility = View.VISIBLE
                val service = ApiService.create()
                disposable.add(
                    service.sendPaymentDetailsToServer(
                        recordId,
                        totalAmount.toString(),
                        rpOrderId,
                        rpPaymentId,
                        rpSignature
                    )
                        .retry(3)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            binding.flProgressbar.visibility = View.GONE

                            // A rejected verification shows the server message and opens the
                            // pay-complete screen with the failure status.
                            if (response.success == "true") {
                                proceedToIssuance()
                            } else {
                                Toast.makeText(
                                    applicationContext,
                                    response.message,
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                                val intent =
                                    Intent(
                                        this,
                                        FastagPayCompleteActivity::class.java
                                    )
                                intent.putExtra("STATUS", "failiure")
                                startActivity(intent)
                            }
                        }, {
                            Toast.makeText(applicationContext, "Oops! Payment failed", Toast.LENGTH_LONG)
                                .show()
                            binding.flProgressbar.visibility = View.GONE
                            it.printStackTrace()
                        })
                )
            }
        }
    }

    /**
     * Requests a new OTP for phoneNumber and the given transaction id. The returned status text is
     * shown in a toast.
     */
    private fun resendOtp(transactionId: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val service = ApiService.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(
            service.indusOnboardResendOtp(
                IndusResendOtpBody(
                    phoneNumber,
                    transactionId
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    binding.flProgressbar.visibility = View.GONE
                    if (response.data.statusCode == AppConstants.INDUS_API_SUCCESS_CODE) {
                        Toast.makeText(this, response.data.status, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, response.data.status, Toast.LENGTH_SHORT).show()
                    }
                }, {
                    binding.flProgressbar.visibility = View.GONE
                    AppUtil.errorParser(it, this)
                })
        )
    }

    /**
     * Runs every check without stopping at the first failure, so each empty field gets its error
     * marker in one pass. Several failed image checks each show the same toast.
     */
    private fun validate(): Boolean {
        var isDataValid = true
        if (binding.etFirstName.text.isEmpty()) {
            isDataValid = false
            binding.etFirstName.error = "Please fill this field"
        }
        if (binding.etLastName.text.isEmpty()) {
            isDataValid = false
            binding.etLastName.error = "Please fill this field"
        }
        if (binding.etDob.text.isEmpty()) {
            isDataValid = false
            binding.etDob.error = "Please fill this field"
        }
        if (binding.etAddress1.text.isEmpty()) {
            isDataValid = false
            binding.etAddress1.error = "Please fill this field"
        }
        if (binding.etAddress2.text.isEmpty()) {
            isDataValid = false
            binding.etAddress2.error = "Please fill this field"
        }
        // District and state are filled only through getPincodeDetails, so an empty value means
        // the place lookup has not succeeded. The state check comes first, and the district and
        // pincode checks run only when state is set.
        if (binding.etState.text.toString() == "") {
            isDataValid = false
            Toast.makeText(this, "Unable to fetch place details", Toast.LENGTH_SHORT).show()
        } else {
            if (binding.etDistrict.text.toString() == "") {
                Toast.makeText(this, "Unable to fetch place details", Toast.LENGTH_SHORT).show()
                isDataValid = false

            } else if (binding.etPincode.text.length != 6) {
                Toast.makeText(this, "Unable to fetch place details", Toast.LENGTH_SHORT).show()
                isDataValid = false
            }
        }

        // Each document slot needs both its bitmap, for base64 upload, and its multipart part. The
        // vehicle slot needs only its bitmap.
        if (docFrontPart == null || docFrontBitmap == null) {
            Toast.makeText(this, "Please attach required images", Toast.LENGTH_SHORT).show()
            isDataValid = false
        }
        if (docBackPart == null || docBackBitmap == null) {
            Toast.makeText(this, "Please attach required images", Toast.LENGTH_SHORT).show()
            isDataValid = false
        }
        if (vehicleIdBitmap == null) {
            Toast.makeText(this, "Please attach required images", Toast.LENGTH_SHORT).show()
            isDataValid = false
        }
        if (binding.etPincode.text.length != 6) {
            binding.etPincode.error = "Please fill this field"
            isDataValid = false
        }
        return isDataValid
    }

    /**
     * Records the slot in typeId before the user picks a source. When a permission is missing, the
     * chosen source does not open yet; onRequestPermissionsResult opens it after the grant.
     */
    fun showDialog(type: String) {
        typeId = type
        val alertDialog = AlertDialog.Builder(this)
        // Setting Dialog Message
        alertDialog.setMessage("Upload image using")
            .setCancelable(false)
            .setPositiveButton("Camera",
                DialogInterface.OnClickListener { dialog, which ->
                    if (checkForCameraPermission()) {
                        captureImageFromCamera()
                    }
                })
            .setNegativeButton("Gallery",
                DialogInterface.OnClickListener { dialog, which ->
                    if (checkForGalleryPermission()) {
                        pickPhotoFromGallery()
                    }
                })
        val alert = alertDialog.create()
        alert.setCanceledOnTouchOutside(true)
        alert.show()
    }

    /**
     * Camera capture needs both CAMERA and WRITE_EXTERNAL_STORAGE. If either is denied, the whole
     * cameraPermissionArray is requested and the method returns false.
     */
    fun checkForCameraPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this as Context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_DENIED
        ) {
            ActivityCompat.requestPermissions(
                this,
                cameraPermissionArray,
                CAMERA_PERMISSION_CODE
            )
            return false
        } else if (ContextCompat.checkSelfPermission(
                this as Context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED
        ) {
            ActivityCompat.requestPermissions(
                this,
                cameraPermissionArray,
                CAMERA_PERMISSION_CODE
            )
            return false
        }
        return true
    }

    /**
     * The gallery needs READ_EXTERNAL_STORAGE. If it is denied, galleryPermissionArray is
     * requested and the method returns false.
     */
    fun checkForGalleryPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this as Context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED
        ) {
            ActivityCompat.requestPermissions(
                this,
                galleryPermissionArray,
                GALLERY_PERMISSION_CODE
            )
            return false
        }
        return true
    }

    /**
     * After the prompt, AppUtil.checkImagePermissions decides whether the grant is enough. The
     * request code, matched against the AppConstants codes, then chooses between gallery and
     * camera.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (AppUtil.checkImagePermissions(this as Context, requestCode, grantResults)) {
            if (requestCode == AppConstants.GALLERY_PERMISSION_CODE) pickPhotoFromGallery() else if (requestCode == AppConstants.CAMERA_PERMISSION_CODE) captureImageFromCamera()
        }
    }

    /**
     * Opens a chooser for any image type. The pick returns to onActivityResult under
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

    private fun captureImageFromCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var photoFile: File? = null
        try {
            // If createImageFile throws IOException, photoFile stays null and no camera opens.
            photoFile = createImageFile()
        } catch (e: IOException) {
        }
        if (photoFile != null) {

            // The FileProvider URI lets the camera app write into app-private storage. The
            // authority string has to match the provider declared for this app.
            val uri = FileProvider.getUriForFile(
                applicationContext,
                "com.norbevel.norbevel.provider",
                photoFile
            )
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            val resInfoList =
                applicationContext.getPackageManager()
                    .queryIntentActivities(
                        cameraIntent,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )
            // Read and write grants go to every activity that can handle the capture intent,
            // because any of them may take the request.
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                applicationContext.grantUriPermission(
                    packageName,
                    uri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            startActivityForResult(cameraIntent, CAMERA_IMAGE_CODE)
        }
    }

    /**
     * Creates an empty .jpeg file under filesDir/HD_CUSTOMER and records its path on the slot
     * named by typeId. createTempFile adds a generated number after the timestamp prefix, so two
     * files made in the same second still get different names.
     */
    private fun createImageFile(): File {
        // Create an image file name
        val fileNamePrefix = "HD_CUSTOMER_" + SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.US
        ).format(
            Date()
        )
        val myDir =
            File(
                applicationContext.filesDir.absolutePath + "/HD_CUSTOMER"
            )
        try {
            // The result of mkdir is not checked, so an existing folder is simply reused.
            myDir.mkdir()
        } catch (e: java.lang.Exception) {
        }
        val fileSuffix = ".jpeg"
        val imageFile = File.createTempFile(fileNamePrefix, fileSuffix, myDir)

        if (typeId == "DOC_FRONT") {
            docFrontPath = imageFile.absolutePath
        }
        if (typeId == "DOC_BACK") {
            docBackPath = imageFile.absolutePath
        }
        if (typeId == "VEHICLE_ID") {
            vehicleIdPath = imageFile.absolutePath
        }

        return imageFile
    }

    /**
     * Only RESULT_OK results are handled, and typeId picks the slot. The camera path shrinks the
     * captured file in place, and the gallery path writes a quality-30 copy into a new file.
     * Either way the slot gets a bitmap and a preview, and each document slot also gets a
     * multipart part built from the file.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_IMAGE_CODE) {
                if (typeId == "DOC_FRONT") {
                    val file = File(docFrontPath!!)

                    file.length()
                    // saveBitmapToFile overwrites the capture with a downsized JPEG. If it returns
                    // null, the method returns and the slot keeps its earlier image.
                    val uri = Uri.fromFile(saveBitmapToFile(file) ?: return)
                    binding.ivIdProofFront.setImageURI(uri)
                    if (uri != null) {
                        val bitmap: Bitmap
                        // ImageDecoder only exists from API 28, so older devices use the
                        // MediaStore decoder.
                        if (Build.VERSION.SDK_INT < 28) {
                            bitmap = MediaStore.Images.Media.getBitmap(
                                contentResolver,
                                uri
                            )

                        } else {
                            val source = ImageDecoder.createSource(contentResolver, uri)
                            bitmap = ImageDecoder.decodeBitmap(source)
                        }
                        // The part streams the downsized file under the form name id_doc_front,
                        // and onboardCustomerToHD sends it as it is.
                        val requestFile: RequestBody =
                            file.asRequestBody("image/*".toMediaTypeOrNull())

                        docFrontBitmap = bitmap
                        docFrontPart =
                            MultipartBody.Part.createFormData(
                                "id_doc_front",
                                file.name,
                                requestFile
                            )
                    }
                } else if (typeId == "DOC_BACK") {
                    val file = File(docBackPath!!)

                    file.length()
                    val uri = Uri.fromFile(saveBitmapToFile(file) ?: return)

                    binding.ivIdCustomerPhoto.setImageURI(uri)
                    if (uri != null) {
                        val bitmap: Bitmap
                        if (Build.VERSION.SDK_INT < 28) {
                            bitmap = MediaStore.Images.Media.getBitmap(
                                contentResolver,
                                uri
                            )

                        } else {
                            val source = ImageDecoder.createSource(contentResolver, uri)
                            bitmap = ImageDecoder.decodeBitmap(source)
                        }
                        val requestFile: RequestBody =
                            file.asRequestBody("image/*".toMediaTypeOrNull())

                        docBackBitmap = bitmap
                        docBackPart =
                            MultipartBody.Part.createFormData(
                                "id_doc_back",
                                file.name,
                                requestFile
                            )
                    }
                } else if (typeId == "VEHICLE_ID") {
                    val file = File(vehicleIdPath!!)

                    file.length()
                    // This slot stores only the decoded bitmap, which issueTag later sends
                    // base64-encoded.
                    val uri = Uri.fromFile(saveBitmapToFile(file) ?: return)

                    binding.ivVehicleId.setImageURI(uri)
                    if (uri != null) {
                        val bitmap: Bitmap
                        if (Build.VERSION.SDK_INT < 28) {
                            bitmap = MediaStore.Images.Media.getBitmap(
                                contentResolver,
                                uri
                            )

                        } else {
                            val source = ImageDecoder.createSource(contentResolver, uri)
                            bitmap = ImageDecoder.decodeBitmap(source)
                        }

                        vehicleIdBitmap = bitmap
                    }
                }
            } else if (requestCode == GALLERY_IMAGE_CODE && resultCode != 0) {
                // The picked image is decoded at full size and kept as the slot bitmap. Only the
                // file copy is compressed.
                val uri = data!!.data
                try {
                    val myBitmap = MediaStore.Images.Media.getBitmap(
                        contentResolver, uri
                    )
                    var imageFile: File? = null
                    try {
                        imageFile = createImageFile()
                    } catch (e: IOException) {

                    }
                    val bytes = ByteArrayOutputStream()
                    var QUALITY = 30
                    // The quality-30 JPEG bytes go into the new app file, and the multipart part
                    // uploads that file.
                    myBitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, bytes)
                    val b = bytes.toByteArray()
                    var fos: FileOutputStream? = null
                    try {
                        fos = FileOutputStream(imageFile!!)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                    try {
                        fos!!.write(b)
                        fos.flush()
                        fos.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    if (typeId == "DOC_FRONT") {
                        docFrontBitmap = myBitmap
                        // The preview shows the original picked URI, not the compressed copy.
                        binding.ivIdProofFront.setImageURI(uri)
                        val file = imageFile!!
                        val requestFile: RequestBody =
                            file.asRequestBody("image/*".toMediaTypeOrNull())
                        val body = MultipartBody
                            .Part
                            .createFormData("id_doc_front", file.name, requestFile)
                        docFrontPart = body
                    }
                    if (typeId == "DOC_BACK") {
                        docBackBitmap = myBitmap
                        binding.ivIdCustomerPhoto.setImageURI(uri)
                        val file = imageFile!!
                        val requestFile: RequestBody =
                            file.asRequestBody("image/*".toMediaTypeOrNull())
                        val body = MultipartBody
                            .Part
                            .createFormData("id_doc_back", file.name, requestFile)
                        docBackPart = body
                    }
                    if (typeId == "VEHICLE_ID") {
                        vehicleIdBitmap = myBitmap
                        binding.ivVehicleId.setImageURI(uri)
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Downsizes a JPEG file in place using two decodes. A bounds-only pass reads the width and
     * height; then a sampled decode at the chosen power of two is re-encoded at quality 30 over
     * the same file. Any exception returns null.
     */
    fun saveBitmapToFile(file: File): File? {
        try {

            // BitmapFactory options to downsize the image
            val o = BitmapFactory.Options()
            // inJustDecodeBounds fills outWidth and outHeight without decoding pixels.
            o.inJustDecodeBounds = true
            o.inSampleSize = 6
            var inputStream = FileInputStream(file)
            BitmapFactory.decodeStream(inputStream, null, o)
            inputStream.close()

            // The new size we want to scale to
            val REQUIRED_SIZE = 100

            // Find the correct scale value. It should be the power of 2.
            var scale = 1
            // Doubles scale while both halved dimensions stay at least 100. A 4000x3000 image goes
            // through 1, 2, 4, 8 and 16, then stops because 3000/16/2 is 93. It is decoded at
            // about 250x187.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                o.outHeight / scale / 2 >= REQUIRED_SIZE
            ) {
                scale *= 2
            }
            val o2 = BitmapFactory.Options()
            // With this inSampleSize, the decoder keeps one pixel from each scale-by-scale block.
            o2.inSampleSize = scale
            inputStream = FileInputStream(file)
            val selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2)
            inputStream.close()

            // Overwrite the original image file with the downsized one
            file.createNewFile()
            val outputStream = FileOutputStream(file)
            selectedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 30, outputStream)
            // The caller decodes the rewritten file again, so this bitmap is not needed once it is
            // written.
            selectedBitmap.recycle()
            return file
        } catch (e: Exception) {
            return null
        }
    }
}
