/*
 * Declares the app's HTTP contract and builds working clients for it. Retrofit reads the
 * annotations on each method and generates an implementation at runtime, so calling a method only
 * builds a cold Observable, and no request leaves until something subscribes. The Factory
 * companion puts an OkHttpClient with fixed timeouts, a lenient Gson converter and the RxJava 2
 * call adapter into each Retrofit instance, and every named builder funnels into createApiService
 * with a different AppConstants host. Callers pick a host first, then an endpoint, then subscribe
 * and choose their own schedulers, because this adapter runs the call on the subscribing thread.
 * Replies are mapped by Gson onto the model class named in each Observable, while ResponseBody and
 * JsonObject results return raw bytes or an untyped tree.
 */
package com.norbevel.norbevel.api

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.norbevel.norbevel.activity.GpsSSOResponse
import com.norbevel.norbevel.model.*
import com.norbevel.norbevel.util.AppConstants
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import java.util.concurrent.TimeUnit

/**
 * The app's REST API (Retrofit + RxJava 2). Every path is the method name; plain values travel as
 * form fields named like the parameters, request objects as JSON bodies, files as multipart parts.
 * `create()` talks to BASE_URL, `createApiService(url)` to any of the AppConstants hosts.
 */
interface ApiService {

    /**
     * The three Int fields are sent as decimal text, and the pairs follow parameter order in the
     * body. For example, 42, 3 and 7 give user_id=42&delite_factor=3&outletId=7.
     */
    @FormUrlEncoded
    @POST("addDelitePoints")
    fun addDelitePoints(@Field("user_id") user_id: Int,
        @Field("delite_factor") delite_factor: Int,
        @Field("outletId") outletId: Int): Observable<AddDelitePointResponse>

    /**
     * Kotlin callers cannot pass null for any of the seven String fields. An empty string is still
     * sent, as a key with no value such as bank=, because Retrofit drops only null field values.
     */
    @FormUrlEncoded
    @POST("addFastag")
    fun addFastag(@Field("first_name") first_name: String,
        @Field("last_name") last_name: String,
        @Field("phone_number") phone_number: String,
        @Field("vehicle_number") vehicle_number: String,
        @Field("chassis_number") chassis_number: String,
        @Field("bank") bank: String,
        @Field("handle") handle: String): Observable<FastagLinkResponse>

    /**
     * The header map entries are added to this request's headers, and a null key or value in the
     * map makes Retrofit throw before anything is sent. facilityIdList is an Iterable, so it
     * expands into one pair per element: [3, 8] becomes facilityIdList=3&facilityIdList=8, and an
     * empty list adds no pair at all.
     */
    @FormUrlEncoded
    @POST("addOutlet")
    fun addOutlet(@HeaderMap retrofitHeader: HashMap<String, String>,
        @Field("user_id") user_id: String,
        @Field("outletTypeId") outletTypeId: String,
        @Field("facilityIdList") facilityIdList: ArrayList<Int>,
        @Field("roundTheClock") roundTheClock: String,
        @Field("fromtime") fromtime: String,
        @Field("totime") totime: String,
        @Field("lat") lat: String,
        @Field("lng") lng: String,
        @Field("add_est_name") add_est_name: String,
        @Field("outletTypeName") outletTypeName: String,
        @Field("p12") p12: String,
        @Field("p13") p13: String,
        @Field("add_est_contact_number") add_est_contact_number: String,
        @Field("p15") p15: String,
        @Field("p16") p16: String,
        @Field("p17") p17: String): Observable<AddOutletResponse>

    /**
     * outletId is the only Int here; the rest are sent as given. Free text in review is
     * form-encoded, so a value like "good & cheap" stays one field: the ampersand is escaped as
     * %26 instead of starting a new pair.
     */
    @FormUrlEncoded
    @POST("addRating")
    fun addRating(@Field("user_id") user_id: String,
        @Field("outletId") outletId: Int,
        @Field("overAllRAtingId") overAllRAtingId: String,
        @Field("overAllRating") overAllRating: String,
        @Field("review") review: String): Observable<ApiResponse>

    /**
     * A bare GET with no inputs, so every subscription sends an identical request. The reply is
     * mapped onto FcmTokenUpadationResponse, the same model that updateFcmToken returns, so a
     * change to that class affects both calls.
     */
    @GET("agentAppVersion")
    fun agentAppVersion(): Observable<FcmTokenUpadationResponse>

    /**
     * Uses the same three keys as agentLoginVerifyOtp, which adds otp. This call's reply is only
     * the generic ApiResponse, while the verify call parses into AgentLoginResponse.
     */
    @FormUrlEncoded
    @POST("agentLoginRequestOtp")
    fun agentLoginRequestOtp(@Field("p1") p1: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("agentId") agentId: String): Observable<ApiResponse>

    /**
     * otp is typed String, so leading zeros survive: "0427" is sent as otp=0427, whereas an Int
     * parameter would have sent 427.
     */
    @FormUrlEncoded
    @POST("agentLoginVerifyOtp")
    fun agentLoginVerifyOtp(@Field("p1") p1: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("agentId") agentId: String,
        @Field("otp") otp: String): Observable<AgentLoginResponse>

    /**
     * Same five keys and the same CreditCardPoResponse reply as applyCreditCard and
     * applySavingsAccount. Only the path differs, so switching product means calling a different
     * method with the same arguments.
     */
    @FormUrlEncoded
    @POST("applyBankLoan")
    fun applyBankLoan(@Field("agentCode") agentCode: String,
        @Field("name") name: String,
        @Field("p3") p3: String,
        @Field("bankName") bankName: String,
        @Field("phoneNumber") phoneNumber: String): Observable<CreditCardPoResponse>

    /**
     * Identical in shape to applyBankLoan. Retrofit builds each method's request only from that
     * method's own annotations, so editing one of these three forms leaves the others unchanged.
     */
    @FormUrlEncoded
    @POST("applyCreditCard")
    fun applyCreditCard(@Field("agentCode") agentCode: String,
        @Field("name") name: String,
        @Field("p3") p3: String,
        @Field("bankName") bankName: String,
        @Field("phoneNumber") phoneNumber: String): Observable<CreditCardPoResponse>

    /**
     * Returns the same FoodCalculationResponse model as fetchFoodOrderCalculation and
     * applyFoodCoupon, so one model class serves all three calls. Both values and userID are Ints,
     * sent as plain digits.
     */
    @FormUrlEncoded
    @POST("applyDelitePointsFood")
    fun applyDelitePointsFood(@Field("baseCalculationId") baseCalculationId: Int,
        @Field("delitePointsToBeRedemeed") delitePointsToBeRedemeed: Int,
        @Field("userID") userID: Int): Observable<FoodCalculationResponse>

    /**
     * Here userID is a String, while applyDelitePointsFood takes it as an Int. The caller converts
     * the same id differently for the two calls, although 15 and "15" produce the same text on the
     * wire.
     */
    @FormUrlEncoded
    @POST("applyFoodCoupon")
    fun applyFoodCoupon(@Field("baseCalculationId") baseCalculationId: Int,
        @Field("code") code: String,
        @Field("userID") userID: String): Observable<FoodCalculationResponse>

    /**
     * The third copy of the agentCode/name/p3/bankName/phoneNumber form. Like the other two, its
     * reply is parsed as CreditCardPoResponse.
     */
    @FormUrlEncoded
    @POST("applySavingsAccount")
    fun applySavingsAccount(@Field("agentCode") agentCode: String,
        @Field("name") name: String,
        @Field("p3") p3: String,
        @Field("bankName") bankName: String,
        @Field("phoneNumber") phoneNumber: String): Observable<CreditCardPoResponse>

    @POST("bbpsBalance")
    fun bbpsBalance(@Body body: BbpsBalanceRequestBody): Observable<BbpsBalanceRequestResponse>

    /**
     * Twenty-six String fields in one form. district and district2 are separate keys, so both
     * appear in the body even when they carry the same value. lat and lng are text here, unlike
     * the Double coordinates of fetchNearbyOutletsApi, so the caller chooses their formatting.
     */
    @FormUrlEncoded
    @POST("buyerSellerCustomerOnboard")
    fun buyerSellerCustomerOnboard(@Field("agentId") agentId: String,
        @Field("referralCode") referralCode: String,
        @Field("firstName") firstName: String,
        @Field("p4") p4: String,
        @Field("lastName") lastName: String,
        @Field("gender") gender: String,
        @Field("dob") dob: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("email") email: String,
        @Field("buildingNo") buildingNo: String,
        @Field("buildingName") buildingName: String,
        @Field("street") street: String,
        @Field("area") area: String,
        @Field("district") district: String,
        @Field("district2") district2: String,
        @Field("state") state: String,
        @Field("pincode") pincode: String,
        @Field("p18") p18: String,
        @Field("requestId") requestId: String,
        @Field("p20") p20: String,
        @Field("p21") p21: String,
        @Field("chasisNo") chasisNo: String,
        @Field("vehicleNumber") vehicleNumber: String,
        @Field("lat") lat: String,
        @Field("lng") lng: String,
        @Field("customerId") customerId: String): Observable<FastagActivationCustomerOnboardResponse>

    /**
     * A status lookup keyed by recordId. The returned Observable is cold, so checking again means
     * subscribing again, for instance through an Rx repeat or retry operator; each subscription
     * sends a new request.
     */
    @FormUrlEncoded
    @POST("cfRechargeCheckStatus")
    fun cfRechargeCheckStatus(@Field("recordId") recordId: String,
        @Field("p2") p2: String): Observable<RechargeCheckStatusResponse>

    /**
     * tagPrice is a String, so "500.00" and "500" are sent exactly as the caller built them;
     * nothing in this declaration normalises amounts. Its reply is parsed as
     * CfRechargeCreateOrderResponse.
     */
    @FormUrlEncoded
    @POST("cfRechargeCreateOrderV5")
    fun cfRechargeCreateOrderV5(@Field("recordId") recordId: String,
        @Field("tagPrice") tagPrice: String,
        @Field("p3") p3: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("emailId") emailId: String,
        @Field("user_id") user_id: String,
        @Field("p7") p7: String): Observable<CfRechargeCreateOrderResponse>

    /**
     * A single-field form. An empty orderId still produces a body of orderId= rather than being
     * skipped, since only null values are dropped.
     */
    @FormUrlEncoded
    @POST("cfSbiRechargeStatus")
    fun cfSbiRechargeStatus(@Field("orderId") orderId: String): Observable<SbiStatusResponse>

    /**
     * Its reply is parsed into CfWalletCreditStatus, the same model that resetWalletPin and
     * setWalletPin return.
     */
    @FormUrlEncoded
    @POST("cfWalletCreditStatus")
    fun cfWalletCreditStatus(@Field("cashfreeRecordId") cashfreeRecordId: String,
        @Field("p2") p2: String): Observable<CfWalletCreditStatus>

    /**
     * A parameterless GET read into FeatureStatusResponse. With the RxJava 2 adapter, a non-2xx
     * status reaches onError as an HttpException instead of arriving through onNext.
     */
    @GET("checkFeatureStatus")
    fun checkFeatureStatus(): Observable<FeatureStatusResponse>

    /**
     * Mixes snake_case keys (reg_type, agent_id) with the camelCase referralCode. Only the
     * annotation strings reach the wire, so renaming the Kotlin parameters changes nothing in the
     * request.
     */
    @FormUrlEncoded
    @POST("checkIfActivationBlockedForReferralCode")
    fun checkIfActivationBlockedForReferralCode(@Field("reg_type") reg_type: String,
        @Field("agent_id") agent_id: String,
        @Field("referralCode") referralCode: String): Observable<ApiResponse>

    /**
     * Sends the bank under the key fastag_bank, the same key that replaceTagOnline uses. Its reply
     * is parsed as BbpsBankValidationResponse.
     */
    @FormUrlEncoded
    @POST("checkIfBbpsEnabled")
    fun checkIfBbpsEnabled(@Field("fastag_bank") fastag_bank: String): Observable<BbpsBankValidationResponse>

    /**
     * The reply is the generic ApiResponse, so the caller reads the outcome from that model's
     * fields rather than from a model made for this call.
     */
    @FormUrlEncoded
    @POST("checkIfPinExists")
    fun checkIfPinExists(@Field("userId") userId: String): Observable<ApiResponse>

    /**
     * Shares PincodeResponse with getPincodeDetails, which sends only the pincode; this variant
     * adds bankName to the form.
     */
    @FormUrlEncoded
    @POST("checkIfPincodeIsServiceable")
    fun checkIfPincodeIsServiceable(@Field("pincode") pincode: String,
        @Field("bankName") bankName: String): Observable<PincodeResponse>

    /**
     * Sends the header map's entries plus a JSON body. The reply is a raw Gson JsonObject, so the
     * caller pulls fields out by key and has to handle absent ones itself. A reply whose top level
     * is not a JSON object fails to parse and reaches onError.
     */
    @POST("checkIfVehicleNumberIsValidIdfc")
    fun checkIfVehicleNumberIsValidIdfc(@HeaderMap idfcRechargeRetrofitHeader: HashMap<String, String>,
        @Body body: IdfcVehicleNumberModel): Observable<JsonObject>

    /**
     * A single id field, with the reply parsed into CommonChassisToVrnResponse.
     */
    @FormUrlEncoded
    @POST("commonChassisToVrnStatus")
    fun commonChassisToVrnStatus(@Field("id") id: String): Observable<CommonChassisToVrnResponse>

    /**
     * Twenty-seven fields. orderedItemsInJson is JSON text already built by the caller and sent as
     * one form value: its braces and quotes are percent-encoded, and the Gson converter never
     * touches it. eta and tableNo are the only Ints. tot_amt_cust_pays and tot_amt_cust_pays2 are
     * separate keys that both go out.
     */
    @FormUrlEncoded
    @POST("confirmFoodOrder")
    fun confirmFoodOrder(@Field("outletId") outletId: String,
        @Field("orderType") orderType: String,
        @Field("orderedItemsInJson") orderedItemsInJson: String,
        @Field("tot_amt_cust_pays") tot_amt_cust_pays: String,
        @Field("p5") p5: String,
        @Field("user_id") user_id: String,
        @Field("transactionId") transactionId: String,
        @Field("string") string: String,
        @Field("parcel") parcel: String,
        @Field("isTakeAway") isTakeAway: String,
        @Field("name") name: String,
        @Field("phone_number") phone_number: String,
        @Field("cust_gst_price") cust_gst_price: String,
        @Field("tot_hd_commission") tot_hd_commission: String,
        @Field("hd_govt_tcs") hd_govt_tcs: String,
        @Field("tot_amt_mer_received") tot_amt_mer_received: String,
        @Field("tot_food_price") tot_food_price: String,
        @Field("outletName") outletName: String,
        @Field("tot_container_price") tot_container_price: String,
        @Field("paymentType") paymentType: String,
        @Field("eta") eta: Int,
        @Field("tableNo") tableNo: Int,
        @Field("id") id: String,
        @Field("tot_amt_cust_pays2") tot_amt_cust_pays2: String,
        @Field("tot_discount_price") tot_discount_price: String,
        @Field("tot_hd_net_payout") tot_hd_net_payout: String,
        @Field("delite_points_id") delite_points_id: String): Observable<FoodOrderResponse>

