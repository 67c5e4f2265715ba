package com.android.verismart_kotak.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.verismart_kotak.R
import com.android.verismart_kotak.models.ExtractedDataModel
import com.syrazo.ApiConstants
import com.syrazo.ApiObserver
import com.syrazo.AppConstants2
import com.syrazo.AppUtils2
import com.syrazo.ApiClient
import com.syrazo.ChecksumHelper
import com.syrazo.ConfirmDetailsBinding
import com.syrazo.LoadingDialog
import com.syrazo.PreferenceStore
import com.syrazo.UidHelper
import com.syrazo.UrlConstants
import java.util.UUID
import org.json.JSONObject

class ConfirmDetailsActivity : AppCompatActivity(), ApiObserver {

    lateinit var binding: ConfirmDetailsBinding
    lateinit var progressDialog: LoadingDialog

    var extractedData: ExtractedDataModel? = null

    var isExistingCustomer = false

    var idProofName = ""
    var dateOfBirth = ""
    var fatherName = ""
    var idProofNumber = ""
    var aadharFrontPath = ""
    var genderText = ""
    var crnFromStatusCheck = ""
    var crnFromKycCheck = ""
    var isFirstLoad = true
    var selectedIndex = -1

    var frontImagePath = ""
    var backImagePath = ""
    var aadharNumber = ""
    var aadhar = ""
    var documentType = ""
    var sessionToken = ""
    var crn = ""
    var cityName = ""
    var cardNumber = ""
    var panJson = ""
    var dlFilePath = ""
    var countryName = ""
    var panKycStatus = ""

    var authToken = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConfirmDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        PreferenceStore.setContext(this)
        // This holds the OCR type rather than a path, and the branches below compare it with each
        // OCR type constant. Every !! in onCreate throws NullPointerException if its extra is
        // absent.
        backImagePath = intent.getStringExtra(AppConstants2.ocrTypeKey())!!
        isExistingCustomer = intent.getBooleanExtra(AppConstants2.existingCustomerKey(),false)
        sessionToken = intent.getStringExtra(AppConstants2.sessionTokenKey())!!
        if (isExistingCustomer){
            // For an existing customer this extra must be a JSON object with a CUSTPAN field,
            // because validatePanDetails parses it for the PAN match.
            countryName = intent.getStringExtra(AppConstants2.existingCustomerDataKey())!!
        }


        if (backImagePath == AppConstants2.ocrTypes.aadhaarOcrType()) {
            isExistingCustomer = intent.getBooleanExtra(AppConstants2.existingCustomerKey(),false)
            aadharNumber = intent.getStringExtra(AppConstants2.aadhaarNumberKey())!!
            panJson = intent.getStringExtra(AppConstants2.panDataKey())!!
            panKycStatus = intent.getStringExtra(AppConstants2.panKycStatusKey())!!
            crn = intent.getStringExtra(AppConstants2.crnKey())!!
            cityName = intent.getStringExtra(AppConstants2.filePaths.panFilePathKey())!!
            cardNumber = intent.getStringExtra(AppConstants2.responses.panResponseKey())!!
            panJson = intent.getStringExtra(AppConstants2.panDataKey())!!
            aadharFrontPath = intent.getStringExtra(AppConstants2.filePaths.aadhaarFrontFilePathKey())!!
            idProofNumber = intent.getStringExtra(AppConstants2.filePaths.aadhaarBackFilePathKey())!!
            fatherName = intent.getStringExtra(AppConstants2.filePaths.maskedAadhaarFrontFilePathKey())!!
            dateOfBirth = intent.getStringExtra(AppConstants2.filePaths.maskedAadhaarBackFilePathKey())!!
        }
        else if (backImagePath == AppConstants2.ocrTypes.panOcrType()) {

        }
        else if (backImagePath == AppConstants2.ocrTypes.dlOcrType()) {
            isExistingCustomer = intent.getBooleanExtra(AppConstants2.existingCustomerKey(),false)
            documentType = intent.getStringExtra(AppConstants2.tokenKey())!!
            dlFilePath = intent.getStringExtra(AppConstants2.filePaths.dlFilePathKey())!!
            cityName = intent.getStringExtra(AppConstants2.filePaths.panFilePathKey())!!
            cardNumber = intent.getStringExtra(AppConstants2.responses.panResponseKey())!!
            panJson = intent.getStringExtra(AppConstants2.panDataKey())!!
            panKycStatus = intent.getStringExtra(AppConstants2.panKycStatusKey())!!
            crn = intent.getStringExtra(AppConstants2.crnKey())!!
        }
        else if (backImagePath == AppConstants2.ocrTypes.crnOcrType()) {
            crn = intent.getStringExtra(AppConstants2.crnKey())!!
        }
        // These extras are passed without !!, so parseOcrResponse can receive null for either one.
        parseOcrResponse(
            intent.getStringExtra(AppConstants2.ocrTypeKey()),
            intent.getStringExtra(AppConstants2.ocrResponseKey())
        )


