/*
 * A WorkManager coroutine job reads the charger's BLE name and the API token from its input, and
 * the user token from "userPrefs" under "user_token_key". It then calls BoltRepositoryV3.ping on
 * the IO dispatcher. The Result it returns decides whether WorkManager stops or reruns it.
 */
package com.selviLix.android.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.selviLix.android.repository.BoltRepositoryV3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Reports a charger seen in a BLE scan as live: pings charger/{bleName}/ping with the "chargerId"
 * (the charger's BLE name) and "apiToken" input. Retries while the server cannot be reached.
 */
class PingChargerLiveStatusWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    private val repository = BoltRepositoryV3()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Missing input or no stored user token ends the work as failed without retry, since a
        // rerun would read the same absent values.
        val bleName = inputData.getString("chargerId") ?: return@withContext Result.failure()
        val apiToken = inputData.getString("apiToken") ?: return@withContext Result.failure()
        val userToken = context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
            .getString("user_token_key", null) ?: return@withContext Result.failure()
        try {
            // The API token and the user token both go to the repository call, along with the
            // charger name.
            repository.ping(apiToken, userToken, bleName)
            Result.success()
        } catch (e: Exception) {
            Timber.e(e)
            // Every exception thrown by ping is logged and becomes a retry, so WorkManager reruns
            // the job after its backoff.
            Result.retry()
        }
    }
}
