// Backend stand-in: travel, outlet and food endpoints (ApiService) and Google Directions.
// State lives in memory: outlets (with the ones users add), ratings and reviews, delite points
// earned by check-ins and reviews and spent on food, order calculations (totals, GST, commission,
// coupon and points discounts computed from the cart and the outlet's own menu prices), Razorpay
// orders, FASTag payment OTPs and food orders with their status.
package com.norbevel.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

object TravelArea : Area {
    private val HOSTS = listOf("api.norbevel.example", "prod.norbevel.example")
    private const val IDFC = "idfc.norbevel.example"
    private const val MAPS = "maps.googleapis.com"
    /** Key the Razorpay stand-in signs payments with: HMAC-SHA256(order_id|payment_id). */
    const val RAZORPAY_SECRET = "razorpay-stand-in-secret"
    private const val GST_PERCENT = 5.0
    private const val HD_GST_PERCENT = 18.0
    private const val TCS_PERCENT = 1.0
    /** Coupons: code to (percent off, maximum discount, minimum food total). */
    val coupons = mapOf("HD50" to Triple(0.0, 50.0, 200.0), "FOOD10" to Triple(10.0, 100.0, 100.0))

    private val ids = AtomicInteger(1000)
    private fun nextId() = ids.incrementAndGet()
    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
    private fun today() = SimpleDateFormat("yyyy-MM-dd").format(Date())

    // ---- state ----
    class Outlet(val id: Int, val name: String, val type: String, val lat: Double, val lng: Double,
                 val flags: Map<String, Int> = emptyMap(), val builder: String = "", val subtypes: String = "",
                 val address: String = "", val openAt: String = "08:00:00", val closeAt: String = "23:00:00",
                 val fees: List<List<String>> = emptyList(), val facilities: List<String> = emptyList(),
                 val phone: String = "", val description: String = "", var status: Int = 1)
    class MenuItem(val id: Int, val outletId: Int, val name: String, val foodtype: Int, val price: Int,
                   val veg: Int, val container: Int, val hdPercent: Int, val quick: Boolean)
    class Rating(val userId: String, val outletId: Int, val factorId: Int, val rating: Double, val review: String)
    class Calc(val id: Int, val userId: String, val outletId: Int, val orderType: String, val items: JsonObject,
               val takeaway: Int, var discount: Double = 0.0, var userDiscountId: String = "",
               var delitePointsId: String = "", var orderId: String = "", var placed: Boolean = false)
    class Order(val id: Int, val userId: String, val outletId: Int, val fields: Map<String, String>,
                val items: JsonArray, val otp: String, val created: String,
                var accepted: Int = 0, var declined: Int = 0, var prepared: Int = 0, var served: Int = 0)

    val outlets = java.util.Collections.synchronizedList(ArrayList<Outlet>())
    val menu = ArrayList<MenuItem>()
    val ratings = java.util.Collections.synchronizedList(ArrayList<Rating>())
    /** user id to delite points. */
    val points = ConcurrentHashMap<String, Int>()
    /** "user|factor|outlet|day" of points already given (the factor is the number of points). */
    private val pointsGiven = java.util.Collections.synchronizedSet(HashSet<String>())
    val calculations = ConcurrentHashMap<Int, Calc>()
    /** Razorpay order id to (amount in paise, paid). */
    val razorpayOrders = ConcurrentHashMap<String, Pair<String, Boolean>>()
    /** FASTag payment: txnId to issued OTP, and paid txnNo to amount. */
    val fastagOtps = ConcurrentHashMap<String, String>()
    val fastagPayments = ConcurrentHashMap<String, String>()
    val orders = java.util.Collections.synchronizedList(ArrayList<Order>())
    val addedPhotos = ConcurrentHashMap<Int, MutableList<String>>()

    private val vehicleClasses = listOf("Car/Jeep/Van", "LCV", "Bus/Truck")
    private val factors = listOf("Overall", "Food", "Hygiene", "Service", "Washroom")
    private val foodTypes = listOf(1 to "Starters", 2 to "Main course", 3 to "Beverages")
    private val facilityNames = listOf("Parking", "Washroom", "Drinking water", "Wifi", "Card payment", "AC rooms")
    /** The outlet types' names (the app's OutletEnum TYPE_NAMEs), which fetchFacilities groups by. */
    private val typeNames = listOf("Lodge", "Restaurant", "Fuel Pump", "ATM", "Hospital", "Emergency", "Service Station", "Attraction",
        "Others", "Accident Zone", "Medical Store", "Arts and Crafts Store", "Souvenir Shop", "Washroom", "EV Chargers", "Toll")

    private fun on(lat1: Double, lng1: Double, lat2: Double, lng2: Double, t: Double) =
        Pair(lat1 + (lat2 - lat1) * t, lng1 + (lng2 - lng1) * t)

