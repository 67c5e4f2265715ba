/*
 * Reports banner views and clicks to the server and records locally when each happened. Both
 * methods build a fresh ApiService against AppConstants.PROD_BASE_URL and fill a BannerViewBody
 * from stored location and user data. They add the request's subscription to the shared
 * disposables so that a holder can dispose of them together.
 */
package com.norbevel.norbevel.util

import android.content.Context

import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.BannerViewBody

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class BannerAnalytics {

    /**
     * Collects every request subscription made by this instance; disposing it cancels requests
     * still in flight.
     */
    val disposables = CompositeDisposable()

    fun recordBannerView(context : Context, bannerId : String) {
        // The view date is saved before the request is sent, so it is stored whatever the server
        // replies.
        PreferenceHelper.putBannerViewDate(context, bannerId)
        val mApi = ApiService.Factory.createApiService(
            AppConstants.PROD_BASE_URL
        )
        val bannerViewBody = BannerViewBody(bannerId, "ANDROID", "v1", PreferenceHelper.getLat(context), PreferenceHelper.getLng(context), PreferenceHelper.getUserId(context), PreferenceHelper.getPhoneNumber(context))
        disposables.add(
            mApi.recordBannerView(bannerViewBody)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(Schedulers.io())
                ?.subscribe(
                    {
                    },
                    { error ->
                    }
                )!!
        )
    }

    fun recordBannerClick(context: Context, bannerId : String) {
        val mApi = ApiService.Factory.createApiService(
            AppConstants.PROD_BASE_URL
        )
        val bannerViewBody = BannerViewBody(bannerId, "ANDROID", "v1", PreferenceHelper.getLat(context), PreferenceHelper.getLng(context), PreferenceHelper.getUserId(context), PreferenceHelper.getPhoneNumber(context))
        disposables.add(
            mApi.recordBannerClick(bannerViewBody)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(Schedulers.io())
                ?.subscribe(
                    {
                        // Unlike a view, a click date is written only once the request succeeds.
                        response ->
                        PreferenceHelper.putBannerClickDate(context, bannerId)
                    },
                    { error ->

                    }
                )!!
        )
    }

}
