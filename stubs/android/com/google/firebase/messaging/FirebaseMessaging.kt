// Stand-in for Firebase Cloud Messaging (firebase-messaging): the registration token is made on
// this device (random, kept for the process) instead of being issued by Google's servers.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.security.SecureRandom

class FirebaseMessaging private constructor() {
    /**
     * Never reset, so the same token returns until the process ends, whereas the real token can be
     * refreshed.
     */
    @Volatile private var current: String? = null

    /** The registration token, as a completed Task. */
    val token: Task<String>
        get() = Tasks.forResult(current ?: synchronized(this) { current ?: newToken().also { current = it } })

    private fun newToken(): String {
        val bytes = ByteArray(24).also { SecureRandom().nextBytes(it) }
        return "fcm:" + bytes.joinToString("") { "%02x".format(it) }
    }

    companion object {
        private val instance = FirebaseMessaging()
        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
