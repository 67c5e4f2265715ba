/*
 * Reads and writes one private SharedPreferences file holding the user's login, agent, device and
 * location values, plus per-banner view and click times. The getters and setters all open that
 * file through getUserSP. Most string getters return a placeholder such as "0" or "User Not Logged
 * In" when the key is absent, so callers never receive null but must compare against these
 * placeholders. The banner methods build their keys by joining a banner id with a fixed suffix.
 * The boolean writer uses apply, while the banner writers use commit.
 */
package com.norbevel.norbevel.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

import java.util.Date

object PreferenceHelper {
    /**
     * Name of the single preferences file that every method here opens in private mode; the KEY_
     * and AGENT_ strings below are keys inside that file.
     */
    val SP_USER = "sp_user"
    val KEY_FRESH_INSTALL = "fresh_install"
    val KEY_REFERRAL = "referral"
    val KEY_USER_ID = "user_id"
    val KEY_NAME = "name"
    val KEY_EMAIL = "email"
    val KEY_IMAGE_URL = "image_url"
    val KEY_LOGIN_TYPE = "login_type"
    val KEY_PHONE_NUMBER = "phone_number"
    val KEY_VERIFIED = "verified"
    val KEY_DEVICE_ID = "device_id"
    val KEY_PLAYER_ID = "player_id"
    val KEY_TOKEN = "token"
    val KEY_LAT = "latitude"
    val KEY_LNG = "longitude"
    val KEY_FCM_TOKEN = "fcm_token"
    val KEY_PINAKIN_LANG = "pinakin_language"
    val KEY_IS_CELVERTAP_RECORDED = "KEY_IS_CELVERTAP_RECORDED"
    val KEY_IS_DEVICE_ID_UPDATED = "KEY_IS_DEVICE_ID_UPDATED"
    val KEY_USER_LOCATION = "KEY_USER_LOCATION"
    val IS_AGENT_LOGGED_IN = "is_agent_logged_in"
    val AGENT_ID = "agent_id"
    val AGENT_NAME = "agent_name"
    val AGENT_PHONE_NUMBER = "agent_phone_number"
    val AGENT_ID_SESSION = "agent_id_session"
    val FIREBASE_INSTALLATION_ID: String = ""
    val RECHARGE_COUNT = "RECHARGE_COUNT"
    val APP_OPEN_COUNT = "APP_OPEN_COUNT"
    val BANNER_MAP = "BANNER_MAP"


    /**
     * Fetches the preferences through the given context on every call, so any Context or Activity
     * gives the same file.
     */
    fun getUserSP(context: Context): SharedPreferences {
        return context.getSharedPreferences(SP_USER, Context.MODE_PRIVATE)
    }

    /**
     * Returns a fresh Editor; nothing is stored until the caller invokes apply or commit on it.
     */
    fun getEditableUserSP(context: Context): SharedPreferences.Editor {
        return context.getSharedPreferences(SP_USER, Context.MODE_PRIVATE).edit()
    }

    /**
     * Returns "0" when no user id was saved, so "0" stands for no logged-in user.
     */
    fun getUserId(context: Context): String {
        return getUserSP(context).getString(KEY_USER_ID, "0")!!
    }

    fun getAgentId(context: Context): String {
        return getUserSP(context).getString(AGENT_ID, "Agent Not Logged In")!!
    }

    fun getUserLocation(context: Context): String {
        return getUserSP(context).getString(
            KEY_USER_LOCATION, "Location Not Available")!!
    }

    /**
     * Like the getters around it, this returns a readable placeholder when the key is absent, so a
     * missing value looks like an ordinary non-null string to callers.
     */
    fun getPhoneNumber(context: Context): String {
        return getUserSP(context).getString(
            KEY_PHONE_NUMBER, "User Not Logged In")!!
    }

    fun getName(context: Context): String {
        return getUserSP(context).getString(
            KEY_NAME, "User Not Logged In")!!
    }

