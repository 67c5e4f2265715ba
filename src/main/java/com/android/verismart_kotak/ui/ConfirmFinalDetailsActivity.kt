/*
 * Shows a customer-details form prefilled from earlier verification results, checks it, and hands
 * a request JSON to a preview screen. onCreate reads the file paths, JSON responses and statuses
 * from the starting Intent, then populateFromKyc fills the fields from the Aadhaar or
 * driving-licence response, the PAN JSON and the face-match data. Picker fields open a date picker
 * or a bottom option dialog, and the choice comes back through onOptionSelected, keyed by
 * selectedDialog. The pincode must pass a network check, answered through onResponse, before
 * validateForm accepts the form. After that, submitFinalDetails snapshots the two face panels to
 * files, builds the request and starts PreviewCafActivity with it and every input passed on.
 */
package com.android.verismart_kotak.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.verismart_kotak.R
import com.android.verismart_kotak.models.AadhaarVerificationModel
import com.android.verismart_kotak.models.DLVerificationResponseObject
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.GsonBuilder
import com.syrazo.ActivityConfirmFinalDetailsBinding
import com.syrazo.ApiClient
import com.syrazo.ApiConstants
import com.syrazo.ApiObserver
import com.syrazo.AppConstants2
import com.syrazo.AppUtils2
import com.syrazo.ImageFileSaver
import com.syrazo.LoadingDialog
import com.syrazo.PreferenceStore
import com.syrazo.ScopedViewModel
import com.syrazo.SelectionAdapter
import com.syrazo.UrlConstants
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import org.json.JSONObject

/**
 * Acts as its own ApiObserver: verifyPincode passes this activity to ApiClient, and the reply
 * comes back through onResponse or onError. Most state lives in the private fields below; they are
 * filled once in onCreate and read again when the request is built.
 */
class ConfirmFinalDetailsActivity : AppCompatActivity(), ApiObserver {

    /**
     * Rows for the option dialog. showOptionList clears and refills this one list for each picker,
     * so it only ever holds the labels of the most recently opened picker.
     */
    private var options: ArrayList<String> = ArrayList()
    /**
     * The option dialog currently shown, kept so onOptionSelected and the close button can dismiss
     * it.
     */
    private var optionDialog: DialogPlus? = null
    /**
     * Name of the picker that opened the dialog; onOptionSelected switches on it to decide which
     * field gets the chosen value. It is lateinit, so showOptionList must set it before a choice
     * arrives.
     */
    private lateinit var selectedDialog: String

    private val viewModel by lazy {
        ViewModelProvider(this)[ScopedViewModel::class.java]
    }
    private lateinit var binding:ActivityConfirmFinalDetailsBinding

    /**
     * Empty when the customer came through the driving-licence route. onCreate and
     * submitFinalDetails use its emptiness, not ovdType, to choose between Aadhaar and licence
     * values.
     */
    private var aadhaarNumber = ""
    private var panPath = ""
    private var crn = ""
    private var kycData: String? = null
    /**
     * True when an existing record is being edited. The request then carries actionType UPD_BCIF
     * with partyId; otherwise it carries CRN_CREATION.
     */
    private var isUpdate = false
    private var tokenNo = ""
    private var sessionToken=""

    private var aadhaarFrontPath = ""
    private var aadhaarBackPath = ""
    private var agentFilePath = ""

    /**
     * Held between verifyPincode and the reply so onResponse or onError can close it.
     */
    private var loadingDialog: LoadingDialog?=null

    /**
     * panResponse and ovdResponse are passed on unchanged to the preview screen; ovdResponse is
     * also parsed into ovdJson in onCreate.
     */
    private var panResponse=""
    private var ovdResponse=""
    /**
     * Parsed once in onCreate. panJson must hold panNumber, which is read both for display and for
     * the partyIt block.
     */
    private lateinit var ovdJson: JSONObject
    private lateinit var panJson: JSONObject
    private var panJsonString: String? = null
    private var ovdType=""
    /**
     * Set only by a successful pincode lookup and sent as address1.cityCode; it stays empty until
     * then.
     */
    private var cityCode=""
    /**
     * Joined with ovdKycStatus as one comma-separated kycStatus field; for example, values A and B
     * are sent as "A,B".
     */
    private var panKycStatus = ""
    private var ovdKycStatus = ""
    /**
     * Replaced in onCreate by the Intent extra; in the Aadhaar route it must then be a JSON
     * object.
     */
    private var aadhaarFrontData = "{}"
    private var aadhaarBackData = ""
    /**
     * Sent as aadharNo in the Aadhaar route in place of the number itself.
     */
    private var refKey = ""

    /**
     * Worked out in submitFinalDetails from age and gender just before the request is built.
     */
    private var groupClassification=""
    private var maskedAadhaarFront=""
    private var maskedAadhaarBack=""
    private var emptyText = ""
    /**
     * The last gate in validateForm. Only a successful pincode reply sets it to true, and any edit
     * of the pincode text resets it to false, so a changed pincode must be verified again.
     */
    private var pincodeVerified=false
    /**
     * Code looked up in the IncomeSlab.json asset for the chosen slab label.
     */
    private var incomeSlabCode=""

    private var selfiePath=""
    private var videoPath=""

    /**
     * Start from the Intent. In the licence route, populateFromKyc replaces them with the
     * response's dates unless those are empty or NA. They are converted from sourceDatePattern to
     * appDatePattern when sent.
     */
    private var dlExpiry = ""
    private var dlIssue = ""
    private var dlPath=""

    /**
     * Parse patterns for dates of birth in the Aadhaar response (slashes) and the licence response
     * (dashes). They are created without a Locale, so they follow the device's default locale.
     */
    private var dobFormatDash : SimpleDateFormat? = null
    private var dobFormatSlash : SimpleDateFormat? = null

    /**
     * appDateFormat renders the dob shown in the form. timestampFormat renders the capture time in
     * 12-hour form with an AM/PM marker.
     */
    private var appDateFormat : SimpleDateFormat? = null
    private var timestampFormat : SimpleDateFormat? = null


