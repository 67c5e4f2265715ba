/*
 * Shows a read-only preview of a customer's account form, built from JSON passed in the intent,
 * and then hands everything on to CaptureDocumentActivity. onCreate reads all file paths and
 * response strings from the extras and asks for an auth token. Only when the token arrives does
 * onResponse fill the views and wire the confirm button. populateDetails both displays values and
 * rewrites the shared json object: it encrypts identity numbers with the token, swaps the city for
 * its code, and maps income, funds and occupation codes through asset tables, so what is sent
 * forward differs from what is shown. On confirm, the scroll view is rendered to a bitmap saved as
 * "cafImage.jpg", the extras are re-sent with the rewritten json, and the activity finishes.
 */
package com.android.verismart_kotak.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.android.verismart_kotak.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.syrazo.ActivityPreviewCafBinding
import com.syrazo.ApiClient
import com.syrazo.ApiConstants
import com.syrazo.ApiObserver
import com.syrazo.AppConstants2
import com.syrazo.AppUtils2
import com.syrazo.ImageFileSaver
import com.syrazo.LoadingDialog
import com.syrazo.PreferenceStore
import com.syrazo.UrlConstants
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject

/**
 * Implements ApiObserver so that ApiClient can report the token request back through onResponse or
 * onError.
 */
class PreviewCafActivity : AppCompatActivity(), ApiObserver {

    private lateinit var binding: ActivityPreviewCafBinding
    /**
     * Created in onCreate; the 12-hour "hh" pattern needs the "a" AM/PM marker to be unambiguous,
     * and it formats the KYC timestamp in populateDetails.
     */
    private var dateFormat: SimpleDateFormat? = null

    // Get intent params
    private var fromCapture: Boolean = false

    /**
     * Stays empty until the authenticate response supplies a token, which is then used as the key
     * for every encrypt call in populateDetails.
     */
    private var token = ""
    private var flowType = ""
    private var aadharFrontPath = ""
    private var aadharBackPath = ""
    private var panPath = ""
    private var drivingLicencePath = ""
    private var ovdType = ""
    private var refKey = ""
    private var panResponse = ""
    private var ovdResponse = ""
    private var agentCafImagePath = ""
    private var agentCafImagePath2 = ""
    private var customerCafImagePath = ""
    /**
     * Must be set in onCreate before populateDetails runs; an empty value selects the
     * driving-licence branch and a non-empty one selects the Aadhaar branch.
     */
    private lateinit var aadharNumber: String
    private var kycDataText: String? = null
    private var ovdJsonText: String? = null
    private var aadharFrontData = ""
    private var aadharBackData = ""
    private var maskedAadharFront = ""
    private var maskedAadharBack = ""
    private var selfiePath = ""
    private var faceDetectionVideo = ""

    /**
     * Assigned only in populateDetails and later read by proceedToCapture, which sends its
     * rewritten form forward.
     */
    private lateinit var json: JSONObject
    /**
     * Parsed from ovdResponse; its layout differs by branch, with "result.img" in the
     * driving-licence case and "response_data.doc_face" in the Aadhaar case.
     */
    private lateinit var ovdJson: JSONObject
    private lateinit var ovdData: JSONObject
    /**
     * Shown by fetchToken and dismissed in whichever of onResponse or onError fires.
     */
    var progressDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreviewCafBinding.inflate(layoutInflater)
        setContentView(binding.root)

        dateFormat = SimpleDateFormat("dd-MM-yyyy hh:mm:ss a")

