// Backend stand-in: the bill-payment module's PaymentService (https://payment.example) and HDService
// (https://hd.example). Billers with their input rules and channel limits, bills per
// customer, saved vehicles, orders, BBPS transactions and complaints live in memory. Billing: an
// order stays unpaid until its gateway reports a payment: payGatewayOrder (a test's own call, as the
// Razorpay/PhonePe webhook would), a Cashfree order the gateway stand-in took payment for
// (FastagArea.paidCashfreeOrders; a PATCH from the Cashfree screen carries a cancelled checkout), or a
// wallet debit with the right passcode. The HD wallet is the app's wallet (FastagArea's balance and
// PIN, by HD user id), so WalletActivity's top-ups raise it. A paid order pays its bill: the
// transaction succeeds. A FASTag biller's bills are the tags of its issuer (FastagArea's): paying
// one raises that tag's balance; check-hd-customer answers from the same tags.
package com.norbevel.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Serves both hosts' routes from in-memory collections; every PaymentService route first passes
 * key(), which answers 401 when the api-key header is blank, while HD routes need no header. Ids
 * for orders, saves, transactions and complaints share one counter starting at 1000, so lastOrder
 * can rank orders by the number after ORD. A bill fetch files its requestId against the bill's
 * biller|value key, newOrder keeps the requestId from orderPayload, and markPaid, which does
 * nothing for an order that already has a transaction, uses it to remove a bill the paid amount
 * covers. The pay route only reports a transaction that markPaid already made.
 */
object PaymentArea : Area {
    private const val PAY = "payment.example"
    private const val HD = "hd.example"
    private val seq = AtomicInteger(1000)

    class Param(val name: String, val regEx: String?, val min: Int, val max: Int, val optional: Boolean = false, val dataType: String = "ALPHANUMERIC")
    class Biller(
        val id: String, val name: String, val category: String, val params: List<Param>,
        val fetchRequirement: String, val supportBillValidation: String, val paymentExactness: String,
        val minPaise: Long, val maxPaise: Long, val channels: List<String> = listOf("MOB", "INT"), val ccf: String = "0",
        /** A FASTag biller's issuer, as FastagArea names the bank. */
        val issuer: String = "",
    )
    class Bill(val amountPaise: Long, val customerName: String, val dueDate: String, val options: List<Pair<String, Long>>)
    class Save(val id: String, val userId: String, val category: String, val billerId: String, val key: String, val value: String)
    class Order(
        val orderId: String, val gateway: String, val gatewayOrderId: String, val amountPaise: Long,
        val userId: String, val billerId: String, val mobile: String, val requestId: String
    ) {
        @Volatile var txnStatus: String? = "ACTIVE"
        @Volatile var paymentMode: String? = null
        @Volatile var referenceId: String? = null
        @Volatile var transaction: Txn? = null
    }
    class Txn(val id: String, val order: Order, val txnRefId: String, val status: String, val date: String)
    class Complaint(val id: String, val txnRefId: String, val disposition: String, val description: String)

    private val billers = Collections.synchronizedList(mutableListOf<Biller>())
    private val bills = ConcurrentHashMap<String, Bill>()            // billerId|first param value
    private val saves = Collections.synchronizedList(mutableListOf<Save>())
    private val orders = ConcurrentHashMap<String, Order>()          // by our order id
    private val txns = Collections.synchronizedList(mutableListOf<Txn>())
    private val complaints = ConcurrentHashMap<String, Complaint>()
    private val requests = ConcurrentHashMap<String, String>()       // validation request id -> biller id; bill-fetch request id -> its bill's key

