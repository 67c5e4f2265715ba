package com.android.verismart_kotak.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.verismart_kotak.R
import com.android.verismart_kotak.models.ExtractedDataModel
import com.google.gson.GsonBuilder
import com.syrazo.ApiConstants
import com.syrazo.ApiObserver
import com.syrazo.AppConstants2
import com.syrazo.AppUtils2
import com.syrazo.ConfirmDetailsBinding
import org.json.JSONObject

class ConfirmDetailsActivity : AppCompatActivity(), ApiObserver {

    lateinit var binding: ConfirmDetailsBinding
    var documentType = ""
    var idProofNumber = ""
    var idProofName = ""
    var frontImagePath = ""
    var backImagePath = ""
    var aadharNumber = ""
    var genderText = ""
    var sessionToken = ""

    var extractedData: ExtractedDataModel? = null
    var selectedIndex = -1
    var isFirstLoad = true

    /**
     * Fills the fields for the given OCR type from a JSON response whose fields sit under "data";
     * a type matching no branch changes nothing.
     */
    fun parseOcrResponse(type: String, response: String) {
        AppUtils2.log("response confirm addresss", "$response ")
        when {
            type == AppConstants2.OcrType.pan() -> {
                val json = JSONObject(response)
                val gson = GsonBuilder().create()
                extractedData = gson.fromJson(json.getJSONObject("data").toString(), ExtractedDataModel::class.java)
                // Unlike the other branches, this one has no try, so malformed JSON or a missing
                // "data" object throws out of this method.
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
                    populateFields("Customer Name: ", data.name!!, "PAN Number: ", data.number!!.trim(), "Date Of Birth", date, "", "", "", "", "", "", "", "", "", "")
                } ?: run {

                    populateFields("Company Name: ", "", "Pan Number: ", "", "Date of Birth", "", "", "", "", "", "", "", "", "", "", "")
                }
            }

            type == AppConstants2.OcrType.drivingLicense() -> {

                try {
                    val json = JSONObject(response)
                    val gson = GsonBuilder().create()
                    val model = gson.fromJson(json.getJSONObject("data").toString(), ExtractedDataModel::class.java)


                    // Gson leaves fields null when their keys are absent, so each one is defaulted
                    // to "" to keep the !! assertions below from throwing.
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
                    // A vehicleNumber that passes the licence-number format check is shown in
                    // preference to number, which is used otherwise; both have hyphens removed, so
                    // "MH12-2011-0012345" shows as "MH1220110012345".
                    if (isValidDlNumber(model.vehicleNumber!!)) {

                        populateFields("Full Name:", model.name!!, "DL Number:", model.vehicleNumber!!.trim().replace("-", ""), "D.O.B:", "", "Issue Date:", "" + model.date!!, "Expiry Date:", "" + model.actionDate!!, "", "", "", "", "", "")
                    } else {

                        populateFields("Full Name:", model.name!!, "DL Number:", model.number!!.trim().replace("-", ""), "D.O.B:", "", "Issue Date:", "" + model.date!!, "Expiry Date:", "" + model.actionDate!!, "", "", "", "", "", "")
                    }
                } catch (ex: Exception) {
                    populateFields("Full Name:", "", "DL Number:", "", "D.O.B:", "", "Issue Date:", "", "Expiry Date:", "", "", "", "", "", "", "")
                }

            }

            type == AppConstants2.OcrType.aadharFront() -> {
                // Set before parsing, so the button text changes even when the response fails to
                // parse.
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
                    // number comes before name with no separator added between them.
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
        // Null or empty input is rejected.
        if (dlNumber.isNullOrEmpty())
            return false

        // Whitespace is removed before the length check, so "MH12 20110012345" counts as 15
        // characters.
        val dl = dlNumber.replace("\\s+".toRegex(), "")

        // Example of a 15-character match: "MH1220110012345" has two letters and then 13 digits.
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

    companion object {
        // Dismisses the dialog and runs the action for the chosen API index; 1 closes the screen.
        fun onOptionClicked(dialog: AlertDialog, idProof: Int, activity: ConfirmDetailsActivity, v: View?) {

            // The dialog closes before the index is checked, so it closes even when no branch
            // matches.
            dialog.dismiss()

            // when takes the first matching branch, so an index constant equal to 1 would run its
            // own action instead of finish.
            when (idProof) {
                ApiConstants.panIndex() -> activity.verifyPan()
                ApiConstants.passportIndex() -> activity.verifyPassport()
                ApiConstants.pan2Index() -> activity.verifyPan2()
                ApiConstants.aadharIndex() -> activity.verifyAadhar()
                ApiConstants.aadharDedupIndex() -> activity.checkAadharDedup()
                ApiConstants.voterIdIndex() -> activity.verifyVoterId()
                ApiConstants.dlDedupIndex() -> activity.checkDlDedup()
                ApiConstants.drivingLicenseIndex() -> activity.verifyDrivingLicense()
                1 -> activity.finish()
            }
        }
    }
}