        // Every string extra read below is unwrapped with !!, so a missing key makes onCreate
        // throw NullPointerException; only fromCapture has a default.
        fromCapture = intent.getBooleanExtra(AppConstants2.getFromCaptureKey(), false)
        panPath = intent.getStringExtra(AppConstants2.filePath.getPanKey())!!
        drivingLicencePath = intent.getStringExtra(AppConstants2.filePath.getDlKey())!!
        selfiePath = intent.getStringExtra(AppConstants2.filePath.getSelfieKey())!!
        faceDetectionVideo = intent.getStringExtra(AppConstants2.filePath.getFaceDetectionVideoKey())!!
        aadharFrontPath = intent.getStringExtra(AppConstants2.filePath.getAadharFrontKey())!!
        aadharBackPath = intent.getStringExtra(AppConstants2.filePath.getAadharBackKey())!!
        agentCafImagePath = intent.getStringExtra(AppConstants2.filePath.getAgentKey())!!
        agentCafImagePath2 = intent.getStringExtra(AppConstants2.filePath.getAgentCafImageKey())!!
        customerCafImagePath = intent.getStringExtra(AppConstants2.filePath.getCustomerCafImageKey())!!

        panResponse = intent.getStringExtra(AppConstants2.responses.getPanKey())!!
        ovdJsonText = intent.getStringExtra(AppConstants2.getOvdJsonKey())!!
        ovdType = intent.getStringExtra(AppConstants2.getOvdTypeKey())!!
        aadharNumber = intent.getStringExtra(AppConstants2.getAadharNumberKey())!!
        ovdResponse = intent.getStringExtra(AppConstants2.getOvdResponseKey())!!
        // Both strings must be valid JSON text, or the JSONObject constructor throws and the
        // screen never opens.
        ovdJson = JSONObject(ovdResponse)
        ovdData = JSONObject(ovdJsonText)

        AppUtils2.log("ovdJson preview data", "ovdjson - ${ovdJson}")

        kycDataText = intent.getStringExtra(AppConstants2.getKycDataKey())!!
        refKey = intent.getStringExtra(AppConstants2.getRefKeyKey())!!
        aadharFrontData = intent.getStringExtra(AppConstants2.getAadharFrontDataKey())!!
        aadharBackData = intent.getStringExtra(AppConstants2.getAadharBackDataKey())!!
        maskedAadharFront = intent.getStringExtra(AppConstants2.filePath.getMaskedAadharFrontKey())!!
        maskedAadharBack = intent.getStringExtra(AppConstants2.filePath.getMaskedAadharBackKey())!!