    /**
     * vehicleNo and vehicleNo2 are distinct keys sent side by side, and lat and lng travel as text
     * formatted by the caller. The reply model CfRechargeCreateRecordResponse is shared with
     * nonHdCreateRecord.
     */
    @FormUrlEncoded
    @POST("createFastagRecord")
    fun createFastagRecord(@Field("entity_id") entity_id: String,
        @Field("tagId") tagId: String,
        @Field("vehicleNo") vehicleNo: String,
        @Field("vehicleNo2") vehicleNo2: String,
        @Field("bank_id") bank_id: String,
        @Field("fastag_barcode_no") fastag_barcode_no: String,
        @Field("lat") lat: String,
        @Field("lng") lng: String): Observable<CfRechargeCreateRecordResponse>

    /**
     * Twenty-six String fields. quantity and payAmount are text, so values such as "2" and
     * "1998.00" go out exactly as typed; nothing here relates payAmount to quantity. The reply is
     * parsed as GpsOrderResponse.
     */
    @FormUrlEncoded
    @POST("createGpsOrder")
    fun createGpsOrder(@Field("type") type: String,
        @Field("referal_code") referal_code: String,
        @Field("agent_code") agent_code: String,
        @Field("p4") p4: String,
        @Field("customer_name") customer_name: String,
        @Field("phone") phone: String,
        @Field("p7") p7: String,
        @Field("email") email: String,
        @Field("address") address: String,
        @Field("p10") p10: String,
        @Field("p11") p11: String,
        @Field("state") state: String,
        @Field("p13") p13: String,
        @Field("pincode") pincode: String,
        @Field("customerTypeId") customerTypeId: String,
        @Field("customerTypeName") customerTypeName: String,
        @Field("vehTypeId") vehTypeId: String,
        @Field("vehTypeName") vehTypeName: String,
        @Field("deviceTypeId") deviceTypeId: String,
        @Field("deviceTypeName") deviceTypeName: String,
        @Field("quantity") quantity: String,
        @Field("installation_type") installation_type: String,
        @Field("payAmount") payAmount: String,
        @Field("p24") p24: String,
        @Field("p25") p25: String,
        @Field("p26") p26: String): Observable<GpsOrderResponse>

    /**
     * Two overloads share this path. Kotlin picks this one for a single String argument, and it
     * parses the reply as RazorpayOrderIdResponse, not CreateOrderResponse.
     */
    @FormUrlEncoded
    @POST("createRazorPayRecord")
    fun createRazorPayRecord(@Field("tagPrice") tagPrice: String): Observable<RazorpayOrderIdResponse>

    /**
     * The seven-argument overload posts to the same path, so the two overloads' requests differ
     * only in which keys they carry. This one maps its reply onto CreateOrderResponse.
     */
    @FormUrlEncoded
    @POST("createRazorPayRecord")
    fun createRazorPayRecord(@Field("userID") userID: String,
        @Field("username") username: String,
        @Field("orderAmount") orderAmount: String,
        @Field("outletName") outletName: String,
        @Field("outletId") outletId: String,
        @Field("userMobile") userMobile: String,
        @Field("p7") p7: String): Observable<CreateOrderResponse>

    @Multipart
    @POST("cusidIssueTag")
    fun cusidIssueTag(@Part("vehNo") vehNo: RequestBody,
        @Part("requestId") requestId: RequestBody,
        @Part("recordId") recordId: RequestBody,
        @Part("idfcAgentId") idfcAgentId: RequestBody,
        @Part("customerId") customerId: RequestBody,
        @Part("productId") productId: RequestBody,
        @Part("tvc") tvc: RequestBody,
        @Part("cch") cch: RequestBody,
        @Part("tagId") tagId: RequestBody,
        @Part("dob") dob: RequestBody,
        @Part("comVeh") comVeh: RequestBody,
        @Part("phoneNumber") phoneNumber: RequestBody,
        @Part("barcode") barcode: RequestBody,
        @Part("chassisNo") chassisNo: RequestBody,
        @Part("vehNumber") vehNumber: RequestBody,
        @Part("initialAmount") initialAmount: RequestBody,
        @Part("p17") p17: RequestBody,
        @Part("p18") p18: RequestBody,
        @Part("ChCo") ChCo: RequestBody,
        @Part("p20") p20: RequestBody,
        @Part("p21") p21: RequestBody,
        @Part("document_number") document_number: RequestBody,
        @Part("mBitmap") mBitmap: RequestBody,
        @Part docFrontPart: MultipartBody.Part,
        @Part docBackPart: MultipartBody.Part?,
        @Query("lat") lat: String,
        @Query("lng") lng: String): Observable<V2IssueTagResponse>

    /**
     * idfc_recharge_entity_id is nullable. Passing null removes that key from the body rather than
     * sending an empty value, so the request then carries only three pairs.
     */
    @FormUrlEncoded
    @POST("cusidOtpRequest")
    fun cusidOtpRequest(@Field("idfc_recharge_entity_id") idfc_recharge_entity_id: String?,
        @Field("phoneNumber") phoneNumber: String,
        @Field("req_time") req_time: String,
        @Field("customerid") customerid: String): Observable<KycOtpResponse>

    /**
     * amount is a String sent as given. The reply is parsed into DoRechargeIdfcResponse.
     */
    @FormUrlEncoded
    @POST("doRechargeIdfc")
    fun doRechargeIdfc(@Field("recordId") recordId: String,
        @Field("tagId") tagId: String,
        @Field("amount") amount: String): Observable<DoRechargeIdfcResponse>

    /**
     * Both name and email are non-null Strings, so a Kotlin caller sends all three keys. The reply
     * is the generic ApiResponse.
     */
    @FormUrlEncoded
    @POST("editProfile")
    fun editProfile(@Field("userId") userId: String,
        @Field("name") name: String,
        @Field("email") email: String): Observable<ApiResponse>

    /**
     * Same shape and reply model as gpsSsoToken, including GpsSSOResponse imported from the
     * activity package; only the path differs.
     */
    @FormUrlEncoded
    @POST("evSsoToken")
    fun evSsoToken(@Field("user_id") user_id: String): Observable<GpsSSOResponse>

    /**
     * Combines a query map appended to the URL with a JSON body. Each map entry becomes one
     * URL-encoded query parameter. A null key or value in the map makes Retrofit throw
     * IllegalArgumentException while building the request, before any network I/O.
     */
    @POST("extensivePanDetails")
    fun extensivePanDetails(@QueryMap queryMap: HashMap<String, String>,
        @Body body: PanDetailsRequest): Observable<PanDetailsResponse>

    /**
     * Thirty named text parts plus two file parts. Both images are non-null here, so this
     * declaration has no way to send a request without a back image. The unnamed
     * MultipartBody.Part parameters take their form name and filename from how the caller built
     * them, for instance with createFormData. base64ImageFront goes as a text part alongside the
     * files.
     */
    @Multipart
    @POST("fastagActivationCustomerOnboard")
    fun fastagActivationCustomerOnboard(@Part("usageType") usageType: RequestBody,
        @Part("agentId") agentId: RequestBody,
        @Part("referralCode") referralCode: RequestBody,
        @Part("firstName") firstName: RequestBody,
        @Part("middleName") middleName: RequestBody,
        @Part("lastName") lastName: RequestBody,
        @Part("gender") gender: RequestBody,
        @Part("dob") dob: RequestBody,
        @Part("mobileNumber") mobileNumber: RequestBody,
        @Part("emailId") emailId: RequestBody,
        @Part("subdistrict") subdistrict: RequestBody,
        @Part("address1") address1: RequestBody,
        @Part("address2") address2: RequestBody,
        @Part("address3") address3: RequestBody,
        @Part("city") city: RequestBody,
        @Part("customerType") customerType: RequestBody,
        @Part("state") state: RequestBody,
        @Part("zipCode") zipCode: RequestBody,
        @Part("userConsent") userConsent: RequestBody,
        @Part("requestId") requestId: RequestBody,
        @Part("idCountry") idCountry: RequestBody,
        @Part("docType") docType: RequestBody,
        @Part("docId") docId: RequestBody,
        @Part("base64ImageFront") base64ImageFront: RequestBody,
        @Part("panNumber") panNumber: RequestBody,
        @Part("panImage") panImage: RequestBody,
        @Part("vrnNumber") vrnNumber: RequestBody,
        @Part("chassisNumber") chassisNumber: RequestBody,
        @Part("lat") lat: RequestBody,
        @Part("lng") lng: RequestBody,
        @Part docImageFront: MultipartBody.Part,
        @Part docImageBack: MultipartBody.Part): Observable<FastagActivationCustomerOnboardResponse>

    /**
     * Multipart parts go out in parameter order, so isAgent travels after the two file parts.
     * docBackPart may be null and is then omitted. The reply is parsed as
     * FastagActivationOtpResponse.
     */
    @Multipart
    @POST("fastagActivationIssueTag")
    fun fastagActivationIssueTag(@Part("idProofType") idProofType: RequestBody,
        @Part("requestId") requestId: RequestBody,
        @Part("recordId") recordId: RequestBody,
        @Part("entityId") entityId: RequestBody,
        @Part("customerId") customerId: RequestBody,
        @Part("productId") productId: RequestBody,
        @Part("tvc") tvc: RequestBody,
        @Part("cch") cch: RequestBody,
        @Part("tagId") tagId: RequestBody,
        @Part("yesterdayDate") yesterdayDate: RequestBody,
        @Part("commVeh") commVeh: RequestBody,
        @Part("phoneNumber") phoneNumber: RequestBody,
        @Part("barcode") barcode: RequestBody,
        @Part("chassisNumber") chassisNumber: RequestBody,
        @Part("vehicleNumber") vehicleNumber: RequestBody,
        @Part("initialAmount") initialAmount: RequestBody,
        @Part("p17") p17: RequestBody,
        @Part("p18") p18: RequestBody,
        @Part("amount") amount: RequestBody,
        @Part("p20") p20: RequestBody,
        @Part("p21") p21: RequestBody,
        @Part("vehicleIdentificationNumber") vehicleIdentificationNumber: RequestBody,
        @Part("mBitmap") mBitmap: RequestBody,
        @Part docFrontPart: MultipartBody.Part,
        @Part docBackPart: MultipartBody.Part?,
        @Part("isAgent") isAgent: RequestBody): Observable<FastagActivationOtpResponse>

    /**
     * Same pattern as checkIfVehicleNumberIsValidIdfc and fastagImmediateIssueIdfc: a header map
     * named idfcRechargeRetrofitHeader, a JSON body, and a raw JsonObject reply that the caller
     * reads by key.
     */
    @POST("fastagChassisIssueIdfc")
    fun fastagChassisIssueIdfc(@HeaderMap idfcRechargeRetrofitHeader: HashMap<String, String>,
        @Body body: FastagChassisIssueModel): Observable<JsonObject>

    /**
     * Differs from fastagChassisIssueIdfc only in path and body model; the header map and
     * JsonObject reply work the same way.
     */
    @POST("fastagImmediateIssueIdfc")
    fun fastagImmediateIssueIdfc(@HeaderMap idfcRechargeRetrofitHeader: HashMap<String, String>,
        @Body body: FastagImmediateIssueModel): Observable<JsonObject>

    /**
     * Takes a header map named idfcPaymentRetrofitHeader rather than the recharge map used above.
     * fastagPaymentOtpVerify takes the same kind of map with a different body model.
     */
    @POST("fastagPaymentOtp")
    fun fastagPaymentOtp(@HeaderMap idfcPaymentRetrofitHeader: HashMap<String, String>,
        @Body body: FastagPaymentOtpModel): Observable<JsonObject>

    /**
     * The header map is a HashMap, whose iteration order is unspecified, so the order of these
     * headers on the wire is unpredictable. Code that depends on header order cannot rely on it.
     */
    @POST("fastagPaymentOtpVerify")
    fun fastagPaymentOtpVerify(@HeaderMap idfcPaymentRetrofitHeader: HashMap<String, String>,
        @Body body: FastPayOtpVerifyModel): Observable<JsonObject>

    /**
     * Four String fields. The keys tag_barcode and tag_id match those sent by v2IssueTagChassis
     * and v2IssueTagVrn.
     */
    @FormUrlEncoded
    @POST("fastagUpdateHd")
    fun fastagUpdateHd(@Field("user_id") user_id: String,
        @Field("data_name") data_name: String,
        @Field("tag_barcode") tag_barcode: String,
        @Field("tag_id") tag_id: String): Observable<FastagUpdateResponse>

    /**
     * Sends agent_code, while validateAgentId sends agentId and p2. The two are separate endpoints
     * with separate reply models.
     */
    @FormUrlEncoded
    @POST("fastagValidateAgentId")
    fun fastagValidateAgentId(@Field("agent_code") agent_code: String): Observable<FastagAgentIdResponse>

    /**
     * The reply is a top-level JSON array parsed directly into List<ThemeRouteModel>. A JSON
     * object at the top level makes Gson fail, and the error reaches onError.
     */
    @FormUrlEncoded
    @POST("fecthThemeBasedRoutes")
    fun fecthThemeBasedRoutes(@Field("cityName") cityName: String): Observable<List<ThemeRouteModel>>

    /**
     * Shares BannerResponseX with fetchBannersByCategory, which sends p1, p2, lat and lng plus a
     * category key; this call adds p3 instead.
     */
    @FormUrlEncoded
    @POST("fetchAds")
    fun fetchAds(@Field("p1") p1: String,
        @Field("p2") p2: String,
        @Field("p3") p3: String,
        @Field("lat") lat: String,
        @Field("lng") lng: String): Observable<BannerResponseX>

    /**
     * A JSON body call. The lenient Gson instance accepts loosely formed replies, such as unquoted
     * names, that a strict parser would reject.
     */
    @POST("fetchAutomovill")
    fun fetchAutomovill(@Body body: AutomovillBody): Observable<AutomovillResponse>

    /**
     * fetchBankAccountPartners, fetchBankLoanPartners and fetchCreditCardPartners all parse into
     * CreditBankPartnersResponse, so a change to that class affects all three lists.
     */
    @GET("fetchBankAccountPartners")
    fun fetchBankAccountPartners(): Observable<CreditBankPartnersResponse>

    /**
     * A parameterless GET with the shared CreditBankPartnersResponse reply.
     */
    @GET("fetchBankLoanPartners")
    fun fetchBankLoanPartners(): Observable<CreditBankPartnersResponse>

    /**
     * lat and lng are Strings here, while fetchNearbyOutletsApi takes Doubles. Whatever text the
     * caller formats goes out unchanged.
     */
    @FormUrlEncoded
    @POST("fetchBannerCategories")
    fun fetchBannerCategories(@Field("p1") p1: String,
        @Field("p2") p2: String,
        @Field("lat") lat: String,
        @Field("lng") lng: String): Observable<BannerCategoryResponse>

    /**
     * A parameterless GET. BannerResponse is also the reply type of recordBannerView.
     */
    @GET("fetchBanners")
    fun fetchBanners(): Observable<BannerResponse>

    /**
     * Same keys as fetchBannerCategories plus category, with the reply parsed into
     * BannerResponseX.
     */
    @FormUrlEncoded
    @POST("fetchBannersByCategory")
    fun fetchBannersByCategory(@Field("p1") p1: String,
        @Field("p2") p2: String,
        @Field("category") category: String,
        @Field("lat") lat: String,
        @Field("lng") lng: String): Observable<BannerResponseX>

