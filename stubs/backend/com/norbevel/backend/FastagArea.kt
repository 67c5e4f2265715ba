// Backend stand-in: FASTag customer, wallet and issuer endpoints (ApiService, VehicleService).
// Tags per phone (those HD's agents issue too) with their balances and statements per issuer; a
// recharge raises a tag's balance once, and only after its payment went through (the Cashfree
// stand-in posts paid orders to api.cashfree.example, the PhonePe stand-in to api.phonepe.example;
// a Razorpay payment counts with Razorpay's signature; wallet payments are recorded by their own calls); hotlist, challan, VRN and KYC updates change the tag's record;
// the HD wallet (PIN, OTP, debit, credit); online tag orders; the vehicle document vault and service
// reminders. Cashfree orders themselves are AgentArea's (cfRechargeCreateOrderV5), as are the
// shared look-ups it serves (pincode, referral classes, feature URLs, Indus masters).
package com.norbevel.backend

import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object FastagArea : Area {
    private val HOSTS = listOf(
        "api.norbevel.example", "prod.norbevel.example", "kotak.norbevel.example", "idfc.norbevel.example",
        "payment.norbevel.example", "vrd.norbevel.example",
    )
    /** The status code the IndusInd endpoints answer on success (AppConstants.INDUS_API_SUCCESS_CODE). */
    const val INDUS_OK = "00"
    /** The wallet debit's error code for a wrong PIN (WalletActivity asks for the PIN again). */
    const val WRONG_PIN = 1002
    const val LOW_BALANCE = 1001
    /** The IDFC recharge entity and secure token the app signs vehicle look-ups with (AppConstants). */
    const val IDFC_ENTITY_ID = "NORBEVEL01"
    const val IDFC_SECURE_TOKEN = "norbevel-idfc-secure-token"

    class Txn(val id: String, val date: Date, val type: String, val amount: Double, val balance: Double, val details: String)

    class Tag(
        val id: Int, val phone: String, val bank: String, val bankId: String, var vrn: String, val chassis: String,
        val tagId: String, val barcode: String, val hd: Int, var balance: Double,
        var vehicleClass: String = "VC4", val firstName: String = "Asha", val lastName: String = "Rao", val agentId: String = "HD0001",
        /** The customer's details as tagJson names them (dob, email, address, pincode, KYC, user id, created_at), where its issuance gave them. */
        val customer: Map<String, String> = emptyMap(),
    ) {
        val txns: MutableList<Txn> = Collections.synchronizedList(mutableListOf())
        var vrnStatus = ""
        var kycStatus = ""
        var kycLevel = "Full"
        var hotlisted = false
        /** ACTIVE, or REPLACED once a replacement tag is issued for it. */
        var status = "ACTIVE"
    }

    /** A payment for a tag (recharge) or for the wallet (credit), by record id. */
    class Record(val id: String, val tag: Tag?, val userId: String, val purpose: String) {
        @Volatile var amount = 0.0
        @Volatile var paid = false
        @Volatile var credited = false
        @Volatile var gateway = ""
        @Volatile var gatewayOrderId = ""
    }

    class Wallet(val userId: String) {
        var pin: String? = null
        val txns: MutableList<Map<String, Any?>> = Collections.synchronizedList(mutableListOf())
    }

    class Document(val id: String, val vehicleId: String, var name: String, var expiry: String) {
        val uploads: MutableList<String> = Collections.synchronizedList(mutableListOf())
        /** Reminders as (days before expiry, channels). */
        var reminders: List<Pair<Int, List<String>>> = emptyList()
        val createdAt = now()
    }

    class Reminder(val id: String, val vehicleId: String, val service: String, val createdAt: String) {
        val history: MutableList<MutableMap<String, Any?>> = Collections.synchronizedList(mutableListOf())
    }

    private val ids = AtomicInteger(5000)
    val tags: MutableList<Tag> = Collections.synchronizedList(mutableListOf())
    val records = ConcurrentHashMap<String, Record>()
    val wallets = ConcurrentHashMap<String, Wallet>()
    val otps = ConcurrentHashMap<String, String>()
    /** Cashfree orders the gateway stand-in took payment for. */
    val paidCashfreeOrders: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** PhonePe orders (merchant transaction ids) paid through the PhonePe stand-in, and their record ids. */
    val phonePeOrders = ConcurrentHashMap<String, String>()
    val phonePePaid: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val vehicles = ConcurrentHashMap<String, MutableMap<String, Any?>>()   // vehicleId -> vehicle
    val documents = ConcurrentHashMap<String, Document>()
    val files = ConcurrentHashMap<String, ByteArray>()                       // upload key -> bytes
    val reminders = ConcurrentHashMap<String, Reminder>()
    val onlineOrders = ConcurrentHashMap<String, MutableMap<String, String>>()
    val sbiJobs = ConcurrentHashMap<String, String>()                       // jobId -> phone or vrn
    /** Vehicles whose SBI tag was issued outside this app (SBI's records the vehicle check also reads). */
    val sbiIssued: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val sbiPolls = ConcurrentHashMap<String, AtomicInteger>()

    init { seed() }

    private fun seed() {
        val p = "9876543210"
        addTag(Tag(101, p, "IDFC Bank", "9", "MH12AB1234", "MA3EWDE1S00123456", "34161FA820328EE800000101", "608116-001-0000101", 1, 750.0))
        addTag(Tag(102, p, "Kotak Bank", "3", "MH14CD5678", "MA3EWDE1S00223456", "34161FA820328EE800000102", "607469-001-0000102", 1, 420.0))
        addTag(Tag(103, p, "IndusInd Bank", "5", "KA01EF9012", "MA3EWDE1S00323456", "34161FA820328EE800000103", "607189-001-0000103", 1, 310.0))
        addTag(Tag(104, p, "IDBI Bank", "6", "DL03GH3456", "MA3EWDE1S00423456", "34161FA820328EE800000104", "607095-001-0000104", 1, 150.0))
        addTag(Tag(105, p, "ICICI Bank", "7", "", "MA3EWDE1S00523456", "34161FA820328EE800000105", "608032-001-0000105", 1, 95.0))
        addTag(Tag(106, p, "State Bank of India", "8", "GJ01IJ7890", "MA3EWDE1S00623456", "34161FA820328EE800000106", "608028-001-0000106", 1, 640.0))
        addTag(Tag(108, p, "IDFC Bank", "9", "", "MA3EWDE1S00823456", "34161FA820328EE800000108", "608116-001-0000108", 1, 120.0))
        addTag(Tag(107, p, "Axis Bank", "10", "TN09KL2345", "MA3EWDE1S00723456", "34161FA820328EE800000107", "607384-001-0000107", 0, 280.0))
        for (t in tags) {
            t.txns += Txn("TX" + ids.incrementAndGet(), daysAgo(20), "Credit", t.balance + 200, t.balance + 200, "Recharge")
            t.txns += Txn("TX" + ids.incrementAndGet(), daysAgo(5), "Debit", 200.0, t.balance, "Toll plaza Khalapur, lane 4")
        }
        // An IDFC tag ordered online by another customer and not yet activated (no tag id yet).
        addTag(Tag(109, "9822233344", "IDFC Bank", "9", "MH12PQ7788", "MA3EWDE1S00923456", "", "608116-001-0000109", 1, 0.0, firstName = "Ravi", lastName = "Kulkarni"))
        // His IndusInd tag, issued by another business correspondent (not through HD).
        addTag(Tag(110, "9822233344", "IndusInd Bank", "5", "MH12RS4455", "MA3EWDE1S01023456", "34161FA820328EE800000110", "607189-001-0000110", 0, 180.0, firstName = "Ravi", lastName = "Kulkarni"))
        sbiIssued += "GJ05MN6789"
        // The referral codes of the online tag order and replacement screens.
        val car = listOf(AgentArea.VehicleClass(4, "VC4", "4", "Car / Jeep / Van", 500))
        AgentArea.referrals.putIfAbsent("HDONLACT", AgentArea.Referral("HDONLACT", "HD0001", car))
        AgentArea.referrals.putIfAbsent("HDONLRL", AgentArea.Referral("HDONLRL", "HD0001", car))
        AgentArea.wallets["1001"] = 300.0
        wallets["1001"] = Wallet("1001").also { it.pin = "1234" }
    }

    private fun addTag(t: Tag) { tags += t }

    /** A tag an HD agent issued (AgentArea): the customer's, with the vehicle number (or else the chassis number) and the customer details of the issuance. */
    fun issue(phone: String, bank: String, vehicle: String, barcode: String, name: String, vehicleClass: String, agentId: String,
              customer: Map<String, String> = emptyMap()): Tag {
        val vrn = vehicle.takeIf { validVrn(it) } ?: ""
        val t = Tag(ids.incrementAndGet(), phone, bank, mapOf("IDFC Bank" to "9", "IndusInd Bank" to "10", "Kotak Bank" to "12")[bank] ?: "", vrn,
            if (vrn.isEmpty()) vehicle else "", "34161FA8" + "%016X".format(barcode.filter { it.isDigit() }.toLong()), barcode, 1, 0.0,
            vehicleClass.ifEmpty { "VC4" }, name.substringBefore(' '), name.substringAfter(' ', ""), agentId,
            customer.mapValues { (k, v) -> if (k == "dob") isoDate(v) ?: "" else v }
                .filter { (k, v) -> v.isNotBlank() && (k != "pincode" || Regex("[1-9]\\d{5}").matches(v)) } + ("created_at" to now()))
        addTag(t)
        return t
    }

    /** Raises the tag's balance by a paid amount, with its statement line. */
    fun topUp(t: Tag, amount: Double, via: String) = synchronized(t) {
        t.balance += amount
        t.txns += Txn("TX" + ids.incrementAndGet(), Date(), "Credit", amount, t.balance, "Recharge via $via")
    }

    // ---- what tests and other areas read or set ----

    @JvmStatic fun tag(vrnOrChassis: String): Tag? = synchronized(tags) { live().firstOrNull { it.vrn == vrnOrChassis || it.chassis == vrnOrChassis } }
    /** The tags, a vehicle's live one before any it replaced. */
    private fun live() = tags.sortedBy { it.status != "ACTIVE" }
    @JvmStatic fun tagsOf(phone: String): List<Tag> = synchronized(tags) { tags.filter { it.phone == phone } }
    @JvmStatic fun walletBalance(userId: String): Double = AgentArea.wallets[userId] ?: 0.0
    @JvmStatic fun setWalletBalance(userId: String, amount: Double) { AgentArea.wallets[userId] = amount }
    @JvmStatic fun lastOtp(phone: String): String? = otps[phone]
    @JvmStatic fun record(id: String): Record? = records[id]

    // ---- helpers ----

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
    private fun daysAgo(n: Int): Date { val c = Calendar.getInstance(); c.add(Calendar.DAY_OF_YEAR, -n); return c.time }
    private fun fmt(d: Date, pattern: String) = SimpleDateFormat(pattern).format(d)
    private fun money(d: Double) = String.format("%.2f", d)
    /** A date as the tag record keeps it (yyyy-MM-dd), from the forms the issuance screens send; null if none fits. */
    private fun isoDate(d: String) = listOf("yyyy-MM-dd", "dd/MM/yyyy", "yyyy/MM/dd", "dd-MM-yyyy").firstNotNullOfOrNull { f ->
        try { SimpleDateFormat(f).apply { isLenient = false }.parse(d)?.takeIf { d.length == 10 }?.let { fmt(it, "yyyy-MM-dd") } } catch (e: Exception) { null } }
    private fun ok(data: Any?, message: String = "Success") = mapOf("success" to "true", "message" to message, "data" to data)
    private fun fail(message: String, errorCode: Int = 0, data: Any? = null) =
        mapOf("success" to "false", "message" to message, "error_code" to errorCode, "data" to data)

    /** All named values of a request: JSON body, form, query, path. */
    private fun Req.all(): Map<String, String> {
        val m = LinkedHashMap<String, String>()
        json.entrySet().forEach { (k, v) -> m[k] = if (v.isJsonPrimitive) v.asString else v.toString() }
        m += form; m += query; m += params
        return m
    }
    /** The first value named by one of names (any case). */
    private fun Req.v(vararg names: String): String {
        val all = all()
        names.forEach { n -> all[n]?.takeIf { it.isNotEmpty() }?.let { return it } }
        names.forEach { n -> all.entries.firstOrNull { it.key.equals(n, true) && it.value.isNotEmpty() }?.let { return it.value } }
        return ""
    }
    /** The tag a request names by any of its keys (id, tag id, barcode, VRN, chassis), else by phone and bank. */
    private fun Req.tag(bank: String? = null): Tag? {
        val values = all().values.map { it.trim() }.filter { it.isNotEmpty() }
        synchronized(tags) {
            for (v in values) live().firstOrNull { t -> (bank == null || t.bank == bank) &&
                (t.tagId == v || t.barcode == v || t.vrn.equals(v, true) && v.isNotEmpty() || t.chassis.equals(v, true) || t.id.toString() == v) }?.let { return it }
            if (bank != null) for (v in values) tags.firstOrNull { it.bank == bank && it.phone == v }?.let { return it }
        }
        return null
    }
    /** Razorpay's signature of a payment: HMAC-SHA256 of "order|payment" with the key secret. */
    private fun razorpayPaid(order: String, payment: String, signature: String) = order.isNotEmpty() && signature == TravelArea.sign("$order|$payment")
    private fun Req.userId() = v("userId", "user_id", "userid", "hdUserId", "hd_user_id", "id")
    private fun validVrn(v: String) = Regex("[A-Z]{2}\\d{1,2}[A-Z]{0,3}\\d{1,4}").matches(v.replace(" ", "").uppercase())

    /** Raises the tag's balance by the record's amount, once. */
    private fun credit(rec: Record) = synchronized(rec) {
        val t = rec.tag ?: return@synchronized
        if (rec.credited || !rec.paid) return@synchronized
        topUp(t, rec.amount, rec.gateway)
        rec.credited = true
    }
    private fun walletTxn(userId: String, amount: Double, source: String, ref: String, status: String = "SUCCESS") {
        wallets.getOrPut(userId) { Wallet(userId) }.txns += mapOf("amount" to amount, "date" to now(), "merchantReference" to ref,
            "source" to source, "status" to status, "txnId" to ids.incrementAndGet(), "userid" to userId, "vendorId" to "Individual")
    }
    private val ADDRESS_LINES = listOf("building_no", "building_name", "street", "area")
    /** A tag's record; the fixed customer (a Pune address) stands only where the tag's own customer details give nothing. */
    private fun tagJson(t: Tag) = mapOf(
        "activated" to if (t.tagId.isEmpty()) 0 else 1, "agent_id" to t.agentId, "area" to "Kothrud", "building_name" to "", "building_no" to "12",
        "chasis_no" to t.chassis, "chassis_fastag_handle" to "", "city" to "Pune", "created_at" to "2024-01-10 10:00:00",
        "customer_id" to "CUST${t.id}", "kyc_type" to "Aadhaar", "update_kyc_status" to t.kycStatus, "update_vrn_status" to t.vrnStatus.ifEmpty { null },
        "delivered" to 1, "dispached" to 1, "district" to "Pune", "dob" to "1990-01-01", "email" to "asha@mail.example",
        "fastag_bank" to t.bank, "bank_id" to t.bankId, "fastag_barcode_no" to t.barcode, "first_name" to t.firstName,
        "fitment_challan" to "https://files.example/challan/${t.id}.pdf", "gender" to "F", "idfc_entity_id" to "",
        "hd_user_id" to 1001, "id" to t.id, "id_doc_back" to "", "id_doc_front" to "", "id_doc_no" to "", "id_doc_type" to "",
        "is_active" to if (t.status == "ACTIVE") 1 else 0, "is_comm_veh" to 0, "is_hd_customer" to t.hd, "is_kyc" to 1,
        "is_tag_replaced" to if (t.status == "REPLACED") 1 else 0,
        "last_name" to t.lastName, "middle_name" to "", "payment_status" to "SUCCESS", "phone_no" to t.phone, "pincode" to 411038,
        "razorpay_payment_id" to "", "referral_code" to "REF001", "is_bbps_balance_enabled" to (t.hd == 0 && PaymentArea.fastagBiller(t.bank) != null),
        "state" to "Maharashtra", "street" to "Paud Road", "tag_id" to t.tagId.ifEmpty { null }, "updated_at" to now(), "veh_fastag_handle" to "",
        "vehicle_invoice" to "", "vehicle_no" to t.vrn, "vehicle_rc_back" to "", "vehicle_rc_front" to "",
        "vehicle_vpa_verification_status" to null, "chassis_vpa_verification_status" to null, "auto_loan_url" to "",
    ) + (if (t.customer.keys.any { it in ADDRESS_LINES }) ADDRESS_LINES.associateWith { "" } else emptyMap()) +
        t.customer.mapValues { (k, v) -> if (k == "pincode" || k == "hd_user_id") v.toIntOrNull() ?: v else v }
    /** IndusInd answers carry PascalCase keys; the camelCase copies serve models that read them so. */
    private fun indus(status: String, code: String = INDUS_OK, extra: Map<String, Any?> = emptyMap()): Map<String, Any?> {
        val d = LinkedHashMap<String, Any?>()
        d["Status"] = status; d["StatusCode"] = code; d["status"] = status; d["statusCode"] = code
        for ((k, v) in extra) { d[k] = v; d[k.replaceFirstChar { it.lowercase() }] = camel(v) }
        return mapOf("data" to d)
    }
    private fun camel(v: Any?): Any? = when (v) {
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { m -> v.forEach { (k, x) -> m[k.toString()] = x; m[k.toString().replaceFirstChar { it.lowercase() }] = camel(x) } }
        is List<*> -> v.map { camel(it) }
        else -> v
    }
    private fun pdf(text: String): ByteArray =
        "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Count 0/Kids[]>>endobj\n% $text\ntrailer<</Root 1 0 R>>\n%%EOF\n".toByteArray()
    private fun pdfResp(text: String) = Resp(200, pdf(text), "application/pdf")
    private fun inRange(d: Date, from: String, to: String): Boolean {
        val fmts = listOf("d-MMM-yyyy", "dd-MM-yyyy", "yyyy-MM-dd", "dd/MM/yyyy", "dd-MMM-yyyy")
        fun parse(s: String): Date? = fmts.firstNotNullOfOrNull { f -> try { SimpleDateFormat(f).apply { isLenient = false }.parse(s) } catch (e: Exception) { null } }
        val a = parse(from); val b = parse(to)?.let { Date(it.time + 86_400_000L - 1) }
        return (a == null || !d.before(a)) && (b == null || !d.after(b))
    }

    private lateinit var backend: Backend
    private fun on(name: String, h: (Req) -> Any?) {
        for (host in HOSTS) { backend.post(host, name, h); backend.get(host, name, h) }
    }

    override fun register(b: Backend) {
        backend = b
        tagsAndBalances()
        statements()
        updates()
        recharge()
        wallet()
        onlineOrders()
        vehicleService()
        gateways()
    }

    // ---------------------------------------------------------------- tags and balances

    private fun tagsAndBalances() {
        on("fetchFastagOrders") { r ->
            val phone = r.v("phone", "phone_no", "phoneNumber", "mobile")
            val mine = tagsOf(phone)
            ok(mapOf("hd_customers" to mine.filter { it.hd == 1 }.map { tagJson(it) },
                "non_hd_customers" to mine.filter { it.hd == 0 }.map { tagJson(it) }))
        }
        on("fetchFastagBanks") {
            ok(listOf("IDFC Bank" to "idfc", "Kotak Bank" to "kotak", "IndusInd Bank" to "indus", "IDBI Bank" to "idbi",
                "ICICI Bank" to "icici", "State Bank of India" to "sbi", "Axis Bank" to "axis").map { mapOf("bank_name" to it.first, "bank_handle" to it.second) })
        }
        on("addFastag") { r ->
            val phone = r.v("phone_number", "phone", "phone_no", "phoneNumber", "mobile")
            val vrn = r.v("vehicle_number", "vehicle_no", "vehicleNo", "vrn", "vehicleNumber").uppercase()
            val chassis = r.v("chassis_number", "chasis_no", "chassis_no", "chassisNo", "chassis").uppercase()
            val handle = r.v("handle", "bank_handle", "bankHandle").ifEmpty { r.v("bank") }
            val bank = mapOf("idfc" to "IDFC Bank", "kotak" to "Kotak Bank", "indus" to "IndusInd Bank", "idbi" to "IDBI Bank",
                "icici" to "ICICI Bank", "sbi" to "State Bank of India", "axis" to "Axis Bank")[handle] ?: handle
            if (phone.length != 10) return@on fail("Invalid phone number")
            if (vrn.isEmpty() && chassis.isEmpty()) return@on fail("Vehicle number or chassis number is required")
            if (vrn.isNotEmpty() && !validVrn(vrn)) return@on fail("Invalid vehicle number")
            if (tags.any { it.phone == phone && (vrn.isNotEmpty() && it.vrn == vrn || chassis.isNotEmpty() && it.chassis == chassis) })
                return@on fail("This FASTag is already added")
            val id = ids.incrementAndGet()
            addTag(Tag(id, phone, bank, "", vrn, chassis, "34161FA8" + "%016X".format(id.toLong()), "", 0, 0.0,
                firstName = r.v("first_name", "firstName", "name"), lastName = r.v("last_name", "lastName")))
            ok(mapOf("id" to id), "FASTag added")
        }
        // SBI vehicle check and balance: a job that finishes on the second status poll.
        val sbiJob = { r: Req ->
            val key = r.v("vehicleNumber", "vehicle_no", "vrn", "vehicleNo", "phone", "phone_no", "mobile")
            val id = "JOB" + ids.incrementAndGet()
            sbiJobs[id] = key
            ok(mapOf("jobId" to id))
        }
        val sbiPoll = { r: Req, balance: Boolean ->
            val id = r.v("jobId", "job_id", "id")
            val job = sbiJobs[id]
            if (job == null) ok(mapOf("status" to "FAILURE"))
            else {
                val polls = sbiPolls.getOrPut(id) { AtomicInteger() }.incrementAndGet()
                val t = tag(job) ?: synchronized(tags) { tags.firstOrNull { it.bank == "State Bank of India" && it.phone == job } }
                when {
                    polls < 2 -> ok(mapOf("status" to "IN_PROGRESS"))
                    !balance && t == null && sbiIssued.contains(job.uppercase()) -> ok(mapOf("status" to "SUCCESS", "vehicleNumber" to job.uppercase(), "tagStatus" to "ACTIVE"))
                    t == null || t.bank != "State Bank of India" -> ok(mapOf("status" to "DATA_NOT_FOUND"))
                    balance -> ok(mapOf("status" to "SUCCESS", "walletBalance" to money(t.balance), "vehicleNumber" to t.vrn))
                    else -> ok(mapOf("status" to "SUCCESS", "vehicleNumber" to t.vrn, "tagStatus" to t.status))
                }
            }
        }
        on("sbiVehicleStatusJob") { r -> sbiJob(r) }
        on("sbiBalanceJob") { r -> sbiJob(r) }
        on("sbiVehicleStatus") { r -> sbiPoll(r, false) }
        on("sbiBalance") { r -> sbiPoll(r, true) }

        on("fetchIdfcTagBalance") { r ->
            val t = r.tag("IDFC Bank") ?: return@on fail("Tag not found")
            ok(mapOf("availableBal" to money(t.balance), "tagId" to t.tagId))
        }
        // NPCI history of an IDFC vehicle: one entry per tag (bank 608116), "A" when active.
        on("idfcHotlistCheck") { r ->
            val t = r.tag("IDFC Bank") ?: return@on fail("Unregistered.")
            ok(listOf(mapOf("accountNo" to "TA${t.id}", "activationDt" to "2024-01-10", "cardStage" to if (t.hotlisted) "Hotlisted by Operation" else "Active",
                "cch" to t.vehicleClass, "closeDt" to "", "commVeh" to "F", "custId" to "CUST${t.id}", "entityId" to IDFC_ENTITY_ID, "exmpt" to "F",
                "exmptCatg" to "", "issDt" to "2024-01-10", "npci_BankId" to "608116", "npci_CommVehical" to "F", "npci_ExcCode" to "00",
                "npci_IssueDate" to "2024-01-10", "npci_TagStatus" to if (t.status == "ACTIVE") "A" else "I", "npci_Tid" to t.tagId,
                "npci_vehicleClass" to t.vehicleClass, "regNumber" to t.vrn, "tagId" to t.tagId, "tvc" to t.vehicleClass.removePrefix("VC"),
                "respMsg" to "Success")))
        }
        on("hotlistCheck") { r ->
            val t = r.tag()
            mapOf("success" to "true", "blacklisted" to (t?.hotlisted ?: false), "message" to if (t?.hotlisted == true) "This FASTag is hotlisted" else "OK")
        }
        on("kotakBalance") { r ->
            val phone = r.v("mobileNumber", "MOBILENUMBER", "mobile", "phone", "phone_no")
            val mine = tagsOf(phone).filter { it.bank == "Kotak Bank" }
            if (mine.isEmpty()) mapOf("status" to "success", "data" to mapOf("STATUS" to "FAILURE", "RESPONSECODE" to "01", "BALANCEDETAILS" to emptyList<Any>()))
            else mapOf("status" to "success", "data" to mapOf("STATUS" to "SUCCESS", "RESPONSECODE" to "00", "BALANCEDETAILS" to listOf(mapOf(
                "TOTALWALLETBALANCE" to money(mine.sumOf { it.balance }), "MASTERBALANCE" to "NA", "MOBILENUMBER" to phone,
                "NOOFTAGS" to mine.size.toString(), "TOTALSDBALANCE" to "0.00"))))
        }
        on("indusBalance") { r ->
            val phone = r.v("mobileNumber", "MobileNo", "mobile", "phone", "phone_no")
            val mine = tagsOf(phone).filter { it.bank == "IndusInd Bank" }
            if (mine.isEmpty()) return@on indus("Customer not found", "01")
            indus("Success", extra = mapOf(
                "WalletInfoDetails" to listOf(mapOf("CustomerID" to "IND${mine[0].id}", "CustomerType" to "Individual", "EmailID" to (mine[0].customer["email"] ?: "asha@mail.example"),
                    "KycStatus" to mine[0].kycLevel, "MobileNo" to phone, "Name" to "${mine[0].firstName} ${mine[0].lastName}",
                    "WalletBalance" to money(mine.sumOf { it.balance }), "kycRemarks" to "")),
                "TagInfo" to mine.map { t -> mapOf("ChassisNumber" to t.chassis, "TagID" to t.tagId, "VRN" to t.vrn, "SerialNo" to t.barcode,
                    "Status" to t.status.lowercase().replaceFirstChar { it.uppercase() }, "StatusCode" to INDUS_OK, "TagAccountNo" to "TA${t.id}", "IssuanceDate" to "2024-01-10",
                    "VehicleClassID" to "4", "VehicleClassDescription" to "Car / Jeep / Van", "VehicleType" to "Private",
                    "RegisteredType" to if (t.vrn.isEmpty()) "Chassis" else "VRN", "NPCIClassID" to "VC4", "JoiningFee" to "100",
                    "MinAmount" to "100", "SecurityDeposit" to "200", "ClosingRequestRemark" to "", "RemarksForUnRegisteredVRN" to "") }))
        }
        on("idbiBalance") { r ->
            val t = r.tag("IDBI Bank") ?: return@on fail("Tag not found")
            ok(mapOf("walletBalance" to money(t.balance), "securityDepBalance" to "200.00"))
        }
        on("iciciBalance") { r ->
            val t = r.tag("ICICI Bank") ?: return@on fail("Tag not found")
            ok(mapOf("balance" to money(t.balance)))
        }
        on("checkIfBbpsEnabled") { r ->
            val bank = r.v("fastag_bank")
            val biller = PaymentArea.fastagBiller(bank)
            if (biller == null) fail("BBPS not enabled for $bank") else ok(mapOf("bbps_biller_id" to biller.id, "bank" to bank))
        }
        on("bbpsBalance") { r ->
            val t = r.tag() ?: return@on mapOf("status" to "failure", "message" to "Vehicle not found")
            mapOf("status" to "success", "data" to mapOf("fastag" to mapOf("balance" to money(t.balance), "vehicle_no" to t.vrn)))
        }
        on("generateFitmentChallan") { r ->
            val t = r.tag()
            if (t != null) ok(mapOf("fitment_challan" to "challan/${t.id}.pdf", "request_id" to t.id))   // relative to https://files.example/
            else {   // a record of the agent's issuance flow
                val id = r.v("recordId", "record_id", "id")
                val rec = AgentArea.records[id]
                if (rec?.get("tag_id") == null) fail("Tag not issued for this record")
                else ok(mapOf("fitment_challan" to "challan/${r.v("bank").ifEmpty { "IDFC" }}/$id.pdf", "request_id" to id.toIntOrNull()))
            }
        }
        on("indusFitmentChallan") { r ->
            val barcode = r.v("serialNumber", "barcode", "SerialNo")
            val t = synchronized(tags) { tags.firstOrNull { it.barcode == barcode } } ?: return@on indus("Tag not issued", "01")
            indus("Success", extra = mapOf("ProofOfFitmentLetterPDF" to Base64.getEncoder().encodeToString(pdf("proof of fitment ${t.barcode} ${t.vrn.ifEmpty { t.chassis }}"))))
        }
        backend.get("files.example", "challan/{file}") { r -> pdfResp("fitment challan ${r.str("file").removeSuffix(".pdf")}") }
        backend.get("files.example", "challan/{bank}/{file}") { r -> pdfResp("fitment challan ${r.str("bank")} ${r.str("file").removeSuffix(".pdf")}") }
        // NPCI vehicle status through the IDFC service: chkSm must be the SHA-256 (lowercase hex) of
        // the secure token + entity id + VRN.
        on("checkIfVehicleNumberIsValidIdfc") { r ->
            val vrn = r.v("vrn", "vehicleNumber", "vehicleNo").uppercase()
            val entity = r.v("entityId", "entity_id")
            val sum = java.security.MessageDigest.getInstance("SHA-256").digest((IDFC_SECURE_TOKEN + entity + vrn).toByteArray())
                .joinToString("") { "%02x".format(it) }
            if (entity != IDFC_ENTITY_ID || r.v("chkSm", "checksum") != sum)
                return@on mapOf("respCode" to "601", "respMsg" to "Checksum validation failed")
            val t = tag(vrn) ?: return@on mapOf("respCode" to "737", "respMsg" to "Record for request Tag/VRN not found.")
            val blacklisted = t.hotlisted
            mapOf("respCode" to "700", "respMsg" to "Vehicle details fetched", "tagId" to t.tagId, "regNumber" to t.vrn,
                "npci_vehicleClass" to t.vehicleClass, "npci_TagStatus" to t.status, "npci_IssueDate" to "2024-01-10",
                "npci_ExcCode" to if (blacklisted) "Blacklisted" else "00", "npci_BankId" to t.bankId, "tvc" to t.vehicleClass.removePrefix("VC"),
                "cch" to t.vehicleClass, "exmpt" to "F", "commVeh" to "F", "issDt" to "2024-01-10", "activationDt" to "2024-01-10",
                "cardStage" to if (blacklisted) "Blacklist" else "Active", "closeDt" to "")
        }
        on("insuranceExpiry") { r ->
            val t = r.tag()
            val c = Calendar.getInstance(); c.add(Calendar.DAY_OF_YEAR, 20 + (t?.id ?: 0) % 60)
            ok(mapOf("parsedExpiryDate" to mapOf("date" to fmt(c.time, "yyyy-MM-dd"), "diff" to (20 + (t?.id ?: 0) % 60))))
        }
        on("fetchBanners") { ok(listOf(mapOf("id" to 1, "banner_url" to "https://files.example/banners/fastag.png", "nav_link" to "", "title" to "FASTag offers"))) }
    }

    // ---------------------------------------------------------------- statements

    private fun statements() {
        on("fetchIdfcFastagTransactions") { r ->
            val t = r.tag("IDFC Bank") ?: return@on fail("Tag not found")
            ok(t.txns.map { x -> mapOf("id" to x.id.filter { it.isDigit() }.toInt(), "tag_id" to t.tagId, "is_active" to 1,
                "created_at" to fmt(x.date, "yyyy-MM-dd HH:mm:ss"), "updated_at" to fmt(x.date, "yyyy-MM-dd HH:mm:ss"),
                "processing_date" to fmt(x.date, "dd/MM/yyyy HH:mm:ss"),
                "txn_dump" to Backend.gson.toJson(mapOf("processingDt" to fmt(x.date, "dd/MM/yyyy HH:mm:ss"), "txnNo" to x.id,
                    "txnType" to x.type.take(1), "creditAmt" to if (x.type == "Credit") money(x.amount) else "0.00",
                    "debitAmt" to if (x.type == "Debit") money(x.amount) else "0.00", "balance" to money(x.balance),
                    "txnDetails" to x.details, "txnDt" to fmt(x.date, "dd/MM/yyyy HH:mm:ss")))) })
        }
        val statementPdf = { r: Req, bank: String ->
            val t = r.tag(bank)
            if (t == null) fail("Tag not found")
            else {
                val from = r.v("start_date", "startDate", "fromDate", "FROM_DT", "from"); val to = r.v("end_date", "endDate", "toDate", "TO_DT", "to")
                val lines = t.txns.filter { inRange(it.date, from, to) }.joinToString("; ") { "${fmt(it.date, "dd-MM-yyyy")} ${it.type} ${money(it.amount)}" }
                // The screens read the body as Base64 text (PdfProcessor decodes it to a file).
                Resp(200, Base64.getEncoder().encode(pdf("$bank statement ${t.vrn.ifEmpty { t.chassis }} $from..$to: $lines")), "text/plain")
            }
        }
        on("idfcPdf") { r -> statementPdf(r, "IDFC Bank") }
        on("kotakPdf") { r -> statementPdf(r, "Kotak Bank") }
        on("indusPdf") { r -> statementPdf(r, "IndusInd Bank") }
        on("idbiPdf") { r -> statementPdf(r, "IDBI Bank") }
        on("kotakGetTransactions") { r ->
            val t = r.tag("Kotak Bank") ?: return@on mapOf("status" to "success", "data" to mapOf("STATUS" to "FAILURE", "RESPONSECODE" to "01"))
            val from = r.v("FROM_DT", "FROMDATE", "fromDate", "startDate"); val to = r.v("TO_DT", "TODATE", "toDate", "endDate")
            val list = t.txns.filter { inRange(it.date, from, to) }
            mapOf("status" to "success", "data" to mapOf("STATUS" to "SUCCESS", "RESPONSECODE" to "00",
                "CASHBACKDETAILS" to emptyList<Any>(), "CUSTOMERDETAILS" to emptyList<Any>(), "VEHICLESUMMARY" to emptyList<Any>(),
                "TRANSACTIONDETAILS" to list.filter { it.type == "Debit" }.map { x -> mapOf("CREDITAMT" to "0.00", "DEBITAMT" to money(x.amount),
                    "LANEID" to "4", "PLAZANAME" to x.details, "PROCESSINGDATE" to fmt(x.date, "dd-MMM-yyyy"), "TOLLREADERTIME" to fmt(x.date, "HH:mm:ss"),
                    "TRANSACTIONDATE" to fmt(x.date, "dd-MMM-yyyy"), "TRANSACTIONID" to x.id, "TRANSACTIONSTATUS" to "SUCCESS",
                    "VEHICLENUMBER" to t.vrn, "WALLETBALANCE" to money(x.balance)) },
                "WALLETLOADINGDETAILS" to list.filter { it.type == "Credit" }.map { x -> mapOf("AMOUNT" to money(x.amount),
                    "DESCRIPTION" to x.details, "TRANSACTIONDATE" to fmt(x.date, "dd-MMM-yyyy"), "TRANSACTIONID" to x.id) }))
        }
        on("indusTransactions") { r ->
            val t = r.tag("IndusInd Bank") ?: return@on indus("Customer not found", "01")
            indus("Success", extra = mapOf("TransactionDetails" to t.txns.map { x -> mapOf("TransactionDate" to fmt(x.date, "dd-MM-yyyy HH:mm:ss"),
                "TransactionStatus" to "Success", "TransactionID" to x.id, "Paymentthrough" to x.details, "TransactionType" to x.type,
                "Amount" to money(x.amount), "Balance" to money(x.balance), "VRN" to t.vrn) }))
        }
        on("fetchIdbiTransactions") { r ->
            val t = r.tag("IDBI Bank") ?: return@on fail("Tag not found")
            ok(t.txns.map { x -> mapOf("amt" to money(x.amount), "narration" to "${x.type}: ${x.details}", "remRecords" to "0",
                "txnDate" to fmt(x.date, "dd-MM-yyyy HH:mm:ss"), "txnId" to x.id) })
        }
        on("fetchUpiTxns") { r ->
            val t = r.tag() ?: return@on ok(emptyList<Any>())
            ok(records.values.filter { it.tag === t && it.gateway.startsWith("UPI") }.map { rec -> mapOf("id" to rec.id.toIntOrNull(),
                "vehicle_no" to t.vrn, "phone_no" to t.phone, "txn_id" to rec.gatewayOrderId, "response_code" to if (rec.paid) "00" else "U30",
                "status" to if (rec.paid) "SUCCESS" else "PENDING", "txn_ref" to rec.id, "amount" to money(rec.amount), "created_at" to now()) })
        }
    }

    // ---------------------------------------------------------------- VRN and KYC updates

    private val journeys = ConcurrentHashMap<String, String>()   // journeyId -> tag id
    private fun updates() {
        on("idfcV4RequestOtpUat") { r ->
            val phone = r.v("mobileNumber", "mobile_no", "phone", "mobile")
            val otp = (100000..999999).random().toString(); otps[phone] = otp
            ok(mapOf("otpId" to "OTP" + ids.incrementAndGet(), "journeyId" to r.v("journey_id", "journeyId"),
                "requestId" to "R" + ids.incrementAndGet(), "resCode" to "00", "resMsg" to "OTP sent"), "OTP sent")
        }
        on("idfcV4VerifyOtpUat") { r ->
            val phone = r.v("mobileNumber", "mobile_no", "phone", "mobile")
            if (otps[phone] != null && otps[phone] == r.v("otp", "OTP")) { otps.remove(phone); ok(null, "OTP verified") } else fail("Invalid OTP")
        }
        on("idfcUpdateVrnUat") { r ->
            val t = r.tag("IDFC Bank") ?: return@on fail("Tag not found")
            val vrn = r.v("vrn", "vehicleNumber", "vehicle_no", "regNo").ifEmpty { r.all().values.firstOrNull { validVrn(it) } ?: "" }.uppercase()
            if (!validVrn(vrn)) return@on fail("Please enter a valid vehicle number")
            if (r.files.size < 2) return@on fail("Please upload both sides of the RC")
            t.vrn = vrn; t.vrnStatus = "Completed"
            ok(null, "Vehicle number updated")
        }
        on("idfcV4UpdateKycUat") { r ->
            val t = r.tag("IDFC Bank") ?: return@on fail("Tag not found")
            t.kycStatus = "Completed"; t.kycLevel = "Full"
            ok(null, "KYC updated")
        }
        on("idfcUpdateKycStatus") { r ->
            val t = r.tag() ?: return@on fail("Tag not found")
            ok(mapOf("update_kyc_status" to t.kycStatus), "KYC status: ${t.kycStatus.ifEmpty { "Not requested" }}")
        }
        on("indusUpdateKycStatus") { r ->
            val t = r.tag() ?: return@on fail("Tag not found")
            ok(mapOf("update_kyc_status" to t.kycStatus), "KYC status: ${t.kycStatus.ifEmpty { "Not requested" }}")
        }
        on("indusKycUpdate") { r ->
            val t = r.tag("IndusInd Bank") ?: synchronized(tags) { tags.firstOrNull { it.bank == "IndusInd Bank" && it.phone == r.v("MobileNo", "mobileNumber", "mobile") } }
                ?: return@on indus("Customer not found", "01")
            t.kycStatus = "Initiated"; t.kycLevel = "Full"
            indus("KYC update request accepted")
        }
        on("indusChassisToVrn") { r ->
            val t = r.tag("IndusInd Bank") ?: return@on indus("Tag not found", "01")
            val vrn = r.v("vehicleNumber", "vrn").uppercase()
            if (!validVrn(vrn)) return@on indus("Invalid vehicle number", "02")
            t.vrn = vrn; t.vrnStatus = "Initiated"
            indus("VRN update request accepted")
        }
        on("indusIndVrnStatus") { r ->
            val t = r.tag() ?: return@on fail("Tag not found")
            if (t.vrnStatus == "Initiated") t.vrnStatus = "Completed"
            ok(mapOf("update_vrn_status" to t.vrnStatus), "VRN update ${t.vrnStatus.ifEmpty { "not requested" }}")
        }
        on("commonChassisToVrnStatus") { r ->
            val t = r.tag() ?: return@on fail("Tag not found")
            ok(mapOf("update_vrn_status" to t.vrnStatus.ifEmpty { "Initiated" }, "vehicle_no" to t.vrn))
        }
        on("iciciGetCustomerInfo") { r ->
            val phone = r.v("mobile", "mobileNumber", "phone")
            val t = synchronized(tags) { tags.firstOrNull { it.bank == "ICICI Bank" && it.phone == phone } } ?: return@on fail("Customer not found")
            ok(mapOf("customerId" to t.id, "name" to "${t.firstName} ${t.lastName}"))
        }
        on("iciciFetchCustomerVehicles") { r ->
            val id = r.v("customerId", "customer_id")
            ok(mapOf("vehicles" to tags.filter { it.bank == "ICICI Bank" && it.id.toString() == id }.map { t -> mapOf(
                "tagAccountNumber" to t.id, "vehicleNumber" to t.vrn.ifEmpty { t.chassis }, "chassisNumber" to t.chassis, "tagId" to t.tagId, "status" to t.status) }))
        }
        on("iciciChassisToVrn") { r ->
            val t = r.tag("ICICI Bank") ?: return@on fail("Tag not found")
            val vrn = r.v("vehicleNumber", "vrn").uppercase()
            if (!validVrn(vrn)) return@on fail("Please enter a valid vehicle number")
            if (r.v("rcBookFrontSideImageBase64").isEmpty()) return@on fail("RC image is required")
            t.vrn = vrn; t.vrnStatus = "Initiated"
            ok(null, "VRN update request accepted")
        }
        on("vpaValidationNpst") { r ->
            val t = r.tag() ?: return@on fail("Tag not found")
            // The chassis handle netc.<chassis>@icici is valid for a chassis number as issued (17 to 30 letters and digits).
            ok(mapOf("chassis_vpa_verification_status" to if (Regex("[A-Z0-9]{17,30}").matches(t.chassis)) "SUCCESS" else "FAILURE",
                "vpa" to "netc.${t.chassis.lowercase()}@icici"))
        }
        on("valdiateUpi") { r ->
            val vpa = r.v("vpa", "upi", "upiId", "VPA")
            ok(mapOf("valid" to Regex("[a-zA-Z0-9.\\-_]{2,256}@[a-zA-Z]{2,64}").matches(vpa), "vpa" to vpa))
        }
        on("indusRechargeLimit") { r ->
            val t = r.tag("IndusInd Bank")
            val max = if (t?.kycLevel == "Full") 100000 else 10000
            val used = t?.txns?.filter { it.type == "Credit" && it.date.after(daysAgo(30)) }?.sumOf { it.amount }?.toInt() ?: 0
            ok(mapOf("skip" to (t == null), "maxLimit" to max, "allowedUpto" to maxOf(0, max - used)))
        }
    }

    // ---------------------------------------------------------------- recharge

    /** The record of a request, as key "recordId" (or the like) names it. */
    private fun Req.record(): Record? = records[v("recordId", "cashfreeRecordId", "record_id", "recId", "id", "record")]

    private fun newRecord(tag: Tag?, userId: String, purpose: String, amount: Double = 0.0): Record {
        val rec = Record(ids.incrementAndGet().toString(), tag, userId, purpose)
        rec.amount = amount
        records[rec.id] = rec
        return rec
    }
    /** The Cashfree order (AgentArea's order store) of a record, and whether the gateway stand-in took its payment. */
    private fun cfPaid(rec: Record): Boolean {
        val order = AgentArea.orders.values.lastOrNull { it.recordId == rec.id } ?: return false
        rec.gatewayOrderId = order.orderId
        if (rec.amount == 0.0) rec.amount = order.amount.toDoubleOrNull() ?: 0.0
        if (order.paid || paidCashfreeOrders.contains(order.orderId)) { rec.paid = true; if (rec.gateway.isEmpty()) rec.gateway = "Cashfree" }
        return rec.paid
    }
    private fun statusJson(rec: Record) = mapOf(
        "payment_status" to if (rec.paid) "SUCCESS" else if (AgentArea.orders.values.lastOrNull { it.recordId == rec.id }?.failed == true) "FAILED" else "PENDING",
        "bank_recharge_status" to if (rec.credited) "SUCCESS" else if (rec.paid) "PENDING" else "PENDING",
        "order_id" to rec.gatewayOrderId, "record_id" to rec.id, "amount" to money(rec.amount))

    private fun recharge() {
        on("createFastagRecord") { r ->
            val t = r.tag() ?: return@on fail("Tag not found")
            if (t.hotlisted) return@on fail("This FASTag is hotlisted")
            ok(mapOf("id" to newRecord(t, "", "FastagRecharge").id), "Record created")
        }
        on("nonHdCreateRecord") { r ->
            val t = r.tag() ?: return@on fail("Tag not found")
            ok(mapOf("id" to newRecord(t, "", "FastagRecharge").id), "Record created")
        }
        // Cashfree orders (any flow's record): kept in AgentArea's order store, as AgentArea makes them,
        // with the numeric cf_order_id the app's models read (Int) beside the "CF" order id.
        on("cfRechargeCreateOrderV5") { r ->
            val id = r.v("recordId", "record_id", "id")
            val n = ids.incrementAndGet()
            val order = AgentArea.Order("CF$n", r.v("amount", "tagPrice", "price"), r.v("purpose", "type", "orderType", "p3"), id)
            AgentArea.orders[order.orderId] = order
            AgentArea.records[id]?.set("cf_order_id", order.orderId)
            AgentArea.records[id]?.set("hd_user_id", r.v("user_id"))   // the app's user the agent's issuance is made under
            records[id]?.let { it.gatewayOrderId = order.orderId; if (it.amount == 0.0) it.amount = order.amount.toDoubleOrNull() ?: 0.0 }
            ok(mapOf("cf_order_id" to n, "order_id" to order.orderId, "order_token" to "session_${order.orderId}",
                "payment_session_id" to "session_${order.orderId}", "order_status" to "ACTIVE"))
        }
        on("cfRechargeCheckStatus") { r ->
            val rec = r.record()
            if (rec == null) {   // an order of the agent's flows
                val id = r.v("recordId", "record_id", "id")
                val order = AgentArea.orders.values.lastOrNull { it.recordId == id }
                    ?: return@on fail("No order for this record")
                return@on ok(mapOf("payment_status" to if (order.paid || paidCashfreeOrders.contains(order.orderId)) "SUCCESS" else "PENDING", "order_id" to order.orderId))
            }
            cfPaid(rec); credit(rec)
            ok(statusJson(rec))
        }
        on("cfSbiRechargeStatus") { r ->
            val id = r.v("orderId", "order_id", "id")
            val rec = records[AgentArea.orders[id]?.recordId ?: id] ?: records.values.firstOrNull { it.gatewayOrderId == id }
                ?: return@on mapOf("bank_status" to "FAILED", "message" to "Order not found")
            cfPaid(rec); credit(rec)
            mapOf("bank_status" to if (rec.credited) "SUCCESS" else "WAITING", "message" to if (rec.credited) "Recharge successful" else "Waiting for payment")
        }
        // Bank top-ups after a gateway payment (IndusInd, IDBI, Kotak, IDFC): only a paid record is credited.
        val topup = { r: Req ->
            val t = r.tag()
            val cfOrder = r.v("CASHFREEORDERID", "cfOrderId", "orderId")
            val rzpOrder = r.v("razorpayOrderId")
            val rec = r.record() ?: AgentArea.orders[cfOrder]?.recordId?.let { records[it] }
                ?: records.values.firstOrNull { rzpOrder.isNotEmpty() && it.gatewayOrderId == rzpOrder }
                ?: records.values.filter { it.tag != null && it.tag === t }.maxByOrNull { it.id.toInt() }
            // A Razorpay payment reported with the top-up: the record's when Razorpay signed its order and the payment.
            if (rec != null && rec.gatewayOrderId == rzpOrder && razorpayPaid(rzpOrder, r.v("razorpayPaymentId"), r.v("razorpaySignature"))) rec.paid = true
            if (rec == null) null else { cfPaid(rec); if (rec.amount == 0.0) rec.amount = r.v("amount", "AMOUNT").toDoubleOrNull() ?: 0.0; credit(rec); rec }
        }
        on("indusRecharge") { r -> topup(r)?.let { ok(statusJson(it)) } ?: fail("Record not found") }
        on("idbiRecharge") { r -> topup(r)?.let { ok(statusJson(it)) } ?: fail("Record not found") }
        on("kotakTopup") { r ->
            val rec = topup(r)
            mapOf("status" to if (rec?.credited == true) "success" else "failure", "data" to mapOf("rechargeStatus" to if (rec?.credited == true) "SUCCESS" else "FAILED"))
        }
        on("doRechargeIdfc") { r ->
            val rec = topup(r) ?: return@on fail("Record not found")
            if (!rec.credited) fail("Payment not received") else ok(mapOf("availableBal" to money(rec.tag!!.balance)))
        }
        on("updateRechargeStatus") { r ->
            val rec = r.record() ?: return@on fail("Record not found")
            ok(statusJson(rec))
        }
        // Razorpay: the order is created here; the payment is recorded when the app reports Razorpay's success.
        val razorOrder = { r: Req ->
            val rec = r.record() ?: newRecord(r.tag(), "", "FastagRecharge")
            rec.amount = r.v("amount", "addRazorypayCharge", "tagPrice", "orderAmount").toDoubleOrNull() ?: rec.amount
            rec.gateway = "Razorpay"; rec.gatewayOrderId = "order_" + UUID.randomUUID().toString().replace("-", "").take(14)
            AgentArea.orders[rec.gatewayOrderId] = AgentArea.Order(rec.gatewayOrderId, money(rec.amount), "RAZORPAY", rec.id)   // Razorpay's record of it
            ok(mapOf("id" to rec.id, "txn_id" to "TXN" + rec.id, "razorpay_order_id" to rec.gatewayOrderId, "amount" to money(rec.amount)))
        }
        on("createRazorPayRecord") { r -> razorOrder(r) }
        on("getFastagRechargeRazorPayIdFromServer") { r -> razorOrder(r) }
        on("updateRazorpayFastagRechargeDetails") { r ->
            val rec = r.record() ?: records.values.firstOrNull { it.gatewayOrderId == r.v("razorpayOrderId") } ?: return@on fail("Record not found")
            if (rec.gatewayOrderId != r.v("razorpayOrderId") || !razorpayPaid(rec.gatewayOrderId, r.v("razorpayPaymentId"), r.v("razorpaySignature")))
                return@on fail("Payment not verified")
            rec.paid = true; credit(rec)
            ok(statusJson(rec), "Recharge successful")
        }
        // PhonePe: UPI intent (paid by a UPI app, none here) or the PhonePe pay page (paid through the SDK stand-in).
        fun phonePe(r: Req, web: Boolean): Any {
            val rec = r.record() ?: return fail("Record not found")
            rec.amount = r.v("amount").toDoubleOrNull() ?: rec.amount
            rec.gateway = if (web) "PhonePe" else "UPI " + r.v("packageName", "package_name", "targetApp").ifEmpty { "app" }
            val mtid = "MT" + ids.incrementAndGet()
            rec.gatewayOrderId = mtid; phonePeOrders[mtid] = rec.id
            val payload = Base64.getEncoder().encodeToString(Backend.gson.toJson(mapOf("merchantTransactionId" to mtid, "amount" to (rec.amount * 100).toLong())).toByteArray())
            // The checksum here is the hex of the payload string's hashCode followed by "###1",
            // not PhonePe's X-VERIFY value, which is the SHA-256 hex of the Base64 payload, the
            // API path and the salt key, followed by "###" and the salt index.
            return ok(mapOf("orderId" to mtid, "phonepe" to mapOf(
                "intentUrl" to "upi://pay?pa=norbevel@ybl&pn=Norbevel&tr=$mtid&am=${money(rec.amount)}&cu=INR",
                "encodedData" to payload, "checksum" to Integer.toHexString(payload.hashCode()) + "###1")))
        }
        on("phonePeUpiRecharge") { r -> phonePe(r, false) }
        on("phonePeWebRecharge") { r -> phonePe(r, true) }
        // The PhonePe order and the NPST payout of a UPI payment: paid once PhonePe has the payment.
        for (name in listOf("phonePeOrderStatus", "npstOrderStatus")) on(name) { r ->
            val id = r.v("recordId", "orderId", "order_id", "merchantTransactionId", "id")
            val rec = records[phonePeOrders[id] ?: id] ?: return@on fail("Order not found")
            if (phonePePaid.contains(rec.gatewayOrderId)) { rec.paid = true; credit(rec) }
            ok(statusJson(rec))
        }
    }

    // ---------------------------------------------------------------- wallet

    private fun wallet() {
        on("fetchWalletBalance") { r -> ok(mapOf("amount" to walletBalance(r.userId()), "phoneNumber" to StartArea.userById(r.userId())?.phone?.toLong()), "Wallet balance") }
        on("fetchWalletTransactions") { r -> ok(wallets[r.userId()]?.txns?.reversed() ?: emptyList<Any>()) }
        on("checkIfPinExists") { r ->
            if (wallets[r.userId()]?.pin != null) ok(null, "PIN exists") else fail("PIN not set")
        }
        val setPin = { r: Req, reset: Boolean ->
            val pin = r.v("passCode", "passcode", "pin", "password")
            val confirm = r.v("passCode2", "confirm_passcode", "confirmPasscode", "confirmPin").ifEmpty { pin }
            val w = wallets.getOrPut(r.userId()) { Wallet(r.userId()) }
            when {
                !Regex("\\d{4}").matches(pin) -> fail("Passcode must be 4 digits")
                pin != confirm -> fail("Passcodes do not match")
                !reset && w.pin != null -> fail("PIN already set")
                else -> { w.pin = pin; ok(null, if (reset) "Passcode reset successful" else "Passcode set") }
            }
        }
        on("setWalletPin") { r -> setPin(r, false) }
        on("resetWalletPin") { r -> setPin(r, true) }
        on("sendOtp") { r ->
            val phone = r.v("phone", "phone_no", "mobile", "phoneNumber")
            if (!Regex("[6-9]\\d{9}").matches(phone)) return@on fail("Invalid phone number")
            otps[phone] = (1000..9999).random().toString()
            ok(null, "OTP sent")
        }
        on("verifyOtp") { r ->
            val phone = r.v("phone", "phone_no", "mobile", "phoneNumber")
            if (otps[phone] != null && otps[phone] == r.v("otp", "OTP")) { otps.remove(phone); ok(null, "OTP verified") } else fail("Invalid OTP")
        }
        on("walletDebit") { r ->
            val userId = r.v("userId", "user_id", "userid")
            val w = wallets[userId]
            val rec = r.record() ?: return@on fail("Record not found")
            val amount = r.v("amountToBeLoaded", "amount").toDoubleOrNull() ?: return@on fail("Invalid amount")
            when {
                w?.pin == null -> fail("Set a wallet PIN first", WRONG_PIN)
                w.pin != r.v("passcode", "pin", "passCode") -> fail("Incorrect passcode", WRONG_PIN)
                walletBalance(userId) < amount -> fail("Insufficient wallet balance", LOW_BALANCE)
                rec.paid -> fail("Already paid")
                else -> {
                    setWalletBalance(userId, walletBalance(userId) - amount)
                    rec.amount = amount; rec.paid = true; rec.gateway = "Wallet"
                    walletTxn(userId, -amount, r.v("orderType", "order_type", "type").ifEmpty { rec.purpose }, rec.id)
                    ok(mapOf("balance" to walletBalance(userId)), "Payment successful")
                }
            }
        }
        on("validateWalletPayment") { r ->
            val rec = r.record() ?: return@on fail("Record not found")
            if (!rec.paid) return@on fail("Payment not received")
            credit(rec)
            ok(statusJson(rec), "Payment validated")
        }
        on("initiateWalletCredit") { r ->
            val userId = r.v("userId", "user_id", "userid")
            if (userId.isEmpty()) return@on fail("User not found")
            ok(mapOf("id" to newRecord(null, userId, "Wallet").id))
        }
        on("cfWalletCreditStatus") { r ->
            val rec = r.record() ?: return@on fail("Record not found")
            if (cfPaid(rec) && !rec.credited) synchronized(rec) {
                if (!rec.credited) {
                    setWalletBalance(rec.userId, walletBalance(rec.userId) + rec.amount)
                    walletTxn(rec.userId, rec.amount, "Cashfree", rec.gatewayOrderId)
                    rec.credited = true
                }
            }
            ok(mapOf("payment_status" to if (rec.paid) "SUCCESS" else "PENDING", "wallet_txn_status" to if (rec.credited) "SUCCESS" else "PENDING",
                "payment_order_id" to rec.gatewayOrderId, "txn_amount" to money(rec.amount)))
        }
    }

    // ---------------------------------------------------------------- online tag orders

    private fun onlineOrders() {
        // NPCI look-up through Kotak (VehicleValidation): the tags held for this VRN, whether one is
        // hotlisted, and whether one is already issued by the asking bank (BANKID = the barcode's prefix).
        on("verifyVrnByKotak") { r ->
            val vrn = r.v("INPUT", "vrn", "vehicleNumber").replace(" ", "").uppercase()
            val bankId = r.v("BANKID")
            val held = synchronized(tags) { tags.filter { it.vrn.equals(vrn, true) && vrn.isNotEmpty() || it.chassis.equals(vrn, true) } }
            val details = held.map { t -> mapOf("BANKID" to t.barcode.substringBefore("-"), "BANKNAME" to t.bank, "COMVEHICLE" to "F",
                "EXCCODE" to if (t.hotlisted) "01" else "00", "ISSUEDATE" to "2024-01-10", "REGNUMBER" to t.vrn, "RESDTSTAMP" to now(),
                "TAGID" to t.tagId, "TAGSTATUS" to if (t.hotlisted) "H" else if (t.status == "ACTIVE") "A" else "I", "TID" to t.barcode, "VEHICLECLASS" to t.vehicleClass) }
            val valid = validVrn(vrn) || vrn.length in 17..21
            mapOf("status" to if (valid) "success" else "failure", "data" to listOf(mapOf(
                "ERRORCODE" to if (valid) "00" else "E101", "ERRORDESC" to if (valid) null else "Invalid vehicle number",
                "NPCIVehicleDetails" to details.takeIf { it.isNotEmpty() }, "REQID" to "KRQ" + ids.incrementAndGet(),
                "RESPONSECODE" to if (valid) "000" else "101", "STATUS" to if (valid) "SUCCESS" else "FAILURE",
                "VEHICLE_ALREADY_REGISTERED" to if (held.any { it.barcode.startsWith("$bankId-") }) "TRUE" else "FALSE",
                "VEHICLE_BLACKLISTED" to if (held.any { it.hotlisted }) "TRUE" else "FALSE")))
        }
        // VRD check (VehicleValidation's first step): a malformed number is blocked.
        on("verifyVrnByVrdV2") { r ->
            val vrn = r.v("vehicleNumber", "vrn").replace(" ", "").uppercase()
            mapOf("data" to mapOf("block" to !validVrn(vrn), "message" to if (validVrn(vrn)) null else "Vehicle number not valid"))
        }
        on("onlineFastagRegistration") { r ->
            val phone = r.v("phoneNumberRb", "phone_no", "phone", "mobile")
            val email = r.v("emailRb", "email")
            if (!Regex("[6-9]\\d{9}").matches(phone)) return@on fail("Invalid phone number")
            if (email.isNotEmpty() && !Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}").matches(email)) return@on fail("Invalid email")
            if (r.files.size < 3) return@on fail("Please attach all the images")
            val id = ids.incrementAndGet().toString()
            val rec = r.all().toMutableMap(); rec["phone"] = phone; rec["purpose"] = "OnlineFastag"
            onlineOrders[id] = rec
            AgentArea.records[id] = rec
            ok(mapOf("id" to id.toInt()), "Registration saved")
        }
        on("replaceTagOnline") { r ->
            val t = r.tag() ?: return@on fail("Tag not found")
            val id = ids.incrementAndGet().toString()
            onlineOrders[id] = mutableMapOf("tag" to t.id.toString(), "purpose" to "Replacement", "paid" to "false")
            ok(mapOf("id" to id.toInt()), "Replacement requested")
        }
        on("updateReplacementPaymentStatus") { r ->
            val order = onlineOrders[r.v("id", "recordId", "record_id", "replacement_id")] ?: return@on fail("Replacement not found")
            val status = r.v("payment_status", "paymentStatus", "status")
            if (status != "SUCCESS") { order["payment_status"] = status; return@on ok(null, "Payment status updated") }
            if (!AgentArea.razorpayCaptured(r.v("razorpayPaymentId"))) return@on fail("Payment not verified")
            order["paid"] = "true"
            ok(null, "Replacement confirmed")
        }
    }

    // ---------------------------------------------------------------- VehicleService

    private fun vehicleService() {
        fun vehicleJson(v: Map<String, Any?>) = v
        on("insertVehicle") { r ->
            val vrn = r.v("vehicleNumber", "vrn").uppercase(); val chassis = r.v("chassisNumber", "chassis").uppercase()
            val user = r.v("hdUserId", "userId").toIntOrNull() ?: 0
            val existing = vehicles.values.firstOrNull { it["vehicleNumber"] == vrn && vrn.isNotEmpty() || it["chassisNumber"] == chassis && chassis.isNotEmpty() }
            val v = existing ?: mutableMapOf<String, Any?>("vehicleId" to "V" + ids.incrementAndGet(), "vehicleNumber" to vrn,
                "chassisNumber" to chassis, "hdUserId" to user).also { vehicles[it["vehicleId"] as String] = it }
            mapOf("data" to vehicleJson(v), "message" to "Vehicle saved")
        }
        on("getAllDocuments") {
            mapOf("resultCode" to 200, "data" to listOf("RC" to "Registration certificate", "Insurance" to "Insurance policy", "PUC" to "Pollution certificate",
                "Licence" to "Driving licence").map { mapOf("name" to it.first, "description" to it.second, "iconUrl" to "https://files.example/icons/${it.first}.png") })
        }
        fun docOverview(d: Document) = mapOf("documentId" to d.id, "documentName" to d.name, "expiryDate" to d.expiry,
            "iconUrl" to (d.uploads.firstOrNull()?.let { "https://files.example/uploads/$it" } ?: ""), "createdAt" to d.createdAt)
        fun uploadsJson(d: Document) = d.uploads.map { mapOf("uploadId" to it, "iconUrl" to "https://files.example/uploads/$it", "createdAt" to d.createdAt) }
        fun reminders(r: Req) = r.json.getAsJsonArray("reminders")?.mapNotNull { e -> e.asJsonObject.get("intervalInDays")?.asInt?.let { days ->
            days to (e.asJsonObject.getAsJsonArray("channels")?.map { it.asString } ?: emptyList()) } }
        fun remindersJson(d: Document) = d.reminders.map { (days, channels) -> mapOf("reminderId" to "${d.id}-$days", "channels" to channels,
            "intervalInDays" to days, "reminderDate" to d.expiry, "createdAt" to d.createdAt) }
        on("getVehicleDocuments") { r ->
            val vid = r.v("vehicleId", "vehicle_id", "id")
            mapOf("data" to documents.values.filter { it.vehicleId == vid }.sortedBy { it.createdAt }.map { docOverview(it) })
        }
        on("getFileUploadUrl") { r ->
            val key = "K" + UUID.randomUUID().toString().replace("-", "").take(16)
            mapOf("data" to mapOf("key" to key, "uploadUrl" to "https://files.example/uploads/$key", "contentType" to r.v("contentType")))
        }
        backend.route("files.example", "PUT", "uploads/{key}") { r -> files[r.str("key")] = r.body; Resp(200, ByteArray(0)) }
        backend.post("files.example", "uploads/{key}") { r -> files[r.str("key")] = r.body; Resp(200, ByteArray(0)) }
        backend.get("files.example", "uploads/{key}") { r -> files[r.str("key")]?.let { Resp(200, it, "image/jpeg") } ?: Resp(404, ByteArray(0)) }
        on("uploadFile") { r -> files["direct-" + ids.incrementAndGet()] = r.body; Resp(200, ByteArray(0)) }
        on("createDocument") { r ->
            val vid = r.v("vehicleId")
            val name = r.v("documentName")
            if (vid.isEmpty() || name.isEmpty()) return@on Resp(400, Backend.gson.toJson(mapOf("message" to "Please fill this field")).toByteArray())
            val d = Document("D" + ids.incrementAndGet(), vid, name, r.v("expiryDate"))
            r.json.getAsJsonArray("uploads")?.forEach { u -> u.asJsonObject.get("fileKey")?.asString?.let { if (files.containsKey(it)) d.uploads += it } }
            d.reminders = reminders(r) ?: emptyList()
            documents[d.id] = d
            mapOf("data" to mapOf("documentId" to d.id, "documentName" to d.name, "expiryDate" to d.expiry, "createdAt" to d.createdAt,
                "uploads" to uploadsJson(d), "reminders" to remindersJson(d)), "message" to "Document saved")
        }
        val info = { r: Req ->
            val d = documents[r.v("documentId", "document_id", "id")]
            if (d == null) Resp(404, Backend.gson.toJson(mapOf("message" to "Document not found")).toByteArray())
            else mapOf("data" to mapOf("documentId" to d.id, "documentName" to d.name, "expiryDate" to d.expiry, "createdAt" to d.createdAt,
                "uploads" to uploadsJson(d), "reminders" to remindersJson(d)))
        }
        on("getDocumentInfo") { r -> info(r) }
        on("updateDocument") { r ->
            val d = documents[r.v("documentId", "document_id", "id")] ?: return@on info(r)
            r.v("documentName").takeIf { it.isNotEmpty() }?.let { d.name = it }
            r.v("expiryDate").takeIf { it.isNotEmpty() }?.let { d.expiry = it }
            reminders(r)?.let { d.reminders = it }
            info(r)
        }
        on("uploadFileToDocument") { r ->
            val d = documents[r.v("documentId", "document_id", "id")] ?: return@on info(r)
            val key = r.v("fileKey")
            if (!files.containsKey(key)) return@on Resp(400, Backend.gson.toJson(mapOf("message" to "File not uploaded")).toByteArray())
            d.uploads += key
            mapOf("contentType" to r.v("contentType"), "fileKey" to key)
        }
        on("deleteFileFromDocument") { r ->
            val d = documents[r.v("documentId", "document_id")] ?: return@on info(r)
            d.uploads.remove(r.v("uploadId", "upload_id", "fileKey"))
            info(r)
        }
        on("getFullResDocumentImage") { r ->
            val id = r.v("uploadId", "upload_id")
            mapOf("data" to mapOf("uploadId" to id, "downloadUrl" to "https://files.example/uploads/$id"))
        }
        // Service reminders.
        val services = listOf(Triple("Engine oil", 10000, 12), Triple("General service", 10000, 12), Triple("Tyre rotation", 8000, 6),
            Triple("Brake check", 15000, 12), Triple("Coolant", 40000, 24))
        on("getServices") { mapOf("data" to services.map { mapOf("name" to it.first, "intervalInKms" to it.second, "intervalInMonths" to it.third) }) }
        fun expected(h: Map<String, Any?>?): String? {
            h ?: return null
            val date = SimpleDateFormat("yyyy-MM-dd").parse((h["serviceDate"] as? String)?.take(10) ?: return null) ?: return null
            val c = Calendar.getInstance(); c.time = date; c.add(Calendar.MONTH, (h["intervalInMonths"] as? Int) ?: 12)
            return fmt(c.time, "yyyy-MM-dd")
        }
        on("getReminders") { r ->
            val vid = r.v("vehicleId", "vehicle_id", "id")
            mapOf("data" to reminders.values.filter { it.vehicleId == vid }.sortedBy { it.createdAt }.map { rm ->
                mapOf("serviceReminderId" to rm.id, "serviceName" to rm.service, "createdAt" to rm.createdAt,
                    "expectedServiceDate" to expected(rm.history.lastOrNull { it["type"] == "UPCOMING" } ?: rm.history.lastOrNull())) })
        }
        on("createReminder") { r ->
            val vid = r.v("vehicleId"); val name = r.v("serviceName")
            if (vid.isEmpty() || name.isEmpty()) return@on Resp(400, Backend.gson.toJson(mapOf("message" to "Please fill this field")).toByteArray())
            val rm = Reminder("R" + ids.incrementAndGet(), vid, name, now())
            r.json.getAsJsonArray("previousServices")?.forEach { p -> val o = p.asJsonObject
                rm.history += mutableMapOf("serviceHistoryId" to "H" + ids.incrementAndGet(), "type" to "PREVIOUS", "serviceDate" to o.get("serviceDate")?.asString,
                    "odometerReading" to o.get("odometerReading")?.asInt, "createdAt" to now(), "intervalInKms" to 0, "intervalInMonths" to 0, "initialOdometerReading" to 0) }
            r.json.getAsJsonObject("upcomingService")?.let { o ->
                rm.history += mutableMapOf("serviceHistoryId" to "H" + ids.incrementAndGet(), "type" to "UPCOMING",
                    "serviceDate" to (rm.history.lastOrNull()?.get("serviceDate") ?: fmt(Date(), "yyyy-MM-dd")),
                    "initialOdometerReading" to o.get("initialOdometerReading")?.asInt, "intervalInKms" to o.get("intervalInKms")?.asInt,
                    "intervalInMonths" to o.get("intervalInMonths")?.asInt, "odometerReading" to o.get("initialOdometerReading")?.asInt, "createdAt" to now()) }
            reminders[rm.id] = rm
            mapOf("data" to mapOf("serviceReminderId" to rm.id, "serviceName" to name), "message" to "Reminder created")
        }
        on("deleteReminder") { r -> reminders.remove(r.v("serviceReminderId", "reminderId", "id")); mapOf("message" to "Reminder deleted") }
        fun details(id: String): Any = reminders[id]?.let { rm ->
            mapOf("data" to rm.history.map { h -> h + ("expectedServiceDate" to expected(h)) }, "serviceName" to rm.service)
        } ?: Resp(404, Backend.gson.toJson(mapOf("message" to "Reminder not found")).toByteArray())
        on("getReminderDetails") { r -> details(r.v("serviceReminderId", "reminderId", "id")) }
        on("addPreviousReminder") { r ->
            val rm = reminders[r.v("serviceReminderId", "reminderId", "id")] ?: return@on details("")
            rm.history += mutableMapOf("serviceHistoryId" to "H" + ids.incrementAndGet(), "type" to "PREVIOUS", "serviceDate" to r.v("serviceDate"),
                "odometerReading" to r.v("odometerReading").toIntOrNull(), "createdAt" to now(), "intervalInKms" to 0, "intervalInMonths" to 0, "initialOdometerReading" to 0)
            details(rm.id)
        }
        on("addUpcomingReminder") { r ->
            val rm = reminders[r.v("serviceReminderId", "reminderId", "id")] ?: return@on details("")
            rm.history += mutableMapOf("serviceHistoryId" to "H" + ids.incrementAndGet(), "type" to "UPCOMING", "serviceDate" to fmt(Date(), "yyyy-MM-dd"),
                "initialOdometerReading" to r.v("initialOdometerReading").toIntOrNull(), "intervalInKms" to r.v("intervalInKms").toIntOrNull(),
                "intervalInMonths" to r.v("intervalInMonths").toIntOrNull(), "odometerReading" to r.v("initialOdometerReading").toIntOrNull(), "createdAt" to now())
            details(rm.id)
        }
        on("deleteReminderDetail") { r ->
            val id = r.v("serviceHistoryId", "historyId")
            val rm = reminders.values.firstOrNull { rm -> rm.history.any { it["serviceHistoryId"] == id } } ?: return@on details("")
            rm.history.removeIf { it["serviceHistoryId"] == id }
            details(rm.id)
        }
    }

    // ---------------------------------------------------------------- payment gateway stand-ins

    private fun gateways() {
        // The Cashfree stand-in's checkout pays an order here (only when a test completes it).
        backend.post("api.cashfree.example", "pg/orders/{orderId}/pay") { r ->
            val id = r.str("orderId").let { if (it.all { c -> c.isDigit() }) "CF$it" else it }
            paidCashfreeOrders += id
            AgentArea.markPaid(id)
            mapOf("order_id" to id, "order_status" to "PAID")
        }
        // The PhonePe stand-in posts a paid pay-page request (Base64 JSON with merchantTransactionId).
        backend.post("api.phonepe.example", "pg/v1/pay") { r ->
            val req = try { Backend.gson.fromJson(String(Base64.getDecoder().decode(r.str("request"))), Map::class.java) } catch (e: Exception) { null }
            val mtid = req?.get("merchantTransactionId")?.toString() ?: return@post Resp(400, "{\"success\":false}".toByteArray())
            // The transaction is marked paid as soon as the request arrives, and the answer is
            // PAYMENT_SUCCESS. PhonePe answers a valid pay request with PAYMENT_INITIATED and a
            // pay-page URL, and the payment succeeds only after the customer completes it on that
            // page.
            phonePePaid += mtid
            mapOf("success" to true, "code" to "PAYMENT_SUCCESS", "merchantTransactionId" to mtid)
        }
    }
}
