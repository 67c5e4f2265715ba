package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import com.selviLix.android.R
import com.selviLix.android.api.v3.data.WithdrawalRequestModal
import com.selviLix.android.data.Wallet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import timber.log.Timber

object WalletManager : BaseManager<WalletManager.Callback>(){

    suspend fun addMoneyToWalletCoroutine(user: BoltUser, amount: Int, tnxId: String, body: RequestBody) {
        try {
            // The !! calls throw if email, phone number or first name is null; the catch below
            // reports that like a failed request.
            val details = repository.addMoneyToWallet(user.userId, user.email!!, user.phoneNumber!!, user.firstName!!, amount, user.apiToken, tnxId, body)
            val data = addMoneyNetworkMapper(details.data)
            // Results are delivered on the main dispatcher so listeners can touch UI state.
            withContext(Dispatchers.Main) {
                paymentPendingNotifier(data, details)
            }

        } catch (e: Exception) {
            Timber.e(e)
            withContext(Dispatchers.Main) {
                errorNotifier(e)
            }
        }
    }

    suspend fun createRefundRequestCoroutine(user: BoltUser, parcelId: String, pickupAddressId: Int, amount: String, reason: String) {
        try {
            val modal = repository.createRefundRequest(user.userId, parcelId, pickupAddressId, amount, user.apiToken, reason)
            withContext(Dispatchers.Main){
                callbacks.forEach { listener -> listener.onRefundRequestCreated(modal.data._id, modal.message) }
            }

        }catch (e: Exception){
            withContext(Dispatchers.Main){
                Timber.e(e)
                callbacks.forEach { listener -> listener.onError(e.message) }

            }
        }
    }

    suspend fun createWalletCoroutine(user: BoltUser, stripeToken: String) {
        try {
            val details = repository.createWallet(user.userId, user.apiToken, stripeToken)
            val data: Wallet = walletNetworkMapper(details)
            withContext(Dispatchers.Main) {
                callbacks.forEach { listener -> listener.onWalletCreated(data) }
            }

        } catch (e: java.lang.Exception) {

            withContext(Dispatchers.Main) {
                // Listeners get a fixed server-error string, not the exception message as in the
                // other methods.
                callbacks.forEach { listener -> listener.onError(user.context.getString(R.string.server_error)) }
                Timber.e(e)
            }
        }
    }

    /**
     * Listeners run on the caller's thread here, unlike the coroutine methods, which switch to
     * Main first.
     */
    fun notifyWithdrawalRequestCreated(modal: WithdrawalRequestModal){
        callbacks.forEach{it.onWithdrawalRequestCreated(modal.data.id, modal.message) }
    }

    fun notifyWithdrawalRequestError(e: Exception) {
        Timber.e(e)
        callbacks.forEach { it.onError(e.message) }
    }
}
