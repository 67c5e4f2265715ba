// Stand-in for Firebase's FirebaseApp (firebase-common): the default app the other Firebase
// stand-ins hang on. Only the member the app calls.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        @Volatile private var default: FirebaseApp? = null

        /** Creates the default app once and returns it. */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? = synchronized(this) {
            // Always creates the app, whereas the real call returns null when no Firebase options
            // are found in the app's resources.
            default ?: FirebaseApp(context.applicationContext ?: context).also { default = it }
        }

        /** The default app; throws when initializeApp has not run, as Firebase does. */
        @JvmStatic
        fun getInstance(): FirebaseApp =
            default ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.")
    }
}
