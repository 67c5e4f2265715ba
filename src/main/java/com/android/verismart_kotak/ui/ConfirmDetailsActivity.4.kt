package com.android.verismart_kotak.ui

import androidx.appcompat.app.AppCompatActivity
import com.android.verismart_kotak.R
import com.android.verismart_kotak.models.ExtractedDataModel
import com.syrazo.ActivityConfirmDetailsBinding
import com.syrazo.ApiClient
import com.syrazo.ApiConstants
import com.syrazo.ApiObserver
import com.syrazo.AppConstants
import com.syrazo.AppUtils
import com.syrazo.LoadingDialog
import com.syrazo.PreferenceStore
import com.syrazo.UrlConstants
import org.json.JSONObject
import java.util.UUID

/**
 * Screen that confirms extracted ID details and sends them for DL, PAN, dedup and Aadhaar checks;
 * this activity receives each result as the ApiObserver.
 */
class ConfirmDetailsActivity : AppCompatActivity(), ApiObserver {
    var aadharNumber:String = ""
    var session_id:String = ""
    var token:String = ""
    var crn:String = ""
    var aadhar:String = ""
    var backImagePath:String = ""
    lateinit var binding: ActivityConfirmDetailsBinding
    var progressDialog: LoadingDialog? = null
    var genderText:String = ""
    var extractedData: ExtractedDataModel?= null
    var idProofName:String = ""
    var idProofNumber = ""
    var documentType:String = ""
    var lastName:String = ""
    var firstName:String = ""

    fun verifyDlDetails() {
        try {
            // The dialog is shown before the body is built, so the catch below must dismiss it
            // when building or sending fails.
            progressDialog = LoadingDialog.show(this, getString(R.string.please_wait), "verifying DL...")
            val bodyJson = JSONObject()
            bodyJson.put("srcAppCd", "verismart")
            // A fresh random UUID per call, so repeated taps never reuse a reference number.
            bodyJson.put("refNo", UUID.randomUUID())
            val encryptionUtil = AppUtils(this)
            // The licence number is read from the same input field the PAN check uses; only the
            // encrypted value goes into the body.
            val licNo = encryptionUtil.encrypt(binding.idNumberInput.text.toString(), token)
            bodyJson.put("driverLicNo", licNo)
            bodyJson.put(
                "agentId",
                PreferenceStore.getString2(AppConstants.getAgentIdKey(), "")
            )
            bodyJson.put("cpId", PreferenceStore.getString2(AppConstants.CP_ID, ""))
            bodyJson.put("mobileNumber", PreferenceStore.getMobileNumber())
            bodyJson.put("orgReqId", PreferenceStore.getOrgReqId())
            bodyJson.put("device", AppUtils.getDeviceName())
            bodyJson.put("os", AppUtils.getOsVersion())

            val client = ApiClient.getInstance(this
            )
            client.postJsonWithAuth(
                ApiConstants.verifyDlApi(),
                bodyJson,
                this,
                "${UrlConstants.verifyDlUrl()}${AppUtils.getDeviceQuery()}",
                token
            )


        } catch (e: Exception) {
            // No request went out, so nothing else will close the dialog.
            progressDialog?.let { LoadingDialog.dismissDialog(it) }
            AppUtils.log("exceptiom-dl", e.toString())
        }
    }

    fun verifyPanDetails() {
        val bodyJson = JSONObject()
        // When extractedData is null the body stays empty but the request is still sent.
        if (extractedData != null) {
            bodyJson.put("sourceAppId", AppConstants.getSourceAppId())
            bodyJson.put("reqId", UUID.randomUUID())
            val encryptionUtil = AppUtils(this)
            val panNo = encryptionUtil.encrypt(binding.idNumberInput.text.toString(), token)
            bodyJson.put("panNo", panNo)
            bodyJson.put("version", "2")
            bodyJson.put("agentId", PreferenceStore.getString2(AppConstants.getAgentIdKey(), ""))
            bodyJson.put("cpId", PreferenceStore.getString2(AppConstants.CP_ID, ""))
            bodyJson.put("mobileNumber", PreferenceStore.getMobileNumber())
            bodyJson.put("orgReqId", PreferenceStore.getOrgReqId())
            bodyJson.put("device", AppUtils.getDeviceName())
            bodyJson.put("os", AppUtils.getOsVersion())
        }

        val client = ApiClient.getInstance(this)
        client.postJsonWithAuth(
            ApiConstants.verifyPanApi(),
            bodyJson,
            this,
            "${UrlConstants.verifyPanUrl()}${AppUtils.getDeviceQuery()}",
            token
        )
    }

    fun submitDedupCheck() {

        // As in verifyPanDetails, a null extractedData leaves the body empty and the request still
        // goes out.
        val bodyJson = JSONObject()
        if (extractedData != null) {
            bodyJson.put("sourceAppCode", AppConstants.getSourceAppId())
            bodyJson.put("reqId", UUID.randomUUID())
            bodyJson.put("actionType", "DEDUP_CHECK")
            bodyJson.put("partyType", "I")
            // Unlike verifyPanDetails, this sends the PAN as typed, without encryption.
            bodyJson.put("pan", binding.idNumberInput.text.toString())

        }
        val client = ApiClient.getInstance(this)
        client.postJsonWithAuth(
            ApiConstants.dedupCheckApi(),
            bodyJson,
            this,
            UrlConstants.dedupCheckUrl(),
            token
        )
    }