    /**
     * Uses the same single cityName key and bare-array reply as fetchPopularRoutes and
     * fecthThemeBasedRoutes.
     */
    @FormUrlEncoded
    @POST("fetchBikerClubs")
    fun fetchBikerClubs(@Field("cityName") cityName: String): Observable<List<BikerClubModel>>

    /**
     * The outlet id travels as a String here, while fetchReviews and addRating send outletId as an
     * Int. Either way the same digits reach the server.
     */
    @FormUrlEncoded
    @POST("fetchCompleteDetailsOfOutletusingId")
    fun fetchCompleteDetailsOfOutletusingId(@Field("id") id: String,
        @Field("lat") lat: String,
        @Field("lng") lng: String): Observable<OutletDetailModel>

    /**
     * A parameterless GET with the shared CreditBankPartnersResponse reply.
     */
    @GET("fetchCreditCardPartners")
    fun fetchCreditCardPartners(): Observable<CreditBankPartnersResponse>

    /**
     * Six non-null String keys. A Kotlin caller without a vehicle or chassis number still has to
     * pass a string, and an empty one is sent as vehicleNo= rather than omitted.
     */
    @FormUrlEncoded
    @POST("fetchCustomerIds")
    fun fetchCustomerIds(@Field("phoneNumber") phoneNumber: String,
        @Field("type") type: String,
        @Field("agentId") agentId: String,
        @Field("referralCode") referralCode: String,
        @Field("vehicleNo") vehicleNo: String,
        @Field("chassisNo") chassisNo: String): Observable<CustomerIdResponse>

    /**
     * A GET whose reply is a bare JSON array mapped into List<EventModel>.
     */
    @GET("fetchEvents")
    fun fetchEvents(): Observable<List<EventModel>>

    /**
     * Returns TypeFacilityModel items, whereas fetchFacilitiesBasedOnType returns FacilityModel
     * items for the id it is given.
     */
    @GET("fetchFacilities")
    fun fetchFacilities(): Observable<List<TypeFacilityModel>>

    /**
     * A single id field, with the reply read as a bare array of FacilityModel.
     */
    @FormUrlEncoded
    @POST("fetchFacilitiesBasedOnType")
    fun fetchFacilitiesBasedOnType(@Field("id") id: String): Observable<List<FacilityModel>>

    /**
     * A parameterless GET read into FastagBankResponse.
     */
    @GET("fetchFastagBanks")
    fun fetchFastagBanks(): Observable<FastagBankResponse>

    /**
     * Keyed by phoneNumber alone, with the reply parsed into FastagOrderResponse.
     */
    @FormUrlEncoded
    @POST("fetchFastagOrders")
    fun fetchFastagOrders(@Field("phoneNumber") phoneNumber: String): Observable<FastagOrderResponse>

    /**
     * Uses the same featureName key as fetchFeatureUrl; the two differ only in path and reply
     * model.
     */
    @FormUrlEncoded
    @POST("fetchFeatureDetails")
    fun fetchFeatureDetails(@Field("featureName") featureName: String): Observable<FeatureDetailsResponse>

    /**
     * Thirteen String fields. Its reply type, FeaturePurchaseOrderResponse, is shared with
     * featurePurchasePaymentUpdate.
     */
    @FormUrlEncoded
    @POST("featurePurchaseOrder")
    fun featurePurchaseOrder(@Field("agentId") agentId: String,
        @Field("productId") productId: String,
        @Field("quantity") quantity: String,
        @Field("name") name: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("email") email: String,
        @Field("buildingNo") buildingNo: String,
        @Field("buildingName") buildingName: String,
        @Field("area") area: String,
        @Field("pincode") pincode: String,
        @Field("district") district: String,
        @Field("state") state: String,
        @Field("referralCode") referralCode: String): Observable<FeaturePurchaseOrderResponse>

    /**
     * status is free text; this declaration does not fix which values are valid.
     */
    @FormUrlEncoded
    @POST("featurePurchasePaymentUpdate")
    fun featurePurchasePaymentUpdate(@Field("orderId") orderId: String,
        @Field("razorpayPaymentId") razorpayPaymentId: String,
        @Field("status") status: String): Observable<FeaturePurchaseOrderResponse>

    /**
     * A single featureName field, with the reply parsed into FeatureUrlResponse.
     */
    @FormUrlEncoded
    @POST("fetchFeatureUrl")
    fun fetchFeatureUrl(@Field("featureName") featureName: String): Observable<FeatureUrlResponse>

    /**
     * outletId is a String but p2 is an Int, so p2 is sent as decimal digits; for example, 0
     * becomes p2=0.
     */
    @FormUrlEncoded
    @POST("fetchFoodMenuOfOutlet")
    fun fetchFoodMenuOfOutlet(@Field("outletId") outletId: String,
        @Field("p2") p2: Int): Observable<OutletMenuResponse>

    /**
     * orderedItemsInJsonForCalculation is one JSON string inside a form field. Gson does not build
     * it, so its structure depends entirely on the caller.
     */
    @FormUrlEncoded
    @POST("fetchFoodOrderCalculation")
    fun fetchFoodOrderCalculation(@Field("userID") userID: String,
        @Field("outletId") outletId: String,
        @Field("orderType") orderType: String,
        @Field("orderedItemsInJsonForCalculation") orderedItemsInJsonForCalculation: String,
        @Field("isTakeAway") isTakeAway: String): Observable<FoodCalculationResponse>

    /**
     * Keyed by a token form field rather than a header. fetchFoodOrderStatus sends the same token
     * key plus orderId.
     */
    @FormUrlEncoded
    @POST("fetchFoodOrderHistory")
    fun fetchFoodOrderHistory(@Field("token") token: String): Observable<FoodHistoryResponse>

    /**
     * A parameterless GET read into FoodOrderRouteResponse.
     */
    @GET("fetchFoodOrderRoutes")
    fun fetchFoodOrderRoutes(): Observable<FoodOrderRouteResponse>

    /**
     * Four Doubles are rendered with Double.toString. 12.9716 goes out as 12.9716, but a small
     * value such as 0.0001 becomes 1.0E-4.
     */
    @FormUrlEncoded
    @POST("fetchQfoMenu")
    fun fetchQfoMenu(@Field("fromLat") fromLat: Double,
        @Field("fromLng") fromLng: Double,
        @Field("toLat") toLat: Double,
        @Field("toLng") toLng: Double): Observable<QfoMenuResponse>

    /**
     * Takes a read-only Map for headers where other calls use HashMap. Retrofit accepts any Map
     * under the same rule that null keys or values throw. id is an Int sent as digits.
     */
    @FormUrlEncoded
    @POST("fetchRouteOffers")
    fun fetchRouteOffers(@HeaderMap retrofitHeader: Map<String, String>,
        @Field("id") id: Int): Observable<List<OfferModel>>

    /**
     * Same token key as fetchFoodOrderHistory, plus orderId; the reply is parsed into
     * FoodStatusResponse.
     */
    @FormUrlEncoded
    @POST("fetchFoodOrderStatus")
    fun fetchFoodOrderStatus(@Field("token") token: String,
        @Field("orderId") orderId: String): Observable<FoodStatusResponse>

    /**
     * The phone number is sent under the key mobileNum, unlike the phoneNumber and phone keys used
     * by other calls.
     */
    @FormUrlEncoded
    @POST("fetchGpsOrders")
    fun fetchGpsOrders(@Field("mobileNum") mobileNum: String): Observable<GpsOrderListResponse>

    /**
     * Shares IdbiTransactionBody with idbiPdf. This call parses JSON into IdbiTransactionResponse,
     * while idbiPdf returns the raw bytes.
     */
    @POST("fetchIdbiTransactions")
    fun fetchIdbiTransactions(@Body body: IdbiTransactionBody): Observable<IdbiTransactionResponse>

    /**
     * A single tagId field, with the reply parsed into FastagTransResponse.
     */
    @FormUrlEncoded
    @POST("fetchIdfcFastagTransactions")
    fun fetchIdfcFastagTransactions(@Field("tagId") tagId: String): Observable<FastagTransResponse>

    /**
     * The key is tag_id with an underscore, unlike tagId in fetchIdfcFastagTransactions; the
     * annotation string, not the parameter name, decides what is sent.
     */
    @FormUrlEncoded
    @POST("fetchIdfcTagBalance")
    fun fetchIdfcTagBalance(@Field("tag_id") tag_id: String): Observable<IdfcTagBalanceResponse>

    /**
     * userId may be null and is then left out of the body. versionCode is a String, so the caller
     * converts the numeric version to text itself.
     */
    @FormUrlEncoded
    @POST("fetchLatestAppVersion")
    fun fetchLatestAppVersion(@Field("userId") userId: String?,
        @Field("p2") p2: String,
        @Field("versionCode") versionCode: String): Observable<AppVersionResponse>

    /**
     * A GET returning a bare array of MenuModel.
     */
    @GET("fetchMenuTypes")
    fun fetchMenuTypes(): Observable<List<MenuModel>>

    /**
     * Sends a bounding box as north-east and south-west corners plus a separate lat/lng pair, all
     * Doubles passed through Double.toString. For example, ne_lat=13.1 and sw_lat=12.8 span a
     * 0.3-degree band.
     */
    @FormUrlEncoded
    @POST("fetchNearbyOutletsApi")
    fun fetchNearbyOutletsApi(@Field("ne_lat") ne_lat: Double,
        @Field("ne_lng") ne_lng: Double,
        @Field("sw_lat") sw_lat: Double,
        @Field("sw_lng") sw_lng: Double,
        @Field("lat") lat: Double,
        @Field("lng") lng: Double): Observable<List<OutletModel>>

    /**
     * Same six keys as fetchNearbyOutletsApi, but the reply is wrapped in a
     * NearbyRestaurantResponse object rather than returned as a bare list.
     */
    @FormUrlEncoded
    @POST("fetchNearbyRestaurants")
    fun fetchNearbyRestaurants(@Field("ne_lat") ne_lat: Double,
        @Field("ne_lng") ne_lng: Double,
        @Field("sw_lat") sw_lat: Double,
        @Field("sw_lng") sw_lng: Double,
        @Field("lat") lat: Double,
        @Field("lng") lng: Double): Observable<NearbyRestaurantResponse>

    /**
     * Uses the same cityName key as fetchBikerClubs, with the reply read as a bare array of
     * RouteModel.
     */
    @FormUrlEncoded
    @POST("fetchPopularRoutes")
    fun fetchPopularRoutes(@Field("cityName") cityName: String): Observable<List<RouteModel>>

    /**
     * Shares VrnVerificationBody with verifyVrnByVrdV2; the two differ only in path and reply
     * model.
     */
    @POST("fetchRcInfo")
    fun fetchRcInfo(@Body body: VrnVerificationBody): Observable<RcInfoResponse>

    /**
     * A form request still carries the extra headers from the map. Its reply model,
     * ReferralResponseModel, is also returned by uploadEstablishmentPhoto.
     */
    @FormUrlEncoded
    @POST("fetchReferralCode")
    fun fetchReferralCode(@HeaderMap retrofitHeader: HashMap<String, String>,
        @Field("fid") fid: String): Observable<ReferralResponseModel>

    /**
     * outletType is an Int, sent as digits.
     */
    @FormUrlEncoded
    @POST("fetchReviewCategories")
    fun fetchReviewCategories(@Field("outletType") outletType: Int): Observable<ReviewCategoriesResponse>

    /**
     * outletId is an Int here, matching addRating.
     */
    @FormUrlEncoded
    @POST("fetchReviews")
    fun fetchReviews(@Field("outletId") outletId: Int): Observable<ReviewsResponse>

    /**
     * A single user_id field, with the reply parsed into RoomResponse.
     */
    @FormUrlEncoded
    @POST("fetchRooms")
    fun fetchRooms(@Field("user_id") user_id: String): Observable<RoomResponse>

    /**
     * A parameterless GET read into RoomTypesResponse.
     */
    @GET("fetchRoomsTypes")
    fun fetchRoomsTypes(): Observable<RoomTypesResponse>

    /**
     * state_id is a String, so the caller turns any id taken from fetchStateWiseRoutes' StateModel
     * items into text before passing it.
     */
    @FormUrlEncoded
    @POST("fetchRouteListBasedOnStateIdApi")
    fun fetchRouteListBasedOnStateIdApi(@Field("state_id") state_id: String): Observable<List<RouteModel>>

    /**
     * A GET returning a bare array of StateModel.
     */
    @GET("fetchStateWiseRoutes")
    fun fetchStateWiseRoutes(): Observable<List<StateModel>>

    /**
     * A single barcode field, with the reply parsed into TagIdResponse.
     */
    @FormUrlEncoded
    @POST("fetchTagIdFromBarcode")
    fun fetchTagIdFromBarcode(@Field("barcode") barcode: String): Observable<TagIdResponse>

    /**
     * A POST with neither fields nor a body. Retrofit sends an empty request body, so the header
     * map is the only input.
     */
    @POST("fetchTransactionHistory")
    fun fetchTransactionHistory(@HeaderMap retrofitHeader: HashMap<String, String>): Observable<TransactionHistoryResponseModel>

    /**
     * Two keys, phoneNumber and vehicleNo, with the reply parsed into UpiFastagTxnResponse.
     */
    @FormUrlEncoded
    @POST("fetchUpiTxns")
    fun fetchUpiTxns(@Field("phoneNumber") phoneNumber: String,
        @Field("vehicleNo") vehicleNo: String): Observable<UpiFastagTxnResponse>

    /**
     * Keyed by userId; fetchWalletTransactions takes the same single field.
     */
    @FormUrlEncoded
    @POST("fetchWalletBalance")
    fun fetchWalletBalance(@Field("userId") userId: String): Observable<WalletBalanceResponse>

    /**
     * Same single userId field as fetchWalletBalance; the reply is parsed into
     * WalletTransactionsResponse.
     */
    @FormUrlEncoded
    @POST("fetchWalletTransactions")
    fun fetchWalletTransactions(@Field("userId") userId: String): Observable<WalletTransactionsResponse>

    /**
     * The reply is parsed as JSON into FastagInvoiceResponse, unlike the *Pdf calls, which return
     * a raw ResponseBody.
     */
    @FormUrlEncoded
    @POST("generateFitmentChallan")
    fun generateFitmentChallan(@Field("id") id: String,
        @Field("bank") bank: String): Observable<FastagInvoiceResponse>

    /**
     * A single p1 field, with the reply parsed into GetAllRewardsResponse.
     */
    @FormUrlEncoded
    @POST("getAllCoupons")
    fun getAllCoupons(@Field("p1") p1: String): Observable<GetAllRewardsResponse>

    /**
     * The key is lower-case userid and the value an Int, unlike the userID key used by
     * applyDelitePointsFood.
     */
    @FormUrlEncoded
    @POST("getDelitePoints")
    fun getDelitePoints(@Field("userid") userid: Int): Observable<GetDelitePointsResponse>

    /**
     * A single typeId field, with the reply parsed into FacilityBucketResponse.
     */
    @FormUrlEncoded
    @POST("getFacilityBuckets")
    fun getFacilityBuckets(@Field("typeId") typeId: String): Observable<FacilityBucketResponse>

