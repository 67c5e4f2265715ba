// Backend stand-in: the main app's start, account and home endpoints (ApiService):
// phone-OTP login and sign-up, FCM token and device id, feature flags, app version, home banners
// and ads with their view/click counts, events, profile edit and logout, referral codes, coupons,
// transaction history, the SSO/web hand-offs (EV, GPS tracking, car service), GPS orders and
// enquiries, insurance partners/enquiries/purchases, RSA sign-ups, RC look-ups and ad leads.
// Users, OTPs and everything users submit live in memory. (Delite points live in TravelArea,
// agent ids in AgentArea, Cashfree orders in the Cashfree/FASTag area.)
package com.norbevel.backend

import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Answers the app's requests from in-memory state, so its answers prove nothing about the real
 * server. register stores the Backend and binds every route on each of the three hosts for both
 * POST and GET, so neither host nor method changes the answer. Handlers read arguments through v,
 * which merges the JSON body, form, query and path values, lets each later source override an
 * earlier one of the same name, and gives an empty string for an absent name. Login and sign-up
 * store a fresh six-digit OTP per phone, which verifyOtpApi removes once it matches.
 * cfRechargeCheckStatus marks a GPS order SUCCESS when it finds a paid Cashfree order for that
 * record id in AgentArea or FastagArea.
 */
object StartArea : Area {
    private val HOSTS = listOf("api.norbevel.example", "prod.norbevel.example", "vrd.norbevel.example")
    private val random = SecureRandom()
    private val ids = AtomicInteger(1000)
    /** GPS order ids: apart from other record ids, as the payment's order store keys orders by record id. */
    private val gpsIds = AtomicInteger(70000)

    class User(
        val id: Int, var name: String, val phone: String, var email: String,
        var firebaseId: String = "", var fcmToken: String = "", var deviceId: String = "",
        var verified: Int = 0, val referredBy: String = ""
    ) {
        var referralCode: String? = null
    }

    class Txn(val id: Int, val userId: Int, val channel: String, val merchant: String, val amount: String,
              val status: String, val txnId: String, val createdAt: String)

    private val users = ConcurrentHashMap<String, User>()          // by phone
    private val otps = ConcurrentHashMap<String, String>()         // phone -> OTP last issued
    private val txns = java.util.Collections.synchronizedList(mutableListOf<Txn>())
    private val bannerViews = ConcurrentHashMap<String, AtomicInteger>()
    private val bannerClicks = ConcurrentHashMap<String, AtomicInteger>()
    private val ssoTokens = ConcurrentHashMap<String, Int>()       // token -> user id
    private val features = ConcurrentHashMap<String, Int>()
    private val gpsOrders = java.util.Collections.synchronizedList(mutableListOf<MutableMap<String, Any?>>())
    private val gpsEnquiries = java.util.Collections.synchronizedList(mutableListOf<Map<String, Any?>>())
    private val insuranceEnquiries = java.util.Collections.synchronizedList(mutableListOf<Map<String, Any?>>())
    private val rsaSignups = java.util.Collections.synchronizedList(mutableListOf<Map<String, Any?>>())
    private val adLeads = java.util.Collections.synchronizedList(mutableListOf<Map<String, Any?>>())

    /** The newest app version the server offers; above the app's 7085 the app prompts to update. */
    @Volatile var latestVersionCode = 7085
    @Volatile var mandatoryUpdate = 0

    init { seed() }

    // ---- what tests and other areas read or set ----

    /** The OTP last issued for this phone (login, sign-up or resend), or null. */
    @JvmStatic fun lastOtp(phone: String): String? = otps[phone]

    /** Registers a verified user (as a finished sign-up does) and returns it. */
    @JvmStatic fun addUser(name: String, phone: String, email: String): User =
        users.getOrPut(phone) { User(ids.incrementAndGet(), name, phone, email, verified = 1) }

    /** The user registered under this phone, or null. */
    @JvmStatic fun user(phone: String): User? = users[phone]

    @JvmStatic fun userById(id: String): User? = users.values.firstOrNull { it.id.toString() == id }