    fun getFcmToken(context: Context): String {
        return getUserSP(context).getString(
            KEY_FCM_TOKEN, "User Not Logged In")!!
    }

    fun getEmail(context: Context): String {
        return getUserSP(context).getString(
            KEY_EMAIL, "User Not Logged In")!!
    }

    /**
     * Coordinates are kept as strings and read as "0.0" when absent; callers parse them
     * themselves.
     */
    fun getLat(context: Context): String {
        return getUserSP(context).getString(
            KEY_LAT, "0.0")!!
    }

    fun getLng(context: Context): String {
        return getUserSP(context).getString(
            KEY_LNG, "0.0")!!
    }

    /**
     * The write is queued with apply, so the returned true is unconditional and does not mean the
     * value reached disk.
     */
    fun putBooleanInPreferences(activity: Activity, nick: Boolean, key: String): Boolean {
        val preference = getUserSP(activity)
        val editor = preference.edit()
        editor.putBoolean(key, nick)
        editor.apply()
        return true
    }



    /**
     * The return type allows null, but getBoolean with a default always yields a value:
     * defaultValue when the key is missing.
     */
    fun getBooleanFromPreferences(activity: Activity, defaultValue: Boolean, key: String): Boolean? {
        val preference = getUserSP(activity)
        return preference.getBoolean(key, defaultValue)
    }


    /*
     *  Banner view/click date functions
     * */
    fun getBannerViewDate(context: Context, bannerId: String): Long {
        // The key is the banner id plus "view", so bannerId "7" reads "7view"; 0 means no view was
        // ever stored.
        return getUserSP(context).getLong(bannerId + "view", 0)
    }

    fun putBannerViewDate(context: Context, bannerId: String): Boolean {
        // Stores the current time in epoch milliseconds; commit writes synchronously on the
        // calling thread and returns whether the write succeeded.
        return getUserSP(context).edit().putLong(bannerId + "view", Date().time).commit()
    }

    fun putBannerClickDate(context: Context, bannerId: String): Boolean {
        // Uses the suffix "click" (bannerId "7" gives "7click"), so the view and click times of
        // one banner are kept under separate keys.
        return getUserSP(context).edit().putLong(bannerId + "click", Date().time).commit()
    }

    fun getBannerClickDate(context: Context, bannerId: String): Long {
        return getUserSP(context).getLong(bannerId + "click", 0)
    }


    val FEATURE_WALLET = "Wallet"
    val FEATURE_RAZORPAY = "Razorpay"
    val FEATURE_CASHFREE = "Cashfree"

    /* IDFC Fastag Activation Data */
    val FEATURE_ACTIVATION_CHASSIS_IDFC = "FastagActivationChassisNoIDFC"
    val FEATURE_ACTIVATION_VEHICLE_IDFC = "FastagActivationVehicleNoIDFC"

    /* Kotak Fastag Activation Data */
    val FEATURE_ACTIVATION_CHASSIS_KOTAK = "FastagActivationChassisNoKotak"
    val FEATURE_ACTIVATION_VEHICLE_KOTAK = "FastagActivationVehicleNoKotak"

    /* IDBI Fastag Activation Data */
    val FEATURE_ACTIVATION_VEHICLE_IDBI = "FastagActivationVehicleNoIDBI"
    val FEATURE_ACTIVATION_CHASSIS_IDBI = "FastagActivationChassisNoIDBI"

    /* Indusind Fastag Activation Data */
    val FEATURE_ACTIVATION_CHASSIS_INDUS = "FastagActivationChassisNoIndusind"
    val FEATURE_ACTIVATION_VEHICLE_INDUS = "FastagActivationVehicleNoIndusind"

    /* FastTag Payment Data */
    val FEATURE_PAYMENT_PHONEPE = "Phonepe"

    /* IDFC Manual KYC feature */
    val FEATURE_IDFC_MANUAL_KYC = "IdfcManualKyc"
    val FEATURE_ICICI_CHASSIS_RECHARGE = "ICICIChassisRechargeThroughPayout"




}
