/*
 * Shows the outcome of a face comparison and, on proceed, passes the gathered session data on to
 * the next capture screen. onCreate reads required extras from the launching intent, plus Aadhaar
 * or DL extras chosen by ovdType, and parses kycData into kycJson. populateResult then loads two
 * face images, shows geocode and score, writes a timestamp into kycJson and stores the match
 * outcome. onNextClicked reads matchScore again and either forwards every field with the updated
 * kycJson to CaptureAgentImageActivity or shows a no-match toast, and both paths finish this
 * screen. populateResult must run before onNextClicked so the forwarded JSON carries the
 * timestamp.
 */
package com.android.verismart_kotak.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.verismart_kotak.R
import com.syrazo.AppConstants2
import com.syrazo.AppUtils2
import com.syrazo.FaceMatchResultBinding
import com.syrazo.GlideRequestManagerHelper
import com.syrazo.PreferenceStore
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date

class FaceMatchResultActivity : AppCompatActivity() {

    lateinit var binding: FaceMatchResultBinding
    /**
     * Parsed from kycData in onCreate; populateResult adds a "timestamp" key, and onNextClicked
     * forwards its string form, so the next screen gets more than was received.
     */
    lateinit var kycJson: JSONObject
    /**
     * Unlike the other fields this is nullable; it stays null unless ovdType matches the Aadhaar
     * or DL value.
     */
    var aadharResponse: String? = null
    /**
     * This and the other fields set only inside an ovdType branch keep their empty-string default
     * otherwise, and are forwarded as empty strings.
     */
    var aadharNumber: String = ""
    var aadharFrontPath: String = ""
    var aadharBackPath: String = ""
    var panFilePath: String = ""
    var dlFilePath: String = ""
    var selfiePath: String = ""
    var ovdType: String = ""
    var panResponse: String = ""
    var aadharFrontData: String = ""
    var aadharBackData: String = ""
    var maskedAadharFront: String = ""
    var maskedAadharBack: String = ""
    var isLivenessPassed: Boolean = false
    var kycData: String = ""
    var panData: String = ""
    var refKey: String = ""
    var dlExpiry: String = ""
    var dlIssue: String = ""
    var crn: String = ""
    var sessionToken: String = ""
    var panKycStatus: String = ""
    var ovdKycStatus: String = ""
    var faceDetectionVideo: String = ""
    var tokenNo: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FaceMatchResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imageView.setOnClickListener {
            closeScreen(it)
        }

        // Each !! throws NullPointerException when the extra is absent, so the launching screen
        // must supply every key read here unconditionally.
        crn = intent.getStringExtra(AppConstants2.extraKeys.crnKey())!!
        isLivenessPassed =
            intent.getBooleanExtra(AppConstants2.extraKeys.livenessPassedKey(), false)
        panFilePath = intent.getStringExtra(AppConstants2.filePathKeys.panFilePathKey())!!
        dlFilePath = intent.getStringExtra(AppConstants2.filePathKeys.dlFilePathKey())!!
        selfiePath = intent.getStringExtra(AppConstants2.filePathKeys.selfiePathKey())!!
        faceDetectionVideo =
            intent.getStringExtra(AppConstants2.filePathKeys.faceDetectionVideoKey())!!
        panResponse = intent.getStringExtra(AppConstants2.responseKeys.panResponseKey())!!
        panData = intent.getStringExtra(AppConstants2.extraKeys.panDataKey())!!
        ovdType = intent.getStringExtra(AppConstants2.extraKeys.ovdTypeKey())!!
        kycData = intent.getStringExtra(AppConstants2.extraKeys.kycDataKey())!!
        refKey = intent.getStringExtra(AppConstants2.extraKeys.refKeyKey())!!
        // The JSONObject constructor throws JSONException if kycData is not valid JSON, which ends
        // onCreate.
        kycJson = JSONObject(kycData)
        sessionToken = intent.getStringExtra(AppConstants2.extraKeys.sessionTokenKey())!!
        panKycStatus =
            intent.getStringExtra(AppConstants2.extraKeys.panKycStatusKey())!!
        ovdKycStatus =
            intent.getStringExtra(AppConstants2.extraKeys.ovdKycStatusKey())!!
        tokenNo = intent.getStringExtra(AppConstants2.extraKeys.tokenNoKey())!!