    /** How often the app reported this banner as viewed / clicked. */
    @JvmStatic fun bannerViews(bannerId: String): Int = bannerViews[bannerId]?.get() ?: 0
    @JvmStatic fun bannerClicks(bannerId: String): Int = bannerClicks[bannerId]?.get() ?: 0

    /** Switches a server feature flag (checkFeatureStatus). */
    @JvmStatic fun setFeature(name: String, active: Boolean) { features[name] = if (active) 1 else 0 }

    /** Records a payment in a user's app transaction history ("UPI" or "PAYTM"). */
    @JvmStatic fun addTransaction(userId: Int, channel: String, merchant: String, amount: String, success: Boolean): String {
        val txnId = "TXN" + (100000 + random.nextInt(900000))
        txns += Txn(ids.incrementAndGet(), userId, channel, merchant, amount, if (success) "1" else "0", txnId, now())
        return txnId
    }

    @JvmStatic fun gpsOrdersOf(phone: String): List<Map<String, Any?>> = synchronized(gpsOrders) { gpsOrders.filter { it["cus_mobile_no"] == phone } }
    @JvmStatic fun insuranceEnquiriesOf(phone: String): List<Map<String, Any?>> = synchronized(insuranceEnquiries) { insuranceEnquiries.filter { it["phone_no"] == phone } }
    @JvmStatic fun gpsEnquiriesOf(phone: String): List<Map<String, Any?>> = synchronized(gpsEnquiries) { gpsEnquiries.filter { it["phone_no"] == phone } }
    /** The user a web hand-off token was issued for, or null. */
    @JvmStatic fun ssoUser(token: String): Int? = ssoTokens[token]
    @JvmStatic fun rsaSignupsOf(phone: String): List<Map<String, Any?>> = synchronized(rsaSignups) { rsaSignups.filter { it["mobile_no"] == phone } }

    private fun seed() {
        val asha = User(ids.incrementAndGet(), "Asha Rao", "9876543210", "asha@mail.example", verified = 1)
        users[asha.phone] = asha
        addTransaction(asha.id, "UPI", "Highway Dhaba, Lonavala", "240.00", true)
        addTransaction(asha.id, "PAYTM", "FASTag recharge", "500.00", false)
        for (f in listOf("Wallet", "Razorpay", "Cashfree", "Phonepe", "IdfcManualKyc", "ICICIChassisRechargeThroughPayout",
                "FastagActivationChassisNoIDFC", "FastagActivationVehicleNoIDFC", "FastagActivationChassisNoKotak",
                "FastagActivationVehicleNoKotak", "FastagActivationVehicleNoIDBI", "FastagActivationChassisNoIDBI",
                "FastagActivationChassisNoIndusind", "FastagActivationVehicleNoIndusind")) features[f] = 1
    }

