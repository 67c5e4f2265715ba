/*
 * Shows the fields that OCR read from a PAN card, driving licence, Aadhaar front or address side,
 * lets the user correct them, checks them locally, and then runs a chain of network requests.
 * Every result comes back to onResponse or onError, keyed by an API index. onCreate loads the flow
 * data from the intent, fills the form through parseOcrResponse and populateFields, and posts
 * agent details. Proceed picks a branch by the OCR type. Each response handler then decides the
 * next request, a dialog, or a hand-off to FaceDetectionActivity or PanVerifiedActivity. Mutable
 * fields such as authToken, sessionToken, crn, the KYC statuses and the split name parts carry
 * state between these steps, so their order matters.
 */
package com.android.verismart_kotak.ui

import android.content.Intent
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.verismart_kotak.R
import com.android.verismart_kotak.models.ExtractedDataModel
import com.syrazo.ApiClient
import com.syrazo.ApiConstants
import com.syrazo.ApiObserver
import com.syrazo.AppConstants2
import com.syrazo.AppUtils2
import com.syrazo.ConfirmDetailsBinding
import com.syrazo.LoadingDialog
import com.syrazo.PreferenceStore
import com.syrazo.UrlConstants
import org.json.JSONObject
import android.widget.Toast
import com.android.verismart_kotak.models.AadhaarVerificationModel
import com.google.gson.GsonBuilder
import java.util.UUID
import android.os.Bundle
import com.syrazo.Checksum
import com.syrazo.UidEncryptor
import com.syrazo.AppConstants
import android.text.TextUtils
import com.android.verismart_kotak.models.DLVerificationResponseObject
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import com.android.volley.VolleyError
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syrazo.GenericAlertDialogBinding
import kotlinx.coroutines.delay
import java.nio.charset.Charset
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar


/**
 * Confirms details read from an ID document, validates them, and either calls a verification API
 * (results come back through ApiObserver) or hands everything to FaceDetectionActivity for the
 * Aadhaar or driving-licence flow.
 * Screen that confirms extracted ID details and sends them for DL, PAN, dedup and Aadhaar checks;
 * this activity receives each result as the ApiObserver.
 */
