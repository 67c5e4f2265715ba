/*
 * Drives an online FASTag application screen, from form entry through card payment to a result
 * screen. On submit, the form and the three document photos are checked, the vehicle number is
 * screened, and the applicant is registered as multipart data. That yields a record id, which is
 * used to create a payment order and open Razorpay Checkout. The checkout callbacks then report
 * the payment outcome to the server. Image capture and pincode lookup run beside this chain and
 * fill shared fields (paths, multipart parts, district and state) that the submit path reads
 * later. All RxJava subscriptions are collected in one CompositeDisposable, which is disposed with
 * the activity.
 */
package com.norbevel.norbevel.activity

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.google.gson.Gson
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityOnlineFastagRegistrationBinding
import com.norbevel.norbevel.model.PincodeData
import com.norbevel.norbevel.model.VrnVerifyKotakBody
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener

import io.github.inflationx.viewpump.ViewPumpContextWrapper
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
import java.util.regex.Pattern

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * Also acts as the Razorpay result listener, so Checkout.open(this, ...) delivers its outcome to
 * onPaymentSuccess or onPaymentError on this same instance.
 */
class OnlineFastagRegistrationActivity : AppCompatActivity(), PaymentResultWithDataListener {
    internal lateinit var binding: ActivityOnlineFastagRegistrationBinding
    /**
     * Created in onCreate before any request starts. Every network and asset subscription is added
     * here so onDestroy can cancel them all at once.
     */
    lateinit var disposable: CompositeDisposable
    /**
     * Pincode list parsed from the bundled asset on an IO thread. It stays null until parsing
     * finishes or if parsing fails, and while null the pincode watcher never triggers a server
     * lookup.
     */
    var pinCodes: ArrayList<PincodeData.Pincode>? = null
    /**
     * Assigned only when an ID-front image is chosen, so reading it before that would throw the
     * lateinit exception.
     */
    lateinit var mBitmap: Bitmap

    val cameraPermissionArray: Array<String> = AppConstants.cameraPermissionArray
    val galleryPermissionArray: Array<String> = AppConstants.galleryPermissionArray

    /**
     * Request codes passed with the permission prompts and with the picker intents, so the
     * matching callbacks can tell camera and gallery results apart.
     */
    val GALLERY_PERMISSION_CODE = 106
    val CAMERA_PERMISSION_CODE = 105

    val CAMERA_IMAGE_CODE = 305
    val GALLERY_IMAGE_CODE = 306

    /**
     * Absolute paths of the temp files created by createImageFile for each document slot. The
     * camera result reopens the file through these paths.
     */
    var idFrontPath: String? = null
    var rcFrontPath: String? = null
    var rcBackPath: String? = null

    /**
     * Slot currently being filled: "ID_FRONT", "RC_FRONT" or "RC_BACK". It is set by showDialog
     * and read later by createImageFile and onActivityResult, so only one pick can be in flight at
     * a time.
     */
    var typeId = ""
    /**
     * Upload-ready image parts. validateFields treats a null part as a missing document, and
     * onlineFastagRegister dereferences them with !! on that basis.
     */
    var idFrontPart: MultipartBody.Part? = null
    var rcFrontPart: MultipartBody.Part? = null
    var rcBackPart: MultipartBody.Part? = null
    /**
     * Total amount as text from fetchTagPrice. Submit is refused while it is null, and later steps
     * rely on that with tagPrice!!.
     */
    var tagPrice: String? = null

    /**
     * Razorpay identifiers copied from PaymentData on success. They stay empty strings if only the
     * error callback has run.
     */
    var rpPaymentId = ""
    var rpSignature = ""
    var rpOrderId = ""

    /**
     * Set from the registration response before payment begins. sendPaymentDetailsToServer reads
     * it, so the payment callbacks must not run before registration has succeeded.
     */
    lateinit var recordId: String
    var phoneNumber = ""

    val EMAIL_ADDRESS_PATTERN = Pattern.compile(
        "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+"
    )

