/*
 * Supplies a list of offers for one id from the offers repository. The nested Factory builds it
 * with the context and id.
 */
package com.norbevel.norbevel.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.norbevel.norbevel.model.OfferModel
import com.norbevel.norbevel.repository.OffersRepository
import com.norbevel.norbevel.util.AppUtil

class OffersActivityViewModel(val context: Context, val id: Int) : ViewModel() {


    class Factory(val context: Context, val id: Int): ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return OffersActivityViewModel(context, id) as T
        }
    }

    private lateinit var mOffers: MutableLiveData<List<OfferModel>>

    fun getOffers(): LiveData<List<OfferModel>> {
        // Each call asks the repository again with headers built from the context, keeps the
        // returned LiveData in mOffers and returns that same object.
        return OffersRepository.getInstance().offers(AppUtil.getRetrofitHeader(context), id).also {
            mOffers = it
        }
    }
}