    // ---- helpers ----

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
    private fun day(offset: Int): String {
        val c = Calendar.getInstance(); c.add(Calendar.DAY_OF_YEAR, offset)
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.time)
    }
    private fun ok(data: Any?, message: String = "Success") = mapOf("success" to "true", "message" to message, "data" to data)
    private fun fail(message: String, errorCode: Int = 0) = mapOf("success" to "false", "message" to message, "error_code" to errorCode, "data" to null)

    /** All named values of a request: path, query, form and JSON body. */
    private fun Req.all(): Map<String, String> {
        val m = LinkedHashMap<String, String>()
        json.entrySet().forEach { (k, v) -> m[k] = if (v.isJsonPrimitive) v.asString else v.toString() }
        m += form; m += query; m += params
        return m
    }
    /** The first value whose name is one of names. */
    private fun Req.v(vararg names: String): String {
        val all = all()
        names.forEach { n -> all[n]?.let { return it } }
        return ""
    }
    /** The user a request names: by user id, phone, an id in a header, or the device id. */
    private fun Req.user(): User? {
        val id = v("userId", "user_id", "hdUserId", "id", "userid")
        userById(id)?.let { return it }
        users[v("phone")]?.let { return it }
        for ((k, value) in headers) if (k.contains("user") || k.contains("auth") || k.contains("token") || k.contains("phone") || k.contains("mobile")) {
            (userById(value.removePrefix("Bearer ").trim()) ?: users[value.trim()])?.let { return it }
        }
        val device = v("fid")
        return if (device.isEmpty()) null else users.values.firstOrNull { it.deviceId == device }
    }

    private fun issueOtp(phone: String): String {
        val otp = (100000 + random.nextInt(900000)).toString()
        otps[phone] = otp
        return otp
    }

    private fun userJson(u: User) = mapOf(
        "id" to u.id, "name" to u.name, "email" to u.email, "phone_number" to u.phone,
        "deviceid" to u.deviceId, "fcm_token" to u.fcmToken, "image_url" to "", "profile_url" to "",
        "login_type" to "phone", "playerid" to "", "verified" to u.verified
    )

    private fun validPhone(p: String) = Regex("[6-9]\\d{9}").matches(p)

    private fun sso(kind: String, r: Req): Any {
        val u = r.user() ?: return fail("Please login to continue")
        val token = java.util.UUID.randomUUID().toString().replace("-", "")
        ssoTokens[token] = u.id
        return ok(mapOf("token" to token, "url" to "https://$kind.norbevel.example/sso?token=$token&user=${u.id}"))
    }

    // ---- catalogues ----

    private class Banner(val id: String, val category: String, val name: String, val url: String)
    private val banners = listOf(
        Banner("B101", "Offers", "20% off at highway dhabas", "https://offers.norbevel.example/dhaba?id=B101"),
        Banner("B102", "Offers", "Free car wash with FASTag recharge", "https://offers.norbevel.example/wash?id=B102"),
        Banner("B201", "Travel", "Monsoon drives: Pune to Lonavala", "https://travel.norbevel.example/lonavala?id=B201"),
        Banner("B301", "Services", "Road-side assistance for a year", "https://services.norbevel.example/rsa?id=B301"),
        Banner("AD1", "Test Drive", "Book a test drive of the new EV", "https://ads.norbevel.example/ev?id=AD1"),
        Banner("AD2", "Test Drive", "SUV test drive at home", "https://testdrive.partner.example/suv?id=AD2"),
    )
    private fun bannerJson(b: Banner) = mapOf(
        "bannerId" to b.id, "bannerType" to "image", "description" to b.name, "categoryName" to b.category,
        "image" to mapOf("imageUrl" to "https://prod.norbevel.example/banners/${b.id}.png"), "name" to b.name,
        "redirectUrl" to b.url
    )

    private fun events() = listOf(
        event(1, "Sahyadri Monsoon Ride", "Pune", "Lonavala", 15, "1499"),
        event(2, "Coastal Drive to Goa", "Mumbai", "Goa", 30, "4999"),
    )
    private fun event(id: Int, name: String, from: String, to: String, inDays: Int, cost: String) = mapOf(
        "id" to id, "eventname" to name, "venuelink" to "https://events.norbevel.example/e/$id",
        "startlocation" to from, "breakfastlocation" to "Highway food plaza", "destinationlocation" to to,
        "including" to "Breakfast, marshals", "excluding" to "Fuel, tolls", "mercid" to "", "custid" to "",
        "eventdescription" to "A group drive from $from to $to with breakfast on the way.",
        "eventinstagram" to "https://instagram.example/norbevel", "eventfacebook" to "https://facebook.example/norbevel",
        "eventwhatsapp" to "https://wa.example/norbevel", "start_date" to day(inDays).substring(0, 10),
        "end_date" to day(inDays + 1).substring(0, 10), "cost" to cost, "is_enabled" to 1, "addcompanions" to 1,
        "tshirtsize" to 0, "dlnumber" to 1, "nonvegitarian" to 1, "eggitarian" to 1,
        "created_at" to now(), "updated_at" to now(),
        "photos" to listOf(mapOf("path" to "https://api.norbevel.example/events/$id.png", "thumb" to "https://api.norbevel.example/events/${id}_t.png"))
    )

    private fun coupons(userId: String): List<Map<String, Any?>> = listOf(
        coupon(1, userId, "HPCL", "Rs. 50 off on fuel above Rs. 1000", "FUEL50-$userId", -10, 20),
        coupon(2, userId, "Highway Dhaba", "Free dessert with any meal", "SWEET-$userId", -5, 10),
        coupon(3, userId, "CarSpa", "Rs. 100 off on a car wash", "WASH100-$userId", -40, -10),
    )
    private fun coupon(id: Int, userId: String, brand: String, title: String, code: String, fromDays: Int, tillDays: Int) = mapOf(
        "id" to id, "user_id" to userId, "feature_record_id" to id, "feature_type" to "reward", "is_active" to 1,
        "created_at" to day(fromDays), "updated_at" to day(fromDays), "valid_from" to day(fromDays), "valid_till" to day(tillDays),
        "coupon_codes" to listOf(mapOf("code" to code, "pin" to "", "reference_number" to "REF$id$userId")),
        "coupon_details" to mapOf(
            "reward_type" to "coupon",
            "brand" to mapOf("logo" to "https://api.norbevel.example/brands/$id.png", "name" to brand, "registered_name" to "$brand Ltd"),
            "offer" to mapOf("banners" to emptyList<String>(), "brief" to title, "coupons_downloadable" to true, "currency" to "INR",
                "description" to "$title. One use per customer.", "redemption_link" to "https://rewards.norbevel.example/redeem/$id",
                "redemption_steps" to mapOf("steps" to listOf("Show the code at the counter", "Pay the rest")),
                "reward_max_savings_value" to 100, "reward_tnc" to "T&C apply", "title" to title, "tnc_field_type" to "text",
                "valid_from" to day(fromDays), "valid_till" to day(tillDays)),
            "additional_info" to mapOf("code_applicability_user_type" to "all", "reward_category" to "travel", "tracking_frequency" to "once",
                "tracking_modes" to "code", "tracking_time" to 0, "user_code_type" to "unique", "user_incentive_allowed" to false)
        )
    )

    private val gpsCustomerTypes = listOf("Individual", "Fleet owner", "Company")
    private val gpsVehicleTypes = listOf("Car", "Truck", "Bus", "Two-wheeler")
    private val gpsReferrals = mapOf("GPS100" to "2999", "GPSFLEET" to "2499")
    /** The customer price of each device (the same the app's customer list shows). */
    private val gpsDevicePrices = mapOf("FMB" to 4000, "OBD" to 6000, "AIS 140" to 9000)
    private val insurancePartners = listOf("Turtlemint", "PolicyBazaar")
    private val insuranceVehTypes = listOf("Car", "Two-wheeler", "Commercial vehicle")
    private val insuranceStatuses = listOf("Active", "Expired", "Expiring this month")

    private fun typeList(names: List<String>, key: String) = names.mapIndexed { i, n ->
        mapOf("id" to i + 1, key to n, "description" to n, "is_active" to 1, "created_at" to "", "updated_at" to "")
    }

    private fun vrnValid(v: String) = Regex("[A-Z]{2}\\d{1,2}[A-Z]{0,3}\\d{1,4}").matches(v.replace(" ", "").uppercase())

    // ---- routes ----

    private lateinit var backend: Backend
    private fun on(name: String, h: (Req) -> Any?) {
        for (host in HOSTS) { backend.post(host, name, h); backend.get(host, name, h) }
    }

    override fun register(b: Backend) {
        backend = b
        account()
        home()
        services()
    }

    private fun account() {
        on("loginApi") { r ->
            val phone = r.v("phoneNumber")
            val u = users[phone]
            if (u == null || u.verified == 0) fail("This number is not registered. Please sign up.", 1001)
            else { issueOtp(phone); u.firebaseId = r.v("fireBaseId").ifEmpty { u.firebaseId }; mapOf("success" to "true", "message" to "OTP sent to $phone", "error_code" to 0) }
        }
        on("register") { r ->
            val phone = r.v("phoneNumber"); val name = r.v("name")
            val existing = users[phone]
            when {
                !validPhone(phone) -> fail("Please enter a valid mobile number")
                name.isBlank() -> fail("Please enter your name")
                existing != null && existing.verified == 1 -> fail("This number is already registered. Please log in.", 1001)
                else -> {
                    val u = existing ?: User(ids.incrementAndGet(), name, phone, r.v("email"), referredBy = r.v("p5"))
                    u.name = name; u.email = r.v("email"); u.firebaseId = r.v("fireBaseId")
                    users[phone] = u
                    issueOtp(phone)
                    mapOf("success" to "true", "message" to "OTP sent to $phone", "reason" to "", "error_code" to 0)
                }
            }
        }
        on("verifyOtpApi") { r ->
            val phone = r.v("phoneNumber"); val otp = r.v("otp")
            val u = users[phone]
            if (u == null) fail("This number is not registered")
            else if (otp.isEmpty() || otps[phone] != otp) fail("Invalid OTP")
            else {
                otps.remove(phone)
                u.verified = 1
                u.deviceId = r.v("android_id").ifEmpty { u.deviceId }
                ok(userJson(u), "OTP verified")
            }
        }
        on("updateFcmToken") { r ->
            val u = r.user() ?: return@on fail("User not found")
            u.fcmToken = r.v("firebaseToken")
            ok(u.fcmToken, "Token updated")
        }
        on("updateDeviceId") { r ->
            val u = r.user() ?: return@on fail("User not found")
            u.deviceId = r.v("string")
            ok(u.deviceId, "Device id updated")
        }
        on("editProfile") { r ->
            val u = r.user() ?: return@on fail("User not found")
            val name = r.v("name"); val email = r.v("email")
            if (name.isBlank() && email.isBlank()) return@on fail("Please fill the details")
            if (email.isNotBlank() && !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) return@on fail("Please enter a valid email")
            u.name = name; u.email = email
            ok(userJson(u), "Profile updated")
        }
        on("logout") { r ->
            val u = users[r.v("userNumber")] ?: return@on fail("User not found")
            u.fcmToken = ""
            mapOf("success" to "true", "message" to "Logged out")
        }
        on("fetchReferralCode") { r ->
            val u = r.user() ?: return@on mapOf("result" to "failure", "reason" to "User not found")
            val code = u.referralCode ?: (u.name.filter { it.isLetter() }.take(4).uppercase().padEnd(4, 'X') + u.id).also { u.referralCode = it }
            mapOf("result" to "success", "reason" to code)
        }
        on("getAllCoupons") { r ->
            ok(coupons(r.v("p1")))
        }
        on("fetchTransactionHistory") { r ->
            val u = r.user()
            val mine = synchronized(txns) { txns.filter { it.userId == u?.id } }
            fun list(ch: String) = mine.filter { it.channel == ch }.map {
                mapOf("id" to it.id, "status" to it.status, "created_at" to it.createdAt, "updated_at" to it.createdAt,
                    "customername" to (u?.name ?: ""), "mercname" to it.merchant, "transactionid" to it.txnId, "amount" to it.amount)
            }
            mapOf("UPI" to list("UPI"), "PAYTM" to list("PAYTM"))
        }
    }

    private fun home() {
        on("checkFeatureStatus") {
            ok(features.entries.sortedBy { it.key }.mapIndexed { i, e ->
                mapOf("id" to i + 1, "name" to e.key, "is_active" to e.value, "created_at" to "", "updated_at" to "")
            })
        }
        on("fetchLatestAppVersion") { r ->
            ok(mapOf("id" to 1, "active" to 1, "version_code" to latestVersionCode.toString(), "versionName" to "v$latestVersionCode",
                "mandatory_update" to mandatoryUpdate, "description" to "Latest version for ${r.v("p2").ifEmpty { "Android" }}",
                "created_at" to "", "updated_at" to ""))
        }
        on("fetchBannerCategories") {
            mapOf("data" to banners.map { it.category }.distinct().filter { it != "Test Drive" }.map { mapOf("name" to it, "description" to "$it banners") })
        }
        on("fetchBannersByCategory") { r ->
            val cat = r.v("category")
            mapOf("data" to banners.filter { it.category.equals(cat, true) }.map { bannerJson(it) })
        }
        on("fetchAds") { r ->
            val cat = r.v("p3").ifEmpty { "Test Drive" }
            mapOf("data" to banners.filter { it.category.equals(cat, true) }.map { bannerJson(it) })
        }
        on("recordBannerView") { r ->
            val id = r.v("bannerId"); if (banners.none { it.id == id }) return@on fail("Unknown banner")
            bannerViews.getOrPut(id) { AtomicInteger() }.incrementAndGet()
            ok(emptyList<Any>())
        }
        on("recordBannerClick") { r ->
            val id = r.v("bannerId"); if (banners.none { it.id == id }) return@on fail("Unknown banner")
            ok(bannerClicks.getOrPut(id) { AtomicInteger() }.incrementAndGet())
        }
        on("fetchEvents") { events() }
        on("evSsoToken") { r -> sso("ev", r) }
        on("gpsSsoToken") { r -> sso("gps", r) }
        on("fetchAutomovill") { r ->
            val u = r.user() ?: return@on Resp(401, Backend.gson.toJson(mapOf("message" to "Please login to book a car service")).toByteArray())
            val token = java.util.UUID.randomUUID().toString().replace("-", "")
            ssoTokens[token] = u.id
            mapOf("data" to token)   // the app appends it to AUTOMOVILL_URL (…?token=)
        }
    }

    private fun services() {
        // GPS tracker
        on("getGpsCustomers") { ok(typeList(gpsCustomerTypes, "type")) }
        on("getGpsVehicleTypes") { ok(typeList(gpsVehicleTypes, "type")) }
        on("validateGpsReferral") { r ->
            val code = r.v("referal_code").uppercase()
            val price = gpsReferrals[code] ?: return@on mapOf("success" to "false", "message" to "Invalid referral code", "data" to emptyList<Any>())
            ok(listOf(mapOf("id" to 1, "referral_code" to code, "referral_id" to code, "hd_gps_price" to price, "device_type" to "GPS tracker",
                "device_type_id" to "1", "is_active" to 1, "created_at" to "", "updated_at" to "")))
        }
        on("createGpsOrder") { r ->
            val name = r.v("customer_name"); val phone = r.v("phone")
            if (name.isBlank() || !validPhone(phone)) return@on fail("Please enter valid customer details")
            val qty = r.v("quantity").toIntOrNull() ?: 1
            val price = gpsReferrals[r.v("referal_code").uppercase()]?.toInt() ?: gpsDevicePrices[r.v("deviceTypeName")] ?: 3499
            val order = linkedMapOf<String, Any?>(
                "id" to gpsIds.incrementAndGet().toString(), "cus_name" to name, "cus_mobile_no" to phone,
                "cus_alternate_no" to r.v("p7"), "email" to r.v("email"), "company_name" to r.v("p4"),
                "cus_address" to r.v("address"), "city" to r.v("p10"), "district" to r.v("p11"), "state" to r.v("state"),
                "country" to "India", "pincode" to r.v("pincode"), "cus_type_id" to r.v("customerTypeId"),
                "cus_type_name" to r.v("customerTypeName"), "vehicle_type_id" to r.v("vehTypeId"),
                "vehicle_type_name" to r.v("vehTypeName"), "device_type_id" to r.v("deviceTypeId").ifEmpty { "1" }, "device_type_name" to r.v("deviceTypeName").ifEmpty { "GPS tracker" },
                "device_qty" to qty.toString(), "installation_type" to r.v("installation_type"), "referral_code" to r.v("referal_code"),
                "agent_id" to r.v("agent_code").ifEmpty { null }, "is_partial_payment" to "0", "pp_adv_amount" to "0", "pp_bal_amount" to "0",
                "total_amount" to (price * qty).toString(), "total_amount_received" to "0", "cf_status" to "PENDING",
                "cf_order_id" to "", "cf_ref_id" to "", "cf_signature" to "", "cf_txn_msg" to "", "cf_txn_time" to "", "cf_type" to "",
                "is_active" to 1, "created_at" to now(), "updated_at" to now())
            gpsOrders += order
            ok(order, "Order created")
        }
        on("gpsPaymentUpdate") { r ->
            val order = synchronized(gpsOrders) { gpsOrders.firstOrNull { it["id"] == r.v("recordId") } }
                ?: return@on fail("Order not found")
            val status = r.v("txStatus")
            order["cf_status"] = status; order["cf_order_id"] = r.v("orderId"); order["cf_ref_id"] = r.v("referenceId")
            order["cf_txn_msg"] = r.v("txMsg"); order["cf_txn_time"] = r.v("txTime"); order["cf_signature"] = r.v("signature")
            order["cf_type"] = r.v("type"); order["updated_at"] = now()
            if (status == "SUCCESS") order["total_amount_received"] = r.v("orderAmount")
            ok(order.toMutableMap().also { it["id"] = (it["id"] as String).toInt(); it["pincode"] = it["pincode"].toString().toIntOrNull() ?: 0; it["is_partial_payment"] = 0 })
        }
        // The Cashfree status of a GPS order (PurchaseGpsActivity polls it with p2 = GPSPurchaseOrder): the
        // gateway order made for it (cfRechargeCreateOrderV5, the shared order store) paid or not; other
        // flows' records go on to the FASTag area.
        on("cfRechargeCheckStatus") { r ->
            if (r.v("p2") != "GPSPurchaseOrder") return@on Backend.PASS
            val id = r.v("recordId")
            val order = synchronized(gpsOrders) { gpsOrders.firstOrNull { it["id"] == id } } ?: return@on fail("Order not found")
            val cf = AgentArea.orders.values.filter { it.recordId == id && it.purpose == "GPSPurchaseOrder" }
                .maxByOrNull { it.orderId.removePrefix("CF").toIntOrNull() ?: 0 } ?: return@on fail("No payment started for this order")
            if (cf.paid || FastagArea.paidCashfreeOrders.contains(cf.orderId)) {
                order["cf_status"] = "SUCCESS"; order["cf_order_id"] = cf.orderId; order["cf_type"] = "Cashfree"
                order["total_amount_received"] = cf.amount; order["updated_at"] = now()
            }
            ok(mapOf("id" to id.toInt(), "cf_status" to order["cf_status"], "cf_order_id" to order["cf_order_id"],
                "payment_status" to order["cf_status"], "amount" to order["total_amount"], "phone_no" to order["cus_mobile_no"]))
        }
        on("fetchGpsOrders") { r ->
            val phone = r.v("mobileNum")
            ok(gpsOrdersOf(phone).map { o -> o.toMutableMap().also { it["id"] = (it["id"] as String).toInt(); it["pincode"] = it["pincode"].toString().toIntOrNull() ?: 0; it["is_partial_payment"] = 0 } })
        }
        on("gpsEnquiry") { r ->
            val name = r.v("name"); val email = r.v("email"); val phone = r.v("phone")
            if (name.isBlank() || email.isBlank() || phone.isBlank()) return@on fail("Please fill name, email and phone")
            val e = mapOf("id" to ids.incrementAndGet().toString(), "name" to name, "email" to email, "phone_no" to phone,
                "commercial_truck" to "Commercial truck", "ct_qty" to r.v("comm_truck"), "commercial_car_taxi" to "Commercial car/taxi", "cct_qty" to r.v("comm_car_taxi"),
                "personal_car" to "Personal car", "pc_qty" to r.v("personal_car"), "personal_bike" to "Personal bike", "pb_qty" to r.v("personal_bike"),
                "progress_status" to "New", "created_at" to now(), "updated_at" to now())
            gpsEnquiries += e
            ok(e, "We will get in touch with you soon")
        }
        // Insurance
        on("getInsurancePartners") { ok(typeList(insurancePartners, "name")) }
        on("getInsurancePartnerVehicleTypes") { r ->
            val partner = r.v("id").ifEmpty { "1" }
            ok(insuranceVehTypes.mapIndexed { i, n -> mapOf("id" to i + 1, "ins_partner_id" to partner, "veh_type_id" to (i + 1).toString(),
                "veh_type_name" to n, "description" to "$n insurance", "banner_url" to "https://api.norbevel.example/insurance/${i + 1}.png") })
        }
        on("getInsuranceVehicleTypes") { ok(insuranceVehTypes.mapIndexed { i, n -> mapOf("id" to i + 1, "ins_partner_id" to "", "veh_type_id" to (i + 1).toString(), "veh_type_name" to n, "description" to n, "banner_url" to "") }) }
        on("getInsuranceStatus") { ok(typeList(insuranceStatuses, "status")) }
        on("submitInsuranceEnquiry") { r ->
            val e = insuranceEnquiry(r, "") ?: return@on fail("Please fill all the details")
            ok(e, "We will get in touch with you soon")
        }
        on("purchaseInsurance") { r ->
            val partner = r.v("id").ifEmpty { "1" }
            val e = insuranceEnquiry(r, "https://insurance.norbevel.example/partner/$partner/buy") ?: return@on fail("Please enter valid details")
            ok(e.toMutableMap().also { it["purchase_url"] = "${it["purchase_url"]}?enquiry=${it["id"]}&vehicle=${it["vehicle_no"]}" }, "Redirecting to partner")
        }
        // Road-side assistance
        on("sendRsaDetailsToServer") { r ->
            val name = r.v("name"); val email = r.v("email"); val phone = r.v("mobile"); val vrn = r.v("vrn")
            if (name.isBlank() || email.isBlank() || !validPhone(phone) || vrn.isBlank()) return@on fail("Please enter valid details")
            val id = ids.incrementAndGet().toString()
            val d = mapOf("id" to id, "name" to name, "email" to email, "mobile_no" to phone, "reg_no" to vrn.uppercase(),
                "ra_po_status" to "PENDING", "created_at" to now(), "updated_at" to now())
            rsaSignups += d
            mapOf("success" to "true", "message" to "Registered", "data" to d,
                "wpa_url" to "https://rsa.norbevel.example/plan?signup=$id&vrn=${vrn.uppercase()}")
        }
        // RC look-up
        on("fetchRcInfo") { r ->
            val vrn = r.v("vehicleNumber").replace(" ", "").uppercase()
            if (!vrnValid(vrn)) return@on mapOf("success" to false, "data" to emptyList<Any>())
            val state = vrn.take(2); val rto = vrn.take(4)
            mapOf("success" to true, "data" to listOf(
                mapOf("groupName" to "Registration", "data" to listOf(
                    mapOf("label" to "Registration number", "value" to vrn),
                    mapOf("label" to "Registering authority", "value" to "RTO $rto"),
                    mapOf("label" to "State", "value" to state))),
                mapOf("groupName" to "Vehicle", "data" to listOf(
                    mapOf("label" to "Class", "value" to if (vrn.last().digitToInt() % 2 == 0) "Motor car (LMV)" else "Motor cycle (2WN)"),
                    mapOf("label" to "Fuel", "value" to if (vrn.length % 2 == 0) "Petrol" else "Diesel")))))
        }
        on("submitAdLead") { r ->
            val name = r.v("name"); val phone = r.v("phone")
            if (name.isBlank() || !validPhone(phone)) return@on fail("Please enter valid details")
            val lead = mapOf("id" to ids.incrementAndGet(), "dealer" to r.v("dealerId"), "name" to name, "phone" to phone, "created_at" to now())
            adLeads += lead
            ok(lead, "Thank you! The dealer will call you.")
        }
    }

    private fun insuranceEnquiry(r: Req, purchaseUrl: String): Map<String, Any?>? {
        val name = r.v("name"); val phone = r.v("mobileNumber", "phone"); val vrn = r.v("veh_no", "vehNum")
        // An agent buys under the agent's id, without the customer's name and phone.
        val agent = AgentArea.agents[r.v("agent_id")]?.agentId
        if (agent == null && (name.isBlank() || phone.isBlank()) || vrn.isBlank()) return null
        val e = mapOf("id" to ids.incrementAndGet().toString(), "name" to name, "email" to r.v("email"), "phone_no" to phone, "agent_id" to agent,
            "vehicle_no" to vrn.uppercase(), "vehicle_type_name" to r.v("vehTypeName", "veh_type"),
            "insurance_status" to r.v("insurance_status"), "purchase_url" to purchaseUrl, "created_at" to now(), "updated_at" to now())
        insuranceEnquiries += e
        return e
    }
}
