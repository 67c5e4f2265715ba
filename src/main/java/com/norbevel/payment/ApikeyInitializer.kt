/*
 * At app startup, reads the API key from the app's manifest meta-data and stores it in
 * ApiKeyProvider, stopping startup if it is absent.
 */
package com.norbevel.payment

import android.content.Context
import android.content.pm.PackageManager
import androidx.startup.Initializer
import com.norbevel.payment.api.ApiKeyProvider

class ApikeyInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        checkApiKey(context)
    }

    /**
     * Listing the Timber initializer makes androidx.startup run it before this one.
     */
    override fun dependencies() = mutableListOf(TimberInitializer::class.java)

    private fun checkApiKey(context: Context) {
        val packageManager = context.packageManager
        val applicationInfo = packageManager.getApplicationInfo(
            context.applicationContext.packageName,
            PackageManager.GET_META_DATA
        )
        val apiKey = applicationInfo.metaData.getString("com.hd.payment.ApiKey")
        // A missing key gives null and an empty or whitespace value is blank, so both throw.
        if (apiKey.isNullOrBlank()) {
            throw IllegalStateException("com.hd.payment.ApiKey value is required")
        }
        ApiKeyProvider.setApiKey(apiKey)
    }

}