    override fun onDestroy() {
        // Disposing first stops pending responses from touching the binding or starting activities
        // after the screen is gone.
        disposable.dispose()
        super.onDestroy()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context so ViewPump can intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnlineFastagRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be created before fetchTagPrice and the asset load below, because both add their
        // subscriptions to it.
        disposable = CompositeDisposable()

        binding.ivBack.setOnClickListener { finish() }

        // Document Spinner
        var idList = arrayListOf("Select document type", "Pan Card", "Driving License", "Passport", "Voter Card")
        // Position 0 is a prompt entry. validateFields rejects selection index 0, and the selected
        // text itself is sent as the document type.
        val idAdapter = ArrayAdapter(this, R.layout.spinner_item, idList)
        idAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerDocument.adapter = idAdapter

        // Bank Spinner
        var bankList = arrayListOf("Select fastag bank", "IndusInd Bank", "IDBI Bank", "Kotak Bank", "IDFC Bank")
        // Position 0 is again a prompt that validateFields rejects. The chosen bank's text is sent
        // unchanged in the registration request.
        val bankAdapter = ArrayAdapter(this, R.layout.spinner_item, bankList)
        bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        binding.spinnerBank.adapter = bankAdapter
        binding.spinnerBank.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                // Choosing the IDBI entry locks the document type to index 1, the PAN entry. Any
                // other choice resets the document spinner to the prompt and unlocks it. Because
                // this listener also fires for the initial selection, and whenever the user
                // switches banks, an earlier document choice is cleared each time.
                if (bankList[position] == "IDBI Bank") {
                    binding.spinnerDocument.setSelection(1)
                    binding.spinnerDocument.isEnabled = false

                } else {
                    binding.spinnerDocument.setSelection(0)
                    binding.spinnerDocument.isEnabled = true
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        }

        // Gender Spinner
        var gendersList = arrayListOf("Male", "Female", "Other")
        // Has no prompt entry, so a gender is always selected and validateFields does not check
        // it.
        val genderAdapter = ArrayAdapter(this, R.layout.spinner_item, gendersList)
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerGender.adapter = genderAdapter

        // Each image view opens the same chooser with a different slot key, which later decides
        // which path, preview and multipart part the result updates.
        binding.ivIdFront.setOnClickListener { showDialog("ID_FRONT") }
        binding.ivRcFront.setOnClickListener { showDialog("RC_FRONT") }
        binding.ivRcBack.setOnClickListener { showDialog("RC_BACK") }

        // Shared by the listener and the dialog, so reopening the picker starts at the date chosen
        // last, or at today on first open.
        val myCalendar = Calendar.getInstance()
        val date = OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            myCalendar[Calendar.YEAR] = year
            myCalendar[Calendar.MONTH] = monthOfYear
            myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
            // Stored as day/month/year with US digits, for example 5 March 1990 becomes
            // "05/03/1990". This text is sent as-is to the server.
            val myFormat = "dd/MM/yyyy"
            val sdf = SimpleDateFormat(myFormat, Locale.US)
            binding.etDob.setText(sdf.format(myCalendar.time))
        }

        binding.etDob.setOnClickListener {
            DatePickerDialog(
                this,
                date,
                myCalendar[Calendar.YEAR],
                myCalendar[Calendar.MONTH],
                myCalendar[Calendar.DAY_OF_MONTH]
            ).show()
        }

        // Started early so the price is usually known before the user taps submit. Until it
        // arrives, submit does nothing.
        fetchTagPrice()

        binding.btnSubmit.setOnClickListener {
            // All field errors are shown first. Only a complete form with a known price starts the
            // chain: vehicle check, then registration, then order creation, then payment.
            if (validateFields() && tagPrice != null) {
                validateVehicleNumber()
            }
        }

