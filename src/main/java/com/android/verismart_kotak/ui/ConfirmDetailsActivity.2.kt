package com.android.verismart_kotak.ui

import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.verismart_kotak.R
import com.android.verismart_kotak.models.AadhaarVerificationModel
import com.android.verismart_kotak.models.ExtractedDataModel
import com.google.gson.GsonBuilder
import com.syrazo.ApiClient
import com.syrazo.ApiConstants
import com.syrazo.ApiObserver
import com.syrazo.AppConstants2
import com.syrazo.AppUtils2
import com.syrazo.ConfirmDetailsBinding
import com.syrazo.LoadingDialog
import com.syrazo.PreferenceStore
import com.syrazo.UrlConstants
import java.util.UUID
import org.json.JSONObject

/**
 * Confirms details read from an ID document, validates them, and either calls a verification API
 * (results come back through ApiObserver) or hands everything to FaceDetectionActivity for the
 * Aadhaar or driving-licence flow.
 */
class ConfirmDetailsActivity : AppCompatActivity(), ApiObserver {

    var isExistingCustomer = false

    lateinit var binding: ConfirmDetailsBinding
    var progressDialog: LoadingDialog? = null
    var extractedData: ExtractedDataModel? = null
    var dateOfBirth = ""
    var fatherName = ""
    var idProofNumber = ""
    var aadharFrontPath = ""
    var aadhaarDataJson = ""

    var firstName = ""

    var lastName = ""

    var genderText = ""

    var dlResponseJson = ""

    var cardHolderName = ""

    var dlNumber = ""

    var aadharNumber = ""
    var aadhar = ""
    var sessionToken = ""
    var crn = ""
    var cityName = ""
    var cardNumber = ""
    var panJson = ""

    var dlFilePath = ""

    var panKycStatus = ""

    var ovdKycStatus = ""

    var authToken = ""


    fun startAadhaarFaceDetection() {
        val json = JSONObject()
        // The Aadhaar number is read from the field's tag, not its visible text.
        json.put("aadharNo", binding.numberInput.tag.toString())
        json.put("dob", binding.dobInput.text.toString())

        val data = GsonBuilder().create().fromJson(
            this.aadhaarDataJson, AadhaarVerificationModel::class.java
        )

        // Goes on only when the parsed response carries a face image that is neither "NA" nor
        // empty. Otherwise it returns without any toast, unlike the driving-licence path.
        if (data.response_data.doc_face != "NA" && !data.response_data.doc_face.isNullOrEmpty()
        ) {
            // has face image
        } else {
            return
        }

        // Re-parses the raw JSON rather than the Gson model, so every field of the original
        // response reaches the next screen, plus the three ovd name keys.
        val ovdJson = JSONObject(aadhaarDataJson)
        ovdJson.put("ovdFirstName", firstName)
        ovdJson.put("ovdMiddleName", genderText)
        ovdJson.put("ovdLastName", lastName)

        val intent = Intent(this, FaceDetectionActivity::class.java)

        intent.putExtra(AppConstants2.extraKeys.existingCustomerKey(), isExistingCustomer)
        intent.putExtra(AppConstants2.extraKeys.aadhaarDataKey(), ovdJson.toString())
        intent.putExtra(AppConstants2.extraKeys.panDataKey(), panJson)
        intent.putExtra(AppConstants2.cardKeys.cardNumberKey(), cardNumber)
        intent.putExtra(AppConstants2.extraKeys.crnKey(), crn)
        intent.putExtra(AppConstants2.detailKeys.cityKey(), cityName)
        intent.putExtra(AppConstants2.detailKeys.aadharFrontPathKey(), aadharFrontPath)
        intent.putExtra(AppConstants2.detailKeys.idProofNumberKey(), idProofNumber)
        intent.putExtra(AppConstants2.detailKeys.fatherNameKey(), fatherName)
        intent.putExtra(AppConstants2.detailKeys.dateOfBirthKey(), dateOfBirth)
        intent.putExtra(AppConstants2.extraKeys.aadhaarInputKey(), json.toString())
        intent.putExtra(AppConstants2.extraKeys.blankDataKey(), "")
        intent.putExtra(AppConstants2.extraKeys.panKycStatusKey(), panKycStatus)
        intent.putExtra(AppConstants2.extraKeys.ovdKycStatusKey(), ovdKycStatus)
        intent.putExtra(AppConstants2.extraKeys.dlNumberKey(), dlNumber)
        intent.putExtra(
            AppConstants2.extraKeys.flowTypeKey(), AppConstants2.faceResultKeys.aadhaarFlowType()
        )
        intent.putExtra(AppConstants2.extraKeys.aadharNumberKey(), aadharNumber)
        intent.putExtra(AppConstants2.extraKeys.aadharKey(), aadhar)
        intent.putExtra(AppConstants2.extraKeys.sessionTokenKey(), sessionToken)
        startActivity(intent)
        // finish() takes this screen off the back stack, so Back from face detection does not
        // return here.
        finish()
    }

