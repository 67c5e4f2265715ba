/*
 * Puts the remote charger, auth, wallet, KYC, feedback and app-config services, the local
 * preferences and the charger database behind one set of methods. Each network method passes the
 * caller's tokens to a service client built once in init. It then requires a successful response
 * with a non-null result, casts that result to the expected model and compares the model's own
 * status field with the code that counts as success, returning the payload or throwing. No session
 * state is kept here: tokens and Context come with every call, so methods need no set order. The
 * thrown type differs per method: BoltException, BoltInvalidCredentialsException or plain
 * Exception.
 */
package com.selviLix.android.repository

import android.content.Context
import com.selviLix.android.BoltUser
import com.selviLix.android.api.response.errorResult
import com.selviLix.android.api.response.isSuccess
import com.selviLix.android.api.response.result
import com.selviLix.android.api.v3.BoltFeedbackServiceV3
import com.selviLix.android.api.v3.BoltKycServiceV3
import com.selviLix.android.api.v3.BoltMiscellaneousServiceV3
import com.selviLix.android.api.v3.RevosAuthServiceV3
import com.selviLix.android.api.v3.RevosBoltServiceV3
import com.selviLix.android.api.v3.RevosWalletService
import com.selviLix.android.api.v3.data.AddFeedbackResponse
import com.selviLix.android.api.v3.data.AddMoneyToWalletModel
import com.selviLix.android.api.v3.data.AccountLinkingResponse
import com.selviLix.android.api.v3.data.AuthServiceResponseModal
import com.selviLix.android.api.v3.data.BookingLogsResponse
import com.selviLix.android.api.v3.data.ChargerKycResponse
import com.selviLix.android.api.v3.data.ChargerResponse
import com.selviLix.android.api.v3.data.ChargerRupeeCampaignCheckModel
import com.selviLix.android.api.v3.data.ChargerVehicleModel
import com.selviLix.android.api.v3.data.ChargersModel
import com.selviLix.android.api.v3.data.ChargersOnMapModel
import com.selviLix.android.api.v3.data.CreateWalletModel
import com.selviLix.android.api.v3.data.FeedbackQuestionsResponse
import com.selviLix.android.api.v3.data.GetAllChargers
import com.selviLix.android.api.v3.data.GetWalletDetailsModel
import com.selviLix.android.api.v3.data.KeyResponse
import com.selviLix.android.api.v3.data.KycData
import com.selviLix.android.api.v3.data.NearestChargersListModel
import com.selviLix.android.api.v3.data.OrderStatusModel
import com.selviLix.android.api.v3.data.RefundRequestModal
import com.selviLix.android.api.v3.data.ShareChargerResponse
import com.selviLix.android.api.v3.data.UseFromWalletModel
import com.selviLix.android.api.v3.data.WalletTransactionsModel
import com.selviLix.android.api.v3.data.WithdrawalRequestModal
import com.selviLix.android.data.BookChargerData
import com.selviLix.android.data.Booking
import com.selviLix.android.data.BookingData
import com.selviLix.android.data.BookingInternal
import com.selviLix.android.data.ChargerModelResponse
import com.selviLix.android.data.ChargerPingResponse
import com.selviLix.android.data.EarningInternal
import com.selviLix.android.data.EarningResponse
import com.selviLix.android.data.OTAResponse
import com.selviLix.android.data.Product
import com.selviLix.android.data.UpdateBookingData
import com.selviLix.android.data.UploadLogsResponse
import com.selviLix.android.data.UserBookingData
import com.selviLix.android.exception.BoltException
import com.selviLix.android.exception.BoltInvalidCredentialsException
import com.selviLix.android.storage.database.AppDatabase
import com.selviLix.android.storage.database.data.ChargerBookingEvents
import com.selviLix.android.storage.database.data.ChargerLog
import com.selviLix.android.storage.prefs.LocalPrefs
import okhttp3.RequestBody
import timber.log.Timber

/**
 * Each construction calls every service's create() once, and all methods of that instance share
 * the resulting six clients.
 */
class BoltRepositoryV3 {

    /**
     * Client for charger, booking, earnings, OTA, ping and key calls. Like the other five, it is
     * assigned in init, and because it is a var it can be replaced later, after which every method
     * here uses the replacement.
     */
    var revosBoltService: RevosBoltServiceV3
    /**
     * Used by the login, register, profile update, OTP and account merge calls.
     */
    var revosAuthService: RevosAuthServiceV3
    /**
     * Used only by the wallet section: top-up, debit, order status, wallet creation, details,
     * transactions, refunds and withdrawals.
     */
    var revosWalletService : RevosWalletService
    /**
     * Used only by the three charger KYC methods.
     */
    var boltKycService : BoltKycServiceV3
    /**
     * Used only by addUserFeedback and getFeedbackQuestions.
     */
    var boltFeedbackService : BoltFeedbackServiceV3
    /**
     * Used by the app-config section at the end of the class; unlike the other clients, its calls
     * here take no user or bearer token.
     */
    var boltMiscellaneousServiceV3 : BoltMiscellaneousServiceV3

    /**
     * Runs once per instance before any method can be called, so every client field is set by the
     * time a request is made.
     */
    init {
        revosBoltService = RevosBoltServiceV3.create()
        revosAuthService = RevosAuthServiceV3.create()
        revosWalletService = RevosWalletService.create()
        boltKycService = BoltKycServiceV3.create()
        boltFeedbackService = BoltFeedbackServiceV3.create()
        boltMiscellaneousServiceV3 = BoltMiscellaneousServiceV3.create()
    }

    // charger
    @Throws(BoltException::class)
    internal suspend fun getAvailableChargers