        // loadJSONFromAsset reads the file as soon as it is called, here on the main thread. The
        // schedulers below only move the Gson parsing onto an IO thread.
        val pinCodeSubscription = loadJSONFromAsset("pincode.json")
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { jsonFileString ->
                    val gson = Gson()
                    // Only sheet1 of the parsed asset is kept, as the list of known pincodes.
                    val offerSheetTab = gson.fromJson<PincodeData>(jsonFileString, PincodeData::class.java)
                    pinCodes = offerSheetTab.sheet1
                }
            ) { throwable -> Log.e("HD", "Could not parse pincode file..!") }

        binding.etPincode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Clears district and state as soon as the code is shorter than six characters, so
            // stale values from an earlier pincode cannot pass validation.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null || s.toString().length < 6) {
                    binding.etDistrict.setText("")
                    binding.etState.setText("")
                }
            }

            override fun afterTextChanged(s: Editable?) {
                val pincode = s.toString()
                if (pincode.length < 6) {
                    binding.etDistrict.setText("")
                    binding.etState.setText("")
                }
                // A six-character code is sent to the server only if it also appears in the local
                // asset list. For example, "110001" triggers getPincodeDetails only when some
                // entry has pincode "110001", and otherwise the fields stay empty and validation
                // fails.
                if (pincode.isNotEmpty() && pincode.length == 6) {
                    val matched = pinCodes?.filter { it.pincode == pincode }
                    if (matched?.firstOrNull() != null) {
                        getPincodeDetails()
                    }
                }
            }
        })
    }

    /**
     * Fetches the fee breakdown through the referral endpoint with a fixed code. The result is
     * observed on the main thread because the callbacks update views.
     */
    private fun fetchTagPrice() {
        binding.flProgressbar.visibility = View.VISIBLE
        var apiService = ApiService.Factory.create()

        apiService.validateReferralCodeAndGetVehicleClass("HDONLACT")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                binding.flProgressbar.visibility = View.GONE
                if (it.success == "true") {
                    // The total is kept as the raw string from the server. Both the order request
                    // and the paise amount in startPayment are built from it.
                    tagPrice = it.data.referral_details.total_amount
                    binding.tvGst.text = "Rs. " + it.data.referral_details.gst
                    binding.tvProcessingFee.text = "Rs. " + it.data.referral_details.issuance_fee
                    binding.tvTotalAmount.text = "Rs. " + it.data.referral_details.total_amount
                    binding.tvBalance.text = "Rs. " + it.data.referral_details.initial_topup
                } else {
                    Toast.makeText(this, "Unable to fetch tag price", Toast.LENGTH_SHORT).show()
                }
            }, {
                binding.flProgressbar.visibility = View.GONE
                // Keeps the submit gate closed after a failed fetch. There is no retry, so the
                // screen must be reopened to fetch the price again.
                tagPrice = null
                it.printStackTrace()
            }).let {
                disposable.add(it)
            }
    }

    /**
     * Runs every check without stopping at the first failure, so all empty fields get their error
     * markers in one pass. The spinner checks have no view to mark and only block submission.
     */
    private fun validateFields(): Boolean {
        var isValid = true

        if (binding.etFirstName.text.isEmpty()) {
            binding.etFirstName.error = resources.getString(R.string.please_fill_this_field)
            isValid = false
        }

        if (binding.etLastName.text.isEmpty()) {
            binding.etLastName.error = resources.getString(R.string.please_fill_this_field)
            isValid = false
        }

        if (binding.etDob.text.isEmpty()) {
            binding.etDob.error = resources.getString(R.string.please_fill_this_field)
            isValid = false
        }

        // An address that does not match is reported with the same "fill this field" message as an
        // empty field.
        if (!EMAIL_ADDRESS_PATTERN.matcher(binding.etEmail.text.toString()).matches()) {
            binding.etEmail.error = resources.getString(R.string.please_fill_this_field)
            isValid = false
        }

        if (binding.etPhoneNumber.text.isEmpty()) {
            binding.etPhoneNumber.error = resources.getString(R.string.please_fill_this_field)
            isValid = false
        }

        if (binding.etDocNumber.text.isEmpty()) {
            binding.etDocNumber.error = resources.getString(R.string.please_fill_this_field)
            isValid = false
        }

        // Missing images are marked on their caption text views, because the image views
        // themselves take no error text.
        if (rcFrontPart == null) {
            binding.tvRcFront.error = resources.getString(R.string.please_fill_this_field)
            isValid = false
        }

        if (rcBackPart == null) {
            binding.tvRcBack.error = resources.getString(R.string.please_fill_this_field)
            isValid = false
        }

        if (idFrontPart == null) {
            binding.tvIdFront.error = resources.getString(R.string.please_fill_this_field)
            isValid = false
        }

        if (binding.etBuildingNo.text.isEmpty()) {
            binding.etBuildingNo.error = resources.getString(R.string.please_fill_this_field)
            isValid = false
        }

        if (binding.spinnerDocument.selectedItemPosition == 0) {
            isValid = false
        }

        if (binding.spinnerBank.selectedItemPosition == 0) {
            isValid = false
        }


        if (binding.etBuildingName.text.isEmpty()) {
            binding.etBuildingName.error = resources.getString(R.string.please_fill_this_field)
            isValid = false
        }


        if (binding.etStreet.text.isEmpty()) {
            binding.etStreet.error = resources.getString(R.string.please_fill_this_field)
            isValid = false
        }

        if (binding.etArea.text.isEmpty()) {
            binding.etArea.error = resources.getString(R.string.please_fill_this_field)
            isValid = false
        }

        if (binding.etCity.text.isEmpty()) {
            binding.etCity.error = resources.getString(R.string.please_fill_this_field)
            isValid = false
        }

        if (binding.etDistrict.text.isEmpty()) {
            binding.etDistrict.error = resources.getString(R.string.please_fill_this_field)
            isValid = false
        }

        if (binding.etState.text.isEmpty()) {
            binding.etState.error = resources.getString(R.string.please_fill_this_field)
            isValid = false
        }

        if (binding.etPincode.text.isEmpty()) {
            binding.etPincode.error = resources.getString(R.string.please_fill_this_field)
            isValid = false
        }

        return isValid
    }

    /**
     * Each text field is wrapped as a plain-text part, and the three images go as the multipart
     * parts built in onActivityResult. The argument order must match the ApiService declaration.
     */
    private fun onlineFastagRegister() {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.create()

        val firstNameRb = getRequestBody(binding.etFirstName.text.toString())
        val lastNameRb = getRequestBody(binding.etLastName.text.toString())
        val genderRb = getRequestBody(binding.spinnerGender.selectedItem.toString())
        val dobRb = getRequestBody(binding.etDob.text.toString())
        val phoneNumberRb = getRequestBody(binding.etPhoneNumber.text.toString())
        val emailRb = getRequestBody(binding.etEmail.text.toString())

        val docTypeRb = getRequestBody(binding.spinnerDocument.selectedItem.toString())
        val docNumberRb = getRequestBody(binding.etDocNumber.text.toString())
        // These !! are non-null only because validateFields checked the same parts just before
        // this call.
        val docFileRb = idFrontPart!!
        val vrnRb = getRequestBody(binding.etVrn.text.toString())
        val rcFrontRb = rcFrontPart!!
        val rcBackRb = rcBackPart!!

        val buildingNoRb = getRequestBody(binding.etBuildingNo.text.toString())
        val streetRb = getRequestBody(binding.etStreet.text.toString())
        val areaRb = getRequestBody(binding.etArea.text.toString())
        val cityRb = getRequestBody(binding.etCity.text.toString())
        val districtRb = getRequestBody(binding.etDistrict.text.toString())
        val stateRb = getRequestBody(binding.etState.text.toString())
        val pincodeRb = getRequestBody(binding.etPincode.text.toString())
        val bankRb = getRequestBody(binding.spinnerBank.selectedItem.toString())

        apiService.onlineFastagRegistration(
            firstNameRb, lastNameRb,
            genderRb, dobRb, phoneNumberRb, emailRb,
            docTypeRb, docNumberRb, docFileRb,
            vrnRb, rcFrontRb, rcBackRb,
            buildingNoRb, streetRb, areaRb, cityRb, districtRb, stateRb, pincodeRb,
            bankRb
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                binding.flProgressbar.visibility = View.GONE
                if (it.success == "true") {
                    // Saved before payment starts, because sendPaymentDetailsToServer needs it
                    // once the checkout callback fires.
                    recordId = it.data.id
                    getRazorPayIdFromServer(it.data.id)
                } else {
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                }
            }, {
                binding.flProgressbar.visibility = View.GONE
                it.printStackTrace()
                Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
            }).let {
                disposable.add(it)
            }
    }

    /**
     * Creates a server-side payment order for the registration record and the fetched total. Its
     * order id ties the checkout to that order.
     */
    private fun getRazorPayIdFromServer(id: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.create()
        apiService.getRazorPayIdFromServer(id, tagPrice!!)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                binding.flProgressbar.visibility = View.GONE
                if (it.success == "true") {
                    startPayment(it.data.razorpay_order_id)
                } else {
                    Toast.makeText(applicationContext, it.message, Toast.LENGTH_SHORT).show()
                }
            }, {
                Toast.makeText(applicationContext, "Payment gateway failed", Toast.LENGTH_SHORT).show()
                binding.flProgressbar.visibility = View.GONE
                it.printStackTrace()

            }).let {
                disposable.add(it)
            }
    }

    /**
     * Builds the checkout options and opens the payment sheet. Razorpay reports back through the
     * listener methods of this activity.
     */
    private fun startPayment(razorpayOrderId: String) {
        /***  Instantiate Checkout  */
        val checkout = Checkout()
        checkout.setImage(R.drawable.ic_app_icon)
        try {
            val options = JSONObject()
            options.put("name", "Example Tolls")
            options.put("order_id", razorpayOrderId)
            options.put("currency", "INR")

            // Appends two zeros to turn the rupee string into paise. For example, "590" becomes
            // "59000". This works for whole-rupee values only.
            options.put("amount", "${tagPrice + "00"}") // Multiplying 100 to amount

            options.put("prefill.email", "accounts@exampletolls.example")
            // Passed as the checkout contact prefill.
            options.put("prefill.contact", phoneNumber)
            options.put("description", "Fastag Activation")

            checkout.open(this, options)
        } catch (e: Exception) {
            Log.e("*****razorpay", "Error in starting Razorpay Checkout", e)
        }
    }

    /**
     * Uses the ids from PaymentData rather than the first parameter, because the server report
     * also needs the order id and the signature.
     */
    override fun onPaymentSuccess(razorpayPaymentId: String?, paymentData: PaymentData) {
        try {
            rpPaymentId = paymentData.paymentId
            rpOrderId = paymentData.orderId
            rpSignature = paymentData.signature

            sendPaymentDetailsToServer()

        } catch (e: Exception) {
            Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
            Log.e("*****razorpay", "Error in starting Razorpay Checkout", e)
        }
    }

    override fun onPaymentError(code: Int, description: String?, paymentData: PaymentData?) {
        Log.d("***patment failed", "$description $code")
        // Code 0 skips the report and leaves the user on the form. Any other code still reports to
        // the server, which leads to the result screen with whatever ids are held.
        if (code != 0) {
            sendPaymentDetailsToServer()
        }
    }

    /**
     * Screens the vehicle number against a service at a separate base URL. Registration starts
     * only when the first returned entry is not flagged as blacklisted.
     */
    private fun validateVehicleNumber() {
        binding.flProgressbar.visibility = View.VISIBLE
        var apiService = ApiService.Factory.createApiService(AppConstants.KOTAK_BASE_URL)
        var vrnVerifyKotakBody = VrnVerifyKotakBody("00", binding.etVrn.text.toString(), "REGNO")

        apiService.verifyVrnByKotak(vrnVerifyKotakBody)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                binding.flProgressbar.visibility = View.GONE
                // Only the first entry is inspected. If it is null, the progress bar is hidden and
                // nothing else happens.
                val vehicleStatus = it.data[0]
                if (vehicleStatus != null) {
                    // Compared as the exact uppercase string "TRUE". Any other value lets
                    // registration go ahead.
                    if (vehicleStatus.VEHICLE_BLACKLISTED == "TRUE") {
                        AppUtil.showAlertDialog(this, "Vehicle blacklisted", "Vehicle status")
                    } else {
                        onlineFastagRegister()
                    }

                }
            }, {
                Toast.makeText(this, AppUtil.getErrorMessage(it, this), Toast.LENGTH_SHORT).show()
                binding.flProgressbar.visibility = View.GONE
            }).let { disposable.add(it) }
    }

    /**
     * Wraps a form value as a text/plain part body for the multipart registration call.
     */
    private fun getRequestBody(value: String): RequestBody {
        return value.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    private fun sendPaymentDetailsToServer() {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.create()
        // retry(3) resubscribes after each error, so the report is attempted up to four times
        // before the failure branch opens the result screen.
        apiService.sendPaymentDetailsToServer(recordId, tagPrice!!, rpOrderId, rpPaymentId, rpSignature)
            .retry(3)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                binding.flProgressbar.visibility = View.GONE
                // A response that is not successful only hides the progress bar. Navigation to the
                // result screen happens on success or after all retries fail.
                if (it.success == "true") {
                    val intent = Intent(this@OnlineFastagRegistrationActivity, FastagPayCompleteActivity::class.java)
                    intent.putExtra("STATUS", "success")
                    startActivity(intent)
                }
            }, { error ->
                binding.flProgressbar.visibility = View.GONE
                val intent = Intent(this@OnlineFastagRegistrationActivity, FastagPayCompleteActivity::class.java)
                // The result screen receives the value exactly as "failiure", so its reader must
                // compare against this spelling.
                intent.putExtra("STATUS", "failiure")
                startActivity(intent)
            }).let { disposable.add(it) }
    }

    /**
     * Records the slot before asking for the source, because the camera and gallery paths both
     * read typeId when the result comes back. Tapping outside dismisses the dialog without
     * changing anything else.
     */
    fun showDialog(type: String) {
        typeId = type
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Upload image using")
            .setCancelable(false)
            .setPositiveButton("Camera") { dialog, id ->
                if (checkForCameraPermission())
                    captureImageFromCamera()
            }
            .setNegativeButton("Gallery") { dialog, id ->
                if (checkForGalleryPermission())
                    pickPhotoFromGallery()
            }
        //Creating dialog box
        val alert = builder.create()
        alert.setCanceledOnTouchOutside(true)
        alert.show()
    }

    /**
     * Reads the whole asset in a single read sized by available() and decodes it as UTF-8. The
     * Single is built after reading, so the I/O happens on the caller's thread, and an IOException
     * becomes an error Single instead of being thrown.
     */
    fun loadJSONFromAsset(fileName: String): Single<String> {
        return try {
            val inS = assets.open(fileName)
            val size: Int = inS.available()
            val buffer = ByteArray(size)
            inS.read(buffer)
            inS.close()
            val json = String(buffer, Charsets.UTF_8)
            Single.just(json)
        } catch (ex: IOException) {
            ex.printStackTrace()
            Single.error(Exception("Parser error"))
        }
    }

    /**
     * Looks up district and state on the server for the pincode currently in the field, after the
     * local list has confirmed it exists.
     */
    private fun getPincodeDetails() {
        binding.flProgressbar.visibility = View.VISIBLE
        val apiService = ApiService.Factory.create()
        apiService.getPincodeDetails(binding.etPincode.text.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                binding.flProgressbar.visibility = View.GONE
                if (it.success == "true") {
                    binding.etDistrict.setText(it.data.district)
                    binding.etState.setText(it.data.state)
                } else {
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                }
            }, {
                binding.flProgressbar.visibility = View.GONE
                it.printStackTrace()
                Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
            }).let {
                disposable.add(it)
            }
    }

    //***************************************************************** Image picker ******************************************************************************************


    //Check if Camera Permission is available
    fun checkForCameraPermission(): Boolean {
        // The camera path needs both camera and storage permission. If either is missing, the
        // whole camera permission array is requested and false is returned.
        val permissionCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        val permissionStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCamera != PackageManager.PERMISSION_GRANTED || permissionStorage != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, cameraPermissionArray, CAMERA_PERMISSION_CODE);
            return false;
        } else {
            return true;
        }
    }


    //Check if Gallery Permission is available
    fun checkForGalleryPermission(): Boolean {
        val permissionStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permissionStorage != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, galleryPermissionArray, GALLERY_PERMISSION_CODE);
            return false;
        } else {
            return true;
        }
    }

    //Handle the Camera and Gallery permission
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Relies on AppUtil to read the grant results for this request code. On a grant, the
        // interrupted gallery or camera action is started again for the same typeId.
        val permissionDone = AppUtil.checkImagePermissions(this, requestCode, grantResults)
        if (permissionDone) {
            if (requestCode == AppConstants.GALLERY_PERMISSION_CODE) {
                pickPhotoFromGallery()
            } else if (requestCode == AppConstants.CAMERA_PERMISSION_CODE) {
                captureImageFromCamera()
            }
        }
    }

    //Get Photo from Gallery
    private fun pickPhotoFromGallery() {
        // ACTION_GET_CONTENT with an image type returns a content URI in data.data, which
        // onActivityResult copies into an app-owned file.
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_IMAGE_CODE)
    }

    //Capture Photo using Camera
    private fun captureImageFromCamera() {
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // If the output file cannot be created, the exception is dropped and no camera intent is
        // launched.
        var photoFile: File? = null
        try {
            photoFile = createImageFile()
        } catch (e: IOException) {
        }
        if (photoFile != null) {
            // The FileProvider authority must match the provider declared in the manifest,
            // otherwise getUriForFile throws.
            val photoURI = FileProvider.getUriForFile(
                applicationContext,
                "com.norbevel.norbevel.provider",
                photoFile
            )
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            val resInfoList = applicationContext.packageManager
                .queryIntentActivities(captureIntent, PackageManager.MATCH_DEFAULT_ONLY)
            // Grants read and write access on the output URI to every app that can handle the
            // capture intent, so whichever camera app the user picks can write the photo.
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                applicationContext.grantUriPermission(
                    packageName,
                    photoURI,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            startActivityForResult(captureIntent, CAMERA_IMAGE_CODE)
        }
    }


    // Creates a temp image file and remembers its path for the current document type
    private fun createImageFile(): File {
        // Seconds-level timestamp prefix. createTempFile adds its own unique digits, so two files
        // made within the same second still get different names.
        val timeStamp =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName =
            "HD_CUSTOMER_" + timeStamp
        val folderName = "HD_CUSTOMER"
        val storageDir =
            File(applicationContext.filesDir.absolutePath + "/" + folderName)
        try {
            // Errors here are ignored. If the folder could not be created, createTempFile throws
            // IOException to the caller.
            storageDir.mkdir()
        } catch (e: Exception) {
        }
        val image = File.createTempFile(
            imageFileName,
            ".jpeg",
            storageDir
        )
        // Also records the path for the current slot. On the gallery path this replaces a camera
        // path stored earlier for the same slot.
        if (typeId == "ID_FRONT")
            idFrontPath = image.absolutePath
        else if (typeId == "RC_FRONT")
            rcFrontPath = image.absolutePath
        else if (typeId == "RC_BACK")
            rcBackPath = image.absolutePath
        return image
    }

    //Handle the Camera and Gallery onActivityResult call
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers are ignored, which leaves any earlier image and part for the slot in
        // place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA_IMAGE_CODE) {
                if (typeId == "ID_FRONT") {
                    var imgFile = File(idFrontPath!!)
                    // Shrinks and recompresses the captured photo in place, so the preview and the
                    // upload both use the smaller file.
                    imgFile = saveBitmapToFile(imgFile)!!

                    val myBitmap = Uri.fromFile(imgFile)

                    binding.ivIdFront.setImageURI(myBitmap)

                    // Only the ID front keeps a decoded Bitmap in mBitmap. The RC slots only
                    // update their preview and part.
                    val bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, myBitmap)
                    mBitmap = bitmap

                    val path = myBitmap.toString()
                    Log.d("*****size", "${(imgFile.length() / 1024)}")

                    val binaryReq = imgFile.asRequestBody("image/*".toMediaTypeOrNull())
                    // Form field names must match what the registration endpoint expects:
                    // id_doc_front, vehicle_rc_front and vehicle_rc_back.
                    idFrontPart = MultipartBody.Part.createFormData("id_doc_front", imgFile.name, binaryReq)


                } else if (typeId == "RC_FRONT") {
                    var imgFile = File(rcFrontPath!!)
                    imgFile = saveBitmapToFile(imgFile)!!

                    val myBitmap = Uri.fromFile(imgFile)

                    binding.ivRcFront.setImageURI(myBitmap)

                    val path = myBitmap.toString()
                    Log.d("*****size", "${(imgFile.length() / 1024)}")

                    val binaryReq = imgFile.asRequestBody("image/*".toMediaTypeOrNull())
                    rcFrontPart = MultipartBody.Part.createFormData("vehicle_rc_front", imgFile.name, binaryReq)

                } else if (typeId == "RC_BACK") {
                    var imgFile = File(rcBackPath!!)
                    imgFile = saveBitmapToFile(imgFile)!!

                    val myBitmap = Uri.fromFile(imgFile)

                    binding.ivRcBack.setImageURI(myBitmap)

                    val path = myBitmap.toString()
                    Log.d("*****size", "${(imgFile.length() / 1024)}")

                    val binaryReq = imgFile.asRequestBody("image/*".toMediaTypeOrNull())
                    rcBackPart = MultipartBody.Part.createFormData("vehicle_rc_back", imgFile.name, binaryReq)

                }

            } else if (requestCode == GALLERY_IMAGE_CODE) {
                if (resultCode != Activity.RESULT_CANCELED) {
                    val selectedImage = data!!.data

                    try {
                        // Decodes the full-size selected image, then writes it into a new
                        // app-owned temp file as JPEG at quality 30. Unlike the camera path, this
                        // one is not downscaled.
                        val bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, selectedImage)
                        var file = try {
                            createImageFile()
                        } catch (ex: IOException) {
                            ex.printStackTrace()
                            return
                        }
                        val bytes = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 30 /*ignored for PNG*/, bytes)
                        val bitmapData: ByteArray = bytes.toByteArray()

                        // write the bytes in file
                        var fos =
                            try {
                                // If the stream cannot be opened, fos is null and the !! below
                                // throws a NullPointerException. That exception is not an
                                // IOException, so the catch there does not handle it.
                                FileOutputStream(file!!)
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                                null
                            }
                        try {
                            fos!!.write(bitmapData)
                            fos.flush()
                            fos.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                        if (typeId == "ID_FRONT") {
                            mBitmap = bitmap

                            // The preview shows the original content URI, while the upload uses
                            // the recompressed copy in file.
                            binding.ivIdFront.setImageURI(selectedImage)

                            val binaryReq = file!!.asRequestBody("image/*".toMediaTypeOrNull())
                            idFrontPart = MultipartBody.Part.createFormData("id_doc_front", file.name, binaryReq)


                        } else if (typeId == "RC_BACK") {
                            binding.ivRcBack.setImageURI(selectedImage)

                            val binaryReq = file!!.asRequestBody("image/*".toMediaTypeOrNull())
                            rcBackPart = MultipartBody.Part.createFormData("vehicle_rc_back", file.name, binaryReq)


                        } else if (typeId == "RC_FRONT") {
                            binding.ivRcFront.setImageURI(selectedImage)

                            val binaryReq = file!!.asRequestBody("image/*".toMediaTypeOrNull())
                            rcFrontPart = MultipartBody.Part.createFormData("vehicle_rc_front", file.name, binaryReq)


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
     * Downscales an image file in place and returns the same File, or null if any step throws. The
     * first decode reads only the dimensions. The second decodes at a power-of-two sample size and
     * overwrites the file as JPEG at quality 30.
     */
    fun saveBitmapToFile(file: File): File? {
        return try {
            // BitmapFactory options to downsize the image
            val o = BitmapFactory.Options()
            // With inJustDecodeBounds set, decodeStream returns no pixels and only fills outWidth
            // and outHeight, so the sample size set beside it has no effect on this pass.
            o.inJustDecodeBounds = true
            o.inSampleSize = 6
            // factor of downsizing the image
            var inputStream = FileInputStream(file)
            BitmapFactory.decodeStream(inputStream, null, o)
            inputStream.close()

            // The new size we want to scale to
            val REQUIRED_SIZE = 100

            // Find the correct scale value. It should be the power of 2.
            var scale = 1
            // Doubles the scale while halving again would keep both sides at least 100 pixels. For
            // a 4000x3000 photo: 2000x1500 gives scale 2, then 4, then 8, then 16. At 16 the
            // halved height would be 93, so the loop stops and the result is about 250x187.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                o.outHeight / scale / 2 >= REQUIRED_SIZE
            ) {
                scale *= 2
            }
            val o2 = BitmapFactory.Options()
            o2.inSampleSize = scale
            inputStream = FileInputStream(file)
            val selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2)
            inputStream.close()

            // here i override the original image file
            file.createNewFile()
            val outputStream = FileOutputStream(file)
            selectedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 30, outputStream)
            // The decoded bitmap is recycled once written, since only the file is used afterwards.
            selectedBitmap.recycle()
            file
        } catch (e: Exception) {
            null
        }
    }


}
