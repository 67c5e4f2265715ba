// Stand-in for Firebase Analytics (firebase-analytics): logEvent keeps each event in memory (and
// in logcat) instead of sending it to Google.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    /** One logged event: its name and parameters. */
    class LoggedEvent(val name: String, val params: Bundle?)

    fun logEvent(name: String, params: Bundle?) {
        /**
         * Any name and parameters are kept, whereas the real SDK drops events whose names break
         * its naming rules.
         */
        events += LoggedEvent(name, params)
        Log.i("FirebaseAnalytics", "event $name ${params?.keySet()?.associateWith { params.get(it) } ?: ""}")
    }

    companion object {
        private val instance = FirebaseAnalytics()
        /** Every event logged in this process, oldest first. */
        @JvmStatic
        val events: MutableList<LoggedEvent> = java.util.Collections.synchronizedList(mutableListOf())

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