    /**
     * idfc_recharge_entity_id is nullable and dropped when null. addRazorypayCharge is a String
     * whose accepted values are not fixed by this declaration.
     */
    @FormUrlEncoded
    @POST("getFastagRechargeRazorPayIdFromServer")
    fun getFastagRechargeRazorPayIdFromServer(@Field("idfc_recharge_entity_id") idfc_recharge_entity_id: String?,
        @Field("vehicleNo") vehicleNo: String,
        @Field("tagId") tagId: String,
        @Field("addRazorypayCharge") addRazorypayCharge: String,
        @Field("lat") lat: String,
        @Field("lng") lng: String): Observable<RazorPayInitiateResponse>

    /**
     * GpsCustomerResponse is also the reply type of singleCustomerMultipleVehicle.
     */
    @GET("getGpsCustomers")
    fun getGpsCustomers(): Observable<GpsCustomerResponse>

    /**
     * A parameterless GET read into GpsVehicleResponse.
     */
    @GET("getGpsVehicleTypes")
    fun getGpsVehicleTypes(): Observable<GpsVehicleResponse>

    /**
     * Same reply model as getInsuranceVehicleTypes, but this call adds one id field and is sent as
     * a form POST.
     */
    @FormUrlEncoded
    @POST("getInsurancePartnerVehicleTypes")
    fun getInsurancePartnerVehicleTypes(@Field("id") id: String): Observable<InsuranceVehTypeResponse>

    /**
     * A parameterless GET read into InsurancePartnersResponse.
     */
    @GET("getInsurancePartners")
    fun getInsurancePartners(): Observable<InsurancePartnersResponse>

    /**
     * A parameterless GET read into InsuranceStatusResponse.
     */
    @GET("getInsuranceStatus")
    fun getInsuranceStatus(): Observable<InsuranceStatusResponse>

    /**
     * A parameterless GET. checkIfPincodeIsServiceable and getPincodeDetails share a model the
     * same way this call and getInsurancePartnerVehicleTypes do.
     */
    @GET("getInsuranceVehicleTypes")
    fun getInsuranceVehicleTypes(): Observable<InsuranceVehTypeResponse>

    /**
     * Sends only the pincode; checkIfPincodeIsServiceable adds bankName and shares this
     * PincodeResponse reply.
     */
    @FormUrlEncoded
    @POST("getPincodeDetails")
    fun getPincodeDetails(@Field("pincode") pincode: String): Observable<PincodeResponse>

    /**
     * Needs only recordId and tagPrice. getFastagRechargeRazorPayIdFromServer sends six keys, and
     * both calls return RazorPayInitiateResponse.
     */
    @FormUrlEncoded
    @POST("getRazorPayIdFromServer")
    fun getRazorPayIdFromServer(@Field("recordId") recordId: String,
        @Field("tagPrice") tagPrice: String): Observable<RazorPayInitiateResponse>

    /**
     * Each subscription issues a fresh GET, so keeping the returned Observable does not keep the
     * id; subscribing again fetches another response.
     */
    @GET("getRequestId")
    fun getRequestId(): Observable<RequestIdResponse>

    /**
     * A parameterless GET read into ShopTypeResponse.
     */
    @GET("getShopTypes")
    fun getShopTypes(): Observable<ShopTypeResponse>

    /**
     * A single tollId field, with the reply parsed into TollOutletModel.
     */
    @FormUrlEncoded
    @POST("getTollDetailsApi")
    fun getTollDetailsApi(@Field("tollId") tollId: String): Observable<TollOutletModel>

    /**
     * A parameterless GET read into VehicleClassResponse.
     */
    @GET("getVehicleClasses")
    fun getVehicleClasses(): Observable<VehicleClassResponse>

    /**
     * The four vehicle keys are Strings, so "0" and "" differ on the wire: the first sends
     * comm_truck=0, the second comm_truck= with no value.
     */
    @FormUrlEncoded
    @POST("gpsEnquiry")
    fun gpsEnquiry(@Field("name") name: String,
        @Field("email") email: String,
        @Field("phone") phone: String,
        @Field("comm_truck") comm_truck: String,
        @Field("comm_car_taxi") comm_car_taxi: String,
        @Field("personal_car") personal_car: String,
        @Field("personal_bike") personal_bike: String): Observable<GpsEnquiryResponse>

    /**
     * All nine values, signature included, are sent unchanged as form text, and the reply is
     * parsed into GpsPaymentUpdateResponse.
     */
    @FormUrlEncoded
    @POST("gpsPaymentUpdate")
    fun gpsPaymentUpdate(@Field("recordId") recordId: String,
        @Field("orderAmount") orderAmount: String,
        @Field("orderId") orderId: String,
        @Field("txStatus") txStatus: String,
        @Field("referenceId") referenceId: String,
        @Field("txTime") txTime: String,
        @Field("type") type: String,
        @Field("txMsg") txMsg: String,
        @Field("signature") signature: String): Observable<GpsPaymentUpdateResponse>

    /**
     * Same user_id key and GpsSSOResponse reply as evSsoToken.
     */
    @FormUrlEncoded
    @POST("gpsSsoToken")
    fun gpsSsoToken(@Field("user_id") user_id: String): Observable<GpsSSOResponse>

    /**
     * Sends bank and vehicleNo. idfcHotlistCheck is a separate endpoint with a different key and
     * reply model.
     */
    @FormUrlEncoded
    @POST("hotlistCheck")
    fun hotlistCheck(@Field("bank") bank: String,
        @Field("vehicleNo") vehicleNo: String): Observable<HotlistCheckResponse>

    /**
     * A JSON body call parsed into IciciBalanceResponse.
     */
    @POST("iciciBalance")
    fun iciciBalance(@Body body: IciciBalanceBody): Observable<IciciBalanceResponse>

    @POST("iciciChassisToVrn")
    fun iciciChassisToVrn(@Body body: IciciChassisToVrnBody): Observable<ResponseBody>

    /**
     * Shares IciciCustomerInfoResponse with iciciGetCustomerInfo; this call takes a JSON body, the
     * other a mobile form field.
     */
    @POST("iciciFetchCustomerVehicles")
    fun iciciFetchCustomerVehicles(@Body body: IciciGetVehiclesBody): Observable<IciciCustomerInfoResponse>

    /**
     * A single mobile field, with the reply in the same model as iciciFetchCustomerVehicles.
     */
    @FormUrlEncoded
    @POST("iciciGetCustomerInfo")
    fun iciciGetCustomerInfo(@Field("mobile") mobile: String): Observable<IciciCustomerInfoResponse>

    /**
     * A JSON body call parsed into IdbiBalanceResponse.
     */
    @POST("idbiBalance")
    fun idbiBalance(@Body body: IdbiBalanceBody): Observable<IdbiBalanceResponse>

    /**
     * A JSON body call parsed into IdbiIssueTagResponse.
     */
    @POST("idbiIssueTag")
    fun idbiIssueTag(@Body body: IdbiIssueTagBody): Observable<IdbiIssueTagResponse>

    /**
     * Twenty-five text parts followed by two required file parts. Multipart order follows this
     * parameter list, so docFrontPart and docBackPart are the last parts of the body.
     */
    @Multipart
    @POST("idbiOnboardCustomerToHd")
    fun idbiOnboardCustomerToHd(@Part("p1") p1: RequestBody,
        @Part("agentId") agentId: RequestBody,
        @Part("referralCode") referralCode: RequestBody,
        @Part("firstName") firstName: RequestBody,
        @Part("p5") p5: RequestBody,
        @Part("lastName") lastName: RequestBody,
        @Part("gender") gender: RequestBody,
        @Part("date") date: RequestBody,
        @Part("phoneNumber") phoneNumber: RequestBody,
        @Part("p10") p10: RequestBody,
        @Part("p11") p11: RequestBody,
        @Part("p12") p12: RequestBody,
        @Part("p13") p13: RequestBody,
        @Part("p14") p14: RequestBody,
        @Part("district") district: RequestBody,
        @Part("district2") district2: RequestBody,
        @Part("state") state: RequestBody,
        @Part("pincode") pincode: RequestBody,
        @Part("p19") p19: RequestBody,
        @Part("p20") p20: RequestBody,
        @Part("p21") p21: RequestBody,
        @Part("pan") pan: RequestBody,
        @Part("docFrontBitmap") docFrontBitmap: RequestBody,
        @Part("p24") p24: RequestBody,
        @Part("p25") p25: RequestBody,
        @Part docFrontPart: MultipartBody.Part,
        @Part docBackPart: MultipartBody.Part): Observable<FastagActivationCustomerOnboardResponse>

    /**
     * Returns raw bytes, fully buffered, so a large statement sits in memory at once; the media
     * type is available from ResponseBody.contentType().
     */
    @POST("idbiPdf")
    fun idbiPdf(@Body body: IdbiTransactionBody): Observable<ResponseBody>

    /**
     * Uses the same ten keys as indusRecharge, including the three payment identifiers, and both
     * calls parse into RechargeCheckStatusResponse.
     */
    @FormUrlEncoded
    @POST("idbiRecharge")
    fun idbiRecharge(@Field("phoneNumber") phoneNumber: String,
        @Field("vehicleNo") vehicleNo: String,
        @Field("amount") amount: String,
        @Field("p4") p4: String,
        @Field("status") status: String,
        @Field("razorpayOrderId") razorpayOrderId: String,
        @Field("razorpayPaymentId") razorpayPaymentId: String,
        @Field("razorpaySignature") razorpaySignature: String,
        @Field("lat") lat: String,
        @Field("lng") lng: String): Observable<RechargeCheckStatusResponse>

    /**
     * A JSON body call whose reply is handed back unparsed as a ResponseBody.
     */
    @POST("idbiRequestOtp")
    fun idbiRequestOtp(@Body body: IdbiRequestOtpBody): Observable<ResponseBody>

    /**
     * Takes IndusBarcodeBody, the same body model as indusValidateBarcode, and returns raw bytes.
     */
    @POST("idbiValidateBarcode")
    fun idbiValidateBarcode(@Body body: IndusBarcodeBody): Observable<ResponseBody>

    /**
     * A JSON body call with an unparsed ResponseBody reply.
     */
    @POST("idbiVerifyOtp")
    fun idbiVerifyOtp(@Body body: IdbiVerifyOtpBody): Observable<ResponseBody>

    /**
     * A JSON body call with an unparsed ResponseBody reply, like the other idbi OTP and barcode
     * calls.
     */
    @POST("idbiVrnVerify")
    fun idbiVrnVerify(@Body body: IdbiVrnBody): Observable<ResponseBody>

    /**
     * recordId is nullable and omitted when null, which leaves journeyId alone in the body.
     */
    @FormUrlEncoded
    @POST("idfcCheckKycStatus")
    fun idfcCheckKycStatus(@Field("recordId") recordId: String?,
        @Field("journeyId") journeyId: String): Observable<IdfcVrnUpdateStatus>

    /**
     * Sends a single getDefault field, with the reply parsed into VehicleHistoryResponse.
     */
    @FormUrlEncoded
    @POST("idfcHotlistCheck")
    fun idfcHotlistCheck(@Field("getDefault") getDefault: String): Observable<VehicleHistoryResponse>

    /**
     * The dates are plain Strings, so the caller sets their format; the reply is the raw body,
     * buffered in full.
     */
    @FormUrlEncoded
    @POST("idfcPdf")
    fun idfcPdf(@Field("tagId") tagId: String,
        @Field("start_date") start_date: String,
        @Field("end_date") end_date: String): Observable<ResponseBody>

    /**
     * Same id key and IdfcStatusResponse reply as indusUpdateKycStatus.
     */
    @FormUrlEncoded
    @POST("idfcUpdateKycStatus")
    fun idfcUpdateKycStatus(@Field("id") id: String): Observable<IdfcStatusResponse>

    /**
     * Both RC image parts are nullable and dropped when null, so the request can go out with only
     * text parts; base64ImageString is sent as a text part either way. vehicle_number and
     * vehicle_number2 are separate parts.
     */
    @Multipart
    @POST("idfcUpdateVrnUat")
    fun idfcUpdateVrnUat(@Part("id") id: RequestBody,
        @Part("p2") p2: RequestBody,
        @Part("journeyId") journeyId: RequestBody,
        @Part("currentDateTime") currentDateTime: RequestBody,
        @Part("customerId") customerId: RequestBody,
        @Part("p6") p6: RequestBody,
        @Part("p7") p7: RequestBody,
        @Part("vehicle_number") vehicle_number: RequestBody,
        @Part rcFrontPart: MultipartBody.Part?,
        @Part rcBackPart: MultipartBody.Part?,
        @Part("base64ImageString") base64ImageString: RequestBody,
        @Part("chassis_number") chassis_number: RequestBody,
        @Part("vehicle_number2") vehicle_number2: RequestBody): Observable<IdfcVrnUpdateStatus>

    /**
     * Every parameter is nullable, and each null is skipped, so the body holds only the parts
     * supplied. If all are null, OkHttp refuses to build an empty multipart body and the call
     * fails. Unlike the Manual variant, this one has no doc_back or pan_front parts and sends
     * pan_no and pan_name after the files.
     */
    @Multipart
    @POST("idfcV4CustomerOnboardDigital")
    fun idfcV4CustomerOnboardDigital(@Part("idfc_entity_id") idfc_entity_id: RequestBody?,
        @Part("idfc_journey_id") idfc_journey_id: RequestBody?,
        @Part("idfc_request_time") idfc_request_time: RequestBody?,
        @Part("idfc_channel") idfc_channel: RequestBody?,
        @Part("kyc_mode") kyc_mode: RequestBody?,
        @Part("gender") gender: RequestBody?,
        @Part("date_of_birth") date_of_birth: RequestBody?,
        @Part("gstin") gstin: RequestBody?,
        @Part("consent") consent: RequestBody?,
        @Part("first_name") first_name: RequestBody?,
        @Part("middle_name") middle_name: RequestBody?,
        @Part("last_name") last_name: RequestBody?,
        @Part("email") email: RequestBody?,
        @Part("mobile_no") mobile_no: RequestBody?,
        @Part("building_no") building_no: RequestBody?,
        @Part("building_name") building_name: RequestBody?,
        @Part("street") street: RequestBody?,
        @Part("area") area: RequestBody?,
        @Part("city") city: RequestBody?,
        @Part("district") district: RequestBody?,
        @Part("state") state: RequestBody?,
        @Part("pincode") pincode: RequestBody?,
        @Part("doc_type") doc_type: RequestBody?,
        @Part("doc_subtype") doc_subtype: RequestBody?,
        @Part("doc_number") doc_number: RequestBody?,
        @Part("referred_by") referred_by: RequestBody?,
        @Part("referred_code") referred_code: RequestBody?,
        @Part("latitude") latitude: RequestBody?,
        @Part("longitude") longitude: RequestBody?,
        @Part("doc_front") doc_front: RequestBody?,
        @Part("vehicle_no") vehicle_no: RequestBody?,
        @Part("chassis_no") chassis_no: RequestBody?,
        @Part doc_front_file: MultipartBody.Part?,
        @Part doc_back_file: MultipartBody.Part?,
        @Part("pan_no") pan_no: RequestBody?,
        @Part("pan_name") pan_name: RequestBody?): Observable<IdfcV4CustomerOnboardResponse>

