/*
 * Both buttons call finish(), so the user lands on the screen below it on the back stack, and
 * nothing is passed back.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.norbevel.norbevel.databinding.ActivityAboutFastagBinding
import io.github.inflationx.viewpump.ViewPumpContextWrapper

/**
 * "How it works" page of the FASTag registration form: tells what a FASTag is; both the back
 * arrow and "Get FASTag" return to the form.
 */
class AboutFastagActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAboutFastagBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutFastagBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.aboutfastagIvBack.setOnClickListener { finish() }
        binding.aboutfastagBtnGetfastag.setOnClickListener { finish() }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context routes this screen's layout inflation through ViewPump, so its
        // registered interceptors act on every inflated view.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
