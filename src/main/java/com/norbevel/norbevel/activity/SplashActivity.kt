/*
 * Shows a splash layout for two seconds, makes sure an FCM token is stored in the user
 * preferences, and then routes to the next screen. If a token is already saved, it routes at once.
 * Otherwise it asks FirebaseMessaging for a token and routes only after a successful fetch has
 * been saved. enter decides the target from the saved phone number and the fresh-install flag,
 * then finishes the splash.
 */
package com.norbevel.norbevel.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.messaging.FirebaseMessaging
import com.norbevel.norbevel.R
import com.norbevel.norbevel.util.PreferenceHelper

import io.github.inflationx.viewpump.ViewPumpContextWrapper

class SplashActivity : AppCompatActivity() {
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        sharedPreferences = PreferenceHelper.getUserSP(applicationContext)

        // The 2000 ms delay runs before both the token check and any navigation.
        Handler().postDelayed({
            if (sharedPreferences.getString(PreferenceHelper.KEY_FCM_TOKEN, null) != null) {
                enter()
            } else {
                // Only a successful task stores the token and continues to enter(); otherwise
                // nothing more happens here.
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            var token = task.result
                            val editor = PreferenceHelper.getEditableUserSP(this)
                            // apply() writes in the background; on later launches the saved token
                            // lets this fetch be skipped.
                            editor.putString(PreferenceHelper.KEY_FCM_TOKEN, token).apply()
                            enter()
                        }
                    }
            }
        }, 2000)

    }

    private fun enter() {
        // A non-empty saved phone number counts as signed in and leads to LandingActivity.
        if (sharedPreferences.getString(PreferenceHelper.KEY_PHONE_NUMBER, "")!! != "") {
            if (sharedPreferences.getString(PreferenceHelper.KEY_PHONE_NUMBER, "")!! == "") {
                val intent = Intent(this, NewLoginActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(this, LandingActivity::class.java)
                // A "URL" extra on the launching intent is forwarded to LandingActivity.
                if (this.intent.extras != null && this.intent.hasExtra("URL"))
                    intent.putExtra("URL", this.intent.getStringExtra("URL"))
                startActivity(intent)
            }
        } else {
            // The flag defaults to true, so a missing value counts as a fresh install; this class
            // never changes it.
            if (sharedPreferences.getBoolean(PreferenceHelper.KEY_FRESH_INSTALL, true)) {
                val intent = Intent(this, OnBoardActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(this, NewLoginActivity::class.java)
                startActivity(intent)
            }
        }

        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }
}
