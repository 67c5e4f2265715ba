// Backend stand-in: the EV-charging SDK's REVOS services: auth (auth.service.example),
// chargers and bookings (charging.service.example), the older v2 API (api.charging.example), KYC,
// feedback and the wallet (wallet.example). Users, chargers, bookings, logs, wallets and orders live
// in memory; a booking blocks its charger until it ends, energy reported for a booking shows in it,
// and wallet money used is deducted once per debit. Wallet top-ups stay unpaid unless a test pays
// the order itself (payOrder).
package com.norbevel.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Serves the auth, charger, misc, KYC, feedback, v2 and wallet routes from in-memory maps, with
 * each route registered on Backend under one of the host constants. A caller first gets a token
 * from the register or login route. userOf then requires that token in Authorization plus a
 * non-empty token header; the vehicle search and rupee-charger lookup skip that check. A booking
 * created by book holds its charger while active() counts its status as open. The onBooking routes
 * move it through payment, start, stop and end, and endBooking frees the charger. createWallet
 * sets a zero balance, which then changes only through payOrder, useWallet and withdrawal
 * requests.
 */
object EvArea : Area {
    private const val AUTH = "auth.service.example"
    private const val BOLT = "charging.service.example"
    private const val V2 = "api.charging.example"
    private const val KYC = "kyc.service.example"
    private const val FEEDBACK = "feedback.service.example"
    private const val WALLET = "wallet.example"

    class User(val id: String, var firstName: String?, var lastName: String?, var email: String?, var phone: String?) {
        fun json() = Backend.json("id" to id, "firstName" to firstName, "lastName" to lastName, "email" to email,
            "phone" to phone, "address" to null, "permissions" to listOf("BOOK_CHARGER"))
    }

    /** A charger as the charger service keeps it: the ChargerData JSON, its owner and its key. */
    class Charger(val data: JsonObject, var ownerId: String?) {
        val id: String get() = data["charger"].asJsonObject["chargerId"].asString
        var status: String
            get() = data["charger"].asJsonObject["chargerStatus"].asString
            set(v) = data["charger"].asJsonObject.addProperty("chargerStatus", v)
        val spec: JsonObject get() = data["specification"].asJsonObject
        val payment: JsonObject get() = data["paymentDetails"].asJsonObject
    }

    class Booking(val id: String, val userId: String, val chargerId: String, val json: JsonObject) {
        var status: String
            get() = json["bookingStatus"].asString
            set(v) = json.addProperty("bookingStatus", v)
        var paymentStatus: String
            get() = json["paymentStatus"].asString
            set(v) = json.addProperty("paymentStatus", v)
    }

    class Order(val id: String, val userId: String, val amount: Int, var status: String, val created: String)