    fun verifyPan() {
        progressDialog = LoadingDialog.show(
            this,
            getString(R.string.please_wait),
            "verifying PAN..."
        )

        val req = JSONObject()
        // The request fields are added only when extractedData is non-null. If it is null, an
        // empty JSON object is posted.
        extractedData?.let {
            req.put("srcAppCd", "verismart")
            // A new random reference number is generated on every call, so a retry never reuses
            // one.
            req.put("refNo", UUID.randomUUID())
            req.put("agentId", PreferenceStore.getString2(AppConstants2.extraKeys.agentIdKey(), ""))
            req.put("cpId", PreferenceStore.getString2(AppConstants2.cpIdKey, ""))
            req.put("mobileNumber", PreferenceStore.getCustomerMobile())
            req.put("orgReqId", PreferenceStore.getOrgReqId())
            req.put("device", AppUtils2.getDeviceName())
            req.put("os", AppUtils2.getOsVersion())
            // The PAN is sent through AppUtils2.encrypt with authToken as the second argument,
            // never as plain text.
            req.put(
                "pan",
                AppUtils2(this).encrypt(
                    binding.numberInput.text.toString(),
                    authToken
                )
            )
        }

        ApiClient.getInstance(this).postJsonWithAuth(
            ApiConstants.panVerifyCode(),
            req,
            this,
            UrlConstants.panVerifyBase() + AppUtils2.getDeviceQuery(),
            authToken
        )
    }