    init {
        val vehicle = Param("Vehicle Number", "^[A-Z]{2}[0-9]{1,2}[A-Z]{0,3}[0-9]{4}$", 6, 11)
        billers += Biller("NPDC00000NAT01", "Norbevel Power Distribution", "Electricity",
            listOf(Param("Consumer Number", "^[0-9]{10}$", 10, 10, dataType = "NUMERIC")),
            "MANDATORY", "NOT_SUPPORTED", "Exact and above", 100, 5_000_000)
        billers += Biller("CWSB00000NAT02", "City Water Supply Board", "Water",
            listOf(Param("Connection ID", "^[A-Z]{3}[0-9]{6}$", 9, 9)), "MANDATORY", "NOT_SUPPORTED", "Exact", 100, 2_000_000)
        billers += Biller("NMOB00000NAT03", "Norbevel Mobile Postpaid", "Mobile Postpaid",
            listOf(Param("Mobile Number", "^[6-9][0-9]{9}$", 10, 10, dataType = "NUMERIC")),
            "NOT_SUPPORTED", "MANDATORY", "Exact and above", 1000, 1_000_000)
        billers += Biller("NDTH00000NAT04", "Norbevel DTH", "DTH",
            listOf(Param("Subscriber ID", "^[0-9]{8,12}$", 8, 12, dataType = "NUMERIC"), Param("Amount", "^[0-9]+(\\.[0-9]{1,2})?$", 1, 8, dataType = "NUMERIC")),
            "NOT_SUPPORTED", "OPTIONAL", "Exact and above", 10000, 2_500_000)
        for ((id, name, issuer) in listOf(Triple("IDFC00000NATXM", "IDFC FIRST Bank - FASTag", "IDFC Bank"),
                Triple("KOTA00000NAT72", "Kotak Mahindra Bank - FASTag", "Kotak Bank"), Triple("AXIS00000NATIE", "Axis Bank - FASTag", "Axis Bank"),
                Triple("ICIC00000NATFT", "ICICI Bank - FASTag", "ICICI Bank")))
            billers += Biller(id, name, "Fastag", listOf(vehicle), "MANDATORY", "NOT_SUPPORTED", "Exact and above", 10000, 10_000_000, issuer = issuer)
        billers += Biller("NLPG00000NAT05", "Norbevel LPG Booking", "LPG Gas",
            listOf(Param("Consumer Number", "^[0-9]{10}$", 10, 10, optional = true)), "NOT_SUPPORTED", "NOT_SUPPORTED", "Exact", 100, 500_000, channels = listOf("INT"))
        addBill("NPDC00000NAT01", "1234567890", 45_000, "Asha Rao")
        addBill("CWSB00000NAT02", "CWS123456", 23_050, "Ravi Kumar")
    }

    // ---- what tests and other areas read or set ----

    /** Puts a bill of amountPaise on the customer whose first input is customerKey, with its amount options (name to paise), if any. */
    @JvmStatic fun addBill(billerId: String, customerKey: String, amountPaise: Long, customerName: String, options: List<Pair<String, Long>> = emptyList()) {
        bills["$billerId|$customerKey"] = Bill(amountPaise, customerName, day(Date(System.currentTimeMillis() + 10L * 86_400_000)), options)
    }

    /** The gateway's report that the order was paid (a test's own call, as a webhook would be); false when there is no such order. */
    @JvmStatic fun payGatewayOrder(gatewayOrderId: String): Boolean {
        val order = orders.values.firstOrNull { it.gatewayOrderId == gatewayOrderId || it.orderId == gatewayOrderId } ?: return false
        markPaid(order, order.gateway.uppercase(), "pay_" + seq.incrementAndGet())
        return true
    }

    /** The FASTag biller of an issuer (checkIfBbpsEnabled), or null. */
    @JvmStatic fun fastagBiller(bank: String): Biller? = billers.firstOrNull { it.issuer.isNotEmpty() && it.issuer == bank }

    /** The order most recently created for this user, or null. */
    @JvmStatic fun lastOrder(userId: String): Order? = orders.values.filter { it.userId == userId }.maxByOrNull { it.orderId.removePrefix("ORD").toInt() }

    /** The transactions paid for this mobile number, newest first. */
    @JvmStatic fun transactionsOf(mobile: String): List<Txn> = synchronized(txns) { txns.filter { it.order.mobile == mobile }.reversed() }

    // ---- routes ----

