/*
 * Collects a customer's identity and address details, onboards the customer with a one-time
 * password, takes payment for the activation and then hands every collected value to
 * IndusStep3Activity. A 10-character PAN fills the form and its pincode. A 6-character pincode
 * then selects region, state and city through a chain of server calls, each level loading and
 * preselecting the next. Submitting sends one onboarding request, and the reply either opens an
 * OTP popup or marks the record as existing; in both cases fetchWalletBalance then opens a payment
 * sheet offering the wallet, Razorpay or Cashfree. Shared fields such as hdRecordId, totalAmount,
 * typeId and the selected ids carry state between these asynchronous steps, and every request is
 * added to one CompositeDisposable. When started with FLOWTYPE EXISTING, the form is skipped and
 * checkIfPaymentDone decides between issuance and payment.
 */
package com.norbevel.norbevel.activity

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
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
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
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
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.databinding.ActivityIndusStep2Binding
import com.norbevel.norbevel.model.CfRechargeCreateOrderResponse
import com.norbevel.norbevel.model.CityDetail
import com.norbevel.norbevel.model.Hd
import com.norbevel.norbevel.model.IDProofTypeDetail
import com.norbevel.norbevel.model.IndusApiResponse
import com.norbevel.norbevel.model.IndusCityResponse
import com.norbevel.norbevel.model.IndusIdProofResponse
import com.norbevel.norbevel.model.IndusOnboardRequestOtpBody
import com.norbevel.norbevel.model.IndusRegionsResponse
import com.norbevel.norbevel.model.IndusRequestOtpResponse
import com.norbevel.norbevel.model.IndusResendOtpBody
import com.norbevel.norbevel.model.IndusStateResponse
import com.norbevel.norbevel.model.IndusVerifyOtpBody
import com.norbevel.norbevel.model.KotakRecordResponse
import com.norbevel.norbevel.model.PanDetailsRequest
import com.norbevel.norbevel.model.PanDetailsResponse
import com.norbevel.norbevel.model.PaymentDetailsUpdateResponse
import com.norbevel.norbevel.model.PincodeDetailModel
import com.norbevel.norbevel.model.PincodeResponse
import com.norbevel.norbevel.model.RazorPayInitiateResponse
import com.norbevel.norbevel.model.RechargeCheckStatusResponse
import com.norbevel.norbevel.model.RegionDetail
import com.norbevel.norbevel.model.StateDetail
import com.norbevel.norbevel.model.WalletBalanceResponse
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PincodeUtil
import com.norbevel.norbevel.util.PreferenceHelper
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener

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

import org.json.JSONObject

import retrofit2.HttpException

/**
 * Implements both Razorpay's result listener and Cashfree's checkout callback, so either gateway
 * reports back into this same activity. Which callback fires depends on the row the user taps in
 * the payment sheet.
 */
class IndusStep2Activity : AppCompatActivity(), PaymentResultWithDataListener, CFCheckoutResponseCallback {
    /**
     * Holds every network subscription this screen starts. The timeout in checkForCfRechargeStatus
     * clears it, which cancels all requests in flight, not only the status poll.
     */
    lateinit var disposable: CompositeDisposable
    private lateinit var binding: ActivityIndusStep2Binding
    /**
     * Set only after verifyOtp succeeds and forwarded to the next step as OTP. It stays empty on
     * the existing-record paths, which skip the OTP.
     */
    private var verificationOtp = ""
    /**
     * Compared with "V" in checkIfPaymentDone to choose a vehicle-number search over a chassis
     * search; otherwise only passed on.
     */
    private var regType = ""
    /**
     * Starts from the FLOWTYPE extra. onboardCustomer switches it to EXISTING when the server
     * reports an existing onboard, and proceedToIssuance forwards whatever value it holds then.
     */
    private var flow = ""

    /**
     * These lists back the region, state, city and ID-proof spinners. Each adapter's names are
     * built from its list in the same order, so a spinner position indexes straight into the
     * matching list.
     */
    val regionList = ArrayList<RegionDetail>()
    val stateList = ArrayList<StateDetail>()
    val cityList = ArrayList<CityDetail>()
    val idProofList = ArrayList<IDProofTypeDetail>()


    /**
     * Written only by the spinner listeners and empty until then. validate refuses to submit while
     * any of the four ids is still empty.
     */
    var selectedRegion = ""
    var selectedRegionId = ""
    var selectedState  = ""
    var selectedStateId  = ""
    var selectedCity  = ""
    var selectedCityId  = ""
    var selectedIdProof  = ""
    var selectedIdProofId  = ""
    /**
     * Order matters: getPanDetails maps Male to position 0 and Female to 1, and clearPanData
     * resets to position 0.
     */
    val genderList = arrayListOf("Male","Female","Other")

    val cameraPermissionArray = AppConstants.cameraPermissionArray
    val galleryPermissionArray = AppConstants.galleryPermissionArray
    /**
     * Request codes for the gallery and camera permission requests and for the two image intents
     * started with startActivityForResult.
     */
    val GALLERY_PERMISSION_CODE = 106
    val CAMERA_PERMISSION_CODE = 105
    val CAMERA_IMAGE_CODE = 305
    val GALLERY_IMAGE_CODE = 306
    /**
     * Holds either DOC_FRONT or DOC_BACK and is set by showDialog before any camera or gallery
     * launch. createImageFile and onActivityResult read it to decide which side an image belongs
     * to, so it must not change while an image request is outstanding.
     */
    var typeId = ""
    var phoneNumber = ""
    var referralCode = ""
    var agentId = ""
    /**
     * npciId, cardCost, securityDeposit and amount come from the previous screen only to be
     * forwarded by proceedToIssuance; nothing else here reads them.
     */
    var npciId = ""
    var cardCost = ""
    var securityDeposit = ""
    var amount = ""
    /**
     * Parsed into totalAmount in onCreate, so it sets the amount charged by every payment route.
     */
    var hdAmount = ""
    var vehicleClassId = ""
    /**
     * Paths are set by createImageFile when a file is created for a side. Bitmaps are set once an
     * image has been decoded in onActivityResult. Only the front bitmap is sent by
     * onboardCustomer.
     */
    var docFrontPath : String?=null
    var docBackPath : String?=null
    var docFrontBitmap : Bitmap?=null
    var docBackBitmap : Bitmap?=null


    /**
     * One bottom sheet reused for the payment options. fetchWalletBalance dismisses it first, so a
     * repeated call replaces its content instead of stacking sheets.
     */
    lateinit var dialog: BottomSheetDialog
    /**
     * Runs the repeating 5-second status poll; removeCallbacksAndMessages(null) on it is how
     * polling stops.
     */
    lateinit var webpayListenHandler: Handler

    /**
     * Holds the single 5-minute polling timeout. isAutoCloseSet guards it so repeated polls do not
     * queue more timeouts.
     */
    var autoCloseHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Filled by getCashfreeIdFromServer before either Cashfree route starts. doDropCheckoutPayment
     * reads these fields rather than parameters, so they must be set first.
     */
    var cashfreeOrderId = ""
    var cashfreeSessionId = ""
    /**
     * Record id shared by the onboarding, payment and status calls. Each onboarding or
     * record-lookup response overwrites it, so later calls use the server's latest id.
     */
    var hdRecordId = ""
    /**
     * Whole rupees charged, for example 500. Razorpay receives it in paise by appending two zeros,
     * and the wallet sheet compares it with a Double balance.
     */
    var totalAmount = 0

    /**
     * Holds a registration or chassis value depending on regType; checkIfPaymentDone puts it in
     * one of two search fields.
     */
    var vrn = ""
    var barcode = ""

    /**
     * Set in onPaymentSuccess just before sendPaymentDetailsToServer reads it. Being lateinit,
     * reading it before any Razorpay success throws.
     */
    lateinit var rpPaymentData: PaymentData
    /**
     * Both launchers are registered in onCreate, because the activity result API requires
     * registration before the activity starts. loadWallet refetches the balance after a top-up,
     * and activation goes to issuance after a wallet debit.
     */
    private lateinit var loadWalletResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var activationResultLauncher: ActivityResultLauncher<Intent>
    var tvc = ""
    var cch = ""