// Receives API responses through ApiObserver; each response is handled by its API index.
class ConfirmDetailsActivity : AppCompatActivity(),
    ApiObserver {
    private var flag = false


    /**
     * View binding created in onCreate. Every validator, request builder and dialog reads or
     * writes the form through it, so none of them may run before onCreate has set it.
     */
    private lateinit var binding: ConfirmDetailsBinding


    /**
     * Elapsed-realtime time, in milliseconds, of the last Proceed click that was acted on.
     * onProceedClick ignores any click within 1000 ms of it, and the start value 0 lets the first
     * click through.
     */
    private var lastClickTime = 0L


    /**
     * Filled only when parseOcrResponse handles a PAN result. verifyPan, verifyPan2,
     * verifyPanDetails and submitDedupCheck put their body fields only while it is non-null, so
     * for other OCR types those requests are posted with an empty JSON object.
     */
    private var extractedData: ExtractedDataModel? = null


    /**
     * Loader for the request in flight. It is lateinit, and submitAgentDetails, called from
     * onCreate, gives it its first value, so the handlers that dismiss it later find it set. Each
     * request method replaces it with a new loader.
     */
    private lateinit var progressDialog: LoadingDialog


    /**
     * Set from PARAM1 of the PAN KYC response when that value is non-empty. It goes to
     * PanVerifiedActivity as nameOnCard. When a fuzzy match fails it picks the fallback: empty
     * shows a toast, "NA" does nothing, and any other value retries the match against the PAN's
     * nameOnCard.
     */
    var idProofName = ""


    /**
     * In the Aadhaar flow this holds the extra stored under maskedAadhaarBackFilePathKey. It is
     * only passed on to FaceDetectionActivity under dateOfBirthKey.
     */
    private var dateOfBirth = ""


    /**
     * In the Aadhaar flow this holds the extra under maskedAadhaarFrontFilePathKey and is passed
     * on under fatherNameKey.
     */
    private var fatherName = ""


    /**
     * Read from the extra under panFilePathKey in both the Aadhaar and DL flows and passed on to
     * FaceDetectionActivity under cityKey.
     */
    private var cityName = ""


    /**
     * For an existing customer this holds the extra under existingCustomerDataKey.
     * validatePanDetails parses it as JSON and compares its CUSTPAN with the typed PAN. Both
     * PanVerifiedActivity hand-offs receive it under countryNameKey.
     */
    private var countryName = ""


    /**
     * Set to bcif_id from the Aadhaar consent response for existing customers, and to CRN from the
     * PAN KYC response. Both KYC status handlers compare it with the CRN they receive before
     * choosing crn. It is forwarded under districtNameKey.
     */
    private var districtName = ""


    /**
     * In the Aadhaar flow this is the extra under aadhaarBackFilePathKey, passed on under
     * idProofNumberKey.
     */
    private var idProofNumber = ""


    /**
     * In the Aadhaar flow this is the extra under aadhaarFrontFilePathKey, passed on to face
     * detection unchanged.
     */
    private var aadharFrontPath = ""


    /**
     * Read from the intent in the Aadhaar flow and forwarded under aadharNumberKey. The requests
     * built here take the number from label2ET or from aadhar instead.
     */
    private var aadharNumber = ""


    /**
     * Empty until a reference-key response with status "1" stores its refKey here. verifyAadhar
     * and submitOvdName encrypt it with authToken, checkAadharDedup sends it as stored, and it is
     * forwarded under aadharKey.
     */
    private var aadhar = ""


    private var documentType = ""


    /**
     * Empty until a response under ApiConstants.tokenIndex() carries a token. Every authenticated
     * call passes it as the token, and every AppUtils2.encrypt call uses it as the key. All of
     * them read it at call time, so requests built before that response use the start value.
     */
    private var authToken: String = ""


    /**
     * Taken from the intent in onCreate, where a missing extra throws. It is replaced by
     * SessionToken from either KYC status response. The OVD and PAN-DOB requests send it, and both
     * face-detection intents forward it.
     */
    private var sessionToken: String = ""


    /**
     * Starts from the intent in the Aadhaar, DL and CRN flows. The KYC status handlers may replace
     * it with the CRN they reconcile, and it is forwarded under crnKey.
     */
    private var crn: String = ""


    /**
     * First-name part from the last name split, done by either verifyDrivingLicense(String) or
     * submitOvdName. Both face-detection intents send it as ovdFirstName.
     */
    private var firstName: String = ""


    /**
     * Last-name part from the same split, sent on as ovdLastName.
     */
    private var lastName: String = ""


    /**
     * Holds the middle-name part of the last name split, not a gender. The face-detection intents
     * send it as ovdMiddleName.
     */
    private var genderText: String = ""


    /**
     * PAN data as a JSON string, loaded from the intent only in the Aadhaar and DL branches of
     * onCreate. validateFuzzyPanName reads fuzzyPanName from it and validateFuzzyPan reads
     * nameOnCard, so both need one of those flows. It is also forwarded under panDataKey.
     */
    private var panJson: String = ""


    /**
     * DL flow only: the extra under dlFilePathKey, forwarded to face detection.
     */
    private var dlFilePath: String = ""


    /**
     * Set from TOKENNO in either KYC status response and forwarded under dlNumberKey. It is not
     * read from the intent.
     */
    private var dlNumber: String = ""


    /**
     * CRN from the response handled under kycCheckPanIndex, used only to reconcile crn in that
     * branch.
     */
    private var crnFromStatusCheck: String = ""


    /**
     * CRN from the response handled under kycCheckIndex, used only to reconcile crn in that
     * branch.
     */
    private var crnFromKycCheck: String = ""


    /**
     * OVD KYC status from OVDKYCSTS. When that value reads as the text "null", the handlers store
     * FNTB_BNTB instead before starting face detection.
     */
    private var ovdKycStatus: String = ""


    /**
     * PAN KYC status from the intent. It selects the row of the status matrix in both KYC status
     * handlers and is forwarded to face detection.
     */
    private var panKycStatus: String = ""


    private var extraText: String = ""


    private var pendingText: String = ""


    private var savedText: String = ""




    /**
     * Returns authToken as it stands at the moment of the call, so delayAadhaarVerification picks
     * up a token that arrived during its one-minute wait.
     */
    fun getEncryptionKey(): String {
        return authToken
    }

    /**
     * Handlers written as functions that take the activity as a parameter. Because they sit inside
     * the class, they can reach its private fields and methods.
     */
    companion object {
        /**
         * Entry point of the Proceed button. It drops repeat clicks, then picks the step by the
         * OCR type held in backImagePath. Aadhaar front goes straight to the pending-consent
         * lookup, the address side returns its text to the caller, and PAN or DL run local
         * validation before their lookup. A type matching none of the four keys does nothing.
         */
        fun onProceedClick(activity: ConfirmDetailsActivity, view: View) {
            if (SystemClock.elapsedRealtime() - activity.lastClickTime < 1000) {
                // Ignore rapid consecutive clicks
                return
            }
            // Stored only after the debounce check passes, so ignored taps do not move the window.
            // With taps at 0, 400 and 1100 ms, the 400 ms tap is dropped and the 1100 ms tap is
            // accepted, because it is measured from 0.
            activity.lastClickTime = SystemClock.elapsedRealtime()
            if (activity.backImagePath == AppConstants2.Keys.aadhaarFrontKey()) {
                // No local validation of the Aadhaar fields runs here before the pending-consent
                // lookup.
                activity.validateAadhaarPendingConsent()
            } else if (activity.backImagePath == AppConstants2.Keys.aadhaarBackKey()) {
                if (activity.validateAddress()) {
                    val intent = Intent()
                    // The address goes back as a one-key JSON string, {"address": typed text},
                    // under extraKey with RESULT_OK. The screen then closes without any network
                    // call.
                    val data = JSONObject()
                    data.put("address", activity.binding.label1ET.text.toString())
                    intent.putExtra(AppConstants2.PrefKeysCompanion.extraKey(), data.toString())
                    AppUtils2.log("addhar-back-data-on-proceed", data.toString())
                    activity.setResult(RESULT_OK, intent)
                    activity.finish()
                }
            } else if (activity.backImagePath == AppConstants2.Keys.panKey()) {
                if (activity.validatePanDetails()) {
                    activity.validatePanPendingConsent()
                }
            } else if (activity.backImagePath == AppConstants2.Keys.dlKey()) {
                if (activity.validateDrivingLicense()) {
                    activity.validateDlPendingConsent()
                }
            }
        }

        // Dismisses the dialog and runs the action for the chosen API index; 1 closes the screen.
        fun onOptionClicked(dialog: AlertDialog, idProof: Int, activity: ConfirmDetailsActivity, v: View?) {

            dialog.dismiss()

            // actionCode values come from showActionDialog. Branches are tried in order and the
            // first equal value wins. A value matching none of them leaves only the dismissal
            // above.
            when (idProof) {
                ApiConstants.panIndex() -> activity.verifyPan()
                ApiConstants.passportIndex() -> activity.verifyPanDetails()
                ApiConstants.pan2Index() -> activity.verifyPan2()
                ApiConstants.aadharIndex() -> activity.verifyAadhar()
                ApiConstants.aadharDedupIndex() -> activity.checkAadharDedup()
                ApiConstants.voterIdIndex() -> activity.submitDedupCheck()
                ApiConstants.dlDedupIndex() -> activity.checkDlDedup()
                // This is the overload with no arguments, which sends the DOB and the encrypted
                // number. The overload taking a name splits it for the OVD request instead.
                ApiConstants.drivingLicenseIndex() -> activity.verifyDrivingLicense()
                1 -> activity.finish()
            }
        }
    }


    var isFirstLoad = true


    var selectedIndex: Int = -1


    /**
     * Fallback name match that compares the PAN's nameOnCard with the given name; the result is
     * routed by ApiConstants.nameMatchIndex(). The parameter hides the field of the same name. It
     * throws if panJson is not JSON with nameOnCard, or if no customer mobile is stored, because
     * of the !! on getCustomerMobile.
     */
    fun validateFuzzyPan(idProofName: String) {
        progressDialog =
            LoadingDialog.show(this, getString(R.string.please_wait), "Validating card name fuzzy logic...")
        val panJsonData = JSONObject(panJson)
        val targetName = panJsonData.getString("nameOnCard")

        ApiClient.getOrCreate(this).fetchNameMatch(
            ApiConstants.nameMatchIndex(),
            this,
            targetName,
            idProofName,
            PreferenceStore.getCustomerMobile()!!,
            PreferenceStore.getString2(AppConstants2.PrefKeysCompanion.agentIdKey(), ""),
            PreferenceStore.getString2(AppConstants2.cpIdKey,""),
        )
    }




    private var frontImagePath: String = ""


    private var backImagePath: String = ""


    private var cardNumber: String = ""




    /**
     * Splits the name from the licence check into first, middle and last parts and stores them for
     * face detection. It then posts an OVD verification with type 2 and the encrypted licence
     * number; the response comes back under vaultIndex. Words are grouped by count, from one to
     * nine, and any group whose letters total more than 20 is cut to initials.
     */
    fun verifyDrivingLicense(idProofName: String) {
        // Splitting on single spaces leaves empty tokens where spaces repeat, and the copy into a
        // mutable list lets removeAll drop them. For example, "RAVI  KUMAR" first gives RAVI, an
        // empty token and KUMAR, and then just RAVI and KUMAR.
        var jname = idProofName.split(" ")
        val namearray1 = jname.toMutableList()
        jname = namearray1
        if (jname.isNotEmpty()) {
            AppUtils2.log("jname array", "${jname}" + " - " + "${jname.size}")
        }
        jname.removeAll(listOf(" ", ""))

        if (jname.isNotEmpty()) {
            AppUtils2.log("after dl name array", "${jname}" + " - " + "${jname.size}")
        }
        progressDialog =
            LoadingDialog.show(this, getString(R.string.please_wait), "verifying DL...")
        val nameJson = JSONObject()
        // One word fills both first and last name. Past 20 characters each is cut to its first
        // letter, put as a Char, so a 21-letter word yields that single letter twice.
        if (jname.size == 1) {
            if (jname[0].length > 20) {
                nameJson.put("ovdFirstName", jname[0].toCharArray()[0])
                nameJson.put("ovdMiddleName", "")
                nameJson.put("ovdLastName", jname[0].toCharArray()[0])
            } else {
                nameJson.put("ovdFirstName", jname[0])
                nameJson.put("ovdMiddleName", "")
                nameJson.put("ovdLastName", jname[0])
            }
        } else if (jname.size == 2) {
            // Two words map to first and last with an empty middle; three words map one to one.
            nameJson.put("ovdFirstName", jname[0])
            nameJson.put("ovdMiddleName", "")
            nameJson.put("ovdLastName", jname[1])
        } else if (jname.size == 3) {
            nameJson.put("ovdFirstName", jname[0])
            nameJson.put("ovdMiddleName", jname[1])
            nameJson.put("ovdLastName", jname[2])
        } else if (jname.size == 4) {
            // Four words: the two inner words form the middle name. Lengths are summed without the
            // space, so VENKATARAMANA and SUBRAMANIAN (13 + 11 = 24) give "V S", while VENKATA and
            // SUBRAMANIAN (7 + 11 = 18) stay whole.
            nameJson.put("ovdFirstName", jname[0])
            nameJson.put("ovdLastName", jname[3])
            if ((jname[2].length + jname[1].length) > 20) {
                nameJson.put("ovdMiddleName", jname[1].toCharArray()[0].toString() + " " + jname[2].toCharArray()[0].toString())
            } else {
                nameJson.put("ovdMiddleName", jname[1] + " " + jname[2])
            }
        } else if (jname.size == 5) {
            // From five words on, the groups are 2/1/2, 2/2/2, 2/3/2, 3/2/3 and 3/3/3 words. Each
            // group is tested against 20 letters on its own.
            if ((jname[0].length + jname[1].length) > 20) {
                nameJson.put("ovdFirstName", jname[0].toCharArray()[0].toString() + " " + jname[1].toCharArray()[0].toString())
            } else {
                nameJson.put("ovdFirstName", jname[0] + " " + jname[1])
            }
            if ((jname[2].length) > 20) {
                nameJson.put("ovdMiddleName", jname[2].toCharArray()[0])
            } else {
                nameJson.put("ovdMiddleName", jname[2])
            }
            if ((jname[3].length + jname[4].length) > 20) {
                nameJson.put("ovdLastName", jname[3].toCharArray()[0].toString() + " " + jname[4].toCharArray()[0].toString())
            } else {
                nameJson.put("ovdLastName", jname[3] + " " + jname[4])
            }
        } else if (jname.size == 6) {
            if ((jname[0].length + jname[1].length) > 20) {
                nameJson.put("ovdFirstName", jname[0].toCharArray()[0].toString() + " " + jname[1].toCharArray()[0].toString())
            } else {
                nameJson.put("ovdFirstName", jname[0] + " " + jname[1])
            }
            if ((jname[2].length + jname[3].length) > 20) {
                nameJson.put("ovdMiddleName", jname[2].toCharArray()[0].toString() + " " + jname[3].toCharArray()[0].toString())
            } else {
                nameJson.put("ovdMiddleName", jname[2] + " " + jname[3])
            }
            if ((jname[4].length + jname[5].length) > 20) {
                nameJson.put("ovdLastName", jname[4].toCharArray()[0].toString() + " " + jname[5].toCharArray()[0].toString())
            } else {
                nameJson.put("ovdLastName", jname[4] + " " + jname[5])
            }
        } else if (jname.size == 7) {
            if ((jname[0].length + jname[1].length) > 20) {
                nameJson.put("ovdFirstName", jname[0].toCharArray()[0].toString() + " " + jname[1].toCharArray()[0].toString())
            } else {
                nameJson.put("ovdFirstName", jname[0] + " " + jname[1])
            }
            if ((jname[2].length + jname[3].length + jname[4].length) > 20) {
                nameJson.put("ovdMiddleName", jname[2].toCharArray()[0].toString() + " " + jname[3].toCharArray()[0].toString() + " " + jname[4].toCharArray()[0].toString())
            } else {
                nameJson.put("ovdMiddleName", jname[2] + " " + jname[3] + " " + jname[4])
            }
            if ((jname[5].length + jname[6].length) > 20) {
                nameJson.put("ovdLastName", jname[5].toCharArray()[0].toString() + " " + jname[6].toCharArray()[0].toString())
            } else {
                nameJson.put("ovdLastName", jname[5] + " " + jname[6])
            }
        } else if (jname.size == 8) {
            if ((jname[0].length + jname[1].length + jname[2].length) > 20) {
                nameJson.put("ovdFirstName", jname[0].toCharArray()[0].toString() + " " + jname[1].toCharArray()[0].toString() + " " + jname[2].toCharArray()[0].toString())
            } else {
                nameJson.put("ovdFirstName", jname[0] + " " + jname[1] + " " + jname[2])
            }
            if ((jname[3].length + jname[4].length) > 20) {
                nameJson.put("ovdMiddleName", jname[3].toCharArray()[0].toString() + " " + jname[4].toCharArray()[0].toString())
            } else {
                nameJson.put("ovdMiddleName", jname[3] + " " + jname[4])
            }
            if ((jname[5].length + jname[6].length + jname[7].length) > 20) {
                nameJson.put("ovdLastName", jname[5].toCharArray()[0].toString() + " " + jname[6].toCharArray()[0].toString() + " " + jname[7].toCharArray()[0].toString())
            } else {
                nameJson.put("ovdLastName", jname[5] + " " + jname[6] + " " + jname[7])
            }
        } else if (jname.size == 9) {
            if ((jname[0].length + jname[1].length + jname[2].length) > 20) {
                nameJson.put("ovdFirstName", jname[0].toCharArray()[0].toString() + " " + jname[1].toCharArray()[0].toString() + " " + jname[2].toCharArray()[0].toString())
            } else {
                nameJson.put("ovdFirstName", jname[0] + " " + jname[1] + " " + jname[2])
            }
            if ((jname[3].length + jname[4].length + jname[5].length) > 20) {
                nameJson.put("ovdMiddleName", jname[3].toCharArray()[0].toString() + " " + jname[4].toCharArray()[0].toString() + " " + jname[5].toCharArray()[0].toString())
            } else {
                nameJson.put("ovdMiddleName", jname[3] + " " + jname[4] + " " + jname[5])
            }
            if ((jname[6].length + jname[7].length + jname[8].length) > 20) {
                nameJson.put("ovdLastName", jname[6].toCharArray()[0].toString() + " " + jname[7].toCharArray()[0].toString() + " " + jname[8].toCharArray()[0].toString())
            } else {
                nameJson.put("ovdLastName", jname[6] + " " + jname[7] + " " + jname[8])
            }
        }
        AppUtils2.log("Name:", "$nameJson")
        // With zero words or more than nine, no name keys were put, so getString throws
        // JSONException here before any request is sent. Otherwise the parts are kept in fields
        // for the face-detection intents, with the middle part in genderText.
        firstName = nameJson.getString("ovdFirstName")
        lastName = nameJson.getString("ovdLastName")
        genderText = nameJson.getString("ovdMiddleName")
        nameJson.put("mobileNumber", PreferenceStore.getCustomerMobile())
        nameJson.put(
            "cpId",
            PreferenceStore.getString2(AppConstants2.cpIdKey,"")
        )
        nameJson.put(
            "agentId",
            PreferenceStore.getString2(AppConstants2.PrefKeysCompanion.agentIdKey(), "")
        )
        nameJson.put("sessionToken", sessionToken)
        nameJson.put("ovdType", "2") // 2 = driving licence
        // The typed licence number is encrypted with authToken; the name and date go as plain
        // text.
        nameJson.put("ovdNumber", AppUtils2(this).encrypt(binding.label2ET.text.toString(), authToken))
        // Hyphens become slashes, so a date typed as 05-08-1990 is sent as 05/08/1990.
        nameJson.put("ovdDob", binding.birthDateET.text.toString().replace("-", "/"))
        nameJson.put("orgReqId", PreferenceStore.getOrgReqId())
        // A fresh 15-character random id is made for each request, so a retried call carries a new
        // reqId.
        nameJson.put("reqId", AppUtils2.randomAlphanumeric(15))
        nameJson.put("customerName", idProofName)
        nameJson.put("device", AppUtils2.getDeviceName())
        nameJson.put("os", AppUtils2.getOsVersion())
        nameJson.put("param1", "")
        nameJson.put("param2", "")
        nameJson.put("param3", "")
        nameJson.put("param4", "")
        nameJson.put("param5", "")
        // The response is dispatched by ApiConstants.vaultIndex(), and the device query string is
        // appended to the URL.
        ApiClient.getOrCreate(this).postJsonWithAuth(
            ApiConstants.vaultIndex(),
            nameJson,
            this,
            UrlConstants.getVerifyOvdUrl() + AppUtils2.getDeviceQuery(),
            authToken
        )
    }


    /**
     * Read from the intent in onCreate. When true, validatePanDetails requires the typed PAN to
     * equal CUSTPAN, and the Aadhaar consent handler keeps bcif_id. It is forwarded to the next
     * screens.
     */
    var isExistingCustomer = false


    /**
     * Data object of the Aadhaar details response as a JSON string. startAadhaarFaceDetection
     * parses it for the face image and copies it into the intent.
     */
    var aadhaarDataJson = ""


    /**
     * Full text of the driving-licence verification response, kept for startDlFaceDetection, which
     * needs result.img in it.
     */
    var dlResponseJson = ""


    /**
     * Name returned by the Aadhaar or licence verification. The fuzzy-name handler saves it as the
     * valid fuzzy name and splits it for the OVD request, and the fallback match retries with it.
     */
    var cardHolderName = ""


    /**
     * Hands off to FaceDetectionActivity for the Aadhaar flow. It needs aadhaarDataJson from an
     * Aadhaar details response and the name parts from the last split. It returns without any
     * message when the data has no face image. On success it closes this screen, so Back does not
     * return here.
     */
    fun startAadhaarFaceDetection() {
        val json = JSONObject()
        // The full number comes from the tag, because the text may show only the masked form.
        json.put("aadharNo", binding.label2ET.tag.toString())
        json.put("dob", binding.birthDateET.text.toString())

        val data = GsonBuilder().create().fromJson(
            this.aadhaarDataJson, AadhaarVerificationModel::class.java
        )

        // Continues only when doc_face is neither "NA" nor null or empty.
        if (data.response_data.doc_face != "NA" && !data.response_data.doc_face.isNullOrEmpty()
        ) {
            // has face image
        } else {
            return
        }

        // The intent receives a copy of the Aadhaar data with the three name keys added at its top
        // level.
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
        finish()
    }


    /**
     * Posts the encrypted typed PAN with a random UUID as refNo, plus agent and device details;
     * these fields are added only when extractedData is set. The result is routed by
     * ApiConstants.panVerifyCode(). A network failure under that code shows the PAN retry dialog
     * in onError.
     */
    fun verifyPan() {
        progressDialog = LoadingDialog.show(
            this,
            getString(R.string.please_wait),
            "verifying PAN..."
        )

        val req = JSONObject()
        extractedData?.let {
            req.put("srcAppCd", "verismart")
            req.put("refNo", UUID.randomUUID())
            req.put("agentId", PreferenceStore.getString2(AppConstants2.extraKeys.agentIdKey(), ""))
            req.put("cpId", PreferenceStore.getString2(AppConstants2.cpIdKey, ""))
            req.put("mobileNumber", PreferenceStore.getCustomerMobile())
            req.put("orgReqId", PreferenceStore.getOrgReqId())
            req.put("device", AppUtils2.getDeviceName())
            req.put("os", AppUtils2.getOsVersion())
            req.put(
                "pan",
                AppUtils2(this).encrypt(
                    binding.label2ET.text.toString(),
                    authToken
                )
            )
        }

        ApiClient.getOrCreate(this).postJsonWithAuth(
            ApiConstants.panVerifyCode(),
            req,
            this,
            UrlConstants.getPanVerifyUrl() + AppUtils2.getDeviceQuery(),
            authToken
        )
    }


    fun startDlFaceDetection() {
        // The two KYC statuses travel as one small JSON string under kycStatusKey, besides their
        // own separate extras.
        val jsonin = JSONObject()
        jsonin.put("panKycStatus", panKycStatus)
        jsonin.put("ovdKycStatus", ovdKycStatus)
        // dlResponseJson must hold the licence verification response, or this parse throws. When
        // result.img is "NA" or empty, the user sees customer_image_not_exist and stays on this
        // screen.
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

        // The licence number typed on the form, not the one in the response, is written into
        // result.dlNumber.
        jsonObjOVD.getJSONObject("result")
            .put("dlNumber", binding.label2ET.text.toString())

        // The name parts go to the top level of the object, while the licence data stays under
        // result.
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

        // On the DL form, label5ET holds the expiry date and label4ET the issue date, as filled by
        // parseOcrResponse.
        intent.putExtra(AppConstants2.extraKeys.dlExpiryKey(), binding.label5ET.text.toString())
        intent.putExtra(AppConstants2.extraKeys.dlIssueKey(), binding.label4ET.text.toString())

        intent.putExtra(
            AppConstants2.extraKeys.flowTypeKey(), AppConstants2.faceResultKeys.dlFlowType()
        )

        startActivity(intent)
        finish()
    }


    /**
     * Fetches the OKYC details for the stored customer mobile with the current token; the response
     * comes back under aadhaarVerifyCode(). The Aadhaar consent handler calls it while its loader
     * is still up, and the loader made here replaces that one.
     */
    fun verifyAadhaar() {
        progressDialog = LoadingDialog.show(
            this,
            getString(R.string.please_wait),
            "verifying Aadhaar..."
        )
        ApiClient.getOrCreate(this).getStringWithToken(
            ApiConstants.aadhaarVerifyCode(),
            UrlConstants.getOkycDetailsUrl() + PreferenceStore.getCustomerMobile() + AppUtils2.getDeviceQuery(),
            this,
            authToken
        )
    }


    fun validateAadhaar(): Boolean {
        // The when block checks, in order, that the number field and the date of birth are not
        // empty and that the tag holds exactly 12 digits after trimming. Each failed check shows a
        // toast and returns false.
        when {
            binding.label2ET.length() == 0 -> {
                AppUtils2.showToast(
                    this,
                    "Please Enter Your Aadhar Card Number"
                )
                return false
            }

            binding.birthDateET.length() == 0 -> {
                AppUtils2.showToast(this, resources.getString(R.string.please_enter_dob))
                return false
            }

            // The tag holds the full number. populateFields stores it for a 12-character OCR
            // value, and the TextWatcher overwrites it with any non-empty typed text.
            binding.label2ET.tag.toString().isNotEmpty() -> {
                val chars = binding.label2ET.tag.toString().trim().toCharArray()

                if (chars.size != 12) {
                    AppUtils2.showToast(
                        this,
                        "Please Check Again. You have entered an Invalid Aadhaar Card Number"
                    )
                    return false
                }

                for (i in chars.indices) {
                    // Subtracting chars gives their code distance, so this test accepts exactly
                    // '0' to '9'. For 'A', 'A' - '0' is 17, but 'A' - '9' is 8, which rejects it.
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

        if (binding.label2ET.tag.toString().isNotEmpty()) {
            val chars = binding.label2ET.tag.toString().toCharArray()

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

                return false
            }
        }

        return true
    }


    /**
     * The address side only needs some text in label1ET; its form is not checked.
     */
    fun validateAddress(): Boolean {
        when {
            binding.label1ET.length() == 0 -> {
                AppUtils2.showToast(
                    this,
                    "Please Enter Full Address As per your Aadhar"
                )
                return false
            }
        }

        return true
    }


    /**
     * Checks licence number, issue date, expiry date and date of birth for emptiness in that
     * order, stopping at the first empty one, then checks the shape of the number. Hyphens are not
     * removed here, so a number typed with one fails the shape check.
     */
    fun validateDrivingLicense(): Boolean {
        when {
            binding.label2ET.length() == 0 -> {
                Toast.makeText(
                    this,
                    resources.getString(R.string.please_enter_your_driving_license_no),
                    Toast.LENGTH_LONG
                ).show()
                return false
            }

            binding.label4ET.length() == 0 -> {
                Toast.makeText(
                    this,
                    resources.getString(R.string.please_enter_driving_license_issue_date),
                    Toast.LENGTH_LONG
                ).show()
                return false
            }

            binding.label5ET.length() == 0 -> {
                Toast.makeText(
                    this,
                    resources.getString(R.string.please_enter_driving_license_expiry),
                    Toast.LENGTH_LONG
                ).show()
                return false
            }

            binding.birthDateET.length() == 0 -> {
                Toast.makeText(
                    this,
                    resources.getString(R.string.please_enter_driving_license_dob),
                    Toast.LENGTH_LONG
                ).show()
                return false
            }

            // Only 15 or 16 characters can pass. Fifteen means two letters then 13 digits, as in
            // AB1234567890123. Sixteen means two letters, three letters or digits, then 11 digits,
            // as in AB12C34567890123. In the 16-character case a bad character returns false
            // without a toast.
            binding.label2ET.length() != 0 -> {
                val chars = binding.label2ET.text.toString().toCharArray()

                when {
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

                    chars.size == 16 -> {
                        for (i in chars.indices) {
                            if (i <= 1 && ((chars[i] - 'a' >= 0 && chars[i] - 'z' <= 0) || (chars[i] - 'A' >= 0 && chars[i] - 'Z' <= 0))
                            ) {
                                continue
                            } else if (i <= 1) {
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

            binding.label2ET.length() == 0 -> {
                AppUtils2.showToast(
                    this,
                    resources.getString(R.string.please_check_invalid_driving_license)
                )
                return false
            }
        }

        return true
    }


    /**
     * Reads the OCR type and session token, which must be present because of the !!. It then loads
     * the extras each flow needs, fills the form, wires the two buttons and posts agent details.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConfirmDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // PreferenceStore gets its context before any preference is read below or by the requests.
        PreferenceStore.setContext(this)
        // backImagePath holds the OCR type from here on; onProceedClick and the fuzzy-name handler
        // branch on it.
        backImagePath = intent.getStringExtra(AppConstants2.ocrTypeKey())!!
        isExistingCustomer = intent.getBooleanExtra(AppConstants2.existingCustomerKey(),false)
        sessionToken = intent.getStringExtra(AppConstants2.sessionTokenKey())!!
        if (isExistingCustomer){
            // Only existing customers carry this extra, and for them it is required.
            countryName = intent.getStringExtra(AppConstants2.existingCustomerDataKey())!!
        }


        // Each known OCR type pulls its own extras, all required through !!. The PAN type needs
        // none, and the CRN type needs only the CRN.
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
        // The OCR type extra is read again and passed with the OCR response, so parseOcrResponse
        // can fill the form for that type.
        parseOcrResponse(
            intent.getStringExtra(AppConstants2.ocrTypeKey()),
            intent.getStringExtra(AppConstants2.ocrResponseKey())
        )


        binding.closeButton.setOnClickListener {
            onCloseClicked(it)
        }

        binding.continueButton.setOnClickListener {
            onProceedClick(this,it)
        }
        // Posted at once, so the agent call and its loader start as soon as the screen opens. This
        // is also the first assignment of progressDialog.
        submitAgentDetails()

    }


    /**
     * Checks the PAN and date of birth, a minimum age of 18, and the PAN pattern. For existing
     * customers it also checks that the PAN equals the one on record. Any exception, such as a
     * date too short to slice or one holding non-digits, is caught, shown as a general error, and
     * returns false.
     */
    fun validatePanDetails(): Boolean {
        try {
            if (binding.label2ET.length() == 0) {
                AppUtils2.showToast(this, resources.getString(R.string.please_enter_pan_number))
                return false
            }
            if (binding.birthDateET.length() == 0) {
                AppUtils2.showToast(this, "Please Enter Your Date of Birth")
                return false
            }
            // Day, month and year are read from their positions in a dd-MM-yyyy date
            val year = binding.birthDateET.text.subSequence(6, 10).toString().toInt()
            // For example, 05-08-1990 gives day 5, month 8 and year 1990. A nine-character text
            // makes subSequence(6, 10) throw, and the catch turns that into the generic toast.
            val month = binding.birthDateET.text.subSequence(3, 5).toString().toInt()
            val day = binding.birthDateET.text.subSequence(0, 2).toString().toInt()
            // calculateAge receives the parsed year, month and day; an age under 18 shows
            // not_eligble_age.
            if (AppUtils2.calculateAge(year, month, day) < 18) {
                Toast.makeText(this, resources.getString(R.string.not_eligble_age), Toast.LENGTH_LONG).show()
                return false
            }
            val panChars = binding.label2ET.text.toString().toCharArray()
            // Letters may be either case here, although populateFields adds an all-caps filter to
            // the PAN field. ABCPE1234F passes. ABCDE1234F fails on D at index 3, and ABCPE12345
            // fails because index 9 is a digit.
            if (panChars.size == 10) {
                // PAN format: five letters (the fourth one is P), four digits, one letter
                for (index in panChars.indices) {
                    val c = panChars[index]
                    val isNotLetter = (c < 'a' || c > 'z') && (c < 'A' || c > 'Z')
                    if (index <= 4 && isNotLetter) {
                        AppUtils2.showToast(this, resources.getString(R.string.please_check_invalid_pan))
                        return false
                    }
                    if (index == 9 && isNotLetter) {
                        AppUtils2.showToast(this, resources.getString(R.string.please_check_invalid_pan))
                        return false
                    }
                    if (index == 3 && c != 'P' && c != 'p') {
                        AppUtils2.showToast(this, resources.getString(R.string.please_check_invalid_pan))
                        return false
                    }
                    if (index > 4 && index <= 8 && (c < '0' || c > '9')) {
                        AppUtils2.showToast(this, resources.getString(R.string.please_check_invalid_pan))
                        return false
                    }
                }
                // The comparison with CUSTPAN is exact and case-sensitive. A mismatch opens a
                // dialog whose action code is 1 and returns false.
                if (isExistingCustomer) {
                    val customerData = JSONObject(countryName)
                    if (binding.label2ET.text.toString() == customerData.getString("CUSTPAN")) {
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
            // Reached when the PAN is not exactly 10 characters long.
            AppUtils2.showToast(this, resources.getString(R.string.please_check_invalid_pan))
            return false
        } catch (e: Exception) {
            AppUtils2.log("exception valida pan", e.toString())
            AppUtils2.showToast(this, "Something went wrong, Please enter valid details")
            return false
        }
    }



    /**
     * Posts the encrypted PAN with the date of birth and session token for a PAN-and-DOB check;
     * the fields are added only when extractedData is set. No loader is shown here. The result is
     * routed by ApiConstants.getPanDobEndpoint().
     */
    fun verifyPan2() {
        // apply returns PreferenceStore itself after setting the context, so prefs is that same
        // object.
        val prefs = PreferenceStore.apply { setContext(this@ConfirmDetailsActivity) }
        val json = JSONObject()
        extractedData?.let {
            val dob = binding.birthDateET.text.toString().replace("-", "/")
            json.put("mobileNumber", prefs.getCustomerMobile())
            json.put("cpId", prefs.getString2(AppConstants2.cpIdKey, ""))
            json.put("agentId", prefs.getString2(AppConstants2.agentIdKey(), ""))
            json.put("panNumber", AppUtils2(this).encrypt(binding.label2ET.text.toString(), authToken))
            json.put("panDob", dob)
            json.put("sessionToken", sessionToken)
            json.put("orgReqId", prefs.getOrgReqId())
            json.put("reqId", AppUtils2.randomAlphanumeric(15))
            json.put("device", AppUtils2.getDeviceName())
            json.put("os", AppUtils2.getOsVersion())
            json.put("param1", "")
            json.put("param2", "")
            json.put("param3", "")
            json.put("param4", "")
            json.put("param5", "")
        }
        ApiClient.getOrCreate(this).postJsonWithAuth(
            ApiConstants.getPanDobEndpoint(), json, this, UrlConstants.getPanVerifyUrl()+ AppUtils2.getDeviceQuery(), authToken
        )
    }


    /**
     * Posts the stored refKey, encrypted with authToken, to the NCIF check URL. It runs right
     * after the reference-key handler has dismissed its loader, and it shows no loader of its own.
     */
    fun verifyAadhar() {
        val json = JSONObject().apply {
            put("srcAppCd", "verismart")
            put("refNo",UUID.randomUUID())
            put("aadhar", AppUtils2(this@ConfirmDetailsActivity).encrypt(aadhar,authToken))
        }
        ApiClient.getOrCreate(this).postJsonWithAuth(
            ApiConstants.getAadharVerifyEndpoint(), json, this, UrlConstants.getNcifCheckUrl()+ AppUtils2.getDeviceQuery(), authToken
        )
    }


    /**
     * Dedupe lookup for the Aadhaar reference key, with a fixed action and party type. It goes to
     * the dedupe URL without the device query, and its result is routed by
     * getDedupCheckEndpoint().
     */
    fun checkAadharDedup() {
        val json = JSONObject().apply {
            put("sourceAppCode", AppConstants2.sourceAppCode())
            put("reqId", UUID.randomUUID())
            put("actionType", "DEDUP_CHECK")
            put("partyType", "I")
            put("aadhar", aadhar)
        }
        ApiClient.getOrCreate(this).postJsonWithAuth(
            ApiConstants.getDedupCheckEndpoint(), json, this, UrlConstants.getDedupeUrl(), authToken
        )
    }


    /**
     * The same dedupe lookup, keyed by the typed licence number.
     */
    fun checkDlDedup() {
        val json = JSONObject().apply {
            put("sourceAppCode", AppConstants2.sourceAppCode())
            put("reqId", UUID.randomUUID())
            put("actionType", "DEDUP_CHECK")
            put("partyType", "I")
            put("driver_lic_no", binding.label2ET.text.toString())
        }
        ApiClient.getOrCreate(this).postJsonWithAuth(
            ApiConstants.getDlDedupEndpoint(), json, this, UrlConstants.getDedupeUrl(), authToken
        )
    }


    /**
     * Licence check on the consent path. It sends the DOB as typed, the encrypted licence number
     * under panNumberKey, consent Y and agent details through postWithToken. The outcome is routed
     * by getVerifyDlEndpoint().
     */
    fun verifyDrivingLicense() {
        progressDialog = LoadingDialog.show(this, getString(R.string.please_wait), "Verifying Driving License")
        val json = JSONObject()
        json.put(AppConstants2.dobKey(), binding.birthDateET.text.toString())
        json.put(AppConstants2.panNumberKey(), AppUtils2(this).encrypt(binding.label2ET.text.toString(), authToken))
        json.put(AppConstants2.consentKey(), "Y")
        json.put(AppConstants2.welcomeMessageKey(), "Welcome To The ExampleApp")
        json.put("agentId", PreferenceStore.getString2(AppConstants2.agentIdKey(), ""))
        json.put("cpId", PreferenceStore.getString2(AppConstants2.cpIdKey, ""))
        json.put("mobileNumber", PreferenceStore.getCustomerMobile())
        json.put("orgReqId", PreferenceStore.getOrgReqId())
        json.put("device", AppUtils2.getDeviceName())
        json.put("os", AppUtils2.getOsVersion())
        ApiClient.getOrCreate(this).postWithToken(
            ApiConstants.getVerifyDlEndpoint(), json, this, UrlConstants.getVerifyDlUrl() + AppUtils2.getDeviceQuery(), authToken
        )
    }


    /**
     * Sends the full Aadhaar number from the tag, encoded by UidEncryptor, to the UID reference
     * URL. A checksum is computed over that number with a fixed string appended. The result is
     * routed by getVaultRequestEndpoint().
     */
    fun sendVaultRequest() {
        progressDialog = LoadingDialog.show(this, getString(R.string.please_wait), "verifying...")
        val json = JSONObject()
        var call= binding.label2ET.tag.toString()+"<CHECKSUM_SALT>"
        json.put("uid", UidEncryptor.encode(binding.label2ET.tag.toString()))
        json.put("checksum", Checksum.compute(call))
        ApiClient.getOrCreate(this).postJsonWithAuth(
            ApiConstants.getVaultRequestEndpoint(), json, this, UrlConstants.getUidRefUrl(), authToken
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }




    /**
     * Posts the encrypted licence number with a random refNo and agent details. Any exception
     * while building or sending is caught; the catch dismisses the loader and logs the error. The
     * NCIF handler calls this while its own loader is still up.
     */
    fun verifyDlDetails() {
        try {
            progressDialog = LoadingDialog.show(this, getString(R.string.please_wait), "verifying DL...")
            val bodyJson = JSONObject()
            bodyJson.put("srcAppCd", "verismart")
            bodyJson.put("refNo", UUID.randomUUID())
            val encryptionUtil = AppUtils2(this)
            val licNo = encryptionUtil.encrypt(binding.label2ET.text.toString(), authToken)
            bodyJson.put("driverLicNo", licNo)
            bodyJson.put(
                "agentId",
                PreferenceStore.getString2(AppConstants.getAgentIdKey(), "")
            )
            bodyJson.put("cpId", PreferenceStore.getString2(AppConstants.CP_ID, ""))
            bodyJson.put("mobileNumber", PreferenceStore.getCustomerMobile())
            bodyJson.put("orgReqId", PreferenceStore.getOrgReqId())
            bodyJson.put("device", AppUtils2.getDeviceName())
            bodyJson.put("os", AppUtils2.getOsVersion())

            val client = ApiClient.getOrCreate(this
            )
            client.postJsonWithAuth(
                ApiConstants.verifyDlApi(),
                bodyJson,
                this,
                "${UrlConstants.getVerifyDlUrl()}${AppUtils2.getDeviceQuery()}",
                authToken
            )


        } catch (e: Exception) {
            progressDialog?.let { LoadingDialog.dismiss(it) }
            AppUtils2.log("exceptiom-dl", e.toString())
        }
    }


    /**
     * Posts the encrypted PAN with version 2 and agent details when extractedData is set. No
     * loader is shown, and the result is routed by verifyPanApi().
     */
    fun verifyPanDetails() {
        val bodyJson = JSONObject()
        if (extractedData != null) {
            bodyJson.put("sourceAppId", AppConstants.getSourceAppId())
            bodyJson.put("reqId", UUID.randomUUID())
            val encryptionUtil = AppUtils2(this)
            val panNo = encryptionUtil.encrypt(binding.label2ET.text.toString(), authToken)
            bodyJson.put("panNo", panNo)
            bodyJson.put("version", "2")
            bodyJson.put("agentId", PreferenceStore.getString2(AppConstants.getAgentIdKey(), ""))
            bodyJson.put("cpId", PreferenceStore.getString2(AppConstants.CP_ID, ""))
            bodyJson.put("mobileNumber", PreferenceStore.getCustomerMobile())
            bodyJson.put("orgReqId", PreferenceStore.getOrgReqId())
            bodyJson.put("device", AppUtils2.getDeviceName())
            bodyJson.put("os", AppUtils2.getOsVersion())
        }

        val client = ApiClient.getOrCreate(this)
        client.postJsonWithAuth(
            ApiConstants.verifyPanApi(),
            bodyJson,
            this,
            "${UrlConstants.getVerifyPanUrl()}${AppUtils2.getDeviceQuery()}",
            authToken
        )
    }


    /**
     * PAN dedupe request with the typed PAN, sent to the dedupe URL without the device query. The
     * body is filled only when extractedData is set.
     */
    fun submitDedupCheck() {

        val bodyJson = JSONObject()
        if (extractedData != null) {
            bodyJson.put("sourceAppCode", AppConstants.getSourceAppId())
            bodyJson.put("reqId", UUID.randomUUID())
            bodyJson.put("actionType", "DEDUP_CHECK")
            bodyJson.put("partyType", "I")
            bodyJson.put("pan", binding.label2ET.text.toString())

        }
        val client = ApiClient.getOrCreate(this)
        client.postJsonWithAuth(
            ApiConstants.dedupCheckApi(),
            bodyJson,
            this,
            UrlConstants.getDedupeUrl(),
            authToken
        )
    }


    // Splits the name into first, middle and last name; parts that get longer than
    // 20 characters are reduced to their initials before the Aadhaar verification.
    fun submitOvdName(name: String ) {
        // Same split and cleanup as verifyDrivingLicense(String): empty tokens from repeated
        // spaces are removed before the words are counted.
        val splitName = name.split(" ").toMutableList()

        if (splitName.isNotEmpty()) {
            AppUtils2.log("jname array", "${splitName} - ${splitName.size}")
        }
        splitName.removeAll(listOf(" ", ""))
        if (splitName.isNotEmpty()) {
            AppUtils2.log("after dl name array", "${splitName} - ${splitName.size}")
        }

        progressDialog = LoadingDialog.show(this, getString(R.string.please_wait), "verifying Aadhaar...")

        val bodyNameSplit = JSONObject()
        // A single word longer than 20 letters becomes its first letter in both first and last
        // name. A shorter single word fills both as it is.
        if (splitName.size == 1 && splitName[0].length > 20) {

            val nameSplit = splitName[0].toCharArray()
            bodyNameSplit.put("ovdFirstName", nameSplit[0])
            bodyNameSplit.put("ovdMiddleName", "")
            bodyNameSplit.put("ovdLastName", splitName[0].toCharArray()[0])

        }
        else if(splitName.size == 1) {

            bodyNameSplit.put("ovdFirstName", splitName[0])
            bodyNameSplit.put("ovdMiddleName", "")
            bodyNameSplit.put("ovdLastName", splitName[0])

        }
        else if (splitName.size == 2) {

            bodyNameSplit.put("ovdFirstName", splitName[0])
            bodyNameSplit.put("ovdMiddleName", "")
            bodyNameSplit.put("ovdLastName", splitName[1])

        }
        else if (splitName.size == 3) {

            bodyNameSplit.put("ovdFirstName", splitName[0])
            bodyNameSplit.put("ovdMiddleName", splitName[1])
            bodyNameSplit.put("ovdLastName", splitName[2])

        }

        else if (splitName.size == 4) {

            // Four words: the middle is words two and three, joined by a space. If their letters
            // total more than 20, initials such as "V S" are used instead.
            bodyNameSplit.put("ovdFirstName", splitName[0])
            bodyNameSplit.put("ovdLastName", splitName[3])

            if((splitName[1].length + splitName[2].length) > 20) {
                bodyNameSplit.put("ovdMiddleName", splitName[1].toCharArray()[0]+" "+splitName[2].toCharArray()[0])
            }
            else {
                bodyNameSplit.put("ovdMiddleName", "${splitName[1]} ${splitName[2]}")
            }
        }

        else if (splitName.size == 5) {

            // From five words on, the groups are 2/1/2, 2/2/2, 2/3/2, 3/2/3 and 3/3/3 words. Each
            // group is tested against 20 letters separately.
            if((splitName[0].length + splitName[1].length) > 20) {
                bodyNameSplit.put("ovdFirstName", splitName[0].toCharArray()[0]+" "+splitName[1].toCharArray()[0])
            }
            else {
                bodyNameSplit.put("ovdFirstName", "${splitName[0]} ${splitName[1]}")
            }

            // The single middle word of a five-word name is cut to its first letter when it has
            // more than 20 letters.
            if((splitName[2].length) > 20) {
                bodyNameSplit.put("ovdMiddleName", splitName[2].toCharArray()[0])
            }
            else {
                bodyNameSplit.put("ovdMiddleName", splitName[2])
            }
            if((splitName[3].length + splitName[4].length) > 20) {
                bodyNameSplit.put("ovdLastName", splitName[3].toCharArray()[0]+" "+splitName[4].toCharArray()[0])
            }
            else {
                bodyNameSplit.put("ovdLastName", "${splitName[3]} ${splitName[4]}")
            }
        }

        else if (splitName.size == 6) {

            if((splitName[0].length + splitName[1].length) > 20) {
                bodyNameSplit.put("ovdFirstName", splitName[0].toCharArray()[0]+" "+splitName[1].toCharArray()[0])
            }
            else {
                bodyNameSplit.put("ovdFirstName", "${splitName[0]} ${splitName[1]}")
            }
            if((splitName[2].length + splitName[3].length) > 20) {
                bodyNameSplit.put("ovdMiddleName", splitName[2].toCharArray()[0]+" "+splitName[3].toCharArray()[0])
            }
            else {
                bodyNameSplit.put("ovdMiddleName", "${splitName[2]} ${splitName[3]}")
            }
            if((splitName[4].length + splitName[5].length) > 20) {
                bodyNameSplit.put("ovdLastName", splitName[4].toCharArray()[0]+" "+splitName[5].toCharArray()[0])
            }
            else {
                bodyNameSplit.put("ovdLastName", "${splitName[4]} ${splitName[5]}")
            }
        }

        else if (splitName.size == 7) {

            if((splitName[0].length + splitName[1].length) > 20) {
                bodyNameSplit.put("ovdFirstName", splitName[0].toCharArray()[0]+" "+splitName[1].toCharArray()[0])
            }
            else {
                bodyNameSplit.put("ovdFirstName", "${splitName[0]} ${splitName[1]}")
            }
            if((splitName[2].length + splitName[3].length + splitName[4].length) > 20) {
                bodyNameSplit.put("ovdMiddleName", splitName[2].toCharArray()[0]+" "+splitName[3].toCharArray()[0]+" "+splitName[4].toCharArray()[0])
            }
            else {
                bodyNameSplit.put("ovdMiddleName", "${splitName[2]} ${splitName[3]} ${splitName[4]}")
            }
            if((splitName[5].length + splitName[6].length) > 20) {
                bodyNameSplit.put("ovdLastName", splitName[5].toCharArray()[0]+" "+splitName[6].toCharArray()[0])
            }
            else {
                bodyNameSplit.put("ovdLastName", "${splitName[5]} ${splitName[6]}")
            }

        }
        else if (splitName.size == 8) {

            if((splitName[0].length + splitName[1].length + splitName[2].length) > 20) {
                bodyNameSplit.put("ovdFirstName", splitName[0].toCharArray()[0]+" "+splitName[1].toCharArray()[0]+" "+splitName[2].toCharArray()[0])
            }
            else {
                bodyNameSplit.put("ovdFirstName", "${splitName[0]} ${splitName[1]} ${splitName[2]}")
            }
            if((splitName[3].length + splitName[4].length) > 20) {
                bodyNameSplit.put("ovdMiddleName", splitName[3].toCharArray()[0]+" "+splitName[4].toCharArray()[0])
            }
            else {
                bodyNameSplit.put("ovdMiddleName", "${splitName[3]} ${splitName[4]}")
            }
            if((splitName[5].length + splitName[6].length + splitName[7].length) > 20) {
                bodyNameSplit.put("ovdLastName", splitName[5].toCharArray()[0]+" "+splitName[6].toCharArray()[0]+" "+splitName[7].toCharArray()[0])
            }
            else {
                bodyNameSplit.put("ovdLastName", "${splitName[5]} ${splitName[6]} ${splitName[7]}")
            }

        }
        else if (splitName.size == 9) {

            if((splitName[0].length + splitName[1].length + splitName[2].length) > 20) {
                bodyNameSplit.put("ovdFirstName", splitName[0].toCharArray()[0]+" "+splitName[1].toCharArray()[0]+" "+splitName[2].toCharArray()[0])
            }
            else {
                bodyNameSplit.put("ovdFirstName", "${splitName[0]} ${splitName[1]} ${splitName[2]}")
            }
            if((splitName[3].length + splitName[4].length + splitName[5].length) > 20) {
                bodyNameSplit.put("ovdMiddleName", splitName[3].toCharArray()[0]+" "+splitName[4].toCharArray()[0]+" "+splitName[5].toCharArray()[0])
            }
            else {
                bodyNameSplit.put("ovdMiddleName", "${splitName[3]} ${splitName[4]} ${splitName[5]}")
            }
            if((splitName[6].length + splitName[7].length + splitName[8].length) > 20) {
                bodyNameSplit.put("ovdLastName", splitName[6].toCharArray()[0]+" "+splitName[7].toCharArray()[0]+" "+splitName[8].toCharArray()[0])
            }
            else {
                bodyNameSplit.put("ovdLastName", "${splitName[6]} ${splitName[7]} ${splitName[8]}")
            }

        }

        AppUtils2.log("Name:", bodyNameSplit.toString())

         // Zero words or more than nine leave these keys unset, so getString throws. The parts
         // overwrite what an earlier split stored, and face detection reads whichever split ran
         // last.
         firstName = bodyNameSplit.getString("ovdFirstName")
         lastName = bodyNameSplit.getString("ovdLastName")
         genderText = bodyNameSplit.getString("ovdMiddleName")


        // Inside both run blocks, this is bodyNameSplit, so the activity must be named explicitly
        // for AppUtils2, while getCustomerMobile and getString2 resolve on PreferenceStore.
        PreferenceStore.run {
            bodyNameSplit.run {
                put("mobileNumber", getCustomerMobile())
                put("cpId", getString2(AppConstants.CP_ID, ""))
                put("agentId", getString2(AppConstants.getAgentIdKey(), ""))
                put("sessionToken", sessionToken)
                // OVD type 1 is used here for Aadhaar, while the licence request sends 2.
                put("ovdType", "1")
                // ovdNumber is the stored reference key, not the number on the form.
                put(
                    "ovdNumber",
                    AppUtils2(this@ConfirmDetailsActivity).encrypt(aadhar, authToken)
                )
                val dob = binding.birthDateET.text.toString()
                put("ovdDob", dob.replace("-", "/"))
                put("orgReqId", getOrgReqId())
                put("reqId", AppUtils2.randomAlphanumeric(15))
                put("param1", "")
                put("param2", "")
                put("param3", "")
                put("param4", "")
                put("param5", "")
            }
        }
        val client = ApiClient.getOrCreate(this)
        client.postJsonWithAuth(
            ApiConstants.verifyAadhaarApi(),
            bodyNameSplit,
            this,
            "${UrlConstants.getVerifyOvdUrl()}${AppUtils2.getDeviceQuery()}",
            authToken
        )
    }


    private var extraValue = ""

    /**
     * Dispatches every successful response by apiNo; result is not read. Most branches call
     * getJSONObject or getString, which throw on a missing key, so each branch depends on the body
     * shape it expects.
     */
    override fun onResponse(
        result: Boolean, apiNo: Int, response: String
    ) {
        // The token branch stands apart from the else-if chain below, which starts at the
        // fuzzy-name check.
        if (apiNo == ApiConstants.tokenIndex()) {
            progressDialog?.let {
                LoadingDialog.dismiss(it)
            }
            val jsonResponse = JSONObject(response)
            if (jsonResponse.has("token")) {
                val token = jsonResponse.getString("token")
                // Without a token key, the previous authToken stays.
                authToken = token
            }
        }
        if (apiNo == ApiConstants.fuzzyNameIndex()) {
            progressDialog?.let {
                LoadingDialog.dismiss(it)
            }
            // When data is true the match passed: the name is saved and split for the OVD request,
            // taking the DL path when backImagePath equals dlDocumentType(). When data is false,
            // the fallback depends on idProofName.
            if (JSONObject(response).has("data")) {
                if (JSONObject(response).getBoolean("data")) {
                    if (backImagePath.equals(AppConstants2.DocumentKeys.dlDocumentType())) {
                        PreferenceStore.setContext(this)
                        PreferenceStore.setValidFuzzyName(cardHolderName)
                        verifyDrivingLicense(cardHolderName)
                    } else {
                        PreferenceStore.setContext(this)
                        PreferenceStore.setValidFuzzyName(cardHolderName)
                        submitOvdName(cardHolderName)
                    }
                } else {
                    // A non-empty value other than "NA" retries against the PAN's nameOnCard. "NA"
                    // shows nothing, and an empty value shows the fuzzy failure toast.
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
                // An error text is shown as it is. A body with neither data nor error shows
                // nothing.
                AppUtils2.showToast(
                    this, JSONObject(response).getString("error")
                )
            }

        } else if (apiNo == ApiConstants.panResponseLogIndex()) {
            // Only logged; no next step follows.
            AppUtils2.log("response-verify-pan", JSONObject(response).toString())
        } else if (apiNo == ApiConstants.panVerifyIndex()) {
            progressDialog?.let {
                LoadingDialog.dismiss(it)
            }
            val jsonResponse = JSONObject(response)
            // A missing or empty panNumber takes the error path, where the presence of ErrorCode
            // selects the retry dialog.
            if (!TextUtils.isEmpty(jsonResponse.getJSONObject("data").optString("panNumber"))) {
                AppUtils2.log("pan file path", intent.getStringExtra(AppConstants2.PanFileKeys.panFilePathKey()))
                AppUtils2.log("pan response", response)

                // customerData for the next screen is built from the form fields, not from the
                // response.
                val customerData = JSONObject()
                customerData.put("name", binding.label1ET.text.toString())
                customerData.put("panNumber", binding.label2ET.text.toString())
                customerData.put("dob", binding.birthDateET.text.toString())
                AppUtils2.log("pan-data-on-proceed", customerData.toString())

                val intent = Intent(this, PanVerifiedActivity::class.java)
                intent.putExtra(AppConstants2.ExtraKeys.isExistingCustomerKey(), isExistingCustomer)
                intent.putExtra(AppConstants2.ExtraKeys.countryNameKey(), countryName)
                intent.putExtra(AppConstants2.ResponseKeys.responseKey(), response)
                intent.putExtra(AppConstants2.ExtraKeys.districtNameKey(), districtName)
                intent.putExtra(AppConstants2.ExtraKeys.customerDataKey(), customerData.toString())
                intent.putExtra(
                    AppConstants2.PanFileKeys.panFilePathKey(), getIntent().getStringExtra(AppConstants2.PanFileKeys.panFilePathKey())
                )
                // There is no finish here, so Back returns to this form.
                startActivity(intent)
            } else {
                // Only an ErrorCode in data offers the try-again dialog, whose button merely
                // dismisses it.
                if (jsonResponse.getJSONObject("data").has("ErrorCode")) {
                    showProfileDialog(
                        "PAN not verified Successfully", "Please try to verify PAN card again", null, "Try Again", false
                    )
                } else {
                    AppUtils2.showErrorToast(this)
                }
            }
        } else if (apiNo == ApiConstants.aadhaarConsentIndexOf()) {
            val jsonResponse = JSONObject(response)
            // error_flag N continues. For an existing customer, bcif_id is kept in districtName
            // for the later CRN check.
            if (jsonResponse.getJSONObject("data").getString("error_flag").equals("N")) {
                if (isExistingCustomer) {
                    districtName = jsonResponse.getJSONObject("data").getString("bcif_id")
                }
                // There is no dismiss here, so the progress dialog stays up while verifyAadhaar
                // continues the flow.
                verifyAadhaar()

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
            // error_flag N goes straight to Aadhaar face detection; any other flag shows
            // error_desc.
            if (jsonResponse.getJSONObject("data").getString("error_flag").equals("N")) {
                startAadhaarFaceDetection()
            } else {
                AppUtils2.showToast(
                    this, jsonResponse.getJSONObject("data").getString("error_desc")
                )
            }

        } else if (apiNo == ApiConstants.ncifIndex()) {
            val jsonResponse = JSONObject(response)
            // "N" continues to verifyDlDetails with the dialog still showing. "Y" stops on the NCIF
            // list. Any other value shows resMsg, but only when it is present.
            if (jsonResponse.getJSONObject("data").getString("returnValue").equals("N")) {
                verifyDlDetails()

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
            // Only "N" starts DL face detection. Any other value stops on the NCIF list. A missing
            // returnValue still throws.
            if (jsonResponse.getJSONObject("data").getString("returnValue").equals("N")) {
                startDlFaceDetection()
            } else {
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
            }

        } else if (apiNo == ApiConstants.aadhaarDetailsIndex()) {
            val jsonResponse = JSONObject(response)
            // The status is compared without regard to case. Non-null data means the OKYC result
            // is ready. Null data means it is still pending, and another poll is queued one minute
            // later with the loader still up.
            if (jsonResponse.getString("status").equals("success", true)) {
                if (!jsonResponse.isNull("data")) {
                    progressDialog?.let {
                        LoadingDialog.dismiss(it)
                    }
                    // The raw data object is kept for startAadhaarFaceDetection before the typed
                    // model is read.
                    aadhaarDataJson = jsonResponse.getJSONObject("data").toString()
                    val gson = GsonBuilder().create()
                    val aadhaarVerificationModel = gson.fromJson(
                        jsonResponse.getJSONObject("data").toString(), AadhaarVerificationModel::class.java
                    )

                    // Only response code 000 continues, to a fuzzy match of the Aadhaar name
                    // against the PAN's fuzzyPanName; other codes show the status message.
                    if (aadhaarVerificationModel.response_status.code.equals("000")) {
                        cardHolderName = aadhaarVerificationModel.response_data.name
                        validateFuzzyPanName(aadhaarVerificationModel.response_data.name)


                    } else {
                        AppUtils2.showToast(
                            this, aadhaarVerificationModel.response_status.message
                        )
                    }

                } else {

                    // The poll runs in a new coroutine on the main thread.
                    // delayAadhaarVerification suspends during its wait and does not block that
                    // thread.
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
            // On success the data text is shown and polling starts; otherwise only the text is
            // shown.
            if (jsonResponse.getString("status").equals("success", true)) {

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
            // Code 00 stores the session token, CRN, OVD KYC status and TOKENNO, reconciles the
            // CRN, and then checks the PAN and OVD statuses against each other.
            if (jsonResponse.getJSONObject("data").getString("RESPONSECODE").equals("00")) {
                sessionToken = jsonResponse.getJSONObject("data").getString("SessionToken")
                crnFromKycCheck = jsonResponse.getJSONObject("data").optString("CRN")
                ovdKycStatus = jsonResponse.getJSONObject("data").getString("OVDKYCSTS")
                dlNumber = jsonResponse.getJSONObject("data").getString("TOKENNO")

                // CRN choice. When both values are present they must be equal; otherwise a toast
                // stops the flow, as with districtName 100 against CRN 200. If only districtName
                // is present, crn takes it. If only the response CRN is present, crn takes that.
                // If neither is present, crn keeps the intent value.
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
                // getString returns a JSON null as the text "null". That case is treated as
                // FNTB_BNTB and goes straight to face detection.
                if (!ovdKycStatus.equals("null")) {

                    // Rows by PAN status. OVD statuses in a row's first set stop with the
                    // not-in-sync dialog; those in its second set start Aadhaar face detection. A
                    // PAN status outside the three rows, or an OVD status in neither set, matches
                    // nothing and leaves the screen as it is with the loader dismissed. PAN
                    // FMKYC_BFKYC with OVD FMKYC_BNTB proceeds; PAN FNTB_BNTB with OVD FMKYC_BNTB
                    // stops.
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
                        // In this row an empty OVD status also proceeds.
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
                // Code 01 shows STATUS. Other codes show it only when both RESPONSECODE and STATUS
                // are present.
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
            // Same steps as the KYC check branch above, with crnFromStatusCheck in place of
            // crnFromKycCheck.
            if (jsonResponse.getJSONObject("data").getString("RESPONSECODE").equals("00")) {
                sessionToken = jsonResponse.getJSONObject("data").getString("SessionToken")
                crnFromStatusCheck = jsonResponse.getJSONObject("data").optString("CRN")
                ovdKycStatus = jsonResponse.getJSONObject("data").getString("OVDKYCSTS")
                dlNumber = jsonResponse.getJSONObject("data").getString("TOKENNO")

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
                    // accepted combinations call startDlFaceDetection instead of starting Aadhaar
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
                                startDlFaceDetection()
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
                                startDlFaceDetection()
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
                                startDlFaceDetection()
                            }
                        }

                    }

                } else {
                    ovdKycStatus = "FNTB_BNTB"
                    startDlFaceDetection()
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
            // N restarts the PAN pending-consent lookup with a new loader; any other value stops
            // on the NCIF dialog.
            if (jsonResponse.getJSONObject("data").getString("returnValue").equals("N")) {
                validatePanPendingConsent()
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
            // error_flag N leads to the PAN pending-consent lookup; other flags show error_desc.
            if (jsonResponse.getJSONObject("data").getString("error_flag").equals("N")) {
                validatePanPendingConsent()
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
            // Status 1 stores refKey and starts the NCIF request through verifyAadhar. Statuses 0
            // and T-003 show the error text, and other values do nothing.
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
            // Code 00 runs a series of gates, each of which can stop with a dialog: wallet age in
            // PARAM2, PAN-Aadhaar seeding in PARAM4, then KYCSTS. Only when all of them pass does
            // PanVerifiedActivity open with the form values and names.
            if (jsonResponse.getJSONObject("data").getString("RESPONSECODE").equals("00")) {
                AppUtils2.log("pan file path", intent.getStringExtra(AppConstants2.PanFileKeys.panFilePathKey()))
                AppUtils2.log("pan response", response)


                // districtName takes the CRN here and is later reconciled with the OVD CRN.
                districtName = jsonResponse.getJSONObject("data").optString("CRN")
                val kycStatus = jsonResponse.getJSONObject("data").getString("KYCSTS")

                if (jsonResponse.getJSONObject("data").has("PARAM2")) {
                    val paramValue = jsonResponse.getJSONObject("data").getString("PARAM2")
                    if (!paramValue.isNullOrEmpty()) {
                        val parmValueTime = jsonResponse.getJSONObject("data").getString("PARAM2")

                        // PARAM2 is parsed in the device's default locale and time zone with the
                        // pattern MM/dd/yyyy hh:mm:ss a. Text that does not fit the pattern throws
                        // ParseException.
                        val format = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a")
                        var d1: Date? = null
                        var d2: Date? = null

                        d1 = format.parse(parmValueTime)
                        d2 = Date(System.currentTimeMillis())

                        //in milliseconds
                        val diff = d2.time - d1.time

                        val diffSeconds = diff / 1000
                        val diffDays = diffSeconds / 60 / 60 / 24

                        // 86,400,000 ms is 24 hours. A timestamp 23 hours old gives 82,800,000 and
                        // stops here; one 25 hours old gives 90,000,000 and continues. A future
                        // timestamp gives a negative difference and also stops.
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
                // A missing or empty PARAM4 is saved as NA. Exactly N (case-sensitive) stops with
                // the seeding dialog. Any other value is saved as it is.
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
                if (jsonResponse.getJSONObject("data").has("PARAM1")) {
                    val kycSts = jsonResponse.getJSONObject("data").getString("PARAM1")
                    if (!kycSts.isNullOrEmpty()) {
                        // A non-empty PARAM1 replaces idProofName, which becomes nameOnCard below.
                        idProofName = jsonResponse.getJSONObject("data").getString("PARAM1")

                    }
                }


                // These KYCSTS values stop here: FNTB_BMKYC, FMKYC_BNTB, FNTB_BFKYC and the three
                // FFKYC values. Any other value, such as FNTB_BNTB, continues.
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
                customerData.put("name", binding.label1ET.text.toString())
                customerData.put("panNumber", binding.label2ET.text.toString())
                customerData.put("dob", binding.birthDateET.text.toString())
                // First, middle and last names are joined with spaces, and the text "null" is
                // removed, because getString returns JSON nulls as that text. RAVI, null, KUMAR
                // gives "RAVI  KUMAR" with two spaces.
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
                // The session token is read fresh from the response; the sessionToken field is not
                // updated here.
                intent.putExtra(
                    AppConstants2.ExtraKeys.sessionTokenKey(),
                    jsonResponse.getJSONObject("data").getString("SessionToken")
                )
                // documentTypeKey carries the KYC status, not a document type.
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
            // response_code 101 keeps the licence name and raw response and starts the fuzzy match
            // against the PAN name. Codes 102 and 103 show response_msg, 110 shows govt_api_down,
            // and other codes show nothing.
            if (jsonResponse.getString("response_code").equals("101")) {

                val gson = GsonBuilder().create()
                val dlVerificationObject = gson.fromJson(
                    jsonResponse.toString(), DLVerificationResponseObject::class.java
                )
                cardHolderName = dlVerificationObject.result.name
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
            // A status of "fail", compared without regard to case, is the path that continues,
            // here to validateAadhaar and the vault request. Any other status shows
            // consent_not_provided.
            if (jsonResponse.getString("status").equals(
                    "fail", true
                )
            ) {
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
            // Same pattern for the licence: "fail" leads to validation and the consent-path
            // verifyDrivingLicense().
            if (jsonResponse.getString("status").equals(
                    "fail", true
                )
            ) {
                if (validateDrivingLicense()) {
                    verifyDrivingLicense()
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
            // Same pattern for PAN: "fail" leads to validatePanDetails and then verifyPan2.
            if (jsonResponse.getString("status").equals(
                    "fail", true
                )
            ) {
                if (validatePanDetails()) {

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


    /**
     * Looks up pending consent for the typed PAN. The agent id is appended to the search URL, and
     * every {searchKey} in the result is replaced by the field text. The response is routed by
     * panConsentCode(). The !! throws if getString2 returns null.
     */
    private fun validatePanPendingConsent(){
        progressDialog = LoadingDialog.show(this,getString(R.string.please_wait), "Validating Pending Consent...")
        val url = UrlConstants.getPendingConsentSearchUrl()+PreferenceStore.getString2(AppConstants.agentIdKey,"")!!
        val combineUrl = url.replace("{searchKey}",binding.label2ET.text.toString())
        AppUtils2.log("url for pan pending consent",combineUrl)
        val code = ApiConstants.panConsentCode()
        ApiClient.getOrCreate(this).getStringWithToken(code,combineUrl,this,authToken)
    }


    /**
     * Same lookup for the typed licence number, routed by dlConsentCode().
     */
    private fun validateDlPendingConsent(){
        progressDialog = LoadingDialog.show(this,getString(R.string.please_wait), "Validating Pending Consent...")
        val url = UrlConstants.getPendingConsentSearchUrl()+PreferenceStore.getString2(AppConstants.agentIdKey,"")!!
        val combineUrl = url.replace("{searchKey}",binding.label2ET.text.toString())
        AppUtils2.log("url for DL pending consent",combineUrl)
        val code = ApiConstants.dlConsentCode()
        ApiClient.getOrCreate(this).getStringWithToken(code,combineUrl,this,authToken)
    }


    // Touch handlers: act on ACTION_UP and always consume the event
    private fun onExpiryTouch(view: View, event: MotionEvent): Boolean {
        if (MotionEvent.ACTION_UP == event.action) {
            // Targets label6ET, the passport expiry field, using AppConstants.editFieldTag as the
            // SimpleDateFormat pattern.
            showDatePicker(AppConstants.editFieldTag, binding.label6ET)
        }
        return true
    }


    /**
     * Opens the picker for label5ET, the expiry field on the DL form, with
     * AppConstants.editFieldTag as the date pattern.
     */
    private fun onSexTouch(view: View, event: MotionEvent): Boolean {
        if (MotionEvent.ACTION_UP == event.action) {
            showDatePicker(AppConstants.editFieldTag, binding.label5ET)
        }
        return true
    }


    /**
     * Starts the fuzzy match between the PAN's fuzzyPanName in panJson and the verified name; the
     * result is routed by fuzzyNameCode(). It is called after an Aadhaar or licence verification
     * succeeds.
     */
    private fun validateFuzzyPanName(idProofName: String) {
        progressDialog = LoadingDialog.show(this, getString(R.string.please_wait), "Validating fuzzy logic...")
        val apiCode = ApiConstants.fuzzyNameCode()
        val panJsonObject = JSONObject(panJson)
        val apiClient = ApiClient.getOrCreate(this)
        apiClient.fetchNameMatch(apiCode,
            this,panJsonObject.getString("fuzzyPanName"),idProofName,PreferenceStore.getCustomerMobile()!!,PreferenceStore.getString2(
                AppConstants.agentIdKey,""),PreferenceStore.getString2(
                AppConstants.cpIdKey,""))
    }


    /**
     * Opens the picker for label4ET, the issue-date field on the DL form.
     */
    private fun onGenderTouch(view: View, event: MotionEvent): Boolean {
        if (MotionEvent.ACTION_UP == event.action) {
            showDatePicker(AppConstants.editFieldTag, binding.label4ET)
        }
        return true
    }


    /**
     * Dialog with the profile icon, where both buttons only dismiss it and a null text hides its
     * view. It is used for the PAN try-again prompt.
     */
    private fun showProfileDialog(title: String?, description: String?, positiveButtonText: String?,
                                  negativeButtonText: String?, cancelable: Boolean) {
        val dialogBinding = GenericAlertDialogBinding.inflate(layoutInflater)
        val builder = MaterialAlertDialogBuilder(this).setView(dialogBinding.root)
        val dialog = builder.create()
        dialogBinding.imageView.setImageDrawable(getDrawable(R.drawable.ic_profile))
        if (title == null) {
            dialogBinding.tvTitle.visibility = View.GONE
        } else {
            dialogBinding.tvTitle.text = title
            dialogBinding.tvTitle.visibility = View.VISIBLE
        }
        if (description == null) {
            dialogBinding.tvDescription.visibility = View.GONE
        } else {
            dialogBinding.tvDescription.text = description
            dialogBinding.tvDescription.visibility = View.VISIBLE
        }
        if (positiveButtonText == null) {
            dialogBinding.btnPositive.visibility = View.GONE
        } else {
            dialogBinding.btnPositive.text = positiveButtonText
            dialogBinding.btnPositive.visibility = View.VISIBLE
            dialogBinding.btnPositive.setOnClickListener { dialog.dismiss() }
        }
        if (negativeButtonText == null) {
            dialogBinding.btnNegative.visibility = View.GONE
        } else {
            dialogBinding.btnNegative.text = negativeButtonText
            dialogBinding.btnNegative.visibility = View.VISIBLE
            dialogBinding.btnNegative.setOnClickListener { dialog.dismiss() }
        }
        // A ColorDrawable of 0 is fully transparent, so the window itself draws no background
        // behind the layout.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        // Touching outside never closes the dialog; Back may, when cancelable is true.
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }


    /**
     * In the passport layout, label5ET gets the picker with the editFieldTag pattern.
     */
    private fun onSexEditTouch(view: View, event: MotionEvent): Boolean {
        if (MotionEvent.ACTION_UP == event.action) {
            showDatePicker(AppConstants.editFieldTag, binding.label5ET)
        }
        return true
    }


    private fun dismissDialog(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }


    /**
     * Date-of-birth picker used by the DL form.
     */
    private fun onBirthDateTouch(view: View, event: MotionEvent): Boolean {
        if (MotionEvent.ACTION_UP == event.action) {
            showDatePicker(AppConstants.editFieldTag, binding.birthDateET)
        }
        return true
    }


    /**
     * Posts cpId and agentId to the authenticate URL without a token or device query. The loader
     * shown here is the first value of progressDialog. The response is routed by
     * submitAgentCode().
     */
    private fun submitAgentDetails(){
        progressDialog = LoadingDialog.show(this, "Please Wait...", "...")
        val url = UrlConstants.getAuthenticateUrl()
        val jsonObject = JSONObject()
        jsonObject.put("cpId",PreferenceStore.getString2(AppConstants.cpIdKey,""))
        jsonObject.put("agentId",PreferenceStore.getString2(AppConstants.agentIdKey,""))
        ApiClient.getOrCreate(this).postJson(ApiConstants.submitAgentCode(),this,url,jsonObject)
    }


    /**
     * Date-of-birth picker used by the Aadhaar form.
     */
    private fun onBirthDateEditTouch(view: View, event: MotionEvent): Boolean {
        if (MotionEvent.ACTION_UP == event.action) {
            showDatePicker(AppConstants.editFieldTag, binding.birthDateET)
        }
        return true
    }


    // Waits one minute before querying the Aadhaar verification result again
    private suspend fun delayAadhaarVerification() {
        if (progressDialog == null) {
            progressDialog = LoadingDialog.show(this, getString(R.string.please_wait), "verifying Aadhaar...")
        }
        delay(60000L)
        // The key is read after the wait. The result comes back under aadhaarDelayCode(), and
        // onError queues another wait for that code, so each failure schedules one more attempt a
        // minute later.
        ApiClient.getOrCreate(this).getStringWithToken(ApiConstants.aadhaarDelayCode(),
            UrlConstants.getOkycDetailsUrl() + PreferenceStore.getCustomerMobile() + AppUtils2.getDeviceQuery(),
            this, getEncryptionKey())
    }


    /**
     * Handles failed calls. The Aadhaar poll is queued again, and every other failure dismisses
     * the loader. The camera code then opens CameraActivity, and every other code, the poll
     * included, shows the error toast. Codes with a retry path also open an action dialog whose
     * Retry button is handled by onOptionClicked.
     */
    override fun onError(apiIndex: Int, error: VolleyError?) {
        if (apiIndex == ApiConstants.aadhaarDelayCode()){
            CoroutineScope(Dispatchers.Main).launch {
                delayAadhaarVerification()
            }
        } else {
            progressDialog?.let { LoadingDialog.dismiss(it) }
        }
        if (apiIndex == ApiConstants.cameraCode()) {
            val intent = Intent(this, CameraActivity::class.java)
            intent.putExtra(AppConstants.cameraExtraKey, AppConstants.CameraMode.cameraOutput)
            startActivity(intent)
        } else{
            AppUtils2.showErrorToast(this)
        }
        // In these dialogs Retry passes the code to onOptionClicked. Cancel only dismisses, unless
        // the code equals finishOnCancelCode().
        if (apiIndex == ApiConstants.panNcifCode()) {
            showActionDialog("PAN NCIF failed",
                resources.getString(R.string.ncif_failed_msg),"Retry",
                "Cancel",false,ApiConstants.panNcifCode(),null)
        }
        else if (apiIndex==ApiConstants.panDedupeCode()){
            showActionDialog("PAN Dedupe failed", "PAN Dedupe failed, Please try again once", "Retry", "Cancel",
                false, ApiConstants.panDedupeCode(),null)
        }else if (apiIndex == ApiConstants.panVerifyCode()) {
            showActionDialog("PAN verification failed",
                resources.getString(R.string.pan_verification_failed),"Retry", "Cancel",
                false,ApiConstants.panVerifyCode(),null)
        }else if (apiIndex == ApiConstants.aadhaarNcifCode()) {
            showActionDialog("Aadhar NCIF failed", "Aadhar verification failed, Please try again once", "Retry", "Cancel",
                false, ApiConstants.aadhaarNcifCode(),null)
        }else if (apiIndex == ApiConstants.aadhaarDedupeCode()) {
            showActionDialog("Aadhar Dedupe failed", "Aadhar verification failed, Please try again once", "Retry", "Cancel",
                false, ApiConstants.aadhaarDedupeCode(),null)
        }else if (apiIndex == ApiConstants.dlNcifCode()) {
            showActionDialog("DL NCIF failed", resources.getString(R.string.dl_verification_failed), "Retry", "Cancel",
                false, ApiConstants.dlNcifCode(),null)
        }else if (apiIndex == ApiConstants.dlDedupeCode()){
            showActionDialog("DL Dedupe failed", resources.getString(R.string.dl_verification_failed), "Retry", "Cancel",
                false, ApiConstants.dlDedupeCode(),null)
        }else if (apiIndex == ApiConstants.dlVerifyCode()) {
            var msg = resources.getString(R.string.dl_verification_failed)
            error!!.networkResponse?.let {
                try {
                    // For the licence check, the error body is decoded as UTF-8, and its message
                    // key, when present, replaces the default text. A body that is not JSON keeps
                    // the default.
                    val errorBody = String(it.data, Charset.forName("UTF-8"))
                    AppUtils2.log("error body", errorBody)
                    val jsonObject = JSONObject(errorBody)
                    if (jsonObject.has("message")) {
                        msg = jsonObject.getString("message")
                    }
                }catch (ex: Exception){
                    AppUtils2.log("exceotion-ovd",ex.toString())
                }
            }
            showActionDialog(" DL verification failed", msg, "Retry", "Cancel",
                false, ApiConstants.dlVerifyCode(),null)
        }
    }


    /**
     * The close button only finishes the activity, without setting a result.
     */
    private fun onCloseClicked(view: View) {
        finish()
    }


    /**
     * Pending-consent lookup keyed by the typed Aadhaar field text, routed by
     * aadhaarConsentCode().
     */
    private fun validateAadhaarPendingConsent(){
        progressDialog = LoadingDialog.show(this,getString(R.string.please_wait), "Validating Pending Consent...")
        val url = UrlConstants.getPendingConsentSearchUrl()+PreferenceStore.getString2(AppConstants.agentIdKey,"")!!
        val combineUrl = url.replace("{searchKey}",binding.label2ET.text.toString())
        AppUtils2.log("url for addhar pending consent",combineUrl)
        val code = ApiConstants.aadhaarConsentCode()
        ApiClient.getOrCreate(this).getStringWithToken(code,combineUrl,this,authToken)
    }


    /**
     * Error dialog with the error icon. Positive runs onOptionClicked with actionCode. Negative
     * dismisses, and also finishes the activity when actionCode equals finishOnCancelCode().
     */
    private fun showActionDialog(title: String?, description: String?, positiveButtonText: String?,
                                 negativeButtonText: String?, cancelable: Boolean, actionCode: Int, filePath: String?) {
        val dialogBinding = GenericAlertDialogBinding.inflate(layoutInflater)
        val builder = MaterialAlertDialogBuilder(this).setView(dialogBinding.root)
        val dialog = builder.create()
        dialogBinding.imageView.setImageDrawable(getDrawable(R.drawable.ic_error))
        if (title == null) {
            dialogBinding.tvTitle.visibility = View.GONE
        } else {
            dialogBinding.tvTitle.text = title
            dialogBinding.tvTitle.visibility = View.VISIBLE
        }
        if (description == null) {
            dialogBinding.tvDescription.visibility = View.GONE
        } else {
            dialogBinding.tvDescription.text = description
            dialogBinding.tvDescription.visibility = View.VISIBLE
        }
        if (positiveButtonText == null) {
            dialogBinding.btnPositive.visibility = View.GONE
        } else {
            dialogBinding.btnPositive.text = positiveButtonText
            dialogBinding.btnPositive.visibility = View.VISIBLE
            dialogBinding.btnPositive.setOnClickListener { onOptionClicked(dialog, actionCode, this, it) }
        }
        if (negativeButtonText == null) {
            dialogBinding.btnNegative.visibility = View.GONE
        } else {
            dialogBinding.btnNegative.text = negativeButtonText
            dialogBinding.btnNegative.visibility = View.VISIBLE
            dialogBinding.btnNegative.setOnClickListener {
                dialog.dismiss()
                if (actionCode == ApiConstants.finishOnCancelCode()) {
                    finish()
                }
            }
        }
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }


    /**
     * Parses data from the OCR JSON into ExtractedDataModel and fills the form by OCR type. Null
     * fields become empty strings first, so the !! reads below do not throw. A type matching none
     * of the four branches leaves the form as laid out.
     */
    fun parseOcrResponse(type: String, response: String) {
        AppUtils2.log("response confirm addresss", "$response ")
        when {
            type == AppConstants2.OcrType.pan() -> {
                val json = JSONObject(response)
                val gson = GsonBuilder().create()
                // Only this PAN branch keeps the model in extractedData, which the request
                // builders check.
                extractedData = gson.fromJson(json.getJSONObject("data").toString(), ExtractedDataModel::class.java)
                extractedData?.let { data ->

                    if (data.name == null)
                        data.name = ""
                    if (data.number == null)
                        data.number = ""
                    if (data.date == null)
                        data.date = ""
                    if (data.vehicleNumber == null)
                        data.vehicleNumber = ""
                    if (data.actionDate == null)
                        data.actionDate = ""

                    val date = if (data.date.isNullOrEmpty()) "" else data.date!!
                    // The PAN date is passed as read; populateFields reformats it from yyyy-MM-dd
                    // into the form's pattern.
                    populateFields("Customer Name: ", data.name!!, "PAN Number: ", data.number!!.trim(), "Date Of Birth", date, "", "", "", "", "", "", "", "", "", "")
                } ?: run {

                    // When Gson yields null, an empty PAN form is shown. Its label "Pan Number: "
                    // lacks the upper-case PAN, so no all-caps filter is added.
                    populateFields("Company Name: ", "", "Pan Number: ", "", "Date of Birth", "", "", "", "", "", "", "", "", "", "", "")
                }
            }

            type == AppConstants2.OcrType.drivingLicense() -> {

                try {
                    val json = JSONObject(response)
                    val gson = GsonBuilder().create()
                    val model = gson.fromJson(json.getJSONObject("data").toString(), ExtractedDataModel::class.java)


                    if (model.name == null)
                        model.name = ""
                    if (model.number == null)
                        model.number = ""
                    if (model.date == null)
                        model.date = ""
                    if (model.vehicleNumber == null)
                        model.vehicleNumber = ""
                    if (model.actionDate == null)
                        model.actionDate = ""
                    // vehicleNumber is used when isValidDlNumber accepts it. That check drops
                    // whitespace but not hyphens, so a hyphenated value falls back to number.
                    // Hyphens are removed for display, and the DOB starts blank.
                    if (isValidDlNumber(model.vehicleNumber!!)) {

                        // The issue date comes from date and the expiry from actionDate; both are
                        // reformatted in populateFields from yyyy-MM-dd.
                        populateFields("Full Name:", model.name!!, "DL Number:", model.vehicleNumber!!.trim().replace("-", ""), "D.O.B:", "", "Issue Date:", "" + model.date!!, "Expiry Date:", "" + model.actionDate!!, "", "", "", "", "", "")
                    } else {

                        populateFields("Full Name:", model.name!!, "DL Number:", model.number!!.trim().replace("-", ""), "D.O.B:", "", "Issue Date:", "" + model.date!!, "Expiry Date:", "" + model.actionDate!!, "", "", "", "", "", "")
                    }
                } catch (ex: Exception) {
                    // Any parse failure shows the same labels with empty values.
                    populateFields("Full Name:", "", "DL Number:", "", "D.O.B:", "", "Issue Date:", "", "Expiry Date:", "", "", "", "", "", "", "")
                }

            }

            type == AppConstants2.OcrType.aadharFront() -> {
                // The button text changes only for the Aadhaar front.
                binding.continueButton.text = resources.getString(R.string.continue_for_aadhar_id_card_back)


                try {
                    val json = JSONObject(response)
                    val gson = GsonBuilder().create()
                    val model = gson.fromJson(json.getJSONObject("data").toString(), ExtractedDataModel::class.java)


                    if (model.name == null)
                        model.name = ""
                    if (model.number == null)
                        model.number = ""
                    if (model.date == null)
                        model.date = ""
                    if (model.vehicleNumber == null)
                        model.vehicleNumber = ""
                    if (model.actionDate == null)
                        model.actionDate = ""

                    populateFields("Full Name:", model.name!!, "Aadhar Number:", model.number!!, "Dob", "" + model.date!!, "", "", "", "", "", "", "", "", "", "")
                } catch (ex: Exception) {
                    AppUtils2.log("excetion address-detail", ex.toString())
                    populateFields("Full Name:", "", "Aadhar Number:", "", "Dob", "", "", "", "", "", "", "", "", "", "", "")
                }

            }

            type == AppConstants2.OcrType.address() -> {
                try {
                    val json = JSONObject(response)
                    val gson = GsonBuilder().create()
                    val model = gson.fromJson(json.getJSONObject("data").toString(), ExtractedDataModel::class.java)

                    if (model.name == null)
                        model.name = ""
                    if (model.number == null)
                        model.number = ""
                    if (model.date == null)
                        model.date = ""
                    if (model.vehicleNumber == null)
                        model.vehicleNumber = ""
                    if (model.actionDate == null)
                        model.actionDate = ""
                    // The address is number followed directly by name, with no separator added.
                    populateFields("Address:", model.number!! + model.name!!, "", "", "", "", "", "", "", "", "", "", "", "", "", "")
                } catch (ex: Exception) {
                    populateFields("Address:", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")
                }
            }
        }
    }


    // Accepts 15 characters (two letters, then 13 digits) or 16 characters
    // (two letters, three letters or digits, then 11 digits), ignoring whitespace.
    fun isValidDlNumber(dlNumber: String?): Boolean {
        // Null or empty input is rejected before any length check.
        if (dlNumber.isNullOrEmpty())
            return false

        // Only whitespace is removed. "AB 1234567890123" becomes 15 characters and passes, while a
        // hyphen stays and fails the character test.
        val dl = dlNumber.replace("\\s+".toRegex(), "")

        if (dl.length == 15) {

            for (i in dl.indices) {

                if (i <= 1) {

                    if (dl[i] in 'a'..'z' || dl[i] in 'A'..'Z')
                        continue
                    else
                        return false
                } else if (i in 2..14) {

                    if (dl[i] in '0'..'9')
                        continue
                    else
                        return false
                } else
                    return true
            }
            return true
        } else if (dl.length == 16) {

            for (i in dl.indices) {

                if (i <= 1) {

                    if (dl[i] in 'a'..'z' || dl[i] in 'A'..'Z')
                        continue
                    else
                        return false
                } else if (i in 2..4) {

                    if (dl[i] in '0'..'9' || dl[i] in 'a'..'z' || dl[i] in 'A'..'Z')
                        continue
                    else
                        return false
                } else if (i in 5..15) {

                    if (dl[i] in '0'..'9')
                        continue
                    else
                        return false
                } else
                    return true
            }

            return true
        } else
            return false
    }


    var documentNumber = ""

    var responseMessage = ""

    var fullName = ""

    var gender = ""

    var issueDate = ""

    var expiryDate = ""

    var address = ""

    /**
     * Fills up to eight label rows, and an empty label hides its row. The label text also switches
     * behaviour: a label2 containing Aadhar masks the number and keeps it in the tag, PAN adds an
     * all-caps filter, and DL turns the date fields into pickers. A label7 containing Passport
     * sets up the passport date fields.
     */
    private fun populateFields(
        label1: String,
        label1Edit: String,
        label2: String,
        label2Edit: String,
        label3: String,
        label3Edit: String,
        label4: String,
        label4Edit: String,
        label5: String,
        label5Edit: String,
        label6: String,
        label6Edit: String,
        label7: String,
        label7Edit: String,
        label8: String,
        label8Edit: String
    ){



        // equals("", ignoreCase = true) is true only for an empty label.
        if (label1.equals("", ignoreCase = true)) {
            binding.label1Layout.visibility = View.GONE
        } else {
            binding.label1Layout.visibility = View.VISIBLE

            binding.label1TV.text = label1
            binding.label1ET.setText(label1Edit)
        }


        if (label2.equals("", ignoreCase = true)) {
            binding.label2Layout.visibility = View.GONE
        } else {
            binding.label2TV.text = label2
            if (label2.contains("Aadhar")) {
                // A 12-character value shows as "******** " plus its last four characters, so
                // 123456789012 displays as "******** 9012", with the full text in the tag. Other
                // lengths leave the field empty and the tag unset here.
                if (label2Edit.isNotEmpty() && label2Edit.length == 12) {
                    // Show only the last four digits; the full number is kept in the tag
                    binding.label2ET.setText(
                        "******** " + label2Edit.substring(
                            8,
                            label2Edit.length
                        )
                    )
                    // The tag is set after the masked text and before the watcher exists, so the
                    // masked text never overwrites it.
                    binding.label2ET.tag = label2Edit
                    AppUtils2.log("idnumber aadhar tag", label2Edit)
                }
                // Each non-empty edit copies the whole visible text into the tag. Editing the
                // masked text therefore puts asterisks into the tag, and validateAadhaar then
                // rejects it. Clearing the field leaves the old tag.
                binding.label2ET.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        if (s.toString().isNotEmpty()) {
                            binding.label2ET.tag = s.toString()
                        }
                    }

                })

                // The date pattern doubles as the hint, and the picker becomes the only way to
                // enter the date.
                binding.birthDateET.hint = AppConstants2.DOB

                binding.birthDateET.isFocusableInTouchMode = false

                binding.birthDateET.setOnTouchListener { v, event ->

                    onBirthDateEditTouch(v, event)

                }
            } else {
                binding.label2ET.setText(label2Edit)
            }
        }
        // contains is case-sensitive: "PAN Number: " gets the filter, but "Pan Number: " does not.
        if (label2.contains("PAN")) {
            val capsInput: InputFilter = InputFilter.AllCaps()

            // Set the filter to the EditText
            binding.label2ET.filters = arrayOf(capsInput)
        }

        // On the DL form the three date fields show the date pattern as their hint and open a
        // picker instead of the keyboard.
        if (label2.contains("DL")){

            binding.birthDateET.hint = AppConstants2.DOB
            binding.label4ET.hint = AppConstants2.DOB
            binding.label5ET.hint = AppConstants2.DOB

            binding.birthDateET.isFocusableInTouchMode = false
            binding.birthDateET.setOnTouchListener(View.OnTouchListener { v, event ->


                onBirthDateTouch(v, event)



            })
            binding.label4ET.isFocusableInTouchMode = false
            binding.label4ET.setOnTouchListener(View.OnTouchListener { v, event ->
                onGenderTouch(v, event)
            })


            binding.label5ET.isFocusableInTouchMode = false
            binding.label5ET.setOnTouchListener(View.OnTouchListener { v, event ->
                onSexTouch(v, event)
            })

        }

        if (label3.equals("", ignoreCase = true)) {
            binding.label3Layout.visibility = View.GONE
        } else {
            binding.label3Layout.visibility = View.VISIBLE
            binding.label3TV.text = label3
            // Only the PAN form writes a date here, reformatted from yyyy-MM-dd; other forms leave
            // birthDateET as it is.
            if (label2.contains("PAN")) {
                binding.birthDateET.setText(
                    AppUtils2.reformatDate(
                        "yyyy-MM-dd",
                        AppConstants2.DOB,
                        label3Edit
                    )
                )
            }
        }
        // The PAN form swaps in the overload that uses AppConstants2.DOB as the pattern.
        if (label3.equals("Date Of Birth")) {
             binding.birthDateET.isFocusableInTouchMode = false
            binding.birthDateET.setOnTouchListener { v, event ->
               onBirthDateTouch(this,v,event)
            }
        }

        if (label4.equals("", ignoreCase = true)) {
            binding.label4Layout.visibility = View.GONE
        } else {
            // The DL issue date is reformatted from yyyy-MM-dd into the DOB pattern; other forms
            // show the text as given.
            if (label2.contains("DL")) {
                binding.label4Layout.visibility = View.VISIBLE
                binding.label4TV.text = label4
                binding.label4ET.setText(
                    AppUtils2.reformatDate(
                        "yyyy-MM-dd",
                        AppConstants2.DOB,
                        label4Edit
                    )
                )
            } else {
                binding.label4Layout.visibility = View.VISIBLE
                binding.label4TV.text = label4
                binding.label4ET.setText(label4Edit)
            }
        }

        if (label5.equals("", ignoreCase = true)) {
            binding.label5Layout.visibility = View.GONE
        } else if (label2.contains("DL")) {
            binding.label5Layout.visibility = View.VISIBLE
            binding.label5TV.text = label5
            binding.label5ET.setText(
                AppUtils2.reformatDate(
                    "yyyy-MM-dd",
                    AppConstants2.DOB,
                    label5Edit
                )
            )
        } else {
            binding.label5Layout.visibility = View.VISIBLE
            binding.label5TV.text = label5
            binding.label5ET.setText(label5Edit)
        }
        if (label6.equals("", ignoreCase = true)) {
            binding.label6Layout.visibility = View.GONE
        } else {
            binding.label6Layout.visibility = View.VISIBLE
            binding.label6TV.text = label6
            binding.label6ET.setText(label6Edit)
        }
        if (label7.equals("", ignoreCase = true)) {
            binding.label7Layout.visibility = View.GONE
        } else {
            binding.label7Layout.visibility = View.VISIBLE
            binding.label7TV.text = label7
            binding.label7ET.setText(label7Edit)
        }
        if (label8.equals("", ignoreCase = true)) {
            binding.label8Layout.visibility = View.GONE
        } else {
            binding.label8Layout.visibility = View.VISIBLE
            binding.label8TV.text = label8
            binding.label8ET.setText(label8Edit)
        }
        // For a passport, label5ET and label6ET become picker fields and label8ET gets a gender
        // hint.
        if (label7.contains("Passport")) {
            binding.label5ET.hint = AppConstants2.ISSUEDATE
            binding.label6ET.hint = AppConstants2.ISSUEDATE
            binding.label8ET.hint = "Male,Female or Others"
            binding.label5ET.isFocusableInTouchMode = false
            binding.label5ET.setOnTouchListener { v, event ->
                onSexEditTouch(v, event)
            }
            binding.label6ET.isFocusableInTouchMode = false
            binding.label6ET.setOnTouchListener { v, event -> onExpiryTouch(v, event) }
        }
    }


    /**
     * Unlike the other touch handlers, this one formats the chosen date with AppConstants2.DOB.
     */
    private fun onBirthDateTouch(activity: ConfirmDetailsActivity, v: View, event: MotionEvent): Boolean {
        if (MotionEvent.ACTION_UP == event.action) {
            val format = AppConstants2.DOB
            showDatePicker(format,activity.binding.birthDateET)
        }
        return true
    }



    /**
     * Opens the date picker on today's date. The chosen date is written into editText by
     * onDateSet, using format.
     */
    private fun showDatePicker(format: String, editText: EditText){
        val c = Calendar.getInstance()

        val datePickerDialog = DatePickerDialog.newInstance(
            { view, year, monthOfYear, dayOfMonth ->
                onDateSet(format,editText,view, year, monthOfYear, dayOfMonth)
            },
            c[Calendar.YEAR],
            c[Calendar.MONTH],
            c[Calendar.DAY_OF_MONTH]
        )
        datePickerDialog.setOkText(this.resources.getString(R.string.ok))
        datePickerDialog.setCancelText(this.resources.getString(R.string.cancel))

        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2)

        datePickerDialog.show(supportFragmentManager, "DatePickerDialog")

    }

    /**
     * monthOfYear is zero-based, as in Calendar: picking 5 August 1990 gives 7, which a dd-MM-yyyy
     * pattern writes as 05-08-1990. The time of day comes from the current time and is dropped by
     * a date-only pattern.
     */
    private fun onDateSet(format: String, editText: EditText, view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val c = Calendar.getInstance()
        c[Calendar.YEAR] = year
        c[Calendar.MONTH] = monthOfYear
        c[Calendar.DAY_OF_MONTH] = dayOfMonth
        val simpleDateFormat = SimpleDateFormat(format)
        val date = simpleDateFormat.format(c.time)
        editText.setText(date)
    }


    /**
     * Information dialog with the profile icon, whose buttons only dismiss it. The activity stays
     * open behind it, even for messages that say the journey ends.
     */
    private fun showCustomDialog(
        title: String?, description: String?, positiveButtonText: String?,
        negativeButtonText: String?, isCancellable: Boolean
    ) {
        val genericAlertDialogBinding = GenericAlertDialogBinding.inflate(
            layoutInflater
        )
        val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(this).setView(
            genericAlertDialogBinding.root
        )
        val dialog = builder.create()

        //set icon
        genericAlertDialogBinding.imageView.setImageDrawable(getDrawable(R.drawable.ic_profile))

        //Check if title is to be shown or not
        if (title == null) {
            genericAlertDialogBinding.tvTitle.visibility = View.GONE
        } else {
            genericAlertDialogBinding.tvTitle.text = title
            genericAlertDialogBinding.tvTitle.visibility = View.VISIBLE
        }

        //Check if description is to be shown or not
        if (description == null) {
            genericAlertDialogBinding.tvDescription.visibility = View.GONE
        } else {
            genericAlertDialogBinding.tvDescription.text = description
            genericAlertDialogBinding.tvDescription.visibility = View.VISIBLE
        }

        //Check if positive button is to be shown or not
        if (positiveButtonText == null) {
            genericAlertDialogBinding.btnPositive.visibility = View.GONE
        } else {
            genericAlertDialogBinding.btnPositive.text = positiveButtonText
            genericAlertDialogBinding.btnPositive.visibility = View.VISIBLE
            genericAlertDialogBinding.btnPositive.setOnClickListener { view ->
                dismissDialog(
                    dialog,
                    view
                )
            }
        }

        //Check if negative button is to be shown or not
        if (negativeButtonText == null) {
            genericAlertDialogBinding.btnNegative.visibility = View.GONE
        } else {
            genericAlertDialogBinding.btnNegative.text = negativeButtonText
            genericAlertDialogBinding.btnNegative.visibility = View.VISIBLE
            genericAlertDialogBinding.btnNegative.setOnClickListener { view ->
                dismissDialog(
                    dialog,
                    view
                )
            }
        }

        //Set background transparent
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(isCancellable)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }


}
