/*
 * Encrypts and decrypts whole byte arrays with AES in ECB mode. Each call builds its own Cipher,
 * so calls share no state.
 */
package com.selviLix.android.ble.security

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES for the charger link. Keys are given as URL-safe Base64 text (the default key, a charger's
 * own key or a session key) and decode to 16, 24 or 32 bytes.
 */
object EncryptionHelper {
    /**
     * PKCS5 padding always adds 1 to 16 bytes, so 5 bytes encrypt to 16 and 16 bytes encrypt to
     * 32.
     */
    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    private fun keyOf(key: String): SecretKeySpec =
        SecretKeySpec(Base64.decode(key, Base64.NO_WRAP or Base64.URL_SAFE), "AES")

    @JvmStatic
    fun encryptBytes(data: ByteArray, key: String): ByteArray =
        Cipher.getInstance(TRANSFORMATION).run {
            init(Cipher.ENCRYPT_MODE, keyOf(key))
            doFinal(data)
        }

    @JvmStatic
    fun decryptBytes(data: ByteArray, key: String): ByteArray =
        Cipher.getInstance(TRANSFORMATION).run {
            init(Cipher.DECRYPT_MODE, keyOf(key))
            // Input that is not a multiple of 16 bytes, or padding that does not check out under
            // the given key, makes doFinal throw.
            doFinal(data)
        }
}