    ( latTop:Double, lngLeft:Double,latBottom:Double,lngRight:Double,boltUser: BoltUser, bearerToken:String)
    : List<ChargersOnMapModel.ChargerData> {
        // The catch only logs and rethrows the same exception, so callers still see the original
        // BoltException, BoltInvalidCredentialsException or whatever the service call raised.
        try {
            // No twentyFourSeven or usageType filter is sent because this query is bounded only by
            // the box of top, left, bottom and right coordinates.
            val resp =  revosBoltService.getAvailableChargers(
                latTop = latTop,
                longLeft = lngLeft,
                latBottom = latBottom,
                longRight = lngRight,
                twentyFourSeven = null,
                usageType = "",
                boltUser.apiToken,
                bearerToken
            )
            // A failed HTTP response and a successful one with no parsed result are both reported
            // as the same BoltException.
            if (!resp.isSuccess || resp.result() == null) {
                throw BoltException("Failed to fetch chargers")
            }
            val result = resp.result() as ChargersOnMapModel
            // A parsed body whose own status is not 200 is reported as a credentials failure
            // rather than as a generic fetch error.
            return if (result.status == 200) {
                result.data
            } else {
                throw BoltInvalidCredentialsException("Failed to fetch chargers")
            }
        } catch (e:Exception) {
            Timber.d(e)
            throw e
        }
    }

    @Throws(BoltException::class)
    internal suspend fun getNearestAvailableChargers
    (lat:Double,lng:Double,boltUser: BoltUser, bearerToken:String, first:Int,skip:Int) : List<NearestChargersListModel.ChargersListData> {
        // Same shape as getAvailableChargers, but centred on one point instead of a box. first and
        // skip reach the service unchanged, and failures are logged and then rethrown as they are.
        try {
            val resp =  revosBoltService.getNearestChargersList(
                lat = lat,
                lng = lng,
                first = first,
                skip = skip,
                boltUser.apiToken,
                bearerToken
            )
            if (!resp.isSuccess || resp.result() == null) {
                throw BoltException("Failed to fetch chargers")
            }
            val result = resp.result() as NearestChargersListModel
            return if (result.status == 200) {
                result.data
            } else {
                throw BoltInvalidCredentialsException("Failed to fetch chargers")
            }
        } catch (e:Exception) {
            Timber.d(e)
            throw e
        }
    }

    @Throws(BoltException::class)
    internal suspend fun getChargerById(boltUser: BoltUser,bearerToken: String, chargerId:String) : ChargersModel.ChargerData {
        // Only a body status of 200 returns data. A null charger in that body becomes a
        // BoltException naming the requested id, and any other status becomes
        // BoltInvalidCredentialsException.
        val resp = revosBoltService.getChargerById(chargerId, boltUser.apiToken, bearerToken)
        if (!resp.isSuccess || resp.result() == null) throw BoltException("Failed to fetch charger")
        val result = resp.result() as ChargerResponse
        return if (result.status == 200) {
            if (result.status == 403 && result.message.equals("access denied"))  throw BoltException("Restricted charger")
            else result.charger ?: throw BoltException(" No Charger found by id = " + chargerId)
        } else throw BoltInvalidCredentialsException("Invalid credentials")
    }

    @Throws(BoltException::class)
    internal suspend fun getMyChargers(apiToken: String, bearerToken: String) : List<ChargersModel.ChargerData>{
        // Every failure here, including a 200 body with a null chargers list, throws the same
        // 'Failed to fetch chargers' BoltException, so callers cannot tell the cases apart.
        val resp = revosBoltService.getMyChargers(apiToken , bearerToken)
        if (!resp.isSuccess || resp.result() == null) throw BoltException("Failed to fetch chargers")
        val result = resp.result() as GetAllChargers
        return if (result.status == 200) {
            result.chargers ?: throw BoltException("Failed to fetch chargers")
        } else throw BoltException("Failed to fetch chargers")
    }

    @Throws(BoltException::class)
    suspend fun getChargerModel(apiToken: String, bearerToken: String) : List<Product>{
        // A 200 body returns its models list as it is; any other status is reported as invalid
        // credentials.
        val resp = revosBoltService.getChargerModels(apiToken , bearerToken)
        if (!resp.isSuccess || resp.result() == null) throw BoltException("Failed to fetch charger model")
        val result = resp.result() as ChargerModelResponse
        return if (result.status == 200) {
            result.models
        } else throw BoltInvalidCredentialsException("Invalid credentials")
    }

    /**
     * Reports the charger as registered unless the server clearly says otherwise: a failed call, a
     * null result or any status other than 200 all give true. With status 200 the expression
     * reduces to message != "charger not found". For example, a 200 body carrying exactly that
     * message gives false, and a 200 body with any other message gives true.
     */
    internal suspend fun checkIfChargerRegistered(boltUser: BoltUser, bearerToken: String, chargerId:String) : Boolean {
        val resp = revosBoltService.getChargerById(chargerId, boltUser.apiToken, bearerToken)
        if (!resp.isSuccess || resp.result() == null) return true
        val result = resp.result() as ChargerResponse
        return if (result.status == 200)  result.status != 200 || result.message != "charger not found"
        else true
    }

    internal suspend fun registerCharger(apiToken: String,stage: String, bearerToken: String, requestBody: RequestBody) : ChargersModel.ChargerData {
        val resp = revosBoltService.registerCharger( apiToken, stage,bearerToken, requestBody)
        // Creation counts as done only on status 201. Failures here raise plain Exception,
        // carrying the server's message once a body was parsed, so a catch for BoltException alone
        // does not see them.
        if (!resp.isSuccess || resp.result() == null) throw Exception("Failed to register charger")
        val result = resp.result() as ChargerResponse
        return if (result.status == 201) {
            result.charger ?: throw Exception(result.message)
        } else throw Exception(result.message)
    }