    /**
     * Adds doc_back and pan_front text parts and a pan_front_file part, with file parts
     * interleaved among text parts; multipart order follows this parameter list exactly. Nulls are
     * skipped as in the Digital variant.
     */
    @Multipart
    @POST("idfcV4CustomerOnboardManual")
    fun idfcV4CustomerOnboardManual(@Part("idfc_entity_id") idfc_entity_id: RequestBody?,
        @Part("idfc_journey_id") idfc_journey_id: RequestBody?,
        @Part("idfc_request_time") idfc_request_time: RequestBody?,
        @Part("idfc_channel") idfc_channel: RequestBody?,
        @Part("kyc_mode") kyc_mode: RequestBody?,
        @Part("gender") gender: RequestBody?,
        @Part("date_of_birth") date_of_birth: RequestBody?,
        @Part("gstin") gstin: RequestBody?,
        @Part("consent") consent: RequestBody?,
        @Part("first_name") first_name: RequestBody?,
        @Part("middle_name") middle_name: RequestBody?,
        @Part("last_name") last_name: RequestBody?,
        @Part("email") email: RequestBody?,
        @Part("mobile_no") mobile_no: RequestBody?,
        @Part("building_no") building_no: RequestBody?,
        @Part("building_name") building_name: RequestBody?,
        @Part("street") street: RequestBody?,
        @Part("area") area: RequestBody?,
        @Part("city") city: RequestBody?,
        @Part("district") district: RequestBody?,
        @Part("state") state: RequestBody?,
        @Part("pincode") pincode: RequestBody?,
        @Part("doc_type") doc_type: RequestBody?,
        @Part("doc_subtype") doc_subtype: RequestBody?,
        @Part("doc_number") doc_number: RequestBody?,
        @Part("referred_by") referred_by: RequestBody?,
        @Part("referred_code") referred_code: RequestBody?,
        @Part("latitude") latitude: RequestBody?,
        @Part("longitude") longitude: RequestBody?,
        @Part("doc_front") doc_front: RequestBody?,
        @Part("doc_back") doc_back: RequestBody?,
        @Part("vehicle_no") vehicle_no: RequestBody?,
        @Part("chassis_no") chassis_no: RequestBody?,
        @Part doc_front_file: MultipartBody.Part?,
        @Part("pan_no") pan_no: RequestBody?,
        @Part doc_back_file: MultipartBody.Part?,
        @Part pan_front_file: MultipartBody.Part?,
        @Part("pan_front") pan_front: RequestBody?): Observable<IdfcV4CustomerOnboardResponse>

    /**
     * agentId, referralCode and entityId are nullable and vanish from the body when null; the
     * other ten keys are non-null Strings.
     */
    @FormUrlEncoded
    @POST("idfcV4ExistingCustomerOboard")
    fun idfcV4ExistingCustomerOboard(@Field("journeyId") journeyId: String,
        @Field("existingOnboardType") existingOnboardType: String,
        @Field("firstName") firstName: String,
        @Field("p4") p4: String,
        @Field("existingPhoneNumber") existingPhoneNumber: String,
        @Field("agentId") agentId: String?,
        @Field("referralCode") referralCode: String?,
        @Field("lat") lat: String,
        @Field("lng") lng: String,
        @Field("vrn") vrn: String,
        @Field("chassis") chassis: String,
        @Field("entityId") entityId: String?,
        @Field("existingCustomerId") existingCustomerId: String): Observable<IdfcV4CustomerOnboardResponse>

    /**
     * A JSON body call parsed into IdfcCustomerInitiateResponse.
     */
    @POST("idfcV4InitateCustomer")
    fun idfcV4InitateCustomer(@Body body: IdfcinitiateCustomerBody): Observable<IdfcCustomerInitiateResponse>

    /**
     * Same body and reply models as idfcV4RequestOtpUat, with the reply type taken from the
     * unnamed package; only the path differs.
     */
    @POST("idfcV4RequestOtp")
    fun idfcV4RequestOtp(@Body body: IdfcV4RequestOtpBody): Observable<unnamed.IdfcV4RequestOtpResponse>

    /**
     * Identical to idfcV4RequestOtp apart from the path.
     */
    @POST("idfcV4RequestOtpUat")
    fun idfcV4RequestOtpUat(@Body body: IdfcV4RequestOtpBody): Observable<unnamed.IdfcV4RequestOtpResponse>

    /**
     * fromDate is the only nullable text part and is dropped when null. Four file parts follow:
     * docBackPart is optional, while vehicleFrontPart and vehicleBackPart are required.
     */
    @Multipart
    @POST("idfcV4TagIssuance")
    fun idfcV4TagIssuance(@Part("jId") jId: RequestBody,
        @Part("iType") iType: RequestBody,
        @Part("recId") recId: RequestBody,
        @Part("entiId") entiId: RequestBody,
        @Part("custId") custId: RequestBody,
        @Part("prodId") prodId: RequestBody,
        @Part("tvcStrType") tvcStrType: RequestBody,
        @Part("cchStrType") cchStrType: RequestBody,
        @Part("tagId") tagId: RequestBody,
        @Part("fromDate") fromDate: RequestBody?,
        @Part("vCat") vCat: RequestBody,
        @Part("phone") phone: RequestBody,
        @Part("trxnBarcdNo") trxnBarcdNo: RequestBody,
        @Part("regNo") regNo: RequestBody,
        @Part("rcStrType") rcStrType: RequestBody,
        @Part("wsfee") wsfee: RequestBody,
        @Part("lvlvy") lvlvy: RequestBody,
        @Part("issFee") issFee: RequestBody,
        @Part("fastagIss") fastagIss: RequestBody,
        @Part("idProof") idProof: RequestBody,
        @Part("idNo") idNo: RequestBody,
        @Part("imgDocBase64") imgDocBase64: RequestBody,
        @Part docFrontPart: MultipartBody.Part,
        @Part docBackPart: MultipartBody.Part?,
        @Part vehicleFrontPart: MultipartBody.Part,
        @Part vehicleBackPart: MultipartBody.Part): Observable<IdfcV4UserInformationResponse>

    /**
     * currentDateTime is nullable and omitted when null; the other seven keys are non-null
     * Strings.
     */
    @FormUrlEncoded
    @POST("idfcV4UpdateKycUat")
    fun idfcV4UpdateKycUat(@Field("id") id: String,
        @Field("journeyId") journeyId: String,
        @Field("currentDateTime") currentDateTime: String?,
        @Field("idfc_entity_id") idfc_entity_id: String,
        @Field("customerId") customerId: String,
        @Field("action") action: String,
        @Field("email") email: String,
        @Field("panNumber") panNumber: String): Observable<ApiResponse>

    /**
     * Its reply is IdfcV4UserInformationResponse, the same model that idfcV4TagIssuance returns.
     */
    @FormUrlEncoded
    @POST("idfcV4ValidateBarcode")
    fun idfcV4ValidateBarcode(@Field("reqId") reqId: String,
        @Field("agentId") agentId: String): Observable<IdfcV4UserInformationResponse>

    /**
     * Same body and reply models as idfcV4VerifyOtpUat.
     */
    @POST("idfcV4VerifyOtp")
    fun idfcV4VerifyOtp(@Body body: IdfcV4VerifyOtpBody): Observable<IdfcV4VerifyOtpResponse>

    /**
     * Identical to idfcV4VerifyOtp apart from the path.
     */
    @POST("idfcV4VerifyOtpUat")
    fun idfcV4VerifyOtpUat(@Body body: IdfcV4VerifyOtpBody): Observable<IdfcV4VerifyOtpResponse>

    /**
     * Replies with the shared IndusApiResponse, so the caller tells outcomes apart by that model's
     * fields rather than by type.
     */
    @POST("indusActivationIssueTag")
    fun indusActivationIssueTag(@Body body: IndusIssueTagBody): Observable<IndusApiResponse>

    /**
     * Shares IndusActivationRequestOtpBody and IndusApiResponse with indusReplacementRequestOtp.
     */
    @POST("indusActivationRequestOtp")
    fun indusActivationRequestOtp(@Body body: IndusActivationRequestOtpBody): Observable<IndusApiResponse>

    /**
     * IndusBalanceBody also serves as the body of indusRechargeLimit.
     */
    @POST("indusBalance")
    fun indusBalance(@Body body: IndusBalanceBody): Observable<IndusBalanceResponse>

    /**
     * A JSON body call parsed into IndusBtoBcCustomerOnboardResponse.
     */
    @POST("indusBcToBcCustomerOnboard")
    fun indusBcToBcCustomerOnboard(@Body body: IndusBtoBcCustomerOnboardBody): Observable<IndusBtoBcCustomerOnboardResponse>

    /**
     * A form call with four text keys, parsed into ResponseModel, the same model as logout.
     */
    @FormUrlEncoded
    @POST("indusBcToBcRazorpayUpdate")
    fun indusBcToBcRazorpayUpdate(@Field("hdRecordId") hdRecordId: String,
        @Field("razorpayPaymentId") razorpayPaymentId: String,
        @Field("p3") p3: String,
        @Field("status") status: String): Observable<ResponseModel>

    /**
     * A JSON body call parsed into the shared IndusApiResponse.
     */
    @POST("indusBcToBcTagReplacement")
    fun indusBcToBcTagReplacement(@Body body: IndusBtoBcReplacementBody): Observable<IndusApiResponse>

    /**
     * A JSON body call parsed into the shared IndusApiResponse.
     */
    @POST("indusChassisToVrn")
    fun indusChassisToVrn(@Body body: IndusChassisToVrnBody): Observable<IndusApiResponse>

    /**
     * Replies with KotakRecordResponse, which kotakCheckIfRecordExists also uses, although the
     * keys differ: searchType, hdRecordId, vehicleNo and chassisNo are sent here.
     */
    @FormUrlEncoded
    @POST("indusCheckIfRecordExists")
    fun indusCheckIfRecordExists(@Field("searchType") searchType: String,
        @Field("hdRecordId") hdRecordId: String,
        @Field("vehicleNo") vehicleNo: String,
        @Field("agentId") agentId: String,
        @Field("referralCode") referralCode: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("chassisNo") chassisNo: String): Observable<KotakRecordResponse>

    /**
     * A JSON body call parsed into IndusUserExistResponse.
     */
    @POST("indusCheckIfUserExist")
    fun indusCheckIfUserExist(@Body body: IndusUserExistBody): Observable<IndusUserExistResponse>

    /**
     * Takes both regionID and stateID; indusFetchStates takes only regionID.
     */
    @FormUrlEncoded
    @POST("indusFetchCities")
    fun indusFetchCities(@Field("regionID") regionID: String,
        @Field("stateID") stateID: String): Observable<IndusCityResponse>

    /**
     * A GET with a query map. Each entry is appended after the path and URL-encoded, so a value "x
     * y" becomes x%20y; an empty map sends the bare path.
     */
    @GET("indusFetchIdProofTypes")
    fun indusFetchIdProofTypes(@QueryMap map: Map<String, String>): Observable<IndusIdProofResponse>

    /**
     * A parameterless GET read into IndusRegionsResponse.
     */
    @GET("indusFetchRegions")
    fun indusFetchRegions(): Observable<IndusRegionsResponse>

    /**
     * A single regionID field, with the reply parsed into IndusStateResponse.
     */
    @FormUrlEncoded
    @POST("indusFetchStates")
    fun indusFetchStates(@Field("regionID") regionID: String): Observable<IndusStateResponse>

    /**
     * A JSON body call parsed into IndusFitmentResponse.
     */
    @POST("indusFitmentChallan")
    fun indusFitmentChallan(@Body body: IndusFitmentBody): Observable<IndusFitmentResponse>

    /**
     * A JSON body call parsed into IndusFlowCheckResponse.
     */
    @POST("indusFlowCheck")
    fun indusFlowCheck(@Body body: IndusFlowCheckBody): Observable<IndusFlowCheckResponse>

    /**
     * Returns IdfcVrnUpdateStatus, the model that idfcCheckKycStatus and idfcUpdateVrnUat also
     * return.
     */
    @FormUrlEncoded
    @POST("indusIndVrnStatus")
    fun indusIndVrnStatus(@Field("id") id: String): Observable<IdfcVrnUpdateStatus>

    /**
     * A JSON body call parsed into the shared IndusApiResponse.
     */
    @POST("indusKycUpdate")
    fun indusKycUpdate(@Body body: IndusKycUpdateBody): Observable<IndusApiResponse>

    /**
     * Its reply is IndusRequestOtpResponse, while indusOnboardResendOtp and indusOnboardVerifyOtp
     * both return IndusApiResponse.
     */
    @POST("indusOnboardRequestOtp")
    fun indusOnboardRequestOtp(@Body body: IndusOnboardRequestOtpBody): Observable<IndusRequestOtpResponse>

    /**
     * A JSON body call parsed into the shared IndusApiResponse.
     */
    @POST("indusOnboardResendOtp")
    fun indusOnboardResendOtp(@Body body: IndusResendOtpBody): Observable<IndusApiResponse>

    /**
     * A JSON body call parsed into the shared IndusApiResponse.
     */
    @POST("indusOnboardVerifyOtp")
    fun indusOnboardVerifyOtp(@Body body: IndusVerifyOtpBody): Observable<IndusApiResponse>

    /**
     * Uses the same IndusTransactionsBody as indusTransactions; this call returns buffered bytes,
     * that one parsed JSON.
     */
    @POST("indusPdf")
    fun indusPdf(@Body body: IndusTransactionsBody): Observable<ResponseBody>

    /**
     * Uses the same ten keys as idbiRecharge; amount and the payment identifiers are sent as
     * given.
     */
    @FormUrlEncoded
    @POST("indusRecharge")
    fun indusRecharge(@Field("phoneNumber") phoneNumber: String,
        @Field("vehicleNo") vehicleNo: String,
        @Field("amount") amount: String,
        @Field("p4") p4: String,
        @Field("status") status: String,
        @Field("razorpayOrderId") razorpayOrderId: String,
        @Field("razorpayPaymentId") razorpayPaymentId: String,
        @Field("razorpaySignature") razorpaySignature: String,
        @Field("lat") lat: String,
        @Field("lng") lng: String): Observable<RechargeCheckStatusResponse>

    /**
     * Reuses IndusBalanceBody from indusBalance, with the reply parsed into
     * IndusRechargeLimitResponse.
     */
    @POST("indusRechargeLimit")
    fun indusRechargeLimit(@Body body: IndusBalanceBody): Observable<IndusRechargeLimitResponse>

    /**
     * Same body model as indusActivationRequestOtp.
     */
    @POST("indusReplacementRequestOtp")
    fun indusReplacementRequestOtp(@Body body: IndusActivationRequestOtpBody): Observable<IndusApiResponse>

    /**
     * A JSON body call parsed into the shared IndusApiResponse.
     */
    @POST("indusTagReplacement")
    fun indusTagReplacement(@Body body: IndusTagReplacementBody): Observable<IndusApiResponse>

    /**
     * A JSON body call parsed into IndusTransactionsResponse.
     */
    @POST("indusTransactions")
    fun indusTransactions(@Body body: IndusTransactionsBody): Observable<IndusTransactionsResponse>