    override fun register(b: Backend) {
        b.get(PAY, "api/v1/bill-pay/app/configs") { r ->
            key(r) ?: wrap(obj("configs" to obj("ENABLE_RAZORPAY" to "1", "ENABLE_CASHFREE" to "1",
                "ENABLE_PHONEPE_UPI" to "1", "ENABLE_WALLET" to "1", "NO_SERVICE_MESSAGE" to "")))
        }
        b.post(PAY, "api/v1/bill-pay/billers") { r ->
            key(r) ?: wrap(obj("billers" to billers.filter { it.category.equals(r.str("category"), true) }.map(::billerJson)))
        }
        b.post(PAY, "api/v1/bill-pay/validate") { r ->
            key(r) ?: run {
                val biller = billerOf(r.json.get("billerId")?.asString) ?: return@run error(422, "Unknown biller")
                checkInputs(biller, r.json) ?: run {
                    val requestId = newRequest(biller.id)
                    wrap(obj("validation" to obj("requestId" to requestId, "responseReason" to "Successful",
                        "complianceCode" to "", "complianceReason" to "", "approvalRefNo" to "AP" + seq.incrementAndGet())))
                }
            }
        }
        b.post(PAY, "api/v1/bill-pay/bill") { r ->
            key(r) ?: run {
                val biller = billerOf(r.json.get("billerId")?.asString) ?: return@run error(422, "Unknown biller")
                checkInputs(biller, r.json) ?: run {
                    val input = r.json.getAsJsonObject("inputParams")?.getAsJsonArray("input") ?: JsonArray()
                    val customerKey = input.firstOrNull()?.asJsonObject?.get("paramValue")?.asString.orEmpty()
                    // a FASTag's bill: its issuer's tag, topped up by at least the biller's minimum
                    val bill = bills["${biller.id}|$customerKey"] ?: FastagArea.tag(customerKey)?.takeIf { biller.issuer.isNotEmpty() && it.bank == biller.issuer }
                        ?.let { Bill(biller.minPaise, "${it.firstName} ${it.lastName}".trim(), day(Date()), emptyList()) }
                        ?: return@run error(422, "No bill due for $customerKey")
                    val requestId = r.json.get("requestId")?.takeIf { !it.isJsonNull }?.asString ?: newRequest(biller.id)
                    requests[requestId] = "${biller.id}|$customerKey"
                    wrap(obj("bill" to obj("requestId" to requestId, "responseCode" to "000",
                        "inputParams" to obj("input" to input),
                        "billerResponse" to obj("amountOptions" to bill.options.takeIf { it.isNotEmpty() }?.let { o ->
                                obj("option" to o.map { obj("amountName" to it.first, "amountValue" to it.second.toString()) }) },
                            "billAmount" to bill.amountPaise.toString(),
                            "billDate" to day(Date()), "billNumber" to "BN" + seq.incrementAndGet(), "billPeriod" to "MONTHLY",
                            "customerName" to bill.customerName, "dueDate" to bill.dueDate),
                        "additionalInfo" to obj("info" to listOf(obj("infoName" to "Biller", "infoValue" to biller.name))))))
                }
            }
        }
        b.get(PAY, "api/v1/bill-pay/app/user-saves") { r ->
            key(r) ?: wrap(obj("userSaves" to saves.filter { it.userId == r.str("userId") && it.category.equals(r.str("category"), true) }
                .map { obj("id" to it.id, "billerId" to it.billerId, "billerName" to (billerOf(it.billerId)?.name ?: ""),
                    "inputParamKey" to it.key, "inputParamValue" to it.value) }))
        }
        b.post(PAY, "api/v1/bill-pay/app/user-saves") { r ->
            key(r) ?: run {
                val biller = billerOf(r.str("billerId")) ?: return@run error(422, "Unknown biller")
                val value = r.str("inputParamValue")
                val param = biller.params.firstOrNull { it.name.equals(r.str("inputParamKey"), true) }
                    ?: return@run error(422, "Unknown parameter ${r.str("inputParamKey")}")
                if (param.regEx != null && !Regex(param.regEx).matches(value)) return@run error(422, "invalid ${param.name}")
                val save = Save("US" + seq.incrementAndGet(), r.str("userId"), r.str("category"), biller.id, param.name, value)
                saves += save
                wrap(obj("userSave" to obj("id" to save.id)))
            }
        }
        b.route(PAY, "DELETE", "api/v1/bill-pay/app/user-saves/{id}") { r ->
            key(r) ?: run {
                val removed = saves.removeIf { it.id == r.str("id") && it.userId == r.str("userId") }
                if (removed) wrap(obj("deleted" to r.str("id"))) else error(404, "No saved entry ${r.str("id")}")
            }
        }
        // orders, one per gateway; all take CreateOrderReqData (amount in paise)
        b.post(PAY, "api/v3/bill-pay/orders") { r ->
            key(r) ?: newOrder(r, "cashfree")?.let { wrap(obj("order" to obj("orderId" to it.orderId, "paymentSessionId" to "session_" + it.gatewayOrderId))) }
            ?: error(422, "Invalid order")
        }
        b.post(PAY, "api/v2/bill-pay/orders") { r ->
            key(r) ?: newOrder(r, "cashfree")?.let { wrap(obj("order" to obj("orderId" to it.orderId, "cftoken" to "token_" + it.gatewayOrderId))) }
            ?: error(422, "Invalid order")
        }
        b.post(PAY, "api/v2/bill-pay/orders/razorpay") { r ->
            key(r) ?: newOrder(r, "razorpay")?.let { wrap(obj("order" to obj("orderId" to it.orderId, "razorPayOrderId" to it.gatewayOrderId))) }
            ?: error(422, "Invalid order")
        }
        b.post(PAY, "api/v2/bill-pay/orders/phonepe") { r ->
            key(r) ?: newOrder(r, "phonepe")?.let {
                val rupees = String.format(Locale.ENGLISH, "%.2f", it.amountPaise / 100.0)
                wrap(obj("orderId" to it.orderId, "orderStatus" to "PENDING", "pg" to "PHONEPE",
                    "phonepe" to obj("type" to "INTENT", "intentUrl" to "upi://pay?pa=norbevel@ybl&pn=Norbevel&am=$rupees&tr=${it.gatewayOrderId}")))
            } ?: error(422, "Invalid order")
        }
        b.post(PAY, "api/v2/bill-pay/orders/wallet") { r ->
            key(r) ?: run {
                val hdUserId = r.str("hdUserId")
                val pin = FastagArea.wallets[hdUserId]?.pin
                if (pin == null || pin != r.str("pin")) return@run error(422, "Incorrect passcode")
                val order = newOrder(r, "wallet") ?: return@run error(422, "Invalid order")
                val rupees = order.amountPaise / 100.0
                synchronized(FastagArea.wallets) {
                    val balance = FastagArea.walletBalance(hdUserId)
                    if (balance < rupees) { order.txnStatus = "FAILED"; return@run error(422, "Insufficient wallet balance") }
                    FastagArea.setWalletBalance(hdUserId, balance - rupees)
                }
                markPaid(order, "WALLET", "WL" + seq.incrementAndGet())
                wrap(obj("orderId" to order.orderId, "orderStatus" to "PAID"))
            }
        }
        b.get(PAY, "api/v2/bill-pay/orders/{orderId}") { r ->
            key(r) ?: orders[r.str("orderId")]?.let { o ->
                if (o.gateway == "cashfree" && o.orderId in FastagArea.paidCashfreeOrders) markPaid(o, "CASHFREE", "cf_" + o.orderId)
                wrap(obj("order" to orderJson(o)))
            } ?: error(404, "No order ${r.str("orderId")}")
        }
        // the Cashfree screen reports its checkout result; a cancelled or failed checkout fails the order
        b.route(PAY, "PATCH", "api/v1/bill-pay/orders/{orderId}") { r ->
            key(r) ?: run {
                val order = orders[r.str("orderId")] ?: return@run error(404, "No order ${r.str("orderId")}")
                val payload = r.json.getAsJsonObject("payload") ?: JsonObject()
                val status = (payload.get("txStatus")?.asString ?: "").uppercase()
                if (order.transaction == null && status in listOf("CANCELLED", "FAILED", "USER_DROPPED")) {
                    order.txnStatus = if (status == "USER_DROPPED") status else "FAILED"
                }
                wrap(obj("order" to orderJson(order)))
            }
        }
        b.post(PAY, "api/v1/bill-pay/pay") { r ->
            key(r) ?: run {
                val order = orders[r.str("orderId")]
                if (order?.transaction == null) return@run error(422, "Payment not received for order ${r.str("orderId")}")
                wrap(obj("transaction" to txnJson(order.transaction!!)))
            }
        }
        b.get(PAY, "api/v1/bill-pay/transactions/{orderId}") { r ->
            key(r) ?: run {
                val txn = synchronized(txns) { txns.firstOrNull { it.order.orderId == r.str("orderId") && it.order.userId == r.str("userId") } }
                    ?: return@run error(404, "No transaction for order ${r.str("orderId")}")
                wrap(obj("transaction" to txnJson(txn)))
            }
        }
        b.get(PAY, "api/v1/bill-pay/transactions") { r ->
            key(r) ?: run {
                val limit = r.str("limit").toIntOrNull() ?: 10
                val page = r.str("page").toIntOrNull() ?: 1
                val mine = synchronized(txns) { txns.filter { it.order.mobile == r.str("mobile") && it.order.userId == r.str("userId") }.reversed() }
                wrap(obj("transactions" to mine.drop((page - 1) * limit).take(limit).map(::txnJson)))
            }
        }
        b.post(PAY, "api/v1/bill-pay/status") { r ->
            key(r) ?: run {
                val refId = r.json.get("refId")?.asString
                val found = synchronized(txns) {
                    if (refId != null) txns.filter { it.txnRefId == refId }
                    else txns.filter { it.order.mobile == r.str("mobile") && it.date.take(10) >= r.str("fromDate") && it.date.take(10) <= r.str("toDate") }
                }
                if (found.isEmpty()) return@run error(422, if (refId != null) "No transaction found for TRANS_REF_ID $refId" else "No transactions in this period")
                wrap(obj("transactions" to found.map {
                    obj("billerId" to it.order.billerId, "txnDate" to it.date, "txnReferenceId" to it.txnRefId,
                        "amount" to it.order.amountPaise.toString(), "txnStatus" to it.status, "mobile" to it.order.mobile)
                }))
            }
        }
        b.post(PAY, "api/v1/bill-pay/complaint/transaction") { r ->
            key(r) ?: run {
                val refId = r.str("txnRefId")
                if (synchronized(txns) { txns.none { it.txnRefId == refId } }) return@run error(422, "No transaction found for Txn Ref ID $refId")
                val c = Complaint("CC" + seq.incrementAndGet(), refId, r.str("complaintDisposition"), r.str("complaintDesc"))
                complaints[c.id] = c
                wrap(obj("complaint" to obj("complaintId" to c.id)))
            }
        }
        b.post(PAY, "api/v1/bill-pay/complaint/track") { r ->
            key(r) ?: run {
                val c = complaints[r.str("complaintId")] ?: return@run error(422, "Complaint not found", listOf("Complaint ${r.str("complaintId")} not found"))
                wrap(obj("complaintStatus" to obj("complaintId" to c.id, "complaintAssigned" to "Biller",
                    "remark" to "Registered for ${c.txnRefId}: ${c.description}", "status" to "ASSIGNED")))
            }
        }
        // HD backend: HD-issued tags and the HD wallet
        b.get(HD, "api/v1/check-hd-customer") { r ->
            val vehicle = r.str("vehicle_no").uppercase()
            val tag = FastagArea.tag(vehicle)?.takeIf { vehicle.isNotEmpty() && it.hd == 1 }
            obj("success" to "true", "is_hd_customer" to if (tag != null) "1" else "0", "tag_id" to (tag?.tagId ?: ""),
                "phone_no" to (tag?.phone ?: ""), "veh_fastag_handle" to if (tag != null) "netc.$vehicle@idfcbank" else "",
                "chassis_fastag_handle" to "", "chasis_no" to (tag?.chassis ?: ""), "vehicle_no" to if (tag != null) vehicle else "",
                "id" to (tag?.id ?: 0), "fastag_bank" to (tag?.bank ?: ""), "fastag_barcode_no" to (tag?.barcode ?: ""))
        }
        b.post(HD, "api/v1/wallet/get-wallet-balance") { r ->
            obj("success" to "true", "data" to obj("amount" to FastagArea.walletBalance(r.str("hd_user_id")).toString()))
        }
    }