    @Throws(BoltException::class)
    internal suspend fun updateCharger(chargerId: String,apiToken: String, bearerToken: String, requestBody: RequestBody) : ChargersModel.ChargerData {
        // Any non-200 status or missing charger ends in the same BoltException, and the server
        // message is not passed on.
        val resp = revosBoltService.updateCharger( chargerId, apiToken, bearerToken, requestBody)
        if (!resp.isSuccess || resp.result() == null) throw BoltException("Failed to update charger")
        val result = resp.result() as ChargerResponse
        return if (result.status == 200) {
            result.charger ?: throw BoltException("Failed to update charger")
        } else throw BoltException("Failed to update charger")
    }

    @Throws(BoltException::class)
    suspend fun startCharging(bookingId: String, apiToken: String,bearerToken: String) : BookingData {
        // Both a missing booking and a non-200 status throw BoltException carrying the server's
        // message, rather than a fixed text.
        val resp = revosBoltService.startCharging(bookingId, apiToken, bearerToken)
        if (!resp.isSuccess || resp.result() == null) throw BoltException("Failed to start charging")
        val result = resp.result() as BookChargerData
        return if (result.status == 200) {
            result.bookingInternal ?: throw BoltException(result.message)
        } else throw BoltException(result.message)
    }

    @Throws(BoltException::class)
    suspend fun syncBookingData(chargerId: String, apiToken: String,bearerToken: String,requestBody: RequestBody) : ChargersModel.ChargerData {
        // Returns the charger object from a 200 body rather than a booking; every failure uses one
        // fixed message.
        val resp = revosBoltService.syncBookingData(chargerId, apiToken, bearerToken, requestBody)
        if (!resp.isSuccess || resp.result() == null) throw BoltException("Failed to sync booking data")
        val result = resp.result() as ChargerResponse
        return if (result.status == 200) {
            result.charger ?: throw BoltException("Failed to sync booking data")
        } else throw BoltException("Failed to sync booking data")
    }

    @Throws(BoltException::class)
    suspend fun shareCharger(apiToken: String, bearerToken: String,requestBody: RequestBody) : ShareChargerResponse {
       // Every failure, including the BoltException thrown inside the try, is printed and replaced
       // by a fresh BoltException with the same fixed message. As a result, the server message and
       // the original cause are dropped.
       try {
           val resp = revosBoltService.shareCharger(apiToken, bearerToken, requestBody)
           if (!resp.isSuccess || resp.result() == null) throw BoltException("Failed to share charger")
           // The status is read from body() while the returned value comes from result(); success
           // here needs status 201, not 200.
           val result = resp.body()
           return if (result?.status == 201) {
               resp.result() as ShareChargerResponse
           } else throw BoltException("Failed to share charger")
      }
      catch (e:Exception) {
          e.printStackTrace()
          throw BoltException("Failed to share charger")
      }
    }

    @Throws(BoltException::class)
    suspend fun updateChargerKyc(apiToken: String, bearerToken: String, request: RequestBody): String{
        // Success needs, in order, a successful response, a non-null result, non-null kycData and
        // status 200, and then returns the body's message. A null message, any failed check or any
        // exception from the call all end in the same 'Failed to update KYC' BoltException.
        try {
            val response = boltKycService.updateChargerKyc(apiToken, bearerToken, request)
            if(response.isSuccess && response.result() != null)
            {
                if(response.result() != null && response.result()!!.kycData !=null)
                {
                    if(response.result()!!.status ==200) return (response.result() as ChargerKycResponse).message?:throw BoltException("Failed to update KYC")
                    throw BoltException("Failed to update KYC")
                }
                throw BoltException("Failed to update KYC")
            }
            throw BoltException("Failed to update KYC")
        }
        catch (e:Exception)
        {
           throw BoltException("Failed to update KYC")
        }
    }

    @Throws(BoltException::class)
    suspend fun submitChargerKyc(apiToken: String, bearerToken: String, request: RequestBody): String{
        // Runs the same chain of checks as updateChargerKyc against the submit endpoint, with
        // 'Failed to submit KYC' as the single failure message.
        try {
            val response = boltKycService.submitChargerKyc(apiToken, bearerToken, request)
            if(response.isSuccess && response.result() != null)
            {
                if(response.result() != null && response.result()!!.kycData !=null)
                {
                    if(response.result()!!.status ==200) return (response.result() as ChargerKycResponse).message?:throw BoltException("Failed to submit KYC")
                    throw BoltException("Failed to submit KYC")
                }
                throw BoltException("Failed to submit KYC")
            }
            throw BoltException("Failed to submit KYC")
        }
        catch (e:Exception)
        {
            throw BoltException("Failed to submit KYC")
        }
    }

    @Throws(BoltException::class)
    suspend fun getChargerKyc(apiToken: String, bearerToken: String, productId: String): KycData{
        // The catch turns every failure, including the 404 message thrown inside, into the single
        // BoltException 'Product KYC does not exist', so callers see that text for any error.
        try {
            val response = boltKycService.getChargerKyc(apiToken, bearerToken, productId)
            // The 200 and 404 branches are reached only when the body already carries kycData; a
            // body without kycData goes straight to the generic failure.
            if(response.isSuccess && response.result()?.kycData!= null)
            {
                if(response.result()!=null && response.result()!!.status ==200) return (response.result() as ChargerKycResponse).kycData?:throw BoltException("Failed to fetch KYC")
                else {
                    if(response.body() != null && response.body()!!.status == 404) throw BoltException(response.body()!!.message)
                   else throw BoltException("Failed to fetch KYC")
                }
            }
            throw BoltException("Failed to fetch KYC")
        }
        catch (e:Exception)
        {
            throw BoltException("Product KYC does not exist")
        }
    }

