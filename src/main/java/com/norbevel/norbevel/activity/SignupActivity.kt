/*
 * Collects a name, a phone number and an email, then registers the user. On success it moves on to
 * phone verification, and on a known error it moves to login. The phone field can be prefilled
 * from the launching intent. Tapping the email field opens the Google account picker, and the
 * picked account name is written back in onActivityResult. The submit button calls validate before
 * signup, and signup runs the register call on an io thread. It handles the reply on the main
 * thread and keeps the subscription in a CompositeDisposable.
 */
package com.norbevel.norbevel.activity

import android.accounts.AccountManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.common.AccountPicker
import com.norbevel.norbevel.R
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.util.PreferenceHelper

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SignupActivity : AppCompatActivity() {
    /**
     * Holds the register subscription so it can be disposed as a group.
     */
    private val disposables = CompositeDisposable()
    /**
     * onActivityResult matches this code to recognise the account picker's result.
     */
    private val REQUEST_CODE_EMAIL = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)

        // Prefills the phone field when the launching screen passes one; the field stays editable.
        if (intent.hasExtra("PHONE_NUMBER")) {
            findViewById<EditText>(R.id.signup_et_phone).setText(intent.getStringExtra("PHONE_NUMBER"))
        }

        findViewById<Button>(R.id.signup_btn_submit).setOnClickListener {
            if (validate()) {
                signup()
            }
        }

        findViewById<EditText>(R.id.signup_et_email).setOnClickListener {
            try {
                val accountIntent =
                    AccountPicker.newChooseAccountIntent(null, null, arrayOf("com.google"), false, null, null, null, null)
                startActivityForResult(accountIntent, REQUEST_CODE_EMAIL)
            } catch (e: ActivityNotFoundException) {
                // No account picker available; the email is then typed in by hand
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // A cancelled picker leaves the email field unchanged.
            REQUEST_CODE_EMAIL -> if (resultCode == RESULT_OK) {
                // The chosen account's name is used as the email address.
                val emailAddress = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
                findViewById<EditText>(R.id.signup_et_email).setText(emailAddress)
            }
        }
    }

    private fun signup() {
        // The overlay is hidden again in both callbacks.
        findViewById<FrameLayout>(R.id.fl_signup_progressbar).visibility = View.VISIBLE
        // register receives the name, phone and email, the stored Firebase installation id ("" if
        // none is saved), and an empty string as its last argument.
        disposables.add(
            ApiService.create().register(
                findViewById<EditText>(R.id.signup_et_name).text.toString(),
                findViewById<EditText>(R.id.signup_et_phone).text.toString(),
                findViewById<EditText>(R.id.signup_et_email).text.toString(),
                PreferenceHelper.getUserSP(this).getString(PreferenceHelper.FIREBASE_INSTALLATION_ID, "")!!,
                ""
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ it ->
                    findViewById<FrameLayout>(R.id.fl_signup_progressbar).visibility = View.GONE
                    // The flag is compared with the string "true"; any other value is treated as a
                    // failure.
                    if (it.success == "true") {
                        // The fields are read again when the reply arrives, so these extras hold
                        // their current text, not the text at submit time.
                        val intent = Intent(this@SignupActivity, VerifyPhoneActivity::class.java)
                        intent.putExtra("PHONE_NUMBER", findViewById<EditText>(R.id.signup_et_phone).text.toString())
                        intent.putExtra("EMAIL", findViewById<EditText>(R.id.signup_et_email).text.toString())
                        intent.putExtra("NAME", findViewById<EditText>(R.id.signup_et_name).text.toString())
                        intent.putExtra("TYPE", "Register")
                        startActivity(intent)
                    } else {
                        Toast.makeText(this@SignupActivity, it.message, Toast.LENGTH_SHORT).show()
                        // Only error_code 1001 redirects to NewLoginActivity with the entered
                        // phone. Other failures only show the message.
                        if (it.error_code == 1001) {
                            val intent = Intent(this@SignupActivity, NewLoginActivity::class.java)
                            intent.putExtra("PHONE_NUMBER", findViewById<EditText>(R.id.signup_et_phone).text.toString())
                            startActivity(intent)
                        }
                    }
                }, {
                    // Errors only hide the overlay and log; no message is shown to the user.
                    findViewById<FrameLayout>(R.id.fl_signup_progressbar).visibility = View.GONE
                    it.printStackTrace()
                })
        )

    }

    /**
     * Both checks run before returning, so a single toast covers every failed check; the email is
     * not checked.
     */
    private fun validate(): Boolean {
        var valid = true

        // Requires exactly 10 characters of any kind. For example, "98765" (5) fails, and so does
        // a number with an 11th digit.
        if (findViewById<EditText>(R.id.signup_et_phone).text.length != 10) {
            valid = false
        }
        if (findViewById<EditText>(R.id.signup_et_name).text.isEmpty()) {
            valid = false
        }

        if (!valid) {
            Toast.makeText(this@SignupActivity, "Please enter valid details", Toast.LENGTH_SHORT).show()
        }

        return valid
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