    /**
     * Every getStringExtra below is forced with !!, so the starting Intent must carry each of
     * these keys; a missing one throws before the screen is usable. ovdResponse and the PAN JSON
     * string must also be valid JSON, or the JSONObject constructors below throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityConfirmFinalDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        crn = intent.getStringExtra(AppConstants2.crn)!!
        dobFormatDash = SimpleDateFormat("dd-MM-yyyy")
        dobFormatSlash = SimpleDateFormat("dd/MM/yyyy")
        timestampFormat = SimpleDateFormat("dd-MM-yyyy hh:mm:ss a")

        appDateFormat = SimpleDateFormat(AppConstants2.appDatePattern)

        PreferenceStore.setContext(this)

        isUpdate = intent.getBooleanExtra(AppConstants2.isUpdate, false)

        panPath = intent.getStringExtra(AppConstants2.filePath.PAN)!!
        dlPath = intent.getStringExtra(AppConstants2.filePath.DL)!!
        selfiePath = intent.getStringExtra(AppConstants2.filePath.SELFIE)!!
        videoPath = intent.getStringExtra(AppConstants2.filePath.FACE_DETECTION_VIDEO)!!

        aadhaarFrontPath = intent.getStringExtra(AppConstants2.filePath.AADHAR_FRONT)!!
        aadhaarBackPath = intent.getStringExtra(AppConstants2.filePath.AADHAR_BACK)!!
        agentFilePath = intent.getStringExtra(AppConstants2.filePath.AGENT)!!

        panResponse = intent.getStringExtra(AppConstants2.responses.PAN)!!
        panJsonString = intent.getStringExtra(AppConstants2.panJson)!!

        ovdType = intent.getStringExtra(AppConstants2.OVD_TYPE)!!
        aadhaarNumber = intent.getStringExtra(AppConstants2.AADHAR_NUMBER)!!
        ovdResponse = intent.getStringExtra(AppConstants2.OVD_RESPONSE)!!

        dlExpiry = intent.getStringExtra(AppConstants2.DL_EXPIRY)!!
        dlIssue = intent.getStringExtra(AppConstants2.DL_ISSUE)!!

        // Parsed once here. populateFromKyc and submitFinalDetails read ovdJson and panJson
        // without parsing them again.
        ovdJson = JSONObject(ovdResponse)
        panJson = JSONObject(panJsonString)

        kycData = intent.getStringExtra(AppConstants2.kycData)!!
        refKey = intent.getStringExtra(AppConstants2.REF_KEY)!!

        aadhaarFrontData = intent.getStringExtra(AppConstants2.AADHAR_FRONT_DATA)!!
        aadhaarBackData = intent.getStringExtra(AppConstants2.AADHAR_BACK_DATA)!!

        maskedAadhaarFront = intent.getStringExtra(AppConstants2.filePath.MASKED_AADHAR_FRONT)!!
        maskedAadhaarBack = intent.getStringExtra(AppConstants2.filePath.MASKED_AADHAR_BACK)!!

        sessionToken = intent.getStringExtra(AppConstants2.sessionToken)!!

        // Both branches read the same three status extras. The Aadhaar branch also logs the
        // Aadhaar data and parses the front data as JSON.
        if (TextUtils.isEmpty(aadhaarNumber)){
            panKycStatus = intent.getStringExtra(AppConstants2.panKycStatus)!!
            ovdKycStatus = intent.getStringExtra(AppConstants2.ovdKycStatus)!!
            tokenNo = intent.getStringExtra(AppConstants2.tokenNo)!!
        } else {
            AppUtils2.log("aadhar final data","aadharFrontData - $aadhaarFrontData, aadharBackData - $aadhaarBackData")
            // The parsed object is discarded. Only the parse has an effect: it throws here if the
            // front data is not a JSON object.
            JSONObject(aadhaarFrontData)

            panKycStatus = intent.getStringExtra(AppConstants2.panKycStatus)!!
            ovdKycStatus = intent.getStringExtra(AppConstants2.ovdKycStatus)!!
            tokenNo = intent.getStringExtra(AppConstants2.tokenNo)!!
        }


        AppUtils2.log("ovdtype final data","ovdtype - $ovdType, agentfile - $agentFilePath")
        AppUtils2.log("masked final data", "back - $maskedAadhaarBack, front - $maskedAadhaarFront")
        AppUtils2.log("aadhar number final data","aadhhar number - $aadhaarNumber, pan-path - $panPath")
        AppUtils2.log("videoFilePath"," - $videoPath")

        AppUtils2.log("ovdJson final data","ovdjson - $ovdJson")
        AppUtils2.log("kycData final data","kycData - $kycData")
        AppUtils2.log("panJson final data","panJson - $panJson")
        AppUtils2.log("kycStatus","panKycStatus - $panKycStatus ovdKycStatus - $ovdKycStatus")
        AppUtils2.log("dl expiry data", dlExpiry)
        AppUtils2.log("dl issue data", dlIssue)

        AppUtils2.log("bcifid", crn)

        // setTouchListeners also sets an empty click handler on the proceed button. The handler
        // set further down replaces it, so that later call must stay after this one.
        setTouchListeners()
        // Runs before the TextWatcher is added, so a pincode prefilled from the licence response
        // does not pass through the watcher. pincodeVerified still starts false, so a prefilled
        // pincode must be verified too.
        populateFromKyc()

        // Any change to the pincode text means it must be verified again.
        binding.pincodeEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                pincodeVerified = false
            }
        })

        // Only non-empty text is sent, trimmed of surrounding spaces; an empty field gets a toast
        // instead.
        binding.verifyPincodeTv.setOnClickListener {
            if (binding.pincodeEt.text.toString().isNotEmpty()){
                verifyPincode(binding.pincodeEt.text.toString().trim())
            } else {
                AppUtils2.showToast(this, "Please enter pincode")
            }
        }

        // The request is built only when every check in validateForm passes; a failing check has
        // already shown its own toast.
        binding.btnProceed.setOnClickListener {
            if (validateForm()){
                submitFinalDetails()
            }
        }
    }


    // Builds the CAF request from the form and opens the preview screen with it.
    private fun submitFinalDetails(){

        // Any exception in here is caught at the end and only logged. Examples are a DOB that does
        // not parse or a key missing from kycData or panJson. In that case the preview screen is
        // not opened and the user sees no message.
        try {
            // Both face panels are set to 250 by 300 pixels before they are drawn. requestLayout
            // schedules a layout pass, while captureView draws at whatever width and height the
            // view has when it runs.
            binding.faceImageFl.layoutParams.height = 300
            binding.faceImageFl.layoutParams.width = 250
            binding.faceImageFl.requestLayout()

            binding.faceImageFl2.layoutParams.height = 300
            binding.faceImageFl2.layoutParams.width = 250
            binding.faceImageFl2.requestLayout()

            // Snapshots of the agent and customer panels are written to files. Their absolute
            // paths go to the preview screen as CAF_AGENT_IMAGE and CAF_CUSTOMER_IMAGE.
            val agentFL = ImageFileSaver.saveBitmapToFile(
                this,
                "cafAgentImage.jpg",
                captureView(binding.faceImageFl),
                false
            )
            val customerFL = ImageFileSaver.saveBitmapToFile(
                this,
                "cafCustomerImage.jpg",
                captureView(binding.faceImageFl2),
                false
            )


            // The DOB text is parsed as dd-MMM-yyyy in the default locale, and other forms throw
            // into the catch below. Under 60 gives WOMEN for gender Female and GENERAL otherwise;
            // 60 or more gives SR_CITIZ. For example, age 59 and Male gives GENERAL, and age 60 of
            // any gender gives SR_CITIZ.
            val sdf1 = SimpleDateFormat("dd-MMM-yyyy")
            val dateObj = sdf1.parse(binding.dobEt.text.toString())
            if(AppUtils2.calculateAgeFromDate(dateObj) < 60){
                groupClassification = if (binding.genderEt.text.toString().equals("Female", ignoreCase = true)){
                    "WOMEN"
                } else {
                    "GENERAL"
                }
            } else {
                if (AppUtils2.calculateAgeFromDate(dateObj) >= 60){
                    groupClassification = "SR_CITIZ"
                }
            }


            PreferenceStore.setContext(this)
            // One random number serves as reqId, ticketId and formNo, so the three always match
            // within a request.
            val ticketId = Math.abs(Random().nextInt())

            val jsonObject = JSONObject().apply {
                put("sourceappcode", "FKYCSDK")
                put("reqId", ticketId)
                put("orgReqId", PreferenceStore.getOrgReqId())
                put("partyType", "I")
                put("sessionToken", sessionToken)
                put("kycStatus", "$panKycStatus,$ovdKycStatus")
                put("agentId", PreferenceStore.getString2(AppConstants2.agentId, ""))
                put("cpId", PreferenceStore.getString2(AppConstants2.cpId, ""))

                // faceRec follows the stored face-match result, while livelinessCheck is always
                // sent as PASS.
                if(PreferenceStore.getFaceMatchResult()){
                    put("faceRec", "PASS")
                    put("faceRecFLRSN", "MATCH FOUND")
                } else {
                    put("faceRec", "FAIL")
                    put("faceRecFLRSN", "MATCH NOT FOUND")
                }
                put("livelinessCheck", "PASS")
                put("livelinessFLRSN", "")
                // kycData is parsed again for each read and must have integer eyeblink and
                // matchScore entries; otherwise getInt throws and the request is dropped in the
                // catch. matchScore is sent as a Float, so 87 becomes 87.0.
                put("eyeBlinkCount", JSONObject(kycData!!).getInt("eyeblink"))
                put("faceMatchPercent", JSONObject(kycData!!).getInt("matchScore").toFloat())
                put("panOvdNM", PreferenceStore.getValidFuzzyName())
                put("panOvdNMMTCH", "Y")
                put("tokenNo", tokenNo)

                // For an update, partyId is the crn. The check below also adds it for a new record
                // whenever crn is not empty. JSONObject.put replaces an existing key, so partyId
                // appears at most once.
                if(isUpdate){
                    put("actionType", "UPD_BCIF")
                    put("partyId", crn)
                } else{
                    put("actionType", "CRN_CREATION")
                }
                if(crn.isNotEmpty()){
                    put("partyId", crn)
                }
                put("partyStatus", "")
                put("suspensionReason", "")
                put("title", binding.titleEt.text.toString())
                put("firstName", binding.userNameEt.text.toString())
                put("middleName", binding.middleNameEt.text.toString())
                put("lastName", binding.lastNameEt.text.toString())
                put("shortName", binding.userNameEt.text.toString())
                put("homeBranch", "646")
                put("employeeFlag", "N")
                put("employeeCode", "")
                put("groupName","")
                put("classification", "K_EDGE")
                put("subClassification", "KEY")
                put("primarySegment", "RL")
                put("prefedLanguage", "ENGLISH")
                put("groupId", "")
                put("familyId", "")

                // Licence route, with no Aadhaar number: ovdType 2 plus the licence expiry and
                // issue dates converted to appDatePattern. Aadhaar route: ovdType 1 with both
                // dates empty.
                if (TextUtils.isEmpty(aadhaarNumber)){
                    put("ovdType", "2")

                    put("addressProofExpiryDate", AppUtils2.reformatDate(
                        AppConstants2.sourceDatePattern,
                        AppConstants2.appDatePattern,
                        dlExpiry
                    ))

                    put("dateOfIssue", AppUtils2.reformatDate(
                        AppConstants2.sourceDatePattern,
                        AppConstants2.appDatePattern,
                        dlIssue
                    ))
                } else {
                    put("ovdType", "1")

                    put("addressProofExpiryDate", "")
                    put("dateOfIssue", "")
                }

                // Gender text maps to a one-letter code, ignoring case: Male gives M, Female gives
                // F, and anything else, including Others, gives T.
                val partyIndividual = JSONObject().apply {
                    put("dateOfBirth", binding.dobEt.text.toString())
                    if (binding.genderEt.text.toString().equals("male", ignoreCase = true)){
                        put("gender", "M")
                    } else {
                        if (binding.genderEt.text.toString().equals("female", ignoreCase = true)){
                            put("gender", "F")
                        } else {
                            put("gender", "T")
                        }
                    }

                    put("nationality", "IN")
                    put("martialStatus", "S")
                    put("marriageDate", "")
                    put("motherMaidenName", binding.maidenNameEt.text.toString())
                    // The Aadhaar route sends refKey with status AVL and no licence number. The
                    // licence route sends the licence number from the form and the Aadhaar status
                    // stored in preferences.
                    if (TextUtils.isEmpty(aadhaarNumber)){
                        put("aadharNo", "")
                        put("aadharStatus", PreferenceStore.getString2(AppConstants2.aadharStatus, ""))
                        put("driverLicNo", binding.dlEt.text.toString())
                    } else {
                        put("aadharNo", refKey)
                        put("driverLicNo", "")
                        put("aadharStatus", "AVL")
                    }

                    put("passportNo", "")
                    put("passportValidFrom", "")
                    put("passportValidTo", "")
                    put("visaValidFrom", "")
                    put("visaValidFrom", "")
                    put("visaValidTo", "")
                    if (TextUtils.isEmpty(aadhaarNumber)){
                        put("driverLicValidTo", AppUtils2.reformatDate(
                            AppConstants2.sourceDatePattern,
                            AppConstants2.appDatePattern,
                            dlExpiry
                        ))
                    } else {
                        put("driverLicValidTo", "")
                    }

                    put("voterId", "")
                    put("educationLevel", "")
                    put("race", "INDIAN")
                    put("profession", "99")
                    put("occupation", binding.occupationEt.text.toString())
                    put("relatedCorpPartyId", "")
                    // Only the text Father, in any case, gives F; every other value, including
                    // Spouse, gives S.
                    if (binding.fatherSpouseTypeEt.text.toString().equals("Father", ignoreCase = true)){
                        put("fatherSpouceType", "F")
                    } else {
                        put("fatherSpouceType", "S")
                    }

                    put("fatherSpouceName", binding.fatherNameEt.text.toString())
                }
                put("partyIndividual", partyIndividual)
                put("nomineeName","")
                val guardianDetails = JSONObject().apply {
                    put("guardianName","")
                    put("guardianCrn","")
                    put("guardianRelation","")
                }
                put("guardianDetails", guardianDetails)

                val introducerDetails = JSONObject().apply {
                    put("introducerName", "")
                    put("introducerCrn", "")
                    put("introducerRelation", "")
                }
                put("introducerDetails", introducerDetails)

                val partyIt = JSONObject().apply {
                    put("partyItType", "R")
                    // getString throws if panJson lacks panNumber, which sends the whole method to
                    // the catch.
                    put("pan", panJson.getString("panNumber"))
                    put("panStatus", "PAN_AVAIL")
                    put("itWardCircle", "")
                }
                put("partyIt", partyIt)
                val partyAddress = JSONObject()
                val address1 = JSONObject().apply {
                    val contactDetails = JSONObject().apply {
                        put("phoneNo", "2")
                        put("extn", "91")
                    }
                    put("contactDetails", contactDetails)
                    put("addressType", "RESIDENCE")
                    put("addrCorrFlag", "Y")

                    // Whatever AppUtils2.isValidAddress returns for each line is what goes into
                    // addr1 to addr3.
                    val ad1 = AppUtils2.isValidAddress(binding.addressLine1Et.text.toString())
                    val ad2 = AppUtils2.isValidAddress(binding.addressLine2Et.text.toString())
                    val ad3 = AppUtils2.isValidAddress(binding.addressLine3Et.text.toString())

                    put("addr1", ad1)
                    put("addr2", ad2)
                    put("addr3", ad3)
                    // A successful pincode reply sets both cityCode and pincodeVerified, so once
                    // validateForm has passed this value comes from that reply.
                    put("cityCode", cityCode)
                    put("city", binding.cityEt.text.toString())
                    put("pincode", binding.pincodeEt.text.toString().trim())
                    put("state", binding.stateEt.text.toString())
                    put("addr1_landmark", binding.landmarkEt.text.toString())
                }
                partyAddress.put("address1", address1)
                put("partyAddress", partyAddress)


                val contactInfo = JSONObject().apply {
                    put("emailId", binding.emailAddressEt.text.toString().trim())
                    put("mobileNo", binding.mobileEt.text.toString().trim())
                    put("noPrefMobReason", "")
                    put("isdCode", "91")
                    put("fax","")
                    put("otherPhone1", "")
                    put("otherPhone2", "")
                }
                put("contactDetails", contactInfo)
                put("lineOfBusiness","0421")
                put("relegionCategory","")
                // The slab label as shown in the field is what this request sends.
                put("incomeSlab", binding.incomeSlabEt.text.toString())
                put("ticketId", ticketId)
                put("nriCountry", "")
                put("keyCustCategory", "D")
                put("formNo", ticketId)
                put("prospectId", "")
                put("barCode","")
                put("groupClassification", groupClassification)
                put("corpCode","")

                if (isUpdate){
                    put("rmCode", "NAV")
                } else {
                    put("rmCode", "NAV")
                }
                put("lgCode","NAV")
                put("lcCode","NAV")
                put("sourceCode", "NAV")
                put("riskProfile", "LOW")

                val netPhnBankingFlag = JSONObject().apply {
                    put("fcNet", "")
                    put("fcPhn", "")
                    put("mfNet", "")
                    put("mfPhn", "")
                    put("pasNet", "")
                    put("pasPhn", "")
                    put("tcNet", "")
                    put("tcPhn", "")
                }
                put("netPhnBankingFlag", netPhnBankingFlag)

                val propagationFlag = JSONObject().apply {
                    put("fcProp", "")
                    put("mfProp", "")
                    put("cmsProp", "")
                    put("coreProp", "")
                    put("wealthProp", "")
                    put("corpReplicate", "")
                    put("statementFlag", "E")
                    put("pisPropagationFlag", "")
                    put("pgFlag", "N")
                }
                put("propagationFlag", propagationFlag)
                // As with ovdType, the collected-document label follows the emptiness of
                // aadhaarNumber: DL for the licence route, AADHAAR ID otherwise.
                if (TextUtils.isEmpty(aadhaarNumber)){
                    put("documentsCollected", "DL")
                } else {
                    put("documentsCollected", "AADHAAR ID")
                }

                put("overrideType", "GENUINE")

                val ckycDetails = JSONObject().apply {
                    put("ckycApplType", "G")
                    put("ckycNum","")
                    put("maidenName","")
                    put("ckycAccType", "01")
                    put("docReceived", "04")
                    put("simpIdDocNum","")
                    put("simpAddDocNum","")
                    put("attestedEmpCode", "NAV")
                    put("attestedEmpName", "NAV")

                    if (TextUtils.isEmpty(aadhaarNumber)){
                        put("idProofDoc","DL")
                        put("addrProofDoc","DL")
                    } else {
                        put("idProofDoc", "AADHAAR ID")
                        put("addrProofDoc", "AADHAAR ID")
                    }

                    put("nregaNum","")
                    put("otherDocNum","")
                    put("ckycPropFlag","Y")
                }
                put("ckycDetails", ckycDetails)

                put("prepaidCard", "FKYCSDK")
                // validateForm does not require a fund source, so this is empty when none was
                // picked.
                if (binding.fundsEt.text.isNotEmpty()){
                    put("sourceOfFunds", binding.fundsEt.text.toString())
                }else {
                    put("sourceOfFunds", "")
                }

            }
            // The session token is left out of the logged copy
            AppUtils2.log("fianl json", JSONObject(jsonObject.toString()).apply { remove("sessionToken") }.toString())

            // The log line above removes sessionToken from a parsed copy, so the object sent here
            // still holds it. Every path and response received in onCreate is passed on, together
            // with the two new snapshot paths.
            Intent(this@ConfirmFinalDetailsActivity, PreviewCafActivity::class.java).also {

                it.putExtra(AppConstants2.finalJson, jsonObject.toString())
                it.putExtra(AppConstants2.isUpdate, isUpdate)
                it.putExtra(AppConstants2.responses.PAN, panResponse)
                it.putExtra(AppConstants2.panJson,  panJsonString)
                it.putExtra(AppConstants2.filePath.PAN,  intent.getStringExtra(AppConstants2.filePath.PAN))
                it.putExtra(AppConstants2.filePath.AADHAR_FRONT, aadhaarFrontPath)
                it.putExtra(AppConstants2.filePath.AADHAR_BACK, aadhaarBackPath)
                it.putExtra(AppConstants2.filePath.AGENT, agentFilePath)
                it.putExtra(AppConstants2.filePath.CAF_AGENT_IMAGE, agentFL.absolutePath)
                it.putExtra(AppConstants2.filePath.CAF_CUSTOMER_IMAGE, customerFL.absolutePath)
                it.putExtra(AppConstants2.OVD_TYPE, ovdType)
                it.putExtra(AppConstants2.AADHAR_NUMBER, aadhaarNumber)
                it.putExtra(AppConstants2.OVD_RESPONSE, ovdResponse)
                it.putExtra(AppConstants2.kycData, kycData)
                it.putExtra(AppConstants2.filePath.MASKED_AADHAR_FRONT, maskedAadhaarFront)
                it.putExtra(AppConstants2.filePath.MASKED_AADHAR_BACK, maskedAadhaarBack)
                it.putExtra(AppConstants2.filePath.SELFIE, selfiePath)
                it.putExtra(AppConstants2.filePath.FACE_DETECTION_VIDEO, videoPath)
                it.putExtra(AppConstants2.filePath.DL, dlPath)
                it.putExtra(AppConstants2.REF_KEY, refKey)
                it.putExtra(AppConstants2.AADHAR_FRONT_DATA, aadhaarFrontData)
                it.putExtra(AppConstants2.AADHAR_BACK_DATA, aadhaarBackData)

                startActivity(it)
            }
        } catch (e : Exception){
            // Only the exception text is logged; nothing is shown to the user.
            AppUtils2.log("exception-confirm-final", "$e")
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure, which shows its own toast. The
     * method returns true only from the final branch. Empty fields are checked first, then email
     * format, mobile length and first digit, names, and pincode verification, then title and
     * gender pairs and licence expiry.
     */
    private fun validateForm(): Boolean{

        if (binding.titleEt.length() == 0){
            Toast.makeText(this, "Please Enter Title", Toast.LENGTH_LONG).show()
        } else if (binding.genderEt.length() == 0){
            Toast.makeText(this, "Please Select Gender", Toast.LENGTH_LONG).show()
        } else if (binding.userNameEt.length() == 0){
            Toast.makeText(this, "Please Enter Your First Name", Toast.LENGTH_LONG).show()
        } else if (binding.lastNameEt.length() == 0){
            Toast.makeText(this, "Please Enter Your Last Name", Toast.LENGTH_LONG).show()
        }  else if (binding.dobEt.length() == 0){
            Toast.makeText(this, "Please Enter Your DOB", Toast.LENGTH_LONG).show()
        } else if (binding.idProofTypeEt.length() == 0){
            Toast.makeText(this, "Please Select Your IdProof Type", Toast.LENGTH_LONG).show()
        } else if (binding.addressLine1Et.length() == 0){
            Toast.makeText(this, "Please Enter Your Address ", Toast.LENGTH_LONG).show()
        } else if (binding.addressLine2Et.length() == 0){
            Toast.makeText(this, "Please Enter Your Address 2 ", Toast.LENGTH_LONG).show()
        } else if (binding.addressLine3Et.length() == 0){
            Toast.makeText(this, "Please Enter Your Address 3 ", Toast.LENGTH_LONG).show()
        } else  if (binding.incomeSlabEt.length() == 0){
            Toast.makeText(this, "Please Enter Income Slab ", Toast.LENGTH_LONG).show()
        } else if (binding.fatherSpouseTypeEt.length() == 0){
            Toast.makeText(this, "Please Select Relationship Type ", Toast.LENGTH_LONG).show()
        } else if (binding.occupationEt.length() == 0){
            Toast.makeText(this, "Please Enter Occupation ", Toast.LENGTH_LONG).show()
        } else if (binding.pincodeEt.length() == 0){
            Toast.makeText(this, "Please Enter Your Pin code ", Toast.LENGTH_LONG).show()
        } else if (binding.emailAddressEt.length() == 0){
            Toast.makeText(this, "Please Enter Your Email Address ", Toast.LENGTH_LONG).show()
        } else if (!AppUtils2.isValidEmail(binding.emailAddressEt.text.toString())){
            // An email that is present but rejected by AppUtils2.isValidEmail gets the same
            // message as an empty one.
            Toast.makeText(this, "Please Enter Your Email Address ", Toast.LENGTH_LONG).show()
        }else if (binding.mobileEt.length() == 0){
            Toast.makeText(this, "Please Enter Your Mobile Number ", Toast.LENGTH_LONG).show()
        } else if (binding.mobileEt.length() != 10){
            // The mobile number must be exactly ten characters and must not start with 0, so a
            // nine-digit entry or one with a leading zero fails.
            Toast.makeText(this, "Please Enter Valid Mobile Number ", Toast.LENGTH_LONG).show()
        }  else if (binding.mobileEt.text.toString().startsWith("0")){
            Toast.makeText(this, "Please Enter Valid Mobile Number ", Toast.LENGTH_LONG).show()
        }  else if (binding.maidenNameEt.length() == 0){
            Toast.makeText(this, "Please Enter Mother's Maiden Name ", Toast.LENGTH_LONG).show()
        } else if(binding.fatherNameEt.length() == 0){
            Toast.makeText(this, "Please Enter Father/Spouse Name ", Toast.LENGTH_LONG).show()
        } else  if(!pincodeVerified){
            // Checked only after every field check has passed, so this message appears only once
            // all fields are filled.
            Toast.makeText(this,"Please verify the Pincode ", Toast.LENGTH_LONG).show()
        } else {

            // Rejected pairs, ignoring case: Male with MRS. or MISS, and Female with MR. or SHRI.
            // Gender Others and all other titles are not checked.
            if (binding.genderEt.text.toString().equals("Male", true)){
                if (binding.titleEt.text.toString().equals("MRS.", true)){
                    Toast.makeText(this, "Gender and title does not match", Toast.LENGTH_LONG).show()
                    return false
                }
            }

            if (binding.genderEt.text.toString().equals("Male", true)){
                if (binding.titleEt.text.toString().equals("MISS", true)){
                    Toast.makeText(this, "Gender and title does not match", Toast.LENGTH_LONG).show()
                    return false
                }
            }

            if (binding.genderEt.text.toString().equals("Female", true)){
                if (binding.titleEt.text.toString().equals("MR.", true)){
                    Toast.makeText(this, "Gender and title does not match", Toast.LENGTH_LONG).show()
                    return false
                }
            }

            if (binding.genderEt.text.toString().equals("Female", true)){
                if (binding.titleEt.text.toString().equals("SHRI", true)){
                    Toast.makeText(this, "Gender and title does not match", Toast.LENGTH_LONG).show()
                    return false
                }
            }
            // A licence that expires today or earlier is rejected
            if(binding.dlExpiryEt.text.isNotEmpty()){
                // Today is formatted and reparsed with the same pattern, which drops the time of
                // day, so both values compare as whole days. The expiry text must match
                // sourceDatePattern, because a ParseException is not caught here.
                val fromDate = SimpleDateFormat(AppConstants2.sourceDatePattern).parse(binding.dlExpiryEt.text.toString())
                val currentDate = SimpleDateFormat(AppConstants2.sourceDatePattern).parse(SimpleDateFormat(AppConstants2.sourceDatePattern).format(
                    Calendar.getInstance().time))
                // Date equality compares milliseconds, so an expiry on today's date is rejected as
                // well as an earlier one; only a later day passes.
                if (fromDate.before(currentDate)){
                    Toast.makeText(this,"Your Driving License has been expired", Toast.LENGTH_LONG).show()
                    return false
                } else if (fromDate==currentDate){
                    Toast.makeText(this,"Your Driving License has been expired", Toast.LENGTH_LONG).show()
                    return false
                }
            }
            return true
        }
        // Reached when any field check above failed.
        return false
    }