    @Throws(BoltException::class)
    suspend fun updateDeviceOtaStatus(chargerId: String, apiToken: String,bearerToken: String,requestBody: RequestBody)  {
        // Only a parsed body with a status other than 200 throws. A failed HTTP response or a null
        // result returns normally, so callers get no signal in that case.
        val resp = revosBoltService.updateDeviceOtaStatus(chargerId, apiToken, bearerToken, requestBody)
        if (resp.isSuccess && resp.result() != null) {
            val result = resp.result() as ChargerResponse
            if (result.status != 200) throw BoltException("Failed to update OTA status")
        }
    }

    /**
     * A null stored key comes back as an empty string, so callers never receive null.
     */
    fun getPlacesKey(context: Context) : String {
        return LocalPrefs.getPlacesKey(context).orEmpty()
    }

    /**
     * Stores the key through LocalPrefs so that getPlacesKey can read it later.
     */
    fun savePlacesKey(context: Context, key:String)  {
        LocalPrefs.savePlacesKey(context,key)
    }




//Feedback

    @Throws(BoltException::class)
    suspend fun addUserFeedback(apiToken: String,stage: String, bearerToken: String,requestBody: RequestBody) : String {
        val resp = boltFeedbackService.addUserFeedback(apiToken, stage, bearerToken, requestBody)
        // On a failed response the error body is read. Only a 400 status there passes the server's
        // message on; any other error, or a missing error body, uses the fixed message.
        if (!resp.isSuccess || resp.result() == null)    {
            val errorResult = resp.errorResult()
            if(errorResult!=null &&errorResult.status ==400) {
                throw BoltException(errorResult.message)
            }
            else throw BoltException("Failed to add feedback")
        }
        // Success needs status 201 in the body, and the value returned is the body's message text.
        return if (resp.body() != null && (resp.body() as AddFeedbackResponse).status == 201) {
            (resp.result() as AddFeedbackResponse).message
        } else throw BoltException("Failed to add feedback")
    }

    @Throws(BoltException::class)
    suspend fun getFeedbackQuestions(apiToken: String, bearerToken: String, productType:String) : ArrayList<FeedbackQuestionsResponse.FeedbackData> {
        try {
            // Any failure, whether a failed call, a status other than 200 or an exception from the
            // service, becomes the same BoltException. productType reaches the service unchanged.
            val resp = boltFeedbackService.getFeedbackQuestions(apiToken,bearerToken,productType)
            if (!resp.isSuccess || resp.result() == null) throw BoltException("Failed fetch feedback questions")
            val result = resp.body()
            return if (result?.status == 200) {
                (resp.result() as FeedbackQuestionsResponse).data
            } else throw BoltException("Failed fetch feedback questions")
        }
        catch (e:Exception)
        {
            throw BoltException("Failed fetch feedback questions")
        }
    }

//Booking

    internal suspend fun initPayment(appToken: String,bearerToken: String,bookingId: String,requestBody: RequestBody) : BookingData {
        // Every error here is a plain Exception. Once a body is parsed, the message comes from the
        // server, whether the status is not 200 or the booking is missing.
        val resp = revosBoltService.initPayment(bookingId, appToken, bearerToken, requestBody)
        if (!resp.isSuccess || resp.result() == null) throw Exception("Failed to initialise payment")
        val result = resp.result() as BookChargerData
        return if (result.status == 200) {
            result.bookingInternal?: throw Exception(result.message)
        } else throw Exception(result.message)
    }

    @Throws(BoltException::class)
    suspend fun confirmPayment(bookingId: String, apiToken: String, bearerToken: String, requestBody: RequestBody?) : BookingData {
        // A null requestBody selects the service overload that sends no body; otherwise the body
        // is sent along with the same id and tokens.
        val resp = if(requestBody == null) revosBoltService.confirmPayment(bookingId, apiToken, bearerToken)
        else revosBoltService.confirmPayment(bookingId, apiToken, bearerToken, requestBody )
        // Transport failures throw BoltException, but a parsed body that is not 200 or lacks a
        // booking throws plain Exception with the server message.
        if (!resp.isSuccess || resp.result() == null) throw BoltException("Failed to confirm payment")
        val result = resp.result() as BookChargerData
        return if (result.status == 200) {
            result.bookingInternal?: throw Exception(result.message)
        } else throw Exception(result.message)
    }

    @Throws(BoltException::class)
    suspend fun prepaidBooking(boltUser: BoltUser, bearerToken: String, stage:String,chargerId: String,requestBody: RequestBody): BookingData {
        // A booking is created only on status 201. The stage value is sent with the request, and
        // the result is the new booking's data.
        val resp = revosBoltService.prepaidBooking(chargerId, boltUser.apiToken, stage, bearerToken, requestBody)
        if (!resp.isSuccess || resp.result() == null) throw BoltException("Failed to book charger")
        val result = resp.result() as BookChargerData
        return if (result.status == 201) {
            result.bookingInternal?:throw Exception(result.message)
        } else throw Exception(result.message)
    }

    @Throws(BoltException::class)
    suspend fun postpaidBooking(boltUser: BoltUser, bearerToken: String,stage:String, chargerId: String,requestBody: RequestBody): BookingData {
        // Mirrors prepaidBooking against the postpaid endpoint. It keeps the same 201 rule and the
        // same split between BoltException for transport failures and plain Exception for server
        // errors.
        val resp = revosBoltService.postpaidBooking(chargerId, boltUser.apiToken, stage, bearerToken, requestBody)
        if (!resp.isSuccess || resp.result() == null) throw BoltException("Failed to book charger")
        val result = resp.result() as BookChargerData
        return if (result.status == 201) {
            result.bookingInternal?:throw Exception(result.message)
        } else throw Exception(result.message)
    }