    /**
     * Same id key and IdfcStatusResponse reply as idfcUpdateKycStatus.
     */
    @FormUrlEncoded
    @POST("indusUpdateKycStatus")
    fun indusUpdateKycStatus(@Field("id") id: String): Observable<IdfcStatusResponse>

    /**
     * Shares CfPaymentStatusResponse with updateReplacementPaymentStatus; tagPrice and status are
     * sent as text.
     */
    @FormUrlEncoded
    @POST("indusUpdateReplacementPaymentStatus")
    fun indusUpdateReplacementPaymentStatus(@Field("hdrecordId") hdrecordId: String,
        @Field("paymentId") paymentId: String,
        @Field("tagPrice") tagPrice: String,
        @Field("status") status: String): Observable<CfPaymentStatusResponse>

    /**
     * Same IndusBarcodeBody as idbiValidateBarcode, with the reply returned unparsed.
     */
    @POST("indusValidateBarcode")
    fun indusValidateBarcode(@Body body: IndusBarcodeBody): Observable<ResponseBody>

    /**
     * Two keys, userId and p2, with the reply parsed into InitiateWalletCreditResponse.
     */
    @FormUrlEncoded
    @POST("initiateWalletCredit")
    fun initiateWalletCredit(@Field("userId") userId: String,
        @Field("p2") p2: String): Observable<InitiateWalletCreditResponse>

    /**
     * Two keys, vrn and p2, with the reply parsed into InsuranceExpiryResponse.
     */
    @FormUrlEncoded
    @POST("insuranceExpiry")
    fun insuranceExpiry(@Field("vrn") vrn: String,
        @Field("p2") p2: String): Observable<InsuranceExpiryResponse>

    /**
     * A parameterless GET read into IsCashfreeEnabledResponse.
     */
    @GET("isCashfreeEnabled")
    fun isCashfreeEnabled(): Observable<IsCashfreeEnabledResponse>

    /**
     * A JSON body call parsed into KotakRegisterVehicleResponse.
     */
    @POST("kotakAddVehicle")
    fun kotakAddVehicle(@Body body: KotakRegisterVehicleBody): Observable<KotakRegisterVehicleResponse>

    /**
     * A JSON body call parsed into KotakBalanceResponse.
     */
    @POST("kotakBalance")
    fun kotakBalance(@Body body: KotakBalanceBody): Observable<KotakBalanceResponse>

    /**
     * Seven String keys, including numberType and hdregId, with the reply parsed into
     * KotakRecordResponse.
     */
    @FormUrlEncoded
    @POST("kotakCheckIfRecordExists")
    fun kotakCheckIfRecordExists(@Field("numberType") numberType: String,
        @Field("hdregId") hdregId: String,
        @Field("vehicleNumber") vehicleNumber: String,
        @Field("agentId") agentId: String,
        @Field("referralCode") referralCode: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("chassisNumber") chassisNumber: String): Observable<KotakRecordResponse>

    /**
     * Shares KotakRegistrationRequestOtpResponse with kotakRegistrationGenerateOtp but takes a
     * different body model.
     */
    @POST("kotakExistingGenerateOtp")
    fun kotakExistingGenerateOtp(@Body body: KotakExistingRequestOtpBody): Observable<KotakRegistrationRequestOtpResponse>

    /**
     * A JSON body call parsed into KotakGetCustomerResponse.
     */
    @POST("kotakGetCustomer")
    fun kotakGetCustomer(@Body body: KotakGetCustomerBody): Observable<KotakGetCustomerResponse>

    /**
     * A JSON body call parsed into KotakGetStateResponse.
     */
    @POST("kotakGetState")
    fun kotakGetState(@Body body: KotakGetStateBody): Observable<KotakGetStateResponse>

    /**
     * Shares KotakTransactionsBody with kotakPdf; this call parses the reply as
     * KotakTransactionsResponse.
     */
    @POST("kotakGetTransactions")
    fun kotakGetTransactions(@Body body: KotakTransactionsBody): Observable<KotakTransactionsResponse>

    /**
     * A JSON body call parsed into KotakMitcResponse.
     */
    @POST("kotakMitc")
    fun kotakMitc(@Body body: KotakMitcBody): Observable<KotakMitcResponse>

    /**
     * Same body as kotakGetTransactions, but the reply is raw bytes buffered in memory.
     */
    @POST("kotakPdf")
    fun kotakPdf(@Body body: KotakTransactionsBody): Observable<ResponseBody>

    /**
     * Both the body and the reply types come from the unnamed package rather than the model
     * package.
     */
    @POST("kotakRegistrationAddCustomer")
    fun kotakRegistrationAddCustomer(@Body body: unnamed.KotakRegistrationAddCustomerBody): Observable<unnamed.KotakRegistrationAddCustomerResponse>

    /**
     * A JSON body call parsed into KotakRegistrationRequestOtpResponse.
     */
    @POST("kotakRegistrationGenerateOtp")
    fun kotakRegistrationGenerateOtp(@Body body: KotakRegistrationRequestOtpBody): Observable<KotakRegistrationRequestOtpResponse>

    /**
     * A JSON body call parsed into KotakRegistrationVerifyCustomerResponse.
     */
    @POST("kotakRegistrationVerifyCustomer")
    fun kotakRegistrationVerifyCustomer(@Body body: KotakRegistrationVerifyCustomerBody): Observable<KotakRegistrationVerifyCustomerResponse>

    /**
     * A JSON body call parsed into KotakRegistrationVerifyOtpResponse.
     */
    @POST("kotakRegistrationVerifyOtp")
    fun kotakRegistrationVerifyOtp(@Body body: KotakRegistrationVerifyOtpBody): Observable<KotakRegistrationVerifyOtpResponse>

    /**
     * kotakSendOtp and kotakVerifyOtp both parse into KotakApiResponse.
     */
    @POST("kotakSendOtp")
    fun kotakSendOtp(@Body body: KotakSendOtpBody): Observable<KotakApiResponse>

    /**
     * A JSON body call parsed into KotakTagCostResponse.
     */
    @POST("kotakTagCost")
    fun kotakTagCost(@Body body: KotakTagCostBody): Observable<KotakTagCostResponse>

    /**
     * A JSON body call parsed into KotakTopupResponse.
     */
    @POST("kotakTopup")
    fun kotakTopup(@Body body: KotakTopupBody): Observable<KotakTopupResponse>

    /**
     * Same reply model as kotakSendOtp.
     */
    @POST("kotakVerifyOtp")
    fun kotakVerifyOtp(@Body body: KotakVerifyOtpBody): Observable<KotakApiResponse>

    /**
     * requestId is the last part, sent after the file parts. docBackPart may be null and is then
     * left out.
     */
    @Multipart
    @POST("kycUpdate")
    fun kycUpdate(@Part("vrn") vrn: RequestBody,
        @Part("fExeTime") fExeTime: RequestBody,
        @Part("document") document: RequestBody,
        @Part("docNumber") docNumber: RequestBody,
        @Part("mBitmap") mBitmap: RequestBody,
        @Part docFrontPart: MultipartBody.Part,
        @Part docBackPart: MultipartBody.Part?,
        @Part("requestId") requestId: RequestBody): Observable<UpdateKycOtpVerificationResponse>

    /**
     * Returns KycOtpResponse, as cusidOtpRequest does; the nullable entity id is omitted when
     * null.
     */
    @FormUrlEncoded
    @POST("kycUpdateRequestOtp")
    fun kycUpdateRequestOtp(@Field("idfc_recharge_entity_id") idfc_recharge_entity_id: String?,
        @Field("vehicleId") vehicleId: String,
        @Field("phone_no") phone_no: String,
        @Field("currentDateTime") currentDateTime: String,
        @Field("customer_id") customer_id: String): Observable<KycOtpResponse>

    /**
     * Shares UpdateKycOtpVerificationResponse with kycUpdate; the nullable entity id is omitted
     * when null.
     */
    @FormUrlEncoded
    @POST("kycUpdateVerifyOtp")
    fun kycUpdateVerifyOtp(@Field("idfc_recharge_entity_id") idfc_recharge_entity_id: String?,
        @Field("txnNo") txnNo: String,
        @Field("otp") otp: String,
        @Field("currentDateTime") currentDateTime: String,
        @Field("requestId") requestId: String): Observable<UpdateKycOtpVerificationResponse>

    /**
     * Three keys, recordId, agent_id and barcode, with the reply parsed into FastagLinkResponse.
     */
    @FormUrlEncoded
    @POST("linkFastag")
    fun linkFastag(@Field("recordId") recordId: String,
        @Field("agent_id") agent_id: String,
        @Field("barcode") barcode: String): Observable<FastagLinkResponse>

    /**
     * A parameterless GET read into LoanButtonResponse.
     */
    @GET("loanButton")
    fun loanButton(): Observable<LoanButtonResponse>

    /**
     * fireBaseId is a plain form field, and register sends the same key.
     */
    @FormUrlEncoded
    @POST("loginApi")
    fun loginApi(@Field("phoneNumber") phoneNumber: String,
        @Field("fireBaseId") fireBaseId: String): Observable<LoginResponse>

    /**
     * The user is identified by userNumber rather than userId, and the reply is parsed into
     * ResponseModel.
     */
    @FormUrlEncoded
    @POST("logout")
    fun logout(@Field("userNumber") userNumber: String): Observable<ResponseModel>

    /**
     * All five values are Strings, so serial bounds go out as the caller formats them, leading
     * zeros included.
     */
    @FormUrlEncoded
    @POST("mapShopBarcodes")
    fun mapShopBarcodes(@Field("agentId") agentId: String,
        @Field("vehicle_class") vehicle_class: String,
        @Field("start_sl_no_3") start_sl_no_3: String,
        @Field("end_sl_no_3") end_sl_no_3: String,
        @Field("quantity") quantity: String): Observable<ShopBarcodeMapResponse>

    /**
     * Sends chasis_no and bank_id; the reply model is shared with createFastagRecord.
     */
    @FormUrlEncoded
    @POST("nonHdCreateRecord")
    fun nonHdCreateRecord(@Field("chasis_no") chasis_no: String,
        @Field("bank_id") bank_id: String): Observable<CfRechargeCreateRecordResponse>

    /**
     * A single recordId field, with the reply parsed into RechargeCheckStatusResponse.
     */
    @FormUrlEncoded
    @POST("npstOrderStatus")
    fun npstOrderStatus(@Field("recordId") recordId: String): Observable<RechargeCheckStatusResponse>

    /**
     * Three required image parts sit between the text parts, and multipart order follows the
     * parameters. userSP and userSP2 are separate text parts.
     */
    @Multipart
    @POST("onboardUser")
    fun onboardUser(@Part("agent_id") agent_id: RequestBody,
        @Part("state") state: RequestBody,
        @Part("city") city: RequestBody,
        @Part("p4") p4: RequestBody,
        @Part("referral_code") referral_code: RequestBody,
        @Part("mobile_no") mobile_no: RequestBody,
        @Part("alternate_no") alternate_no: RequestBody,
        @Part("lat") lat: RequestBody,
        @Part("lng") lng: RequestBody,
        @Part("agent_name") agent_name: RequestBody,
        @Part("shop_name") shop_name: RequestBody,
        @Part("shopId") shopId: RequestBody,
        @Part("document") document: RequestBody,
        @Part("document_number") document_number: RequestBody,
        @Part kycDocPart: MultipartBody.Part,
        @Part shopFrontPart: MultipartBody.Part,
        @Part shopInsidePart: MultipartBody.Part,
        @Part("open_time") open_time: RequestBody,
        @Part("close_time") close_time: RequestBody,
        @Part("userSP") userSP: RequestBody,
        @Part("userSP2") userSP2: RequestBody): Observable<OnboardUserResponse>

    /**
     * Twenty parameters whose part names end in Rb; all three file parts are required.
     */
    @Multipart
    @POST("onlineFastagRegistration")
    fun onlineFastagRegistration(@Part("firstNameRb") firstNameRb: RequestBody,
        @Part("lastNameRb") lastNameRb: RequestBody,
        @Part("genderRb") genderRb: RequestBody,
        @Part("dobRb") dobRb: RequestBody,
        @Part("phoneNumberRb") phoneNumberRb: RequestBody,
        @Part("emailRb") emailRb: RequestBody,
        @Part("docTypeRb") docTypeRb: RequestBody,
        @Part("docNumberRb") docNumberRb: RequestBody,
        @Part docFileRb: MultipartBody.Part,
        @Part("vrnRb") vrnRb: RequestBody,
        @Part rcFrontRb: MultipartBody.Part,
        @Part rcBackRb: MultipartBody.Part,
        @Part("buildingNoRb") buildingNoRb: RequestBody,
        @Part("streetRb") streetRb: RequestBody,
        @Part("areaRb") areaRb: RequestBody,
        @Part("cityRb") cityRb: RequestBody,
        @Part("districtRb") districtRb: RequestBody,
        @Part("stateRb") stateRb: RequestBody,
        @Part("pincodeRb") pincodeRb: RequestBody,
        @Part("bankRb") bankRb: RequestBody): Observable<OnlineFastagRegistrationResponse>

    /**
     * authorization travels as a form field in the request body, not as an HTTP header.
     */
    @FormUrlEncoded
    @POST("payoutStatus")
    fun payoutStatus(@Field("orderId") orderId: String,
        @Field("authorization") authorization: String): Observable<PayoutStatusResponse>

    /**
     * Seven String keys, with the reply parsed into PayoutToHandleResponse.
     */
    @FormUrlEncoded
    @POST("payoutToHandle")
    fun payoutToHandle(@Field("amount") amount: String,
        @Field("orderId") orderId: String,
        @Field("p3") p3: String,
        @Field("vpa") vpa: String,
        @Field("name") name: String,
        @Field("email") email: String,
        @Field("phone") phone: String): Observable<PayoutToHandleResponse>

    /**
     * Same recordId/p2 shape and RechargeCheckStatusResponse model as cfRechargeCheckStatus.
     */
    @FormUrlEncoded
    @POST("phonePeOrderStatus")
    fun phonePeOrderStatus(@Field("recordId") recordId: String,
        @Field("p2") p2: String): Observable<RechargeCheckStatusResponse>

    /**
     * Fourteen fields, packageName among them. The reply is parsed as PhonepeUpiRechargeResponse,
     * a different model from phonePeWebRecharge's.
     */
    @FormUrlEncoded
    @POST("phonePeUpiRecharge")
    fun phonePeUpiRecharge(@Field("recordId") recordId: String,
        @Field("amount") amount: String,
        @Field("orderType") orderType: String,
        @Field("phone_no") phone_no: String,
        @Field("p5") p5: String,
        @Field("p6") p6: String,
        @Field("p7") p7: String,
        @Field("userId") userId: String,
        @Field("p9") p9: String,
        @Field("packageName") packageName: String,
        @Field("p11") p11: String,
        @Field("p12") p12: String,
        @Field("p13") p13: String,
        @Field("p14") p14: String): Observable<PhonepeUpiRechargeResponse>

