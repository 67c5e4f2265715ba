/*
 * Passes data from earlier screens on to OfflineAadharActivity. onCreate copies the PAN, Aadhaar,
 * session and customer extras into fields, and the submit button sends them all in a new intent.
 * Every string extra is read with !!, so the activity needs each one present when it is created.
 * The MC_REFKEY extra is needed only when the incoming OVD type is AADHAR.
 */
package com.android.verismart_kotak.ui

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.syrazo.AppConstants
import com.syrazo.OfflineAadharConsentBinding

class OfflineAadharConsentActivity : AppCompatActivity() {

    private lateinit var binding: OfflineAadharConsentBinding

    /**
     * This value comes from EXISTING_CUSTOMER_STATUS, defaults to false and is forwarded unchanged
     * under the same key.
     */
    private var isPanVerified: Boolean = false
    private var aadharFrontPath = ""
    private var aadharBackPath = ""
    private var panFilePath = ""
    private var ovdType = ""
    private var panResponse = ""
    private var crn = ""
    private var sessionToken = ""
    private var aadharFrontData = ""
    private var aadharBackData = ""
    private var maskedAadharFront = ""
    private var maskedAadharBack = ""
    /**
     * Stays empty unless the incoming OVD type is AADHAR. In that case it is still forwarded, as
     * an empty string.
     */
    private var refKey = ""
    private var panData = ""
    private var pendingText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OfflineAadharConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        isPanVerified = intent.getBooleanExtra(AppConstants.EXISTING_CUSTOMER_STATUS, false)
        // Every extra below is read with !!, so a missing key throws a NullPointerException in
        // onCreate before the screen is usable.
        panFilePath = intent.getStringExtra(AppConstants.FilePaths.PAN_FILE_PATH)!!
        aadharFrontPath = intent.getStringExtra(AppConstants.FilePaths.AADHAR_FRONT_FILE_PATH)!!
        aadharBackPath = intent.getStringExtra(AppConstants.FilePaths.AADHAR_BACK_FILE_PATH)!!
        panResponse = intent.getStringExtra(AppConstants.Responses.PAN_RESPONSE)!!
        ovdType = intent.getStringExtra(AppConstants.OVD_TYPE)!!
        sessionToken = intent.getStringExtra(AppConstants.SESSION_TOKEN)!!
        crn = intent.getStringExtra(AppConstants.CRN)!!
        panData = intent.getStringExtra(AppConstants.PAN_DATA)!!
        aadharFrontData = intent.getStringExtra(AppConstants.AADHAR_FRONT_DATA)!!
        aadharBackData = intent.getStringExtra(AppConstants.AADHAR_BACK_DATA)!!
        maskedAadharFront = intent.getStringExtra(AppConstants.FilePaths.MASKED_AADHAR_FRONT)!!
        maskedAadharBack = intent.getStringExtra(AppConstants.FilePaths.MASKED_AADHAR_BACK)!!
        // The incoming ovdType is used only to decide whether MC_REFKEY is read. It is not
        // forwarded.
        if (ovdType == AppConstants.OvdTypes.AADHAR) {
            refKey = intent.getStringExtra(AppConstants.MC_REFKEY)!!
        }

        binding.submitBTN.setOnClickListener {
            openAadharActivity()
        }
    }

    private fun openAadharActivity() {
        val intent = Intent(this, OfflineAadharActivity::class.java)
        intent.putExtra(AppConstants.EXISTING_CUSTOMER_STATUS, isPanVerified)
        intent.putExtra(AppConstants.PAN_DATA, panData)
        intent.putExtra(AppConstants.Responses.PAN_RESPONSE, panResponse)
        intent.putExtra(AppConstants.CRN, crn)
        intent.putExtra(AppConstants.FilePaths.PAN_FILE_PATH, panFilePath)
        intent.putExtra(AppConstants.FilePaths.AADHAR_FRONT_FILE_PATH, aadharFrontPath)
        intent.putExtra(AppConstants.FilePaths.AADHAR_BACK_FILE_PATH, aadharBackPath)
        intent.putExtra(AppConstants.FilePaths.MASKED_AADHAR_FRONT, maskedAadharFront)
        intent.putExtra(AppConstants.FilePaths.MASKED_AADHAR_BACK, maskedAadharBack)
        intent.putExtra(AppConstants.AADHAR_FRONT_DATA, aadharFrontData)
        intent.putExtra(AppConstants.AADHAR_BACK_DATA, aadharBackData)
        // OVD_TYPE is always forwarded as the fixed OvdValues.AADHAR, whatever type was received.
        intent.putExtra(AppConstants.OVD_TYPE, AppConstants.OvdValues.AADHAR)
        intent.putExtra(AppConstants.MC_REFKEY, refKey)
        intent.putExtra(AppConstants.SESSION_TOKEN, sessionToken)
        startActivity(intent)
    }
}