    suspend fun cancelBooking(bookingId: String,apiToken: String,bearerToken: String) : BookingData {
        // A successful response returns only when its body status is 200 and the body holds a
        // booking.
        val resp = revosBoltService.cancelBooking(bookingId, apiToken, bearerToken)
        if (resp.isSuccess && resp.result() != null) {
            val result = resp.result() as BookChargerData
            return if (result.status == 200) {
                result.bookingInternal  ?: throw BoltException("Failed to cancel booking")
            } else throw BoltException("Failed to cancel booking")
        }
        // Reached for a failed response or for a successful one without a parsed result. An error
        // body with status 409 passes the server's message on; every other case, including a
        // missing error body, throws 'Booking data conflict'.
        val errorResult = resp.errorResult()
        if(errorResult!=null &&errorResult.status ==409) throw BoltException(errorResult.message)
        else throw BoltException("Booking data conflict")
    }

    @Throws(BoltException::class)
    suspend fun stopCharging(bookingId: String,requestBody:RequestBody,apiToken: String,bearerToken: String) : BookingData {
        // The requestBody goes second, before the tokens, matching the service's parameter order.
        // A 200 body must carry the booking, or a plain Exception with the server message is
        // thrown.
        val resp = revosBoltService.stopCharging( bookingId,requestBody, apiToken, bearerToken)
        if (!resp.isSuccess || resp.result() == null) throw BoltException("Failed to stop charging")
        val result = resp.result() as BookChargerData
        return if (result.status == 200) {
            result.bookingInternal ?: throw Exception(result.message)
        } else throw Exception(result.message)
    }

    @Throws(BoltException::class)
    suspend fun endBooking(bookingId: String,apiToken: String,bearerToken: String,requestBody: RequestBody) : BookingData {
        // Follows cancelBooking: a 200 body with a booking returns it, any other parsed body
        // throws plain Exception, and the fallthrough keeps only a 409 error's message.
        val resp = revosBoltService.endBooking(bookingId, apiToken, bearerToken, requestBody)
        if (resp.isSuccess && resp.result() != null) {
            val result = resp.result() as BookChargerData
            return if (result.status == 200) {
                result.bookingInternal ?: throw Exception("Failed to end current booking")
            } else throw Exception("Failed to end current booking")
        }
        val errorResult = resp.errorResult()
        if(errorResult!=null &&errorResult.status ==409) throw BoltException(errorResult.message)
        else throw BoltException("Booking data conflict")
    }

    @Throws(BoltException::class)
    suspend fun getUserBookings(apiToken: String,bearerToken: String) : List<BookingData> {
        // All failures, including a 200 body with null bookingInternals, collapse to one
        // BoltException, while a non-null empty list is returned as it is.
        try{
            val resp = revosBoltService.getUserBookings(apiToken, bearerToken)
            if (!resp.isSuccess || resp.result() == null) throw BoltException("Failed to fetch bookings")
            val result = resp.result() as UserBookingData
            return if (result.status == 200) {
                result.bookingInternals ?: throw BoltException("Failed to fetch bookings")
            } else throw BoltException("Failed to fetch bookings")
        }
        catch (e:Exception) {
            throw BoltException("Failed to fetch bookings")
        }
    }

    suspend fun updateBooking(bookingId: String,apiToken: String, bearerToken: String,requestBody: RequestBody) : BookingInternal {
        // Returns BookingInternal rather than BookingData; every failure is a plain Exception with
        // one fixed message.
        val resp = revosBoltService.updateBooking(bookingId, apiToken, bearerToken, requestBody)
        if (!resp.isSuccess || resp.result() == null) throw Exception("Failed to update booking")
        val result = resp.result() as UpdateBookingData
        if (result.status == 200) return result.bookingInternal ?: throw Exception("Failed to update booking")
        else throw Exception("Failed to update booking")
    }

    @Throws(BoltInvalidCredentialsException::class)
    suspend fun pingConnected(chargerId: String, apiToken: String, bearerToken: String,requestBody: RequestBody)   {
        // As in updateDeviceOtaStatus, only a parsed body with a non-200 status throws, here as
        // BoltInvalidCredentialsException; a failed or empty response returns normally.
        val resp = revosBoltService.pingConnected(chargerId,apiToken, bearerToken, requestBody)
        if (resp.isSuccess && resp.result() != null) {
            val result = resp.result() as ChargerResponse
            if (result.status != 200) throw BoltInvalidCredentialsException("Invalid credentials")
        }
    }

    /**
     * The return type allows null, so callers must handle the case where nothing is stored.
     */
    fun getActiveBookingsOffline(context: Context) : List<Booking>? {
        return LocalPrefs.getActiveBookingsOffline(context)
    }

    /**
     * Stores the whole list through LocalPrefs; getActiveBookingsOffline reads it back.
     */
    fun saveActiveBookingList(context: Context, bookings:List<Booking>)  {
        LocalPrefs.saveActiveBookingList(context = context, bookings)
    }

    /**
     * Removes the stored active booking list from LocalPrefs.
     */
    fun clearActiveBookingList(context: Context)  {
        LocalPrefs.clearActiveBookingList(context)
    }

    /**
     * Reads the stored map of BookingData keyed by String, which may be null per the return type.
     */
    fun getActiveBookingDataMap(context: Context) : HashMap<String, BookingData>? {
        return LocalPrefs.getActiveBookingDataMap(context)
    }

    /**
     * Writes the whole map through LocalPrefs; getActiveBookingDataMap reads it back.
     */
    fun saveActiveBookingDataMap(context: Context,bookings: HashMap<String,BookingData>) {
        LocalPrefs.saveActiveBookingDataMap(context,bookings)
    }

