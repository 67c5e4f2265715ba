/*
 * Trims the input, hashes its UTF-8 bytes with SHA-256 and returns the 32-byte digest as one-line
 * Base64 of 44 characters. Numbers differing only in outer spaces therefore encode alike.
 */
package com.syrazo

import android.util.Base64
import java.security.MessageDigest

/** Encodes an Aadhaar number (UID) for the uid/ref request: its SHA-256 hash, Base64, never the number itself. */
object UidEncryptor {
    fun encode(uid: String): String {
        val hash = MessageDigest.getInstance("SHA-256").digest(uid.trim().toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(hash, Base64.NO_WRAP)
    }
}