    /**
     * Shows a blocking loading dialog and requests the pin master URL with the pincode appended.
     * The request is tagged with ApiConstants.pincodeIndex so onResponse can tell the reply apart,
     * and the dialog stays until onResponse or onError closes it.
     */
    private fun verifyPincode(pincode: String){
        loadingDialog = LoadingDialog.show(this, this.getString(R.string.please_wait), "Verifying Pincode...")
        ApiClient.getOrCreate(this).getStringWithToken(ApiConstants.pincodeIndex, "${UrlConstants.getPinMasterUrl()}$pincode", this, "")
    }

    override fun onResponse(
        status: Boolean,
        serviceIndex: Int,
        response: String?
    ) {
        // The dialog is closed for every reply before dispatching on serviceIndex.
        loadingDialog?.let { LoadingDialog.dismiss(it) }

        when(serviceIndex){

            ApiConstants.pincodeIndex->{
                // The reply must be a JSON object with a status, since JSONObject throws on a null
                // or malformed response. On success, state and city are filled and locked, and
                // cityCode is kept for the address. The district is upper-cased with Locale.ROOT
                // so the result does not depend on the device language.
                val jsonObject = JSONObject(response)
                if (jsonObject.getString("status") == "success"){
                    binding.stateEt.setText(jsonObject.getJSONObject("data").getString("stateName"))
                    binding.cityEt.setText(jsonObject.getJSONObject("data").getString("district").uppercase(
                        Locale.ROOT))
                    cityCode = jsonObject.getJSONObject("data").getString("cityCode")
                    binding.stateEt.isEnabled  = false
                    binding.cityEt.isEnabled  = false
                    pincodeVerified = true
                } else {
                    // Any status other than success leaves the pincode unverified without a
                    // message, so validateForm keeps rejecting the form.
                    pincodeVerified = false
                }
            }

            ApiConstants.defaultIndex-> {
            }
        }
    }

