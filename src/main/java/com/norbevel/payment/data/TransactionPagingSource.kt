/*
 * Loads transaction pages from paymentApi for one mobile and userId, moving forward only.
 */
package com.norbevel.payment.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.norbevel.payment.TransactionsResHeader
import com.norbevel.payment.extensions.paymentApi

private const val PAGE_SIZE = 10

/**
 * The user's bill-payment transactions, newest first. A key is a page number counted in pages of
 * PAGE_SIZE, so a first load of 20 is page 1 and the next page is 3.
 */
class TransactionPagingSource(private val mobile: String, private val userId: String) :
    PagingSource<Int, TransactionsResHeader.TransactionData>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TransactionsResHeader.TransactionData> {
        // A null key starts at page 1, and getRefreshKey always returns null, so a refresh also
        // starts there.
        val page = params.key ?: 1
        return try {
            // The key is turned into the server's page for this loadSize: key 3 with a load of 10
            // asks for (3 - 1) * 10 / 10 + 1 = page 3, items 21 to 30.
            val transactions = paymentApi.fetchTransactions(
                mobile = mobile, userId = userId, limit = params.loadSize,
                page = (page - 1) * PAGE_SIZE / params.loadSize + 1
            ).data.transactions
            // A page shorter than loadSize ends the list; any exception becomes LoadResult.Error.
            LoadResult.Page(
                data = transactions,
                prevKey = null,
                nextKey = if (transactions.size < params.loadSize) null else page + params.loadSize / PAGE_SIZE
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, TransactionsResHeader.TransactionData>): Int? = null
}