    init {
        val pune = 18.5204 to 73.8567; val mumbai = 19.0760 to 72.8777
        val blr = 12.9716 to 77.5946; val mys = 12.2958 to 76.6394
        fun pm(t: Double) = on(pune.first, pune.second, mumbai.first, mumbai.second, t)
        fun bm(t: Double) = on(blr.first, blr.second, mys.first, mys.second, t)
        var p = pm(0.15)
        outlets += Outlet(101, "Talegaon Toll Plaza", "16", p.first, p.second, builder = "IRB", address = "Mumbai-Pune Expressway",
            fees = listOf(listOf("Car/Jeep/Van", "85", "125"), listOf("LCV", "135", "200"), listOf("Bus/Truck", "285", "425")))
        p = pm(0.35)
        outlets += Outlet(102, "Lonavala Dhaba", "2", p.first, p.second, mapOf("dhaba" to 1, "enable_order" to 1, "nonveg" to 1, "takeaway" to 1, "roundtheclock" to 1),
            address = "Old Mumbai-Pune Highway, Lonavala", openAt = "00:00:00", closeAt = "23:59:59", phone = "9000000102", description = "Misal, vada pav and thalis",
            facilities = listOf("1", "2", "3"))
        p = pm(0.40)
        outlets += Outlet(103, "Sahyadri Lodge", "1", p.first, p.second, mapOf("ac" to 1, "creditcard" to 1, "enable_order" to 1, "roundtheclock" to 1), subtypes = "Resort", address = "Khandala")
        p = pm(0.50)
        outlets += Outlet(104, "Khalapur Toll Plaza", "16", p.first, p.second, builder = "IRB", address = "Mumbai-Pune Expressway",
            fees = listOf(listOf("Car/Jeep/Van", "230", "345"), listOf("LCV", "355", "530"), listOf("Bus/Truck", "675", "1010")))
        p = pm(0.55)
        outlets += Outlet(105, "HP Fuel Khopoli", "3", p.first, p.second, mapOf("coco" to 1, "upi" to 1), builder = "HPCL", address = "Khopoli")
        p = pm(0.60)
        outlets += Outlet(106, "Food Mall Khalapur", "2", p.first, p.second, mapOf("cafes" to 1, "recommended" to 1, "enable_order" to 1, "pureveg" to 1, "ac" to 1, "roundtheclock" to 1),
            address = "Khalapur food mall", openAt = "00:00:00", closeAt = "23:59:59", phone = "9000000106")
        p = pm(0.80)
        outlets += Outlet(107, "Panvel Washroom", "14", p.first, p.second, address = "Panvel")
        p = bm(0.25)
        outlets += Outlet(201, "Kaniminike Toll Plaza", "16", p.first, p.second, builder = "NHAI", address = "Bengaluru-Mysuru Expressway",
            fees = listOf(listOf("Car/Jeep/Van", "165", "250"), listOf("LCV", "270", "405"), listOf("Bus/Truck", "565", "850")))
        p = bm(0.45)
        outlets += Outlet(202, "Ramanagara Idli Point", "2", p.first, p.second, mapOf("pureveg" to 1, "enable_order" to 1, "roundtheclock" to 1, "bikerpitstop" to 1),
            address = "Ramanagara", openAt = "00:00:00", closeAt = "23:59:59", phone = "9000000202")
        p = bm(0.60)
        outlets += Outlet(203, "Maddur Tiffanys", "2", p.first, p.second, mapOf("pureveg" to 1, "enable_order" to 1, "roundtheclock" to 1, "recommended" to 1),
            address = "Maddur", openAt = "00:00:00", closeAt = "23:59:59")
        p = bm(0.70)
        outlets += Outlet(204, "Indian Oil Maddur", "3", p.first, p.second, builder = "IOCL", address = "Maddur")
        outlets += Outlet(301, "Nashik Misal House", "2", 19.9975, 73.7898, mapOf("enable_order" to 1, "roundtheclock" to 1), address = "Nashik", openAt = "00:00:00", closeAt = "23:59:59")
        var m = 5000
        for (o in outlets.filter { it.type == "2" }) {
            val veg = o.flags["pureveg"] == 1
            menu += MenuItem(++m, o.id, if (veg) "Paneer Tikka" else "Chicken Tikka", 1, if (veg) 180 else 220, if (veg) 1 else 0, 10, 10, false)
            menu += MenuItem(++m, o.id, "Veg Thali", 2, 150, 1, 15, 10, true)
            menu += MenuItem(++m, o.id, "Masala Dosa", 2, 90, 1, 10, 10, true)
            menu += MenuItem(++m, o.id, "Filter Coffee", 3, 40, 1, 5, 10, true)
        }
    }

    // ---- JSON of the app's models ----
    private fun outletJson(o: Outlet, fromLat: Double?, fromLng: Double?): MutableMap<String, Any?> {
        val score = facilityScore(o.id)
        val f = { k: String -> o.flags[k] ?: 0 }
        return linkedMapOf(
            "id" to o.id, "name" to o.name, "type" to o.type, "lat" to o.lat, "lng" to o.lng, "status" to o.status,
            "facilities" to o.facilities, "premium" to f("premium"), "superpremium" to f("superpremium"), "dhaba" to f("dhaba"),
            "bikerpitstop" to f("bikerpitstop"), "cafes" to f("cafes"), "discount" to f("discount"), "offer" to f("offer"),
            "recommended" to f("recommended"), "roundtheclock" to f("roundtheclock"), "payment" to f("payment"),
            "transactioncode" to "", "address" to o.address, "vehicletypes" to "", "vehiclemodels" to emptyList<String>(),
            "pinkoutlet" to f("pinkoutlet"), "pureveg" to f("pureveg"), "nonveg" to f("nonveg"), "creditcard" to f("creditcard"),
            "upi" to f("upi"), "ac" to f("ac"), "coco" to f("coco"), "enable_order" to f("enable_order"),
            "distance" to (if (fromLat != null && fromLng != null) metres(fromLat, fromLng, o.lat, o.lng) / 1000 else 0.0),
            "calculatedDistance" to "", "pic" to photos(o.id), "subtypes" to o.subtypes, "photos" to photos(o.id),
            "builder" to o.builder, "highway" to "",
            "fees" to o.fees.mapIndexed { i, fee -> linkedMapOf("id" to o.id * 10 + i, "name" to fee[0], "single" to fee[1], "returnfare" to fee[2],
                "monthly" to ((fee[2].toInt() * 30)).toString(), "toll_id" to o.id.toString(), "open_at" to "00:00:00", "close_at" to "23:59:59") },
            "facility_score" to score, "is_covid_19_safe" to f("is_covid_19_safe"), "takeaway" to f("takeaway"),
            "open_at" to o.openAt, "close_at" to o.closeAt,
            "contact" to if (o.phone.isEmpty()) JsonObject() else JsonParser.parseString("{\"0\":{\"phone\":\"${o.phone}\"}}")
        )
    }