    override fun onError(
        serviceIndex: Int,
        error: VolleyError?
    ) {
        // On a network error the flag is left as it was, so an unverified pincode stays
        // unverified.
        loadingDialog?.let { LoadingDialog.dismiss(it) }
        AppUtils2.showErrorToast(this)
    }

    /**
     * Each picker field consumes its touches and reacts only on ACTION_UP, opening a dialog
     * instead of the keyboard. idProofTypeEt ignores touches entirely, so it holds only the text
     * populateFromKyc sets.
     */
    private fun setTouchListeners(){
        binding.dobEt.setOnTouchListener(View.OnTouchListener { v, e -> onDobTouch(this, v, e)})
        binding.incomeSlabEt.setOnTouchListener(View.OnTouchListener { v, e -> onIncomeSlabTouch(this, v, e)})
        binding.genderEt.setOnTouchListener(View.OnTouchListener { v, e -> onGenderTouch(this, v, e)})
        binding.fatherSpouseTypeEt.setOnTouchListener(View.OnTouchListener { v, e -> onRelationTouch(this, v, e)})
        binding.idProofTypeEt.setOnTouchListener(View.OnTouchListener { v, e -> ignoreTouch(v, e)})
        binding.titleEt.setOnTouchListener(View.OnTouchListener { v, e -> onTitleTouch(this, v, e)})
        binding.fundsEt.setOnTouchListener(View.OnTouchListener { v, e -> onFundsTouch(this, v, e)})
        binding.riskCategorizationEt.setOnTouchListener(View.OnTouchListener { v, e -> onRiskTouch(this, v, e)})
        binding.occupationEt.setOnTouchListener(View.OnTouchListener { v, e -> onOccupationTouch(this, v, e)})

        // Placeholder handler. onCreate sets the real one afterwards, and a View keeps only the
        // click listener set most recently.
        binding.btnProceed.setOnClickListener {
            emptyClick(it)
        }

    }

