/*
 * Holds one process-wide key; reading it through getApiKey or apiKey before setApiKey throws
 * NullPointerException.
 */
package com.norbevel.payment.api

object ApiKeyProvider {
    private var key: String? = null

    fun setApiKey(key: String) {
        this.key = key
    }

    fun getApiKey(): String = key!!

    val apiKey: String @JvmName("apiKeyValue") get() = getApiKey()
}
