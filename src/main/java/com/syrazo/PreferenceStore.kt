/*
 * Wraps the app's default SharedPreferences in a singleton so any code can read and write flags
 * and strings by key. setContext has to run before any other call, because getPrefs looks up the
 * preferences from appContext each time it is used. Writes go through apply, so the in-memory
 * values change at once while the disk write is queued. Typed helpers fix the keys from
 * AppConstants for the customer mobile, eye-blink and face-match results, the org request id and a
 * fuzzy name.
 */
package com.syrazo

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

object PreferenceStore {

    /**
     * Whatever context is passed stays referenced from this static field until setContext is
     * called again.
     */
    fun setContext(context: Context) {
        appContext = context
    }

    @JvmField
    @SuppressLint("StaticFieldLeak")
    var appContext: Context? = null

    // Fetching default Shared Preference
    fun getPrefs(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext)


    // Storing a Boolean to the Shared Preference
    fun saveBoolean(preferenceKey: String?, preferenceVal: Boolean) {
        getPrefs().edit().putBoolean(preferenceKey, preferenceVal).apply()
    }

    // Storing an String to the Shared Preference
    fun saveString(preferenceKey: String?, preferenceValue: String?) {
        getPrefs().edit().putString(preferenceKey, preferenceValue).apply()
    }

    // Retrieving a Boolean from Shared Preference
    fun getBoolean2(preferenceKey: String?, preferenceDefaultVal: Boolean): Boolean = getPrefs().getBoolean(preferenceKey, preferenceDefaultVal)

    // Retrieving an String from Shared Preference
    fun getString2(preferenceKey: String?, preferenceDefaultValue: String?): String? = getPrefs().getString(preferenceKey, preferenceDefaultValue)

    // Clearing all the Shared Preference data & SharedPreference is now empty
    fun clearAll() {
        getPrefs().edit().clear().apply()
    }

    /**
     * Same result as returning contains(key) directly.
     */
    fun containsKey(key: String): Boolean {
        return if (getPrefs().contains(key)) {
            true
        } else false
    }

    fun getCustomerMobile() : String? {
        return getString2(AppConstants.customerMobileKey,null)
    }

    /**
     * Passing null removes the key, because putString with a null value acts as a remove, and
     * getCustomerMobile then returns its null default.
     */
    fun saveCustomerMobile(customerMobile:String?) {
        getPrefs().edit().putString(AppConstants.customerMobileKey,customerMobile).apply()
    }


    fun saveEyeBlink(eyeBlink:Boolean) {
        getPrefs().edit().putBoolean(AppConstants.eyeBlinkKey,eyeBlink).apply()
    }

    fun saveFaceMatchResult(faceMatchResult:Boolean) {
        getPrefs().edit().putBoolean(AppConstants.faceMatchKey,faceMatchResult).apply()
    }

    /**
     * Returns false when no face-match result was ever saved or after clearAll.
     */
    fun getFaceMatchResult() : Boolean {
        return getBoolean2(AppConstants.faceMatchKey,false)
    }

    fun saveOrgReqId(orgReqID:String?) {
        getPrefs().edit().putString(AppConstants.orgReqIdKey,orgReqID).apply()
    }

    /**
     * Null when no request id has been saved, or after clearAll or saveOrgReqId(null).
     */
    fun getOrgReqId() : String? {
        return getString2(AppConstants.orgReqIdKey,null)
    }

    fun getValidFuzzyName() : String? {
        return getString2(AppConstants.validFuzzyNameKey,null)
    }

    fun setValidFuzzyName(validFuzzyName : String?) {
        getPrefs().edit().putString(AppConstants.validFuzzyNameKey,validFuzzyName).apply()
    }

}