    /**
     * Opens at today's date. Calendar months and the picker's monthOfYear are both zero-based, so
     * the value passes through unchanged: the third month arrives as 2, and Calendar.MONTH 2 is
     * March. The chosen date is written into editText in dateFormat, in the default locale.
     */
    private fun showDatePicker(dateFormat: String, editText: EditText) {
        val c = Calendar.getInstance()
        val dpd = DatePickerDialog.newInstance(
            { view, year, monthOfYear, dayOfMonth ->
                var calender: Calendar = Calendar.getInstance()
                calender.set(Calendar.YEAR, year)
                calender.set(Calendar.MONTH, monthOfYear)
                calender.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                editText.setText(SimpleDateFormat(dateFormat).format(calender.time))
            },
            c[Calendar.YEAR],
            c[Calendar.MONTH],
            c[Calendar.DAY_OF_MONTH]
        )

        dpd.setOkText(resources.getString(R.string.ok))
        dpd.setCancelText(resources.getString(R.string.cancel))
        dpd.setVersion(DatePickerDialog.Version.VERSION_2)
        dpd.show(supportFragmentManager, "DatePickerDialog")
    }


    /**
     * Draws the view as currently laid out onto a new ARGB_8888 bitmap of the same size.
     * Bitmap.createBitmap throws IllegalArgumentException when width or height is zero, so the
     * view must already have been laid out.
     */
    private fun captureView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    private fun emptyClick(view: View) {

    }