    // ---- helpers ----

    private fun obj(vararg pairs: Pair<String, Any?>): Map<String, Any?> = linkedMapOf(*pairs)
    private fun wrap(data: Any?) = obj("data" to data)
    private fun error(code: Int, message: String, errors: List<String> = listOf(message)) =
        Resp(code, Backend.gson.toJson(obj("status" to "error", "message" to message, "errors" to errors)).toByteArray())
    /** Every PaymentService call carries the app's api-key header. */
    private fun key(r: Req): Resp? = if (r.header("api-key").isNullOrBlank()) error(401, "api-key header required") else null
    private fun billerOf(id: String?) = billers.firstOrNull { it.id == id }
    private fun newRequest(billerId: String) = ("RQ" + System.nanoTime()).also { requests[it] = billerId }
    private fun day(d: Date) = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(d)
    private fun iso(d: Date) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(d)

    /** The biller's rules on the request's inputParams.input: each mandatory value present, each value to its regex and lengths. */
    private fun checkInputs(biller: Biller, body: JsonObject): Resp? {
        val input = body.getAsJsonObject("inputParams")?.getAsJsonArray("input") ?: JsonArray()
        val values = input.associate { it.asJsonObject.get("paramName").asString to it.asJsonObject.get("paramValue").asString }
        for (p in biller.params) {
            val v = values[p.name]
            if (v.isNullOrBlank()) { if (p.optional) continue else return error(422, "${p.name} is required") }
            if (p.regEx != null && !Regex(p.regEx).matches(v)) return error(422, "invalid ${p.name}")
            if (v.length < p.min || v.length > p.max) return error(422, "invalid ${p.name}")
        }
        return null
    }