    // Splits the name into first, middle and last name; parts that get longer than
    // 20 characters are reduced to their initials before the Aadhaar verification.
    fun submitOvdName(name: String ) {
        // Splits on single spaces only, so tabs or other whitespace stay inside a word.
        val splitName = name.split(" ").toMutableList()

        if (splitName.isNotEmpty()) {
            AppUtils.log("jname array", "${splitName} - ${splitName.size}")
        }
        // Runs of spaces leave empty strings after the split; dropping them keeps the size counts
        // below to real words.
        splitName.removeAll(listOf(" ", ""))
        if (splitName.isNotEmpty()) {
            AppUtils.log("after dl name array", "${splitName} - ${splitName.size}")
        }

        progressDialog = LoadingDialog.show(this, getString(R.string.please_wait), "verifying Aadhaar...")

        val bodyNameSplit = JSONObject()
        // One word over 20 characters becomes its first character in both first and last name.
        if (splitName.size == 1 && splitName[0].length > 20) {

            val nameSplit = splitName[0].toCharArray()
            bodyNameSplit.put("ovdFirstName", nameSplit[0])
            bodyNameSplit.put("ovdMiddleName", "")
            bodyNameSplit.put("ovdLastName", splitName[0].toCharArray()[0])

        }
        else if(splitName.size == 1) {

            // A single word fills both first and last name.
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

            // Words are spread first/middle/last as 1/2/1 for four, 2/1/2 for five, 2/2/2 for six,
            // 2/3/2 for seven, 3/2/3 for eight and 3/3/3 for nine.
            bodyNameSplit.put("ovdFirstName", splitName[0])
            bodyNameSplit.put("ovdLastName", splitName[3])

            // The limit counts letters only, not the joining spaces, so a kept middle name can be
            // 21 characters: lengths 12 and 8 total 20 and join to "xxxxxxxxxxxx yyyyyyyy".
            // Lengths 12 and 10 total 22 and become two initials such as "A B".
            if((splitName[1].length + splitName[2].length) > 20) {
                bodyNameSplit.put("ovdMiddleName", splitName[1].toCharArray()[0]+" "+splitName[2].toCharArray()[0])
            }
            else {
                bodyNameSplit.put("ovdMiddleName", "${splitName[1]} ${splitName[2]}")
            }
        }

        else if (splitName.size == 5) {

            // Each of the three parts is checked on its own; only the parts over the limit become
            // initials.
            if((splitName[0].length + splitName[1].length) > 20) {
                bodyNameSplit.put("ovdFirstName", splitName[0].toCharArray()[0]+" "+splitName[1].toCharArray()[0])
            }
            else {
                bodyNameSplit.put("ovdFirstName", "${splitName[0]} ${splitName[1]}")
            }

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

        AppUtils.log("Name:", bodyNameSplit.toString())

         // Names with no words or more than nine words set none of the ovd keys, so getString
         // throws JSONException here.
         firstName = bodyNameSplit.getString("ovdFirstName")
         lastName = bodyNameSplit.getString("ovdLastName")
         // genderText receives the middle-name part, not a gender value.
         genderText = bodyNameSplit.getString("ovdMiddleName")


        // Inside both run blocks, this is bodyNameSplit, so the activity must be named explicitly
        // for AppUtils, while getMobileNumber and getString2 resolve on PreferenceStore.
        PreferenceStore.run {
            bodyNameSplit.run {
                put("mobileNumber", getMobileNumber())
                put("cpId", getString2(AppConstants.CP_ID, ""))
                put("agentId", getString2(AppConstants.getAgentIdKey(), ""))
                put("sessionToken", session_id)
                put("ovdType", "1")
                // The Aadhaar number comes from the aadhar field, not from idNumberInput, and only
                // the encrypted value is sent.
                put(
                    "ovdNumber",
                    AppUtils(this@ConfirmDetailsActivity).encrypt(aadhar, token)
                )
                val dob = binding.dobInput.text.toString()
                // Dashes in the typed date become slashes, e.g. 01-02-1990 is sent as 01/02/1990.
                put("ovdDob", dob.replace("-", "/"))
                put("orgReqId", getOrgReqId())
                // A new 15-character random id is made on every submission.
                put("reqId", AppUtils.randomAlphanumeric(15))
                // The five param fields are always sent as empty strings.
                put("param1", "")
                put("param2", "")
                put("param3", "")
                put("param4", "")
                put("param5", "")
            }
        }
        val client = ApiClient.getInstance(this)
        client.postJsonWithAuth(
            ApiConstants.verifyAadhaarApi(),
            bodyNameSplit,
            this,
            "${UrlConstants.verifyAadhaarUrl()}${AppUtils.getDeviceQuery()}",
            token
        )
    }

}
