/*
 * Wallet operations for a signed-in user: creating and reading the wallet, listing transactions,
 * adding money, debiting, and filing refund and withdrawal requests, with every result delivered
 * to registered listeners instead of returned. Most public methods read a stored token from the
 * "userPrefs" preferences, call the shared repository on the IO dispatcher, convert the network
 * model into an app model with one of the private mappers, and then switch to the main dispatcher
 * to loop over the callback set. The suspend variants expect to be called from an existing
 * coroutine and do the same mapping and dispatching. Failures become onError calls, so listeners
 * must be registered before a call is made to see its outcome.
 */
package com.selviLix.android.managers

import com.selviLix.android.BoltUser
import com.selviLix.android.R
import com.selviLix.android.api.v3.data.WithdrawalRequestModal
import com.selviLix.android.data.Wallet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import timber.log.Timber
import android.content.Context
import com.selviLix.android.api.v3.data.AddMoneyToWalletModel
import com.selviLix.android.api.v3.data.CreateWalletModel
import com.selviLix.android.api.v3.data.GetWalletDetailsModel
import com.selviLix.android.api.v3.data.OrderStatusModel
import com.selviLix.android.api.v3.data.WalletTransactionsModel
import com.selviLix.android.data.AddMoneyResponse
import com.selviLix.android.data.Transaction
import com.selviLix.android.repository.BoltRepositoryV3
import com.google.gson.JsonObject
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Singleton, so every screen shares one repository and one listener set for the life of the
 * process.
 */
object WalletManager : BaseManager<WalletManager.Callback>(){

    internal val repository = BoltRepositoryV3()
    /**
     * A copy-on-write set ignores duplicate registrations, and each dispatch loop walks a
     * snapshot, so a listener may add or remove itself inside a callback without breaking the
     * loop.
     */
    internal val callbacks = CopyOnWriteArraySet<Callback>()

    /**
     * Registering the same instance twice has no extra effect; it is still notified once per
     * event.
     */
    fun addCallback(callback: Callback) {
        callbacks.add(callback)
    }