    private fun newOrder(r: Req, gateway: String): Order? {
        val biller = billerOf(r.str("billerId")) ?: return null
        val amount = r.str("amount").toLongOrNull() ?: return null
        if (amount < biller.minPaise || amount > biller.maxPaise || "MOB" !in biller.channels) return null
        val payload = r.json.getAsJsonObject("orderPayload")
        val id = "ORD" + seq.incrementAndGet()
        val order = Order(id, gateway, "${gateway}_order_$id", amount, r.str("userId"), biller.id, r.str("mobile"),
            payload?.get("requestId")?.asString ?: "")
        orders[id] = order
        return order
    }

    /** A paid order pays its bill at once: the BBPS transaction succeeds and the bill is settled. */
    private fun markPaid(order: Order, mode: String, referenceId: String) {
        synchronized(order) {
            if (order.transaction != null) return
            order.txnStatus = "SUCCESS"; order.paymentMode = mode; order.referenceId = referenceId
            val txn = Txn("TX" + seq.incrementAndGet(), order, "NB" + (100000000 + seq.incrementAndGet()), "SUCCESS", iso(Date()))
            order.transaction = txn
            txns += txn
        }
        // the fetched bill the order's request names is settled once the amount paid covers it; a FASTag's balance rises by it
        requests[order.requestId]?.let { k -> bills[k]?.let { if (it.amountPaise <= order.amountPaise) bills.remove(k) }
            FastagArea.tag(k.substringAfter('|'))?.takeIf { it.bank == billerOf(order.billerId)?.issuer }?.let { FastagArea.topUp(it, order.amountPaise / 100.0, "BBPS") } }
    }