    fun startDlFaceDetection() {
        val jsonin = JSONObject()
        jsonin.put("panKycStatus", panKycStatus)
        jsonin.put("ovdKycStatus", ovdKycStatus)
        // org.json throws JSONException for an empty or malformed dlResponseJson, or when "result"
        // or "img" is missing.
        val jsonObjOVD = dlResponseJson.let { JSONObject(it) }
        if (jsonObjOVD.getJSONObject("result").getString("img") != "NA" && jsonObjOVD.getJSONObject(
                "result"
            ).getString("img").isNotEmpty()
        ) {
            // has face image
        } else {
            AppUtils2.showToast(this, resources.getString(R.string.customer_image_not_exist))
            return
        }

        // The typed licence number replaces whatever "dlNumber" the response held inside "result".
        // The name fields go at the top level.
        jsonObjOVD.getJSONObject("result")
            .put("dlNumber", binding.numberInput.text.toString())

        jsonObjOVD.put("ovdFirstName", firstName)
        jsonObjOVD.put("ovdMiddleName", genderText)
        jsonObjOVD.put("ovdLastName", lastName)

        val intent = Intent(this, FaceDetectionActivity::class.java)

        intent.putExtra(AppConstants2.extraKeys.kycStatusKey(), jsonin.toString())
        intent.putExtra(AppConstants2.extraKeys.dlDataKey(), jsonObjOVD.toString())
        intent.putExtra(AppConstants2.extraKeys.panDataKey(), panJson)
        intent.putExtra(AppConstants2.cardKeys.cardNumberKey(), cardNumber)
        intent.putExtra(AppConstants2.extraKeys.existingCustomerKey(), isExistingCustomer)

        intent.putExtra(AppConstants2.detailKeys.cityKey(), cityName)
        intent.putExtra(AppConstants2.detailKeys.dlFilePathKey(), dlFilePath)
        intent.putExtra(AppConstants2.extraKeys.sessionTokenKey(), sessionToken)
        intent.putExtra(AppConstants2.extraKeys.panKycStatusKey(), panKycStatus)
        intent.putExtra(AppConstants2.extraKeys.ovdKycStatusKey(), ovdKycStatus)
        intent.putExtra(AppConstants2.extraKeys.dlNumberKey(), dlNumber)
        intent.putExtra(AppConstants2.extraKeys.crnKey(), crn)

        intent.putExtra(AppConstants2.extraKeys.dlExpiryKey(), binding.expiryInput.text.toString())
        intent.putExtra(AppConstants2.extraKeys.dlIssueKey(), binding.issueInput.text.toString())

        intent.putExtra(
            AppConstants2.extraKeys.flowTypeKey(), AppConstants2.faceResultKeys.dlFlowType()
        )

        startActivity(intent)
        finish()
    }

    fun verifyAadhaar() {
        progressDialog = LoadingDialog.show(
            this,
            getString(R.string.please_wait),
            "verifying Aadhaar..."
        )
        ApiClient.getInstance(this).getStringWithToken(
            ApiConstants.aadhaarVerifyCode(),
            UrlConstants.aadhaarVerifyBase() + PreferenceStore.getCustomerMobile() + AppUtils2.getDeviceQuery(),
            this,
            authToken
        )
    }

    fun validateAadhaar(): Boolean {
        // The branches are tried in order and the first that fails returns. The digit check runs
        // only when both inputs are non-empty and the tag is non-empty.
        when {
            binding.numberInput.length() == 0 -> {
                AppUtils2.showToast(
                    this,
                    "Please Enter Your Aadhar Card Number"
                )
                return false
            }

            binding.dobInput.length() == 0 -> {
                AppUtils2.showToast(this, resources.getString(R.string.please_enter_dob))
                return false
            }

            binding.numberInput.tag.toString().isNotEmpty() -> {
                // The tag is trimmed before counting, so surrounding spaces pass this check.
                val chars = binding.numberInput.tag.toString().trim().toCharArray()

                if (chars.size != 12) {
                    AppUtils2.showToast(
                        this,
                        "Please Check Again. You have entered an Invalid Aadhaar Card Number"
                    )
                    return false
                }

                for (i in chars.indices) {
                    // Subtracting Chars gives an Int, so this holds only for '0'..'9'.
                    if (chars[i] - '0' >= 0 && chars[i] - '9' <= 0) continue
                    else {
                        AppUtils2.showToast(
                            this,
                            "Please Check Again. You have entered an Invalid Aadhaar Card Number"
                        )
                        return false
                    }
                }
            }
        }

        if (binding.numberInput.tag.toString().isNotEmpty()) {
            // This second pass does not trim, so a tag with surrounding spaces is not 12
            // characters and is rejected here.
            val chars = binding.numberInput.tag.toString().toCharArray()

            if (chars.size != 12) {
                AppUtils2.showToast(
                    this,
                    "Please Check Again. You have entered an Invalid Aadhaar Card Number"
                )
                return false
            }

            for (i in chars.indices) {
                if (chars[i] - '0' >= 0 && chars[i] - '9' <= 0) continue
                else AppUtils2.showToast(
                    this,
                    "Please Check Again. You have entered an Invalid Aadhaar Card Number"
                )

                // Only reached for a non-digit, because a digit hits continue first.
                return false
            }
        }

        return true
    }

