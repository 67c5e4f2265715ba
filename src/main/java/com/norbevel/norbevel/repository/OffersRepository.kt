/*
 * Offers come from one ApiService request per call, through the single shared instance that
 * getInstance returns.
 */
package com.norbevel.norbevel.repository

import androidx.lifecycle.MutableLiveData
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.OfferModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Source of a route's offers for OffersActivityViewModel: each call fetches them and hands back
 * live data that receives the list (an empty list when the request fails).
 */
class OffersRepository private constructor() {

    fun offers(header: Map<String, String>, id: Int): MutableLiveData<List<OfferModel>> {
        val offers = MutableLiveData<List<OfferModel>>()
        // The request runs on the io scheduler, and its result arrives on the main thread, which
        // setting MutableLiveData.value requires.
        ApiService.create().fetchRouteOffers(header, id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ offers.value = it }, { error ->
                error.printStackTrace()
                // A failure and a route without offers both end as an empty list. The error itself
                // only reaches the stack-trace log.
                offers.value = emptyList()
            })
        return offers
    }

    companion object {
        private val repository: OffersRepository by lazy { OffersRepository() }

        fun getInstance(): OffersRepository = repository
    }
}
