// Stand-in for Firebase Installations (firebase-installations): the installation id is made on
// this device (random, kept for the process) instead of being registered with Google.
package com.google.firebase.installations

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseInstallations private constructor() {
    /**
     * Hex digits only, where a real id uses URL-safe Base64 characters; the length of 22 matches.
     */
    private val fid: String = UUID.randomUUID().toString().replace("-", "").substring(0, 22)

    /** The installation id, as a completed Task. */
    val id: Task<String>
        get() = Tasks.forResult(fid)

    companion object {
        private val instance = FirebaseInstallations()
        @JvmStatic
        fun getInstance(): FirebaseInstallations = instance
    }
}
