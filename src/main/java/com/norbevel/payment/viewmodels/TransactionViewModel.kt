/*
 * Exposes the user's transaction history as paged data. Pager creates a new
 * TransactionPagingSource for mobile and userId each time the previous one is invalidated.
 */
package com.norbevel.payment.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import com.norbevel.payment.TransactionsResHeader
import com.norbevel.payment.data.TransactionPagingSource

class TransactionViewModel(val mobile: String, val userId: String): ViewModel() {

    /**
     * The first load asks for 20 items and each later page asks for 10. cachedIn keeps loaded
     * pages in viewModelScope, so an observer that comes back after a configuration change gets
     * them without reloading.
     */
    val transactionsLiveData: LiveData<PagingData<TransactionsResHeader.TransactionData>> = Pager(
        config = PagingConfig(
            pageSize = 10,
            enablePlaceholders = false,
            initialLoadSize = 20
        ),
        pagingSourceFactory = {
            return@Pager TransactionPagingSource(mobile, userId)
        }
    ).liveData.cachedIn(viewModelScope)
}