    /**
     * Returning true for every event keeps the field from taking focus or showing the keyboard, so
     * the DOB can be set only through the picker, in appDatePattern.
     */
    private fun onDobTouch(activity: ConfirmFinalDetailsActivity, view: View, event: MotionEvent): Boolean {
        when(event.action){
            MotionEvent.ACTION_UP -> {
                activity.showDatePicker(AppConstants2.appDatePattern, activity.binding.dobEt)
            }
        }
        return true
    }

    /**
     * Every event is consumed and only the finger lifting opens the picker, so one tap opens it
     * once.
     */
    private fun onIncomeSlabTouch(activity: ConfirmFinalDetailsActivity, view: View, event: MotionEvent): Boolean {
        when(event.action){
            MotionEvent.ACTION_UP -> {
                activity.showOptionList("IncomeSlab")
            }
        }
        return true
    }

    /**
     * Same pattern as the other pickers: the gender list opens on ACTION_UP and typing is blocked.
     */
    private  fun onGenderTouch(activity: ConfirmFinalDetailsActivity, view: View, event: MotionEvent): Boolean {
        when(event.action){
            MotionEvent.ACTION_UP -> {
                activity.showOptionList("Gender")
            }
        }
        return true
    }

    /**
     * Opens the Father or Spouse list; the choice later decides the F or S code in the request.
     */
    private fun onRelationTouch(activity: ConfirmFinalDetailsActivity, view: View, event: MotionEvent): Boolean {
        when(event.action){
            MotionEvent.ACTION_UP -> {
                activity.showOptionList("RelationType")
            }
        }
        return true
    }

    /**
     * The title list opens only once a gender is set, which matches the pairing rules in
     * validateForm; otherwise a toast asks for the gender first.
     */
    private fun onTitleTouch(activity: ConfirmFinalDetailsActivity, view: View, event: MotionEvent): Boolean {
        when(event.action){
            MotionEvent.ACTION_UP -> {
                if(activity.binding.genderEt.text.toString().isEmpty()){
                    AppUtils2.showToast(activity,  "Please Select Gender first")
                } else {
                    activity.showOptionList("Title")
                }
            }
        }
        return true
    }

    /**
     * Opens the fund-source list; this field is optional in validateForm.
     */
    private fun onFundsTouch(activity: ConfirmFinalDetailsActivity, view: View, event: MotionEvent): Boolean {
        when(event.action){
            MotionEvent.ACTION_UP -> {
                activity.showOptionList("Funds")
            }
        }
        return true
    }

    /**
     * Opens the risk list; the request sends riskProfile LOW whatever is chosen here.
     */
    private fun onRiskTouch(activity: ConfirmFinalDetailsActivity, view: View, event: MotionEvent): Boolean {
        when(event.action){
            MotionEvent.ACTION_UP -> {
                activity.showOptionList("Risk")
            }
        }
        return true
    }

    /**
     * Consumes every touch and does nothing, so idProofTypeEt cannot be focused or edited by
     * touch.
     */
    private fun ignoreTouch(view: View, event: MotionEvent): Boolean {
        when(event.action){
            MotionEvent.ACTION_UP -> {
            }
        }
        return true
    }

    /**
     * Opens the occupation list; the chosen label is what the request sends as occupation.
     */
    private fun onOccupationTouch(activity: ConfirmFinalDetailsActivity, view: View, event: MotionEvent): Boolean {
        when(event.action){
            MotionEvent.ACTION_UP -> {
                activity.showOptionList("Occupation")
            }
        }
        return true
    }

    /**
     * selectedDialog is set before the list is built so onOptionSelected knows which field to
     * fill. Each known type clears options and adds its fixed labels in order; any other type
     * would leave the previous picker's labels in place.
     */
    private fun showOptionList(type: String) {
        selectedDialog = type
        when (type) {
            "IncomeSlab" -> {
                options.clear()
                var sts =
                    arrayOf("1 To 200000","200001 To 500000", "500001 To 1000000","1000001 To 2500000", "2500001 To 5000000", "5000001 To 10000000", "10000001 To 250000000", "250000001 To 500000000", "500000001 To 1000000000", "1000000001 To 99999999999", "More Then 99999999999").toList()
                for (i in sts.indices) {
                    options.add(sts[i])
                }
            }
            "Gender" -> {
                options.clear()
                var sts = arrayOf("Male", "Female", "Others").toList()
                for (i in sts.indices) {
                    options.add(sts[i])
                }
            }
            "RelationType" -> {
                options.clear()
                var sts = arrayOf("Father", "Spouse").toList()
                for (i in sts.indices) {
                    options.add(sts[i])
                }
            }
            "Title" -> {
                options.clear()
                var sts = arrayOf("MISS", "MR.", "MRS.", "SHRI", "DR.", "SIR", "ADV.", "BISHOP", "BRIG", "BROTHER", "CAPT", "CDR", "COL", "FATHER", "HH", "JUSTICE", "LT", "LT COL", "MAJ.GEN", "MAJOR", "MASTER", "MESSERS", "MX.", "PROF.", "REV", "SISTER", "SMT.", "WG CDR").toList()
                for (i in sts.indices) {
                    options.add(sts[i])
                }
            }
            "Funds" -> {
                options.clear()
                // Each label must be a key in the Funds.json asset, which onOptionSelected reads
                // after a choice.
                var sts = arrayOf("Salary", "Pension", "Business Income", "Agricultural Income", "Investment Income", "Family income", "Rental income").toList()
                for (i in sts.indices) {
                    options.add(sts[i])
                }
            }

            "Risk" -> {
                options.clear()
                var sts = arrayOf("HIGH", "LOW", "MEDIUM").toList()
                for (i in sts.indices) {
                    options.add(sts[i])
                }
            }

            "Occupation" -> {
                options.clear()
                // Each label must be a key in the Occupation.json asset, which onOptionSelected
                // reads after a choice.
                var sts = arrayOf(
                    "Business",
                    "Farmer",
                    "House Wife",
                    "Non Working",
                    "Others",
                    "Professional",
                    "Retired",
                    "Salaried",
                    "SAL IN MNC",
                    "SC_EMP",
                    "Self Employed",
                    "SELF_SHOP",
                    "Self Employed Non Professional",
                    "SENP - Dealership",
                    "SENP - Distributor",
                    "SENP - Job Worker",
                    "SENP - Manufacturer",
                    "SENP - Others",
                    "SENP - Retail Trader",
                    "SENP - Service Industry",
                    "SENP - Wholesale Trader",
                    "Self Employees Professional (SEP)",
                    "Service - Government Sector",
                    "Service - Public Sector",
                    "Service - Private Sector",
                    "Student"
                    ).toList()
                for (i in sts.indices) {
                    options.add(sts[i])
                }
            }
        }

        // A new bottom sheet is built on every call from dialog_select_option and expanded to wrap
        // its content. The layout must contain listRV and closeTV, since the !! and casts below
        // throw otherwise.
        optionDialog = DialogPlus.newDialog(this)
            .setContentHolder(ViewHolder(R.layout.dialog_select_option))
            .setCancelable(true)
            .setExpanded(true, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setGravity(Gravity.BOTTOM)
            .setOutMostMargin(0, 0, 0, 0)
            .setMargin(0, 0 , 0, 0)
            .create()

        val listRV = optionDialog!!.findViewById(R.id.listRV) as RecyclerView

        (optionDialog!!.findViewById(R.id.closeTV) as TextView).setOnClickListener {
            dismissDialog(this, it)
        }

        listRV.layoutManager = LinearLayoutManager(this)
        // The divider drawable must exist, because the !! below throws if getDrawable returns
        // null.
        var divider = ContextCompat.getDrawable(this, R.drawable.divider)
        val itemDecorator = DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL)
        itemDecorator.setDrawable(divider!!)
        listRV.addItemDecoration(itemDecorator)

        // The adapter gets this activity and shows the current contents of options.
        val adapter = SelectionAdapter(this )

        listRV.adapter = adapter
        adapter.setItems(options)
        optionDialog!!.show()
    }

