/*
 * Shows the activity_aadhar_validation layout and nothing more, with no state, input handling or
 * network calls.
 */
package com.android.verismart_kotak.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.android.verismart_kotak.R

class AadharValidationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aadhar_validation)
    }
}
