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

class ConfirmDetailsActivity : AppCompatActivity(),
    ApiObserver {

    private var flag = false

    private lateinit var binding: ConfirmDetailsBinding

    private var lastClickTime = 0L

    private var extractedData: ExtractedDataModel? = null

    private lateinit var progressDialog: LoadingDialog

    var idProofName = ""

    private var dateOfBirth = ""

    private var fatherName = ""

    private var cityName = ""

    private var countryName = ""

    private var districtName = ""

    private var idProofNumber = ""

    private var aadharFrontPath = ""

    private var aadharNumber = ""

    private var aadhar = ""

    private var documentType = ""

    private var authToken: String = ""

    private var sessionToken: String = ""

    private var crn: String = ""

    private var firstName: String = ""

    private var lastName: String = ""

    private var genderText: String = ""

    private var panJson: String = ""

    private var dlFilePath: String = ""

    private var dlNumber: String = ""

    private var crnFromStatusCheck: String = ""

    private var crnFromKycCheck: String = ""

    private var ovdKycStatus: String = ""

    private var panKycStatus: String = ""

    private var extraText: String = ""

    private var pendingText: String = ""

    private var savedText: String = ""



    /**
     * Returns authToken, which also serves as the encryption key for the DL number.
     */
    fun getEncryptionKey(): String {
        return authToken
    }
    companion object {
        fun onProceedClick(activity: ConfirmDetailsActivity, view: View) {
            // One-second debounce on the proceed button. elapsedRealtime is monotonic, so
            // wall-clock changes cannot skew it. The initial lastClickTime of 0 lets the first
            // click through.
            if (SystemClock.elapsedRealtime() - activity.lastClickTime < 1000) {
                // Ignore rapid consecutive clicks
                return
            }
            activity.lastClickTime = SystemClock.elapsedRealtime()
            // backImagePath holds a document-type key here and selects which validation flow runs.
            // Any other value makes the click a no-op after the debounce.
            if (activity.backImagePath == AppConstants2.Keys.aadhaarFrontKey()) {
                activity.validateAadhaarPendingConsent()
            } else if (activity.backImagePath == AppConstants2.Keys.aadhaarBackKey()) {
                if (activity.validateAddress()) {
                    // For the Aadhaar back side, only the edited address is returned to the
                    // caller, as a JSON string under the extra key. No API call is made.
                    val intent = Intent()
                    val data = JSONObject()
                    data.put("address", activity.binding.addressField.text.toString())
                    intent.putExtra(AppConstants2.PrefKeysCompanion.extraKey(), data.toString())
                    AppUtils2.log("addhar-back-data-on-proceed", data.toString())
                    activity.setResult(RESULT_OK, intent)
                    activity.finish()
                }
            } else if (activity.backImagePath == AppConstants2.Keys.panKey()) {
                // PAN and DL flows only reach the consent step after local field validation
                // passes.
                if (activity.validatePan()) {
                    activity.validatePanPendingConsent()
                }
            } else if (activity.backImagePath == AppConstants2.Keys.dlKey()) {
                if (activity.validateDrivingLicense()) {
                    activity.validateDlPendingConsent()
                }
            }
        }
    }

    var isFirstLoad = true

    var selectedIndex: Int = -1

    fun validateFuzzyPan(idProofName: String) {
        // progressDialog is lateinit and is replaced on every request. It must be assigned here
        // before any code reads it.
        progressDialog =
            LoadingDialog.create(this, getString(R.string.please_wait), "Validating card name fuzzy logic...")
        // panJson must hold valid JSON with a "nameOnCard" entry; otherwise JSONException is
        // thrown before any request is made.
        val panJsonData = JSONObject(panJson)
        val targetName = panJsonData.getString("nameOnCard")

        ApiClient.forContext(this).fetchNameMatch(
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



    fun verifyDrivingLicense(idProofName: String) {
        // The DL name is split on single spaces into first, middle and last parts; only one to
        // nine words are handled. For an empty name or more than nine words no key is set, and
        // getString below throws JSONException.
        var jname = idProofName.split(" ")
        // split returns a read-only List, so it is copied to a mutable list before removeAll.
        val namearray1 = jname.toMutableList()
        jname = namearray1
        if (jname.isNotEmpty()) {
            AppUtils2.log("jname array", "${jname}" + " - " + "${jname.size}")
        }
        // Drops the empty tokens that split(" ") produces for repeated or edge spaces, e.g. "RAM
        // KUMAR" gives ["RAM", "", "KUMAR"] before this line.
        jname.removeAll(listOf(" ", ""))

        if (jname.isNotEmpty()) {
            AppUtils2.log("after dl name array", "${jname}" + " - " + "${jname.size}")
        }
        progressDialog =
            LoadingDialog.create(this, getString(R.string.please_wait), "verifying DL...")
        val nameJson = JSONObject()
        // A single word fills both first and last name. Above 20 characters both become its first
        // letter only.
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
            nameJson.put("ovdFirstName", jname[0])
            nameJson.put("ovdMiddleName", "")
            nameJson.put("ovdLastName", jname[1])
        } else if (jname.size == 3) {
            nameJson.put("ovdFirstName", jname[0])
            nameJson.put("ovdMiddleName", jname[1])
            nameJson.put("ovdLastName", jname[2])
        } else if (jname.size == 4) {
            nameJson.put("ovdFirstName", jname[0])
            nameJson.put("ovdLastName", jname[3])
            // When the summed letters of a part's words exceed 20, not counting spaces, the part
            // becomes their initials. E.g. 12 + 10 = 22 letters gives "A B" instead of the two
            // full words.
            if ((jname[2].length + jname[1].length) > 20) {
                nameJson.put("ovdMiddleName", jname[1].toCharArray()[0].toString() + " " + jname[2].toCharArray()[0].toString())
            } else {
                nameJson.put("ovdMiddleName", jname[1] + " " + jname[2])
            }
        } else if (jname.size == 5) {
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
        // Taken back from nameJson, so these fields hold exactly the values sent in the request.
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
        // The DL number is encrypted with authToken, the same value getEncryptionKey returns.
        nameJson.put("ovdNumber", AppUtils2(this).encrypt(binding.ovdNumberField.text.toString(), authToken))
        // Dashes become slashes, e.g. "01-02-1990" is sent as "01/02/1990".
        nameJson.put("ovdDob", binding.dobField.text.toString().replace("-", "/"))
        nameJson.put("orgReqId", PreferenceStore.getOrgReqId())
        // A fresh 15-character id is generated for every request.
        nameJson.put("reqId", AppUtils2.randomAlphanumeric(15))
        // The full, unsplit name is sent alongside the split parts.
        nameJson.put("customerName", idProofName)
        nameJson.put("device", AppUtils2.getDeviceName())
        nameJson.put("os", AppUtils2.getOsVersion())
        nameJson.put("param1", "")
        nameJson.put("param2", "")
        nameJson.put("param3", "")
        nameJson.put("param4", "")
        nameJson.put("param5", "")
        // This activity is passed as the ApiObserver, so the response comes back to it.
        ApiClient.forContext(this).postJsonWithAuth(
            ApiConstants.vaultIndex(),
            nameJson,
            this,
            UrlConstants.getVerifyOvdUrl() + AppUtils2.getDeviceQuery(),
            authToken
        )
    }

}