    /**
     * Reads all extras first because both branches below need them. It then either resumes an
     * existing record or wires up the new-customer form. The gateway callback, the pincode and PAN
     * watchers, and both result launchers are set up for both flows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIndusStep2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        disposable = CompositeDisposable()
        intent.getStringExtra("REGTYPE")?.let { regType = it }
        intent.getStringExtra("REFERRAL_CODE")?.let { referralCode = it }
        intent.getStringExtra("PHONE")?.let { phoneNumber = it }
        intent.getStringExtra("AGENT_ID")?.let { agentId = it }
        intent.getStringExtra("TVC")?.let { tvc = it }
        intent.getStringExtra("CCH")?.let { cch = it }
        intent.getStringExtra("VRN")?.let { vrn = it }
        intent.getStringExtra("BARCODE")?.let { barcode = it }
        intent.getStringExtra("FLOWTYPE")?.let { flow = it }
        intent.getStringExtra("NPCIID")?.let { npciId = it }
        intent.getStringExtra("CARDCOST")?.let { cardCost = it }
        intent.getStringExtra("SECURITYDEPOSIT")?.let { securityDeposit = it }
        intent.getStringExtra("VEHICLECLASSID")?.let { vehicleClassId = it }
        intent.getStringExtra("INITIALAMOUNT")?.let { amount = it }
        intent.getStringExtra("HDAMOUNT")?.let { hdAmount = it }
        // HDAMOUNT must be a whole-number string. When the extra is absent, hdAmount stays empty
        // and toInt throws, so callers have to supply it.
        totalAmount = hdAmount.toInt()

        // EXISTING skips the form. The record id must arrive as HDRECORDID (the !! throws
        // otherwise), and checkIfPaymentDone picks between issuance and payment.
        if(flow == "EXISTING")  {
            hdRecordId = intent.getStringExtra("HDRECORDID")!!
            checkIfPaymentDone()
        } else {
            //Gender Spinner
            val adapter = ArrayAdapter(
                this,
                R.layout.spinner_item, genderList
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerGender.adapter = adapter

            //image frontImage
            binding.ivIdProofFront.setOnClickListener {
                showDialog("DOC_FRONT")
            }

            //image backImage
            binding.ivIdProofBack.setOnClickListener {
                showDialog("DOC_BACK")
            }

            //submit-button
            binding.btnSubmit.setOnClickListener {
                // validate marks every bad field first, and no request is sent unless all checks
                // pass.
                if (validate()) {
                    onboardCustomer()
                }
            }

            //date
            val cal = Calendar.getInstance()
            val dateSetListener =
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    cal[Calendar.YEAR] = year
                    cal[Calendar.MONTH] = monthOfYear
                    cal[Calendar.DAY_OF_MONTH] = dayOfMonth
                    // Same yyyy-MM-dd pattern that getPanDetails writes into this field, so both
                    // sources produce one format.
                    val myFormat = "yyyy-MM-dd"
                    val sdf = SimpleDateFormat(myFormat, Locale.US)
                    binding.etDob.setText(sdf.format(cal.time))
                }

            //selectDate
            binding.etDob.setOnClickListener {
                DatePickerDialog(
                    this, dateSetListener,
                    cal[Calendar.YEAR],
                    cal[Calendar.MONTH],
                    cal[Calendar.DAY_OF_MONTH]
                ).show()
            }

        }
        // checkIfPaymentDone is called above, but its result arrives on the main thread only after
        // onCreate returns. By then this handler and the bottom sheet exist for fetchWalletBalance
        // and the polling code.
        webpayListenHandler = Handler(Looper.getMainLooper())
        dialog = BottomSheetDialog(this)
        try {
            // Registers this activity for Cashfree's verify and failure callbacks. A CFException
            // here is only logged, and setup continues.
            CFPaymentGatewayService.getInstance().setCheckoutCallback(this)
        } catch (e: CFException) {
            e.printStackTrace()
        }


        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        //pincode
        binding.etPincode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs on every edit. A lookup starts whenever the text is exactly 6 characters,
            // including when getPanDetails writes a pincode, so a PAN lookup can start the whole
            // place chain.
            override fun afterTextChanged(s: Editable?) {
                val len = s.toString().length
                if (len > 0 && s.toString().length == 6) {
                    getPincodeDetails(binding.etPincode.text.toString())
                }
            }
        })

        //panNumber
        binding.etPanNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Starts a PAN lookup each time the text reaches exactly 10 characters; shorter or
            // longer text does nothing.
            override fun afterTextChanged(s: Editable?) {
                val len = s.toString().length
                if (len > 0 && s.toString().length == 10) {
                    getPanDetails(binding.etPanNumber.text.toString())
                }
            }
        })


        loadWalletResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    result?.data?.let {
                        // STATUS defaults to false, so a RESULT_OK without that extra counts as a
                        // failed top-up. A cancelled wallet screen does nothing and leaves the
                        // user here.
                        val status = it.getBooleanExtra("STATUS", false)
                        if (status) {
                            // Refetching rebuilds the payment sheet with the new balance, so the
                            // button now offers to pay from the wallet if the top-up covered the
                            // total.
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

        activationResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    result?.data?.let {
                        // A true STATUS means the wallet debit went through, so issuance starts
                        // directly without any status polling.
                        val status = it.getBooleanExtra("STATUS", false)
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

    }

    /**
     * Fetches details for a PAN and fills whichever form fields the reply contains; a null field
     * leaves the current text untouched. On any error the form is cleared, so details from an
     * earlier PAN are not submitted by mistake.
     */
    private fun getPanDetails(panNumber: String) {
        val map: HashMap<String, String> = HashMap<String, String>()
        // Same bank and flow query map that fetchIdProofTypes sends.
        map["bank"] = "IndusInd"
        map["flow"] = "activation"

        binding.flProgressbar.visibility = View.VISIBLE
        val api = ApiService.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(
            api.extensivePanDetails(
                map,
                PanDetailsRequest(panNumber)
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { successData: PanDetailsResponse ->
                        binding.flProgressbar.visibility = View.GONE
                        val responseData = successData.data
                        responseData.firstName?.let { binding.etFirstName.setText(it) }
                        responseData.lastName?.let { binding.etLastName.setText(it) }

                        // Only the exact strings Male and Female change the spinner. Any other
                        // value keeps the current selection.
                        responseData.gender?.let {
                            if(it == "Male") {
                                binding.spinnerGender.setSelection(0)
                            } else if (it == "Female") {
                                binding.spinnerGender.setSelection( 1)
                            }
                        }

                        responseData.address.fullAddress?.let { binding.etAddress.setText(it) }

                        // Converts the reply's dd-MM-yyyy to the form's yyyy-MM-dd. For example,
                        // 05-03-1990 becomes 1990-03-05. An empty string is skipped.
                        responseData.dateOfBirth?.let { dob ->
                            if(responseData.dateOfBirth.isNotEmpty()) {
                                val df =
                                    SimpleDateFormat("yyyy-MM-dd")
                                val date =
                                    SimpleDateFormat("dd-MM-yyyy").parse(dob)
                                binding.etDob.setText(df.format(date))
                            }
                        }

                        responseData.emailId?.let { binding.etEmail.setText(it) }

                        // Setting the pincode fires the pincode watcher, which starts the region,
                        // state and city lookups when the value has 6 characters.
                        responseData.address.pincode?.let {
                            binding.etPincode.setText(it)
                        }
                    },
                    { e: Throwable ->
                        binding.flProgressbar.visibility = View.GONE
                        AppUtil.errorParser(e, this)
                        // clearPanData also empties the pincode. An empty pincode starts no new
                        // lookup, because the watcher needs exactly 6 characters.
                        clearPanData()
                    })
        )
    }

    /**
     * Resets every field getPanDetails can fill, plus the three place spinners, to empty text or
     * the first entry.
     */
    private fun clearPanData() {
        binding.etFirstName.setText("")
        binding.etLastName.setText("")
        binding.spinnerGender.setSelection(0)
        binding.etAddress.setText("")
        binding.etDob.setText("")
        binding.etEmail.setText("")
        binding.etPincode.setText("")
        binding.spinnerCity.setSelection(0)
        binding.spinnerState.setSelection(0)
        binding.spinnerRegion.setSelection(0)
    }

