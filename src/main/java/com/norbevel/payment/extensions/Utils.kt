/*
 * Gathers shared helpers: lazily built service clients, a lenient Json instance, toast and
 * snackbar shortcuts, wrappers that run a suspend call on the IO dispatcher and fold its outcome
 * into a result type, device and network identifiers, dp conversion and retry loops. The two call
 * wrappers differ only in how they sort failures. The retry helpers stop either on a thrown
 * exception or on a flag returned by the caller.
 */
package com.norbevel.payment.extensions

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.norbevel.payment.DP
import com.norbevel.payment.api.HDService
import com.norbevel.payment.api.PaymentService
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * Built on first access and then shared by every caller.
 */
val paymentApi: PaymentService by lazy { paymentApiInitializer() }
val hdApi: HDService by lazy { hdApiInitializer() }
/**
 * Ignoring unknown keys lets extra response fields decode without errors.
 */
val JSON = Json { ignoreUnknownKeys = true }
fun Activity.showToast(message: String = "TOAST", length: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, length).show()
}
/**
 * Runs in the fragment's lifecycle scope, so the returned Job is cancelled with that lifecycle;
 * requireActivity throws if the fragment is detached.
 */
fun Fragment.showToast(message: String = "TOAST", length: Int = Toast.LENGTH_SHORT): Job = lifecycleScope.launch(Dispatchers.Main) {
    Toast.makeText(requireActivity(), message, length).show()
}
fun View.showSnackBar(message: String, length : Int = Snackbar.LENGTH_SHORT) {
    Snackbar.make(this, message, length).show()
}
fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this
/**
 * HttpException is caught first so its status code is kept; any other exception collapses into the
 * caller's fixed message.
 */
suspend inline fun<T> makeCall(errorMessage: String, debug:Boolean=false, crossinline call: suspend() -> T): ApiResult<T> {
    return try {
        supervisorScope {
            withContext(Dispatchers.IO){ ApiResult.Success(call()) }
        }
    } catch (httpExp: retrofit2.HttpException) {
        if(debug) httpExp.printStackTrace()
        ApiResult.Failure.Http(httpExp.code())
    } catch (exp: Exception) {
        if(debug) exp.printStackTrace()
        ApiResult.Failure.Exception(errorMessage)
    }
}
/**
 * Splits failures three ways: HTTP errors keep the code and the error body read as text, IO errors
 * pass true as a second flag, and other exceptions carry only their message.
 */
suspend inline fun<T> apiCall(debug:Boolean=false, crossinline call: suspend() -> T): ApiResponse<T> {
    return try {
        supervisorScope {
            withContext(Dispatchers.IO) {
                ApiResponse.Success(call())
            }
        }
    } catch (httpEx: retrofit2.HttpException) {
        Timber.e(httpEx);if(debug) httpEx.printStackTrace()
        ApiResponse.Failure.HTTPException(httpEx.code(), httpEx.response()?.errorBody()?.string())
    } catch (ioEx: java.io.IOException) {
        Timber.e(ioEx);if(debug) ioEx.printStackTrace()
        ApiResponse.Failure.Exception(ioEx.message ?: "", true)
    } catch (exp: Exception) {
        Timber.e(exp);if(debug) exp.printStackTrace()
        ApiResponse.Failure.Exception(exp.message ?: "")
    }
}
/**
 * A getter, so interfaces are scanned again on every read; a colon in the text marks IPv6, and it
 * returns empty when no match exists.
 */
val IPV4: String
    get() {
        // first non-loopback address without ':' (IPv4)
        for (niIT in java.net.NetworkInterface.getNetworkInterfaces()?.toList() ?: emptyList()) {
            for (ipIT in niIT.inetAddresses.toList()) {
                if (!ipIT.isLoopbackAddress) {
                    val sAddr: String = ipIT.hostAddress
                    val isIPv4 = sAddr.indexOf(':') < 0
                    if (isIPv4) {
                        return sAddr
                    }
                }
            }
        }
        return ""
    }
fun getRandomMacAddress(seed: String? = null): String {
    // Digits in the seed make the result repeatable: "a1b2" gives 12 and Random(12); no digits, or
    // too many to fit a Long, fall back to Random.Default.
    val localRandom = seed?.filter { it.isDigit() }?.toLongOrNull()?.let { Random(it) } ?: Random.Default
    val macAddr = ByteArray(6)
    localRandom.nextBytes(macAddr)
    // clear the multicast bit
    macAddr[0] = (macAddr[0].toInt() and 254.toInt()).toByte()
    val sb = StringBuilder(18)
    for (b in macAddr) {
        if (sb.isNotEmpty()) sb.append(":")
        // Six two-digit hex bytes and five colons give 17 characters.
        val hex = String.format("%02x", b)
        sb.append(hex)
    }
    return sb.toString()
}
fun Context.getDeviceId(): String = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
/**
 * A length of zero or less yields no digits.
 */
fun getRandomDigitString(length:Int) = (1..length).map { ('0'..'9').random() }.joinToString ("")
fun Int.toDP() = DP(this.toFloat())
fun Float.toDP() = DP(this)
/**
 * For example, 16 dp at density 2.0 becomes 32 px after rounding.
 */
fun DP.toPixels(application: Context) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.dp, application.resources.displayMetrics).roundToInt()
/**
 * Runs func up to count + 1 times, returning the first success; with count 2, three failures
 * return null.
 */
suspend fun<T> retryOnException(count:Int, func: suspend ()-> T): T? {
    if(count < 0) return null
    repeat(count+1){ index ->
        try{
            return func()
        }catch(e: Exception){
            Timber.e("Retrying "+count)
            Timber.e(e)
            if(index==count) return null
        }
    }
    return null
}
/**
 * Only the Boolean flag controls retrying; exceptions from func are not caught and stop the loop.
 */
suspend fun<T> retryOrNull(count:Int, func: suspend ()-> Pair<Boolean, T>): T? {
    if(count < 0) return null
    repeat(count+1){ index ->
        val result = func()
        if(result.first) return result.second
        if(index==count) return null
    }
    return null
}