    /**
     * Assumes a dialog is showing; it is called only from the close button of the dialog that
     * showOptionList just built.
     */
    private  fun dismissDialog(activity: ConfirmFinalDetailsActivity, view: View) {
        optionDialog!!.dismiss()
    }

    /**
     * Public, so a caller outside this class can pass in the chosen label. It closes the dialog
     * and writes the label into the field matching selectedDialog. IncomeSlab also stores the code
     * from its asset, while Funds and Occupation look up their codes only to log them. getString
     * throws JSONException when the label is not a key in the asset.
     */
    fun onOptionSelected(value: String) {
        optionDialog?.dismiss()
        when(selectedDialog){
            "IdCardType" -> {
                binding.idProofTypeEt.setText(value)
            }
            "IncomeSlab"->{
                binding.incomeSlabEt.setText(value)
                val json = JSONObject(AppUtils2.readAsset(this, "IncomeSlab.json"))
                incomeSlabCode = json.getString(value)
                AppUtils2.log("IncomeSlab--code", json.getString(value))
            }
            "Gender" -> {
                binding.genderEt.setText(value)
            }
            "RelationType" -> {
                binding.fatherSpouseTypeEt.setText(value)
            }
            "Title" -> {
                binding.titleEt.setText(value)
            }
            "Funds" -> {
                binding.fundsEt.setText(value)
                AppUtils2.log("Funds--code", JSONObject(AppUtils2.readAsset(this, "Funds.json")).getString(value))
            }
            "Risk" -> {
                binding.riskCategorizationEt.setText(value)
            }
            "Occupation" -> {
                binding.occupationEt.setText(value)
                AppUtils2.log("occupation--code", JSONObject(AppUtils2.readAsset(this, "Occupation.json")).getString(value))
            }

        }
    }

