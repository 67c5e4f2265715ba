/*
 * Uploads locally stored charger logs as a background job, and stops the job once nothing is left
 * to send. doWork runs uploadPendingLogs on the IO dispatcher, which scans the stored logs with
 * uploadChargerLog. That method posts one log as {"data": logValue}. On a 200 response it deletes
 * the log and calls uploadPendingLogs again, so the queue drains by recursion. Each upload needs
 * an apiToken from the input data and a user token from the userPrefs preferences.
 */
package com.selviLix.android.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.selviLix.android.repository.BoltRepositoryV3
import com.selviLix.android.storage.database.data.ChargerLog
import com.selviLix.android.utilities.stopUploadLogsWorker
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class UploadChargerLogsWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    private val repository = BoltRepositoryV3()

    private suspend fun uploadChargerLog(log: ChargerLog): Boolean {
        try {
            val token = inputData.getString("apiToken")
            val sharedPreferences = context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
            val savedUserToken = sharedPreferences.getString("user_token_key", null)

            // Missing either token returns false, so the caller moves on to the next log, which
            // fails the same way.
            if (token.isNullOrEmpty() || savedUserToken.isNullOrEmpty()) {
                return false
            }

            val bodyJson = JsonObject().apply {
                addProperty("data", log.logValue)
            }
            val requestBody = bodyJson.toString().toRequestBody("application/json".toMediaTypeOrNull())
            val logResponse = repository.uploadChargingLog(log.logKey!!,token,savedUserToken,requestBody)

            // On a successful upload, remove the log locally and continue with the next pending one
            if(logResponse == 200){
                deleteChargerLogs(log.id)
                // Recursing drains the queue one log at a time; a log that fails stays stored and
                // the next one is tried.
                uploadPendingLogs()
            }
            // Non-200 responses also return true, which ends the caller's firstOrNull scan.
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    private suspend fun uploadPendingLogs() {
        val chargerLogs = repository.getChargerLogs(context)
        if (!chargerLogs.isNullOrEmpty()) {
            // firstOrNull is used for its side effect: it stops at the first log whose upload
            // returns true.
            chargerLogs.firstOrNull { uploadChargerLog(it!!) }
        } else {
            val activeBookingDataMap = repository.getActiveBookingDataMap(context)
            // The worker is stopped only when no logs remain and no active booking exists.
            if (activeBookingDataMap.isNullOrEmpty()) {
                stopUploadLogsWorker(context)
            }
        }
    }

    private suspend fun deleteChargerLogs(key: Int) {
        repository.deleteChargerLogsById(context, key)
    }

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                uploadPendingLogs()
                Result.success()
            } catch (e: Exception) {
                e.printStackTrace()
                Result.failure()
            }
        }
    }
}
