/*
 * Prepares process-wide services at app start: it initializes Firebase, keeps the analytics handle
 * in the companion for static access, and registers a ViewPump interceptor that gives inflated
 * text views a default font.
 */
package com.norbevel.norbevel

import android.app.Application
import androidx.multidex.MultiDex
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump

class HdApplication : Application() {


    companion object
    {
        // Set only in onCreate, so reading it or firebaseInstance before then throws
        // UninitializedPropertyAccessException.
        lateinit var firebaseAnalytics: FirebaseAnalytics

        val firebaseInstance: FirebaseAnalytics
            get() =  firebaseAnalytics
    }



    override fun onCreate() {
        super.onCreate()
        MultiDex.install(this)

        // Firebase must be initialized before the analytics handle is fetched on the next line.
        FirebaseApp.initializeApp(applicationContext)
        firebaseAnalytics = Firebase.analytics


        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(
                    CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                            .setDefaultFontPath("font/reg.ttf")
                            .build()
                    )
                )
                .build()
        )
    }
}
