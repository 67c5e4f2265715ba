/*
 * Fetches charger data off the main thread through one repository and hands each result or failure
 * to every registered callback on the main thread. Listeners register with addCallback before
 * starting a request and leave with removeCallback; the callback set is the only state the
 * requests share. Each request launches its own coroutine on the IO dispatcher, and that coroutine
 * is not kept or cancelled here.
 */
package com.selviLix.android.managers

import com.selviLix.android.api.v3.data.ChargerRupeeCampaignCheckModel.ChargerRupeeCampaignCheckData
import com.selviLix.android.api.v3.data.ChargerVehicleModel
import com.selviLix.android.repository.BoltRepositoryV3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArraySet

object MiscellaneousApisManager {

    private val repository: BoltRepositoryV3 = BoltRepositoryV3()
    /**
     * The set ignores duplicate adds, so a callback registered twice is notified once, and each
     * loop iterates over a snapshot, so adding or removing during a broadcast does not disturb it.
     */
    private val callbacks = CopyOnWriteArraySet<Callback>()


    /**
     * Every method has an empty default body, so an implementer overrides only the events it
     * needs.
     */
    interface Callback {
        fun isChargerFromRupeeCampaign(isRupeeCampaign: ChargerRupeeCampaignCheckData) {}
        fun onError(message: String?) {}
        fun vehicleList(vehicles: ArrayList<ChargerVehicleModel.ChargerVehicleModel>) {}
    }

    fun addCallback(callback: Callback) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    fun isChargerFromRupeeCampaign(chargerID: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // An exception from the repository or the mapper lands in the catch below, so
                // listeners get onError instead of a result.
                val response = repository.isChargerFromRupeeCampaign(chargerID)
                val chargerRupeeCampaignCheckData = rupeeCampaignResponseNetworkMapper(response)
                withContext(Dispatchers.Main){
                    for (callback in callbacks) {
                        callback.isChargerFromRupeeCampaign(chargerRupeeCampaignCheckData)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    for (callback in callbacks) {
                        callback.onError("unable to fetch rupee campaign details")
                    }
                    Timber.e(e)
                }
            }
        }
    }

    fun getVehicles(key: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = repository.getChargerVehicles(key)
                val vehiclesList = vehicleListResponseNetworkMapper(response)
                withContext(Dispatchers.Main) {
                    for (callback in callbacks) {
                        callback.vehicleList(vehiclesList)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    for (callback in callbacks){
                        callback.onError("unable to fetch rupee campaign details")
                    }
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * Returns the same list instance unchanged, so all listeners receive one shared list.
     */
    private fun vehicleListResponseNetworkMapper(vehiclesList: ArrayList<ChargerVehicleModel.ChargerVehicleModel>): ArrayList<ChargerVehicleModel.ChargerVehicleModel> = vehiclesList

    /**
     * Copies only chargerId and isRupeeCharger into a new instance, so listeners never hold the
     * network object itself.
     */
    private fun rupeeCampaignResponseNetworkMapper(walletFromNetwork: ChargerRupeeCampaignCheckData): ChargerRupeeCampaignCheckData {
        return ChargerRupeeCampaignCheckData(
            walletFromNetwork.chargerId,
            walletFromNetwork.isRupeeCharger
        )
    }
}
