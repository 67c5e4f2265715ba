/*
 * LoginManager runs the sign-in flows against the auth service: each public method builds a JSON
 * body, starts a coroutine on the IO dispatcher, calls BoltRepositoryV3, and reports the outcome
 * through a Callback on the Main dispatcher. The flows share state through the "userPrefs"
 * preferences. register, login and mergeAccount store the returned token under "user_token_key"
 * and save the returned user. mergeAccount, updateUser and the three OTP methods read that token
 * and return without doing anything if it is absent, so register or login has to succeed first. A
 * single job field tracks the latest coroutine so it can be cancelled.
 */
package com.selviLix.android.managers

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.selviLix.android.BoltUser
import com.selviLix.android.api.v3.data.AuthServiceResponseModal
import com.selviLix.android.data.User
import com.selviLix.android.utilities.saveUserToPrefs
import com.selviLix.android.exception.BoltException
import com.selviLix.android.repository.BoltRepositoryV3
import com.selviLix.android.utilities.AppUtils
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * Observes lifecycleOwner so that its destruction cancels the running request; the owner is used
 * only for that registration.
 */
class LoginManager(
    private val lifecycleOwner: LifecycleOwner
) : LifecycleObserver {

    private val repository = BoltRepositoryV3()
    /**
     * Most recent coroutine launched by any flow. register, login, mergeAccount and the OTP
     * methods cancel it if it is still active before launching their own, so one of those flows
     * replaces another rather than running beside it.
     */
    private var job: Job? = null
    /**
     * Chooses the JSON key for the contact value in mergeAccount and the OTP methods: PHONE sends
     * it as "phone", EMAIL as "email".
     */
    enum class VERIFY {
        PHONE,
        EMAIL
    }

    /**
     * Every method has an empty default body, so an implementer overrides only the events it cares
     * about; LoginManager invokes them on the Main dispatcher.
     */
    interface Callback {
        fun onRegistrationSuccessful(user: User) {}
        fun onRegistrationFailed(message: String) {}
        fun onOTPSent(message: String) {}
        fun onOTPVerified(message: String, verify: VERIFY) {}
        fun onLoginFailed(message: String) {}
        fun onLoginSuccessful(user: User) {}
        fun onProfileUpdateRequired(user: User) {}
        fun onUserUpdated(user: User) {}
        fun onAccountMerged(user: User) {}
        fun onMergeAccount(message: String) {}
        fun onError(message: String?) {}
    }

    /**
     * Stays null until setCallBack is called; all calls use ?., so results that arrive before then
     * are silently dropped.
     */
    private var callback: Callback? = null

    /**
     * Registering here makes onDestroy run automatically when the owner's lifecycle reaches
     * ON_DESTROY.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun setCallBack(callback: Callback) {
        this.callback = callback
    }

    /**
     * Register user with the auth service
     */
    fun register(boltUser: BoltUser) {
        // "uid" and "package" are always sent. The optional name and contact fields are added only
        // when non-null and non-blank, so a value of "  " is omitted rather than sent.
        val jsonObject = JsonObject().apply {
            addProperty("uid", boltUser.userId)
            addProperty("package", AppUtils.shouldUseRevOSPackage(boltUser.context.packageName))

            // Optional fields
            boltUser.phoneNumber?.takeIf { it.isNotBlank() }?.let { addProperty("phone", it) }
            boltUser.email?.takeIf { it.isNotBlank() }?.let { addProperty("email", it) }
            boltUser.firstName?.takeIf { it.isNotBlank() }?.let { addProperty("firstName", it) }
            boltUser.lastName?.takeIf { it.isNotBlank() }?.let { addProperty("lastName", it) }
        }

        val requestBody = jsonObject.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        job?.takeIf { it.isActive }?.cancel()
        val prefs = boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)

        // A fresh CoroutineScope is not tied to the lifecycle, so this request can be stopped only
        // by cancelling job.
        job = CoroutineScope(Dispatchers.IO).launch {
            try {
                val modal = repository.registerWithRevos(boltUser,requestBody)
                Timber.d("Token received")
                withContext(Dispatchers.Main) {
                    // The token and user are persisted before the status is inspected, so they are
                    // overwritten even when the status falls into the onError branch.
                    prefs.edit().putString("user_token_key", modal.data.token).apply()
                    boltUser.context.saveUserToPrefs(toUser(modal.data.user))
                    val user = modal.data.user
                    // For 200 or 206 the profile check decides the event: a user whose email is ""
                    // leads to onProfileUpdateRequired, while a complete user leads to
                    // onRegistrationSuccessful. A 201 response always reports success, without the
                    // check.
                    when (modal.status) {
                        200, 206 -> {
                            if (isProfileIncomplete(user)) {
                                callback?.onProfileUpdateRequired(toUser(user))
                            } else {
                                callback?.onRegistrationSuccessful(toUser(user))
                            }
                        }
                        201 -> {
                            callback?.onRegistrationSuccessful(toUser(user))
                        }
                        else -> callback?.onError(modal.message)
                    }
                }

            } catch (e: Exception) {
                // Any exception, including one thrown by the repository or by the preference
                // writes, ends in onRegistrationFailed, not onError, carrying e.toString(): the
                // exception class name plus its message.
                Timber.e(e)
                withContext(Dispatchers.Main) {
                    callback?.onRegistrationFailed(e.toString())
                }
            }
        }
    }

    fun login(boltUser: BoltUser) {
        val jsonObject = JsonObject().apply {
            // Login sends only the Firebase token, under the key "accessToken"; the other BoltUser
            // fields are not part of this body.
            addProperty("accessToken", boltUser.firebaseToken)
        }

        val requestBody = jsonObject.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        job?.takeIf { it.isActive }?.cancel()
        val prefs = boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        job = CoroutineScope(Dispatchers.IO).launch {
            try {
                val modal = repository.loginWithRevos(boltUser,requestBody)
                Timber.d("Token received")
                // Here the token and user are written on the IO thread before switching to Main.
                // Even a 201 response, which is reported as a login failure, replaces the stored
                // token and user.
                prefs.edit().putString("user_token_key", modal.data.token).apply()
                boltUser.context.saveUserToPrefs(toUser(modal.data.user))

                withContext(Dispatchers.Main) {
                    when (modal.status) {
                        // Unlike register, a 200 here reports success without checking profile
                        // completeness; only 206 runs isProfileIncomplete.
                        200 -> callback?.onLoginSuccessful(toUser(modal.data.user))
                        201 -> callback?.onLoginFailed(modal.message)
                        206 -> {
                            if (isProfileIncomplete(modal.data.user)) {
                                callback?.onProfileUpdateRequired(toUser(modal.data.user))
                            } else {
                                callback?.onLoginSuccessful(toUser(modal.data.user))
                            }
                        }
                        else -> callback?.onError(modal.message)
                    }
                }

            } catch (e: Exception) {
                Timber.e(e)
                withContext(Dispatchers.Main) {
                    callback?.onError(e.toString())
                }
            }
        }
    }

    /**
     * Builds the body from the names plus the phone or email chosen by verify, then sends it with
     * the stored token.
     */
    fun mergeAccount(boltUser: BoltUser, verify: VERIFY, value: String?, firstName: String?, lastName: String?) {
        val jsonObject = JsonObject().apply {
            addProperty("firstName", firstName)
            addProperty("lastName", lastName)
            if (verify == VERIFY.PHONE) addProperty("phone", value) else addProperty("email", value)
        }

        val requestBody = jsonObject.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        job?.takeIf { it.isActive }?.cancel()
        val prefs = boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        // The previous job has already been cancelled at this point, so a missing token still
        // stops a running flow, yet no new request starts and no callback fires.
        val token = prefs.getString("user_token_key", null) ?: return

        job = CoroutineScope(Dispatchers.IO).launch {
            try {
                // modal.status is not inspected here: any response the repository returns leads to
                // onAccountMerged.
                val modal = repository.mergeAccount(boltUser,token,requestBody)
                prefs.edit().putString("user_token_key", modal.data.token).apply()
                boltUser.context.saveUserToPrefs(toUser(modal.data.user))

                withContext(Dispatchers.Main) {
                    callback?.onAccountMerged(toUser(modal.data.user))
                }

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    callback?.onError(e.toString())
                }
            }
        }
    }

    /**
     * Authenticates with both the caller's appToken and the stored user token. Unlike the other
     * flows, it takes its Context directly instead of from a BoltUser.
     */
    fun updateUser(appToken: String, user: User, context: Context) {
        val jsonObject = JsonObject().apply {
            addProperty("lastName", user.lastName)
            addProperty("firstName", user.firstName)
            addProperty("address", user.address)
            addProperty("phone", user.phone)
            addProperty("email", user.email)
        }

        val requestBody = jsonObject.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        val prefs = context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val token = prefs.getString("user_token_key", null) ?: return
        job = CoroutineScope(Dispatchers.IO).launch {
            try {
                val modal = repository.updateUser(appToken, token, requestBody)
                // The returned user is saved before the status check, so a 409 or other non-200
                // response still overwrites the stored user.
                context.saveUserToPrefs(toUser(modal.data.user))

                withContext(Dispatchers.Main) {
                    when (modal.status) {
                        200 -> callback?.onUserUpdated(toUser(modal.data.user))
                        // A 409 is reported through onMergeAccount with the server's message
                        // instead of as an error.
                        409 -> {
                            callback?.onMergeAccount(modal.message)
                        }
                        else -> callback?.onError(modal.message)
                    }
                }

            } catch (e: Exception) {
                Timber.e(e)
                withContext(Dispatchers.Main) {
                    // e.message can be null, which is why onError takes a String?.
                    callback?.onError(e.message)
                }
            }
        }
    }

    /**
     * Sends the phone number or email chosen by verify, so the service can deliver a one-time code
     * to it.
     */
    fun sendOtp(boltUser: BoltUser, verify: VERIFY, value: String?) {
        val jsonObject = JsonObject().apply {
            if (verify == VERIFY.PHONE) addProperty("phone", value) else addProperty("email", value)
        }

        val requestBody = jsonObject.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        job?.takeIf { it.isActive }?.cancel()
        val prefs = boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val token = prefs.getString("user_token_key", null) ?: return
        job = CoroutineScope(Dispatchers.IO).launch {
            try {
                val message = repository.sendOTP(boltUser, token,requestBody)

                withContext(Dispatchers.Main) {
                    callback?.onOTPSent(message)
                }

            } catch (e: BoltException) {
                withContext(Dispatchers.Main) {
                    callback?.onError(e.message)
                }
            }
        }
    }

    /**
     * Builds the same body as sendOtp but calls resendOTP, and reports through the same onOTPSent
     * event.
     */
    fun resendOtp(boltUser: BoltUser, verify: VERIFY, value: String?) {
        val jsonObject = JsonObject().apply {
            if (verify == VERIFY.PHONE) addProperty("phone", value) else addProperty("email", value)
        }

        val requestBody = jsonObject.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        job?.takeIf { it.isActive }?.cancel()
        val prefs = boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val token = prefs.getString("user_token_key", null) ?: return
        job = CoroutineScope(Dispatchers.IO).launch {
            try {
                val message = repository.resendOTP(boltUser, token,requestBody)

                withContext(Dispatchers.Main) {
                    callback?.onOTPSent(message)
                }

            } catch (e: BoltException) {
                withContext(Dispatchers.Main) {
                    callback?.onError(e.message)
                }
            }
        }
    }

    /**
     * The body pairs the entered otpCode with the phone or email being verified. verify is passed
     * back in onOTPVerified so the caller knows which channel was confirmed.
     */
    fun verifyOtp(boltUser: BoltUser, verify: VERIFY, otpCode: String, value: String?) {
        val jsonObject = JsonObject().apply {
            addProperty("otp", otpCode)
            if (verify == VERIFY.PHONE) addProperty("phone", value) else addProperty("email", value)
        }

        val requestBody = jsonObject.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        job?.takeIf { it.isActive }?.cancel()
        val prefs = boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val token = prefs.getString("user_token_key", null) ?: return
        job = CoroutineScope(Dispatchers.IO).launch {
            try {
                val message = repository.verifyOTP(boltUser,token, requestBody)

                withContext(Dispatchers.Main) {
                    callback?.onOTPVerified(message, verify)
                }

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    callback?.onError(e.toString())
                }
            }
        }
    }

    /**
     * True when any of the four contact and name fields is null or empty; address is not
     * considered. A user with phone "" and all other fields filled counts as incomplete.
     */
    private fun isProfileIncomplete(user: AuthServiceResponseModal.Data.User): Boolean {
        return user.firstName.isNullOrEmpty() || user.lastName.isNullOrEmpty() ||
                user.email.isNullOrEmpty() || user.phone.isNullOrEmpty()
    }

    /**
     * Copies the response user field by field into the app's User model; it is called again for
     * each callback and save rather than reused.
     */
    private fun toUser(userData: AuthServiceResponseModal.Data.User): User {
        return User(
            id = userData.id,
            firstName = userData.firstName,
            lastName = userData.lastName,
            email = userData.email,
            phone = userData.phone,
            address = userData.address,
            permissions = userData.permissions,
        )
    }

    /**
     * Cancels only the in-flight request. The callback reference stays set, but a cancelled
     * coroutine does not reach its callback calls.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Timber.d("onDestroy called")
        job?.takeIf { it.isActive }?.cancel()
    }
}
