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
import com.selviLix.android.data.PaymentAccount
import com.selviLix.android.exception.BoltException
import com.selviLix.android.repository.BoltRepositoryV3
import com.selviLix.android.repository.MainRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BoltManager(
    private val lifecycleOwner: LifecycleOwner,
    private val mainRepository: MainRepository,
    private val boltRepository: BoltRepositoryV3
) : LifecycleObserver, BoltScanCallback, BleManagerCallback {

    /**
     * One job is shared by every fetch below, so starting any request cancels whichever one is
     * still running, even of a different kind; only the latest call can deliver a result.
     */
    private var job: Job? = null

    fun getKey(boltUser: BoltUser) {
        val sharedPref: SharedPreferences =
            boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        // Without a stored user token the call returns without launching anything, and no delivery
        // or error callback is ever made.
        val userToken =
            sharedPref.getString("user_token_key", null) ?: return

        if (job?.isActive == true)
            job?.cancel()
        // Launched in the owner's lifecycleScope, so the request is cancelled when that owner is
        // destroyed; results are always handed over on the main thread.
        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val boltKey = boltRepository.getKey(
                    boltUser.apiToken, userToken
                )
                withContext(Dispatchers.Main) {
                    NotifyKeyAvailable(
                        this@BoltManager,
                        boltKey
                    )
                }
            } catch (e: BoltException) {
                // Only BoltException is routed to NotifyKeyError here; the other fetches catch
                // every Exception.
                withContext(Dispatchers.Main) {
                    NotifyKeyError(this@BoltManager, e)
                }
            }
        }
    }

    fun getMyChargers(boltUser: BoltUser) {
        val sharedPref: SharedPreferences =
            boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val userToken =
            sharedPref.getString("user_token_key", null) ?: return

        if (job?.isActive == true)
            job?.cancel()
        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val boltChargers = boltRepository.getMyChargers(
                    boltUser.apiToken, userToken
                )
                withContext(Dispatchers.Main) {
                    MyChargersDelivery(
                        boltChargers,
                        this@BoltManager
                    )
                }
            } catch (e: Exception) {
                // A cancelled job also lands in this catch, but withContext on a cancelled
                // coroutine throws instead of running its block, so a superseded request reports
                // no error.
                withContext(Dispatchers.Main) {
                    ChargerFetchErrorNotifier(this@BoltManager, boltUser)
                }
            }
        }
    }

    fun getMySubscriptions(boltUser: BoltUser) {
        val sharedPref: SharedPreferences =
            boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val userToken =
            sharedPref.getString("user_token_key", null) ?: return

        if (job?.isActive == true)
            job?.cancel()
        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val boltSubscription = mainRepository.getActiveSubscription(
                    boltUser.apiToken, userToken
                )
                withContext(Dispatchers.Main) {
                    SubscriptionDelivery(
                        boltSubscription,
                        this@BoltManager
                    )
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    SubscriptionFetchErrorNotifier(
                        this@BoltManager,
                        boltUser
                    )
                }
            }
        }
    }

    fun getNearestChargers(
        boltUser: BoltUser, latitude: Double, longitude: Double
    ) {
        // Unlike the other fetches, the running job is cancelled before the token check, so a
        // missing token still stops the previous request while starting none.
        if (job?.isActive == true)
            job?.cancel()
        val sharedPref: SharedPreferences =
            boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val userToken =
            sharedPref.getString("user_token_key", null) ?: return
        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val boltChargers = boltRepository.getNearestAvailableChargers(
                    latitude, longitude, boltUser, userToken,
                    20, 0
                )
                withContext(Dispatchers.Main) {
                    NearestChargersDelivery(
                        boltChargers, this@BoltManager
                    )
                }
            } catch (e: Exception) {
                Timber.e(e)
                withContext(Dispatchers.Main) {
                    NearestChargersErrorNotifier(
                        this@BoltManager,
                        boltUser
                    )
                }
            }
        }
    }

    fun getPaymentAccounts(
        boltUser: BoltUser
    ) {
        val sharedPref: SharedPreferences =
            boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val userToken =
            sharedPref.getString("user_token_key", null) ?: return

        if (job?.isActive == true)
            job?.cancel()
        job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val paymentAccounts = mainRepository.getPaymentAccounts(
                    boltUser.apiToken, userToken,
                    (boltUser.context.getString(R.string.cf_stage))
                )
                // keep only accounts that are not deleted and belong to the configured stage
                val paymentAccounts1: MutableList<PaymentAccount> = arrayListOf()
                for (pa in paymentAccounts)
                    // An account is kept only if its status is not "DELETED" and its stage equals
                    // cf_stage. Example: two accounts with the matching stage, one "ACTIVE" and
                    // one "DELETED", leave one. The non-null and non-blank checks mean that no
                    // account passes when cf_stage is blank.
                    if (pa.status != "DELETED"
                        && pa.stage != null
                        && (pa.stage ?: "").isNotBlank()
                        && pa.stage == (boltUser.context.getString(R.string.cf_stage))
                    )
                        paymentAccounts1.add(toPaymentAccount(pa))
                withContext(Dispatchers.Main) {
                    PaymentAccountsDelivery(
                        this@BoltManager,
                        paymentAccounts1
                    )
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    PaymentAccountErrorNotifier(
                        this@BoltManager, boltUser
                    )
                }
            }
        }
    }
}