        // The Aadhaar branch reads the number, image paths, extracted data and masked images; the
        // DL branch reads only the response and the expiry and issue values; any other ovdType
        // reads neither set.
        if (ovdType == AppConstants2.ovdTypeValues.aadharOvdType()) {
            aadharNumber =
                intent.getStringExtra(AppConstants2.extraKeys.aadharNumberKey())!!
            aadharResponse =
                intent.getStringExtra(AppConstants2.extraKeys.aadharResponseKey())!!
            aadharFrontPath =
                intent.getStringExtra(AppConstants2.filePathKeys.aadharFrontPathKey())!!
            aadharBackPath =
                intent.getStringExtra(AppConstants2.filePathKeys.aadharBackPathKey())!!
            aadharFrontData =
                intent.getStringExtra(AppConstants2.extraKeys.aadharFrontDataKey())!!
            aadharBackData =
                intent.getStringExtra(AppConstants2.extraKeys.aadharBackDataKey())!!
            maskedAadharFront =
                intent.getStringExtra(AppConstants2.filePathKeys.maskedAadharFrontKey())!!
            maskedAadharBack =
                intent.getStringExtra(AppConstants2.filePathKeys.maskedAadharBackKey())!!
        } else if (ovdType == AppConstants2.ovdTypeValues.dlOvdType()) {
            aadharResponse =
                intent.getStringExtra(AppConstants2.extraKeys.aadharResponseKey())!!
            dlExpiry = intent.getStringExtra(AppConstants2.extraKeys.dlExpiryKey())!!
            dlIssue = intent.getStringExtra(AppConstants2.extraKeys.dlIssueKey())!!
        }

        // May log null when neither branch above set aadharResponse.
        AppUtils2.log("aadharResponse", aadharResponse)
        // Needs kycJson already parsed; it reads faceImage, faceImage2, geocode and matchScore,
        // and getString or getInt throws JSONException if a key is missing.
        populateResult(intent)