    private fun billerJson(b: Biller) = obj(
        "id" to b.id, "name" to b.name, "category" to b.category, "adhoc" to "false", "coverage" to "IND",
        "fetchRequirement" to b.fetchRequirement, "paymentModes" to "UPI,Wallet,Credit Card,Debit Card",
        "paymentExactness" to b.paymentExactness, "supportBillValidation" to b.supportBillValidation,
        "supportPendingStatus" to "Yes", "supportDeemed" to "Yes", "timeout" to "60",
        "inputParams" to obj("paramInfo" to b.params.map {
            obj("dataType" to it.dataType, "maxLength" to it.max, "minLength" to it.min, "paramName" to it.name,
                "isOptional" to it.optional, "regEx" to it.regEx)
        }),
        "paymentChannels" to obj("paymentChannelInfo" to b.channels.map {
            obj("maxAmount" to b.maxPaise.toString(), "minAmount" to b.minPaise.toString(), "paymentChannelName" to it)
        }),
        "ccf" to b.ccf)

    private fun orderJson(o: Order) = obj(
        "mobile" to o.mobile, "orderAmount" to o.amountPaise.toString(), "orderId" to o.orderId, "paymentMode" to o.paymentMode,
        "referenceId" to o.referenceId, "Transaction" to o.transaction?.let { obj("status" to it.status) },
        "txnDate" to o.transaction?.date, "txnStatus" to o.txnStatus)

    private fun txnJson(t: Txn): Map<String, Any?> {
        val b = billerOf(t.order.billerId)
        return obj("id" to t.id, "orderId" to t.order.orderId, "billerId" to t.order.billerId, "requestId" to t.order.requestId,
            "txnRefId" to t.txnRefId, "txnRespType" to "FORWARD TYPE RESPONSE", "approvalRefNumber" to "AR" + t.id,
            "date" to t.date, "channel" to "MOB", "paymentMode" to (t.order.paymentMode ?: ""), "billerName" to (b?.name ?: ""),
            "billerCategory" to (b?.category ?: ""), "status" to t.status, "consumerName" to null,
            "consumerMobile" to t.order.mobile, "amount" to t.order.amountPaise.toString(), "ccf" to "0", "createdAt" to t.date)
    }
}