    fun validateAddress(): Boolean {
        when {
            binding.addressInput.length() == 0 -> {
                AppUtils2.showToast(
                    this,
                    "Please Enter Full Address As per your Aadhar"
                )
                return false
            }
        }

        return true
    }

    fun validateDrivingLicense(): Boolean {
        // The empty checks run in this order, so only the first missing field's message shows.
        when {
            binding.numberInput.length() == 0 -> {
                Toast.makeText(
                    this,
                    resources.getString(R.string.please_enter_your_driving_license_no),
                    Toast.LENGTH_LONG
                ).show()
                return false
            }

            binding.issueInput.length() == 0 -> {
                Toast.makeText(
                    this,
                    resources.getString(R.string.please_enter_driving_license_issue_date),
                    Toast.LENGTH_LONG
                ).show()
                return false
            }

            binding.expiryInput.length() == 0 -> {
                Toast.makeText(
                    this,
                    resources.getString(R.string.please_enter_driving_license_expiry),
                    Toast.LENGTH_LONG
                ).show()
                return false
            }

            binding.dobInput.length() == 0 -> {
                Toast.makeText(
                    this,
                    resources.getString(R.string.please_enter_driving_license_dob),
                    Toast.LENGTH_LONG
                ).show()
                return false
            }

            binding.numberInput.length() != 0 -> {
                val chars = binding.numberInput.text.toString().toCharArray()

                when {
                    // The 15-character form has two letters of either case at positions 0-1, then
                    // 13 digits, e.g. "MH1220110012345".
                    chars.size == 15 -> {
                        for (i in chars.indices) {
                            if (i <= 1 && ((chars[i] - 'a' >= 0 && chars[i] - 'z' <= 0) || (chars[i] - 'A' >= 0 && chars[i] - 'Z' <= 0))
                            ) {
                                continue
                            } else if ((i > 1 && i <= 14) && (chars[i] - '0' >= 0 && chars[i] - '9' <= 0)
                            ) {
                                continue
                            } else {
                                AppUtils2.showToast(
                                    this,
                                    resources.getString(R.string.please_check_invalid_driving_license)
                                )
                                return false
                            }
                        }
                    }

                    // The 16-character form has two letters at 0-1, three letters or digits at
                    // 2-4, and eleven digits at 5-15, e.g. "MH12A2011001234".
                    chars.size == 16 -> {
                        for (i in chars.indices) {
                            if (i <= 1 && ((chars[i] - 'a' >= 0 && chars[i] - 'z' <= 0) || (chars[i] - 'A' >= 0 && chars[i] - 'Z' <= 0))
                            ) {
                                continue
                            } else if (i <= 1) {
                                // A non-letter in the first two positions returns false here.
                                return false
                            } else if (i > 1 && i <= 4) {
                                if ((chars[i] - '0' >= 0 && chars[i] - '9' <= 0) || ((chars[i] - 'a' >= 0 && chars[i] - 'z' <= 0) || (chars[i] - 'A' >= 0 && chars[i] - 'Z' <= 0))
                                ) {
                                    continue
                                } else {
                                    return false
                                }
                            } else if (i > 4 && i <= 15) {
                                if (chars[i] - '0' >= 0 && chars[i] - '9' <= 0) {
                                    continue
                                } else {
                                    return false
                                }
                            }
                        }
                    }

                    else -> {
                        AppUtils2.showToast(
                            this,
                            resources.getString(R.string.please_check_invalid_driving_license)
                        )
                        return false
                    }
                }
            }

            binding.numberInput.length() == 0 -> {
                AppUtils2.showToast(
                    this,
                    resources.getString(R.string.please_check_invalid_driving_license)
                )
                return false
            }
        }

        // Any other input that passes every check above is accepted.
        return true
    }

}