        binding.proceedBTN.setOnClickListener {
            onNextClicked(it)
        }
    }

    /**
     * Leaves without forwarding anything, so the flow returns to the screen beneath.
     */
    private fun closeScreen(view: View) {
        finish()
    }

    private fun onNextClicked(view: View) {

        // Any nonzero score, including a negative one, counts as a match: 72 proceeds, 0 shows the
        // toast.
        val matchScore = kycJson.getInt("matchScore")

        if (matchScore != 0) {
            val i = Intent(this, CaptureAgentImageActivity::class.java)
            i.putExtra(AppConstants2.extraKeys.crnKey(), crn)
            i.putExtra(AppConstants2.extraKeys.livenessPassedKey(), isLivenessPassed)
            i.putExtra(AppConstants2.responseKeys.panResponseKey(), panResponse)
            i.putExtra(AppConstants2.extraKeys.panDataKey(), panData)
            i.putExtra(AppConstants2.filePathKeys.panFilePathKey(), panFilePath)
            i.putExtra(AppConstants2.filePathKeys.dlFilePathKey(), dlFilePath)
            i.putExtra(AppConstants2.filePathKeys.aadharFrontPathKey(), aadharFrontPath)
            i.putExtra(AppConstants2.filePathKeys.aadharBackPathKey(), aadharBackPath)
            i.putExtra(AppConstants2.extraKeys.ovdTypeKey(), ovdType)
            i.putExtra(AppConstants2.extraKeys.aadharNumberKey(), aadharNumber)
            i.putExtra(AppConstants2.extraKeys.aadharResponseKey(), aadharResponse)
            // Sends the JSON with the timestamp added by populateResult, not the original kycData
            // string.
            i.putExtra(AppConstants2.extraKeys.kycDataKey(), kycJson.toString())
            i.putExtra(AppConstants2.extraKeys.dlExpiryKey(), dlExpiry)
            i.putExtra(AppConstants2.extraKeys.dlIssueKey(), dlIssue)
            i.putExtra(AppConstants2.filePathKeys.maskedAadharFrontKey(), maskedAadharFront)
            i.putExtra(AppConstants2.filePathKeys.maskedAadharBackKey(), maskedAadharBack)
            i.putExtra(AppConstants2.filePathKeys.selfiePathKey(), selfiePath)
            i.putExtra(AppConstants2.filePathKeys.faceDetectionVideoKey(), faceDetectionVideo)
            i.putExtra(AppConstants2.extraKeys.aadharFrontDataKey(), aadharFrontData)
            i.putExtra(AppConstants2.extraKeys.aadharBackDataKey(), aadharBackData)
            i.putExtra(AppConstants2.extraKeys.refKeyKey(), refKey)
            i.putExtra(AppConstants2.extraKeys.sessionTokenKey(), sessionToken)
            i.putExtra(AppConstants2.extraKeys.panKycStatusKey(), panKycStatus)
            i.putExtra(AppConstants2.extraKeys.ovdKycStatusKey(), ovdKycStatus)
            i.putExtra(AppConstants2.extraKeys.tokenNoKey(), tokenNo)
            startActivity(i)
            // Finishing here means Back from the next screen skips this result screen.
            finish()
        } else {
            AppUtils2.showToast(
                this,
                resources.getString(R.string.no_match_message)
            )
            // The no-match path also closes the screen, returning to whatever activity is beneath
            // it.
            finish()
        }
    }

    fun populateResult(intent: Intent) {

        // faceImage goes into agentIV and faceImage2 into customerIV; the placeholder shows until
        // each load completes.
        GlideRequestManagerHelper.with(this)
            .load(kycJson.getString("faceImage"))
            .placeholder(R.drawable.placeholder)
            .into(binding.agentIV)

        GlideRequestManagerHelper.with(this)
            .load(kycJson.getString("faceImage2"))
            .placeholder(R.drawable.placeholder)
            .into(binding.customerIV)

        val timeStamp = System.currentTimeMillis()
        // hh is the 12-hour clock and a the AM/PM marker, so 14:05:09 shows as 02:05:09 PM; the
        // text uses the device's default locale and time zone.
        val simpleDate = SimpleDateFormat("dd/MM/yyyy hh:mm:ss a")
        val date = Date(timeStamp)
        val formattedDate: String = simpleDate.format(date)
        binding.timeStampValueTV.text = formattedDate
        // Stored as epoch milliseconds, not the formatted text, so the next screen receives the
        // raw instant.
        kycJson.put("timestamp", timeStamp.toString())

        binding.geoCodeValueTV.text = kycJson.getString("geocode")

        var matchScore = kycJson.getInt("matchScore")

        // The score is used directly as progress, so the bar's configured maximum decides what
        // reads as full.
        binding.progressBar.progress = matchScore

        // A score of zero means the faces did not match
        PreferenceStore.setContext(this)
        // Zero shows the oops image and stores false; any other score stores true, and the context
        // was set just above so the store can save.
        if (matchScore == 0) {
            binding.scoreTV.text = matchScore.toString() + "% Match Not Found"
            binding.ivSuccess.setImageResource(R.drawable.ic_oops)
            binding.tvCongratulations.text = "Oops! The image did not match, please try again"
            PreferenceStore.saveFaceMatchResult(false)
        } else {
            // A score of 85 reads "85% Congrats! Match Found Successfully"; this branch leaves
            // ivSuccess and tvCongratulations at their layout content.
            binding.scoreTV.text = matchScore.toString() + "% Congrats! Match Found Successfully"
            PreferenceStore.saveFaceMatchResult(true)
        }

    }

}
