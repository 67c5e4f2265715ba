/*
 * Reports the charger's firmware version and initialisation state to the backend. It sends them
 * through the activity's repository, with the activity's API and bearer tokens, and logs the
 * response.
 */
package com.selviLix.android.ui.activities

import com.google.gson.JsonObject
import kotlinx.coroutines.coroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

suspend fun pingConnectedCoroutine(
    state: Int,
    firmwareVersion: String,
    chargerControlActivity: ChargerControlActivity,
    deviceId: String
) = coroutineScope<Unit> {
    try {

        // Only state 2 counts as initialised; for example, state 1 sends "false". Both values go
        // out as JSON strings, not booleans.
        val isInitialised = if (state == 2) {
            "true"
        } else {
            "false"
        }

        val jsonObject = JsonObject().apply {
            addProperty("version", firmwareVersion)
            addProperty("isInitialised", isInitialised)
        }

        val requestBody =
            jsonObject.toString()
                .toRequestBody("application/json".toMediaTypeOrNull())

        val response =
            chargerControlActivity.repository.pingConnected(
                deviceId,
                chargerControlActivity.apiToken,
                chargerControlActivity.bearerToken,
                requestBody
            )

        Timber.d("pingConnected: $response")
    } catch (e: Exception) {

        // Any failure is dropped without logging, so a failed ping never reaches the caller.
        return@coroutineScope
    }
}