    @Throws(BoltException::class)
    suspend fun getBookingLogs(apiToken: String, bearerToken: String, bookingId:String) : ArrayList<BookingLogsResponse.Data>{
        // The status is read from body() and the list from result(). Any failure is printed and
        // replaced with one fixed BoltException.
        try {
            val resp = revosBoltService.getBookingLogs(apiToken, bearerToken, bookingId)
            if (!resp.isSuccess || resp.result() == null) throw BoltException("Failed to fetch booking logs")
            val result = resp.body()
            return if (result?.status == 200) {
                (resp.result() as BookingLogsResponse).data

            } else {
                throw BoltException("Failed to fetch booking logs")
            }
        } catch (e:Exception) {
            e.printStackTrace()
            throw BoltException("Failed to fetch booking logs")
        }
    }


    suspend fun uploadChargingLog(bookingId:String,apiToken: String,bearerToken: String, requestBody:RequestBody) : Int{
        // On success the returned value is the body status, which can only be 200 here. Every
        // failure throws plain Exception with the same fixed text.
        val resp = revosBoltService.uploadChargingLog(bookingId, apiToken, bearerToken, requestBody)
        if (!resp.isSuccess || resp.result() == null) throw Exception("Failed to update booking")
        val result = resp.result() as UploadLogsResponse
        return if (result.status == 200) {
            result.status
        } else throw Exception("Failed to update booking")
    }

    //Earnings


    suspend fun getEarnings(apiToken: String, bearerToken: String,chargerId:String?) : List<EarningInternal> {
        // chargerId may be null and is passed on as it is. A 200 body with null earnings gives an
        // empty list rather than an error.
        val resp = revosBoltService.getEarnings(apiToken, bearerToken, chargerId)
        if (!resp.isSuccess || resp.result() == null) throw Exception("Failed to fetch earnings")
        val result = resp.result() as EarningResponse
        return if (result.status == 200) {
            result.earningInternals ?: emptyList()
        } else throw Exception("Failed to fetch earnings")
    }


    // OTA

    @Throws(BoltException::class)
    suspend fun downloadOtaFileBuffer(chargerId:String,version:String, apiToken: String, bearerToken: String): String{
        // A 200 body returns its otaFile string, and a null otaFile throws BoltException; any
        // other status throws BoltInvalidCredentialsException.
        val resp = revosBoltService.downloadOtaFileBuffer(version,apiToken, bearerToken)
        if (!resp.isSuccess || resp.result() == null) throw BoltException("Failed to update OTA")
        return if (resp.result() != null && resp.result()!!.status ==200) (resp.result() as OTAResponse).otaFile ?: throw BoltException("Failed to update OTA")
        else throw BoltInvalidCredentialsException("Invalid credentials")
    }

        // Auth

    suspend fun loginWithRevos(boltUser: BoltUser,requestBody: RequestBody) : AuthServiceResponseModal {
        // Statuses 200, 201 and 206 all count as success, and the whole response model is
        // returned, so callers must read its status to tell these cases apart. Any other status
        // throws plain Exception with the server message.
        val resp = revosAuthService.loginUser(boltUser.apiToken,requestBody)
        if (!resp.isSuccess || resp.result() == null) throw Exception("Failed to login")
        val result = resp.result() as AuthServiceResponseModal
        return if (result.status == 200 || result.status == 206 || result.status == 201) result else throw Exception(result.message)
    }

    suspend fun registerWithRevos( boltUser: BoltUser, requestBody: RequestBody ) : AuthServiceResponseModal {
        // Accepts the same three statuses as loginWithRevos and likewise returns the full model.
        val resp = revosAuthService.registerUser(boltUser.apiToken,requestBody)
        if (!resp.isSuccess || resp.result() == null) throw Exception("Failed to register")
        val result = resp.result() as AuthServiceResponseModal
        return if (result.status == 200 || result.status == 201 || result.status == 206) result else throw Exception(result.message)
    }



    suspend fun updateUser( appToken:String, bearerToken: String,requestBody: RequestBody) : AuthServiceResponseModal {
        // Status 409 is returned as a result rather than thrown, so a caller must check the status
        // to tell a conflict from a success.
        val resp = revosAuthService.updateUser(appToken, bearerToken,requestBody)
        if (!resp.isSuccess || resp.result() == null) throw Exception("Failed to update user profile")
        val result = resp.result() as AuthServiceResponseModal
        return if (result.status == 200 || result.status == 409) result else throw Exception(result.message)
    }

    @Throws(BoltException::class)
    suspend fun ping( apiToken:String, bearerToken: String,bleName:String):String?{
        // bleName goes first to the service. A 200 body returns pingResponse, which the String?
        // return type lets be null.
        val resp = revosBoltService.ping( bleName,apiToken, bearerToken)
        if (!resp.isSuccess || resp.result() == null) throw BoltException("Failed to ping charger")
        val result = resp.result() as ChargerPingResponse
        return if (result.status == 200) {
            result.pingResponse
        } else throw BoltException("Failed to ping charger")
    }

    @Throws(BoltException::class)
    suspend fun getKey(apiToken:String, bearerToken: String): String? {
        try {
            // Any failure becomes the same BoltException. A 200 body returns its key, which may be
            // null per the return type.
            val resp = revosBoltService.getKey(apiToken, bearerToken)
            if (!resp.isSuccess || resp.result() == null) throw BoltException("Failed to fetch Key")
            val result = resp.body()
            return if (result?.status == 200) {
                (resp.result() as KeyResponse).key
            } else {
                throw BoltException("Failed to fetch Key")
            }
        } catch (e:Exception) {
            throw BoltException("Failed to fetch Key")
        }
    }

