/*
 * Shows the CapturePanBinding layout and nothing more; onCreate inflates it and sets it as
 * content, with no listeners or data handling.
 */
package com.android.verismart_kotak.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.syrazo.CapturePanBinding

class CapturePanActivity : AppCompatActivity() {
    lateinit var binding: CapturePanBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CapturePanBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