    /**
     * Listeners stay in the set until removed here, so one that is never removed keeps receiving
     * events.
     */
    fun removeCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    /**
     * Fire-and-forget: the result arrives through onWalletCreated or onError, not as a return
     * value.
     */
    fun createWallet(boltUser: BoltUser) {

        val prefs = boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        // With no stored token, the method returns at once and no callback is invoked, so
        // listeners hear nothing in that case.
        val token = prefs.getString("user_token_key", null) ?: return

        // Each call starts its own coroutine on the IO dispatcher, and nothing here keeps a handle
        // to it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = repository.createWallet(boltUser.userId, boltUser.apiToken, token)
                // The mapper overload is picked by the static type of the repository response.
                val wallet = walletNetworkMapper(response)
                withContext(Dispatchers.Main) {
                    for (callback in callbacks) {
                        callback.onWalletCreated(wallet)
                    }
                }
            } catch (e: Exception) {
                // Any exception from the request or the mapping lands here; e.message can be null,
                // and listeners receive that null as is.
                withContext(Dispatchers.Main) {
                    for (callback in callbacks) {
                        callback.onError(e.message)
                    }
                }
            }
        }
    }

    /**
     * onWalletDetails takes a nullable Wallet because the matching mapper returns null when the
     * response carries no data.
     */
    fun getWallet(boltUser: BoltUser) {

        val prefs = boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val token = prefs.getString("user_token_key", null) ?: return

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = repository.getWalletDetails(boltUser.userId, boltUser.apiToken, token)
                // A null response body maps to null and is still delivered to listeners as a
                // successful result, not as an error.
                val wallet = walletNetworkMapper(response)
                withContext(Dispatchers.Main) {
                    for (callback in callbacks) {
                        callback.onWalletDetails(wallet)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    for (callback in callbacks) {
                        callback.onError(e.message)
                    }
                }
            }
        }
    }

    /**
     * Results go to onWalletTransactions, and failures go to onError.
     */
    fun getWalletTransactions(boltUser: BoltUser) {

        val prefs = boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val token = prefs.getString("user_token_key", null) ?: return

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = repository.getWalletTransactions(boltUser.userId, boltUser.apiToken, token)
                // Each network transaction maps to one app Transaction, in the same order; an
                // empty response gives listeners an empty list, not an error.
                val transactions = response.map { walletTransactionsNetworkMapper(it) }
                withContext(Dispatchers.Main) {
                    for (callback in callbacks) {
                        callback.onWalletTransactions(transactions)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    for (callback in callbacks) {
                        callback.onError(e.message)
                    }
                }
            }
        }
    }

    /**
     * Both the order and the refreshed wallet come from one response and reach listeners together
     * in a single onAmountAddedToWallet call.
     */
    fun getOrderStatus(boltUser: BoltUser, orderId: String) {

        val prefs = boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val token = prefs.getString("user_token_key", null) ?: return

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = repository.getOrderStatus(boltUser.userId, orderId, boltUser.apiToken, token)
                // The order mapper runs before the wallet mapper, so an exception in either one
                // sends only onError and no partial result.
                val addMoneyResponse = addMoneyNetworkMapper(response.orderData)
                val updatedWallet = walletNetworkMapper(response.walletData)
                withContext(Dispatchers.Main) {
                    for (callback in callbacks) {
                        callback.onAmountAddedToWallet(addMoneyResponse, updatedWallet)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    for (callback in callbacks) {
                        callback.onError(e.message)
                    }
                }
            }
        }
    }

    /**
     * Unlike the other methods, this one validates the user before any network work and reports
     * the order as pending rather than completed.
     */
    fun addAmountToWallet(boltUser: BoltUser, amount: Int) {

        val prefs = boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val token = prefs.getString("user_token_key", null) ?: return

        // This check runs on the calling thread, and its onError loop runs right there with no
        // dispatcher switch; the non-null assertions inside the coroutine below depend on it.
        if (boltUser.email.isNullOrEmpty() || boltUser.phoneNumber.isNullOrEmpty()) {
            for (callback in callbacks) {
                callback.onError("No email or phone number found")
            }
            return
        }

        // The JSON body carries only the app's package name; the amount and user fields travel as
        // separate repository arguments.
        val bodyJson = JsonObject().apply {
            addProperty("packageName", boltUser.context.packageName)
        }

        val body = bodyJson.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())

        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A null first name is sent as an empty string, while email and phone are asserted
                // non-null because of the check above.
                val response = repository.addMoneyToWallet(boltUser.userId, boltUser.email!!, boltUser.phoneNumber!!, boltUser.firstName.orEmpty(), amount, boltUser.apiToken, token, body)
                val addMoneyResponse = addMoneyNetworkMapper(response.data)
                // The order is created but not paid yet, so listeners are told the payment is pending
                withContext(Dispatchers.Main) {
                    for (callback in callbacks) {
                        callback.onPaymentPending(addMoneyResponse, response.message)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    for (callback in callbacks) {
                        callback.onError(e.message)
                    }
                }
            }
        }
    }

    /**
     * Takes raw identifiers instead of a BoltUser, so the caller supplies the user id and the app
     * token passed as appToken.
     */
    fun useFromWallet(context: Context, amount: Int, userId: String, appToken: String, chargerId: String) {

        val prefs = context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val token = prefs.getString("user_token_key", null) ?: return

        // For chargerId "C1", the body sent is {"chargerId":"C1"}.
        val bodyJson = JsonObject().apply {
            addProperty("chargerId", chargerId)
        }

        val body = bodyJson.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())

        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The debit result reaches listeners only as a reference id and a message; no
                // wallet balance is mapped or passed along.
                val response = repository.useFromWallet(amount, userId, appToken, token, body)
                withContext(Dispatchers.Main) {
                    for (callback in callbacks) {
                        callback.onAmountDebitedFromWallet(response.referenceId, response.message)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    for (callback in callbacks) {
                        callback.onError(e.message)
                    }
                }
            }
        }
    }

    /**
     * The bookingId, amount and remarks go to the repository unchanged; nothing is validated here,
     * so checks such as a positive amount are left to the server.
     */
    fun createRefundRequest(boltUser: BoltUser, bookingId: String, amount: Int, remarks: String) {

        val prefs = boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val token = prefs.getString("user_token_key", null) ?: return

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = repository.createRefundRequest(boltUser.userId, bookingId, amount, remarks, boltUser.apiToken, token)
                withContext(Dispatchers.Main) {
                    for (callback in callbacks) {
                        callback.onRefundRequestCreated(response.referenceId, response.message)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    for (callback in callbacks) {
                        callback.onError(e.message)
                    }
                }
            }
        }
    }

    /**
     * The amount is forwarded unchecked, and success reports only the reference id and message
     * from the response.
     */
    fun createWithdrawalRequest(boltUser: BoltUser, amount: Int) {
        val prefs = boltUser.context.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val token = prefs.getString("user_token_key", null) ?: return

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = repository.createWithdrawalRequest(boltUser.userId, amount, boltUser.apiToken, token)
                withContext(Dispatchers.Main) {
                    for (callback in callbacks) {
                        callback.onWithdrawalRequestCreated(response.referenceId, response.message)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    for (callback in callbacks) {
                        callback.onError(e.message)
                    }
                }
            }
        }
    }

    /**
     * Copies fields one-to-one into Wallet; this overload is used only inside this object.
     */
    private fun walletNetworkMapper(walletFromNetwork: CreateWalletModel.Details): Wallet {
        return with(walletFromNetwork) {
            Wallet(
                customerId = customerId,
                _id = _id,
                id = id,
                timestamp = timestamp,
                v = v,
                walletBalance = walletBalance
            )
        }
    }

    /**
     * Nullable in and out: a null input returns null before the with block runs, so no Wallet is
     * built.
     */
    internal fun walletNetworkMapper(walletFromNetwork: GetWalletDetailsModel.Data?): Wallet? {
        return with(walletFromNetwork ?: return null) {
            Wallet(
                customerId = customerId,
                _id = _id,
                id = id,
                timestamp = timestamp,
                v = v,
                walletBalance = walletBalance
            )
        }
    }

    /**
     * Same field copy as the other wallet mappers, for the wallet that is embedded in an order
     * status response.
     */
    internal fun walletNetworkMapper(walletFromNetwork: OrderStatusModel.WalletData): Wallet {
        return with(walletFromNetwork) {
            Wallet(
                customerId = customerId,
                _id = _id,
                id = id,
                timestamp = timestamp,
                v = v,
                walletBalance = walletBalance
            )
        }
    }

    /**
     * Copies each field under the same name, except that the network withdrawalId becomes
     * withdrawalRequestId in the app model.
     */
    private fun walletTransactionsNetworkMapper(transactionsFromNetwork: WalletTransactionsModel.Data.Transaction): Transaction {
        return with(transactionsFromNetwork) {
            Transaction(
                amount = amount,
                category = category,
                customerId = customerId,
                id = id,
                timestamp = timestamp,
                type = type,
                paymentMode = paymentMode,
                status = status,
                orderId = orderId,
                withdrawalRequestId = withdrawalId,
                refundId = refundId
            )
        }
    }

    /**
     * Rebuilds each nested object (customer details, order meta, payments, refunds, settlements)
     * as its AddMoneyResponse counterpart instead of reusing the network instances.
     */
    private fun addMoneyNetworkMapper(response: AddMoneyToWalletModel.Data): AddMoneyResponse {
        return with(response) {

            AddMoneyResponse(
                cfOrderId = cfOrderId,
                customerDetails = AddMoneyResponse.CustomerDetails(
                    customerEmail = customerDetails.customerEmail,
                    customerId = customerDetails.customerId,
                    customerName = customerDetails.customerName,
                    customerPhone = customerDetails.customerPhone
                ),
                entity = entity,
                orderAmount = orderAmount,
                orderCurrency = orderCurrency,
                orderExpiryTime = orderExpiryTime,
                orderId = orderId,
                orderMeta = AddMoneyResponse.OrderMeta(
                    notifyUrl = orderMeta.notifyUrl,
                    paymentMethods = orderMeta.paymentMethods,
                    returnUrl = orderMeta.returnUrl
                ),
                orderNote = orderNote,
                orderSplits = orderSplits,
                orderStatus = orderStatus,
                orderTags = orderTags,
                orderToken = orderToken,
                paymentLink = paymentLink,
                payments = AddMoneyResponse.Payments(
                    url = payments.url
                ),
                refunds = AddMoneyResponse.Refunds(
                    url = refunds.url
                ),
                settlements = AddMoneyResponse.Settlements(
                    url = settlements.url
                )
            )
        }
    }

    /**
     * Field-for-field the same as the AddMoneyToWalletModel.Data mapper, so both the pending-order
     * and order-status paths hand listeners the same AddMoneyResponse shape.
     */
    internal fun addMoneyNetworkMapper(response: OrderStatusModel.OrderData): AddMoneyResponse {
        return with(response) {

            AddMoneyResponse(
                cfOrderId = cfOrderId,
                customerDetails = AddMoneyResponse.CustomerDetails(
                    customerEmail = customerDetails.customerEmail,
                    customerId = customerDetails.customerId,
                    customerName = customerDetails.customerName,
                    customerPhone = customerDetails.customerPhone
                ),
                entity = entity,
                orderAmount = orderAmount,
                orderCurrency = orderCurrency,
                orderExpiryTime = orderExpiryTime,
                orderId = orderId,
                orderMeta = AddMoneyResponse.OrderMeta(
                    notifyUrl = orderMeta.notifyUrl,
                    paymentMethods = orderMeta.paymentMethods,
                    returnUrl = orderMeta.returnUrl
                ),
                orderNote = orderNote,
                orderSplits = orderSplits,
                orderStatus = orderStatus,
                orderTags = orderTags,
                orderToken = orderToken,
                paymentLink = paymentLink,
                payments = AddMoneyResponse.Payments(
                    url = payments.url
                ),
                refunds = AddMoneyResponse.Refunds(
                    url = refunds.url
                ),
                settlements = AddMoneyResponse.Settlements(
                    url = settlements.url
                )
            )

        }
    }

    /**
     * Every method has an empty default body, so a listener overrides only the events it cares
     * about.
     */
    interface Callback {

        /**
         * All of these are invoked on the main dispatcher when they come from the coroutine paths;
         * notifyWithdrawalRequestCreated and the validation failure in addAmountToWallet call them
         * on the caller's thread.
         */
        fun onWalletCreated(wallet: Wallet) {}
        fun onWalletDetails(wallet: Wallet?) {}
        fun onWalletTransactions(transactions: List<Transaction>) {}
        fun onAmountAddedToWallet(addMoneyResponse: AddMoneyResponse, updatedWallet: Wallet) {}
        fun onAmountDebitedFromWallet(referenceId: String, message: String) {}
        fun onRefundRequestCreated(referenceId: String, message: String) {}
        fun onWithdrawalRequestCreated(referenceId: String, message: String) {}
        fun onPaymentPending(addMoneyResponse: AddMoneyResponse?, message: String?) {}
        fun onError(message: String?) {}
    }


    /**
     * Runs in the caller's coroutine and does not switch to IO itself, so the dispatcher the
     * caller uses decides where the request runs.
     */
    suspend fun addMoneyToWalletCoroutine(user: BoltUser, amount: Int, tnxId: String, body: RequestBody) {
        try {
            // The non-null assertions on email, phone and first name throw inside the try, so a
            // missing value ends in onError rather than escaping to the caller.
            val details = repository.addMoneyToWallet(user.userId, user.email!!, user.phoneNumber!!, user.firstName!!, amount, user.apiToken, tnxId, body)
            val data = addMoneyNetworkMapper(details.data)
            withContext(Dispatchers.Main) {
                paymentPendingNotifier(data, details)
            }

        } catch (e: Exception) {
            // Logged before the switch to main, unlike the variants below, which log inside the
            // main-dispatcher block.
            Timber.e(e)
            withContext(Dispatchers.Main) {
                errorNotifier(e)
            }
        }
    }

    /**
     * The amount is a String here and the reason is passed in the position the other methods use
     * for the token; success reports the response's data _id as the reference id.
     */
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

    /**
     * The given token is passed straight to the repository instead of being read from preferences
     * as createWallet does.
     */
    suspend fun createWalletCoroutine(user: BoltUser, stripeToken: String) {
        try {
            val details = repository.createWallet(user.userId, user.apiToken, stripeToken)
            val data: Wallet = walletNetworkMapper(details)
            withContext(Dispatchers.Main) {
                callbacks.forEach { listener -> listener.onWalletCreated(data) }
            }

        } catch (e: java.lang.Exception) {

            withContext(Dispatchers.Main) {
                // Listeners get a fixed localized message from resources, not the exception text,
                // so the cause is only visible in the log line.
                callbacks.forEach { listener -> listener.onError(user.context.getString(R.string.server_error)) }
                Timber.e(e)
            }
        }
    }

    /**
     * Synchronous and thread-agnostic: listeners run on whatever thread calls this, so callers on
     * a background thread must switch to main themselves.
     */
    fun notifyWithdrawalRequestCreated(modal: WithdrawalRequestModal){
        callbacks.forEach{it.onWithdrawalRequestCreated(modal.data.id, modal.message) }
    }

    /**
     * Passes the response's message with the mapped order; used by addMoneyToWalletCoroutine after
     * it switches to main.
     */
    private fun paymentPendingNotifier(addMoneyResponse: AddMoneyResponse, details: AddMoneyToWalletModel) {
        callbacks.forEach { it.onPaymentPending(addMoneyResponse, details.message) }
    }

    /**
     * Forwards only e.message, which may be null; the caller logs the exception beforehand.
     */
    private fun errorNotifier(e: Exception) {
        callbacks.forEach { it.onError(e.message) }
    }

    /**
     * Logs and then notifies on the caller's thread, with no dispatcher switch.
     */
    fun notifyWithdrawalRequestError(e: Exception) {
        Timber.e(e)
        callbacks.forEach { it.onError(e.message) }
    }
}