    /**
     * Looks up the existing record by vehicle number or chassis number and refreshes hdRecordId
     * from the reply. It then routes on the payment state: a non-empty Razorpay payment id
     * together with SUCCESS goes to issuance, and anything else opens the payment sheet.
     */
    private fun checkIfPaymentDone() {
        var vehicleNo = ""
        var chassisNo = ""
        var searchType = ""

        // For regType V, vrn goes in vehicleNo and chassisNo stays empty. Any other regType swaps
        // the two, so exactly one search field is filled.
        if (regType == "V") {
            searchType = "VehicleNo"
            vehicleNo = vrn
        } else {
            searchType = "ChassisNo"
            chassisNo = vrn
        }
        binding.flProgressbar.visibility = View.VISIBLE
        val api = ApiService.create()
        disposable.add(
            api.indusCheckIfRecordExists(
                searchType,
                hdRecordId,
                vehicleNo, agentId, referralCode, phoneNumber, chassisNo
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { successData: KotakRecordResponse ->
                        binding.flProgressbar.visibility = View.GONE
                        // Replaces the HDRECORDID passed in with the id from the reply before any
                        // payment call uses it.
                        hdRecordId = "${successData.data.id}"
                        val status = successData.success
                        // success is compared as the string "true". Any other value shows the
                        // server message and stops here with no navigation.
                        if (status == "true") {
                            if (successData.data.razorpay_payment_id != null && successData.data.razorpay_payment_id
                                    .length > 0 && successData.data.payment_status != null && successData.data.payment_status  == "SUCCESS"
                            ) {
                                proceedToIssuance()
                            } else {
                                fetchWalletBalance()
                            }

                        } else {
                            Toast.makeText(
                                applicationContext,
                                successData.message,
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                    },
                    { e: Throwable ->
                        Toast.makeText(
                            applicationContext,
                            "Payment gateway failed",
                            Toast.LENGTH_LONG
                        )
                            .show()
                        binding.flProgressbar.visibility = View.GONE
                        e.printStackTrace()
                    })
        )

    }

    /**
     * Sends the whole form as one onboarding request. The front image is JPEG-encoded here, so
     * docFrontBitmap must be set, which validate checks beforehand. A new random UUID is generated
     * on every submit, so each resubmission carries a different one.
     */
    private fun onboardCustomer() {
        binding.flProgressbar.visibility = View.VISIBLE

        val api = ApiService.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(
            api.indusOnboardRequestOtp(IndusOnboardRequestOtpBody(
                    binding.etAddress.text.toString(),
                    selectedCity,
                    selectedCityId,
                    binding.etDob.text.toString(),
                    binding.etEmail.text.toString(),
                    binding.etFirstName.text.toString(),
                    binding.spinnerGender.selectedItem.toString(),
                    Hd(agentId,referralCode),
                    true,
                    encodeImage(docFrontBitmap!!),
                    selectedIdProofId,
                    binding.etIdNumber.text.toString(),
                    binding.etLastName.text.toString(),
                    phoneNumber,
                    null,
                    binding.etPanNumber.text.toString(),
                    binding.etPincode.text.toString(),
                    selectedRegionId,
                    UUID.randomUUID().toString(),
                    selectedState,
                    selectedStateId
                    )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { successData: IndusRequestOtpResponse ->
                        binding.flProgressbar.visibility = View.GONE
                        // "000" is the success status for this call. Otherwise the server's status
                        // text is shown and nothing else changes.
                        if (successData.data.statusCode == "000") {
                            // An existing onboard skips the OTP. flow becomes EXISTING (forwarded
                            // later by proceedToIssuance), and payment starts at once with
                            // verificationOtp still empty.
                            if (successData.data.onboardType == "EXISTING_INDUS_ONBOARD") {//for existing
                                if(successData.data.onboardType != null) {
                                    hdRecordId = "${successData.data.hdRecordId}"
                                    flow = "EXISTING"
                                    fetchWalletBalance()
                                }
                            } else {
                                // New onboard: the record id is saved before the popup, so the
                                // payment calls after the OTP use it. The reply must carry
                                // transactionId and hdRecordId, since !! throws on null.
                                hdRecordId = "${successData.data.hdRecordId}"
                                showOtpPopup(successData.data.transactionId!!,successData.data.hdRecordId!!)
                            }
                        } else {
                            Toast.makeText(this, successData.data.status, Toast.LENGTH_SHORT).show()
                        }
                    },
                    { e: Throwable ->
                        binding.flProgressbar.visibility = View.GONE
                        AppUtil.errorParser(e, this)
                    }))

    }

    /**
     * Compresses the bitmap to JPEG at quality 30 and prefixes the Base64 text with a data URI
     * header. Base64.DEFAULT wraps long output across several lines.
     */
    fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 30, baos)
        val b = baos.toByteArray()
        return "data:image/jpeg;base64," + Base64.encodeToString(b, Base64.DEFAULT)
    }

    /**
     * Shows a full-screen, focusable popup for the OTP. Resend keeps the popup open and reuses the
     * same transactionId. Verify dismisses the popup before calling verifyOtp, so after a rejected
     * OTP no popup remains on screen.
     */
    private fun showOtpPopup(transactionId: String, hdRecordId: Int) {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popOtpView: View = inflater.inflate(R.layout.pop_otp, null)

        val popupWindow = PopupWindow(popOtpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)

        val btnResend = popOtpView.findViewById<Button>(R.id.popOtpBtnResend)
        btnResend.setOnClickListener {
            resendOtp(transactionId)
        }
        val btnVerify = popOtpView.findViewById<Button>(R.id.popOtpBtnVerify)
        btnVerify.setOnClickListener {
            // Accepts only an entry of exactly 6 characters; the characters themselves are not
            // checked here.
            if (popOtpView.findViewById<EditText>(R.id.popOtpEtOtp).text.length == 6) {
                popupWindow.dismiss()
                verifyOtp(
                    popOtpView.findViewById<EditText>(R.id.popOtpEtOtp).text.toString(),
                    transactionId,hdRecordId
                )
            } else {
                Toast.makeText(this, "Enter Valid OTP", Toast.LENGTH_SHORT).show()
            }
        }

        popupWindow.animationStyle = R.style.popup_window_animation
        // Posting defers the popup until clParent is attached, since showAtLocation needs the
        // parent's window token.
        binding.clParent.post { popupWindow.showAtLocation(binding.clParent, Gravity.CENTER, 10, 10) }
    }

