/*
 * These are app-wide helpers: a sortable UTC timestamp, the user profile stored as Gson JSON in
 * "userPrefs", a connectivity check, and start/stop pairs for two WorkManager jobs. Each job is
 * keyed by a fixed unique name, so starting it again replaces any queued or running instance, and
 * stopping cancels by that same name. Both jobs get the API token as input data and run only while
 * a network is connected.
 */
package com.selviLix.android.utilities

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.gson.Gson
import com.selviLix.android.data.User
import com.selviLix.android.worker.EndBookingsWorker
import com.selviLix.android.worker.UploadChargerLogsWorker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * These are unique-work names; start and stop must use the same string to address one job.
 */
private const val END_BOOKINGS_WORK = "endBookingsWorker"
private const val UPLOAD_LOGS_WORK = "uploadChargerLogsWorker"

/** Now in UTC, "yyyy-MM-dd HH:mm:ss" (sorts as text, and SQLite's date() reads it). */
fun getCurrentTime(): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date())

/** The profile stored at the last login, registration or update; null before any. */
fun Context.getUserFromPrefs(): User? =
    getSharedPreferences("userPrefs", Context.MODE_PRIVATE).getString("user", null)
        ?.let { Gson().fromJson(it, User::class.java) }

/**
 * apply() writes asynchronously. The JSON replaces any earlier profile under "user", which
 * getUserFromPrefs reads back.
 */
fun Context.saveUserToPrefs(user: User) {
    getSharedPreferences("userPrefs", Context.MODE_PRIVATE).edit().putString("user", Gson().toJson(user)).apply()
}

/**
 * It returns true only when the active network reports internet capability. No active network, or
 * no capabilities for it, gives false.
 */
fun isOnline(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
    return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * The constraints are built anew on each access. NetworkType.CONNECTED holds the work until any
 * network is connected.
 */
private val onlineConstraints
    get() = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

/** Queues the replay of stored booking events (EndBookingsWorker) once the device is online. */
fun startEndBookingsWorker(context: Context, apiToken: String) {
    val work = OneTimeWorkRequestBuilder<EndBookingsWorker>()
        .setInputData(workDataOf("apiToken" to apiToken))
        .setConstraints(onlineConstraints)
        .build()
    // REPLACE cancels a pending or running job of the same name and queues this one, so the token
    // from the latest call is the one used.
    WorkManager.getInstance(context).enqueueUniqueWork(END_BOOKINGS_WORK, ExistingWorkPolicy.REPLACE, work)
}

fun stopEndBookingsWorker(context: Context) {
    WorkManager.getInstance(context).cancelUniqueWork(END_BOOKINGS_WORK)
}

/** Queues the upload of stored charger logs (UploadChargerLogsWorker) once the device is online. */
fun startUploadLogsWorker(context: Context, apiToken: String) {
    val work = OneTimeWorkRequestBuilder<UploadChargerLogsWorker>()
        .setInputData(workDataOf("apiToken" to apiToken))
        .setConstraints(onlineConstraints)
        .build()
    // The same replace rule applies here: only the most recent upload request stays queued.
    WorkManager.getInstance(context).enqueueUniqueWork(UPLOAD_LOGS_WORK, ExistingWorkPolicy.REPLACE, work)
}

fun stopUploadLogsWorker(context: Context) {
    WorkManager.getInstance(context).cancelUniqueWork(UPLOAD_LOGS_WORK)
}
