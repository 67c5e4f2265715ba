/*
 * Hashes the UTF-8 bytes and writes each byte as two lowercase hex digits, giving 64 characters.
 */
package com.syrazo

import java.security.MessageDigest

/** The SHA-256 checksum (hex) sent beside a request built from concatenated fields. */
object Checksum {
    fun compute(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