    private fun photos(outletId: Int) = (addedPhotos[outletId] ?: emptyList<String>()).map { mapOf("path" to it, "thumb" to it) }

    /** Rating (mean of the Overall ratings) and score (out of 100) from the users' ratings; null with none. */
    private fun facilityScore(outletId: Int): Map<String, Any>? {
        val all = synchronized(ratings) { ratings.filter { it.outletId == outletId } }
        if (all.isEmpty()) return null
        val overall = all.filter { it.factorId == 1 }.ifEmpty { all }
        val rating = overall.map { it.rating }.average()
        return mapOf("merchant_total_score" to (all.map { it.rating }.average() * 20).roundToInt(),
            "type_max_score" to "100", "merchant_rating" to String.format("%.1f", rating))
    }

    private fun menuJson(i: MenuItem): Map<String, Any?> {
        val o = outlets.first { it.id == i.outletId }
        return linkedMapOf("id" to i.id, "meid" to i.id.toString(), "ceid" to i.outletId.toString(), "menutype" to "1",
            "foodtype" to i.foodtype.toString(), "foodname" to i.name, "foodtype_name" to foodTypes.first { it.first == i.foodtype }.second,
            "breakfast" to "1", "lunch" to "1", "dinner" to "1", "alltime" to "1", "hdpercent" to i.hdPercent.toString(),
            "veg" to i.veg, "belongs_to_rfo" to 1, "non_veg" to 1 - i.veg, "containercharge" to i.container.toString(),
            "price" to i.price.toString(), "description" to "", "is_active" to "1", "created_at" to "2024-01-01 00:00:00",
            "merchant_name" to o.name, "merchant_lat" to o.lat, "merchant_long" to o.lng, "is_food_available" to 1)
    }

    /** Totals of a calculation, from the cart and the outlet's menu prices (an unknown item keeps the cart's price). */
    fun totals(c: Calc): Map<String, String> {
        var food = 0.0; var container = 0.0; var commission = 0.0
        val lines = JsonArray()
        for ((_, v) in c.items.entrySet()) {
            val line = v.asJsonObject
            val n = line.get("numberofitems")?.asString?.toIntOrNull() ?: 0
            val item = menu.firstOrNull { it.outletId == c.outletId && it.name == line.get("fooditem")?.asString }
            val price = item?.price?.toDouble() ?: (line.get("price")?.asString?.toDoubleOrNull() ?: 0.0)
            val percent = item?.hdPercent?.toDouble() ?: (line.get("hdcommission")?.asString?.toDoubleOrNull() ?: 0.0)
            food += price * n
            commission += price * n * percent / 100
            if (c.takeaway == 1) container += (item?.container?.toDouble() ?: (line.get("containercharge")?.asString?.toDoubleOrNull() ?: 0.0)) * n
            lines.add(line)
        }
        val gst = food * GST_PERCENT / 100
        val pays = food + container + gst - c.discount
        val hdGst = commission * HD_GST_PERCENT / 100
        val tcs = food * TCS_PERCENT / 100
        val merchant = food + container + gst - commission - hdGst - tcs
        fun r(d: Double) = String.format("%.2f", d)
        return linkedMapOf("food_items" to lines.toString(), "tot_food_price" to r(food), "cust_gst" to r(GST_PERCENT),
            "cust_gst_price" to r(gst), "tot_hd_commission" to r(commission), "tot_amt_cust_pays" to r(pays),
            "tot_hd_net_payout" to r(commission + hdGst + tcs - c.discount), "tot_amt_mer_received" to r(merchant),
            "tot_amt_hd_received" to r(pays - merchant), "hd_govt_gst" to r(hdGst), "hd_govt_tcs" to r(tcs),
            "tot_discount_price" to r(c.discount), "net_amt_with_hd" to r(pays - merchant), "tot_container_price" to r(container))
    }

    private fun calcJson(c: Calc): Map<String, Any?> = linkedMapOf<String, Any?>(
        "id" to c.id, "cid" to c.userId, "ceid" to c.outletId.toString(), "order_id" to c.orderId, "order_type" to c.orderType,
        "is_order_placed" to if (c.placed) "1" else "0", "is_takeaway" to c.takeaway.toString(), "is_active" to 1,
        "user_discount_id" to c.userDiscountId, "delite_points_id" to c.delitePointsId
    ).also { it.putAll(totals(c)) }

    private fun orderJson(o: Order): Map<String, Any?> {
        val f = o.fields
        val outlet = outlets.firstOrNull { it.id == o.outletId }
        return linkedMapOf("mid" to o.outletId.toString(), "merchantname" to (outlet?.name ?: f["merchantname"] ?: ""),
            "orderitems" to Backend.gson.fromJson(o.items, List::class.java), "total" to f["total"], "gst" to f["gst"],
            "hdcomission" to f["hdcomission"], "tcs" to f["tcs"], "merchantvalue" to f["merchantvalue"], "foodvalue" to f["foodvalue"],
            "paid" to f["paid"], "customerid" to o.userId, "deviceid" to f["deviceid"], "transactionid" to f["transactionid"],
            "takeaway" to (f["takeaway"]?.toIntOrNull() ?: 0), "dinein" to if (f["takeaway"] == "1") 0 else 1, "otp" to o.otp,
            "containercharge" to f["containercharge"], "customername" to f["customername"], "customerphone" to f["customerphone"],
            "paidvia" to f["paidvia"], "arrival" to f["eta"], "id" to o.id.toString(), "orderaccepted" to o.accepted,
            "created_at" to o.created, "orderdeclined" to o.declined, "prepared" to o.prepared, "served" to o.served,
            "price_breakup" to (calculations[f["calculation_id"]?.toIntOrNull() ?: -1]?.let { totals(it) } ?: emptyMap<String, String>()))
    }

    private fun fail(status: Int, message: String) = Resp(status, Backend.gson.toJson(mapOf("success" to "false", "message" to message)).toByteArray())