        // Called last so that every field is already filled before the asynchronous callback can
        // arrive.
        fetchToken()
    }

    private fun fetchToken() {

        // This dialog blocks the screen until the token call returns.
        progressDialog = LoadingDialog.show(this, "Please Wait...", "")

        val data = JSONObject().apply {
            // Missing preferences are sent as empty strings rather than omitted.
            put("cpId", PreferenceStore.getString2(AppConstants2.cpIdKey, ""))
            put("agentId", PreferenceStore.getString2(AppConstants2.getAgentIdKey(), ""))
        }

        // The request runs asynchronously; the result comes back to this activity's onResponse or
        // onError, tagged with tokenApiIndex.
        ApiClient.getOrCreate(this).postJson(
            ApiConstants.tokenApiIndex, this, UrlConstants.getAuthenticateUrl(), data)
    }

    /**
     * Every getString or getJSONObject call here throws JSONException if its key is absent, so the
     * incoming JSON must carry all of these fields. Each view is set from the original value
     * before the same value is replaced in json.
     */
    private fun populateDetails(data: String) {
        json = JSONObject(data)
        AppUtils2.log("json-data", json.toString())

        with(binding) {
            titleView.setText(json.getString("title"))
            firstNameView.setText(json.getString("firstName").trim())
            middleNameView.setText(json.getString("middleName").trim())
            lastNameView.setText(json.getString("lastName").trim())

            incomeSlabView.setText(json.getString("incomeSlab"))
            riskProfileView.setText(json.getString("riskProfile"))

            // Comparison ignores case, so "m" or "M" shows Male, "f" or "F" shows Female, and any
            // other code shows Others.
            if (json.getJSONObject("partyIndividual").getString("gender").equals("M",true)) {
                genderView.setText("Male")
            } else if (json.getJSONObject("partyIndividual")
                    .getString("gender")
                    .equals("F",true)
            ) {
                genderView.setText("Female")
            } else {
                genderView.setText("Others")
            }

            addressProofExpiryView.setText(json.getString("addressProofExpiryDate"))
            dobView.setText(json.getJSONObject("partyIndividual").getString("dateOfBirth"))
            // The PAN is shown in plain text first; the next line then overwrites it inside json
            // with its encrypted form, using the token as key.
            panView.setText(json.getJSONObject("partyIt").getString("pan"))
            json.getJSONObject("partyIt").put("pan", AppUtils2(this@PreviewCafActivity).encrypt(json.getJSONObject("partyIt").getString("pan"), token))

            // With no Aadhaar number, the licence number is shown and encrypted. Otherwise the
            // "aadharNo" already inside json is encrypted and only a masked form of the field is
            // shown.
            if (TextUtils.isEmpty(aadharNumber)) {
                driverLicenceView.setText(json.getJSONObject("partyIndividual").getString("driverLicNo"))
                json.getJSONObject("partyIndividual").put("driverLicNo", AppUtils2(this@PreviewCafActivity).encrypt(json.getJSONObject("partyIndividual").getString("driverLicNo"), token))
            } else {
                // Keeps characters from index 8 onward, so a 12-character value such as
                // "123456789012" becomes "9012" and is shown as "**** ****9012". A value shorter
                // than 8 characters makes substring throw.
                val panfinal = aadharNumber.substring(8, aadharNumber.length)
                driverLicenceView.setText("**** ****" + panfinal.replace("/", "")
                    .replace("-", "").replace("_", "").replace("%", ""))
                json.getJSONObject("partyIndividual").put("aadharNo", AppUtils2(this@PreviewCafActivity).encrypt(json.getJSONObject("partyIndividual").getString("aadharNo"), token))
            }

            occupationView.setText(json.getJSONObject("partyIndividual").getString("occupation"))
            fatherSpouseView.setText(json.getJSONObject("partyIndividual").getString("fatherSpouceName"))
            // Only "F", in any case, gives the Father label; every other type is labelled Spouse.
            if (json.getJSONObject("partyIndividual").getString("fatherSpouceType").equals("F",true)) {
                fatherSpouseLabelView.setText("Father")
            } else {
                fatherSpouseLabelView.setText("Spouse")
            }
            motherMaidenNameView.setText(json.getJSONObject("partyIndividual").getString("motherMaidenName"))
            emailView.setText(json.getJSONObject("contactDetails").getString("emailId"))
            mobileView.setText(json.getJSONObject("contactDetails").getString("mobileNo"))
            addr1View.setText(json.getJSONObject("partyAddress").getJSONObject("address1").getString("addr1"))
            addr2View.setText(json.getJSONObject("partyAddress").getJSONObject("address1").getString("addr2"))
            addr3View.setText(json.getJSONObject("partyAddress").getJSONObject("address1").getString("addr3"))
            landmarkView.setText(json.getJSONObject("partyAddress").getJSONObject("address1").getString("addr1_landmark"))
            pincodeView.setText(json.getJSONObject("partyAddress").getJSONObject("address1").getString("pincode"))
            stateView.setText(json.getJSONObject("partyAddress").getJSONObject("address1").getString("state"))

            // The view shows the city name, and then json's "city" is replaced by "cityCode", so
            // the forwarded form carries the code.
            cityView.setText(json.getJSONObject("partyAddress").getJSONObject("address1").getString("city"))
            json.getJSONObject("partyAddress").getJSONObject("address1").put("city", json.getJSONObject("partyAddress").getJSONObject("address1").getString("cityCode"))

            sourceOfFundsView.setText(json.getString("sourceOfFunds"))

            // An ovdType matching none of these three constants leaves ovdTypeView unchanged.
            if (ovdType == AppConstants2.ovdTypes.getDrivingLicenceType()) {
                ovdTypeView.setText("Driving Licence")
            } else if (ovdType == AppConstants2.ovdTypes.getAadhaarType()) {
                ovdTypeView.setText("Aadhaar Card")
            }
            else if(ovdType == AppConstants2.ovdTypes.getAadhaarAltType()){
                ovdTypeView.setText("Aadhaar Card")
            }

            // kycDataText must hold "videoImage" (a local file path), "timestamp", "geocode" and
            // "matchScore".
            var kycJson = JSONObject(kycDataText)

            val videoImage = kycJson.getString("videoImage")
            val agentImage: String

            // With disk caching off and the memory cache skipped, every load reads the file fresh
            // from its path rather than reusing a cached copy.
            Glide.with(this@PreviewCafActivity)
                .load(Uri.fromFile(File(agentCafImagePath)))
                .placeholder(R.drawable.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        agentImageLoader.visibility = View.GONE
                        // Returning false lets Glide go on to apply its own error or placeholder
                        // handling; the listener only hides the spinner.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any,
                        target: Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        agentImageLoader.visibility = View.GONE
                        return false
                    }
                })
                .into(agentCafImageView)

            // Same branch test as the licence/Aadhaar split above, reading the face image from the
            // matching OVD response layout.
            if(TextUtils.isEmpty(aadharNumber)) {
                agentImage = ovdJson.getJSONObject("result").getString("img")
            }
            else{
                agentImage = ovdJson.getJSONObject("response_data").getString("doc_face")
            }

            Glide.with(this@PreviewCafActivity)
                .load(Uri.fromFile(File(videoImage)))
                .placeholder(R.drawable.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        videoLoader.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any,
                        target: Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        videoLoader.visibility = View.GONE
                        return false
                    }
                })
                .into(videoImageView)

            // The string must parse as a Long; Date treats it as milliseconds since the epoch, and
            // toLong throws NumberFormatException otherwise.
            val timestampLong = kycJson.getString("timestamp").toLong()
            val date = Date(timestampLong)

            geocodeView.setText(kycJson.getString("geocode"))

            dateFormat!!.format(date)
            timestampView.setText(dateFormat!!.format(date))
            matchScoreView.setText(kycJson.getString("matchScore"))

            // The agent name view is set only when that preference exists, so otherwise it keeps
            // its layout text.
            if(PreferenceStore.containsKey(AppConstants2.getAgentNameKey())){
                agentNameView.setText(PreferenceStore.getString2(AppConstants2.getAgentNameKey(),""))
            }

            // Each asset is a JSON object that maps a form code to the text put into json in place
            // of that code.
            val incomeSlabText = AppUtils2.readAsset(this@PreviewCafActivity,"IncomeSlab.json")
            val incomeSlabJson = JSONObject(incomeSlabText)

            val occupationText = AppUtils2.readAsset(this@PreviewCafActivity,"Occupation.json")
            val occupationJson = JSONObject(occupationText)

            val fundsText = AppUtils2.readAsset(this@PreviewCafActivity,"Funds.json")
            val fundsJson = JSONObject(fundsText)

            // A non-empty code with no entry in the table makes getString throw; an empty code is
            // stored as an empty string.
            if (!TextUtils.isEmpty(json.getString("incomeSlab"))) {
                json.put("incomeSlab", incomeSlabJson.getString(json.getString("incomeSlab")))
            } else {
                json.put("incomeSlab", "")
            }

            if (!TextUtils.isEmpty(json.getString("sourceOfFunds"))) {
                json.put("sourceOfFunds", fundsJson.getString(json.getString("sourceOfFunds")))
            } else {
                json.put("sourceOfFunds", "")
            }

            if (!TextUtils.isEmpty(json.getJSONObject("partyIndividual").getString("occupation"))) {
                json.getJSONObject("partyIndividual").put("occupation", occupationJson.getString(json.getJSONObject("partyIndividual").getString("occupation")))
            } else {
                json.getJSONObject("partyIndividual").put("occupation", "")
            }

        }
    }

    // Every flow type proceeds to the capture screen.
    private fun handleConfirm() {
        if (flowType == "FMKYC_BMKYC" || flowType == "FMKYC_BFKYC" || flowType == "FNTB_BFKYC") {
            proceedToCapture()
        } else if (flowType == "FNTB_BNTB") {
            proceedToCapture()
        } else {
            proceedToCapture()
        }
    }

    private fun proceedToCapture() {
        // Renders the whole preview layout so it can be stored as an image beside the form data.
        val bitmap = captureViewBitmap(binding.scrollView)
        ImageFileSaver.saveBitmapToFile(this@PreviewCafActivity, "cafImage.jpg", bitmap, false)

        // Re-sends every extra this screen received, except that the JSON key now carries the
        // rewritten json rather than the incoming text.
        startActivity(
            Intent(this@PreviewCafActivity, CaptureDocumentActivity::class.java)
            .apply {
                putExtra(AppConstants2.getJsonKey(), json.toString())
                putExtra(AppConstants2.getFromCaptureKey(), fromCapture)
                putExtra(AppConstants2.responses.getPanKey(), panResponse)
                putExtra(AppConstants2.getOvdJsonKey(), ovdJsonText)
                putExtra(AppConstants2.filePath.getPanKey(), intent.getStringExtra(AppConstants2.filePath.getPanKey()))
                putExtra(AppConstants2.filePath.getDlKey(), drivingLicencePath)
                putExtra(AppConstants2.filePath.getAadharFrontKey(), aadharFrontPath)
                putExtra(AppConstants2.filePath.getAadharBackKey(), aadharBackPath)
                putExtra(AppConstants2.filePath.getAgentKey(), agentCafImagePath)
                putExtra(AppConstants2.filePath.getAgentCafImageKey(), agentCafImagePath2)
                putExtra(AppConstants2.filePath.getCustomerCafImageKey(), customerCafImagePath)
                putExtra(AppConstants2.getOvdTypeKey(), ovdType)
                putExtra(AppConstants2.getAadharNumberKey(), aadharNumber)
                putExtra(AppConstants2.getOvdResponseKey(), ovdResponse)
                putExtra(AppConstants2.getKycDataKey(), kycDataText)
                putExtra(AppConstants2.filePath.getMaskedAadharFrontKey(), maskedAadharFront)
                putExtra(AppConstants2.filePath.getMaskedAadharBackKey(), maskedAadharBack)
                putExtra(AppConstants2.filePath.getSelfieKey(), selfiePath)
                putExtra(AppConstants2.filePath.getFaceDetectionVideoKey(), faceDetectionVideo)
                putExtra(AppConstants2.getAadharFrontDataKey(), aadharFrontData)
                putExtra(AppConstants2.getAadharBackDataKey(), aadharBackData)
        })
        // Removes the preview from the back stack, so pressing back from the capture screen does
        // not return here.
        finish()
    }

    fun captureViewBitmap(view: View): Bitmap {
        // Uses the view's current laid-out size; if the view has not been measured, a width or
        // height of 0 makes createBitmap throw IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * On a failed token call, only a toast is shown; populateDetails never runs and the confirm
     * button gets no listener.
     */
    override fun onError(apiIndex: Int, error: VolleyError?) {
        progressDialog?.let { LoadingDialog.dismiss(it) }

        AppUtils2.showErrorToast(this@PreviewCafActivity)
    }

    override fun onResponse(
        success: Boolean,
        apiIndex: Int,
        response: String?
    ) {
        // The dialog is dismissed whatever the outcome, before the response is parsed.
        progressDialog?.let { LoadingDialog.dismiss(it) }

        run {
            if (apiIndex == ApiConstants.tokenApiIndex) {
                val responseJson = JSONObject(response)
                // A response without "token" leaves the screen unfilled and the confirm button
                // inactive.
                if (responseJson.has("token")) {
                    token = responseJson.getString("token")
                    // populateDetails runs only after token is set, because it encrypts fields
                    // with that token. If the JSON extra is null or empty, json is never assigned.
                    val jsonData = intent.getStringExtra(AppConstants2.getJsonKey())
                    if (jsonData != null && jsonData.isNotEmpty()) {
                        populateDetails(jsonData)
                    }

                    // The confirm listener is attached only here, so confirming becomes possible
                    // only after a token has arrived.
                    binding.confirmButton.setOnClickListener {
                        handleConfirm()
                    }
                }
            }
        }

    }
}