    suspend fun verifyOTP(boltUser: BoltUser,  bearerToken: String, requestBody: RequestBody): String{
        // Returns the server's message text on status 200; otherwise a plain Exception carries
        // that message.
        val resp = revosAuthService.verifyOTP( boltUser.apiToken, bearerToken,requestBody)
        if (!resp.isSuccess || resp.result() == null) throw Exception("Failed to verify OTP")
        val result = resp.result() as AccountLinkingResponse
        return if (result.status == 200) result.message else throw Exception(result.message)
    }

    suspend fun mergeAccount(boltUser: BoltUser,  bearerToken: String, requestBody: RequestBody): AuthServiceResponseModal{
        // On status 200 returns the full auth model. Failures are plain Exceptions, and a
        // transport failure uses the text 'Failed to verify OTP'.
        val resp = revosAuthService.mergeAccount(boltUser.apiToken, bearerToken, requestBody)
        if (!resp.isSuccess || resp.result() == null) throw Exception("Failed to verify OTP")
        val result = resp.result() as AuthServiceResponseModal
        return if (result.status == 200) result else throw Exception(result.message)
    }


    @Throws(BoltException::class)
    suspend fun resendOTP(boltUser: BoltUser,  bearerToken: String, requestBody: RequestBody): String{
        // Transport failures throw plain Exception, while a parsed non-200 body throws
        // BoltException with the server's message.
        val resp = revosAuthService.resendOTP( boltUser.apiToken, bearerToken,requestBody)
        if (!resp.isSuccess || resp.result() == null) throw Exception("Failed to send OTP")
        val result = resp.result() as AccountLinkingResponse
        return if (result.status == 200) result.message else throw BoltException(result.message)
    }

    @Throws(BoltException::class)
    suspend fun sendOTP(boltUser: BoltUser,  bearerToken: String, requestBody: RequestBody): String{
        // Runs the same checks as resendOTP against the send endpoint, with the same split of
        // exception types.
        val resp = revosAuthService.sendOTP( boltUser.apiToken, bearerToken,requestBody)
        if (!resp.isSuccess || resp.result() == null) throw Exception("Failed to send OTP")
        val result = resp.result() as AccountLinkingResponse
        return if (result.status == 200) result.message else throw BoltException(result.message)
    }




    // wallet

    suspend fun addMoneyToWallet(customerId: String,customerEmail: String,customerPhone: String,customerName: String,amount: Int,appToken: String,bearerToken: String,requestBody: RequestBody) : AddMoneyToWalletModel {
        // Besides the request body, the customer details and the amount are passed as separate
        // service parameters. Success needs status 201, and the whole model is returned.
        val resp = revosWalletService.addMoneyToWallet( customerId,customerEmail,customerPhone,customerName,amount,appToken, bearerToken,requestBody)
        if (!resp.isSuccess || resp.result() == null) throw Exception("Failed to add money to wallet")
        val result = resp.result() as AddMoneyToWalletModel
        return if (result.status == 201) result else throw Exception(result.message)
    }

    suspend fun useFromWallet(amount: Int,customerId: String,appToken: String,bearerToken: String,requestBody: RequestBody) : UseFromWalletModel {
        // A debit succeeds only on status 200; any other status throws plain Exception with the
        // server message.
        val resp = revosWalletService.useFromWallet(amount, customerId,appToken, bearerToken,requestBody)
        if (!resp.isSuccess || resp.result() == null) throw Exception("Failed to debit from wallet")
        val result = resp.result() as UseFromWalletModel
        return if (result.status == 200) result else throw Exception(result.message)
    }

    suspend fun getOrderStatus( customerId: String, orderId: String,appToken: String,bearerToken: String) : OrderStatusModel {
        // orderId is passed by name and the rest by position. Here status 201, not 200, counts as
        // success.
        val resp = revosWalletService.getOrderStatus(orderId = orderId,customerId, appToken, bearerToken)
        if (!resp.isSuccess || resp.result() == null) throw Exception("Failed to get order status")
        val result = resp.result() as OrderStatusModel
        return if (result.status == 201) result else throw Exception(result.message)
    }

    suspend fun createWallet(customerId: String,appToken: String,bearerToken: String) : CreateWalletModel.Details {
        // Needs status 201 and a non-null details object; either failure throws plain Exception
        // with the server message.
        val resp = revosWalletService.createWallet(customerId, appToken,bearerToken)
        if (!resp.isSuccess || resp.result() == null) throw Exception("Failed to create wallet")
        val result = resp.result() as CreateWalletModel
        return if (result.status == 201) result.details?:throw Exception(result.message) else throw Exception(result.message)
    }

    suspend fun getWalletDetails(customerId: String,appToken: String,bearerToken: String) : GetWalletDetailsModel.Data? {
        // Status 200 returns data, which may itself be null, and status 400 returns null instead
        // of throwing. Callers must therefore treat null as a possible outcome of a completed
        // call.
        val resp = revosWalletService.getWalletDetails(customerId = customerId, appToken, bearerToken)
        if (!resp.isSuccess || resp.result() == null) throw Exception("Failed to get wallet details")
        val result = resp.result() as GetWalletDetailsModel
        return if (result.status == 200) result.data else if(result.status == 400) null else throw Exception(result.message)
    }

    suspend fun getWalletTransactions(customerId: String,appToken: String,bearerToken: String) : MutableList<WalletTransactionsModel.Data.Transaction> {
        val resp = revosWalletService.getWalletTransactions(customerId = customerId, appToken, bearerToken)
        if (!resp.isSuccess || resp.result() == null) throw Exception("Failed to get wallet transactions")
        val result = resp.result() as WalletTransactionsModel
        // takeIf keeps the list only when it is non-null and non-empty, so a null list and an
        // empty list both become a new empty ArrayList. For example, a 200 body with no data gives
        // arrayListOf().
        return if (result.status == 200) result.data?.transactions.takeIf { !it.isNullOrEmpty() } ?: arrayListOf() else throw Exception(result.message)
    }