    private fun givePoints(userId: String, factor: String, outletId: String): Map<String, Any?> {
        val amount = factor.toIntOrNull()?.takeIf { it > 0 } ?: return mapOf("success" to "false", "message" to "Unknown factor $factor")
        if (userId.isEmpty() || userId == "0") return mapOf("success" to "false", "message" to "Login to earn delite points")
        if (outlets.none { it.id.toString() == outletId }) return mapOf("success" to "false", "message" to "No such outlet")
        if (!pointsGiven.add("$userId|$factor|$outletId|${today()}"))
            return mapOf("success" to "false", "message" to "You have already earned points at this outlet today")
        points.merge(userId, amount, Int::plus)
        return mapOf("success" to "true", "message" to "$amount delite points added")
    }

    // ---- routes ----
    /** Registers an ApiService method under its name on the app's hosts (GET and POST). */
    private fun Backend.api(name: String, h: (Req) -> Any?) {
        for (host in HOSTS) { get(host, name, h); post(host, name, h) }
    }

    override fun register(b: Backend) = with(b) {
        // routes, biker clubs, food routes
        api("fetchStateWiseRoutes") { listOf(mapOf("id" to "27", "name" to "Maharashtra", "photos" to emptyList<Any>()),
            mapOf("id" to "29", "name" to "Karnataka", "photos" to emptyList<Any>())) }
        api("fetchRouteListBasedOnStateIdApi") { r -> routes().filter { it["state"] == r.str("state_id") }.map { it - "state" } }
        api("fetchPopularRoutes") { r -> routes().filter { it["from"].toString().equals(city(r), true) || it["to"].toString().equals(city(r), true) }.map { it - "state" } }
        api("fecthThemeBasedRoutes") { r ->
            routes().filter { it["from"].toString().equals(city(r), true) || it["to"].toString().equals(city(r), true) }
                .groupBy { it["theme"].toString() }.entries.mapIndexed { i, e ->
                    mapOf("id" to (i + 1).toString(), "theme" to e.key, "photos" to emptyList<Any>(), "verifiedroutes" to e.value.map { it - "state" })
                }
        }
        api("fetchBikerClubs") { r ->
            listOf(mapOf("id" to "1", "name" to "Deccan Riders", "description" to "Weekend rides on the Western Ghats", "city" to "Pune", "chapters" to "Pune, Mumbai", "orderid" to "2", "url" to "https://riders.example/deccan", "photos" to emptyList<Any>()),
                mapOf("id" to "2", "name" to "Sahyadri Bikers", "description" to "Monsoon rides", "city" to "Pune", "chapters" to "Pune", "orderid" to "1", "url" to "", "photos" to emptyList<Any>()),
                mapOf("id" to "3", "name" to "Namma Riders", "description" to "Rides around Bengaluru", "city" to "Bengaluru", "chapters" to "Bengaluru, Mysuru", "orderid" to "1", "url" to "", "photos" to emptyList<Any>()))
                .filter { it["city"].toString().equals(city(r), true) }
        }
        api("fetchFoodOrderRoutes") {
            mapOf("success" to "true", "message" to "", "data" to listOf(
                foodRoute(1, "Pune", 18.5204, 73.8567, "Mumbai", 19.0760, 72.8777),
                foodRoute(2, "Bengaluru", 12.9716, 77.5946, "Mysuru", 12.2958, 76.6394)))
        }
        // outlets
        api("fetchNearbyOutletsApi") { r -> outletsIn(r).map { outletJson(it, r.str("lat").toDoubleOrNull(), r.str("lng").toDoubleOrNull()) } }
        api("fetchNearbyRestaurants") { r -> mapOf("success" to "true", "data" to outletsIn(r).filter { it.type == "2" }.map { outletJson(it, null, null) }) }
        api("fetchCompleteDetailsOfOutletusingId") { r ->
            val id = r.str("id").toIntOrNull() ?: return@api fail(404, "No such outlet")
            val o = outlets.firstOrNull { it.id == id } ?: return@api fail(404, "No such outlet")
            outletJson(o, null, null).also {
                it["gstenabled"] = 1; it["covid"] = emptyList<Any>(); it["menus"] = emptyList<Any>()
                it["reviews"] = synchronized(ratings) { ratings.count { x -> x.outletId == id && x.review.isNotEmpty() } }
                it["description"] = o.description
            }
        }
        api("fetchFacilities") { typeNames.map { t -> mapOf("typename" to t, "facilities" to facilityNames.mapIndexed { i, n -> mapOf("id" to i + 1, "name" to n, "checked" to false) }) } }
        api("fetchFacilitiesBasedOnType") { facilityNames.mapIndexed { i, n -> mapOf("id" to i + 1, "name" to n, "checked" to false) } }
        api("getFacilityBuckets") { mapOf("success" to "true", "message" to "", "data" to listOf(
            mapOf("facility_category_id" to "1", "facility_category_name" to "Amenities",
                "facilities" to facilityNames.mapIndexed { i, n -> mapOf("facility_id" to (i + 1).toString(), "facility_name" to n) }))) }
        api("addOutlet") { r ->
            val name = r.str("add_est_name")
            if (name.isEmpty()) return@api mapOf("result" to "failure", "estid" to "0")
            val lat = r.str("lat").toDoubleOrNull() ?: 0.0; val lng = r.str("lng").toDoubleOrNull() ?: 0.0
            val id = nextId()
            outlets += Outlet(id, name, r.str("outletTypeId").ifEmpty { "9" }, lat, lng,
                mapOf("roundtheclock" to (r.str("roundTheClock").toIntOrNull() ?: 0)), phone = r.str("add_est_contact_number"),
                openAt = r.str("fromtime"), closeAt = r.str("totime"), facilities = r.str("facilityIdList").split(',').filter { it.isNotBlank() && it != "0" }, status = 0)
            mapOf("result" to "success", "estid" to id.toString())
        }
        api("uploadEstablishmentPhoto") { r ->
            val id = r.str("partId").toIntOrNull()
            if (id == null || outlets.none { it.id == id } || r.files.isEmpty()) return@api mapOf("result" to "failure", "reason" to "No such outlet or no photo")
            addedPhotos.getOrPut(id) { java.util.Collections.synchronizedList(ArrayList()) }.add("https://files.example/outlets/$id/${addedPhotos[id]?.size ?: 0}.jpg")
            mapOf("result" to "success", "reason" to "")
        }
        api("getTollDetailsApi") { r ->
            val id = r.str("tollId").toIntOrNull() ?: return@api fail(404, "No such toll")
            val o = outlets.firstOrNull { it.id == id && it.type == "16" } ?: return@api fail(404, "No such toll")
            val fees = outletJson(o, null, null)["fees"]
            mapOf("id" to o.id, "name" to o.name, "type" to "Toll Plaza", "lat" to o.lat, "lng" to o.lng, "fees" to fees,
                "concessionaire_or_omt_contractor_name" to o.builder, "concessions" to "Monthly pass", "created_by" to null,
                "emergency_services" to "1033", "fee_effective_date" to "01-04-2024", "fee_revision_date" to "01-04-2025",
                "helpline_no" to "1033", "highway_admin" to "NHAI", "highway_admin_alternate_contact" to "", "highway_admin_contact" to "1033",
                "highway_no" to o.address, "incharge_contact" to "", "incharge_name" to "", "is_active" to 1, "kms_milestone" to "",
                "nearby_facilities" to "Fuel, food", "nearest_hospital" to "", "nearest_police_station" to "", "nearest_police_station_contact" to "100",
                "project_implementation_unit" to "", "regional_office" to "", "representative_of_concessionaire" to "",
                "representative_of_concessionaire_alternate_contact" to null, "representative_of_concessionaire_contact" to "",
                "representative_of_consultant" to "", "state" to if (o.lat > 15) "Maharashtra" else "Karnataka", "stretch" to o.address,
                "tollable_length_kms" to "")
        }
        // check-in points and reviews
        api("addDelitePoints") { r -> givePoints(r.str("user_id"), r.str("delite_factor"), r.str("outletId")) }
        api("getDelitePoints") { r ->
            val user = r.str("userid")
            mapOf("success" to "true", "message" to "", "data" to mapOf("created_at" to "", "email" to "", "id" to (user.toIntOrNull() ?: 0),
                "is_active" to 1, "phone_no" to "", "total_delite_points" to (points[user] ?: 0).toString(), "updated_at" to "", "user_id" to user))
        }
        api("fetchReviewCategories") { r ->
            val type = r.str("outletType")
            mapOf("success" to "true", "message" to "", "data" to factors.mapIndexed { i, f -> mapOf("factor_name" to f, "id" to i + 1, "type_id" to type) })
        }
        api("addRating") { r ->
            val user = r.str("user_id")
            val outlet = r.str("outletId").toIntOrNull() ?: 0
            val factor = r.str("overAllRAtingId").toIntOrNull() ?: 0
            val rating = r.str("overAllRating").toDoubleOrNull() ?: 0.0
            if (user.isEmpty() || outlets.none { it.id == outlet } || factor !in 1..factors.size || rating !in 1.0..5.0)
                return@api mapOf("success" to "false", "message" to "Invalid rating")
            synchronized(ratings) {
                if (ratings.any { it.userId == user && it.outletId == outlet && it.factorId == factor })
                    return@api mapOf("success" to "false", "message" to "Rating already done")
                ratings += Rating(user, outlet, factor, rating, r.str("review"))
            }
            mapOf("success" to "true", "message" to "Rating added")
        }
        api("fetchReviews") { r ->
            val outlet = r.str("outletId").toIntOrNull() ?: 0
            mapOf("success" to "true", "message" to "", "data" to synchronized(ratings) { ratings.filter { it.outletId == outlet && it.review.isNotEmpty() } }
                .mapIndexed { i, x -> mapOf("establishment_id" to outlet.toString(), "id" to i + 1, "rating_factor_id" to x.factorId.toString(),
                    "rating_factor_name" to factors[x.factorId - 1], "review" to x.review, "user_id" to x.userId, "user_name" to StartArea.userById(x.userId)?.name,
                    "rating" to x.rating.toString()) })
        }
        // rooms and offers
        api("fetchRoomsTypes") { mapOf("reason" to listOf(mapOf("id" to 1, "name" to "Standard"), mapOf("id" to 2, "name" to "Deluxe"))) }
        api("fetchRooms") { mapOf("message" to outlets.filter { it.type == "1" }.flatMap { o ->
            listOf(room(o, 1, "Standard", "1200", "1500"), room(o, 2, "Deluxe", "2000", "2500")) }) }
        api("fetchRouteOffers") { r ->
            val id = r.str("id").toIntOrNull() ?: 0
            routes().filter { it["id"] == id }.flatMap { route ->
                outlets.filter { it.type == "2" && (route["from"] == "Pune" && it.id in 100..199 || route["from"] == "Bengaluru" && it.id in 200..299) }
                    .map { mapOf("name" to it.name, "location" to it.address, "percentage" to 10, "est_id" to it.id, "type_id" to it.type.toInt(),
                        "status" to 1, "premium" to 0, "payment" to 1) }
            }
        }
        // food
        api("fetchMenuTypes") { listOf(mapOf("menutype_id" to 1, "menutype_name" to "All day",
            "foodtype" to foodTypes.map { mapOf("foodtype_id" to it.first, "foodtype_name" to it.second) })) }
        api("fetchFoodMenuOfOutlet") { r ->
            val id = r.str("outletId").toIntOrNull() ?: 0
            val o = outlets.firstOrNull { it.id == id && it.type == "2" } ?: return@api mapOf("success" to "false", "message" to "No menu for this outlet", "merchant" to null, "data" to emptyList<Any>())
            mapOf("success" to "true", "message" to "", "merchant" to mapOf("id" to o.id, "name" to o.name), "data" to menu.filter { it.outletId == id }.map { menuJson(it) })
        }
        api("fetchQfoMenu") { r ->
            val from = r.str("fromLat").toDoubleOrNull() to r.str("fromLng").toDoubleOrNull(); val to = r.str("toLat").toDoubleOrNull() to r.str("toLng").toDoubleOrNull()
            if (from.first == null || from.second == null || to.first == null || to.second == null) return@api fail(400, "Route needed")
            val line = (0..100).map { on(from.first!!, from.second!!, to.first!!, to.second!!, it / 100.0) }
            mapOf("success" to "true", "data" to outlets.filter { o -> o.type == "2" && line.any { metres(it.first, it.second, o.lat, o.lng) <= 5000 } }
                .sortedBy { metres(from.first!!, from.second!!, it.lat, it.lng) }
                .map { o -> mapOf("merchant_name" to o.name, "merchant_lat" to o.lat, "merchant_long" to o.lng, "is_order_accepting" to (o.flags["enable_order"] ?: 0),
                    "distance" to metres(from.first!!, from.second!!, o.lat, o.lng) / 1000, "eta" to (metres(from.first!!, from.second!!, o.lat, o.lng) / 1000 / 50 * 60).roundToInt(),
                    "quick_items" to menu.filter { it.outletId == o.id && it.quick }.map { menuJson(it) }) })
        }
        api("fetchFoodOrderCalculation") { r ->
            val user = r.str("userID")
            val outlet = r.str("outletId").toIntOrNull() ?: 0
            val items = try { JsonParser.parseString(r.str("orderedItemsInJsonForCalculation")).asJsonObject } catch (e: Exception) { JsonObject() }
            if (items.size() == 0) return@api mapOf("success" to "false", "message" to "Your cart is empty")
            if (outlets.none { it.id == outlet && it.type == "2" }) return@api mapOf("success" to "false", "message" to "Unknown outlet")
            val c = Calc(nextId(), user, outlet, r.str("orderType"), items, r.str("isTakeAway").toIntOrNull() ?: 0)
            calculations[c.id] = c
            mapOf("success" to "true", "message" to "", "data" to calcJson(c))
        }
        api("applyFoodCoupon") { r ->
            val base = calculations[r.str("baseCalculationId").toIntOrNull() ?: -1] ?: return@api mapOf("success" to "false", "message" to "No such calculation")
            val code = r.str("code").trim().uppercase()
            val coupon = coupons[code] ?: return@api mapOf("success" to "false", "message" to "Invalid coupon code")
            val food = totals(base)["tot_food_price"]!!.toDouble()
            if (food < coupon.third) return@api mapOf("success" to "false", "message" to "Coupon needs an order of Rs. ${coupon.third.toInt()}")
            val discount = minOf(if (coupon.first > 0) food * coupon.first / 100 else coupon.second, coupon.second)
            val c = Calc(nextId(), base.userId, base.outletId, base.orderType, base.items, base.takeaway, discount, userDiscountId = "UD${nextId()}")
            calculations[c.id] = c
            mapOf("success" to "true", "message" to "", "data" to calcJson(c))
        }
        api("applyDelitePointsFood") { r ->
            val base = calculations[r.str("baseCalculationId").toIntOrNull() ?: -1] ?: return@api mapOf("success" to "false", "message" to "No such calculation")
            val user = r.str("userID")
            val use = r.str("delitePointsToBeRedemeed").toIntOrNull() ?: 0
            if (use < 10 || use > (points[user] ?: 0)) return@api mapOf("success" to "false", "message" to "Not enough delite points")
            val c = Calc(nextId(), base.userId, base.outletId, base.orderType, base.items, base.takeaway, use / 10.0, delitePointsId = "DP$use-${nextId()}")
            calculations[c.id] = c
            mapOf("success" to "true", "message" to "", "data" to calcJson(c))
        }
        api("createRazorPayRecord") { r ->
            // the food overload (FoodCheckoutActivity); the one-argument FASTag overload is FastagArea's
            if (!r.form.containsKey("orderAmount")) return@api Backend.PASS
            val amount = r.str("orderAmount")
            if ((amount.toIntOrNull() ?: 0) <= 0) return@api fail(400, "Invalid amount")
            val rzp = "order_" + java.lang.Long.toString(System.nanoTime(), 36)
            razorpayOrders[rzp] = amount to false
            mapOf("message" to mapOf("custid" to r.str("userID"), "orderid" to nextId().toString(), "amount" to amount, "mobile" to r.str("userMobile"),
                "merchantname" to r.str("outletName"), "customervpa" to "", "merchantid" to r.str("outletId"), "id" to nextId().toString(),
                "razorpay_order_id" to rzp, "status" to "created"))
        }
        api("updateRazorpayStatusForFoodOrder") { r ->
            val order = r.str("orderId")
            val payment = r.str("paymentId")
            val signature = r.str("signature")
            val rec = razorpayOrders[order] ?: return@api mapOf("success" to "false")
            if (rec.first != r.str("orderAmount") || signature != sign("$order|$payment")) return@api mapOf("success" to "false")
            razorpayOrders[order] = rec.first to true
            mapOf("success" to "true")
        }
        api("confirmFoodOrder") { r ->
            val paidVia = r.str("paymentType")
            val txn = r.str("transactionId")
            val calc = calculations[r.str("id").toIntOrNull() ?: -1] ?: return@api fail(400, "No such calculation")
            when (paidVia) {
                "razorpay" -> if (razorpayOrders[txn]?.second != true) return@api fail(402, "Payment not received")
                "fastag" -> if (!fastagPayments.containsKey(txn)) return@api fail(402, "Payment not received")
                else -> if (calc.orderType != "QR") return@api fail(402, "Payment not received")
            }
            if (calc.placed) return@api fail(409, "Order already placed")
            if (calc.delitePointsId.isNotEmpty()) {
                val used = calc.delitePointsId.removePrefix("DP").substringBefore('-').toInt()
                if ((points[calc.userId] ?: 0) < used) return@api fail(402, "Not enough delite points")
                points.merge(calc.userId, -used, Int::plus)
            }
            val t = totals(calc)
            val o = Order(nextId(), calc.userId, calc.outletId, mapOf("total" to t["tot_amt_cust_pays"]!!, "gst" to t["cust_gst_price"]!!,
                "hdcomission" to t["tot_hd_commission"]!!, "tcs" to t["hd_govt_tcs"]!!, "merchantvalue" to t["tot_amt_cust_pays"]!!,
                "foodvalue" to t["tot_food_price"]!!, "paid" to if (paidVia == "none") "0" else t["tot_amt_cust_pays"]!!,
                "deviceid" to r.str("string"), "transactionid" to txn, "takeaway" to calc.takeaway.toString(),
                "containercharge" to t["tot_container_price"]!!, "customername" to r.str("name"), "customerphone" to r.str("phone_number"), "table" to r.str("tableNo"),
                "paidvia" to paidVia, "eta" to r.str("eta"), "calculation_id" to calc.id.toString()),
                JsonParser.parseString(t["food_items"]!!).asJsonArray.let { arr -> JsonArray().also { out -> arr.forEach { l ->
                    val o = l.asJsonObject; out.add(JsonObject().apply { addProperty("fooditem", o.get("fooditem")?.asString); addProperty("numberofitems", o.get("numberofitems")?.asString); addProperty("price", o.get("price")?.asString) }) } } },
                (1000 + (Math.random() * 9000).toInt()).toString(), now())
            calc.placed = true; calc.orderId = o.id.toString()
            orders += o
            mapOf("message" to orderJson(o))
        }
        api("updateFoodOrderCalculation") { r ->
            val calc = calculations[r.str("id").toIntOrNull() ?: -1] ?: return@api mapOf("success" to "false", "message" to "No such calculation")
            calc.orderId = r.str("orderId")
            mapOf("success" to "true", "message" to "")
        }
        api("fetchFoodOrderHistory") { r ->
            val user = r.str("token")
            mapOf("message" to synchronized(orders) { orders.filter { it.userId == user }.sortedByDescending { it.id }.map { orderJson(it) } })
        }
        api("fetchFoodOrderStatus") { r ->
            val user = r.str("token")
            val id = r.str("orderId").toIntOrNull()
            mapOf("message" to synchronized(orders) { orders.filter { it.userId == user && it.id == id }.map { orderJson(it) } })
        }
        // FASTag payment on the IDFC POS (test) service: an OTP per transaction, then the payment
        post(IDFC, "uat/fastagPaymentOtp") { r ->
            val b = r.json
            val vrn = b.get("vrn")?.asString ?: ""; val txn = b.get("txnId")?.asString ?: ""
            val amount = b.get("amount")?.asString?.toDoubleOrNull() ?: 0.0
            if (!Regex("^[A-Z]{2}[0-9]{1,2}[A-Z]{0,3}[0-9]{4}$").matches(vrn.uppercase()) || txn.isEmpty() || amount <= 0)
                return@post mapOf("resCode" to "701", "resMsg" to "Invalid vehicle or amount")
            fastagOtps[txn] = (100000 + (Math.random() * 900000).toInt()).toString()
            mapOf("resCode" to "700", "resMsg" to "OTP sent to the mobile number of the FASTag of $vrn")
        }
        post(IDFC, "uat/fastagPaymentOtpVerify") { r ->
            val b = r.json
            val txn = b.get("txnId")?.asString ?: ""
            if (fastagOtps[txn] == null || fastagOtps[txn] != b.get("otp")?.asString) return@post mapOf("resCode" to "702", "resMsg" to "Wrong OTP")
            fastagOtps.remove(txn)
            val txnNo = "FT" + nextId()
            fastagPayments[txnNo] = b.get("netAmount")?.asString ?: ""
            mapOf("resCode" to "700", "resMsg" to "Paid", "txnNo" to txnNo)
        }
        // Google Directions: a route through the given points, straight legs at 50 km/h
        get(MAPS, "maps/api/directions/json") { r -> directions(r) }
    }

