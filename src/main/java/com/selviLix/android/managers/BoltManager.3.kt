package com.selviLix.android.managers

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.selviLix.android.BoltUser
import com.selviLix.android.R
import com.selviLix.android.ble.callback.BleManagerCallback
import com.selviLix.android.ble.callback.BoltScanCallback
import com.selviLix.android.exception.BoltException
import com.selviLix.android.repository.BoltRepositoryV3
import com.selviLix.android.repository.MainRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

// Fetches run on the IO dispatcher and report their results to the callback on the main dispatcher.
class BoltManager :
    LifecycleObserver,
    BoltScanCallback,
    BleManagerCallback {

    var callback: Callback? = null
    /**
     * One job is shared by all fetches, so starting any fetch cancels whichever fetch is still
     * running, even one of a different kind.
     */
    private var job: Job? = null
    /**
     * Must be assigned before any fetch, because reading an unset lateinit property throws. Jobs
     * run in this owner's lifecycleScope and are cancelled when it is destroyed.
     */
    private lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var mainRepository: MainRepository
    private lateinit var boltRepository: BoltRepositoryV3

    // region public functions

    fun getChargerDetails(chargerId: String, boltUser: BoltUser) {
        val preferences: SharedPreferences =
            boltUser.context.getSharedPreferences(
                "userPrefs",
                Context.MODE_PRIVATE
            )

        val userToken = preferences.getString("user_token_key", null)
        // Only this fetch reports a missing token. The other fetches return without notifying the
        // callback.
        if (userToken == null) {
            callback?.onError(boltUser.context.getString(R.string.no_user_login))
            return
        }

        if(job?.isActive == true) {
            job?.cancel()
        }

        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // BoltException is caught before Exception, so server errors go to
            // ReportBoltServerError and every other failure goes to ReportServerException.
            try {
                val bolt = boltRepository.getChargerById(boltUser, userToken, chargerId)
                val charger = bolt.boltChargerNetworkMapper()
                // The callback is read on the main thread at delivery time, so a result is dropped
                // if the callback was cleared meanwhile.
                withContext(Dispatchers.Main) {
                    callback?.NotifyChargerById(charger)
                }
            } catch (ex: BoltException) {
                withContext(Dispatchers.Main) {
                    callback?.ReportBoltServerError(boltUser, ex)
                }
            } catch (ex: Exception) {
                withContext(Dispatchers.Main) {
                    callback?.ReportServerException(boltUser, ex)
                }
            }
        }
    }

    fun getChargerKyc(boltUser: BoltUser, productId: String) {
        val preferences: SharedPreferences =
            boltUser.context.getSharedPreferences(
                "userPrefs",
                Context.MODE_PRIVATE
            )
        val userToken = preferences.getString("user_token_key", null)
        if (userToken == null)
            return

        if(job?.isActive == true) {
            job?.cancel()
        }

        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val kycLink = boltRepository.getChargerKyc(boltUser.apiToken, userToken, productId)
                withContext(Dispatchers.Main) {
                    callback?.NotifyKycAvailable(kycLink)
                }
            } catch (ex: BoltException) {
                withContext(Dispatchers.Main) {
                    callback?.NotifyKycError(ex)
                }
            }
        }
    }

    fun getChargers(
        boltUser: BoltUser,
        swLat: Double, swLong: Double, neLat: Double, neLong: Double
    ) {
        // This cancels before the token check, so with no token the earlier fetch is still stopped
        // and nothing new starts.
        if(job?.isActive == true) {
            job?.cancel()
        }

        val preferences: SharedPreferences =
            boltUser.context.getSharedPreferences(
                "userPrefs",
                Context.MODE_PRIVATE
            )
        val userToken = preferences.getString("user_token_key", null)
        if (userToken == null) {
            return
        }

        Timber.d("userToken present")
        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val data = boltRepository.getAvailableChargers(
                    swLat, swLong, neLat, neLong, boltUser, userToken
                )

                withContext(Dispatchers.Main) {
                    callback?.NotifyChargersAvailable(data, boltScanCallback = this@BoltManager)
                }
            } catch (ex: Exception) {
                // If this job was cancelled, the withContext below throws at once, so a cancelled
                // fetch is logged but never reported as failed.
                Timber.e(ex)
                withContext(Dispatchers.Main) {
                    callback?.NotifyChargerFetchFailed(boltUser)
                }
            }
        }
    }

    fun getEarnings(boltUser: BoltUser) {
        val preferences: SharedPreferences =
            boltUser.context.getSharedPreferences(
                "userPrefs",
                Context.MODE_PRIVATE
            )
        val userToken = preferences.getString("user_token_key", null)
        if (userToken == null) {
            return
        }
        if(job?.isActive == true) {
            job?.cancel()
        }

        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val earnings = boltRepository.getEarnings(
                    boltUser.apiToken, userToken, null
                ).map { toEarning(it) }
                withContext(Dispatchers.Main) {
                    callback?.NotifyEarningsAvailable(earnings)
                }
            } catch (ex: Exception) {
                withContext(Dispatchers.Main) {
                    callback?.NotifyEarningsFetchFailed()
                }
                Timber.d(ex)
            }
        }
    }

    // endregion public functions
}