    /**
     * Fourteen fields with the same recordId, amount and userId keys as phonePeUpiRecharge; the
     * reply maps onto PhonePeWebRechargeResponse.
     */
    @FormUrlEncoded
    @POST("phonePeWebRecharge")
    fun phonePeWebRecharge(@Field("recordId") recordId: String,
        @Field("amount") amount: String,
        @Field("p3") p3: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("p5") p5: String,
        @Field("p6") p6: String,
        @Field("p7") p7: String,
        @Field("userId") userId: String,
        @Field("p9") p9: String,
        @Field("p10") p10: String,
        @Field("p11") p11: String,
        @Field("p12") p12: String,
        @Field("p13") p13: String,
        @Field("p14") p14: String): Observable<PhonePeWebRechargeResponse>

    /**
     * Seven String keys, with the reply parsed into InsuranceEnquiryResponse, which
     * submitInsuranceEnquiry shares.
     */
    @FormUrlEncoded
    @POST("purchaseInsurance")
    fun purchaseInsurance(@Field("agent_id") agent_id: String,
        @Field("name") name: String,
        @Field("mobileNumber") mobileNumber: String,
        @Field("vehNum") vehNum: String,
        @Field("vehTypeId") vehTypeId: String,
        @Field("vehTypeName") vehTypeName: String,
        @Field("id") id: String): Observable<InsuranceEnquiryResponse>

    /**
     * Returns the raw, buffered body. A caller that only needs to know the call succeeded can
     * ignore the bytes.
     */
    @POST("recordBannerClick")
    fun recordBannerClick(@Body body: BannerViewBody): Observable<ResponseBody>

    /**
     * Same BannerViewBody as recordBannerClick, but this reply is parsed as BannerResponse.
     */
    @POST("recordBannerView")
    fun recordBannerView(@Body body: BannerViewBody): Observable<BannerResponse>

    /**
     * Five keys, including fireBaseId, with the reply parsed into SignupResponse.
     */
    @FormUrlEncoded
    @POST("register")
    fun register(@Field("name") name: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("email") email: String,
        @Field("fireBaseId") fireBaseId: String,
        @Field("p5") p5: String): Observable<SignupResponse>

    /**
     * Thirty-three parameters, four of them file parts. The RC pair comes first and the document
     * pair later, each back image is nullable and omitted when null, and text parts such as
     * encodeImage follow each pair in parameter order.
     */
    @Multipart
    @POST("reissueFastag")
    fun reissueFastag(@Part("p1") p1: RequestBody,
        @Part("requestId") requestId: RequestBody,
        @Part("p3") p3: RequestBody,
        @Part("recordId") recordId: RequestBody,
        @Part("entityId") entityId: RequestBody,
        @Part("customerId") customerId: RequestBody,
        @Part("productId") productId: RequestBody,
        @Part("tvc") tvc: RequestBody,
        @Part("cch") cch: RequestBody,
        @Part("tagId") tagId: RequestBody,
        @Part("currentDate") currentDate: RequestBody,
        @Part("vehicleType") vehicleType: RequestBody,
        @Part("phoneNumber") phoneNumber: RequestBody,
        @Part("barcode") barcode: RequestBody,
        @Part("vrn") vrn: RequestBody,
        @Part("p16") p16: RequestBody,
        @Part("p17") p17: RequestBody,
        @Part("p18") p18: RequestBody,
        @Part("p19") p19: RequestBody,
        @Part("p20") p20: RequestBody,
        @Part("p21") p21: RequestBody,
        @Part("p22") p22: RequestBody,
        @Part rcFrontPart: MultipartBody.Part,
        @Part rcBackPart: MultipartBody.Part?,
        @Part("encodeImage") encodeImage: RequestBody,
        @Part("p26") p26: RequestBody,
        @Part("document") document: RequestBody,
        @Part("idDocumentNumber") idDocumentNumber: RequestBody,
        @Part docFrontPart: MultipartBody.Part,
        @Part docBackPart: MultipartBody.Part?,
        @Part("encodeImage2") encodeImage2: RequestBody,
        @Part("p32") p32: RequestBody,
        @Part("p33") p33: RequestBody): Observable<FastagLinkResponse>

    /**
     * Eleven address and vehicle keys, ending with fastag_bank; the reply is parsed into
     * OnlineTagReplacementResponse.
     */
    @FormUrlEncoded
    @POST("replaceTagOnline")
    fun replaceTagOnline(@Field("phone_no") phone_no: String,
        @Field("vehicle_no") vehicle_no: String,
        @Field("buildingNo") buildingNo: String,
        @Field("buildingName") buildingName: String,
        @Field("street") street: String,
        @Field("area") area: String,
        @Field("city") city: String,
        @Field("district") district: String,
        @Field("state") state: String,
        @Field("pincode") pincode: String,
        @Field("fastag_bank") fastag_bank: String): Observable<OnlineTagReplacementResponse>

    /**
     * Sends passCode and passCode2 as separate keys; setWalletPin sends exactly these three keys.
     */
    @FormUrlEncoded
    @POST("resetWalletPin")
    fun resetWalletPin(@Field("userId") userId: String,
        @Field("passCode") passCode: String,
        @Field("passCode2") passCode2: String): Observable<CfWalletCreditStatus>

    /**
     * Takes a jobId, the same key sbiVehicleStatus uses. The two *Job calls post a
     * SbiStatusCheckBody instead, and all four parse into SbiStatusCheckResponse.
     */
    @FormUrlEncoded
    @POST("sbiBalance")
    fun sbiBalance(@Field("jobId") jobId: String): Observable<SbiStatusCheckResponse>

    /**
     * A JSON body call parsed into SbiStatusCheckResponse.
     */
    @POST("sbiBalanceJob")
    fun sbiBalanceJob(@Body body: SbiStatusCheckBody): Observable<SbiStatusCheckResponse>

    /**
     * Same jobId form as sbiBalance.
     */
    @FormUrlEncoded
    @POST("sbiVehicleStatus")
    fun sbiVehicleStatus(@Field("jobId") jobId: String): Observable<SbiStatusCheckResponse>

    /**
     * Same body model as sbiBalanceJob.
     */
    @POST("sbiVehicleStatusJob")
    fun sbiVehicleStatusJob(@Body body: SbiStatusCheckBody): Observable<SbiStatusCheckResponse>

    /**
     * cashfreeOrderId may be null and is then omitted, leaving recordId and tagPrice.
     */
    @FormUrlEncoded
    @POST("sendFastagCashfreePaymentDetailsToServer")
    fun sendFastagCashfreePaymentDetailsToServer(@Field("recordId") recordId: String,
        @Field("cashfreeOrderId") cashfreeOrderId: String?,
        @Field("tagPrice") tagPrice: String): Observable<PaymentDetailsUpdateResponse>

    /**
     * Named like verifyOtp, and both return BcToBcVerifyOtpResponse.
     */
    @FormUrlEncoded
    @POST("sendOtp")
    fun sendOtp(@Field("phoneNumber") phoneNumber: String): Observable<BcToBcVerifyOtpResponse>

    /**
     * Five String keys carrying the payment identifiers as given; the reply is parsed into
     * PaymentDetailsUpdateResponse.
     */
    @FormUrlEncoded
    @POST("sendPaymentDetailsToServer")
    fun sendPaymentDetailsToServer(@Field("recordId") recordId: String,
        @Field("tagPrice") tagPrice: String,
        @Field("razorpayOrderId") razorpayOrderId: String,
        @Field("razorpayPaymentId") razorpayPaymentId: String,
        @Field("razorpaySignature") razorpaySignature: String): Observable<PaymentDetailsUpdateResponse>

    /**
     * agent_id is nullable and omitted when null.
     */
    @FormUrlEncoded
    @POST("sendRsaDetailsToServer")
    fun sendRsaDetailsToServer(@Field("name") name: String,
        @Field("email") email: String,
        @Field("mobile") mobile: String,
        @Field("vrn") vrn: String,
        @Field("agent_id") agent_id: String?): Observable<RsaResponse>

    /**
     * Same three keys and CfWalletCreditStatus reply as resetWalletPin.
     */
    @FormUrlEncoded
    @POST("setWalletPin")
    fun setWalletPin(@Field("userId") userId: String,
        @Field("passCode") passCode: String,
        @Field("passCode2") passCode2: String): Observable<CfWalletCreditStatus>

    /**
     * Shares most part names with cusidIssueTag, but it opens with VehType, sends no lat/lng
     * query, adds p26 and p27 as parts, and parses the reply as GpsCustomerResponse.
     */
    @Multipart
    @POST("singleCustomerMultipleVehicle")
    fun singleCustomerMultipleVehicle(@Part("VehType") VehType: RequestBody,
        @Part("requestId") requestId: RequestBody,
        @Part("recordId") recordId: RequestBody,
        @Part("idfcAgentId") idfcAgentId: RequestBody,
        @Part("customerId") customerId: RequestBody,
        @Part("productId") productId: RequestBody,
        @Part("tvc") tvc: RequestBody,
        @Part("cch") cch: RequestBody,
        @Part("tagId") tagId: RequestBody,
        @Part("dob") dob: RequestBody,
        @Part("comVeh") comVeh: RequestBody,
        @Part("phoneNumber") phoneNumber: RequestBody,
        @Part("barcode") barcode: RequestBody,
        @Part("chassisNo") chassisNo: RequestBody,
        @Part("vehNumber") vehNumber: RequestBody,
        @Part("initialAmount") initialAmount: RequestBody,
        @Part("p17") p17: RequestBody,
        @Part("p18") p18: RequestBody,
        @Part("ChCo") ChCo: RequestBody,
        @Part("p20") p20: RequestBody,
        @Part("p21") p21: RequestBody,
        @Part("document_number") document_number: RequestBody,
        @Part("mBitmap") mBitmap: RequestBody,
        @Part docFrontPart: MultipartBody.Part,
        @Part docBackPart: MultipartBody.Part?,
        @Part("p26") p26: RequestBody,
        @Part("p27") p27: RequestBody): Observable<GpsCustomerResponse>

    /**
     * Eight String keys, with the reply parsed into the generic ApiResponse.
     */
    @FormUrlEncoded
    @POST("submitAdLead")
    fun submitAdLead(@Field("dealerId") dealerId: String,
        @Field("dealerName") dealerName: String,
        @Field("name") name: String,
        @Field("phone") phone: String,
        @Field("email") email: String,
        @Field("p6") p6: String,
        @Field("address") address: String,
        @Field("vehicleModel") vehicleModel: String): Observable<ApiResponse>

    /**
     * Six String keys, with the reply parsed into InsuranceEnquiryResponse.
     */
    @FormUrlEncoded
    @POST("submitInsuranceEnquiry")
    fun submitInsuranceEnquiry(@Field("name") name: String,
        @Field("email") email: String,
        @Field("phone") phone: String,
        @Field("veh_no") veh_no: String,
        @Field("veh_type") veh_type: String,
        @Field("insurance_status") insurance_status: String): Observable<InsuranceEnquiryResponse>

    /**
     * Carries agent_code and agentId as two separate keys.
     */
    @FormUrlEncoded
    @POST("tagReplacement")
    fun tagReplacement(@Field("requestId") requestId: String,
        @Field("veh_no") veh_no: String,
        @Field("p3") p3: String,
        @Field("tagId") tagId: String,
        @Field("paid_by") paid_by: String,
        @Field("currentDateTime") currentDateTime: String,
        @Field("reason") reason: String,
        @Field("classType") classType: String,
        @Field("agent_code") agent_code: String,
        @Field("agentId") agentId: String): Observable<OnlineTagReplacementResponse>

    /**
     * The nullable entity id is omitted when null. The reply model is shared with
     * tagReplacementVerifyOtp.
     */
    @FormUrlEncoded
    @POST("tagReplacementSendOtp")
    fun tagReplacementSendOtp(@Field("idfc_recharge_entity_id") idfc_recharge_entity_id: String?,
        @Field("mobileNo") mobileNo: String,
        @Field("currentDateTime") currentDateTime: String,
        @Field("p4") p4: String,
        @Field("vehno") vehno: String): Observable<TagReplacementOtpResponse>

    /**
     * Same five-key pattern as kycUpdateVerifyOtp, with the nullable entity id omitted when null.
     */
    @FormUrlEncoded
    @POST("tagReplacementVerifyOtp")
    fun tagReplacementVerifyOtp(@Field("idfc_recharge_entity_id") idfc_recharge_entity_id: String?,
        @Field("txnNO") txnNO: String,
        @Field("otp") otp: String,
        @Field("currentDateTime") currentDateTime: String,
        @Field("requestId") requestId: String): Observable<TagReplacementOtpResponse>

    /**
     * Twenty String keys covering identity, contact and address details; the reply model is shared
     * by all three tripInsurance calls.
     */
    @FormUrlEncoded
    @POST("tripInsuranceIssuePolicy")
    fun tripInsuranceIssuePolicy(@Field("stringExtra") stringExtra: String,
        @Field("recordId") recordId: String,
        @Field("customerId") customerId: String,
        @Field("t") t: String,
        @Field("tagId") tagId: String,
        @Field("otp") otp: String,
        @Field("otpTxnId") otpTxnId: String,
        @Field("requestId") requestId: String,
        @Field("name_prefix") name_prefix: String,
        @Field("first_name") first_name: String,
        @Field("middle_name") middle_name: String,
        @Field("last_name") last_name: String,
        @Field("gender") gender: String,
        @Field("dob") dob: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("email_id") email_id: String,
        @Field("address") address: String,
        @Field("city") city: String,
        @Field("state") state: String,
        @Field("pincode") pincode: String): Observable<TripInsuranceOtpResponse>

    /**
     * Three keys, with the reply parsed into TripInsuranceOtpResponse.
     */
    @FormUrlEncoded
    @POST("tripInsuranceRequestOtp")
    fun tripInsuranceRequestOtp(@Field("customerId") customerId: String,
        @Field("t") t: String,
        @Field("phoneNumber") phoneNumber: String): Observable<TripInsuranceOtpResponse>

    /**
     * A single pincode field, with the reply in the same model as the other tripInsurance calls.
     */
    @FormUrlEncoded
    @POST("tripInsuranceVerifyPincode")
    fun tripInsuranceVerifyPincode(@Field("pincode") pincode: String): Observable<TripInsuranceOtpResponse>

    /**
     * Two keys, userId and string, with the reply parsed into ApiResponse.
     */
    @FormUrlEncoded
    @POST("updateDeviceId")
    fun updateDeviceId(@Field("userId") userId: String,
        @Field("string") string: String): Observable<ApiResponse>

    /**
     * encodedImage and responseBody are posted as form text. Characters such as / and = in base64
     * text become three-character escapes, which makes the body larger than the image text.
     */
    @FormUrlEncoded
    @POST("updateFastagCustomerInfo")
    fun updateFastagCustomerInfo(@Field("requestId") requestId: String,
        @Field("customer_id") customer_id: String,
        @Field("firstName") firstName: String,
        @Field("gender") gender: String,
        @Field("dob") dob: String,
        @Field("email") email: String,
        @Field("refType") refType: String,
        @Field("docNumber") docNumber: String,
        @Field("docType") docType: String,
        @Field("encodedImage") encodedImage: String,
        @Field("responseBody") responseBody: String): Observable<FastagActivationCustomerOnboardResponse>

    /**
     * Its reply model, FcmTokenUpadationResponse, is shared with agentAppVersion.
     */
    @FormUrlEncoded
    @POST("updateFcmToken")
    fun updateFcmToken(@Field("userId") userId: String,
        @Field("firebaseToken") firebaseToken: String): Observable<FcmTokenUpadationResponse>