    /**
     * Verifies the OTP against the transaction from onboarding. On success it keeps the OTP for
     * issuance and moves straight to payment; otherwise it shows the server's status text.
     */
    private fun verifyOtp(otp: String, transactionId: String, hdRecordId: Int) {
        binding.flProgressbar.visibility = View.VISIBLE
        val api = ApiService.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(
            api.indusOnboardVerifyOtp(
                IndusVerifyOtpBody(
                    phoneNumber, otp, transactionId
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { successData: IndusApiResponse ->
                        binding.flProgressbar.visibility = View.GONE
                        if (successData.data.statusCode == AppConstants.INDUS_API_SUCCESS_CODE) {
                            verificationOtp = otp
                            fetchWalletBalance()
                        } else {
                            Toast.makeText(this, successData.data.status, Toast.LENGTH_SHORT)
                                .show()
                        }
                    },
                    { e: Throwable ->
                        binding.flProgressbar.visibility = View.GONE
                        AppUtil.errorParser(e, this)
                    })
        )
    }

    /**
     * Builds the payment bottom sheet. The wallet row appears only when isWalletLive. The gateway
     * rows stay visible unless their feature flag is explicitly false, since both reads default to
     * true. The main button either tops up the wallet or pays from it, depending on the balance.
     */
    private fun showPaymentOptions(walletBalance: Double, isWalletLive: Boolean) {
        val view: View = layoutInflater.inflate(R.layout.bottomsheet_payment, null)
        AppUtil.hideKeyboardFrom(this, binding.clParent)
        val cashfreeUPIStatus: Boolean? =
            PreferenceHelper.getBooleanFromPreferences(
                this, true,
                PreferenceHelper.FEATURE_CASHFREE
            )
        // Both Cashfree rows, checkout and UPI, share one flag and are hidden together.
        if (cashfreeUPIStatus != null && !cashfreeUPIStatus) {
            view.findViewById<LinearLayout>(R.id.ivCashfree).visibility =
                View.GONE
            view.findViewById<LinearLayout>(R.id.ivUpi).visibility =
                View.GONE
        }
        val razorpayUPIStatus: Boolean? =
            PreferenceHelper.getBooleanFromPreferences(
                this, true,
                PreferenceHelper.FEATURE_RAZORPAY
            )
        if (razorpayUPIStatus != null && !razorpayUPIStatus) {
            view.findViewById<LinearLayout>(R.id.ivRazorpay).visibility = View.GONE
        }

        view.findViewById<TextView>(R.id.tv_close).setOnClickListener { dialog.dismiss() }
        if (isWalletLive) {
            view.findViewById<LinearLayout>(R.id.llWallet).visibility = View.VISIBLE
        }
        // Shown as Rs. followed by the raw number. The balance is a Double, so for example it
        // reads Balance: Rs. 320.5.
        view.findViewById<TextView>(R.id.tvAmount).setText("Rs. " + totalAmount)
        view.findViewById<TextView>(R.id.tvWalletBalance).setText("Balance: Rs. " + walletBalance)
        // Compares an Int with a Double. With totalAmount 500 and a balance of 320.5, the text
        // turns red and Load Wallet asks for 179.5. With a balance of 500.0, the text turns green
        // and the button pays.
        if (totalAmount > walletBalance) {
            view.findViewById<TextView>(R.id.tvWalletBalance).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.red
                )
            )
            view.findViewById<Button>(R.id.btnAdd).setText("Load Wallet")
            view.findViewById<Button>(R.id.btnAdd).setOnClickListener {
                dialog.dismiss()
                val intent = Intent(this, WalletActivity::class.java).apply {
                    putExtra("FLOWTYPE", WalletActivity.WalletFlowType.LOADWALLET)
                    // AMOUNT here is the shortfall as a Double, while the ACTIVATION branch below
                    // sends an Int, so WalletActivity reads the two with different types.
                    putExtra("AMOUNT", totalAmount - walletBalance)
                }
                loadWalletResultLauncher.launch(intent)
            }
        } else {
            view.findViewById<Button>(R.id.btnAdd).setText("Pay Rs.  " + totalAmount)
            view.findViewById<TextView>(R.id.tvWalletBalance).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.green
                )
            )
            view.findViewById<Button>(R.id.btnAdd).setOnClickListener {
                dialog.dismiss()
                val intent = Intent(this, WalletActivity::class.java).apply {
                    putExtra("FLOWTYPE", WalletActivity.WalletFlowType.ACTIVATION)
                    // RECORDID ties the wallet debit to this record, and a successful debit comes
                    // back through activationResultLauncher.
                    putExtra("RECORDID", hdRecordId)
                    putExtra("AMOUNT", totalAmount)
                }
                activationResultLauncher.launch(intent)

            }
        }

        view.findViewById<TextView>(R.id.tv_close).setOnClickListener { dialog.dismiss() }

        // Razorpay gets the record id as an argument, while the Cashfree rows read the hdRecordId
        // field inside getCashfreeIdFromServer.
        view.findViewById<LinearLayout>(R.id.ivRazorpay).setOnClickListener {
            dialog.dismiss()
            getRazorPayIdFromServer(hdRecordId)
        }

        view.findViewById<LinearLayout>(R.id.ivCashfree).setOnClickListener {
            dialog.dismiss()
            // CHECKOUT opens the Cashfree drop checkout, and UPI opens the UPI intent flow.
            getCashfreeIdFromServer("CHECKOUT")
        }
        view.findViewById<LinearLayout>(R.id.ivUpi).setOnClickListener {
            dialog.dismiss()
            getCashfreeIdFromServer("UPI")
        }

        // Cancelable, so dismissing the sheet by back or an outside touch leaves the user on this
        // screen with nothing paid.
        dialog.setCancelable(true)
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * Creates a Cashfree order for hdRecordId and totalAmount and stores the order id and session
     * id in fields. It then starts the route named by paymentType. The user id comes from
     * preferences and must be present, since !! throws on null.
     */
    private fun getCashfreeIdFromServer(paymentType: String) {
        binding.flProgressbar.visibility = View.VISIBLE

        val api = ApiService.create()
        disposable.add(api.cfRechargeCreateOrderV5(
            hdRecordId, totalAmount.toString(), "FastagActivation", phoneNumber.toString(),
            "billing@merchant.example",
            PreferenceHelper.getUserSP(this).getString(PreferenceHelper.KEY_USER_ID, "")!!,
            "Android"
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { successData: CfRechargeCreateOrderResponse ->
                    binding.flProgressbar.visibility = View.GONE
                    val status = successData.success
                    // Any success value other than the string "true" shows the server message and
                    // starts no payment.
                    if (status == "true") {
                        cashfreeOrderId = successData.data.order_id
                        cashfreeSessionId = successData.data.payment_session_id
                        if (paymentType == "CHECKOUT") {
                            startCashfreePayment(
                                cashfreeSessionId,
                                successData.data.order_id
                            )
                        } else {
                            // Any paymentType other than CHECKOUT takes the UPI intent route,
                            // which reads the session and order ids stored just above.
                            try {
                                doDropCheckoutPayment()
                            } catch (e: CFException) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        Toast.makeText(
                            applicationContext,
                            successData.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                { e: Throwable ->
                    Toast.makeText(
                        applicationContext,
                        "Unable to generate cashfree token",
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.flProgressbar.visibility = View.GONE
                    e.printStackTrace()
                })
        )
    }

    /**
     * Builds a production session from the session id and order id and opens drop checkout. The
     * outcome returns through onPaymentVerify or onPaymentFailure.
     */
    private fun startCashfreePayment(cftoken: String, cfOrderId: String) {
        val cfSession: CFSession =
            CFSession.CFSessionBuilder().setEnvironment(CFSession.Environment.PRODUCTION)
                .setPaymentSessionID(cftoken)
                .setOrderId(cfOrderId).build()
        val payment =
            CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder().setSession(cfSession).build()
        CFPaymentGatewayService.getInstance().doPayment(this, payment)
    }

    /**
     * A verify callback alone does not move to issuance. The server status is polled first, and
     * only SUCCESS continues.
     */
    override fun onPaymentVerify(orderId: String?) {
        checkForCfRechargeStatus()
    }

    /**
     * Shows Cashfree's message and opens the failure screen whatever the error.
     */
    override fun onPaymentFailure(errorResponse: CFErrorResponse?, orderId: String?) {
        Toast.makeText(this, errorResponse?.message, Toast.LENGTH_SHORT).show()
        startActivity(Intent(this, OrderFailedActivity::class.java))
    }

    /**
     * isAutoCloseSet keeps one timeout per polling session, and isWebpayHandlerRunning keeps one
     * repeating poll loop. Both are reset when polling ends through timeout, FAILED, an unreadable
     * status or a network error.
     */
    var isAutoCloseSet: Boolean = false
    var isWebpayHandlerRunning: Boolean = false
    /**
     * Polls the server for this record's payment status. The first call arms a 5-minute timeout.
     * While the status is pending, a loop calls this method again every 5 seconds, so about 60
     * checks fit inside the timeout. SUCCESS goes to issuance, and FAILED or the timeout opens the
     * failure screen. An unreadable status or a network error stops polling with a toast.
     */
    fun checkForCfRechargeStatus() {
        binding.flProgressbar.visibility = View.VISIBLE
        // Keeps the screen on while waiting, so the device does not sleep during the poll.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Armed once per polling session. After 300000 ms it stops both handlers, cancels the
        // pending requests, resets the flags and opens the failure screen, even if a check is
        // still in flight.
        if (!isAutoCloseSet) {
            autoCloseHandler.postDelayed({
                webpayListenHandler.removeCallbacksAndMessages(null)
                autoCloseHandler.removeCallbacksAndMessages(null)
                binding.flProgressbar.visibility = View.GONE
                // clear() cancels the requests in flight and keeps the composite usable, so a
                // retry from this screen still runs.
                disposable.clear()
                isWebpayHandlerRunning = false
                isAutoCloseSet = false
                val intent = Intent(this, OrderFailedActivity::class.java)
                startActivity(intent)
            }, 300000) //5minute
            isAutoCloseSet = true
        }
        val api = ApiService.create()
        disposable.add(api.cfRechargeCheckStatus(hdRecordId, "FastagActivation")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { successData: RechargeCheckStatusResponse ->
                    val status = successData.success == "true"
                    if (status) { // status fetched
                        // Success on the status call only means the status was read. A final
                        // payment_status "FAILED" ends the wait as the timeout would; anything else
                        // but "SUCCESS" keeps polling.
                        if(successData.data.payment_status != null && successData.data.payment_status == "SUCCESS") {
                            webpayListenHandler.removeCallbacksAndMessages(null)
                            autoCloseHandler.removeCallbacksAndMessages(null)
                            binding.flProgressbar.visibility = View.GONE
                            proceedToIssuance()
                        } else if (successData.data.payment_status == "FAILED") {
                            webpayListenHandler.removeCallbacksAndMessages(null)
                            autoCloseHandler.removeCallbacksAndMessages(null)
                            isWebpayHandlerRunning = false
                            isAutoCloseSet = false
                            binding.flProgressbar.visibility = View.GONE
                            startActivity(Intent(this, OrderFailedActivity::class.java))
                        } else { // not yet completed, keep polling
                            if (!isWebpayHandlerRunning) {
                                // The runnable runs at once, so the next check fires right after
                                // this reply and then every 5000 ms. Each run adds one more
                                // request to the composite.
                                webpayListenHandler.post(object : Runnable {
                                    override fun run() {
                                        checkForCfRechargeStatus()
                                        webpayListenHandler.postDelayed(this, 5000)
                                    }
                                })
                                // Set after posting, so later pending replies do not start a
                                // second loop.
                                isWebpayHandlerRunning = true
                            }
                        }
                    } else {
                        // A false success means the status could not be read. Polling stops and
                        // the server's message is shown, but the failure screen is not opened.
                        webpayListenHandler.removeCallbacksAndMessages(null)
                        autoCloseHandler.removeCallbacksAndMessages(null)
                        isWebpayHandlerRunning = false
                        isAutoCloseSet = false
                        binding.flProgressbar.visibility = View.GONE
                        Toast.makeText(applicationContext, successData.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                },
                { e: Throwable ->
                    webpayListenHandler.removeCallbacksAndMessages(null)
                    autoCloseHandler.removeCallbacksAndMessages(null)
                    binding.flProgressbar.visibility = View.GONE
                    e.printStackTrace()
                    Toast.makeText(this, "Error recharging", Toast.LENGTH_SHORT).show()
                    isWebpayHandlerRunning = false
                    isAutoCloseSet = false
                })
        )
    }

    /**
     * Forwards every value collected so far to IndusStep3Activity. This activity is not finished,
     * so back from the next screen returns here.
     */
    private fun proceedToIssuance() {
        val intent = Intent(this, IndusStep3Activity::class.java)
        intent.putExtra("REGTYPE",regType)
        intent.putExtra("VRN",vrn)
        intent.putExtra("BARCODE",barcode)
        intent.putExtra("AGENT_ID",agentId)
        intent.putExtra("REFERRAL_CODE",referralCode)
        intent.putExtra("INITIALAMOUNT",amount)
        intent.putExtra("VEHICLECLASSID",vehicleClassId)
        intent.putExtra("NPCIID",npciId)
        intent.putExtra("PHONE",phoneNumber)
        intent.putExtra("TVC",tvc)
        intent.putExtra("CCH",cch)
        intent.putExtra("CARDCOST",cardCost)
        intent.putExtra("SECURITYDEPOSIT",securityDeposit)
        // hdRecordId is already a String, so toString changes nothing and the extra stays a
        // String.
        intent.putExtra("HDRECORDID",hdRecordId.toString())
        intent.putExtra("OTP",verificationOtp)
        intent.putExtra("FLOWTYPE",flow)

        // ISADHAAR is true only when the chosen ID-proof type id is exactly "4". An unselected,
        // empty id gives false.
        if(selectedIdProofId == "4") {
            intent.putExtra("ISADHAAR",true)
        } else {
            intent.putExtra("ISADHAAR",false)
        }

        startActivity(intent)
    }

    /**
     * Starts the Cashfree UPI intent checkout with a black-on-white theme. It uses the session and
     * order ids that getCashfreeIdFromServer stored, and results come back through onPaymentVerify
     * or onPaymentFailure.
     */
    fun doDropCheckoutPayment() {
        try {
            val cfSession: CFSession =
                CFSession.CFSessionBuilder().setEnvironment(CFSession.Environment.PRODUCTION)
                    .setPaymentSessionID(cashfreeSessionId)
                    .setOrderId(cashfreeOrderId).build()
            val intentTheme =
                CFIntentTheme.CFIntentThemeBuilder().setPrimaryTextColor("#000000")
                    .setBackgroundColor("#ffffff").build()
            val upiIntentConfig: CFUPIIntentCheckout =
                CFUPIIntentCheckout.CFUPIIntentBuilder().build()
            val cfUPIIntentCheckoutPayment =
                CFUPIIntentCheckoutPayment.CFUPIIntentPaymentBuilder().setSession(cfSession)
                    .setCfUPIIntentCheckout(upiIntentConfig).setCfIntentTheme(intentTheme).build()
            CFPaymentGatewayService.getInstance().doPayment(this, cfUPIIntentCheckoutPayment)
        } catch (e: CFException) {
            e.printStackTrace()
        }
    }

    /**
     * Entry point to payment for every route. It dismisses any open sheet, then reopens it with
     * the live balance when the wallet feature is on. When the feature is off or the balance call
     * fails, the sheet opens with zero and no wallet row. A null preference value opens nothing.
     */
    private fun fetchWalletBalance() {
        dialog.dismiss()
        val walletStatus: Boolean? =
            PreferenceHelper.getBooleanFromPreferences(this, true, PreferenceHelper.FEATURE_WALLET)
        if (walletStatus != null) {
            if (walletStatus) {
                binding.flProgressbar.visibility = View.VISIBLE
                val api = ApiService.create()
                disposable.add(api.fetchWalletBalance(
                    PreferenceHelper.getUserId(this)
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { successData: WalletBalanceResponse ->
                            binding.flProgressbar.visibility = View.GONE
                            // With a false success the sheet still opens, but without the wallet
                            // row and with a zero balance.
                            if (successData.success == "true") {
                                showPaymentOptions(successData.data.amount, true)
                            } else {
                                showPaymentOptions(0.00, false)
                                Toast.makeText(
                                    applicationContext,
                                    successData.message,
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        },
                        { e: Throwable ->
                            showPaymentOptions(0.00, false)
                            Toast.makeText(
                                applicationContext,
                                "Unable to fetch wallet balance",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            binding.flProgressbar.visibility = View.GONE
                            e.printStackTrace()
                        })
                )
            } else {
                showPaymentOptions(0.00, false)
            }
        }
    }

    /**
     * Creates a Razorpay order on the server for the record and total, then opens checkout with
     * the returned order id. The server message is shown as a toast on success as well as on
     * failure.
     */
    private fun getRazorPayIdFromServer(hdRecordId: String) {
        //show loader
        binding.flProgressbar.visibility = View.VISIBLE
        val api = ApiService.create()
        disposable.add(
            api.getRazorPayIdFromServer(hdRecordId, totalAmount.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { succesData: RazorPayInitiateResponse ->
                        binding.flProgressbar.visibility = View.GONE
                        if (succesData.success.equals("true")) {
                            Toast.makeText(
                                applicationContext,
                                succesData.message,
                                Toast.LENGTH_LONG
                            )
                                .show()
                            startPayment(succesData.data.razorpay_order_id)
                        } else {
                            Toast.makeText(applicationContext, succesData.message, Toast.LENGTH_LONG)
                                .show()
                        }
                    },
                    { e: Throwable ->
                        Toast.makeText(applicationContext, "Payment gateway failed", Toast.LENGTH_LONG)
                            .show()
                        binding.flProgressbar.visibility = View.GONE
                        e.printStackTrace()
                    })
        )
    }

    /**
     * Opens Razorpay checkout for the server's order, and results arrive in onPaymentSuccess or
     * onPaymentError. Any exception while building the options or opening checkout is only logged,
     * and the user stays here.
     */
    private fun startPayment(razorpayOrderId: String) {

        /**
         * Instantiate Checkout
         */
        val checkout = Checkout()
        // Uses the app icon drawable as the checkout logo.
        checkout.setImage(R.drawable.ic_app_icon) // Set logo

        try {
            val options = JSONObject()
            options.put("name", "Roadline Tags")
            options.put("order_id", razorpayOrderId)
            options.put("currency", "INR")
            // Appending two zeros converts whole rupees to paise; for example, 500 becomes
            // "50000".
            options.put("amount", totalAmount.toString() + "00") // amount is in paise so please multiple it by 100

            options.put("prefill.email", AppConstants.COMMON_EMAIL_ID)
            options.put("prefill.contact", phoneNumber)
            options.put("description", "Indus Ind Fastag Activation")

            /**
             * Open Razorpay Checkout activity
             */
            checkout.open(this, options)
        } catch (e: Exception) {
            Log.e("razorpay", "Error in starting Razorpay Checkout", e)
        }
    }

    // Razorpay payment completed successfully
    override fun onPaymentSuccess(razorpayPaymentId: String?, paymentData: PaymentData) {
        // Stored in a field because sendPaymentDetailsToServer reads the order id, payment id and
        // signature from it.
        rpPaymentData = paymentData
        sendPaymentDetailsToServer("RAZORPAY")
    }

    override fun onPaymentError(code: Int, description: String?, paymentData: PaymentData?) {
        // Code 0 is ignored and leaves the user on this screen. Any other code records a failed
        // payment on the server.
        if (code != 0) {
            sendFailedPaymentDetailsToServer()
        }
    }

    /**
     * Records a failed attempt by sending the record id and amount with empty gateway fields. A
     * true reply or a final error opens the completion screen with STATUS "failiure", while a
     * false reply only hides the progress bar.
     */
    private fun sendFailedPaymentDetailsToServer() {
        binding.flProgressbar.visibility = View.VISIBLE
        val api = ApiService.create()
        // retry(3) resubscribes up to three times after an error, so at most four attempts run
        // before the error handler.
        disposable.add(
            api.sendPaymentDetailsToServer(hdRecordId, totalAmount.toString(), "", "", "")
                .retry(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { succesData: PaymentDetailsUpdateResponse ->
                        binding.flProgressbar.visibility = View.GONE
                        if (succesData.success.equals("true")) {
                            val intent = Intent(this, FastagPayCompleteActivity::class.java)
                            intent.putExtra("STATUS", "failiure")
                            startActivity(intent)
                        }
                    },
                    { e: Throwable ->
                        binding.flProgressbar.visibility = View.GONE
                        val intent = Intent(this, FastagPayCompleteActivity::class.java)
                        intent.putExtra("STATUS", "failiure")
                        startActivity(intent)
                    })
        )
    }

    /**
     * Handles only RAZORPAY; any other paymentType does nothing. It sends the order id, payment id
     * and signature, and goes to issuance only when the server replies success. A false reply
     * opens the completion screen with STATUS "failiure".
     */
    private fun sendPaymentDetailsToServer(paymentType: String) {
        if (paymentType.equals("RAZORPAY")) {
            val razorpay_order_id = rpPaymentData.orderId
            val razorpay_payment_id = rpPaymentData.paymentId
            val razorpay_signature = rpPaymentData.signature
            binding.flProgressbar.visibility = View.VISIBLE
            val api = ApiService.create()
            // retry(3) resubscribes to the call up to three more times after an error before the
            // error handler runs.
            disposable.add(
                api.sendPaymentDetailsToServer(hdRecordId, totalAmount.toString(), razorpay_order_id, razorpay_payment_id, razorpay_signature)
                    .retry(3)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { succesData: PaymentDetailsUpdateResponse ->
                            binding.flProgressbar.visibility = View.GONE
                            if (succesData.success.equals("true")) {
                                proceedToIssuance()
                            } else {
                                Toast.makeText(
                                    applicationContext,
                                    succesData.message,
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                                val intent = Intent(this, FastagPayCompleteActivity::class.java)
                                intent.putExtra("STATUS", "failiure")
                                startActivity(intent)
                            }
                        },
                        { e: Throwable ->
                            Toast.makeText(applicationContext, "Oops! Payment failed", Toast.LENGTH_LONG)
                                .show()
                            // After the retries run out, only a toast is shown and the user stays
                            // on this screen; no completion screen opens here.
                            binding.flProgressbar.visibility = View.GONE
                            e.printStackTrace()
                        })
            )
        }
    }

    /**
     * Asks for a new OTP on the same transaction. The server's status text is shown whether or not
     * the status code is the success code, and the OTP popup stays open.
     */
    private fun resendOtp(transactionId: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val api = ApiService.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(
            api.indusOnboardResendOtp(IndusResendOtpBody(
                    phoneNumber,
                    transactionId
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { successData: IndusApiResponse ->
                        binding.flProgressbar.visibility = View.GONE
                        if (successData.data.statusCode == AppConstants.INDUS_API_SUCCESS_CODE) {
                            Toast.makeText(this, successData.data.status, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this, successData.data.status, Toast.LENGTH_SHORT).show()
                        }
                    },
                    { e: Throwable ->
                        binding.flProgressbar.visibility = View.GONE
                        AppUtil.errorParser(e, this)
                    })
        )
    }



    /**
     * Runs every check instead of stopping at the first failure, so all failing fields show their
     * errors together. The place and ID-proof ids come only from spinner listeners, so they stay
     * empty until the pincode chain and the ID-proof fetch have finished.
     */
    private fun validate(): Boolean {
        var result = true
        if (binding.etFirstName.text.length == 0) {
            binding.etFirstName.setError("Please fill this field")
            result = false
        }
        if (binding.etLastName.text.length == 0) {
            binding.etLastName.setError("Please fill this field")
            result = false
        }
        if (binding.etDob.text.length == 0) {
            binding.etDob.setError("Please fill this field")
            result = false
        }
        // The email field shows the same empty-field message when a typed address fails
        // AppUtil.isEmailValid.
        if (!AppUtil.isEmailValid(binding.etEmail.text.toString())) {
            binding.etEmail.setError("Please fill this field")
            result = false
        }
        if (binding.etAddress.text.length == 0) {
            binding.etAddress.setError("Please fill this field")
            result = false
        }
        // One toast covers all four ids, which only spinner selections fill, never the text
        // fields.
        if (selectedCityId == "" || selectedRegionId == "" || selectedStateId == "" || selectedIdProofId == "") {
            Toast.makeText(this,"Unable to fetch place details",Toast.LENGTH_SHORT).show()
            result = false
        }
        if (binding.etPanNumber.text.length == 0) {
            binding.etPanNumber.setError("Please fill this field")
            result = false
        }
        // Requires exactly 6 characters, the same length that starts the pincode lookup.
        if (binding.etPincode.text.length != 6) {
            binding.etPincode.setError("Please fill this field")
            result = false
        }

        // Checks the recorded file paths, and for the front side also the decoded bitmap.
        if (docFrontPath == null || docFrontBitmap == null) {
            binding.tvPanFront.error = "Please attach an image"
            result = false
        }

        if (docBackPath == null) {
            binding.tvPanBack.error = "Please attach an image"
            result = false
        }

        return result
    }

    /**
     * Resolves a pincode to a state and district, then passes them to processPincodeData. A false
     * reply or an error resets the place spinners instead.
     */
    private fun getPincodeDetails(pincode : String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val api = ApiService.create()
        disposable.add(
            api.getPincodeDetails(pincode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { successData: PincodeResponse ->
                        binding.flProgressbar.visibility = View.GONE
                        if (successData.success == "true") {
                            processPincodeData(successData.data)
                        } else {
                            clearPincodeData()
                            Toast.makeText(
                                this,
                                successData.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    { e: Throwable ->
                        clearPincodeData()
                        binding.flProgressbar.visibility = View.GONE
                        e.printStackTrace()
                        Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
                    })
        )

    }

    /**
     * Moves the three place spinners back to their first entry; the adapters and backing lists are
     * kept.
     */
    private fun clearPincodeData() {
        binding.spinnerCity.setSelection(0)
        binding.spinnerState.setSelection(0)
        binding.spinnerRegion.setSelection(0)
    }

    /**
     * Turns the state name from the pincode reply into numeric state and region ids through
     * PincodeUtil's maps. It then starts fetchRegions with those ids and the district as the city
     * to preselect. Both ids stay 0 when neither map knows the name, which turns off preselection
     * at the region and state levels.
     */
    private fun processPincodeData(data: PincodeDetailModel) {
        var stateId = 0
        var regionId = 0
        // Scans every entry without stopping, and the key must equal data.state exactly.
        for (regItem in PincodeUtil.stateRegionMap.entries) {
            if(data.state == regItem.key) {
                stateId =  regItem.value.stateId
                regionId = regItem.value.regionId
            }
        }

        // The second map is consulted only when the exact-name map gave no state id.
        if(stateId == 0) {
            for (withoutSpaceItem in PincodeUtil.withoutSpace.entries) {
                if(data.state == withoutSpaceItem.key) {
                    stateId =  withoutSpaceItem.value.stateId
                    regionId = withoutSpaceItem.value.regionId
                }
            }
        }

        fetchRegions(regionId,stateId,data.district)
    }

    /**
     * Loads the region list, then passes the wanted region, state and city on to
     * setupRegionSpinner, so each level can preselect the next one.
     */
    private fun fetchRegions(mRegionId: Int, mStateId: Int, mCity: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val api = ApiService.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(
            api.indusFetchRegions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { successData: IndusRegionsResponse ->
                        binding.flProgressbar.visibility = View.GONE
                        if (successData.data.statusCode == AppConstants.INDUS_API_SUCCESS_CODE) {
                            setupRegionSpinner(successData.data.regionDetails,mRegionId,mStateId,mCity)
                        } else {
                            Toast.makeText(this, successData.data.status, Toast.LENGTH_SHORT).show()
                        }
                    },
                    { e: Throwable ->
                        binding.flProgressbar.visibility = View.GONE
                        AppUtil.errorParser(e, this)
                    })
        )
    }

    /**
     * Replaces the region list and adapter and installs the listener that records a region and
     * loads its states. When mRegionId is non-zero, the matching row is selected; with 0, the
     * spinner keeps its first row.
     */
    private fun setupRegionSpinner(
        regionDetails: List<RegionDetail>,
        mRegionId: Int, mStateId: Int, mCity: String
    ) {
        regionList.clear()
        regionList.addAll(regionDetails)
        val regionNames: MutableList<String> = ArrayList()
        for (item in regionList) {
            regionNames.add(item.regionName)
        }
        val adapter = ArrayAdapter(
            this,
            R.layout.spinner_item,
            regionNames as List<String>
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerRegion.adapter = adapter
        binding.spinnerRegion.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // regionID is numeric and stored as a string. mStateId and mCity travel along so
                // the state and city levels can preselect too.
                selectedRegionId = "${regionList[position].regionID}"
                selectedRegion = regionList[position].regionName
                fetchStates(selectedRegionId,mStateId, mCity)
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {}
        }

        if (mRegionId != 0) {
            var pos = 0
            // Keeps the last matching index; with no match, pos stays 0 and the first region is
            // chosen.
            for (i in regionDetails.indices) {
                if (regionDetails[i].regionID == mRegionId) {
                    pos = i
                }
            }
            binding.spinnerRegion.setSelection(pos)
        }
    }

    /**
     * Loads the states of one region. On an HTTP error it shows the message field from the JSON
     * error body; any other error only hides the progress bar.
     */
    private fun fetchStates(regionID: String, mStateId: Int, mCity: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val api = ApiService.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(
            api.indusFetchStates(regionID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { successData: IndusStateResponse ->
                        binding.flProgressbar.visibility = View.GONE
                        if (successData.data.statusCode == AppConstants.INDUS_API_SUCCESS_CODE) {
                            setupStateSpinner(regionID,successData.data.stateDetails, mStateId, mCity)
                        } else {
                            Toast.makeText(this, successData.data.status, Toast.LENGTH_SHORT).show()
                        }
                    },
                    { e: Throwable ->
                        binding.flProgressbar.visibility = View.GONE
                        // A missing body, non-JSON text or a body without message ends in the
                        // catch and is only logged.
                        if (e is HttpException) {
                            try {
                                val body = e.response()!!.errorBody()
                                val jObjError = JSONObject(body?.string().toString())
                                Toast.makeText(this, jObjError.getString("message"), Toast.LENGTH_SHORT).show()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    })
        )
    }

    /**
     * Follows the region level's pattern: replace the list and adapter, record the selection, and
     * load cities for the region and the chosen state.
     */
    private fun setupStateSpinner(regionID: String,stateDetails: List<StateDetail>, mStateId: Int, mCity: String) {
        stateList.clear()
        stateList.addAll(stateDetails)

        val stateNames: MutableList<String> = ArrayList()
        for (item in stateList) {
            stateNames.add(item.stateName)
        }
        val adapter = ArrayAdapter(
            this,
            R.layout.spinner_item,
            stateNames as List<String>
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerState.adapter = adapter
        binding.spinnerState.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // stateID is a String here, unlike regionID, which is why the preselect loop
                // compares it with mStateId.toString().
                selectedStateId = stateList[position].stateID
                selectedState = stateList[position].stateName
                fetchCities(regionID,stateList[position].stateID,mCity)
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {}
        }
        if (mStateId != 0) {
            var pos = 0
            for (i in stateDetails.indices) {
                // For example, mStateId 7 matches a row whose stateID is "7". The last match wins,
                // and no match leaves row 0.
                if (stateDetails[i].stateID == mStateId.toString()) {
                    pos = i
                }
            }
            binding.spinnerState.setSelection(pos)
        }
    }

    /**
     * Loads the cities of one region and state, with the same error-body handling as fetchStates.
     */
    private fun fetchCities(regionID: String, stateID: String, mCity: String) {
        binding.flProgressbar.visibility = View.VISIBLE
        val api = ApiService.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(
            api.indusFetchCities(regionID,stateID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { successData: IndusCityResponse ->
                        binding.flProgressbar.visibility = View.GONE
                        if (successData.data.statusCode == AppConstants.INDUS_API_SUCCESS_CODE) {
                            setupCitySpinner(successData.data.cityDetails, mCity)
                        } else {
                            Toast.makeText(this, successData.data.status, Toast.LENGTH_SHORT).show()
                        }
                    },
                    { e: Throwable ->
                        binding.flProgressbar.visibility = View.GONE
                        if (e is HttpException) {
                            try {
                                val body = e.response()!!.errorBody()
                                val jObjError = JSONObject(body?.string().toString())
                                Toast.makeText(this, jObjError.getString("message"), Toast.LENGTH_SHORT).show()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    })
        )
    }

    /**
     * Fills the city spinner and preselects the district from the pincode reply. It also starts
     * the ID-proof fetch, so that list reloads every time cities load.
     */
    private fun setupCitySpinner(cityDetails: List<CityDetail>, mCity: String) {
        cityList.clear()
        cityList.addAll(cityDetails)

        val cityNames: MutableList<String> = ArrayList()
        for (item in cityList) {
            cityNames.add(item.cityName)
        }
        val adapter = ArrayAdapter(
            this,
            R.layout.spinner_item,
            cityNames as List<String>
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerCity.adapter = adapter
        binding.spinnerCity.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                selectedCity = cityList[position].cityName
                selectedCityId = cityList[position].cityID
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {}
        }
        if (mCity.length > 0) {
            var pos = 0
            for (i in cityDetails.indices) {
                // Compares ignoring case and spaces: district New Delhi and city NEWDELHI both
                // become newdelhi and match. The last match wins, and no match leaves the first
                // city.
                val dbCity = cityDetails[i].cityName.lowercase(Locale.getDefault()).replace(" ","")
                val calcCity = mCity.lowercase(Locale.getDefault()).replace(" ","")
                if (dbCity.equals(calcCity)) {
                    pos = i
                }
            }
            binding.spinnerCity.setSelection(pos)
        }
        fetchIdProofTypes()
    }

    /**
     * Loads the ID-proof types for the same bank and flow query used by getPanDetails, with the
     * same error-body handling as fetchStates.
     */
    private fun fetchIdProofTypes() {
        val map: HashMap<String, String> = HashMap<String, String>()
        map["bank"] = "IndusInd"
        map["flow"] = "activation"

        binding.flProgressbar.visibility = View.VISIBLE
        val api = ApiService.createApiService(AppConstants.PROD_BASE_URL)
        disposable.add(
            api.indusFetchIdProofTypes(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { successData: IndusIdProofResponse ->
                        binding.flProgressbar.visibility = View.GONE
                        if (successData.data.statusCode == AppConstants.INDUS_API_SUCCESS_CODE) {
                            setupIdProofSpinner(successData.data.idProofTypeDetails)
                        } else {
                            Toast.makeText(this, successData.data.status, Toast.LENGTH_SHORT).show()
                        }
                    },
                    { e: Throwable ->
                        binding.flProgressbar.visibility = View.GONE
                        if (e is HttpException) {
                            try {
                                val body = e.response()!!.errorBody()
                                val jObjError = JSONObject(body?.string().toString())
                                Toast.makeText(this, jObjError.getString("message"), Toast.LENGTH_SHORT).show()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    })
        )
    }

    /**
     * Nothing is preselected here. selectedIdProofId is written only by this listener, so until it
     * fires the id stays empty and validate blocks submission.
     */
    private fun setupIdProofSpinner(idProofTypeDetails: List<IDProofTypeDetail>) {
        idProofList.clear()
        idProofList.addAll(idProofTypeDetails)
        val idProofNames: MutableList<String> = ArrayList()
        for (item in idProofList) {
            idProofNames.add(item.typeValue)
        }
        val adapter = ArrayAdapter(
            this,
            R.layout.spinner_item,
            idProofNames as List<String>
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerIdProof.adapter = adapter
        binding.spinnerIdProof.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                selectedIdProof = idProofList[position].typeValue
                // typeID is stored as a string; a value of "4" later sets ISADHAAR to true.
                selectedIdProofId = "${idProofList[position].typeID}"
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {}
        }
    }
    // Image Selection Method
    fun showDialog(type: String) {
        // typeId is set before the user chooses, so every later step for this image knows which
        // side it fills. This includes a permission request that completes later.
        typeId = type
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Upload image using")
            .setCancelable(false)
            .setPositiveButton("Camera") { dialog, id ->
                if (checkForCameraPermission()) {
                    captureImageFromCamera()
                }
            }
            .setNegativeButton("Gallery") { dialog, id ->
                if (checkForGalleryPermission()) {
                    pickPhotoFromGallery()
                }
            }
        val alert = builder.create()
        // Back cannot cancel the dialog, but a touch outside dismisses it, leaving typeId set to
        // this side.
        alert.setCanceledOnTouchOutside(true)
        alert.show()
    }

    // Camera Permission Checking Method
    fun checkForCameraPermission(): Boolean {
        // Needs both CAMERA and WRITE_EXTERNAL_STORAGE. If either is missing, the whole
        // cameraPermissionArray is requested and false is returned.
        val grantedCamera = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        )
        val grantedStorage = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (grantedCamera == PackageManager.PERMISSION_GRANTED && grantedStorage == PackageManager.PERMISSION_GRANTED) {
            return true
        } else {
            ActivityCompat.requestPermissions(
                this,
                cameraPermissionArray, CAMERA_PERMISSION_CODE
            )
        }
        return false
    }

    // Gallery Permission Checking Method
    fun checkForGalleryPermission(): Boolean {
        // Needs READ_EXTERNAL_STORAGE. If it is missing, galleryPermissionArray is requested and
        // false is returned.
        val grantedGallery = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (grantedGallery == PackageManager.PERMISSION_GRANTED) {
            return true
        } else {
            ActivityCompat.requestPermissions(
                this,
                galleryPermissionArray, GALLERY_PERMISSION_CODE
            )
        }
        return false
    }

    // onRequest Permission Result method
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // AppUtil.checkImagePermissions decides whether the grant results allow continuing. Only
        // then does the pending gallery or camera action run for the current typeId.
        if (AppUtil.checkImagePermissions(this, requestCode, grantResults)) {
            if (requestCode == AppConstants.GALLERY_PERMISSION_CODE) {
                pickPhotoFromGallery()
            } else if (requestCode == AppConstants.CAMERA_PERMISSION_CODE) {
                captureImageFromCamera()
            }
        }
    }

    // To pick the image from gallery...
    private fun pickPhotoFromGallery() {
        // Uses ACTION_GET_CONTENT through a chooser. The chosen image returns in onActivityResult
        // under GALLERY_IMAGE_CODE as a content Uri.
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_IMAGE_CODE)
    }

    // To capture the image using Camera.
    private fun captureImageFromCamera() {
        // The camera app writes the full photo to the EXTRA_OUTPUT file, so the result intent
        // carries no image data. onActivityResult reads the path that createImageFile recorded.
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Create the File where the photo should go
        var photoFile: File? = null
        try {
            // A failed file creation is swallowed, and the camera is then simply not opened.
            photoFile = createImageFile()
        } catch (ex: IOException) {
            // Error occurred while creating the File
        }
        // Continue only if the File was successfully created
        if (photoFile != null) {
            // Shares the private file through the app's FileProvider authority, since handing
            // another app a plain file Uri is rejected on newer Android versions.
            val imageUri = FileProvider.getUriForFile(
                applicationContext,
                "com.norbevel.norbevel.provider",
                photoFile
            )
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            val resInfoList = applicationContext.packageManager.queryIntentActivities(
                takePictureIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            // Grants read and write on the Uri to every app that can handle the capture intent,
            // because the chosen camera app must write into the file.
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                applicationContext.grantUriPermission(
                    packageName,
                    imageUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            startActivityForResult(takePictureIntent, CAMERA_IMAGE_CODE)
        }
    }

    // To create an image file..
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        // The timestamp uses yyyyMMdd_HHmmss, and createTempFile adds random digits before .jpeg,
        // so two files made in the same second still get different names.
        val imageFileName = "HD_CUSTOMER_$timeStamp"
        val storageDir =
            File("${applicationContext.filesDir.absolutePath}/HD_CUSTOMER")
        try {
            // mkdir returns false when the folder already exists, and that result is ignored.
            storageDir.mkdir()
        } catch (e: Exception) {
        }
        val image =
            File.createTempFile(imageFileName, ".jpeg", storageDir)
        // Records the new path for the current side here, so both the camera and gallery branches
        // set docFrontPath or docBackPath just by creating a file.
        if (typeId.equals("DOC_FRONT")) {
            docFrontPath = image.absolutePath
        }
        if (typeId.equals("DOC_BACK")) {
            docBackPath = image.absolutePath
        }
        return image
    }

    // To fetch the image captured from camera or gallery.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Stores the image for the side named by typeId. Camera results are read from the recorded
        // path, shrunk in place and decoded again. Gallery results are decoded from the picked
        // Uri, and a compressed copy is written to a new file. Any result other than RESULT_OK is
        // ignored.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA_IMAGE_CODE) {
                if (typeId.equals("DOC_FRONT")) {
                    val f =
                        File(docFrontPath!!)
                    val b = f.length()
                    // saveBitmapToFile overwrites the photo with a smaller JPEG. A null result
                    // returns from the whole method, leaving this side's bitmap unset.
                    val uri = Uri.fromFile(saveBitmapToFile(f) ?: return)
                    binding.ivIdProofFront.setImageURI(uri)
                    val bitmap: Bitmap
                    if (uri != null) {
                        // Below API 28 the older MediaStore decoder is used; from 28 on,
                        // ImageDecoder decodes the same file Uri.
                        bitmap = if (Build.VERSION.SDK_INT < 28) {
                            MediaStore.Images.Media.getBitmap(this.contentResolver, uri)
                        } else {
                            val source: ImageDecoder.Source =
                                ImageDecoder.createSource(this.contentResolver, uri)
                            ImageDecoder.decodeBitmap(source)
                        }
                        docFrontBitmap = bitmap
                    }
                }

                if (typeId.equals("DOC_BACK")) {
                    val f =
                        File(docBackPath!!)
                    val b = f.length()
                    val uri = Uri.fromFile(saveBitmapToFile(f) ?: return)
                    binding.ivIdProofBack.setImageURI(uri)
                    val bitmap: Bitmap
                    if (uri != null) {
                        bitmap = if (Build.VERSION.SDK_INT < 28) {
                            MediaStore.Images.Media.getBitmap(this.contentResolver, uri)
                        } else {
                            val source: ImageDecoder.Source =
                                ImageDecoder.createSource(this.contentResolver, uri)
                            ImageDecoder.decodeBitmap(source)
                        }
                        docBackBitmap = bitmap
                    }
                }
            } else if (requestCode == GALLERY_IMAGE_CODE && resultCode != RESULT_CANCELED) {
                // The gallery result must carry the picked Uri, since !! throws when data is null.
                val selectedImage = data!!.data

                try {
                    // This full-size decoded bitmap is what gets stored and later encoded by
                    // onboardCustomer. The compressed copy below only gives the side a file path.
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, selectedImage) as Bitmap

                    var photoFile: File? = null
                    try {
                        photoFile = createImageFile()
                    } catch (ex: IOException) {
                        // Error occurred while creating the File
                    }
                    val bytes = ByteArrayOutputStream()
                    // Quality 30 JPEG, the same quality used for camera images and in encodeImage.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, bytes)
                    val b = bytes.toByteArray()
                    var fo: FileOutputStream? = null
                    try {
                        fo = FileOutputStream(photoFile!!)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                    try {
                        fo!!.write(b)
                        fo.flush()
                        fo.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    if (typeId.equals("DOC_FRONT")) {
                        docFrontBitmap = bitmap
                        // The preview shows the picked Uri directly rather than the saved copy.
                        binding.ivIdProofFront.setImageURI(selectedImage)
                    }
                    if (typeId.equals("DOC_BACK")) {
                        docBackBitmap = bitmap
                        binding.ivIdProofBack.setImageURI(selectedImage)
                    }

                } catch (e: FileNotFoundException) {
                    e.printStackTrace();
                } catch (e: IOException) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Saving the image to Folder after compressing
     */
    fun saveBitmapToFile(file: File): File? {
        // Shrinks an image file in place. It reads only the bounds, picks a power-of-two sample
        // size, decodes at that size and writes the result back into the same file as JPEG quality
        // 30. Returns the same File on success and null on any exception.
        return try {
            val o = BitmapFactory.Options()
            // A bounds-only decode fills outWidth and outHeight without allocating pixels; the
            // returned bitmap is null and unused.
            o.inJustDecodeBounds = true
            o.inSampleSize = 6
            var inputStream = FileInputStream(file)

            BitmapFactory.decodeStream(inputStream, null, o)
            inputStream.close()

            // The new size we want to scale to
            val REQUIRED_SIZE = 100

            // Find the correct scale value. It should be the power of 2.
            var scale = 1
            // Doubles scale while both halved sides stay at least 100. For example, with outWidth
            // 4000 and outHeight 3000, the loop stops at scale 16, because the next check gives
            // 3000/16/2 = 93.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE && o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2
            }
            val o2 = BitmapFactory.Options()
            // A fresh Options object, so neither the bounds-only flag nor the first sample size
            // carries over into the real decode.
            o2.inSampleSize = scale
            inputStream = FileInputStream(file)
            val selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2)
            inputStream.close()
            // The file already exists, so createNewFile does nothing; FileOutputStream truncates
            // it before the smaller JPEG is written.
            file.createNewFile()
            val outputStream = FileOutputStream(file)
            selectedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 30, outputStream)
            // recycle frees the pixels at once, since only the compressed bytes on disk are used
            // afterwards.
            selectedBitmap.recycle()
            return file
        } catch (e: Exception) {
            null
        }

    }
}