    suspend fun createRefundRequest(customerId: String, bookingId: String,amount: Int,remark: String,appToken: String,bearerToken: String) : RefundRequestModal {
        // Success needs status 200, and the whole refund model is returned; otherwise a plain
        // Exception carries the server message.
        val resp = revosWalletService.createRefundRequest(customerId, bookingId,amount,remark, appToken,bearerToken)
        if (!resp.isSuccess || resp.result() == null) throw Exception("Failed to request for refund")
        val result = resp.result() as RefundRequestModal
        return if (result.status == 200) result else throw Exception(result.message)
    }

    suspend fun createWithdrawalRequest(customerId: String,amount: Int,appToken: String,bearerToken: String) : WithdrawalRequestModal {
        // Same rule as createRefundRequest: status 200 returns the whole model, and anything else
        // throws with the server message.
        val resp = revosWalletService.createWithdrawalRequest(customerId = customerId, amount,appToken, bearerToken)
        if (!resp.isSuccess || resp.result() == null) throw Exception("Failed to request for withdrawal")
        val result = resp.result() as WithdrawalRequestModal
        return if (result.status == 200) result else throw Exception(result.message)
    }

    // charger log db
    fun getChargerLogs(context: Context): List<ChargerLog?> {
        // This is not a suspend function, so the DAO query runs on the caller's thread; the list
        // may hold null entries per its type.
        return AppDatabase.getInstance(context).chargerLogsDao().getLogs()
    }

    suspend fun insertChargerLogs(context: Context, chargerLog: ChargerLog) {
        // Each database method fetches the database through AppDatabase.getInstance, so this
        // repository keeps no database handle of its own.
        AppDatabase.getInstance(context).chargerLogsDao().insert(chargerLog)

    }

    suspend fun deleteChargerLogsById(context: Context, id: Int) {
        // Removes the log row with the given id through the DAO.
        AppDatabase.getInstance(context).chargerLogsDao().deleteLogById(id)
    }

    // charger events db
    fun getChargerBookingEvents(context: Context): List<ChargerBookingEvents?> {
        // Also non-suspend, so like getChargerLogs the query runs on the caller's thread.
        return AppDatabase.getInstance(context).chargerBookingEventsDao()
            .getChargerBookingEvents()
    }

    fun getEndEventBookingIds(context: Context): List<String>? {
        // Non-suspend like the other reads. The two fixed event type names are the only arguments
        // passed, and the result may be null per the return type.
        return AppDatabase.getInstance(context).chargerBookingEventsDao()
            .getEndEventBookingIds("EndBooking", "CancelBooking")
    }

    fun getBookingEventByType(
        context: Context,
        eventType: String,
        bookingId: String
    ): List<ChargerBookingEvents?> {
        // Filters by both eventType and bookingId; the list may hold null entries per its type.
        return AppDatabase.getInstance(context).chargerBookingEventsDao()
            .getBookingEventByType(eventType, bookingId)
    }

    suspend fun insertChargerBookingEvents(
        context: Context,
        chargerBookingEvents: ChargerBookingEvents
    ) {
        // A plain insert, unlike insertOrUpdateEventBookingEvents below, which goes through the
        // DAO's insertOrUpdateEvent.
        AppDatabase.getInstance(context).chargerBookingEventsDao()
            .insert(chargerBookingEvents)
    }

    suspend fun insertOrUpdateEventBookingEvents(
        context: Context,
        chargerBookingEvents: ChargerBookingEvents
    ) {
        // Delegates to the DAO's insertOrUpdateEvent, so that DAO method decides how an existing
        // event is matched and replaced.
        AppDatabase.getInstance(context).chargerBookingEventsDao()
            .insertOrUpdateEvent(chargerBookingEvents)
    }

    suspend fun deleteChargerBookingEventsById(context: Context, id: Int) {
        AppDatabase.getInstance(context).chargerBookingEventsDao().deleteChargerBookingEventById(id)
    }

    suspend fun deleteOlderData(context: Context) {
        // No cutoff is passed from here; which rows count as older is decided inside the DAO.
        AppDatabase.getInstance(context).chargerBookingEventsDao().deleteOlderData()
    }


   // App config

    @Throws(BoltException::class)
    suspend fun isChargerFromRupeeCampaign(chargerID:String?)  : ChargerRupeeCampaignCheckModel.ChargerRupeeCampaignCheckData{
        try {
            // chargerID may be null and reaches the service unchanged, with no tokens. Every
            // failure, including a 200 body with null data, ends as one BoltException with a fixed
            // message.
            val resp = boltMiscellaneousServiceV3.isChargerFromRupeeCampaign(chargerID)
            if (!resp.isSuccess || resp.result() == null) throw BoltException("Failed to fetch charger details")
            val result = resp.result() as ChargerRupeeCampaignCheckModel
            return if (result.status == 200) result.data?:throw Exception(result.message)
            else throw Exception(result.message)
        }
        catch (e:Exception)
        {
            throw BoltException("Failed to fetch charger details")
        }
    }

    @Throws(BoltException::class)
    suspend fun getChargerVehicles(key: String?)  : ArrayList<ChargerVehicleModel.ChargerVehicleModel>{
        try {
            // A null key is sent as an empty string. Failures collapse to the same fixed message
            // that isChargerFromRupeeCampaign uses.
            val resp = boltMiscellaneousServiceV3.getVehicleList(key.orEmpty())
            if (!resp.isSuccess || resp.result() == null) throw BoltException("Failed to fetch charger details")
            val result = resp.result() as ChargerVehicleModel
            return if (result.status == 200) result.data?:throw Exception(result.message)
            else throw Exception(result.message)
        }
        catch (e:Exception)
        {
            throw BoltException("Failed to fetch charger details")
        }
    }


}