    /**
     * Fills the form from kycData according to ovdType. The Aadhaar model gives name, address, dob
     * and a masked number; the licence model gives address, father or husband name, dates, licence
     * number and pincode. After either branch, the PAN number is shown, and a shared face block
     * loads images, score, geocode, capture time and official name from kycData read as plain
     * JSON.
     */
    private fun populateFromKyc(){

        PreferenceStore.setContext(this)

        if (ovdType == AppConstants2.ovdTypes.aadhaarType){
            // kycData is read as an Aadhaar model here and as plain JSON further down, so it must
            // fit both shapes.
            val fromJson = GsonBuilder().create().fromJson(kycData, AadhaarVerificationModel::class.java)
            binding.userNameEt.setText(fromJson.response_data.name)


            // The name is split on single spaces and empty pieces are removed. One piece goes to
            // first name, two to first and last, and three to first, middle and last. With four or
            // more, the whole name set just above stays in the first-name field.
            var ovdName: MutableList<String> = fromJson.response_data.name.split(" ").toMutableList()

            if (!ovdName.isNullOrEmpty()) AppUtils2.log("jname array","$ovdName - ${ovdName.size}")
            ovdName.removeAll(listOf(" ", ""))
            if (!ovdName.isNullOrEmpty()) AppUtils2.log("after dl name array","$ovdName - ${ovdName.size}")
            when (ovdName.size){
                1 ->{
                    binding.userNameEt.setText(ovdName[0])
                }

                2 ->{
                    binding.userNameEt.setText(ovdName[0])
                    binding.lastNameEt.setText(ovdName[1])
                }

                3 ->{
                    binding.userNameEt.setText(ovdName[0])
                    binding.middleNameEt.setText(ovdName[1])
                    binding.lastNameEt.setText(ovdName[2])
                }
            }

            // Spread the address over the three address lines
            if (fromJson.response_data.address.length >= 60){
                // Slices are [0,29), [29,59) and [59,end), so a 75-character address gives lines
                // of 29, 30 and 16 characters. From 30 to 59 characters only two lines are filled,
                // and under 30 the whole address goes to line one.
                binding.addressLine1Et.setText(fromJson.response_data.address.substring(0, 29))
                binding.addressLine2Et.setText(fromJson.response_data.address.substring(29, 59))
                binding.addressLine3Et.setText(fromJson.response_data.address.substring(59, fromJson.response_data.address.length))
            } else {
                if (fromJson.response_data.address.length >= 30){
                    binding.addressLine1Et.setText(fromJson.response_data.address.substring(0, 29))
                    binding.addressLine2Et.setText(fromJson.response_data.address.substring(29, fromJson.response_data.address.length))
                } else {
                    binding.addressLine1Et.setText(fromJson.response_data.address)
                }
            }

            // The Aadhaar model supplies no father or spouse name here, so the field starts empty
            // and must be typed in, as validateForm requires it.
            binding.fatherNameEt.setText("")

            try{
                // The Aadhaar dob is expected as dd/MM/yyyy and is shown in appDatePattern. If it
                // does not parse, the field stays empty for the date picker.
                var originalDate = dobFormatSlash!!.parse(fromJson.response_data.dob)
                var newDateString = appDateFormat!!.format(originalDate)
                AppUtils2.reformatDate(AppConstants2.sourceDatePattern, "dd-MMM-yyyy", newDateString)
                binding.dobEt.setText(newDateString)
            }catch (e:Exception){
                AppUtils2.log("eceptoipn", "$e")
                e.printStackTrace()
            }
            // Shows a mask followed by the Aadhaar number from index 8 onwards, with / - _ %
            // removed, so a 12-character number keeps its last four characters. substring throws
            // if the number is shorter than 8 characters. The full number is kept in the field's
            // tag.
            binding.dlEt.setText("**** ****${aadhaarNumber.substring(8, aadhaarNumber.length).replace("/", "").replace("-", "").replace("_", "").replace("%", "")}")
            binding.dlEt.tag = aadhaarNumber
            binding.mobileEt.setText(PreferenceStore.getCustomerMobile())
            binding.mobileEt.isEnabled = true
            // Aadhaar has no expiry, so the expiry row is hidden. Its empty text also makes
            // validateForm skip the expiry check.
            binding.dlExpiryEt.visibility = View.GONE
            binding.dlExpiryTv.visibility = View.GONE
            binding.idProofTypeEt.setText("Aadhaar Card")


            // The same face block runs again after the branch for every type, so in this route the
            // later run decides the final values. Inside the try, the first missing key stops the
            // rest of the block.
            if (kycData!=null){
                try {
                    val jsonObject: JSONObject = JSONObject(kycData!!)
                    jsonObject.getString("faceImage")
                    val videoImage = jsonObject.getString("videoImage")
                    binding.userNameEt.setText(jsonObject.getString("ovdFirstName"))
                    binding.middleNameEt.setText(jsonObject.getString("ovdMiddleName"))
                    binding.lastNameEt.setText(jsonObject.getString("ovdLastName"))

                    binding.progressBar1.visibility = View.VISIBLE
                    // The agent photo is loaded from its file with both caches off, so a file
                    // rewritten at the same path is read afresh. Each listener hides its progress
                    // bar on success or failure and returns false, which lets Glide go on setting
                    // the target as usual.
                    Glide.with(this)
                        .load(Uri.fromFile(File(agentFilePath)))
                        .placeholder(R.drawable.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .listener(object : RequestListener<Drawable?> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable?>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                binding.progressBar1.visibility = View.GONE
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable?>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                binding.progressBar1.visibility = View.GONE
                                return false
                            }
                        })
                        .into(binding.faceIv1)


                    var faceImage2 : String
                    // Reads the document face entry from the licence or Aadhaar response.
                    // getJSONObject or getString throws if it is absent, which skips the score,
                    // geocode and timestamp below.
                    if(TextUtils.isEmpty(aadhaarNumber)) faceImage2 = ovdJson.getJSONObject("result").getString("img")
                    else faceImage2 = ovdJson.getJSONObject("response_data").getString("doc_face")

                    AppUtils2.log("faceImage2", faceImage2)

                    binding.progressBar2.visibility = View.VISIBLE
                    Glide.with(this)
                        .load(Uri.fromFile(File(videoImage)))
                        .placeholder(R.drawable.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .listener(object : RequestListener<Drawable?> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable?>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                binding.progressBar2.visibility = View.GONE
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable?>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                binding.progressBar2.visibility = View.GONE
                                return false
                            }
                        })
                        .into(binding.faceIv2)

                    binding.scoreTv.setText(jsonObject.getString("matchScore"))


                    binding.geCodeTv.setText(jsonObject.getString("geocode"))

                    // timestamp is epoch milliseconds held as text, and toLong throws
                    // NumberFormatException on anything else. It is shown in the device time zone
                    // as dd-MM-yyyy hh:mm:ss with an AM/PM marker.
                    val timestamp: String = jsonObject.getString("timestamp")
                    val stampms = timestamp.toLong()
                    val date = Date(stampms)
                    timestampFormat!!.format(date)
                    val dateFormatted =  timestampFormat!!.format(date)
                    binding.timeStampTv.setText(dateFormatted)

                    // The official name is shown only when one is stored in preferences; otherwise
                    // the field keeps its layout text.
                    if (PreferenceStore.containsKey(AppConstants2.officialName)){
                        binding.officialNameTv.setText(PreferenceStore.getString2(AppConstants2.officialName, ""))
                    }
                } catch (e: Exception) {
                    AppUtils2.log("exceotion-confirm final", "$e")
                }
            }
        }  else if (ovdType == AppConstants2.ovdTypes.drivingLicenceType){
            // The licence response must have at least one entry in result.address; the first entry
            // supplies address, district and pincode.
            val fromJson = GsonBuilder().create().fromJson(kycData, DLVerificationResponseObject::class.java)
            // The complete address and district are joined with one space before being split
            // across the three lines.
            val address = fromJson.result.address[0].completeAddress + " " + fromJson.result.address[0].district

            // Spread the address over the three address lines
            if (address.length >= 60){
                // Same slicing as in the Aadhaar branch: [0,29), [29,59) and [59,end).
                binding.addressLine1Et.setText(address.substring(0, 29))
                binding.addressLine2Et.setText(address.substring(29, 59))
                binding.addressLine3Et.setText(address.substring(59, address.length))
            } else {
                if (address.length >= 30){
                    binding.addressLine1Et.setText(address.substring(0, 29))
                    binding.addressLine2Et.setText(address.substring(29, address.length))
                } else {
                    binding.addressLine1Et.setText(address)
                }
            }

            // The licence response supplies the father or husband name that the Aadhaar route
            // leaves empty.
            binding.fatherNameEt.setText(fromJson.result.fatherHusband)

            // An empty, null or NA expiry, in any case, leaves the value from the Intent in place.
            // Otherwise the response's date replaces it and is also what the request sends.
            if (fromJson.result.expiryDate.isNullOrEmpty() || fromJson.result.expiryDate.equals("NA", true)){

            } else {
                dlExpiry = fromJson.result.expiryDate
            }


            // Same rule for the issue date, which the request sends as dateOfIssue.
            if (fromJson.result.issue_date.isNullOrEmpty() || fromJson.result.issue_date.equals("NA", true)){

            } else {
                dlIssue = fromJson.result.issue_date
            }


            // This field is what validateForm checks against today, so it must be in
            // sourceDatePattern.
            binding.dlExpiryEt.setText(dlExpiry)


            try{
                // Parsing with dd-MM-yyyy serves only as a check: a dob in another form throws and
                // leaves the field empty. The shown value comes from AppUtils2.reformatDate into
                // dd-MMM-yyyy, the pattern submitFinalDetails parses later.
                var originalDate = dobFormatDash!!.parse(fromJson.result.dob)
                appDateFormat!!.format(originalDate)
                var dob = AppUtils2.reformatDate(AppConstants2.sourceDatePattern, "dd-MMM-yyyy", fromJson.result.dob)
                binding.dobEt.setText(dob)
            }catch (e:Exception){
                AppUtils2.log("eceptoipn", "$e")
                e.printStackTrace()
            }
            // The licence number is shown with /, -, _, % and spaces removed, and this text is
            // what the request sends as driverLicNo.
            binding.dlEt.setText(fromJson.result.dlNumber.replace("/", "").replace("-", "").replace("_", "").replace("%", "").replace(" ", ""))
            binding.idProofTypeEt.setText("Driving Licence")
            binding.mobileEt.setText(PreferenceStore.getCustomerMobile())
            binding.mobileEt.isEnabled = true

            // A pin of NA leaves the field empty for the user to fill in.
            if (fromJson.result.address[0].pin == "NA"){
            } else {
                binding.pincodeEt.setText(fromJson.result.address[0].pin)
            }
        }
        // panJson must contain panNumber, because this read is not wrapped in a try.
        if (panJsonString!=null){
            binding.panCardEt.setText(panJson.getString("panNumber"))
        }

        // Shared face block for every route. The names from ovdFirstName, ovdMiddleName and
        // ovdLastName override any set above. The first missing key or bad value stops the rest,
        // and the exception is only logged.
        if (kycData!=null){
            try {
                val jsonObject: JSONObject = JSONObject(kycData!!)
                jsonObject.getString("faceImage")
                val videoImage = jsonObject.getString("videoImage")
                binding.userNameEt.setText(jsonObject.getString("ovdFirstName"))
                binding.middleNameEt.setText(jsonObject.getString("ovdMiddleName"))
                binding.lastNameEt.setText(jsonObject.getString("ovdLastName"))



                binding.progressBar1.visibility = View.VISIBLE
                // Same uncached load as in the Aadhaar block: faceIv1 shows the agent photo and
                // faceIv2 the frame at the videoImage path.
                Glide.with(this)
                    .load(Uri.fromFile(File(agentFilePath)))
                    .placeholder(R.drawable.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .listener(object : RequestListener<Drawable?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.progressBar1.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.progressBar1.visibility = View.GONE
                            return false
                        }
                    })
                    .into(binding.faceIv1)

                var faceImage2 : String
                // Lookup that throws when the entry is missing, which skips everything below in
                // this block.
                if(TextUtils.isEmpty(aadhaarNumber)) faceImage2 = ovdJson.getJSONObject("result").getString("img")
                else faceImage2 = ovdJson.getJSONObject("response_data").getString("doc_face")

                AppUtils2.log("faceImage2", faceImage2)

                binding.progressBar2.visibility = View.VISIBLE
                Glide.with(this)
                    .load(Uri.fromFile(File(videoImage)))
                    .placeholder(R.drawable.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .listener(object : RequestListener<Drawable?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.progressBar2.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.progressBar2.visibility = View.GONE
                            return false
                        }
                    })
                    .into(binding.faceIv2)

                // matchScore is shown as text here, while submitFinalDetails reads it as an
                // integer and sends it as a Float.
                binding.scoreTv.setText(jsonObject.getString("matchScore"))


                binding.geCodeTv.setText(jsonObject.getString("geocode"))

                // Same conversion as above: epoch milliseconds as text, formatted with
                // timestampFormat.
                val timestamp: String = jsonObject.getString("timestamp")
                val stampms = timestamp.toLong()
                val date = Date(stampms)
                timestampFormat!!.format(date)
                val dateFormatted =  timestampFormat!!.format(date)
                binding.timeStampTv.setText(dateFormatted)

                // Filled only when preferences hold an official name.
                if (PreferenceStore.containsKey(AppConstants2.officialName)){
                    binding.officialNameTv.setText(PreferenceStore.getString2(AppConstants2.officialName, ""))
                }
            } catch (e: Exception) {
                AppUtils2.log("exceotion-confirm final", "$e")
            }

        }
    }


}