    val users = ConcurrentHashMap<String, User>()
    private val tokens = ConcurrentHashMap<String, String>()
    private val otps = ConcurrentHashMap<String, String>()
    val chargers = ConcurrentHashMap<String, Charger>()
    val bookings = ConcurrentHashMap<String, Booking>()
    /** Charger logs per booking: when received, and the log as the charger gave it. */
    val logs = ConcurrentHashMap<String, MutableList<Pair<String, String>>>()
    val wallets = ConcurrentHashMap<String, Double>()
    private val walletIds = ConcurrentHashMap<String, String>()
    private val transactions = ConcurrentHashMap<String, MutableList<JsonObject>>()
    val orders = ConcurrentHashMap<String, Order>()
    private val paymentMethods = ConcurrentHashMap<String, MutableList<JsonObject>>()
    private val feedback = mutableListOf<JsonObject>()
    private val kycs = ConcurrentHashMap<String, JsonObject>()
    private val seq = AtomicInteger(1)

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())

    private fun iso(millis: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

    private fun ok(data: Any?, status: Int = 200, message: String = "OK") =
        Backend.json("status" to status, "data" to data, "message" to message)

    private fun fail(status: Int, message: String) = Backend.json("status" to status, "data" to null, "message" to message)

    private fun body(r: Req): JsonObject = r.json

    /** The user the Authorization token was issued to; the "token" header (the host app's token) must be set too. */
    private fun userOf(r: Req): User? {
        if (r.header("token").isNullOrEmpty()) return null
        val uid = tokens[r.header("Authorization") ?: return null] ?: return null
        return users[uid]
    }

    private fun issueToken(uid: String): String = ("ev-" + UUID.randomUUID()).also { tokens[it] = uid }

    private fun denied() = Resp(401, "{\"message\":\"Invalid credentials\",\"status\":401}".toByteArray())

    /** A charger on this backend: station at lat/lng, BLE MAC and its own AES key. */
    fun addCharger(chargerId: String, name: String, bleMac: String, lat: Double, lng: Double,
                   tariffMode: String = "HOURLY", chargePerHour: Float = 40f, costPerkWh: Float = 12f,
                   usageType: String = "PUBLIC_PAID", ownerId: String? = null, firmware: String = "2.1.0"): Charger {
        val key = Base64.getUrlEncoder().withoutPadding().encodeToString(UUID.randomUUID().toString().take(16).toByteArray())
        val data = JsonParser.parseString(Backend.gson.toJson(mapOf(
            "charger" to mapOf("chargerId" to chargerId, "chargerName" to name, "chargerStatus" to "AVAILABLE",
                "restrictedFlag" to false, "kycStatus" to "VERIFIED", "modelId" to "BOLT-3.3", "lastPing" to now(),
                "usageType" to usageType, "vehicleType" to listOf("TWO_WHEELER", "THREE_WHEELER"),
                "isRupeeCharger" to false, "isInitialised" to true, "availableAfter" to null, "images" to listOf<String>(),
                "health" to "GOOD", "sharings" to listOf<Any>()),
            "chargerType" to mapOf("modelName" to "Bolt Lite", "modelId" to "BOLT-3.3", "manufacturerName" to "Bolt",
                "powerRating" to 3.3, "mode" to "AC", "communicationProtocol" to "BLE", "connectorType" to "IEC-60309",
                "current" to 16.0, "voltage" to 230.0, "connectorTypeName" to "Industrial socket", "numberOfPins" to 3),
            "availability" to mapOf("days" to listOf<Any>(), "timeZone" to "Asia/Kolkata", "twentyFourSeven" to true),
            "paymentDetails" to mapOf("acceptedPaymentModes" to listOf("CASH_FREE", "WALLET"), "baseAmount" to 10f,
                "chargePerHour" to chargePerHour, "paymentMethodId" to null, "costPerkWh" to costPerkWh,
                "ownerCostPerkWh" to costPerkWh, "currency" to "INR", "tariffMode" to tariffMode),
            "specification" to mapOf("bleMac" to bleMac, "bleName" to "BOLT_" + bleMac.replace(":", ""),
                "firmware" to firmware, "key" to key, "expectedFirmware" to firmware, "otaStatus" to "UPDATED",
                "powerOutput" to mapOf("value" to 3.3, "unit" to "kW"), "autoCutOff" to mapOf("value" to 30.0, "unit" to "min")),
            "station" to mapOf("address" to "$name station", "city" to "Bengaluru", "district" to "Bengaluru Urban",
                "location" to mapOf("latitude" to lat, "longitude" to lng), "postalCode" to "560001", "state" to "Karnataka",
                "stationId" to "ST-$chargerId", "country" to "India", "stationName" to "$name station"),
            "incharge" to mapOf("email" to "incharge@charging.example", "name" to "Station incharge", "phoneNumber" to "9000000001")
        ))).asJsonObject
        return Charger(data, ownerId).also { chargers[chargerId] = it }
    }

    private fun bookingData(b: Booking) = Backend.json("booking" to b.json, "status" to 200,
        "chargerDetails" to chargers[b.chargerId]?.data)

    private fun active(b: Booking) = b.status in setOf("BOOKED", "ACTIVE", "CHARGING", "STOPPED", "PAYMENT_PENDING", "PAYMENT_INITIALISED")

    /** Creates a booking on a charger no other open booking holds. */
    private fun book(r: Req, type: String): Any {
        val user = userOf(r) ?: return denied()
        val charger = chargers[r.str("chargerId")] ?: return fail(404, "No Charger found")
        if (bookings.values.any { it.chargerId == charger.id && active(it) })
            return fail(409, "Charger is already booked")
        val hours = body(r)["bookingDuration"]?.asDouble ?: 1.0
        val perHour = charger.payment["chargePerHour"].asDouble
        val free = charger.data["charger"].asJsonObject["usageType"].asString.endsWith("_FREE")
        val amount = if (type == "INSTANT_PREPAID" && !free) Math.max(perHour * hours, charger.payment["baseAmount"].asDouble) else 0.0
        val start = System.currentTimeMillis()
        val id = "BK" + seq.getAndIncrement()
        val json = JsonParser.parseString(Backend.gson.toJson(mapOf(
            "bookingId" to id, "vehicleType" to (body(r)["vehicleType"]?.asString ?: "TWO_WHEELER"), "bookingTime" to iso(start),
            "bookingStatus" to if (type == "INSTANT_PREPAID" && amount > 0) "PAYMENT_PENDING" else "BOOKED", "bookingType" to type,
            "bookingStart" to iso(start), "bookingEnd" to iso(start + (hours * 3600_000).toLong()), "bookingDuration" to hours,
            // a postpaid booking is paid after it ends
            "amount" to amount, "paymentStatus" to if (type == "INSTANT_POSTPAID" || amount > 0) "PAYMENT_PENDING" else "PAYMENT_COMPLETE",
            "paymentType" to "", "vendorSplit" to "", "cftoken" to "", "energyConsumed" to 0f, "transactionId" to "",
            "userFeedback" to false, "userRating" to null
        ))).asJsonObject
        val b = Booking(id, user.id, charger.id, json)
        bookings[id] = b
        charger.status = "BOOKED"
        return Backend.json("status" to 201, "data" to bookingData(b), "message" to "Booked")
    }

    /** Runs fn on the caller's booking, answering BookChargerData. */
    private fun onBooking(r: Req, fn: (Booking) -> Any?): Any {
        val user = userOf(r) ?: return denied()
        val b = bookings[r.str("bookingId")] ?: return fail(404, "No booking found")
        if (b.userId != user.id) return fail(403, "access denied")
        val out = fn(b)
        if (out != null) return out
        return Backend.json("status" to 200, "data" to bookingData(b), "message" to "OK")
    }

    private fun recordEnergy(b: Booking, r: Req) {
        body(r)["energyConsumed"]?.takeIf { it.isJsonPrimitive }?.let { b.json.addProperty("energyConsumed", it.asFloat) }
    }

    private fun endBooking(b: Booking, r: Req): Any? {
        if (b.status == "ENDED" || b.status == "CANCELLED") return fail(409, "booking already ended")
        recordEnergy(b, r)
        b.status = "ENDED"
        b.json.addProperty("bookingEnd", iso(System.currentTimeMillis()))
        // a postpaid booking's bill: the amount the SDK priced and had paid, else the tariff's
        if (b.json["bookingType"].asString == "INSTANT_POSTPAID") {
            val given = body(r)["amount"]?.takeIf { it.isJsonPrimitive }?.asDouble
            if (given != null) b.json.addProperty("amount", given)
            else if (b.paymentStatus != "PAYMENT_COMPLETE") {
                val charger = chargers[b.chargerId]
                val hours = b.json["bookingDuration"].asDouble
                val amount = if (charger == null) 0.0 else
                    charger.payment["costPerkWh"].asDouble * b.json["energyConsumed"].asDouble + charger.payment["chargePerHour"].asDouble * hours
                b.json.addProperty("amount", amount)
                b.paymentStatus = if (amount > 0) "PAYMENT_PENDING" else "PAYMENT_COMPLETE"
            }
        }
        chargers[b.chargerId]?.status = "AVAILABLE"
        return null
    }

    /** Writes the given charger parts' non-null values over the charger's. */
    private fun merge(c: Charger, body: JsonObject) {
        for (part in listOf("station", "incharge", "charger", "paymentDetails", "availability", "specification")) {
            val given = body[part]?.takeIf { it.isJsonObject }?.asJsonObject ?: continue
            val into = c.data[part].asJsonObject
            given.entrySet().filter { !it.value.isJsonNull }.forEach { (k, v) ->
                // a setting edited by its bare value ("powerOutput": 3.3) keeps its unit
                val setting = into[k]?.takeIf { it.isJsonObject && it.asJsonObject.has("value") && v.isJsonPrimitive }
                if (setting != null) setting.asJsonObject.add("value", v) else into.add(k, v)
            }
        }
    }

    private fun walletJson(uid: String) = Backend.json("customerId" to uid, "_id" to walletIds[uid], "id" to walletIds[uid],
        "timestamp" to now(), "__v" to 0, "walletBalance" to wallets[uid])

    private fun addTransaction(uid: String, amount: Double, type: String, category: String, orderId: String? = null): String {
        val id = "TX" + seq.getAndIncrement()
        transactions.getOrPut(uid) { mutableListOf() } += Backend.gson.toJsonTree(mapOf("amount" to amount, "category" to category,
            "customerId" to uid, "id" to id, "timestamp" to now(), "type" to type, "paymentMode" to "WALLET",
            "status" to "SUCCESS", "orderId" to orderId, "withdrawalId" to null, "refundId" to null)).asJsonObject
        return id
    }

    private fun orderJson(o: Order, u: User?) = Backend.json(
        "cf_order_id" to o.id.removePrefix("order_").toInt(), "created_at" to o.created,
        "customer_details" to mapOf("customer_email" to u?.email, "customer_id" to o.userId, "customer_name" to u?.firstName,
            "customer_phone" to u?.phone),
        "entity" to "order", "order_amount" to o.amount, "order_currency" to "INR", "order_expiry_time" to o.created,
        "order_id" to o.id, "order_meta" to mapOf("notify_url" to null, "payment_methods" to null,
            "return_url" to "https://$WALLET/v1/wallet/return?order_id=${o.id}"),
        "order_note" to "Wallet top-up", "order_splits" to listOf<Any>(), "order_status" to o.status, "order_tags" to null,
        "order_token" to "token_${o.id}", "payment_link" to "https://$WALLET/v1/pay/${o.id}",
        "payments" to mapOf("url" to "https://$WALLET/v1/orders/${o.id}/payments"),
        "refunds" to mapOf("url" to "https://$WALLET/v1/orders/${o.id}/refunds"),
        "settlements" to mapOf("url" to "https://$WALLET/v1/orders/${o.id}/settlements"))

    /** Test hook (a test's own call, as a payment gateway would): marks an order paid and credits the wallet once. */
    fun payOrder(orderId: String) {
        val o = orders[orderId] ?: return
        if (o.status == "PAID") return
        o.status = "PAID"
        wallets.merge(o.userId, o.amount.toDouble(), Double::plus)
        addTransaction(o.userId, o.amount.toDouble(), "CREDIT", "TOP_UP", o.id)
    }

    override fun register(b: Backend) {
        // ---- auth (RevosAuthServiceV3) ----
        b.post(AUTH, "user/register/firebase") { r ->
            if (r.header("token").isNullOrEmpty()) return@post denied()
            val uid = r.str("uid").ifEmpty { return@post fail(400, "uid required") }
            val existing = users[uid]
            val u = existing ?: User(uid, r["firstName"], r["lastName"], r["email"], r["phone"]).also { users[uid] = it }
            val incomplete = u.firstName.isNullOrEmpty() || u.lastName.isNullOrEmpty() || u.email.isNullOrEmpty() || u.phone.isNullOrEmpty()
            Backend.json("status" to if (existing != null) 200 else if (incomplete) 206 else 201,
                "message" to if (existing != null) "User already registered" else "Registered",
                "data" to mapOf("token" to issueToken(uid), "user" to u.json()))
        }
        b.post(AUTH, "user/login/firebase") { r ->
            if (r.header("token").isNullOrEmpty()) return@post denied()
            // The Firebase id token names its user as "firebase:<uid>"
            val uid = r.str("accessToken").removePrefix("firebase:")
            val u = users[uid] ?: return@post Backend.json("status" to 201, "message" to "User not registered",
                "data" to mapOf("token" to null, "user" to User(uid, null, null, null, null).json()))
            val incomplete = u.email.isNullOrEmpty() || u.phone.isNullOrEmpty()
            Backend.json("status" to if (incomplete) 206 else 200, "message" to "Logged in",
                "data" to mapOf("token" to issueToken(uid), "user" to u.json()))
        }
        b.post(AUTH, "user/update") { r ->
            val u = userOf(r) ?: return@post denied()
            val phone = r["phone"]
            if (phone != null && users.values.any { it.id != u.id && it.phone == phone })
                return@post Backend.json("status" to 409, "message" to "Phone number belongs to another account",
                    "data" to mapOf("token" to r.header("Authorization"), "user" to u.json()))
            r["firstName"]?.let { u.firstName = it }; r["lastName"]?.let { u.lastName = it }
            r["email"]?.let { u.email = it }; phone?.let { u.phone = it }
            Backend.json("status" to 200, "message" to "Updated", "data" to mapOf("token" to r.header("Authorization"), "user" to u.json()))
        }
        b.post(AUTH, "user/update/mergeAccount") { r ->
            val u = userOf(r) ?: return@post denied()
            val other = users.values.firstOrNull { it.id != u.id && ((r["phone"] != null && it.phone == r["phone"]) || (r["email"] != null && it.email == r["email"])) }
                ?: return@post Backend.json("status" to 404, "message" to "No account to merge", "data" to null)
            users.remove(other.id)
            u.phone = u.phone ?: other.phone; u.email = u.email ?: other.email
            r["firstName"]?.let { u.firstName = it }; r["lastName"]?.let { u.lastName = it }
            Backend.json("status" to 200, "message" to "Accounts merged", "data" to mapOf("token" to r.header("Authorization"), "user" to u.json()))
        }
        val sendOtp = { r: Req ->
            if (userOf(r) == null) denied() else {
                val to = r["phone"] ?: r["email"]
                if (to == null) fail(400, "phone or email required") else {
                    otps[to] = (100000 + java.security.SecureRandom().nextInt(900000)).toString()
                    Backend.json("status" to 200, "message" to "OTP sent to $to")
                }
            }
        }
        b.post(AUTH, "user/sendOTP", sendOtp)
        b.post(AUTH, "user/resendOTP", sendOtp)
        b.post(AUTH, "user/verifyOTP") { r ->
            val u = userOf(r) ?: return@post denied()
            val to = r["phone"] ?: r["email"] ?: return@post fail(400, "phone or email required")
            if (otps[to] == null || otps[to] != r["otp"]) return@post Backend.json("status" to 400, "message" to "Invalid OTP")
            otps.remove(to)
            if (r["phone"] != null) u.phone = to else u.email = to
            Backend.json("status" to 200, "message" to "Verified")
        }

        // ---- chargers (RevosBoltServiceV3) ----
        b.get(BOLT, "charger/getAvailableList") { r ->
            userOf(r) ?: return@get denied()
            val lat = r.str("lat").toDouble(); val lng = r.str("lng").toDouble()
            val list = chargers.values.sortedBy {
                val loc = it.data["station"].asJsonObject["location"].asJsonObject
                Math.hypot(loc["latitude"].asDouble - lat, loc["longitude"].asDouble - lng)
            }.drop(r.str("skip").toIntOrNull() ?: 0).take(r.str("first").toIntOrNull() ?: 20)
            ok(list.map { it.data })
        }
        b.get(BOLT, "charger/getAvailable") { r ->
            userOf(r) ?: return@get denied()
            val top = r.str("lat_top").toDouble(); val bottom = r.str("lat_bottom").toDouble()
            val left = r.str("lng_left").toDouble(); val right = r.str("lng_right").toDouble()
            val usage = r.str("usageType")
            ok(chargers.values.filter {
                val loc = it.data["station"].asJsonObject["location"].asJsonObject
                loc["latitude"].asDouble in minOf(top, bottom)..maxOf(top, bottom) &&
                    loc["longitude"].asDouble in minOf(left, right)..maxOf(left, right) &&
                    (usage.isEmpty() || it.data["charger"].asJsonObject["usageType"].asString == usage)
            }.map { mapOf("charger" to it.data["charger"], "station" to it.data["station"]) })
        }
        b.get(BOLT, "charger/types") { r ->
            userOf(r) ?: return@get denied()
            ok(listOf(mapOf("powerRating" to mapOf("value" to 3.3, "unit" to "kW"), "current" to mapOf("value" to 16, "unit" to "A"),
                "voltage" to mapOf("value" to 230, "unit" to "V"), "deleted" to false, "modelId" to "BOLT-3.3", "name" to "Bolt Lite")))
        }
        b.get(BOLT, "restricted/key") { r ->
            val u = userOf(r) ?: return@get denied()
            ok(Base64.getEncoder().encodeToString(("places:" + u.id).toByteArray()))
        }
        b.get(BOLT, "user/bookings") { r ->
            val u = userOf(r) ?: return@get denied()
            ok(bookings.values.filter { it.userId == u.id }.map { bookingData(it) })
        }
        b.get(BOLT, "user/chargers") { r ->
            val u = userOf(r) ?: return@get denied()
            ok(chargers.values.filter { it.ownerId == u.id || it.data["charger"].asJsonObject["sharings"].asJsonArray
                .any { s -> s.asJsonObject["phone"]?.asString == u.phone } }.map { it.data })
        }
        b.get(BOLT, "user/earnings") { r ->
            val u = userOf(r) ?: return@get denied()
            val mine = chargers.values.filter { it.ownerId == u.id }.map { it.id }.toSet()
            val only = r["chargerId"]
            ok(bookings.values.filter { it.chargerId in mine && (only == null || it.chargerId == only) && it.status == "ENDED" }
                .map { mapOf("booking" to it.json.deepCopy().apply {
                    addProperty("registrantCost", it.json["amount"].asDouble * 0.9)
                    addProperty("settlementStatus", "PENDING")
                }) })
        }
        b.get(BOLT, "charger/get/{chargerId}") { r ->
            userOf(r) ?: return@get denied()
            val c = chargers[r.str("chargerId")] ?: return@get ok(null, 200, "charger not found")
            ok(c.data)
        }
        // the charger as the owner describes it; its key is the one the app generated (the charger gets it over BLE)
        b.post(BOLT, "charger/register") { r ->
            val u = userOf(r) ?: return@post denied()
            val given = body(r)
            val id = given["charger"]?.asJsonObject?.get("chargerId")?.takeIf { it.isJsonPrimitive }?.asString
                ?: return@post fail(400, "chargerId required")
            if (chargers.containsKey(id)) return@post fail(409, "Charger already registered")
            val spec = given["specification"]?.asJsonObject
            if (spec?.get("key")?.isJsonPrimitive != true || spec.get("bleMac")?.isJsonPrimitive != true)
                return@post fail(400, "specification with bleMac and key required")
            val loc = given["station"]?.asJsonObject?.get("location")?.asJsonObject
            val c = addCharger(id, id, spec["bleMac"].asString,
                loc?.get("latitude")?.asDouble ?: 0.0, loc?.get("longitude")?.asDouble ?: 0.0, ownerId = u.id)
            merge(c, given)
            c.data["charger"].asJsonObject.addProperty("isInitialised", false)
            ok(c.data, 201, "Registered")
        }
        b.post(BOLT, "charger/share") { r ->
            val u = userOf(r) ?: return@post denied()
            val c = chargers[r.str("chargerId")] ?: return@post fail(404, "No Charger found")
            if (c.ownerId != u.id) return@post fail(403, "access denied")
            val sharings = body(r)["sharings"]?.asJsonArray ?: JsonArray()
            c.data["charger"].asJsonObject.add("sharings", sharings)
            ok(mapOf("chargerId" to c.id, "sharings" to sharings), 201, "Charger shared with ${sharings.size()} users")
        }
        b.get(BOLT, "charger/ota/{version}") { r ->
            userOf(r) ?: return@get denied()
            val image = ("BOLT-FIRMWARE-" + r.str("version")).toByteArray() + ByteArray(1500) { (it % 251).toByte() }
            ok(java.util.Base64.getEncoder().encodeToString(image))
        }
        b.post(BOLT, "charger/prepaid/{chargerId}/book") { r -> book(r, "INSTANT_PREPAID") }
        b.post(BOLT, "charger/postpaid/{chargerId}/book") { r -> book(r, "INSTANT_POSTPAID") }
        b.post(BOLT, "charger/{bookingId}/pay/init") { r ->
            onBooking(r) { bk ->
                bk.json.addProperty("paymentType", r.str("paymentType").ifEmpty { "CASH_FREE_OLD" })
                bk.json.addProperty("cftoken", "cf_" + bk.id)
                bk.json.addProperty("vendorSplit", "")
                bk.paymentStatus = "PAYMENT_INITIALISED"
                if (bk.status == "PAYMENT_PENDING" || bk.status == "ENDED") { if (bk.status != "ENDED") bk.status = "PAYMENT_INITIALISED" }
                null
            }
        }
        b.post(BOLT, "charger/{bookingId}/pay/confirm") { r ->
            onBooking(r) { bk ->
                bk.paymentStatus = "PAYMENT_COMPLETE"
                if (bk.status != "ENDED") bk.status = "BOOKED"
                null
            }
        }
        b.post(BOLT, "charger/{bookingId}/start") { r ->
            onBooking(r) { bk ->
                if (bk.paymentStatus != "PAYMENT_COMPLETE" && bk.json["bookingType"].asString != "INSTANT_POSTPAID")
                    return@onBooking fail(402, "Booking is not paid")
                bk.status = "ACTIVE"; chargers[bk.chargerId]?.status = "CHARGING"; null
            }
        }
        b.post(BOLT, "charger/{bookingId}/stop") { r ->
            onBooking(r) { bk -> recordEnergy(bk, r); bk.status = "STOPPED"; chargers[bk.chargerId]?.status = "STOPPED"; null }
        }
        b.post(BOLT, "charger/{bookingId}/end") { r -> onBooking(r) { bk -> endBooking(bk, r) } }
        b.post(BOLT, "charger/{bookingId}/cancel") { r ->
            onBooking(r) { bk ->
                if (bk.status == "ENDED" || bk.status == "CANCELLED") return@onBooking fail(409, "booking already ended")
                bk.status = "CANCELLED"; chargers[bk.chargerId]?.status = "AVAILABLE"; null
            }
        }
        b.post(BOLT, "charger/{bookingId}/updateBooking") { r ->
            onBooking(r) { bk ->
                recordEnergy(bk, r)
                // a booking that has ended no longer sets its charger's status
                if (active(bk)) body(r)["chargerStatus"]?.asString?.let { chargers[bk.chargerId]?.status = it }
                Backend.json("status" to 200, "data" to bk.json, "message" to "Updated")
            }
        }
        b.post(BOLT, "charger/{bookingId}/logs") { r ->
            userOf(r) ?: return@post denied()
            bookings[r.str("bookingId")] ?: return@post fail(404, "No booking found")
            logs.getOrPut(r.str("bookingId")) { mutableListOf() } += now() to r.str("data")
            Backend.json("status" to 200, "message" to "Logs uploaded")
        }
        b.get(BOLT, "charger/{bookingId}/logs/typef") { r ->
            userOf(r) ?: return@get denied()
            val bk = bookings[r.str("bookingId")] ?: return@get fail(404, "No booking found")
            ok(logs[bk.id].orEmpty().mapIndexed { i, (time, data) ->
                // the charger's log (base64): 'I', id length, booking id, ",energy (1/100 Wh),current,voltage,power"
                val packet = Base64.getUrlDecoder().decode(data)
                val v = String(packet, 2 + packet[1], packet.size - 2 - packet[1]).split(",").drop(1).map { it.toFloatOrNull() ?: 0f }
                mapOf("_index" to "logs", "_type" to "typef", "_id" to "${bk.id}-$i", "_score" to 1.0,
                    "_source" to mapOf("type" to "F", "UID" to bk.chargerId, "bookingId" to bk.id, "timestamp" to time,
                        "sampleFrequency" to 1f, "current" to v.getOrElse(1) { 0f }, "voltage" to v.getOrElse(2) { 0f },
                        "activePower" to v.getOrElse(3) { 0f }, "energy" to v.getOrElse(0) { 0f } / 100_000))
            })
        }
        b.post(BOLT, "charger/{chargerId}/syncInfo") { r ->
            userOf(r) ?: return@post denied()
            val c = chargers[r.str("chargerId")] ?: return@post fail(404, "No Charger found")
            bookings.values.filter { it.chargerId == c.id && active(it) }.forEach { recordEnergy(it, r) }
            ok(c.data)
        }
        b.post(BOLT, "charger/{chargerId}/update") { r ->
            val u = userOf(r) ?: return@post denied()
            val c = chargers[r.str("chargerId")] ?: return@post fail(404, "No Charger found")
            if (c.ownerId != u.id) return@post fail(403, "access denied")
            merge(c, body(r))
            ok(c.data)
        }
        // ping connected ({"version","isInitialised"}) and the OTA result ({"status","version"}) share this path
        b.post(BOLT, "charger/{chargerId}/updateOtaStatus") { r ->
            userOf(r) ?: return@post denied()
            val c = chargers[r.str("chargerId")] ?: return@post fail(404, "No Charger found")
            c.data["charger"].asJsonObject.addProperty("lastPing", now())
            r["version"]?.let { c.spec.addProperty("firmware", it) }
            r["isInitialised"]?.let { c.data["charger"].asJsonObject.addProperty("isInitialised", it == "true") }
            r["status"]?.let { c.spec.addProperty("otaStatus", it) }
            ok(c.data)
        }
        b.post(BOLT, "charger/{bleName}/ping") { r ->
            userOf(r) ?: return@post denied()
            val c = chargers.values.firstOrNull { it.spec["bleName"].asString == r.str("bleName") }
                ?: return@post fail(404, "Unknown charger")
            c.data["charger"].asJsonObject.addProperty("lastPing", now())
            ok("{\"chargerId\":\"${c.id}\"}")
        }

        // ---- misc (BoltMiscellaneousServiceV3) ----
        val vehicles = listOf(Triple("V1", "Ather 450X", "TWO_WHEELER"), Triple("V2", "Ola S1 Pro", "TWO_WHEELER"),
            Triple("V3", "Mahindra Treo", "THREE_WHEELER"), Triple("V4", "Tata Nexon EV", "FOUR_WHEELER"))
        b.get(BOLT, "misc/vehicles") { r ->
            val q = r.str("search").lowercase()
            Backend.json("status" to 200, "message" to "OK", "data" to vehicles.filter { q.isEmpty() || it.second.lowercase().contains(q) }
                .map { mapOf("id" to it.first, "name" to it.second, "type" to it.third) })
        }
        b.get(BOLT, "misc/isRupeeCharger") { r ->
            val c = chargers[r.str("chargerId")] ?: return@get Backend.json("status" to 404, "message" to "No Charger found", "data" to null)
            Backend.json("status" to 200, "message" to "OK",
                "data" to mapOf("chargerId" to c.id, "isRupeeCharger" to c.data["charger"].asJsonObject["isRupeeCharger"].asBoolean))
        }

        // ---- KYC (BoltKycServiceV3) ----
        b.post(KYC, "product/submit") { r ->
            userOf(r) ?: return@post denied()
            val id = r.str("productId")
            kycs[id] = Backend.gson.toJsonTree(mapOf("product" to mapOf("productId" to id, "type" to r.str("type")),
                "documents" to r.files.keys.map { mapOf("type" to it, "url" to "https://$KYC/files/$id/$it") })).asJsonObject
            chargers[id]?.data?.get("charger")?.asJsonObject?.addProperty("kycStatus", "SUBMITTED")
            Backend.json("status" to 200, "data" to kycs[id], "message" to "KYC submitted for $id")
        }
        b.post(KYC, "product/update") { r ->
            userOf(r) ?: return@post denied()
            val id = r.str("productId")
            if (!kycs.containsKey(id)) return@post fail(404, "No KYC for $id")
            kycs[id]!!.add("documents", Backend.gson.toJsonTree(r.files.keys.map { mapOf("type" to it, "url" to "https://$KYC/files/$id/$it") }))
            Backend.json("status" to 200, "data" to kycs[id], "message" to "KYC updated for $id")
        }
        b.get(KYC, "product/{productId}") { r ->
            userOf(r) ?: return@get denied()
            val k = kycs[r.str("productId")] ?: return@get fail(404, "No KYC")
            Backend.json("status" to 200, "data" to k, "message" to "OK")
        }

        // ---- feedback (BoltFeedbackServiceV3) ----
        b.get(FEEDBACK, "user/questions") { r ->
            userOf(r) ?: return@get denied()
            Backend.json("status" to 200, "message" to "OK", "data" to (1..5).map { rating ->
                mapOf("uniqueRating" to "$rating", "questions" to listOf(mapOf("questionId" to "Q$rating",
                    "question" to if (rating >= 4) "What did you like?" else "What went wrong?", "questionType" to "MULTI",
                    "options" to (if (rating >= 4) listOf("Fast charging", "Easy to find") else listOf("Charger offline", "Slow charging"))
                        .map { mapOf("value" to it) }, "productType" to listOf(r.str("productType")))))
            })
        }
        b.post(FEEDBACK, "user/feedback/add") { r ->
            val u = userOf(r) ?: return@post denied()
            val bk = bookings[r.str("bookingId")]
            if (bk == null || bk.userId != u.id) return@post fail(404, "No booking found")
            synchronized(feedback) { feedback += body(r) }
            bk.json.addProperty("userFeedback", true)
            r["userRating"]?.toIntOrNull()?.let { bk.json.addProperty("userRating", it) }
            Backend.json("status" to 201, "message" to "Feedback added")
        }

        // ---- v2 API (REVOSService) ----
        b.get(V2, "v2/user/subscriptions") { r ->
            userOf(r) ?: return@get denied()
            Backend.json("status" to 200, "message" to "No active subscription", "data" to null)
        }
        b.get(V2, "v2/user/coupons") { r ->
            userOf(r) ?: return@get denied()
            Backend.json("status" to 200, "data" to listOf(mapOf("discountPercent" to 10f, "name" to "EV10",
                "updatedAt" to now(), "description" to "10% off charging", "availedOn" to "", "validTill" to iso(System.currentTimeMillis() + 86400_000L * 30),
                "validFrom" to now(), "id" to "CP1", "createdAt" to now(), "discountAmount" to 0f)))
        }
        b.get(V2, "v2/user/paymentmethod") { r ->
            val u = userOf(r) ?: return@get denied()
            Backend.json("status" to 200, "data" to paymentMethods[u.id].orEmpty().filter { it["stage"]?.asString == r["stage"] })
        }
        b.post(V2, "v2/user/paymentmethod") { r ->
            val u = userOf(r) ?: return@post denied()
            val id = "PM" + seq.getAndIncrement()
            val pm = Backend.gson.toJsonTree(mapOf("stage" to r["stage"], "name" to r["name"], "updatedAt" to now(),
                "vendorId" to "V$id", "service" to "PAYOUT", "id" to id, "status" to "ACTIVE", "createdAt" to now(),
                "address" to r["address1"], "type" to "BANK_ACCOUNT",
                "bankDetails" to mapOf("updatedAt" to now(), "bankName" to r["bankName"], "bankAccount" to r["bankAccount"],
                    "id" to "B$id", "accountHolder" to r["accountHolder"], "createdAt" to now(), "ifsc" to r["ifsc"]),
                "contactInfo" to mapOf("city" to r["city"], "name" to r["name"], "updatedAt" to now(), "email" to r["email"],
                    "state" to r["state"], "address2" to r["address2"], "id" to "C$id", "address1" to r["address1"],
                    "createdAt" to now(), "panNo" to r["panNo"], "gstin" to r["gstin"], "aadharNo" to r["aadharNo"],
                    "pincode" to r["pincode"], "phone" to r["phone"]))).asJsonObject
            paymentMethods.getOrPut(u.id) { mutableListOf() } += pm
            Backend.json("status" to 201, "data" to pm)
        }
        b.route(V2, "DELETE", "v2/user/paymentmethod/{id}") { r ->
            val u = userOf(r) ?: return@route denied()
            val pm = paymentMethods[u.id]?.firstOrNull { it["id"].asString == r.str("id") } ?: return@route Resp(404, "{\"status\":404}".toByteArray())
            pm.addProperty("status", "DELETED")
            Backend.json("status" to 200, "data" to pm)
        }

        // ---- wallet (RevosWalletService) ----
        b.post(WALLET, "v1/wallet/createWallet") { r ->
            val u = userOf(r) ?: return@post denied()
            if (u.id != r.str("customerId")) return@post fail(403, "access denied")
            if (walletIds.containsKey(u.id)) return@post Backend.json("status" to 400, "message" to "Wallet already exists", "details" to null)
            walletIds[u.id] = "W" + seq.getAndIncrement(); wallets[u.id] = 0.0
            Backend.json("status" to 201, "message" to "Wallet created", "details" to walletJson(u.id))
        }
        b.get(WALLET, "v1/wallet/getWallet") { r ->
            val u = userOf(r) ?: return@get denied()
            if (!walletIds.containsKey(u.id)) return@get Backend.json("status" to 400, "message" to "No wallet", "data" to null, "traceId" to UUID.randomUUID().toString())
            Backend.json("status" to 200, "message" to "OK", "data" to walletJson(u.id), "traceId" to UUID.randomUUID().toString())
        }
        b.get(WALLET, "v1/wallet/getTransactions") { r ->
            val u = userOf(r) ?: return@get denied()
            Backend.json("status" to 200, "message" to "OK", "data" to mapOf("transactions" to transactions[u.id].orEmpty()))
        }
        b.post(WALLET, "v1/wallet/add") { r ->
            val u = userOf(r) ?: return@post denied()
            if (!walletIds.containsKey(u.id)) return@post Backend.json("status" to 400, "message" to "No wallet")
            val amount = r.str("amount").toIntOrNull()?.takeIf { it > 0 } ?: return@post Backend.json("status" to 400, "message" to "Invalid amount")
            val o = Order("order_" + seq.getAndIncrement(), u.id, amount, "ACTIVE", now())
            orders[o.id] = o
            Backend.json("status" to 201, "message" to "Order created", "payments_link" to "https://$WALLET/v1/pay/${o.id}",
                "traceId" to UUID.randomUUID().toString(), "data" to orderJson(o, u))
        }
        b.get(WALLET, "v1/wallet/orderStatus") { r ->
            val u = userOf(r) ?: return@get denied()
            val o = orders[r.str("orderId")] ?: return@get Backend.json("status" to 404, "message" to "No order")
            Backend.json("status" to 201, "message" to o.status, "traceId" to UUID.randomUUID().toString(),
                "orderData" to orderJson(o, u), "walletData" to walletJson(u.id))
        }
        b.post(WALLET, "v1/wallet/useWallet") { r ->
            val u = userOf(r) ?: return@post denied()
            val amount = r.str("amount").toIntOrNull() ?: return@post Backend.json("status" to 400, "message" to "Invalid amount")
            val balance = wallets[u.id] ?: return@post Backend.json("status" to 400, "message" to "No wallet")
            if (amount <= 0 || balance < amount) return@post Backend.json("status" to 400, "message" to "Insufficient balance")
            wallets[u.id] = balance - amount
            val ref = addTransaction(u.id, amount.toDouble(), "DEBIT", "CHARGING:" + r.str("chargerId"))
            Backend.json("status" to 200, "message" to "Debited $amount", "referenceId" to ref)
        }
        b.post(WALLET, "v1/wallet/createRefundRequest") { r ->
            val u = userOf(r) ?: return@post denied()
            val bk = bookings[r.str("bookingId")]
            if (bk == null || bk.userId != u.id) return@post Backend.json("status" to 404, "message" to "No booking found")
            val id = "RF" + seq.getAndIncrement()
            Backend.json("status" to 200, "message" to "Refund requested", "referenceId" to id, "data" to mapOf("_id" to id))
        }
        b.post(WALLET, "v1/wallet/createWithdrawalRequest") { r ->
            val u = userOf(r) ?: return@post denied()
            val amount = r.str("amount").toIntOrNull() ?: 0
            val balance = wallets[u.id] ?: return@post Backend.json("status" to 400, "message" to "No wallet")
            if (amount <= 0 || balance < amount) return@post Backend.json("status" to 400, "message" to "Insufficient balance")
            wallets[u.id] = balance - amount
            val id = addTransaction(u.id, amount.toDouble(), "DEBIT", "WITHDRAWAL")
            Backend.json("status" to 200, "message" to "Withdrawal requested", "referenceId" to id, "data" to mapOf("id" to id))
        }
    }
}