    /** Signs like the Razorpay stand-in key does (tests use it to hand the app a genuine success). */
    fun sign(data: String): String {
        val mac = Mac.getInstance("HmacSHA256"); mac.init(SecretKeySpec(RAZORPAY_SECRET.toByteArray(), "HmacSHA256"))
        return mac.doFinal(data.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    /** The merchant's side of an order: "accept", "decline", "prepare", "serve". */
    fun advanceOrder(orderId: Int, step: String) {
        val o = orders.first { it.id == orderId }
        when (step) { "accept" -> o.accepted = 1; "decline" -> o.declined = 1; "prepare" -> o.prepared = 1; "serve" -> o.served = 1 }
    }

    private fun room(o: Outlet, type: Int, name: String, single: String, double: String) = mapOf("id" to o.id * 10 + type, "hotelid" to o.id.toString(),
        "citytag" to o.address, "roomtype" to type.toString(), "roomname" to name, "single" to single, "doubleroom" to double, "children" to "2",
        "maxoccupancy" to "3", "noofroomavailable" to "4", "hdcomission" to "10", "roomphotos" to emptyList<Any>())

    private fun foodRoute(id: Int, p1: String, lat1: Double, lng1: Double, p2: String, lat2: Double, lng2: Double) = mapOf("created_at" to "2024-01-01 00:00:00",
        "fo_route_images" to emptyList<Any>(), "id" to id, "is_active" to 1, "place_1" to p1, "place_1_lat" to lat1, "place_1_lng" to lng1,
        "place_2" to p2, "place_2_lat" to lat2, "place_2_lng" to lng2, "updated_at" to "2024-01-01 00:00:00")

    private fun routes(): List<Map<String, Any>> = listOf(
        route(1, "Pune", "Mumbai", "Nature", 18.5204, 73.8567, 19.0760, 72.8777, "27", "1"),
        route(2, "Pune", "Nashik", "Heritage", 18.5204, 73.8567, 19.9975, 73.7898, "27", "2"),
        route(3, "Mumbai", "Goa", "Nature", 19.0760, 72.8777, 15.2993, 74.1240, "27", "3"),
        route(4, "Bengaluru", "Mysuru", "Heritage", 12.9716, 77.5946, 12.2958, 76.6394, "29", "1"),
        route(5, "Bengaluru", "Coorg", "Wildlife", 12.9716, 77.5946, 12.3375, 75.8069, "29", "2"))

    private fun route(id: Int, from: String, to: String, theme: String, fl: Double, fg: Double, tl: Double, tg: Double, state: String, order: String) =
        mapOf("id" to id, "from" to from, "to" to to, "theme" to theme, "fromlat" to fl, "fromlng" to fg, "tolat" to tl, "tolng" to tg,
            "photos" to emptyList<Any>(), "orderid" to order, "state" to state)

    private fun city(r: Req) = r.str("cityName")

    /** Outlets inside the bounds given as north-east lat/lng then south-west lat/lng. */
    private fun outletsIn(r: Req): List<Outlet> {
        val neLat = r.str("ne_lat").toDoubleOrNull() ?: return emptyList()
        val neLng = r.str("ne_lng").toDoubleOrNull() ?: return emptyList()
        val swLat = r.str("sw_lat").toDoubleOrNull() ?: return emptyList()
        val swLng = r.str("sw_lng").toDoubleOrNull() ?: return emptyList()
        return synchronized(outlets) { outlets.filter { it.status == 1 && it.lat in swLat..neLat && it.lng in swLng..neLng } }
    }

    private fun directions(r: Req): Any {
        // Origin, destination and each waypoint are accepted only as "lat,lng". An address or
        // place ID yields INVALID_REQUEST here, whereas Google's Directions API geocodes both. The
        // key parameter is never read, so requests succeed without one; Google answers
        // REQUEST_DENIED when the key is missing or invalid.
        fun pt(s: String) = s.split(',').takeIf { it.size == 2 }?.let { p -> p[0].trim().toDoubleOrNull()?.let { a -> p[1].trim().toDoubleOrNull()?.let { b -> a to b } } }
        val origin = pt(r.str("origin")); val dest = pt(r.str("destination"))
        if (origin == null || dest == null) return mapOf("routes" to emptyList<Any>(), "status" to "INVALID_REQUEST")
        // The "via:" prefix is stripped, and the point becomes a full leg end, so two via points
        // give three legs. In Google's API, via: waypoints only shape the route and add no legs. A
        // leading "optimize:true" entry does not parse as a point, so it yields INVALID_REQUEST
        // here, whereas Google accepts it and reorders the waypoints.
        val stops = r.str("waypoints").split('|').filter { it.isNotBlank() }.map { pt(it.removePrefix("via:")) ?: return mapOf("routes" to emptyList<Any>(), "status" to "INVALID_REQUEST") }
        val points = listOf(origin) + stops + listOf(dest)
        val path = ArrayList<Pair<Double, Double>>()
        val legs = ArrayList<Map<String, Any>>()
        for (i in 0 until points.size - 1) {
            val a = points[i]; val b = points[i + 1]
            val d = metres(a.first, a.second, b.first, b.second)
            val n = maxOf(1, (d / 2000).toInt())
            val legPath = (0..n).map { on(a.first, a.second, b.first, b.second, it.toDouble() / n) }
            if (path.isNotEmpty()) path.removeAt(path.size - 1)
            path.addAll(legPath)
            // Duration is the straight-line distance at a fixed 50 km/h, with no traffic or road
            // geometry. For example, 10 km gives 10000 / 13.89 ≈ 720 s, and the text is "12 mins".
            val secs = (d / (50000.0 / 3600)).roundToInt()
            legs += mapOf("distance" to mapOf("text" to "${(d / 1000).roundToInt()} km", "value" to d.roundToInt()),
                "duration" to mapOf("text" to "${secs / 60} mins", "value" to secs),
                "start_location" to mapOf("lat" to a.first, "lng" to a.second), "end_location" to mapOf("lat" to b.first, "lng" to b.second),
                "steps" to listOf(mapOf("distance" to mapOf("value" to d.roundToInt()), "duration" to mapOf("value" to secs),
                    "start_location" to mapOf("lat" to a.first, "lng" to a.second), "end_location" to mapOf("lat" to b.first, "lng" to b.second),
                    "polyline" to mapOf("points" to encode(legPath)))))
        }
        return mapOf("status" to "OK", "geocoded_waypoints" to emptyList<Any>(),
            "routes" to listOf(mapOf("summary" to "Stand-in route", "legs" to legs, "overview_polyline" to mapOf("points" to encode(path)))))
    }

    /** Google's encoded polyline format. */
    fun encode(path: List<Pair<Double, Double>>): String {
        val sb = StringBuilder()
        var pLat = 0; var pLng = 0
        for ((lat, lng) in path) {
            val iLat = Math.round(lat * 1e5).toInt(); val iLng = Math.round(lng * 1e5).toInt()
            for (delta in listOf(iLat - pLat, iLng - pLng)) {
                var v = if (delta < 0) (delta shl 1).inv() else delta shl 1
                while (v >= 0x20) { sb.append(((0x20 or (v and 0x1f)) + 63).toChar()); v = v shr 5 }
                sb.append((v + 63).toChar())
            }
            pLat = iLat; pLng = iLng
        }
        return sb.toString()
    }

    fun metres(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1); val dLng = Math.toRadians(lng2 - lng1)
        val h = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2) * sin(dLng / 2)
        return 2 * 6371000.0 * asin(sqrt(h))
    }

}
