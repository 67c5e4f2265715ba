/*
 * Collects stateless helpers for the SDK screens; most sit in the companion and are called without
 * an instance, and only encrypt needs one. Device name and OS version feed getDeviceQuery, and
 * calculateAgeFromDate hands its work to calculateAge. compressImageInPlace reuses compressImage
 * and then moves its output over the source file. Nothing here keeps state between calls apart
 * from the files that compressImage writes.
 */
package com.syrazo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Base64
import android.util.Log
import android.util.Patterns
import android.widget.Toast
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The SDK's helpers: toasts and logging, device details sent with each request, dates, image
 * compression and the field encryption (AES with a key derived from the session token).
 */
class AppUtils2(private val context: Context) {

    /** AES/CBC/PKCS5 with the first 16 bytes of SHA-256(key) as key and a random IV sent before the ciphertext, Base64. */
    fun encrypt(text: String, key: String): String {
        // Truncating the 32-byte digest to 16 bytes gives an AES-128 key, and the same key string
        // always yields the same key bytes.
        val keyBytes = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8)).copyOf(16)
        // A fresh IV per call means the same text encrypts differently each time, so the receiver
        // must read the first 16 decoded bytes as the IV.
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(iv))
        // Worked size: 10 bytes of text pad to 16 cipher bytes, plus the 16 IV bytes makes 32,
        // which becomes 44 Base64 characters on one line.
        return Base64.encodeToString(iv + cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    companion object {
        private const val ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

        @JvmStatic
        fun log(tag: String, message: String?) {
            // A null message is logged as the text null rather than passed on as null.
            Log.d(tag, message ?: "null")
        }

        fun showToast(context: Context?, message: String?) {
            // Does nothing when either the context or the message is null.
            if (context != null && message != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        fun showErrorToast(context: Context?, message: String = "Something went wrong, Please try again") {
            showToast(context, message)
        }

        fun getDeviceName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

        /**
         * Gives an empty string when RELEASE is null, so the query never contains the word null.
         */
        fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

        /** The device details appended to request URLs. */
        fun getDeviceQuery(): String =
            "?device=${java.net.URLEncoder.encode(getDeviceName(), "UTF-8")}&os=${java.net.URLEncoder.encode(getOsVersion(), "UTF-8")}"

        /**
         * Draws from 62 characters with SecureRandom; a length of 0 or less yields an empty string
         * because the range is empty.
         */
        fun randomAlphanumeric(length: Int): String {
            val random = SecureRandom()
            return (1..length).map { ALPHANUMERIC[random.nextInt(ALPHANUMERIC.length)] }.joinToString("")
        }

        /** Keeps letters, digits, spaces and the punctuation an address needs. */
        fun sanitize(text: String): String = text.replace(Regex("[^A-Za-z0-9 ,./#()-]"), "").trim()

        /**
         * Uses Android's EMAIL_ADDRESS pattern, which must match the whole string.
         */
        fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

        /** An address line as the customer record takes it: letters, digits and address punctuation only. */
        fun isValidAddress(address: String): String = address.replace(Regex("[^A-Za-z0-9 ,./#()&'-]"), "").trim()

        /** Completed years since the given date of birth. */
        fun calculateAge(year: Int, month: Int, day: Int): Int {
            val today = Calendar.getInstance()
            var age = today.get(Calendar.YEAR) - year
            // Calendar.MONTH is zero-based, so 1 is added before comparing it with the 1-based
            // month argument.
            val m = today.get(Calendar.MONTH) + 1
            if (m < month || (m == month && today.get(Calendar.DAY_OF_MONTH) < day)) age--
            return age
        }

        fun calculateAgeFromDate(date: Date): Int {
            val c = Calendar.getInstance().apply { time = date }
            // Converts back to a 1-based month, matching what calculateAge expects.
            return calculateAge(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
        }

        /** The date re-written from one pattern to another; the text unchanged when it does not parse. */
        fun reformatDate(fromPattern: String, toPattern: String, date: String?): String {
            // Null or empty input returns an empty string, not the input.
            if (date.isNullOrEmpty()) return ""
            return try {
                // Strict parsing rejects "31-02-2020" instead of rolling it into March, and
                // ENGLISH keeps month names such as Mar whatever the device locale is.
                SimpleDateFormat(toPattern, Locale.ENGLISH).format(SimpleDateFormat(fromPattern, Locale.ENGLISH).apply { isLenient = false }.parse(date)!!)
            } catch (e: Exception) {
                date
            }
        }

        fun readAsset(context: Context, name: String): String =
            context.assets.open(name).bufferedReader().use { it.readText() }

        /**
         * Writes the image, scaled to at most 1280 px on its longer side, as JPEG (quality 80) to
         * a new file in the app's files and returns its path; the original path when it is not an
         * image.
         */
        fun compressImage(path: String?, context: Context, name: String = File(path ?: "image").nameWithoutExtension): String {
            // The default name is evaluated before this check, which is why it falls back to
            // "image" for a null path.
            if (path == null) return ""
            // When the file cannot be decoded, the path comes back unchanged; compressImageInPlace
            // relies on that equality.
            val bitmap = BitmapFactory.decodeFile(path) ?: return path
            // A 4000×3000 photo gives 1280/4000 = 0.32, so it becomes 1280×960; a smaller image
            // keeps its size and is only re-encoded.
            val scale = minOf(1f, 1280f / maxOf(bitmap.width, bitmap.height))
            val scaled = if (scale < 1f) Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true) else bitmap
            // The timestamp suffix keeps repeated calls from overwriting each other; internal
            // storage is used when external files are unavailable.
            val out = File(context.getExternalFilesDir(null) ?: context.filesDir, "${name}_${System.currentTimeMillis()}.jpg")
            FileOutputStream(out).use { scaled.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            return out.absolutePath
        }

        /** Like compressImage, but writes the result over the original file and returns its path. */
        fun compressImageInPlace(path: String, context: Context): String {
            val compressed = compressImage(path, context)
            // Nothing is moved when compressImage returned the original path; if a rename across
            // directories fails, a copy and delete does the same job.
            if (compressed != path && !File(compressed).renameTo(File(path))) {
                File(compressed).copyTo(File(path), overwrite = true)
                File(compressed).delete()
            }
            // Always the original path, which now holds the JPEG bytes even if its extension says
            // otherwise.
            return path
        }
    }
}