    /**
     * Shares tot_amt_cust_pays, tot_discount_price, tot_hd_net_payout and delite_points_id with
     * confirmFoodOrder.
     */
    @FormUrlEncoded
    @POST("updateFoodOrderCalculation")
    fun updateFoodOrderCalculation(@Field("id") id: String,
        @Field("orderId") orderId: String,
        @Field("user_discount_id") user_discount_id: String,
        @Field("tot_amt_cust_pays") tot_amt_cust_pays: String,
        @Field("tot_discount_price") tot_discount_price: String,
        @Field("tot_hd_net_payout") tot_hd_net_payout: String,
        @Field("delite_points_id") delite_points_id: String): Observable<FoodOrderCalculationUpdationResponse>

    /**
     * Four String keys, with the reply parsed into FastagLinkResponse.
     */
    @FormUrlEncoded
    @POST("updateRazorpayFastagRechargeDetails")
    fun updateRazorpayFastagRechargeDetails(@Field("recordId") recordId: String,
        @Field("razorpayPaymentId") razorpayPaymentId: String,
        @Field("razorpayOrderId") razorpayOrderId: String,
        @Field("razorpaySignature") razorpaySignature: String): Observable<FastagLinkResponse>

    /**
     * Parsed into GetTagPriceResponse, the model that validateReferralCodeAndVehicleClass also
     * returns.
     */
    @FormUrlEncoded
    @POST("updateRazorpayReplacedTag")
    fun updateRazorpayReplacedTag(@Field("orderId") orderId: String,
        @Field("razorpayPaymentId") razorpayPaymentId: String,
        @Field("p3") p3: String,
        @Field("p4") p4: String): Observable<GetTagPriceResponse>

    /**
     * Shares FoodOrderCalculationUpdationResponse with updateFoodOrderCalculation.
     */
    @FormUrlEncoded
    @POST("updateRazorpayStatusForFoodOrder")
    fun updateRazorpayStatusForFoodOrder(@Field("orderAmount") orderAmount: String,
        @Field("orderId") orderId: String,
        @Field("paymentId") paymentId: String,
        @Field("signature") signature: String): Observable<FoodOrderCalculationUpdationResponse>

    /**
     * txnId and transaction_ref_id are distinct keys sent side by side.
     */
    @FormUrlEncoded
    @POST("updateRechargeStatus")
    fun updateRechargeStatus(@Field("vehicleNo") vehicleNo: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("txnId") txnId: String,
        @Field("p4") p4: String,
        @Field("status") status: String,
        @Field("transaction_ref_id") transaction_ref_id: String,
        @Field("amount") amount: String): Observable<UpdateRechargeStatusResponse>

    /**
     * Shares CfPaymentStatusResponse with indusUpdateReplacementPaymentStatus.
     */
    @FormUrlEncoded
    @POST("updateReplacementPaymentStatus")
    fun updateReplacementPaymentStatus(@Field("recordId") recordId: String,
        @Field("razorpayPaymentId") razorpayPaymentId: String,
        @Field("tagPrice") tagPrice: String,
        @Field("paymentStatus") paymentStatus: String): Observable<CfPaymentStatusResponse>

    /**
     * Returns ReferralResponseModel, the same model as fetchReferralCode. The file part sits
     * between the two text parts.
     */
    @Multipart
    @POST("uploadEstablishmentPhoto")
    fun uploadEstablishmentPhoto(@Part("partId") partId: RequestBody,
        @Part body: MultipartBody.Part,
        @Part("folder") folder: RequestBody): Observable<ReferralResponseModel>

    /**
     * Both RC image parts are required. The three uploadFastagDetailsPart calls all parse into
     * FastagRegisterResponse.
     */
    @Multipart
    @POST("uploadFastagDetailsPart1")
    fun uploadFastagDetailsPart1(@Part("vehicle_number") vehicle_number: RequestBody,
        @Part rcFrontPart: MultipartBody.Part,
        @Part rcBackPart: MultipartBody.Part,
        @Part("p4") p4: RequestBody,
        @Part("referal_code") referal_code: RequestBody): Observable<FastagRegisterResponse>

    /**
     * The document pair sits between text parts; docBackPart may be null and is then dropped.
     */
    @Multipart
    @POST("uploadFastagDetailsPart2")
    fun uploadFastagDetailsPart2(@Part("fastag_registeration_id") fastag_registeration_id: RequestBody,
        @Part("first_name") first_name: RequestBody,
        @Part("p3") p3: RequestBody,
        @Part("last_name") last_name: RequestBody,
        @Part("gender") gender: RequestBody,
        @Part("dob") dob: RequestBody,
        @Part("phone_number") phone_number: RequestBody,
        @Part("email") email: RequestBody,
        @Part("document") document: RequestBody,
        @Part("document_number") document_number: RequestBody,
        @Part docFrontPart: MultipartBody.Part,
        @Part docBackPart: MultipartBody.Part?,
        @Part("p13") p13: RequestBody): Observable<FastagRegisterResponse>

    /**
     * Form-encoded, unlike parts 1 and 2, which are multipart; it shares the
     * fastag_registeration_id key with part 2.
     */
    @FormUrlEncoded
    @POST("uploadFastagDetailsPart3")
    fun uploadFastagDetailsPart3(@Field("fastag_registeration_id") fastag_registeration_id: String,
        @Field("house_number") house_number: String,
        @Field("building_name") building_name: String,
        @Field("street") street: String,
        @Field("area") area: String,
        @Field("town") town: String,
        @Field("district") district: String,
        @Field("state") state: String,
        @Field("pincode") pincode: String,
        @Field("p10") p10: String): Observable<FastagRegisterResponse>

    /**
     * orderId and orderId2 are separate keys.
     */
    @FormUrlEncoded
    @POST("uploadUpiRCStatus")
    fun uploadUpiRCStatus(@Field("phone") phone: String,
        @Field("vrn") vrn: String,
        @Field("orderId") orderId: String,
        @Field("p4") p4: String,
        @Field("p5") p5: String,
        @Field("orderId2") orderId2: String,
        @Field("amount") amount: String): Observable<ApiResponse>

    /**
     * Differs from v2IssueTagVrn only in its last key, chassisNo instead of vehicle_no.
     * request_date is nullable and dropped when null.
     */
    @FormUrlEncoded
    @POST("v2IssueTagChassis")
    fun v2IssueTagChassis(@Field("registration_type") registration_type: String,
        @Field("data_id") data_id: String,
        @Field("agt_Id") agt_Id: String,
        @Field("customer_id") customer_id: String,
        @Field("prod_Id") prod_Id: String,
        @Field("tvc") tvc: String,
        @Field("cch_Value") cch_Value: String,
        @Field("tag_id") tag_id: String,
        @Field("request_date") request_date: String?,
        @Field("dob") dob: String,
        @Field("intialAmt") intialAmt: String,
        @Field("commVeh") commVeh: String,
        @Field("phone_number") phone_number: String,
        @Field("tag_barcode") tag_barcode: String,
        @Field("chassisNo") chassisNo: String): Observable<V2IssueTagResponse>

    /**
     * Same fields as v2IssueTagChassis except the final vehicle_no key.
     */
    @FormUrlEncoded
    @POST("v2IssueTagVrn")
    fun v2IssueTagVrn(@Field("registration_type") registration_type: String,
        @Field("data_id") data_id: String,
        @Field("agt_Id") agt_Id: String,
        @Field("customer_id") customer_id: String,
        @Field("prod_Id") prod_Id: String,
        @Field("tvc") tvc: String,
        @Field("cch_Value") cch_Value: String,
        @Field("tag_id") tag_id: String,
        @Field("request_date") request_date: String?,
        @Field("dob") dob: String,
        @Field("intialAmt") intialAmt: String,
        @Field("commVeh") commVeh: String,
        @Field("phone_number") phone_number: String,
        @Field("tag_barcode") tag_barcode: String,
        @Field("vehicle_no") vehicle_no: String): Observable<V2IssueTagResponse>

    /**
     * A single vpa field, with the reply parsed into UpiValidationResponse.
     */
    @FormUrlEncoded
    @POST("valdiateUpi")
    fun valdiateUpi(@Field("vpa") vpa: String): Observable<UpiValidationResponse>

    /**
     * Two keys, agentId and p2, with the reply parsed into ValidateAgentResponse.
     */
    @FormUrlEncoded
    @POST("validateAgentId")
    fun validateAgentId(@Field("agentId") agentId: String,
        @Field("p2") p2: String): Observable<ValidateAgentResponse>

    /**
     * The key is referal_code, as in createGpsOrder.
     */
    @FormUrlEncoded
    @POST("validateGpsReferral")
    fun validateGpsReferral(@Field("referal_code") referal_code: String): Observable<ValidateGpsReferralResponse>

    /**
     * The key is referral_code, with the reply parsed into ValidateFastagReferralResponse.
     */
    @FormUrlEncoded
    @POST("validateReferralCode")
    fun validateReferralCode(@Field("referral_code") referral_code: String): Observable<ValidateFastagReferralResponse>

    /**
     * A single referralCode key, with the reply parsed into ValidateReferralResponse.
     */
    @FormUrlEncoded
    @POST("validateReferralCodeAndGetVehicleClass")
    fun validateReferralCodeAndGetVehicleClass(@Field("referralCode") referralCode: String): Observable<ValidateReferralResponse>

    /**
     * Adds classId to the referralCode form, with the reply parsed into GetTagPriceResponse.
     */
    @FormUrlEncoded
    @POST("validateReferralCodeAndVehicleClass")
    fun validateReferralCodeAndVehicleClass(@Field("referralCode") referralCode: String,
        @Field("classId") classId: String): Observable<GetTagPriceResponse>

    /**
     * Its reply is parsed as GpsValidateAgentResponse.
     */
    @FormUrlEncoded
    @POST("validateWalletPayment")
    fun validateWalletPayment(@Field("recordId") recordId: String,
        @Field("orderType") orderType: String): Observable<GpsValidateAgentResponse>

    /**
     * Same BcToBcVerifyOtpResponse reply as sendOtp.
     */
    @FormUrlEncoded
    @POST("verifyOtp")
    fun verifyOtp(@Field("phoneNumber") phoneNumber: String,
        @Field("otp") otp: String): Observable<BcToBcVerifyOtpResponse>

    /**
     * Sends android_id as an ordinary form field alongside type, phoneNumber and otp.
     */
    @FormUrlEncoded
    @POST("verifyOtpApi")
    fun verifyOtpApi(@Field("type") type: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("otp") otp: String,
        @Field("android_id") android_id: String): Observable<VerifyOtpResponse>

    /**
     * A JSON body call parsed into VrnVerifyKotakResponse.
     */
    @POST("verifyVrnByKotak")
    fun verifyVrnByKotak(@Body body: VrnVerifyKotakBody): Observable<VrnVerifyKotakResponse>

    /**
     * Shares VrnVerificationBody with fetchRcInfo.
     */
    @POST("verifyVrnByVrdV2")
    fun verifyVrnByVrdV2(@Body body: VrnVerificationBody): Observable<VrnVerificationResponse>

    /**
     * Two keys, id and p2, with the reply parsed into NpstVpaValidationResponse.
     */
    @FormUrlEncoded
    @POST("vpaValidationNpst")
    fun vpaValidationNpst(@Field("id") id: String,
        @Field("p2") p2: String): Observable<NpstVpaValidationResponse>

    /**
     * passCode rides in the form body next to the other fields, and amountToBeLoaded is a String
     * sent as given.
     */
    @FormUrlEncoded
    @POST("walletDebit")
    fun walletDebit(@Field("recordId") recordId: String,
        @Field("userId") userId: String,
        @Field("amountToBeLoaded") amountToBeLoaded: String,
        @Field("orderType") orderType: String,
        @Field("p5") p5: String,
        @Field("passCode") passCode: String): Observable<WalletDebitResponse>

    /**
     * A single orderId field, with the reply parsed into WebPayStatusResponse.
     */
    @FormUrlEncoded
    @POST("webpayStatus")
    fun webpayStatus(@Field("orderId") orderId: String): Observable<WebPayStatusResponse>

    /**
     * A single recordId field, with the reply parsed into ZeroPaymentResponse.
     */
    @FormUrlEncoded
    @POST("zeroPaymentApi")
    fun zeroPaymentApi(@Field("recordId") recordId: String): Observable<ZeroPaymentResponse>

    /** Receives the app's error reports (AppUtil.logToSever). */
    @POST("logToServer")
    fun logToServer(@Body body: RemoteLog): Observable<LogResponse>

    /**
     * Because this is a companion object, its builders are called as ApiService.create() or
     * ApiService.createApiService(url) without naming Factory. Nothing is cached: each call
     * produces a new Retrofit instance, generated proxy and OkHttpClient, so each service object
     * has its own connection pool and dispatcher. Keeping one service per host avoids building
     * duplicates.
     */
    companion object Factory {
        // These timeouts apply per phase, not to the whole call. Because no call timeout is set, a
        // reply that arrives in pieces with gaps under 60 seconds can take longer than 60 seconds
        // overall. A host that does not accept the connection within 30 seconds makes the
        // Observable fail with a SocketTimeoutException.
        private fun client(): OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()

        // Retrofit rejects a base URL whose path does not end in "/", so a base with path /api
        // only works written as /api/, and a relative path such as addRating then resolves beneath
        // it. setLenient relaxes how Gson reads replies. Each call to this method builds a fresh
        // client through client().
        fun createApiService(baseUrl: String): ApiService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)

        // Builds a new service on every call, so hold the result rather than calling create() once
        // per request.
        fun create(): ApiService = createApiService(AppConstants.BASE_URL)

        // Same converter, adapter and timeouts as the other builders; only the host constant
        // differs.
        fun createKotakService(): ApiService = createApiService(AppConstants.KOTAK_BASE_URL)

        // Same construction as createKotakService, but built against IDFC_BASE_URL.
        fun createIdfcService(): ApiService = createApiService(AppConstants.IDFC_BASE_URL)

        // Uses IDFC_TEST_BASE_URL and is otherwise identical to createIdfcService.
        fun createIdfcServiceTest(): ApiService = createApiService(AppConstants.IDFC_TEST_BASE_URL)
    }

    /** The second factory: create() talks to the production host; the others as in Factory. */
    object Factory_2 {
        /**
         * Differs from Factory.create only in the host constant. Because Factory_2 is a nested
         * object rather than a companion, calls are written ApiService.Factory_2.create().
         */
        fun create(): ApiService = Factory.createApiService(AppConstants.PROD_BASE_URL)

        /**
         * Delegates directly, so changes to timeouts or converters in Factory apply here too.
         */
        fun createApiService(baseUrl: String): ApiService = Factory.createApiService(baseUrl)

        /**
         * Delegates to the Factory method of the same name.
         */
        fun createKotakService(): ApiService = Factory.createKotakService()

        /**
         * Delegates to Factory.createIdfcService.
         */
        fun createIdfcService(): ApiService = Factory.createIdfcService()

        /**
         * Delegates to Factory.createIdfcServiceTest.
         */
        fun createIdfcServiceTest(): ApiService = Factory.createIdfcServiceTest()
    }
}
