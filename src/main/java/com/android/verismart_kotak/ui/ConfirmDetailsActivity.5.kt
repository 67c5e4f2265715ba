package com.android.verismart_kotak.ui

import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.android.verismart_kotak.R
import com.android.verismart_kotak.models.AadhaarVerificationModel
import com.android.verismart_kotak.models.DLVerificationResponseObject
import com.android.verismart_kotak.models.ExtractedDataModel
import com.google.gson.GsonBuilder
import com.syrazo.ApiConstants
import com.syrazo.ApiObserver
import com.syrazo.AppConstants2
import com.syrazo.AppUtils2
import com.syrazo.ConfirmDetailsBinding
import com.syrazo.LoadingDialog
import com.syrazo.PreferenceStore
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

// Receives API responses through ApiObserver; each response is handled by its API index.
class ConfirmDetailsActivity : AppCompatActivity(),
    ApiObserver {
    lateinit var binding: ConfirmDetailsBinding
    private var progressDialog: LoadingDialog? = null
    private var extractedData: ExtractedDataModel? = null
    private var idProofName = ""
    private var idProofNumber = ""
    private var isExistingCustomer = false
    private var aadhaarDataJson = ""
    private var genderText = ""
    private var dlResponseJson = ""
    /**
     * This is set from the Aadhaar or DL result before each fuzzy check and reused when that check
     * answers.
     */
    private var cardHolderName = ""
    private var dlNumber = ""
    private var crnFromStatusCheck = ""
    private var crnFromKycCheck = ""
    private var isFirstLoad = true
    private var frontImagePath = ""
    private var backImagePath = ""
    private var aadharNumber = ""
    private var aadhar = ""
    private var extraValue = ""
    private var sessionToken = ""
    private var crn = ""
    private var countryName = ""
    private var districtName = ""
    private var panKycStatus = ""
    private var ovdKycStatus = ""
    private var authToken = ""

    /**
     * Every branch parses response as a JSON object. Non-JSON text, or a missing required key,
     * makes JSONObject or getString throw.
     */
    override fun onApiResponse(
        result: Boolean, apiNo: Int, response: String
    ) {
        // This is a separate if, not part of the chain below, so a token response is also compared
        // against every later index. A response without "token" keeps the previous authToken.
        if (apiNo == ApiConstants.tokenIndex()) {
            progressDialog?.let {
                LoadingDialog.dismiss(it)
            }
            val jsonResponse = JSONObject(response)
            if (jsonResponse.has("token")) {
                val token = jsonResponse.getString("token")
                authToken = token
            }
        }
        if (apiNo == ApiConstants.fuzzyNameIndex()) {
            progressDialog?.let {
                LoadingDialog.dismiss(it)
            }
            // getBoolean accepts a JSON boolean or the strings "true" and "false" in any case;
            // anything else throws.
            if (JSONObject(response).has("data")) {
                if (JSONObject(response).getBoolean("data")) {
                    // backImagePath doubles as the document type. Matching the DL type sends the
                    // matched name to DL verification; anything else goes to PAN verification by
                    // name.
                    if (backImagePath.equals(AppConstants2.DocumentKeys.dlDocumentType())) {
                        PreferenceStore.setContext(this)
                        PreferenceStore.setValidFuzzyName(cardHolderName)
                        verifyDrivingLicense(cardHolderName)
                    } else {
                        PreferenceStore.setContext(this)
                        PreferenceStore.setValidFuzzyName(cardHolderName)
                        verifyPanByName(cardHolderName)
                    }
                } else {
                    // After a failed match, the PAN name is tried next, but only when idProofName
                    // holds a real value. "NA" ends here with no message, and an empty idProofName
                    // shows the toast.
                    if (idProofName.isNotEmpty()) {

                        if (idProofName != "NA") {
                            validateFuzzyPan(cardHolderName)

                        }
                    } else {

                        AppUtils2.showToast(
                            this, "Fuzzy logic failed, Please check if you have entered correct name or not"
                        )
                    }
                }

            } else if (JSONObject(response).has("error")) {
                AppUtils2.showToast(
                    this, JSONObject(response).getString("error")
                )
            }

        } else if (apiNo == ApiConstants.panResponseLogIndex()) {
            AppUtils2.log("response-verify-pan", JSONObject(response).toString())
        } else if (apiNo == ApiConstants.panVerifyIndex()) {
            progressDialog?.let {
                LoadingDialog.dismiss(it)
            }
            val jsonResponse = JSONObject(response)
            // panNumber must exist. An empty value takes the error path, where the presence of
            // ErrorCode selects the retry dialog.
            if (!TextUtils.isEmpty(jsonResponse.getJSONObject("data").getString("panNumber"))) {
                AppUtils2.log("pan file path", intent.getStringExtra(AppConstants2.PanFileKeys.panFilePathKey()))
                AppUtils2.log("pan response", response)

                // Customer data comes from the form fields as currently typed, not from the
                // response.
                val customerData = JSONObject()
                customerData.put("name", binding.nameField.text.toString())
                customerData.put("panNumber", binding.panNumberField.text.toString())
                customerData.put("dob", binding.dobField.text.toString())
                AppUtils2.log("pan-data-on-proceed", customerData.toString())

                // This local intent shadows the Activity's intent property. That is why the
                // incoming PAN file path is read through getIntent().
                val intent = Intent(this, PanVerifiedActivity::class.java)
                intent.putExtra(AppConstants2.ExtraKeys.isExistingCustomerKey(), isExistingCustomer)
                intent.putExtra(AppConstants2.ExtraKeys.countryNameKey(), countryName)
                intent.putExtra(AppConstants2.ResponseKeys.responseKey(), response)
                intent.putExtra(AppConstants2.ExtraKeys.districtNameKey(), districtName)
                intent.putExtra(AppConstants2.ExtraKeys.customerDataKey(), customerData.toString())
                intent.putExtra(
                    AppConstants2.PanFileKeys.panFilePathKey(), getIntent().getStringExtra(AppConstants2.PanFileKeys.panFilePathKey())
                )
                startActivity(intent)
            } else {
                if (jsonResponse.getJSONObject("data").has("ErrorCode")) {
                    showCustomDialog2(
                        "PAN not verified Successfully", "Please try to verify PAN card again", null, "Try Again", false
                    )
                } else {
                    AppUtils2.showErrorToast(this)
                }
            }
        } else if (apiNo == ApiConstants.aadhaarConsentIndexOf()) {
            val jsonResponse = JSONObject(response)
            // error_flag "N" means no error.
            if (jsonResponse.getJSONObject("data").getString("error_flag").equals("N")) {
                if (isExistingCustomer) {
                    // For existing customers, districtName takes bcif_id. The KYC check branches
                    // compare it with the CRN they receive.
                    districtName = jsonResponse.getJSONObject("data").getString("bcif_id")
                }
                // There is no dismiss here, so the progress dialog stays up while proceedAfterBcif
                // continues the flow.
                proceedAfterBcif()

            } else {
                progressDialog?.let {
                    LoadingDialog.dismiss(it)
                }
                AppUtils2.showToast(
                    this, jsonResponse.getJSONObject("data").getString("error_desc")
                )
            }
        } else if (apiNo == ApiConstants.aadhaarVerifyIndex()) {
            val jsonResponse = JSONObject(response)
            // Only error_flag "N" continues. The progress dialog is not dismissed in either case
            // here.
            if (jsonResponse.getJSONObject("data").getString("error_flag").equals("N")) {
                startAadhaarFaceDetection()
            } else {
                AppUtils2.showToast(
                    this, jsonResponse.getJSONObject("data").getString("error_desc")
                )
            }

        } else if (apiNo == ApiConstants.ncifIndex()) {
            val jsonResponse = JSONObject(response)
            // "N" continues to proceedWithDl with the dialog still showing. "Y" stops on the NCIF
            // list. Any other value shows resMsg, but only when it is present.
            if (jsonResponse.getJSONObject("data").getString("returnValue").equals("N")) {
                proceedWithDl()

            } else if (jsonResponse.getJSONObject("data").getString("returnValue").equals("Y")) {
                progressDialog?.let {
                    LoadingDialog.dismiss(it)
                }
                showCustomDialog(
                    resources.getString(R.string.customer_in_ncif_list),
                    null,
                    null,
                    "OK",
                    false
                )
            } else {
                progressDialog?.let {
                    LoadingDialog.dismiss(it)
                }
                if (jsonResponse.getJSONObject("data").has("resMsg")) {
                    AppUtils2.showToast(
                        this, jsonResponse.getJSONObject("data").getString("resMsg")
                    )
                }
            }
        } else if (apiNo == ApiConstants.ncifCheckIndex()) {
            val jsonResponse = JSONObject(response)
            // Both outcomes start DL face detection. The value is only read, so a missing
            // returnValue still throws.
            if (jsonResponse.getJSONObject("data").getString("returnValue").equals("N")) {
                startDlFaceDetection()
            } else {
                startDlFaceDetection()
            }

        } else if (apiNo == ApiConstants.aadhaarDetailsIndex()) {
            val jsonResponse = JSONObject(response)
            if (jsonResponse.getString("status").equals("success", true)) {
                // isNull is true for a missing key as well as for JSON null. Either way the result
                // is not ready, so verification is repeated after a delay and the progress dialog
                // is left up.
                if (!jsonResponse.isNull("data")) {
                    progressDialog?.let {
                        LoadingDialog.dismiss(it)
                    }
                    // The raw data JSON is kept before parsing, so it is stored even when the
                    // response code is not "000".
                    aadhaarDataJson = jsonResponse.getJSONObject("data").toString()
                    val gson = GsonBuilder().create()
                    val aadhaarVerificationModel = gson.fromJson(
                        jsonResponse.getJSONObject("data").toString(), AadhaarVerificationModel::class.java
                    )

                    // The name is stored first because the fuzzy name response handler reads
                    // cardHolderName rather than this argument.
                    if (aadhaarVerificationModel.response_status.code.equals("000")) {
                        cardHolderName = aadhaarVerificationModel.response_data.name
                        validateFuzzyPanName(aadhaarVerificationModel.response_data.name)


                    } else {
                        AppUtils2.showToast(
                            this, aadhaarVerificationModel.response_status.message
                        )
                    }

                } else {

                    CoroutineScope(Dispatchers.Main).launch {
                        delayAadhaarVerification()
                    }
                }
            } else {
                AppUtils2.showToast(
                    this, jsonResponse.getString("data")
                )
            }
        } else if (apiNo == ApiConstants.aadhaarFallbackIndex()) {
            var jsonResponse = JSONObject(response)
            if (jsonResponse.getString("status").equals("success", true)) {

                // A successful fallback still shows the data text. It then polls for Aadhaar
                // details the same way as a pending result.
                AppUtils2.showToast(
                    this, jsonResponse.getString("data")
                )
                CoroutineScope(Dispatchers.Main).launch {
                    delayAadhaarVerification()
                }
            } else {
                AppUtils2.showToast(
                    this, jsonResponse.getString("data")
                )
            }
        } else if (apiNo == ApiConstants.kycCheckIndex()) {
            progressDialog?.let {
                LoadingDialog.dismiss(it)
            }
            val jsonResponse = JSONObject(response)
            if (jsonResponse.getJSONObject("data").getString("RESPONSECODE").equals("00")) {
                sessionToken = jsonResponse.getJSONObject("data").getString("SessionToken")
                // CRN is optional here; optString gives "" when it is absent. SessionToken,
                // OVDKYCSTS and TOKENNO are required and throw when missing.
                crnFromKycCheck = jsonResponse.getJSONObject("data").optString("CRN")
                ovdKycStatus = jsonResponse.getJSONObject("data").getString("OVDKYCSTS")
                dlNumber = jsonResponse.getJSONObject("data").getString("TOKENNO")

                // CRN reconciliation rule. districtName holds either the CRN from the PAN KYC call
                // or a bcif_id. If both it and the CRN from this check are present, they must
                // match or the flow stops with a toast. If only one is present, that one becomes
                // crn. If neither is present, crn keeps its earlier value.
                if (districtName.isNotEmpty()) {
                    if (crnFromKycCheck.isNotEmpty()) {
                        if (districtName.equals(crnFromKycCheck)) {
                            crn = crnFromKycCheck
                        } else {
                            AppUtils2.showToast(
                                this, "PAN CRN does not match with OVD CRN"
                            )
                            return
                        }
                    } else {
                        crn = districtName
                    }
                } else {
                    if (crnFromKycCheck.isNotEmpty()) {
                        crn = crnFromKycCheck
                    }
                }
                // org.json's getString turns a JSON null into the text "null". So this test is
                // false when the server sent a null OVD status. That case is then treated as
                // FNTB_BNTB and the flow continues.
                if (!ovdKycStatus.equals("null")) {

                    // This is a matrix of PAN status against OVD status. Each listed combination
                    // either ends with the out-of-sync dialog or continues. A combination not
                    // listed, or a panKycStatus other than these three, matches no branch, and
                    // nothing further happens after the dialog is dismissed.
                    if (panKycStatus.equals("FNTB_BNTB")) {
                        when (ovdKycStatus) {
                            "FFKYC_BFKYC", "FFKYC_BMKYC", "FFKYC_BNTB", "FMKYC_BNTB", "FMKYC_BFKYC", "FMKYC_BMKYC", "FNTB_BMKYC" -> {

                                showCustomDialog(
                                    "OVD not in sync with given PAN for completing journey, Exiting SDK due to case " + panKycStatus + " " + ovdKycStatus,
                                    null,
                                    null,
                                    "OK",
                                    false
                                )
                            }

                            "FNTB_BNTB", "FNTB_BFKYC" -> {
                                startAadhaarFaceDetection()
                            }
                        }
                    } else if (panKycStatus.equals("FMKYC_BFKYC")) {
                        when (ovdKycStatus) {
                            "FFKYC_BFKYC", "FFKYC_BMKYC", "FFKYC_BNTB", "FMKYC_BMKYC", "FNTB_BMKYC" -> {
                                showCustomDialog(
                                    "OVD not in sync with given PAN for completing journey, Exiting SDK due to case " + panKycStatus + " " + ovdKycStatus,
                                    null,
                                    null,
                                    "OK",
                                    false
                                )
                            }

                            "FMKYC_BNTB", "FNTB_BNTB", "FMKYC_BFKYC", "FNTB_BFKYC" -> {
                                startAadhaarFaceDetection()
                            }
                        }

                    } else if (panKycStatus.equals("FMKYC_BMKYC")) {
                        // Under FMKYC_BMKYC an empty OVD status is accepted and continues.
                        when (ovdKycStatus) {
                            "FFKYC_BFKYC", "FFKYC_BMKYC", "FFKYC_BNTB", "FMKYC_BFKYC", "FNTB_BFKYC" -> {
                                showCustomDialog(
                                    "OVD not in sync with given PAN for completing journey, Exiting SDK due to case " + panKycStatus + " " + ovdKycStatus,
                                    null,
                                    null,
                                    "OK",
                                    false
                                )
                            }

                            "FMKYC_BNTB", "", "FNTB_BNTB", "FMKYC_BMKYC", "FNTB_BMKYC" -> {
                                startAadhaarFaceDetection()
                            }
                        }

                    }

                } else {
                    ovdKycStatus = "FNTB_BNTB"
                    startAadhaarFaceDetection()
                }

            } else if (jsonResponse.getJSONObject("data").getString("RESPONSECODE").equals("01")) {
                // "01" always shows STATUS, which is empty when absent. Other codes show it only
                // when both keys exist; otherwise nothing is shown.
                showCustomDialog(
                    jsonResponse.getJSONObject("data").optString("STATUS"),
                    null,
                    null,
                    "OK",
                    false
                )
            } else if (jsonResponse.getJSONObject("data").has("RESPONSECODE") && jsonResponse.getJSONObject("data")
                    .has("STATUS")
            ) {
                showCustomDialog(
                    jsonResponse.getJSONObject("data").optString("STATUS"),
                    null,
                    null,
                    "OK",
                    false
                )
            }
        } else if (apiNo == ApiConstants.kycCheckPanIndex()) {
            progressDialog?.let {
                LoadingDialog.dismiss(it)
            }
            val jsonResponse = JSONObject(response)
            if (jsonResponse.getJSONObject("data").getString("RESPONSECODE").equals("00")) {
                sessionToken = jsonResponse.getJSONObject("data").getString("SessionToken")
                crnFromStatusCheck = jsonResponse.getJSONObject("data").optString("CRN")
                ovdKycStatus = jsonResponse.getJSONObject("data").getString("OVDKYCSTS")
                dlNumber = jsonResponse.getJSONObject("data").getString("TOKENNO")

                // This uses the same CRN reconciliation as the KYC check branch, but with the CRN
                // from this PAN status check.
                if (districtName.isNotEmpty()) {
                    if (crnFromStatusCheck.isNotEmpty()) {
                        if (districtName.equals(crnFromStatusCheck)) {
                            crn = crnFromStatusCheck
                        } else {
                            AppUtils2.showToast(
                                this, "PAN CRN does not match with OVD CRN"
                            )
                            return
                        }
                    } else {
                        crn = districtName
                    }
                } else {
                    if (crnFromStatusCheck.isNotEmpty()) {
                        crn = crnFromStatusCheck
                    }
                }
                if (!ovdKycStatus.equals("null")) {
                    // This is the same matrix as the KYC check branch. The only difference is that
                    // accepted combinations call proceedAfterKycCheck instead of starting Aadhaar
                    // face detection.
                    if (panKycStatus.equals("FNTB_BNTB")) {
                        when (ovdKycStatus) {
                            "FFKYC_BFKYC", "FFKYC_BMKYC", "FFKYC_BNTB", "FMKYC_BNTB", "FMKYC_BFKYC", "FMKYC_BMKYC", "FNTB_BMKYC" -> {
                                showCustomDialog(
                                    "OVD not in sync with given PAN for completing journey, Exiting SDK due to case " + panKycStatus + " " + ovdKycStatus,
                                    null,
                                    null,
                                    "OK",
                                    false
                                )
                            }

                            "FNTB_BNTB", "FNTB_BFKYC" -> {
                                proceedAfterKycCheck()
                            }
                        }

                    } else if (panKycStatus.equals("FMKYC_BFKYC")) {
                        when (ovdKycStatus) {
                            "FFKYC_BFKYC", "FFKYC_BMKYC", "FFKYC_BNTB", "FMKYC_BMKYC", "FNTB_BMKYC" -> {
                                showCustomDialog(
                                    "OVD not in sync with given PAN for completing journey, Exiting SDK due to case " + panKycStatus + " " + ovdKycStatus,
                                    null,
                                    null,
                                    "OK",
                                    false
                                )
                            }

                            "FMKYC_BNTB", "FNTB_BNTB", "FMKYC_BFKYC", "FNTB_BFKYC" -> {
                                proceedAfterKycCheck()
                            }
                        }

                    } else if (panKycStatus.equals("FMKYC_BMKYC")) {
                        when (ovdKycStatus) {
                            "FFKYC_BFKYC", "FFKYC_BMKYC", "FFKYC_BNTB", "FMKYC_BFKYC", "FNTB_BFKYC" -> {

                                showCustomDialog(
                                    "OVD not in sync with given PAN for completing journey, Exiting SDK due to case " + panKycStatus + " " + ovdKycStatus,
                                    null,
                                    null,
                                    "OK",
                                    false
                                )
                            }

                            "FMKYC_BNTB", "", "FNTB_BNTB", "FMKYC_BMKYC", "FNTB_BMKYC" -> {
                                proceedAfterKycCheck()
                            }
                        }

                    }

                } else {
                    ovdKycStatus = "FNTB_BNTB"
                    proceedAfterKycCheck()
                }

            } else if (jsonResponse.getJSONObject("data").getString("RESPONSECODE").equals("01")) {
                showCustomDialog(
                    jsonResponse.getJSONObject("data").optString("STATUS"),
                    null,
                    null,
                    "OK",
                    false
                )
            } else {
                if (jsonResponse.getJSONObject("data").has("RESPONSECODE") && jsonResponse.getJSONObject("data")
                        .has("STATUS")
                ) {
                    showCustomDialog(
                        jsonResponse.getJSONObject("data").optString("STATUS"),
                        null,
                        null,
                        "OK",
                        false
                    )
                }
            }
        } else if (apiNo == ApiConstants.ncifReturnIndex()) {
            progressDialog?.let {
                LoadingDialog.dismiss(it)
            }
            val jsonResponse = JSONObject(response)
            // Only "N" continues. Any other value, including an empty one, is treated as an NCIF
            // match.
            if (jsonResponse.getJSONObject("data").getString("returnValue").equals("N")) {
                validatePanPendingConsentBranch()
            } else {
                showCustomDialog(
                    resources.getString(R.string.customer_in_ncif_list),
                    null,
                    null,
                    "OK",
                    false
                )
            }
        } else if (apiNo == ApiConstants.panCheckIndex()) {
            progressDialog?.let {
                LoadingDialog.dismiss(it)
            }
            val jsonResponse = JSONObject(response)
            if (jsonResponse.getJSONObject("data").getString("error_flag").equals("N")) {
                validatePanPendingConsentBranch()
            } else {
                AppUtils2.showToast(
                    this, jsonResponse.getJSONObject("data").getString("error_desc")
                )
            }
        } else if (apiNo == ApiConstants.refKeyIndex()) {
            progressDialog?.let {
                LoadingDialog.dismiss(it)
            }
            val jsonResponse = JSONObject(response)
            // Status "1" carries the refKey, which is kept in aadhar for verifyAadhar. "0" and
            // "T-003" show the error text. Any other status is ignored.
            if (jsonResponse.getJSONObject("data").getString("status").equals("0")) {
                AppUtils2.showToast(
                    this, jsonResponse.getJSONObject("data").getString("error")
                )
            } else if (jsonResponse.getJSONObject("data").getString("status").equals("1")) {
                aadhar = jsonResponse.getJSONObject("data").getString("refKey")
                verifyAadhar()
            } else if (jsonResponse.getJSONObject("data").getString("status").equals("T-003")) {
                AppUtils2.showToast(
                    this, jsonResponse.getJSONObject("data").getString("error")
                )
            }
        } else if (apiNo == ApiConstants.panKycIndex()) {
            progressDialog?.let {
                LoadingDialog.dismiss(it)
            }
            val jsonResponse = JSONObject(response)
            if (jsonResponse.getJSONObject("data").getString("RESPONSECODE").equals("00")) {
                AppUtils2.log("pan file path", intent.getStringExtra(AppConstants2.PanFileKeys.panFilePathKey()))
                AppUtils2.log("pan response", response)


                // This CRN is held in districtName and later compared with the CRN from the KYC
                // check responses.
                districtName = jsonResponse.getJSONObject("data").optString("CRN")
                val kycStatus = jsonResponse.getJSONObject("data").getString("KYCSTS")

                // The checks run in order: PARAM2, PARAM4, PARAM1, then KYCSTS. Each blocking case
                // returns. So PARAM4 is already written to preferences even when KYCSTS later
                // rejects the customer.
                if (jsonResponse.getJSONObject("data").has("PARAM2")) {
                    val paramValue = jsonResponse.getJSONObject("data").getString("PARAM2")
                    if (!paramValue.isNullOrEmpty()) {
                        val parmValueTime = jsonResponse.getJSONObject("data").getString("PARAM2")

                        // PARAM2 must match this pattern, with its 12-hour time and AM/PM marker,
                        // in the device's default locale and time zone. Otherwise parse throws.
                        val format = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a")
                        var d1: Date? = null
                        var d2: Date? = null

                        d1 = format.parse(parmValueTime)
                        d2 = Date(System.currentTimeMillis())

                        //in milliseconds
                        val diff = d2.time - d1.time

                        val diffSeconds = diff / 1000
                        val diffDays = diffSeconds / 60 / 60 / 24

                        // 86,400,000 ms is 24 hours. A wallet created 10 hours ago gives a diff of
                        // 36,000,000 and is blocked. A PARAM2 later than the device clock gives a
                        // negative diff and is blocked too.
                        if (diff <= 86400000) {
                            showCustomDialog(
                                "Min KYC ALERT! Please try after 24 hours from wallet creation date & time for Full KYC.",
                                null,
                                null,
                                "OK",
                                false
                            )
                            return
                        }
                    }
                }
                // A missing or empty PARAM4 stores "NA". Exactly "N" (case-sensitive) stops with
                // the seeding dialog. Any other value is stored as given.
                if (jsonResponse.getJSONObject("data").has("PARAM4")) {
                    val param4 = jsonResponse.getJSONObject("data").getString("PARAM4")
                    if (param4.isEmpty()) {
                        PreferenceStore.saveString(
                            AppConstants2.ExtraKeys.pan4PrefKey(), "NA"
                        )
                    } else {
                        if (jsonResponse.getJSONObject("data").getString("PARAM4").equals(
                                "N", false
                            )
                        ) {
                            showCustomDialog(
                                "Please complete PAN-Aadhaar seeding as per regulatory guidelines to avail this service.",
                                null,
                                null,
                                "OK",
                                false
                            )
                            return
                        } else {

                            PreferenceStore.saveString(
                                AppConstants2.ExtraKeys.pan4PrefKey(),
                                jsonResponse.getJSONObject("data").getString("PARAM4")
                            )
                        }
                    }
                } else {
                    PreferenceStore.saveString(
                        AppConstants2.ExtraKeys.pan4PrefKey(), "NA"
                    )
                }
                // A non-empty PARAM1 replaces idProofName. That value is sent on as nameOnCard and
                // decides whether a failed fuzzy match is retried.
                if (jsonResponse.getJSONObject("data").has("PARAM1")) {
                    val kycSts = jsonResponse.getJSONObject("data").getString("PARAM1")
                    if (!kycSts.isNullOrEmpty()) {
                        idProofName = jsonResponse.getJSONObject("data").getString("PARAM1")

                    }
                }


                // Only FNTB_BNTB, FMKYC_BFKYC, FMKYC_BMKYC and any other unlisted status reach
                // PanVerifiedActivity. The KYCSTS value travels on as the document type extra.
                if (kycStatus.equals("FNTB_BMKYC")) {
                    showCustomDialog(
                        "Request customer to update his KYC through Kotak branch, its cannot be updated from here. Exiting SDK due to case " + kycStatus,
                        null,
                        null,
                        "OK",
                        false
                    )
                    return
                } else if (kycStatus.equals("FMKYC_BNTB")) {
                    showCustomDialog(
                        resources.getString(R.string.pan_not_in_sync_bcif),
                        null,
                        null,
                        "OK",
                        false
                    )
                    return
                } else if (kycStatus.equals("FNTB_BFKYC")) {
                    showCustomDialog(
                        "Please onboard through regular journey, Exiting SDK due to case " + kycStatus,
                        null,
                        null,
                        "OK",
                        false
                    )
                    return
                } else if (kycStatus.equals("FFKYC_BFKYC") || kycStatus.equals("FFKYC_BMKYC") || kycStatus.equals(
                        "FFKYC_BNTB"
                    )
                ) {
                    showCustomDialog(
                        resources.getString(R.string.pan_already_full_kyc),
                        null,
                        null,
                        "OK",
                        false
                    )
                    return
                }
                val customerData = JSONObject()
                customerData.put("name", binding.nameField.text.toString())
                customerData.put("panNumber", binding.panNumberField.text.toString())
                customerData.put("dob", binding.dobField.text.toString())
                // Null name parts read as "null" and are stripped after joining. "A", null, "B"
                // gives "A null B", then "A  B", with both spaces kept.
                customerData.put(
                    "fuzzyPanName",
                    (jsonResponse.getJSONObject("data")
                        .getString("CUSTFIRSTNAME") + " " +
                            jsonResponse.getJSONObject("data")
                                .getString("CUSTMIDDLENAME") + " " +
                            jsonResponse.getJSONObject("data")
                                .getString("CUSTLASTNAME")).replace("null", "", false)
                )
                customerData.put("nameOnCard", idProofName)

                AppUtils2.log("pan-data-on-proceed", customerData.toString())
                // This shadows the Activity's intent the same way as the PAN verify branch.
                // getIntent() below reads the extras this activity was started with.
                val intent = Intent(this, PanVerifiedActivity::class.java)
                intent.putExtra(
                    AppConstants2.ExtraKeys.isExistingCustomerKey(), isExistingCustomer
                )
                intent.putExtra(AppConstants2.ExtraKeys.countryNameKey(), countryName)
                intent.putExtra(AppConstants2.ResponseKeys.responseKey(), response)
                intent.putExtra(
                    AppConstants2.ExtraKeys.districtNameKey(), districtName
                )
                intent.putExtra(AppConstants2.ExtraKeys.customerDataKey(), customerData.toString())
                intent.putExtra(
                    AppConstants2.ExtraKeys.sessionTokenKey(),
                    jsonResponse.getJSONObject("data").getString("SessionToken")
                )
                intent.putExtra(
                    AppConstants2.ExtraKeys.documentTypeKey(), kycStatus
                )
                intent.putExtra(
                    AppConstants2.PanFileKeys.panFilePathKey(), getIntent().getStringExtra(AppConstants2.PanFileKeys.panFilePathKey())
                )
                startActivity(intent)

            } else if (jsonResponse.getJSONObject("data").getString("RESPONSECODE").equals("01")) {
                showCustomDialog(
                    jsonResponse.getJSONObject("data").optString("STATUS"),
                    null,
                    null,
                    "OK",
                    false
                )
            } else {
                if (jsonResponse.getJSONObject("data").has("STATUS")) {
                    showCustomDialog(
                        jsonResponse.getJSONObject("data").optString("STATUS"),
                        null,
                        null,
                        "OK",
                        false
                    )
                }
            }
        } else if (apiNo == ApiConstants.dlVerifyIndex()) {
            progressDialog?.let {
                LoadingDialog.dismiss(it)
            }
            val jsonResponse = JSONObject(response)
            // 101 is the only success code. 102 and 103 show the server message, 110 shows a fixed
            // message, and other codes show nothing.
            if (jsonResponse.getString("response_code").equals("101")) {

                val gson = GsonBuilder().create()
                val dlVerificationObject = gson.fromJson(
                    jsonResponse.toString(), DLVerificationResponseObject::class.java
                )
                cardHolderName = dlVerificationObject.result.name
                // The raw DL response is kept alongside the name used for the fuzzy check.
                dlResponseJson = response

                validateFuzzyPanName(dlVerificationObject.result.name)

            } else if (jsonResponse.getString("response_code").equals("102")) {
                AppUtils2.showToast(
                    this, jsonResponse.getString("response_msg")
                )
            } else if (jsonResponse.getString("response_code").equals("103")) {
                AppUtils2.showToast(
                    this, jsonResponse.getString("response_msg")
                )
            } else if (jsonResponse.getString("response_code").equals("110")) {
                AppUtils2.showToast(
                    this, resources.getString(R.string.govt_api_down)
                )
            }
        } else if (apiNo == ApiConstants.panConsentIndex()) {
            progressDialog?.let {
                LoadingDialog.dismiss(it)
            }
            var jsonResponse = JSONObject(response)
            // Only a status of "fail", in any case, continues to validation. Any other status is
            // reported as consent not provided.
            if (jsonResponse.getString("status").equals(
                    "fail", true
                )
            ) {
                // When validateAadhaar returns false the flow stops here, and this branch shows no
                // message.
                if (validateAadhaar()) {
                    sendVaultRequest()
                } else {
                    return
                }
            } else {
                AppUtils2.showToast(
                    this, resources.getString(R.string.consent_not_provided)
                )
            }
        } else if (apiNo == ApiConstants.dlConsentIndex()) {
            progressDialog?.let {
                LoadingDialog.dismiss(it)
            }
            var jsonResponse = JSONObject(response)
            // This uses the same status rule as PAN consent: "fail" continues, and anything else
            // reports missing consent.
            if (jsonResponse.getString("status").equals(
                    "fail", true
                )
            ) {
                if (validateDrivingLicense()) {
                    proceedAfterDlConsent()
                }
            } else {
                AppUtils2.showToast(
                    this, resources.getString(R.string.consent_not_provided)
                )
            }
        } else if (apiNo == ApiConstants.aadhaarConsentCheckIndex()) {
            progressDialog?.let {
                LoadingDialog.dismiss(it)
            }
            var jsonResponse = JSONObject(response)
            // This uses the same status rule again; a passing validatePan leads to verifyPan2.
            if (jsonResponse.getString("status").equals(
                    "fail", true
                )
            ) {
                if (validatePan()) {

                    verifyPan2()
                } else {
                    return
                }
            } else {
                AppUtils2.showToast(
                    this, resources.getString(R.string.consent_not_provided)
                )
            }
        }
    }

}
