/*
 * Shows a verified PAN step and hands its data on to the document upload step. onCreate copies the
 * incoming intent extras into the fields. The submit button's handler packs those fields, plus a
 * few extras read again from the intent, into a new intent that starts UploadOvdActivity.
 */
package com.android.verismart_kotak.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.syrazo.AppConstants
import com.syrazo.AppConstants2
import com.syrazo.PanVerifiedBinding

class PanVerifiedActivity : AppCompatActivity() {

    private lateinit var binding: PanVerifiedBinding
    var filePath: String = ""

    var panResponse = ""
    var panData = ""
    var crn = ""
    var panName = ""
    var panDateOfBirth = ""
    var isExistingCustomer = false
    var existingCustomerData : String =""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PanVerifiedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The path, PAN response, PAN data and CRN extras must be present, because the !! throws
        // and the screen fails to open if any of them is missing.
        filePath = intent.getStringExtra(AppConstants.FilePath.filePathKey())!!

        panResponse = intent.getStringExtra(AppConstants.Responses.panKey())!!
        panData = intent.getStringExtra(AppConstants.panDataKey())!!
        crn = intent.getStringExtra(AppConstants.crnKey())!!
        isExistingCustomer = intent.getBooleanExtra(AppConstants.isExistingCustomerKey(), false)

        // Unlike the lines above, a missing name or date of birth does not throw, since calling
        // toString on a null String? gives the text "null".
        panName = (intent.getStringExtra(AppConstants.panNameKey()) as String?).toString()
        panDateOfBirth = (intent.getStringExtra(AppConstants.panDateOfBirthKey()) as String?).toString()

        // The existing-customer data is required only when the flag is true; otherwise the field
        // stays an empty string and is forwarded as one.
        if (isExistingCustomer) {
            existingCustomerData = intent.getStringExtra(AppConstants.existingCustomerDataKey())!!
        }


        binding.submitBTN.setOnClickListener { view ->

            openUploadActivity(view)

        }

    }

    private fun openUploadActivity(view: View) {

        val intent = Intent(this ,UploadOvdActivity::class.java)
        intent.putExtra(AppConstants.isExistingCustomerKey(), isExistingCustomer)
        intent.putExtra(AppConstants.Responses.panKey(),panResponse)
        intent.putExtra(AppConstants.panDataKey(), panData)
        intent.putExtra(AppConstants.crnKey(), crn)
        intent.putExtra(AppConstants.panNameKey(), panName)
        intent.putExtra(AppConstants.panDateOfBirthKey(), panDateOfBirth)
        intent.putExtra(AppConstants.existingCustomerDataKey(), existingCustomerData)
        // The file path, the session token and the document type are read again from the incoming
        // intent, and the document type is passed on under the PAN KYC status key.
        intent.putExtra(AppConstants.FilePath.filePathKey(), getIntent().getStringExtra(AppConstants.FilePath.filePathKey()))
        intent.putExtra(AppConstants.sessionTokenKey(), getIntent().getStringExtra(AppConstants.sessionTokenKey()))
        intent.putExtra(AppConstants2.panKycStatusKey(), getIntent().getStringExtra(AppConstants2.ExtraKeys.documentTypeKey()))

        startActivity(intent)

    }
}