        binding.closeButton.setOnClickListener {
            onCloseClick(this,it)
        }

        binding.proceedButton.setOnClickListener {
            onProceedClick(this,it)
        }
        submitAgentDetails()

    }

    fun validatePanDetails(): Boolean {
        try {
            if (binding.panNumberET.length() == 0) {
                AppUtils2.showMessage(this, resources.getString(R.string.please_enter_pan_number))
                return false
            }
            if (binding.birthDateET.length() == 0) {
                AppUtils2.showMessage(this, "Please Enter Your Date of Birth")
                return false
            }
            // Day, month and year are read from their positions in a dd-MM-yyyy date
            val year = binding.birthDateET.text.subSequence(6, 10).toString().toInt()
            val month = binding.birthDateET.text.subSequence(3, 5).toString().toInt()
            val day = binding.birthDateET.text.subSequence(0, 2).toString().toInt()
            // Applicants under 18 are rejected with a long toast instead of showMessage.
            if (AppUtils2.calculateAge(year, month, day) < 18) {
                Toast.makeText(this, resources.getString(R.string.not_eligble_age), Toast.LENGTH_LONG).show()
                return false
            }
            val panChars = binding.panNumberET.text.toString().toCharArray()
            // Any length other than ten skips the loop and falls through to the invalid-PAN
            // message below.
            if (panChars.size == 10) {
                // PAN format: five letters (the fourth one is P), four digits, one letter
                for (index in panChars.indices) {
                    val c = panChars[index]
                    // Only ASCII letters count, in either case. The fourth character is checked as
                    // a letter first and then as P, and both failures show the same message.
                    val isNotLetter = (c < 'a' || c > 'z') && (c < 'A' || c > 'Z')
                    if (index <= 4 && isNotLetter) {
                        AppUtils2.showMessage(this, resources.getString(R.string.please_check_invalid_pan))
                        return false
                    }
                    if (index == 9 && isNotLetter) {
                        AppUtils2.showMessage(this, resources.getString(R.string.please_check_invalid_pan))
                        return false
                    }
                    if (index == 3 && c != 'P' && c != 'p') {
                        AppUtils2.showMessage(this, resources.getString(R.string.please_check_invalid_pan))
                        return false
                    }
                    if (index > 4 && index <= 8 && (c < '0' || c > '9')) {
                        AppUtils2.showMessage(this, resources.getString(R.string.please_check_invalid_pan))
                        return false
                    }
                }
                if (isExistingCustomer) {
                    val customerData = JSONObject(countryName)
                    // The match is exact and case-sensitive, so a lowercase PAN that passes the
                    // format loop fails here unless CUSTPAN holds the same case. A missing CUSTPAN
                    // key throws JSONException, which the catch below turns into the generic
                    // error.
                    if (binding.panNumberET.text.toString() == customerData.getString("CUSTPAN")) {
                        return true
                    }
                    showActionDialog(
                        "PAN card did not match",
                        resources.getString(R.string.uploaded_pan_didnot_match),
                        "Proceed", null, false, 1, null
                    )
                    return false
                }
                return true
            }
            AppUtils2.showMessage(this, resources.getString(R.string.please_check_invalid_pan))
            return false
        } catch (e: Exception) {
            AppUtils2.log("exception valida pan", e.toString())
            AppUtils2.showMessage(this, "Something went wrong, Please enter valid details")
            return false
        }
    }


    fun verifyPan2() {
        // apply returns PreferenceStore itself, so prefs is the store with its context set to this
        // activity.
        val prefs = PreferenceStore.apply { setContext(this@ConfirmDetailsActivity) }
        val json = JSONObject()
        extractedData?.let {
            // Hyphens become slashes for panDob, so "05-11-1990" is sent as "05/11/1990".
            // verifyDrivingLicense sends the hyphenated text unchanged.
            val dob = binding.birthDateET.text.toString().replace("-", "/")
            json.put("mobileNumber", prefs.getCustomerMobile())
            json.put("cpId", prefs.getString2(AppConstants2.cpIdKey, ""))
            json.put("agentId", prefs.getString2(AppConstants2.agentIdKey(), ""))
            // Only the PAN is encrypted with authToken; the date of birth goes in plain text.
            json.put("panNumber", AppUtils2(this).encrypt(binding.panNumberET.text.toString(), authToken))
            json.put("panDob", dob)
            json.put("sessionToken", sessionToken)
            json.put("orgReqId", prefs.getOrgReqId())
            // A fresh 15-character reqId is generated on every call.
            json.put("reqId", AppUtils2.randomAlphanumeric(15))
            json.put("device", AppUtils2.getDeviceName())
            json.put("os", AppUtils2.getOsVersion())
            // The five param fields are sent as empty strings.
            json.put("param1", "")
            json.put("param2", "")
            json.put("param3", "")
            json.put("param4", "")
            json.put("param5", "")
        }
        ApiClient.ensureGovtQueue(this).postJsonWithAuth(
            ApiConstants.getPanDobEndpoint(), json, this, UrlConstants.getPanVerifyUrl()+ AppUtils2.getDeviceQuery(), authToken
        )
    }

    fun verifyAadhar() {
        val json = JSONObject().apply {
            put("srcAppCd", "verismart")
            // Each call gets a new random UUID as refNo.
            put("refNo",UUID.randomUUID())
            put("aadhar", AppUtils2(this@ConfirmDetailsActivity).encrypt(aadhar,authToken))
        }
        ApiClient.ensureGovtQueue(this).postJsonWithAuth(
            ApiConstants.getAadharVerifyEndpoint(), json, this, UrlConstants.getNcifCheckUrl()+ AppUtils2.getDeviceQuery(), authToken
        )
    }

    fun checkAadharDedup() {
        val json = JSONObject().apply {
            put("sourceAppCode", AppConstants2.sourceAppCode())
            put("reqId", UUID.randomUUID())
            put("actionType", "DEDUP_CHECK")
            put("partyType", "I")
            put("aadhar", aadhar)
        }
        ApiClient.ensureGovtQueue(this).postJsonWithAuth(
            ApiConstants.getDedupCheckEndpoint(), json, this, UrlConstants.getDedupeUrl(), authToken
        )
    }

    fun checkDlDedup() {
        val json = JSONObject().apply {
            put("sourceAppCode", AppConstants2.sourceAppCode())
            put("reqId", UUID.randomUUID())
            put("actionType", "DEDUP_CHECK")
            put("partyType", "I")
            // The licence number is read from the same field that holds the PAN in the other
            // requests.
            put("driver_lic_no", binding.panNumberET.text.toString())
        }
        ApiClient.ensureGovtQueue(this).postJsonWithAuth(
            ApiConstants.getDlDedupEndpoint(), json, this, UrlConstants.getDedupeUrl(), authToken
        )
    }

    fun verifyDrivingLicense() {
        progressDialog = LoadingDialog.create(this, getString(R.string.please_wait), "Verifying Driving License")
        val json = JSONObject()
        json.put(AppConstants2.dobKey(), binding.birthDateET.text.toString())
        json.put(AppConstants2.panNumberKey(), AppUtils2(this).encrypt(binding.panNumberET.text.toString(), authToken))
        json.put(AppConstants2.consentKey(), "Y")
        json.put(AppConstants2.welcomeMessageKey(), "Welcome To The ExampleApp")
        json.put("agentId", PreferenceStore.getString2(AppConstants2.agentIdKey(), ""))
        json.put("cpId", PreferenceStore.getString2(AppConstants2.cpIdKey, ""))
        json.put("mobileNumber", PreferenceStore.getCustomerMobile())
        json.put("orgReqId", PreferenceStore.getOrgReqId())
        json.put("device", AppUtils2.getDeviceName())
        json.put("os", AppUtils2.getOsVersion())
        ApiClient.ensureGovtQueue(this).postWithToken(
            ApiConstants.getVerifyDlEndpoint(), json, this, UrlConstants.getVerifyDlUrl() + AppUtils2.getDeviceQuery(), authToken
        )
    }

    fun sendVaultRequest() {
        progressDialog = LoadingDialog.create(this, getString(R.string.please_wait), "verifying...")
        val json = JSONObject()
        // The checksum covers the tag text followed by a fixed suffix, and uid encodes that same
        // tag text, so both fields must come from one value. A null tag becomes the text "null"
        // through Kotlin's Any?.toString() instead of throwing.
        var call= binding.panNumberET.tag.toString()+"<CHECKSUM_SALT>"
        json.put("uid", UidHelper.encode(binding.panNumberET.tag.toString()))
        json.put("checksum", ChecksumHelper.checksum(call))
        ApiClient.ensureGovtQueue(this).postJsonWithAuth(
            ApiConstants.getVaultRequestEndpoint(), json, this, UrlConstants.getUidRefUrl(), authToken
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This only delegates to the superclass and handles no request code.
        super.onActivityResult(requestCode, resultCode, data)
    }

}
