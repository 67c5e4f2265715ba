/*
 * Shows the fixed customer-registered layout; it has no logic beyond setting the content view.
 */
package com.android.verismart_kotak.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.android.verismart_kotak.R

class CustomerRegisteredActivity:AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_registered)
    }
}
