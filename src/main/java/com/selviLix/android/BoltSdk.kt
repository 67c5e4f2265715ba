/*
 * Serves as the process-wide entry point of the SDK: it hands out cached manager instances and
 * stores the user's tokens and id in the private userPrefs preferences. Four managers are created
 * lazily from the first LifecycleOwner passed in and reused until clearManagers drops them. The
 * wallet and miscellaneous managers are objects that are only cached. getBoltUser can build a user
 * only after initialize has run, because it reads back the appToken and userId that initialize
 * wrote.
 */
package com.selviLix.android

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.selviLix.android.managers.BoltManager
import com.selviLix.android.managers.BookingManager
import com.selviLix.android.managers.LoginManager
import com.selviLix.android.managers.MiscellaneousApisManager
import com.selviLix.android.managers.RegisterChargerManager
import com.selviLix.android.managers.WalletManager

object BoltSdk {

    private var boltManager: BoltManager?=null
    private var bookingManager: BookingManager? = null
    private var loginManager: LoginManager? = null
    private var registerChargerManager: RegisterChargerManager? = null
    private var walletManager:WalletManager? = null
    private var miscellaneousApisManager: MiscellaneousApisManager? = null


    /**
     * Creates the manager on the first call. Later calls ignore their lifecycleOwner and return
     * the instance bound to the first owner until clearManagers sets it to null. The booking,
     * login and charger getters follow the same pattern.
     */
    fun getBoltManager(lifecycleOwner: LifecycleOwner): BoltManager {
        if (boltManager==null){
            boltManager= BoltManager(lifecycleOwner)
        }
       return boltManager!!
    }
    fun getBookingManager(lifecycleOwner: LifecycleOwner): BookingManager {
        if (bookingManager == null) {
            bookingManager = BookingManager(lifecycleOwner)
        }
        return bookingManager!!
    }

    fun getLoginManager(lifecycleOwner: LifecycleOwner): LoginManager {
        if (loginManager == null) {
            loginManager = LoginManager(lifecycleOwner)
        }
        return loginManager!!
    }

    fun getRegisterChargerManager(lifecycleOwner: LifecycleOwner): RegisterChargerManager {
        if (registerChargerManager == null) {
            registerChargerManager = RegisterChargerManager(lifecycleOwner)
        }
        return registerChargerManager!!
    }

    /**
     * WalletManager is assigned as an object rather than constructed, so the cache holds that one
     * instance, needs no lifecycleOwner, and clearManagers leaves it in place.
     */
    fun getWalletManager(): WalletManager {
        if (walletManager == null) {
            walletManager = WalletManager
        }
        return walletManager!!
    }

    fun getMiscellaneousApisManager(): MiscellaneousApisManager {
        if (miscellaneousApisManager == null) {
            miscellaneousApisManager = MiscellaneousApisManager
        }
        return miscellaneousApisManager!!
    }


    /**
     * Resets only these four managers; the next getter call creates a new instance bound to the
     * lifecycleOwner it is given. The other two stay cached.
     */
    fun clearManagers() {
       if (boltManager!=null){
           boltManager=null
       }
        if (bookingManager != null) {
            bookingManager = null
        }
        if (loginManager != null) {
            loginManager = null
        }
        if (registerChargerManager != null) {
            registerChargerManager = null
        }
    }

    /**
     * Each value is written in its own edit and apply, so the three keys are stored independently,
     * in memory at once and to disk in the background. A null userId makes putString remove the
     * key, so a call without userId clears any id stored before.
     */
    fun initialize(context: Context, userApiToken: String, appToken: String ,userId: String? = null) {
        val sharedPreferences = context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        sharedPreferences.edit().putString("user_token_key",userApiToken).apply()
        sharedPreferences.edit().putString("appToken",appToken).apply()
        sharedPreferences.edit().putString("userId",userId).apply()
    }


    fun getAppToken(context: Context): String? {
        val sharedPreferences = context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        return sharedPreferences.getString("appToken", null)
    }

    fun getUserId(context: Context): String? {
        val sharedPreferences = context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        return sharedPreferences.getString("userId", null)
    }
    /**
     * Returns a user only when both the app token and the user id are stored. The outer check
     * passes if either is present, but the nested lets produce a null builder if either is null.
     * The app token becomes the user's apiToken. For example, after initialize with appToken "a"
     * and no userId, userId is removed, the builder is null, and this returns null.
     */
    fun getBoltUser(context: Context): BoltUser? {
        var boltUser: BoltUser? = null

        if (!getAppToken(context).isNullOrEmpty() || !getUserId(context).isNullOrEmpty()) {
            val appToken = getAppToken(context)
            val userId = getUserId(context)
            val builder = appToken?.let { token ->
                userId?.let { userId ->
                    BoltUser.Builder(
                        context = context,
                        apiToken = token,
                        userId = userId
                    )
                }
            }
            boltUser = builder?.build()
        }
        return boltUser
    }
}
