// Backend stand-in: agent (POS) and issuance endpoints (ApiService).
// Keeps agents, OTPs, barcode stock, referral codes and prices, customers, journeys, payment orders
// in memory; the tags issued are FastagArea's, as any customer's. Paths are the ApiService method
// names; values are read by name from the query, the form or the JSON body. Payments follow the
// billing rule: an order stays unpaid until a test's own call (markPaid) pays it.
package com.norbevel.backend

import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Handlers are attached only when register runs, because on() writes through the lateinit backend,
 * and each name is served for both GET and POST on every host in HOSTS. The flows share one id
 * counter and one records map: an onboarding call makes a record with newRecord, which also places
 * it in FastagArea.records, so recordPaid accepts a payment made through markPaid, through a call
 * that set "paid", or through the HD wallet. Issuing endpoints check the barcode with barcodeError
 * and the record with recordPaid before issue() hands the tag to FastagArea and removes the
 * barcode from barcodeStock, so a second issue of that barcode fails as already issued. OTPs are
 * stored under flow prefixes such as "agent:", "indus:" or "kotak:", so codes for one phone in
 * different flows do not overwrite each other, except the IDFC V4 journey, which uses the bare
 * phone as its key.
 */
object AgentArea : Area {

    /** The hosts the app's ApiService (and its Kotak/IDFC copies) is built on. */
    private val HOSTS = listOf(
        "api.norbevel.example", "prod.norbevel.example", "kotak.norbevel.example", "idfc.norbevel.example",
    )

    // ---------------------------------------------------------------- state

    class Agent(
        val agentId: String, val phone: String, val firstName: String, val lastName: String,
        val referralCodes: MutableList<String> = mutableListOf(),
        var vehicleActEnabled: Boolean = true, var chassisActEnabled: Boolean = true,
        val shopType: String = "", val parentId: String = "",
        val lat: String = "", val lng: String = "",
    ) {
        val id = ids.incrementAndGet()
        val idfcEntityId get() = "IDFC-$agentId"
        val kotakEntityId get() = "KOTAK-$agentId"
        val kotakFkycEntityId get() = "KFKYC-$agentId"
        val idbiBranchId get() = "IDBI-$agentId"
    }

    /** A vehicle class as a referral code sells it: price is what the agent charges for the tag. */
    class VehicleClass(val id: Int, val cch: String, val tvc: String, val description: String, val price: Int)

    class Referral(val code: String, val agentId: String, val classes: List<VehicleClass>,
                   val blockedRegTypes: Set<String> = emptySet())

    class Customer(
        val phone: String, var firstName: String = "", var lastName: String = "", var pan: String = "",
        var dob: String = "", var email: String = "", var pincode: String = "", var kycType: String = "",
        val customerId: String = "CUST" + (100000 + ids.incrementAndGet()),
    ) {
        val recordId = ids.incrementAndGet()
        /** What the onboarding requests gave (DETAILS' names); the customer's tags answer with it. */
        var details: Map<String, String> = emptyMap()
    }

    class Journey(val id: String, val phone: String, val vrn: String, val regType: String) {
        var verified = false
        var customerId = ""
    }

    class Order(val orderId: String, val amount: String, val purpose: String, val recordId: String) {
        @Volatile var paid = false
        /** The gateway declined the payment (a final status: the order is not paid). */
        @Volatile var failed = false
        /** The gateway's payment id for a paid order (Razorpay's, when its payment was captured). */
        @Volatile var paymentId = ""
    }

    private val ids = AtomicInteger(100000)   // apart from FastagArea's ids, whose record store shares agent records
    val agents = ConcurrentHashMap<String, Agent>()
    val referrals = ConcurrentHashMap<String, Referral>()
    /** The last OTP sent to each phone (or key); a test reads it as the SMS the user got. */
    val otps = ConcurrentHashMap<String, String>()
    /** Free barcodes and the agent (or "" for any agent) each is assigned to. */
    val barcodeStock = ConcurrentHashMap<String, String>()
    val customers = ConcurrentHashMap<String, Customer>()
    val journeys = ConcurrentHashMap<String, Journey>()
    val orders = ConcurrentHashMap<String, Order>()
    /** Records of onboarding/issuance steps by id (customer details sent along the flows). */
    val records = ConcurrentHashMap<String, MutableMap<String, String>>()
    /** Latest agent app version code; the app shows its update screen when this is above its own (7084). */
    @Volatile var latestAgentAppVersion = 7084
    val shopTypes = listOf("Petrol pump", "Tyre shop", "Service centre", "Accessories shop")

    /** Customer details under the names a tag answers them (FastagArea.tagJson), each with the names the
     *  app's onboarding and issuance requests send it under (IDFC, section G, IndusInd, IDBI, Kotak). */
    private val DETAILS = mapOf(
        "dob" to listOf("date_of_birth", "dob", "dateOfBirth", "DOB"),
        "email" to listOf("email", "emailId", "EMAILID"),
        "gender" to listOf("gender", "GENDER"),
        "building_no" to listOf("building_no", "buildingNo", "house_number", "address1", "addressLine1", "ADDRESS1", "address"),
        "building_name" to listOf("building_name", "buildingName", "address2", "addressLine2", "ADDRESS2"),
        "street" to listOf("street", "address3", "ADDRESS3"),
        "area" to listOf("area"),
        "city" to listOf("city", "town", "CITYNAME"),
        "district" to listOf("district", "subdistrict"),
        "state" to listOf("state", "STATENAME"),
        "pincode" to listOf("pincode", "zipCode", "PINCODE"),
        "kyc_type" to listOf("kyc_mode", "KYCSTATUS"),
        "id_doc_type" to listOf("doc_subtype", "docType", "document", "identityProofType", "idProofName", "ADDRESSPROOFTYPE"),
        "id_doc_no" to listOf("doc_number", "docId", "docNumber", "document_number", "idDocumentNumber", "idProofNumber",
            "identityProofNumber", "ADDRESSPROOFNUMBER"),
        "hd_user_id" to listOf("HDUSERID"),
    )
    private fun Req.details() = DETAILS.mapValues { (_, names) -> any(*names.toTypedArray()) }.filterValues { it.isNotEmpty() }

    /** Bank prefixes of FASTag barcodes (PPPPPP-NNN-NNNNNNN). */
    val PREFIXES = mapOf("IDFC" to "608116", "KOTAK" to "607469", "INDUS" to "607189", "IDBI" to "607095")

    /** A test's own call: the payment of this order succeeded (at Razorpay, as this payment id). */
    fun markPaid(orderId: String, paymentId: String = "") { orders[orderId]?.let { it.paid = true; it.paymentId = paymentId } }

    /** A test's own call: the gateway declined this order's payment. */
    fun markFailed(orderId: String) { orders[orderId]?.failed = true }

    /** Razorpay's answer to a payment id: captured for one of the orders made here. */
    fun razorpayCaptured(paymentId: String) = paymentId.isNotEmpty() && orders.values.any { it.paid && it.paymentId == paymentId }

    private fun issuedTag(match: (FastagArea.Tag) -> Boolean) = synchronized(FastagArea.tags) { FastagArea.tags.lastOrNull(match) }

    /** The vehicle classes HD issues tags for (getVehicleClasses), priced as the general referrals price them. */
    val vehicleClasses = listOf(
        VehicleClass(4, "VC4", "4", "Car / Jeep / Van", 500),
        VehicleClass(5, "VC5", "5", "Light commercial vehicle", 600),
        VehicleClass(7, "VC7", "7", "Bus / Truck 3 axle", 800),
    )

    init { seed() }

    private fun seed() {
        val classes = vehicleClasses
        agents["HD0001"] = Agent("HD0001", "9876543210", "Ravi", "Kumar", mutableListOf("REF001", "REFZERO"))
        agents["HD0002"] = Agent("HD0002", "9876500002", "Asha", "Patil", mutableListOf("REF002"), chassisActEnabled = false)
        referrals["REF001"] = Referral("REF001", "HD0001", classes)
        referrals["REF002"] = Referral("REF002", "HD0002", classes, blockedRegTypes = setOf("ChassisNo"))
        referrals["REFZERO"] = Referral("REFZERO", "HD0001", listOf(VehicleClass(4, "VC4", "4", "Car / Jeep / Van", 0)))
        // The app's own codes for online tag orders and replacements (OnlineFastagRegistration/OnlineTagReplacement).
        referrals["HDONLACT"] = Referral("HDONLACT", "", classes)
        referrals["HDONLRL"] = Referral("HDONLRL", "", classes)
        for ((_, prefix) in PREFIXES) for (i in 1..30) barcodeStock["$prefix-001-${"%07d".format(i)}"] = ""
    }

    // ---------------------------------------------------------------- rules

    /** A barcode is PPPPPP-NNN-NNNNNNN with the bank's prefix. Returns an error message or null. */
    fun barcodeError(barcode: String, banks: List<String>, agentId: String): String? {
        if (!Regex("\\d{6}-\\d{3}-\\d{7}").matches(barcode)) return "Invalid barcode format"
        if (banks.none { PREFIXES[it] == barcode.substring(0, 6) }) return "Barcode does not belong to ${banks.joinToString("/")}"
        if (issuedTag { it.barcode == barcode } != null) return "Barcode already issued"
        val owner = barcodeStock[barcode] ?: return "Barcode not in stock"
        if (owner.isNotEmpty() && agentId.isNotEmpty() && owner != agentId) return "Barcode is assigned to another agent"
        return null
    }

    fun validPhone(p: String) = Regex("[6-9]\\d{9}").matches(p)
    fun validPan(p: String) = Regex("[A-Z]{5}\\d{4}[A-Z]").matches(p.uppercase())
    /** Indian registration number: state code, district number, series letters, number (e.g. MH12AB1234). */
    fun validVrn(v: String) = Regex("[A-Z]{2}\\d{1,2}[A-Z]{0,3}\\d{1,4}").matches(v.replace(" ", "").uppercase())
    fun validChassis(c: String) = c.length in 17..30
    /** A real calendar date in the given pattern (e.g. yyyy/MM/dd), not in the future. */
    fun validDate(d: String, pattern: String): Boolean = try {
        val f = SimpleDateFormat(pattern).apply { isLenient = false }
        d.length == pattern.length && f.parse(d)!!.before(Date())
    } catch (e: Exception) { false }
    /** Paid by a call that recorded it, by a gateway order of the record that was paid, or from the HD wallet. */
    fun recordPaid(id: String) = records[id]?.get("paid") == "true" || orders.values.any { it.recordId == id && it.paid } ||
        FastagArea.records[id]?.paid == true

    private fun newOtp(key: String, digits: Int = 6): String {
        val otp = (1..digits).map { (0..9).random() }.joinToString("")
        otps[key] = otp
        return otp
    }

    private fun checkOtp(key: String, otp: String?): Boolean = otp != null && otp.isNotEmpty() && otps[key] == otp

    /** Issues the tag with the customer's details: those kept for the phone, then the flow's (its record, its requests). */
    private fun issue(barcode: String, bankKey: String, phone: String, vrn: String, name: String, vc: String, agentId: String,
                      details: Map<String, String> = emptyMap()): FastagArea.Tag {
        val tag = FastagArea.issue(phone, BANK_NAMES[bankKey] ?: bankKey, vrn.replace(" ", "").uppercase(), barcode, name, vc, agentId,
            (customers[phone]?.details.orEmpty() + details).filterKeys { it in DETAILS })
        barcodeStock.remove(barcode)
        return tag
    }

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    // ---------------------------------------------------------------- helpers

    private fun Req.any(vararg names: String): String = names.firstNotNullOfOrNull { get(it)?.takeIf { v -> v.isNotEmpty() } } ?: ""

    private fun ok(data: Any?, message: String = "Success") = mapOf("success" to "true", "message" to message, "data" to data)
    private fun fail(message: String, data: Any? = null) = mapOf("success" to "false", "message" to message, "data" to data)
    private fun error(status: Int, message: String) = Resp(status, Backend.gson.toJson(mapOf("success" to "false", "message" to message)).toByteArray())

    private lateinit var backend: Backend
    private fun on(name: String, h: (Req) -> Any?) {
        for (host in HOSTS) { backend.post(host, name, h); backend.get(host, name, h) }
    }

    private fun agentJson(a: Agent) = mapOf(
        "id" to a.id, "agent_id" to a.agentId, "first_name" to a.firstName, "middle_name" to "", "last_name" to a.lastName,
        "mobile_no" to a.phone, "idfc_agent_entity_id" to a.idfcEntityId, "kotak_agent_entity_id" to a.kotakEntityId,
        "kotak_fkyc_agent_entity_id" to a.kotakFkycEntityId, "idbi_branch_id" to a.idbiBranchId, "is_active" to "1",
        "is_vehicle_act_enabled" to a.vehicleActEnabled, "is_chassis_act_enabled" to a.chassisActEnabled,
        "is_main_agent" to 1, "is_parent" to 0, "is_child" to 1, "is_showroom" to 0, "parent_id" to a.parentId,
        "fastag_user_role_id" to 3, "otp" to "", "token" to "", "created_at" to now(), "updated_at" to now(),
    )

    private fun classJson(c: VehicleClass) = mapOf(
        "id" to c.id, "cch" to c.cch, "tvc" to c.tvc, "vc_description" to c.description, "description" to c.description,
        "idfc_initial_amount" to "100", "extra_bal_amount" to "0", "security_deposit" to "100", "tag_issuance_fee" to "100",
        "idfc_product_id" to "P${c.id}", "vehicle_class_id_for_indusind" to "${c.id}", "is_active" to 1,
        "vehicle_class" to c.cch, "price" to "${c.price}",
    )

    override fun register(b: Backend) {
        backend = b
        registerAgent()
        registerIdfc()
        registerIssuance()
        registerPanel()
        registerIndusIdbi()
        registerKotak()
        registerReplacements()
    }

    // ---------------------------------------------------------------- agent login, version, checks

    private fun registerAgent() {
        on("agentLoginRequestOtp") { r ->
            val phone = r.any("phone", "mobile_no", "phone_number", "mobile", "phoneNumber")
            val agent = agents[r.any("agentId", "agent_id", "agent_login_id")]
            if (agent == null || agent.phone != phone) fail("Agent not registered with this phone number")
            else { newOtp("agent:$phone"); ok(null, "OTP sent to $phone") }
        }
        on("agentLoginVerifyOtp") { r ->
            val phone = r.any("phone", "mobile_no", "phone_number", "mobile", "phoneNumber")
            val agent = agents[r.any("agentId", "agent_id", "agent_login_id")]
            if (agent == null || agent.phone != phone) fail("Agent not registered with this phone number")
            else if (!checkOtp("agent:$phone", r.any("otp"))) fail("OTP incorrect")
            else { otps.remove("agent:$phone"); ok(agentJson(agent) + mapOf("is_vehicle_act_enabled" to if (agent.vehicleActEnabled) 1 else 0, "is_chassis_act_enabled" to if (agent.chassisActEnabled) 1 else 0), "Login successful") }
        }
        on("agentAppVersion") { ok("$latestAgentAppVersion") }
        on("validateAgentId") { r ->
            val agent = agents[r.any("agentId", "agent_id", "agent_login_id")]
            if (agent == null) fail("Invalid agent id")
            else ok(mapOf(
                "agent_details" to agentJson(agent),
                "agent_ref_codes" to agent.referralCodes.map { mapOf("referral_code" to it, "agent_login_id" to agent.agentId, "is_active" to 1, "id" to it.hashCode()) },
            ))
        }
        on("fastagValidateAgentId") { r ->
            val agent = agents[r.any("agent_code", "agentId", "agent_id", "agent_login_id")]
            if (agent == null) fail("Invalid agent id")
            else ok(mapOf("agent_id" to agent.agentId, "idfc_agent_entity_id" to agent.idfcEntityId, "first_name" to agent.firstName, "last_name" to agent.lastName))
        }
        on("validateReferralCodeAndGetVehicleClass") { r ->
            val ref = referrals[r.any("referralCode", "referral_code", "code").uppercase()]
            if (ref == null) fail("Invalid referral code")
            else ok(mapOf(
                "referral_details" to mapOf("referral_code" to ref.code, "partner_name" to ref.agentId, "is_active" to "1", "id" to ref.code.hashCode(),
                    "total_amount" to "${ref.classes.first().price}", "issuance_fee" to "100", "gst" to "18", "security_deposit" to "100", "initial_topup" to "100"),
                "vehicle_classes_linked" to ref.classes.map { classJson(it) },
            ))
        }
        on("validateReferralCodeAndVehicleClass") { r ->
            val ref = referrals[r.any("referralCode", "referral_code", "code").uppercase()]
            val id = r.any("vehicleClassId", "vehicle_class_id", "vehicleClass", "vehicle_class", "id", "classId")
            val vc = ref?.classes?.firstOrNull { "${it.id}" == id || it.cch == id }
            if (ref == null) fail("Invalid referral code")
            else if (vc == null) fail("Vehicle class not linked to ${ref.code}")
            else ok(mapOf("id" to "${vc.id}", "referral_id" to ref.code, "referral_code" to ref.code,
                "hd_fastag_price" to "${vc.price}", "vehicle_class" to vc.cch, "cch" to vc.cch, "tvc" to vc.tvc))
        }
        on("validateReferralCode") { r ->
            val ref = referrals[r.any("referralCode", "referral_code", "code").uppercase()]
            if (ref == null) fail("Invalid referral code")
            else ok(mapOf("referral_code" to ref.code, "fastag_price" to ref.classes.first().price, "agent_id" to ref.agentId))
        }
        on("checkIfActivationBlockedForReferralCode") { r ->
            val ref = referrals[r.any("referralCode", "referral_code", "code").uppercase()]
            val regType = r.any("reg_type", "regType", "type")
            if (ref == null) fail("Invalid referral code")
            else if (regType in ref.blockedRegTypes) fail("$regType activation not allowed for ${ref.code}")
            else ok(null, "Allowed")
        }
    }

    // ---------------------------------------------------------------- IDFC V4 issuance

    private fun registerIdfc() {
        on("idfcV4ValidateBarcode") { r ->
            val barcode = r.any("barcode", "serialNumber", "serial_number", "reqId")
            val err = barcodeError(barcode, listOf("IDFC", "KOTAK"), r.any("agentId", "agent_id"))
            if (err != null) fail(err) else ok(mapOf("barcode" to barcode), "Barcode available")
        }
        on("idfcV4InitateCustomer") { r ->
            val phone = r.any("mobile_no", "phone")
            val vrn = r.any("vrn").uppercase()
            if (!validPhone(phone)) return@on fail("Invalid mobile number")
            val issued = issuedTag { it.vrn == vrn && it.bank == BANK_NAMES["IDFC"] } != null
            val journey = Journey("J" + UUID.randomUUID().toString().take(12), phone, vrn, r.any("reg_type"))
            journeys[journey.id] = journey
            val existing = customers[phone]?.takeIf { it.kycType.isNotEmpty() }
            ok(mapOf(
                "journeyId" to journey.id, "requestId" to journey.id, "resCd" to "00", "resMsg" to "Success",
                "existingCustomer" to listOfNotNull(existing?.let { mapOf("custId" to it.customerId, "name" to "${it.firstName} ${it.lastName}".trim()) }),
                "vehicles" to listOf(mapOf("sno" to "1", "vrn" to vrn, "chassis" to "", "status" to if (issued) "ISSUED" else "NEW",
                    "isTagIssuanceAllowed" to if (issued) "N" else "Y")),
            ))
        }
        on("idfcV4RequestOtp") { r ->
            val journey = journeys[r.any("journey_id", "journeyId")] ?: return@on fail("Invalid journey")
            val phone = r.any("mobile_no", "phone")
            if (phone != journey.phone) return@on fail("Mobile number does not match the journey")
            journey.customerId = r.any("customer_id")
            newOtp(phone)
            ok(mapOf("journeyId" to journey.id, "otpId" to "OTP" + ids.incrementAndGet(), "requestId" to journey.id, "resCode" to "00", "resMsg" to "OTP sent"))
        }
        on("idfcV4VerifyOtp") { r ->
            val journey = journeys[r.any("journey_id", "journeyId")] ?: return@on fail("Invalid journey")
            if (!checkOtp(journey.phone, r.any("otp"))) return@on fail("Invalid OTP")
            journey.verified = true
            otps.remove(journey.phone)
            val c = customers[journey.phone]
            ok(mapOf("journeyId" to journey.id, "custId" to (c?.customerId ?: ""), "custName" to (c?.let { "${it.firstName} ${it.lastName}".trim() } ?: ""),
                "onboardType" to (c?.kycType ?: ""), "resCode" to "00", "resMsg" to "OTP verified", "vehicleDetailResponse" to emptyList<Any>()))
        }
    }
    // ---------------------------------------------------------------- KYC, payment, issuance

    /** Customer record made by an onboarding call; its id goes through payment and issuance. */
    private fun newRecord(values: Map<String, String>): String {
        val id = "${ids.incrementAndGet()}"
        records[id] = values.toMutableMap()
        // The HD wallet (FastagArea) debits and validates payments against its own records: the
        // record stands there too, with no tag to credit.
        FastagArea.records[id] = FastagArea.Record(id, null, "", "FastagActivation")
        return id
    }

    private fun registerIssuance() {
        on("extensivePanDetails") { r ->
            val pan = r.any("pan", "pan_number", "panNumber", "pan_no").uppercase()
            if (!validPan(pan)) fail("Invalid PAN number")
            else {
                // A PAN the service knows (a customer onboarded with it) answers the holder's details;
                // an unknown one only its number and an empty address.
                val c = customers.values.firstOrNull { it.pan == pan }
                val dob = c?.dob?.replace('/', '-') ?: ""
                ok(mapOf("pan" to pan, "number" to pan, "first_name" to (c?.firstName ?: ""), "last_name" to (c?.lastName ?: ""),
                    "full_name" to (c?.let { "${it.firstName} ${it.lastName}" } ?: ""), "dob" to (c?.dob ?: ""), "status" to "VALID",
                    "firstName" to c?.firstName, "lastName" to c?.lastName, "name" to c?.let { "${it.firstName} ${it.lastName}" },
                    "dateOfBirth" to dob.takeIf { Regex("\\d{2}-\\d{2}-\\d{4}").matches(it) }, "isIndividual" to true,
                    "address" to mapOf("pincode" to c?.pincode?.takeIf { it.isNotEmpty() })))
            }
        }
        // India Post's directory, the one the app bundles (src/main/assets/pincode.json): pincode → its entry
        val directory by lazy {
            Backend.gson.fromJson(java.io.File("src/main/assets/pincode.json").readText(), com.google.gson.JsonObject::class.java)
                .getAsJsonArray("Sheet1").associateBy { it.asJsonObject["pincode"].asString }
        }
        on("getPincodeDetails") { r ->
            val pin = r.any("pincode", "pin_code", "pin")
            val place = directory[pin]?.asJsonObject
            if (place == null) fail("Invalid pincode")
            else ok(mapOf("pincode" to pin, "district" to place["district"].asString, "city" to place["district"].asString, "state" to place["state"].asString))
        }
        val onboard = { r: Req, kyc: String ->
            val phone = r.any("mobile_no", "phone")
            val pan = r.any("pan_no", "pan").uppercase()
            when {
                !validPhone(phone) -> fail("Invalid mobile number")
                kyc == "MANUAL" && pan.isNotEmpty() && !validPan(pan) -> fail("Invalid PAN number")
                r.any("first_name").isEmpty() -> fail("First name is required")
                else -> {
                    val c = customers.getOrPut(phone) { Customer(phone) }
                    c.firstName = r.any("first_name"); c.lastName = r.any("last_name"); c.pan = pan
                    c.dob = r.any("date_of_birth", "dob"); c.email = r.any("email"); c.pincode = r.any("pincode")
                    c.kycType = kyc; c.details = r.details()
                    val id = newRecord(mapOf("phone" to phone, "customer_id" to c.customerId, "journey" to r.any("idfc_journey_id"),
                        "vrn" to r.any("vehicle_no").ifEmpty { r.any("chassis_no") }, "name" to "${c.firstName} ${c.lastName}".trim(),
                        "referral" to r.any("referred_code"), "agent" to r.any("referred_by")))
                    ok(mapOf("id" to id.toInt(), "customer_id" to c.customerId, "is_agent" to 1), "Customer onboarded")
                }
            }
        }
        on("idfcV4CustomerOnboardManual") { r -> onboard(r, "MANUAL") }
        on("idfcV4CustomerOnboardDigital") { r -> onboard(r, "DIGITAL") }
        on("idfcV4ExistingCustomerOboard") { r ->
            val phone = r.any("existingPhoneNumber", "mobile_no", "phone")
            val c = customers[phone]
            if (c == null) fail("Customer not found")
            else {
                val id = newRecord(mapOf("phone" to phone, "customer_id" to c.customerId, "journey" to r.any("journeyId", "idfc_journey_id"),
                    "vrn" to r.any("vrn", "vehicle_no").ifEmpty { r.any("chassis", "chassis_no") }, "name" to "${c.firstName} ${c.lastName}".trim(),
                    "agent" to r.any("agentId"), "referral" to r.any("referralCode")))
                ok(mapOf("id" to id.toInt(), "customer_id" to c.customerId), "Customer onboarded")
            }
        }
        on("idfcCheckKycStatus") { r ->
            val rec = records[r.any("recordId", "record_id", "id")]
            if (rec == null) fail("Record not found") else ok(mapOf("customer_id" to rec["customer_id"], "kyc_status" to "COMPLETED"))
        }
        // Payments: an order per record, unpaid until a test's own call pays it (markPaid).
        on("getRazorPayIdFromServer") { r ->
            val id = r.any("recordId", "record_id", "id")
            val order = Order("order_" + UUID.randomUUID().toString().replace("-", "").take(14), r.any("amount", "tagPrice", "price"), "RAZORPAY", id)
            orders[order.orderId] = order
            records[id]?.set("razorpay_order_id", order.orderId)
            ok(mapOf("razorpay_order_id" to order.orderId, "amount" to order.amount), "Order created")
        }
        on("cfRechargeCreateOrderV5") { r ->
            val id = r.any("recordId", "record_id", "id")
            val order = Order("CF" + ids.incrementAndGet(), r.any("amount", "tagPrice", "price"), r.any("purpose", "type", "orderType"), id)
            orders[order.orderId] = order
            records[id]?.set("cf_order_id", order.orderId)
            ok(mapOf("cf_order_id" to order.orderId, "order_id" to order.orderId, "order_token" to "session_${order.orderId}",
                "payment_session_id" to "session_${order.orderId}", "order_status" to "ACTIVE"))
        }
        on("cfRechargeCheckStatus") { r ->
            val id = r.any("recordId", "record_id", "id")
            val order = orders.values.lastOrNull { it.recordId == id }
            if (order == null) fail("No order for this record")
            else ok(mapOf("payment_status" to if (order.paid) "SUCCESS" else "PENDING", "order_id" to order.orderId))
        }
        val paymentDetails = { r: Req ->
            val id = r.any("recordId", "record_id", "id")
            val order = orders.values.lastOrNull { it.recordId == id }
            if (order == null || !order.paid) fail("Payment not received")
            else { records[id]?.set("paid", "true"); ok(null, "Payment recorded") }
        }
        on("sendPaymentDetailsToServer") { r -> paymentDetails(r) }
        on("sendFastagCashfreePaymentDetailsToServer") { r -> paymentDetails(r) }
        on("zeroPaymentApi") { r ->
            val id = r.any("recordId", "record_id", "id")
            val rec = records[id]
            val price = referrals[rec?.get("referral") ?: ""]?.classes?.minOfOrNull { it.price }
            if (rec == null) fail("Record not found")
            else if (price != null && price != 0) fail("Tag price is not zero")
            else { rec["paid"] = "true"; ok(null, "Zero payment recorded") }
        }
        on("fetchWalletBalance") { r -> ok(mapOf("amount" to (wallets[r.any("userId", "user_id", "id")] ?: 0.0)), "Wallet balance") }
        on("getRequestId") { ok(mapOf("request_id" to ids.incrementAndGet())) }
        on("fetchTagIdFromBarcode") { r ->
            val barcode = r.any("barcode", "serialNumber", "barcode_no")
            if (!Regex("\\d{6}-\\d{3}-\\d{7}").matches(barcode)) fail("Invalid barcode")
            else ok(mapOf("tag_id" to "34161FA8" + "%016X".format(barcode.filter { it.isDigit() }.toLong()), "barcode" to barcode))
        }
        on("idfcV4TagIssuance") { r ->
            val id = r.any("recordId", "record_id", "recId", "hd_record_id")
            val rec = records[id] ?: return@on fail("Record not found")
            val barcode = r.any("barcode", "trxnBarcdNo", "trxn_barcd_no", "barcode_no").ifEmpty { rec["barcode"] ?: "" }
            if (!recordPaid(id)) return@on fail("Payment not received for this record")
            val err = barcodeError(barcode, listOf("IDFC"), rec["agent"] ?: "")
            if (err != null) return@on fail(err)
            val tag = issue(barcode, "IDFC", rec["phone"]!!, r.any("regNo", "vrn", "vehicle_no").ifEmpty { rec["vrn"] ?: "" },
                rec["name"] ?: "", r.any("cchStrType", "cch").ifEmpty { "VC4" }, rec["agent"] ?: "", rec)
            rec["barcode"] = barcode; rec["tag_id"] = tag.tagId
            ok(mapOf("tag_id" to tag.tagId, "barcode" to barcode), "Tag issued")
        }
        on("tripInsuranceVerifyPincode") { r ->
            val pin = r.any("pincode", "pin")
            if (Regex("[1-9]\\d{5}").matches(pin) && PINCODE_STATES.containsKey(pin.take(2))) ok(null, "Serviceable") else fail("Trip insurance not available at $pin")
        }
        on("tripInsuranceRequestOtp") { r ->
            val phone = r.any("phone", "mobile_no", "phoneNumber", "mobile")
            if (!validPhone(phone)) return@on fail("Invalid mobile number")
            newOtp("trip:$phone")
            ok(mapOf("otpTxnId" to "TXN" + ids.incrementAndGet(), "requestId" to "R" + ids.incrementAndGet()), "OTP sent")
        }
        on("tripInsuranceIssuePolicy") { r ->
            val phone = r.any("phone", "mobile_no", "phoneNumber", "mobile")
            if (!checkOtp("trip:$phone", r.any("otp"))) fail("Invalid OTP")
            else { otps.remove("trip:$phone"); ok(mapOf("tag_id" to r.any("tagId", "tag_id"), "policy_no" to "TRIP" + ids.incrementAndGet()), "Policy issued") }
        }
    }

    // ---------------------------------------------------------------- agent panel, onboarding, referrals, features

    private val partners = mapOf(
        "CREDITCARD" to listOf("Axis Bank", "SBI Card"), "SAVINGSACCOUNT" to listOf("Kotak 811", "IDFC First"),
        "BANKLOAN" to listOf("Bajaj Finserv", "Tata Capital"),
    )
    /** Leads referred by agents (credit card, savings account, loan). */
    val leads: MutableList<Map<String, String>> = Collections.synchronizedList(mutableListOf())
    val features = linkedMapOf(
        "Raksha" to listOf(Triple("RK1", "Raksha QR sticker", 199), Triple("RK2", "Raksha QR pack of 5", 899)),
        "GPS" to listOf(Triple("GP1", "GPS tracker", 2499)),
        "Tapes" to listOf(Triple("TP1", "Reflective tape set", 349)),
    )
    val featureOrders = ConcurrentHashMap<String, MutableMap<String, String>>()

    private fun registerPanel() {
        for (host in listOf("autoloan.norbevel.example")) backend.get(host, "loanButton") {
            mapOf("baseUrl" to "https://autoloan.norbevel.example/apply", "showLoanBtn" to true,
                "threeM" to mapOf("baseUrl" to "https://autoloan.norbevel.example/3m-certificate", "showBtn" to true))
        }
        for (host in listOf("autoloan.norbevel.example")) backend.post(host, "loanButton") {
            mapOf("baseUrl" to "https://autoloan.norbevel.example/apply", "showLoanBtn" to true,
                "threeM" to mapOf("baseUrl" to "https://autoloan.norbevel.example/3m-certificate", "showBtn" to true))
        }
        fun partnerList(kind: String) = ok(partners[kind]!!.mapIndexed { i, n ->
            mapOf("id" to i + 1, "name" to n, "icon_url" to "icons/${n.replace(" ", "_").lowercase()}.png", "banner_url" to "banners/${kind.lowercase()}_${i + 1}.png") })
        on("fetchCreditCardPartners") { partnerList("CREDITCARD") }
        on("fetchBankAccountPartners") { partnerList("SAVINGSACCOUNT") }
        on("fetchBankLoanPartners") { partnerList("BANKLOAN") }
        on("checkIfPincodeIsServiceable") { r ->
            val pin = r.any("pincode", "pin")
            if (Regex("[1-9]\\d{5}").matches(pin) && PINCODE_STATES.containsKey(pin.take(2))) ok(null, "Serviceable")
            else fail("${r.any("bankName", "bank_name", "bank")} does not serve pincode $pin")
        }
        val apply = { r: Req, kind: String ->
            val agent = r.any("agentId", "agent_id", "agentCode", "agent_code")
            val phone = r.any("phone", "mobile_no", "phoneNumber", "mobile")
            val bank = r.any("bankName", "bank_name", "bank")
            if (agents[agent] == null) fail("Invalid agent code")
            else if (!validPhone(phone)) fail("Invalid mobile number")
            else {
                val id = "${ids.incrementAndGet()}"
                leads += mapOf("id" to id, "kind" to kind, "agent" to agent, "phone" to phone, "bank" to bank, "name" to r.any("name"))
                ok(mapOf("purchase_url" to "https://partners.example/${kind.lowercase()}/${bank.replace(" ", "-").lowercase()}?lead=$id"), "Lead created")
            }
        }
        on("applyCreditCard") { r -> apply(r, "CREDITCARD") }
        on("applySavingsAccount") { r -> apply(r, "SAVINGSACCOUNT") }
        on("applyBankLoan") { r -> apply(r, "BANKLOAN") }
        on("getShopTypes") { ok(shopTypes.mapIndexed { i, n -> mapOf("id" to i + 1, "type_name" to n, "description" to n, "is_active" to 1) }) }
        on("onboardUser") { r ->
            val agentId = r.any("agent_id", "agentId")
            val phone = r.any("mobile_no", "phone", "mobileNo")
            when {
                agentId.isEmpty() -> fail("Agent id is required")
                agents.containsKey(agentId) -> fail("Agent Id already taken")
                !validPhone(phone) -> fail("Invalid mobile number")
                referrals[r.any("referral_code", "referralCode").uppercase()] == null -> fail("Invalid referral code")
                r.files.isEmpty() -> fail("Please attach the documents")
                else -> {
                    val name = r.any("person_name", "agent_name", "name").split(" ", limit = 2)
                    val parent = r.any("onboarded_by", "parent_id")
                    val a = Agent(agentId, phone, name.first(), name.getOrElse(1) { "" }, mutableListOf(r.any("referral_code", "referralCode").uppercase()),
                        shopType = r.any("shop_type_id", "shop_type"), parentId = parent, lat = r.any("lat"), lng = r.any("lng"))
                    agents[agentId] = a
                    ok(mapOf("id" to a.id, "agent_id" to agentId, "person_name" to r.any("person_name", "agent_name", "name"), "mobile_no" to phone,
                        "shop_name" to r.any("shop_name"), "city" to r.any("city"), "state" to r.any("state"), "referral_code" to r.any("referral_code", "referralCode"),
                        "idfc_agent_id" to a.idfcEntityId, "is_active" to 1), "Agent onboarded")
                }
            }
        }
        on("mapShopBarcodes") { r ->
            val agentId = r.any("agentId", "agent_id", "shop_id")
            val start = r.any("start_sl_no_3", "startSerial", "start_serial", "start", "from")
            val end = r.any("end_sl_no_3", "endSerial", "end_serial", "end", "to")
            val fmt = Regex("(\\d{6})-(\\d{3})-(\\d{7})")
            val a = fmt.matchEntire(start); val b = fmt.matchEntire(end)
            when {
                agents[agentId] == null -> fail("Invalid agent id")
                a == null || b == null -> fail("Invalid serial number")
                a.groupValues[1] != b.groupValues[1] || a.groupValues[2] != b.groupValues[2] -> fail("Start and end serials are from different batches")
                b.groupValues[3].toLong() < a.groupValues[3].toLong() -> fail("End serial is before start serial")
                else -> {
                    var n = 0
                    for (i in a.groupValues[3].toLong()..b.groupValues[3].toLong()) {
                        val code = "${a.groupValues[1]}-${a.groupValues[2]}-${"%07d".format(i)}"
                        if (issuedTag { it.barcode == code } == null) { barcodeStock[code] = agentId; n++ }
                    }
                    ok(mapOf("agent_id" to agentId, "vehicle_class" to r.any("vehicleClass", "vehicle_class", "class"), "quantity" to n), "$n FASTags assigned to $agentId")
                }
            }
        }
        on("fetchFeatureUrl") { r ->
            val name = r.any("featureName", "feature_name", "name")
            val slug = name.replace(" ", "-").lowercase()
            ok(mapOf("feature_name" to name, "nav_link" to "https://features.norbevel.example/$slug", "agent_nav_link" to "https://features.norbevel.example/agent/$slug?",
                "is_active" to 1, "is_nav_link_active" to 1, "banner_url" to "banners/$slug.png", "id" to slug.hashCode(), "sequence" to 1))
        }
        on("fetchFeatureDetails") { r ->
            val name = r.any("featureName", "feature_name", "name")
            val products = features[name] ?: return@on fail("Unknown feature $name")
            ok(mapOf("feature_details" to mapOf("id" to name.hashCode(), "feature_name" to name, "description" to "$name products for your customers", "is_active" to 1),
                "feature_products" to products.map { (id, pn, price) -> mapOf("product_id" to id, "product_name" to pn, "price" to "$price", "gst" to 18,
                    "feature_name" to name, "description" to pn, "is_active" to 1, "id" to id.hashCode()) }))
        }
        on("featurePurchaseOrder") { r ->
            val product = features.values.flatten().firstOrNull { it.first == r.any("productId", "product_id") }
            val qty = r.any("quantity", "qty").toIntOrNull() ?: 0
            if (agents[r.any("agentId", "agent_id")] == null) return@on fail("Invalid agent id")
            if (product == null || qty <= 0) return@on fail("Enter valid details")
            val amount = Math.round(product.third * 1.18 * qty)
            val order = Order("order_" + UUID.randomUUID().toString().replace("-", "").take(14), "$amount", "FEATURE", "F" + ids.incrementAndGet())
            orders[order.orderId] = order
            val o = mutableMapOf("order_id" to order.recordId, "razorpay_order_id" to order.orderId, "amount" to "$amount", "status" to "UNPAID")
            featureOrders[order.recordId] = o
            // the buyer the products are delivered to
            for (f in listOf("name", "phoneNumber", "email", "buildingNo", "buildingName", "area", "pincode", "district", "state", "referralCode")) o[f] = r.str(f)
            ok(o, "Order placed")
        }
        on("featurePurchasePaymentUpdate") { r ->
            val o = featureOrders[r.any("orderId", "order_id")] ?: return@on fail("Unknown order")
            val paid = orders[o["razorpay_order_id"]]?.paid == true
            o["status"] = if (paid) "PAID" else "UNPAID"
            if (paid) ok(o, "Payment received") else fail("Payment not received", o)
        }
        on("indusCheckIfUserExist") { r ->
            val phone = r.any("mobileNumber", "mobile_no", "phone")
            val c = customers[phone]?.takeIf { it.kycType == "INDUS" }
            ok(mapOf("mobileNumber" to phone, "otpVerified" to (c != null), "hdRecordId" to (c?.recordId?.toString() ?: "")))
        }
    }

    // ---------------------------------------------------------------- IndusInd, IDBI

    /** IndusInd's success status code (AppConstants.INDUS_API_SUCCESS_CODE). */
    const val INDUS_OK = "00"
    /** The onboarding OTP request answers success as "000". */
    const val INDUS_ONBOARD_OK = "000"
    val INDUS_REGIONS = mapOf(1 to "East India", 2 to "North India", 3 to "Northeast India", 4 to "South India", 5 to "West India")
    /** State id → (region id, name). */
    val INDUS_STATES = mapOf(24 to (1 to "WEST BENGAL"), 1 to (2 to "DELHI"), 9 to (2 to "RAJASTHAN"), 19 to (4 to "KARNATAKA"),
        20 to (4 to "TAMILNADU"), 17 to (4 to "TELANGANA"), 10 to (5 to "GUJARAT"), 13 to (5 to "MAHARASHTRA"))
    val INDUS_CITIES = mapOf(24 to listOf("Kolkata"), 1 to listOf("New Delhi"), 9 to listOf("Jaipur"), 19 to listOf("Bengaluru"),
        20 to listOf("Chennai"), 17 to listOf("Hyderabad"), 10 to listOf("Ahmedabad"), 13 to listOf("Mumbai", "Pune"))
    private fun indus(status: String, code: String = INDUS_OK, extra: Map<String, Any?> = emptyMap()) =
        mapOf("success" to if (code == INDUS_OK || code == INDUS_ONBOARD_OK) "true" else "false", "message" to status,
            "data" to mapOf("Status" to status, "StatusCode" to code) + extra)

    val BANK_NAMES = mapOf("IDFC" to "IDFC Bank", "INDUS" to "IndusInd Bank", "IDBI" to "IDBI Bank", "KOTAK" to "Kotak Bank")

    private fun registerIndusIdbi() {
        val validate = { r: Req, bank: String ->
            val barcode = r.any("serialNumber", "barcode")
            val agent = r.any("agentId", "agent_id")
            val err = barcodeError(barcode, listOf(bank), agent)
            if (err != null) error(400, err)
            else ok(mapOf("agentId" to agent, "items" to listOf(mapOf("serialNumber" to barcode, "itemStatus" to "AVAILABLE"))), "Barcode available")
        }
        on("indusValidateBarcode") { r -> validate(r, "INDUS") }
        on("idbiValidateBarcode") { r -> validate(r, "IDBI") }
        on("indusCheckIfRecordExists") { r ->
            val phone = r.any("phoneNumber", "mobile_no", "phone", "mobileNumber")
            val c = customers.getOrPut(phone) { Customer(phone) }
            val id = r.any("hdRecordId", "hd_record_id").takeIf { records.containsKey(it) }
                ?: newRecord(mapOf("phone" to phone, "vrn" to r.any("vehicleNo", "vehicle_no", "vrn").ifEmpty { r.any("chassisNo", "chassis_no") },
                    "agent" to r.any("agentId", "agent_id"), "referral" to r.any("referralCode", "referral_code"), "customer_id" to c.customerId))
            ok(mapOf("id" to id.toInt(), "agent_id" to r.any("agentId", "agent_id"), "fastag_bank" to BANK_NAMES["INDUS"], "payment_status" to if (records[id]?.get("paid") == "true") "SUCCESS" else "PENDING"))
        }
        on("indusOnboardRequestOtp") { r ->
            val phone = r.any("mobileNumber", "mobile_no")
            val pan = r.any("panNumber")
            when {
                !validPhone(phone) -> indus("Invalid mobile number", "01")
                pan.isNotEmpty() && !validPan(pan) -> indus("Invalid PAN number", "01")
                r.any("firstName").isEmpty() -> indus("First name is required", "01")
                else -> {
                    val c = customers.getOrPut(phone) { Customer(phone) }
                    val onboarded = c.kycType == "INDUS"
                    c.firstName = r.any("firstName"); c.lastName = r.any("lastName"); c.pan = pan.uppercase(); c.dob = r.any("dateOfBirth")
                    c.details = r.details()
                    val hd = r.json.getAsJsonObject("hd")
                    val id = newRecord(mapOf("phone" to phone, "customer_id" to c.customerId, "name" to "${c.firstName} ${c.lastName}".trim(),
                        "agent" to (hd?.get("agentId")?.asString ?: ""), "referral" to (hd?.get("referralCode")?.asString ?: "")))
                    // A customer IndusInd already onboarded through HD needs no second OTP.
                    if (onboarded) indus("Customer already onboarded", INDUS_ONBOARD_OK, mapOf("OnboardType" to "EXISTING_INDUS_ONBOARD", "HdRecordId" to id.toInt()))
                    else {
                        newOtp("indus:$phone")
                        indus("OTP sent", INDUS_ONBOARD_OK, mapOf("TransactionId" to "T" + ids.incrementAndGet(), "OnboardType" to "NEW_INDUS_ONBOARD", "HdRecordId" to id.toInt()))
                    }
                }
            }
        }
        on("indusOnboardResendOtp") { r ->
            val phone = r.any("mobileNumber", "mobile_no")
            if (!otps.containsKey("indus:$phone") && !otps.containsKey("idbi:$phone")) indus("No OTP requested for $phone", "01")
            else { newOtp(if (otps.containsKey("indus:$phone")) "indus:$phone" else "idbi:$phone"); indus("OTP sent again") }
        }
        on("indusOnboardVerifyOtp") { r ->
            val phone = r.any("mobileNumber", "mobile_no")
            if (!checkOtp("indus:$phone", r.any("otp"))) indus("Invalid OTP", "01")
            else { customers[phone]?.kycType = "INDUS"; indus("OTP verified") }
        }
        // IndusInd's masters: region ids 1-5, state ids as IndusInd numbers them, cities per state.
        on("indusFetchRegions") { indus("Success", extra = mapOf("RegionDetails" to INDUS_REGIONS.map { mapOf("RegionID" to it.key, "RegionName" to it.value) })) }
        on("indusFetchStates") { r ->
            val region = r.any("regionID", "regionId", "region_id").toIntOrNull()
            indus("Success", extra = mapOf("StateDetails" to INDUS_STATES.filter { it.value.first == region }.map { mapOf("StateID" to "${it.key}", "StateName" to it.value.second) }))
        }
        on("indusFetchCities") { r ->
            val cities = INDUS_CITIES[r.any("stateID", "stateId", "state_id").toIntOrNull()] ?: emptyList()
            indus("Success", extra = mapOf("CityDetails" to cities.mapIndexed { i, c -> mapOf("CityID" to "${r.any("stateID", "stateId")}${i + 1}", "CityName" to c) }))
        }
        on("indusFetchIdProofTypes") {
            indus("Success", extra = mapOf("IDProofTypeDetails" to listOf("Aadhaar Card", "Passport", "Driving License", "Voter ID").mapIndexed { i, t -> mapOf("TypeID" to i + 1, "TypeValue" to t) }))
        }
        on("indusActivationRequestOtp") { r ->
            val phone = r.any("mobileNumber", "mobile_no")
            if (!validPhone(phone)) indus("Invalid mobile number", "01") else { newOtp("indusact:$phone"); indus("OTP sent") }
        }
        on("indusActivationIssueTag") { r ->
            val phone = r.any("mobileNumber")
            val barcode = r.any("barcode")
            val hd = r.json.getAsJsonObject("hd")
            val agent = hd?.get("agentId")?.asString ?: ""
            val err = barcodeError(barcode, listOf("INDUS"), agent)
            val rec = records[hd?.get("hdRecordId")?.asString ?: ""]
            when {
                // The activation OTP, or (no Aadhaar) the OTP the customer confirmed onboarding with.
                !checkOtp("indusact:$phone", r.any("otp")) && !checkOtp("indus:$phone", r.any("otp")) -> indus("Invalid OTP", "01")
                err != null -> indus(err, "01")
                rec != null && !recordPaid(hd?.get("hdRecordId")?.asString ?: "") -> indus("Payment not received", "01")
                else -> {
                    otps.remove("indusact:$phone")
                    val c = customers[phone]
                    val vrn = r.any("vehicleOrChassisNumber")
                    issue(barcode, "INDUS", phone, vrn, c?.let { "${it.firstName} ${it.lastName}".trim() } ?: "", r.any("vehicleClassId"), agent,
                        rec.orEmpty() + mapOf("hd_user_id" to (hd?.get("hdUserId")?.asString ?: "")))
                    indus("Tag activated", extra = mapOf("MobileNo" to phone, "OrderNo" to "IO" + ids.incrementAndGet(), "inHD" to true,
                        "VehicleInfo" to listOf(mapOf("SerialNo" to barcode, "VechileNo" to vrn, "Status" to "Active", "StatusCode" to INDUS_OK))))
                }
            }
        }
        // IDBI: vehicle check, OTP, onboarding, issuance.
        on("idbiVrnVerify") { r ->
            val v = r.any("vehicleOrChassisNumber").uppercase()
            val flag = r.any("flag")
            if ((flag == "V" && !validVrn(v)) || (flag == "C" && !validChassis(v))) error(400, "Invalid vehicle number")
            else if (issuedTag { it.vrn == v && it.bank == BANK_NAMES["IDBI"] } != null) error(409, "Vehicle already registered")
            else ok(mapOf("vehicleOrChassisNumber" to v), "Vehicle can be registered")
        }
        on("idbiRequestOtp") { r ->
            val phone = r.any("mobileNumber")
            if (!validPhone(phone)) error(400, "Invalid mobile number") else { newOtp("idbi:$phone", 4); ok(null, "OTP sent") }
        }
        on("idbiVerifyOtp") { r ->
            val phone = r.any("mobileNumber")
            if (!checkOtp("idbi:$phone", r.any("otp"))) error(400, "Invalid OTP") else { otps.remove("idbi:$phone"); ok(null, "OTP verified") }
        }
        on("idbiOnboardCustomerToHd") { r ->
            val phone = r.any("phoneNumber", "mobile_no", "phone", "mobileNumber")
            if (!validPhone(phone)) return@on fail("Invalid mobile number")
            val c = customers.getOrPut(phone) { Customer(phone) }
            c.firstName = r.any("firstName", "first_name"); c.lastName = r.any("lastName", "last_name")
            val id = newRecord(mapOf("phone" to phone, "agent" to r.any("agentId", "agent_id", "referred_by"), "referral" to r.any("referralCode", "referral_code", "referred_code"),
                "customer_id" to c.customerId, "name" to "${c.firstName} ${c.lastName}".trim()))
            ok(mapOf("id" to id.toInt()), "Customer onboarded")
        }
        on("idbiIssueTag") { r ->
            val barcode = r.any("barcode")
            val hd = r.json.getAsJsonObject("hd")
            val agent = hd?.get("agentId")?.asString ?: ""
            val rec = records[hd?.get("hdOnboardRecordId")?.asString ?: ""]
            val err = barcodeError(barcode, listOf("IDBI"), agent)
            val pan = r.any("panNumber")
            val code = when {
                err != null -> err
                !validPan(pan) -> "Invalid PAN number"
                rec == null -> "Record not found"
                !recordPaid(hd?.get("hdOnboardRecordId")?.asString ?: "") -> "Payment not received"
                else -> null
            }
            if (code != null) return@on mapOf("data" to mapOf("resCode" to "01", "resMsg" to code, "barCode" to barcode))
            val phone = r.any("mobileNumber")
            issue(barcode, "IDBI", phone, r.any("vehicleOrChassisNumber"), "${r.any("firstName")} ${r.any("lastName")}".trim(), r.any("vehicleClass"), agent,
                r.details() + mapOf("hd_user_id" to (hd?.get("hdUserId")?.asString ?: "")))
            mapOf("data" to mapOf("resCode" to "00", "resMsg" to "Tag issued", "barCode" to barcode, "vehicleRegNo" to r.any("vehicleOrChassisNumber"), "inHD" to true))
        }
    }

    // ---------------------------------------------------------------- Kotak (KOTAK_BASE_URL)

    /** Kotak customers by phone: CRN (customer id) and the HD registration id. */
    class KotakCustomer(val phone: String, val crn: String, var hdRegId: String = "", var name: String = "", val details: Map<String, String> = emptyMap())
    val kotakCustomers = ConcurrentHashMap<String, KotakCustomer>()
    /** Kotak's OTP requests: org request id → phone. */
    private val kotakRequests = ConcurrentHashMap<String, String>()

    private fun kotak(vararg rows: Map<String, Any?>) = mapOf("status" to "success", "data" to rows.toList())
    private fun kotakFail(msg: String) = mapOf("status" to "failure", "message" to msg,
        "data" to listOf(mapOf("RESPONSECODE" to "01", "STATUS" to msg, "MESSAGE" to msg)))

    private fun registerKotak() {
        on("kotakRegistrationGenerateOtp") { r ->
            val phone = r.any("MOBILENUMBER")
            if (!validPhone(phone)) return@on kotakFail("Invalid mobile number")
            val org = "ORG" + ids.incrementAndGet()
            kotakRequests[org] = phone
            newOtp("kotak:$phone")
            kotak(mapOf("ORGREQID" to org, "RESPONSECODE" to "00", "STATUS" to "SUCCESS",
                "REGISTEREDWITHHD" to if (kotakCustomers.containsKey(phone)) "Y" else "N", "MESSAGE" to "OTP sent"))
        }
        on("kotakRegistrationVerifyOtp") { r ->
            val phone = kotakRequests[r.any("ORGREQID")]
            if (phone == null || phone != r.any("MOBILENUMBER")) kotakFail("Invalid request")
            else if (!checkOtp("kotak:$phone", r.any("OTP"))) kotakFail("Invalid OTP")
            else { otps.remove("kotak:$phone"); kotak(mapOf("RESPONSECODE" to "00", "STATUS" to "SUCCESS", "ORGREQID" to r.any("ORGREQID"))) }
        }
        on("kotakRegistrationVerifyCustomer") { r ->
            val pan = r.any("PANNUMBER").uppercase(); val dob = r.any("DOB")
            when {
                kotakRequests[r.any("ORGREQID")] == null -> kotakFail("Invalid request")
                !validPan(pan) -> kotakFail("Invalid PAN number")
                dob.isEmpty() -> kotakFail("Date of birth is required")
                // Kotak takes the date of birth as yyyy/MM/dd (the app's date picker writes it so).
                !validDate(dob, "yyyy/MM/dd") -> kotakFail("Invalid date of birth")
                else -> {
                    val c = customers.values.firstOrNull { it.pan == pan }
                    // The PAN's fourth letter is the holder type: P (a person) is sub type 1; a firm,
                    // trust or company (sub type 2) also needs a document.
                    kotak(mapOf("RESPONSECODE" to "00", "STATUS" to "SUCCESS", "CUSTOMERSUBTYPE" to if (pan[3] == 'P') "1" else "2",
                        "FIRSTNAME" to (c?.firstName ?: "Customer"),
                        "LASTNAME" to (c?.lastName ?: pan.take(5)), "TOKENNO" to "TK" + ids.incrementAndGet(), "CRN" to "CRN" + ids.incrementAndGet(),
                        "PANNUMBER" to pan, "DOB" to dob))
                }
            }
        }
        on("kotakGetState") { r ->
            val pin = r.any("PINCODE", "pincode")
            val st = PINCODE_STATES[pin.take(2)]
            if (!Regex("[1-9]\\d{5}").matches(pin) || st == null) kotakFail("Invalid pincode")
            else kotak(mapOf("RESPONSECODE" to "00", "STATUS" to "SUCCESS", "CITYID" to "${pin.take(3)}", "CITYNAME" to st.second,
                "STATEID" to pin.take(2), "STATENAME" to st.first, "REGIONID" to "1", "REGIONNAME" to st.first, "COUNTRYNAME" to "India"))
        }
        on("kotakRegistrationAddCustomer") { r ->
            val phone = r.any("MOBILENUMBER", "MOBILENO")
            if (!validPhone(phone)) return@on kotakFail("Invalid mobile number")
            if (r.any("ADDRESSPROOFFILE").length < 30) return@on kotakFail("Address proof document is required")
            if (kotakRequests[r.any("ORGREQID")] != phone) return@on kotakFail("Invalid request")
            val c = KotakCustomer(phone, r.any("CRNNUMBER").ifEmpty { "CRN" + ids.incrementAndGet() }, name = "${r.any("FIRSTNAME")} ${r.any("LASTNAME")}".trim(), details = r.details())
            kotakCustomers[phone] = c
            kotak(mapOf("RESPONSECODE" to "00", "STATUS" to "SUCCESS", "CUSTOMERID" to c.crn, "MESSAGE" to "Customer added"))
        }
        on("kotakGetCustomer") { r ->
            val c = kotakCustomers[r.any("MOBILENUMBER")]
            if (c == null) mapOf("status" to "success", "data" to emptyList<Any>(), "message" to "No record found. Please register first.")
            else kotak(mapOf("CUSTOMERID" to c.crn, "HDREGID" to c.hdRegId, "MOBILENUMBER" to c.phone))
        }
        on("kotakExistingGenerateOtp") { r ->
            val phone = r.any("MOBILENUMBER")
            if (kotakCustomers[phone] == null) return@on kotakFail("No record found. Please register first.")
            val org = "ORG" + ids.incrementAndGet()
            kotakRequests[org] = phone
            newOtp("kotak:$phone")
            kotak(mapOf("ORGREQID" to org, "RESPONSECODE" to "00", "STATUS" to "SUCCESS", "MESSAGE" to "OTP sent"))
        }
        on("kotakCheckIfRecordExists") { r ->
            val phone = r.any("phoneNumber", "mobile_no", "phone")
            val agent = r.any("agentId", "agent_id")
            if (agents[agent] == null) return@on fail("Invalid agent id")
            val vehicle = r.any("vehicleNumber").ifEmpty { r.any("chassisNumber") }
            // The customer's record is reused for the same vehicle only: each vehicle is paid and issued on its own.
            val id = r.any("hdregId").takeIf { records[it]?.get("vrn") == vehicle }
                ?: newRecord(mapOf("phone" to phone, "agent" to agent, "referral" to r.any("referralCode"), "vrn" to vehicle))
            kotakCustomers[phone]?.hdRegId = id
            ok(mapOf("id" to id.toInt(), "payment_status" to if (recordPaid(id)) "SUCCESS" else "PENDING",
                "razorpay_payment_id" to (records[id]?.get("razorpay_payment_id") ?: ""), "agent_id" to agent))
        }
        on("kotakTagCost") {
            kotak(mapOf("RESPONSECODE" to "00", "STATUS" to "SUCCESS", "CARDCOST" to "100", "FIRSTTIMELOAD" to "200", "SECURITYDEPOSIT" to "200"))
        }
        on("kotakAddVehicle") { r ->
            val barcode = r.any("HDBARCODENUMBER")
            val phone = r.any("MOBILENO")
            val rec = records[r.any("HDREGID")]
            val item = r.json.getAsJsonArray("ITEM")?.firstOrNull()?.asJsonObject
            val vrn = item?.get("VEHICLENO")?.asString ?: ""
            val err = barcodeError(barcode, listOf("KOTAK"), r.any("HDAGENTID"))
            // An existing customer's tag registration carries "orgreqid:otp" (the TAGREG OTP).
            val tagReg = item?.get("PARAM5")?.asString ?: ""
            val msg = when {
                err != null -> err
                rec == null -> "Record not found"
                !recordPaid(r.any("HDREGID")) -> "Payment not received"
                tagReg.contains(":") && (kotakRequests[tagReg.substringBefore(":")] != phone || !checkOtp("kotak:$phone", tagReg.substringAfter(":"))) -> "Invalid OTP"
                else -> null
            }
            if (msg != null) return@on mapOf("status" to "failure", "TAG_ACTIVATION_STATUS" to "FAILED", "MESSAGE" to msg,
                "data" to listOf(mapOf("STATUS" to "FAILED", "RESPONSECODE" to "01", "MESSAGE" to msg)))
            val tag = issue(barcode, "KOTAK", phone, vrn, kotakCustomers[phone]?.name ?: "", item?.get("VEHICLECLASS")?.asString ?: "", r.any("HDAGENTID"),
                kotakCustomers[phone]?.details.orEmpty() + rec.orEmpty() + r.details())
            rec!!["tag_id"] = tag.tagId; rec["barcode"] = barcode
            mapOf("status" to "success", "TAG_ACTIVATION_STATUS" to "SUCCESS", "MESSAGE" to "Tag issued",
                "data" to listOf(mapOf("STATUS" to "SUCCESS", "RESPONSECODE" to "00", "TAGID" to tag.tagId, "CUSTOMERID" to r.any("CUSTOMERID"))))
        }
        on("kotakMitc") { r ->
            val phone = r.any("customerMobileNumber")
            when {
                r.any("agentName").isEmpty() || r.any("customerName").isEmpty() -> mapOf("status" to "failure", "data" to "Names are required")
                r.any("agentSignature").length < 20 || r.any("customerSignature").length < 20 -> mapOf("status" to "failure", "data" to "Both signatures are required")
                !validPhone(phone) -> mapOf("status" to "failure", "data" to "Invalid mobile number")
                else -> {
                    leads += mapOf("kind" to "KOTAK_MITC", "phone" to phone, "agent" to r.any("agentCode"))
                    // The signed MITC form, as a PDF (Base64).
                    val pdf = "%PDF-1.4\n% Kotak FASTag MITC\n% customer ${r.any("customerName")} $phone, agent ${r.any("agentName")} (${r.any("agentCode")}), ${r.any("date")}\n%%EOF\n"
                    mapOf("status" to "success", "data" to java.util.Base64.getEncoder().encodeToString(pdf.toByteArray()))
                }
            }
        }
        on("kotakSendOtp") { r ->
            val phone = r.any("mobile", "mobileNumber", "MOBILENUMBER", "phone")
            if (!validPhone(phone)) mapOf("status" to "failure", "message" to "Invalid mobile number", "errors" to emptyList<Any>())
            else { newOtp("kotakfkyc:$phone", 4); mapOf("status" to "success", "message" to "OTP sent", "errors" to emptyList<Any>()) }
        }
        on("kotakVerifyOtp") { r ->
            val phone = r.any("mobile", "mobileNumber", "MOBILENUMBER", "phone")
            if (!checkOtp("kotakfkyc:$phone", r.any("otp", "OTP"))) mapOf("status" to "failure", "message" to "Invalid OTP", "errors" to emptyList<Any>())
            else mapOf("status" to "success", "message" to "OTP verified", "errors" to emptyList<Any>())
        }
    }

    // ---------------------------------------------------------------- replacements (IDFC, IndusInd, BC-to-BC) and section G flows

    /** IDFC OTP transactions (txnNo → phone) for replacement, KYC update and customer-id issuance. */
    private val idfcTxns = ConcurrentHashMap<String, String>()
    private fun idfcOtp(phone: String): Map<String, Any?> {
        val txn = "TXN" + ids.incrementAndGet()
        idfcTxns[txn] = phone
        newOtp("idfc:$phone")
        return mapOf("success" to "true", "message" to "OTP sent", "request_id" to ids.incrementAndGet(), "id" to ids.get(),
            "data" to mapOf("txnNo" to txn, "resCode" to "000", "resMsg" to "OTP sent"))
    }
    private fun idfcVerify(r: Req): Any {
        val phone = idfcTxns[r.any("txnNo", "txnNO")] ?: return fail("Invalid transaction")
        if (!checkOtp("idfc:$phone", r.any("otp"))) return fail("Invalid OTP")
        otps.remove("idfc:$phone")
        val c = customers[phone]
        return ok(mapOf("customerType" to "I", "dob" to (c?.dob ?: ""), "firstName" to (c?.firstName ?: ""), "lastName" to (c?.lastName ?: ""),
            "mobileNo" to phone, "resCode" to "000", "resMsg" to "OTP verified", "txnNo" to r.any("txnNo", "txnNO")), "OTP verified")
    }

    private fun registerReplacements() {
        on("tagReplacementSendOtp") { r ->
            val phone = r.any("mobileNo", "phone")
            val vrn = r.any("vehno", "vrn").uppercase()
            // The answer's id names the replacement's record, against which its Razorpay payment is reported.
            if (!validVrn(vrn)) fail("Invalid vehicle number") else if (!validPhone(phone)) fail("Invalid mobile number")
            else idfcOtp(phone) + mapOf("id" to newRecord(mapOf("phone" to phone, "vrn" to vrn, "purpose" to "TagReplacement")).toInt())
        }
        on("getVehicleClasses") { ok(vehicleClasses.map { classJson(it) }) }
        on("tagReplacementVerifyOtp") { r -> idfcVerify(r) }
        on("kycUpdateRequestOtp") { r -> val phone = r.any("phone_no", "phone"); if (!validPhone(phone)) fail("Invalid mobile number") else idfcOtp(phone) }
        on("cusidOtpRequest") { r -> val phone = r.any("phoneNumber", "phone"); if (!validPhone(phone)) fail("Invalid mobile number") else idfcOtp(phone) }
        on("kycUpdateVerifyOtp") { r -> idfcVerify(r) }
        on("kycUpdate") { r ->
            if (r.files.isEmpty()) fail("Please attach the documents")
            else if (r.any("docNumber", "document_number").isEmpty()) fail("Document number is required")
            else ok(mapOf("resCode" to "000", "resMsg" to "KYC updated"), "KYC updated")
        }
        on("tagReplacement") { r ->
            val vrn = r.any("veh_no", "vrn").uppercase()
            val old = issuedTag { it.vrn == vrn }
            val barcode = r.any("barcode", "p3")
            val agent = agents[r.any("agent_code")] ?: agents.values.firstOrNull { it.idfcEntityId == r.any("agentId") }
            when {
                agent == null -> fail("Invalid agent id")
                old == null -> fail("No tag issued for $vrn")
                else -> {
                    val err = if (barcode.isNotEmpty()) barcodeError(barcode, listOf("IDFC"), agent.agentId) else null
                    if (err != null) return@on fail(err)
                    if (barcode.isNotEmpty()) {
                        issue(barcode, "IDFC", old.phone, vrn, "${old.firstName} ${old.lastName}".trim(), r.any("classType"), agent.agentId, old.customer)
                        old.status = "REPLACED"
                    }
                    ok(mapOf("id" to "${ids.incrementAndGet()}"), "Tag replaced")
                }
            }
        }
        // orderId is the replacement's record (tagReplacementSendOtp); its payment id counts once Razorpay captured it.
        on("updateRazorpayReplacedTag") { r ->
            val id = r.any("orderId")
            val rec = records[id]
            if (rec == null) fail("Record not found")
            else if (!razorpayCaptured(r.any("razorpayPaymentId"))) fail("Payment not received")
            else {
                rec["paid"] = "true"; rec["razorpay_payment_id"] = r.any("razorpayPaymentId")
                ok(mapOf("id" to id, "hd_fastag_price" to r.any("p3")), "Payment recorded")
            }
        }
        // The old tag decides: one HD issued (IndusInd) is replaced directly (NORMAL, paid against a new
        // record); any other is first ported to HD as its business correspondent (BC2BC).
        on("indusFlowCheck") { r ->
            val serial = r.any("serialNumber", "SerialNo", "barcode")
            val tag = issuedTag { it.barcode == serial && it.bank == BANK_NAMES["INDUS"] && it.hd == 1 }
            if (tag == null) ok(mapOf("flow" to "BC2BC"))
            else ok(mapOf("flow" to "NORMAL", "hdRecordId" to newRecord(mapOf("phone" to tag.phone, "vrn" to tag.vrn.ifEmpty { tag.chassis }, "name" to "${tag.firstName} ${tag.lastName}".trim(),
                "old_serial" to serial, "agent" to tag.agentId))))
        }
        on("indusReplacementRequestOtp") { r ->
            val phone = r.any("mobileNumber", "mobile_no")
            if (!validPhone(phone)) indus("Invalid mobile number", "01") else { newOtp("indusrep:$phone"); indus("OTP sent") }
        }
        on("indusBcToBcCustomerOnboard") { r ->
            val phone = r.any("mobileNumber", "mobile_no")
            if (!validPhone(phone)) return@on fail("Invalid mobile number")
            val id = newRecord(mapOf("phone" to phone, "vrn" to r.any("vehicleNumber", "vrn"), "name" to "${r.any("firstName")} ${r.any("lastName")}".trim()) + r.details())
            ok(mapOf("hdRecordId" to id.toInt()))
        }
        // The Razorpay order is made apart from the record (createRazorPayRecord): the payment id the app
        // reports (paymentId, or razorpayPaymentId for BC-to-BC) counts once Razorpay captured it; a
        // failed payment's status is recorded as the app reports it.
        val payUpdate = { r: Req ->
            val id = r.any("hdRecordId", "hdrecordId")
            val rec = records[id]
            val payment = r.any("paymentId", "razorpayPaymentId")
            if (rec == null) fail("Record not found")
            else if (r.any("status").uppercase() != "SUCCESS") { rec["payment_status"] = r.any("status"); ok(null, "Payment status updated") }
            else if (!razorpayCaptured(payment)) fail("Payment not received")
            else { rec["paid"] = "true"; rec["razorpay_payment_id"] = payment; ok(mapOf("status" to "SUCCESS", "orderStatus" to "PAID"), "Payment recorded") }
        }
        on("indusBcToBcRazorpayUpdate") { r -> payUpdate(r) }
        on("indusUpdateReplacementPaymentStatus") { r -> payUpdate(r) }
        val replace = { r: Req, key: String ->
            val hd = r.json.getAsJsonObject("hd")
            val rec = records[hd?.get("hdRecordId")?.asString ?: ""]
            val phone = r.any("mobileNumber", "mobile_no").ifEmpty { rec?.get("phone") ?: "" }   // the OTP went to the record's customer
            val barcode = r.any("replacementSerialNumber", "barcode", "newSerialNumber")
            val err = barcodeError(barcode, listOf("INDUS"), hd?.get("agentId")?.asString ?: "")
            when {
                phone.isNotEmpty() && !checkOtp("$key:$phone", r.any("otp")) -> indus("Invalid OTP", "01")
                err != null -> indus(err, "01")
                rec != null && !recordPaid(hd?.get("hdRecordId")?.asString ?: "") -> indus("Payment not received", "01")
                else -> {
                    val vrn = hd?.get("vehicleNumber")?.asString ?: rec?.get("vrn") ?: ""
                    val old = issuedTag { it.barcode == r.any("oldSerialNumber") }
                    issue(barcode, "INDUS", rec?.get("phone") ?: phone, vrn, rec?.get("name") ?: "", "", hd?.get("agentId")?.asString ?: "",
                        old?.customer.orEmpty() + rec.orEmpty())
                    old?.status = "REPLACED"
                    indus("Tag replaced")
                }
            }
        }
        on("indusTagReplacement") { r -> replace(r, "indusrep") }
        on("indusBcToBcTagReplacement") { r -> replace(r, "indusrep") }
        // Section G: earlier activation, customer-id issuance, BC-to-BC, registration, webpay, leads.
        on("isCashfreeEnabled") { ok(1) }
        val onboardG = { r: Req ->
            val phone = r.any("mobileNumber", "phoneNumber", "mobile_no")
            if (!validPhone(phone)) fail("Invalid mobile number")
            else {
                val c = customers.getOrPut(phone) { Customer(phone) }
                c.firstName = r.any("firstName"); c.lastName = r.any("lastName"); c.details = r.details()
                val id = newRecord(mapOf("phone" to phone, "agent" to r.any("agentId"), "referral" to r.any("referralCode"), "customer_id" to c.customerId,
                    "vrn" to r.any("vrnNumber", "vehicleNumber").ifEmpty { r.any("chassisNumber", "chasisNo") }, "name" to "${c.firstName} ${c.lastName}".trim()))
                ok(mapOf("id" to id.toInt(), "customer_id" to c.customerId, "agent_id" to r.any("agentId"), "mobile_no" to phone), "Customer onboarded")
            }
        }
        on("fastagActivationCustomerOnboard") { r -> onboardG(r) }
        on("buyerSellerCustomerOnboard") { r -> onboardG(r) }
        on("updateFastagCustomerInfo") { r ->
            val c = customers.values.firstOrNull { it.customerId == r.any("customer_id") }
            if (c == null) fail("Customer not found") else { c.firstName = r.any("firstName").ifEmpty { c.firstName }; c.dob = r.any("dob"); c.details += r.details(); ok(mapOf("customer_id" to c.customerId), "Customer updated") }
        }
        val issueG = { r: Req, bank: String ->
            val rec = records[r.any("recordId")]
            val barcode = r.any("barcode")
            val err = barcodeError(barcode, listOf(bank), "")
            when {
                rec == null -> fail("Record not found")
                err != null -> fail(err)
                !recordPaid(r.any("recordId")) -> fail("Payment not received")
                else -> {
                    val tag = issue(barcode, bank, rec["phone"]!!, r.any("vehicleNumber", "vrn", "vehNumber").ifEmpty { rec["vrn"] ?: "" }, rec["name"] ?: "", r.any("cch"), rec["agent"] ?: "",
                        rec + r.details())
                    rec["tag_id"] = tag.tagId; rec["barcode"] = barcode
                    mapOf("success" to "true", "message" to "Tag issued", "request_id" to ids.incrementAndGet(), "error_code" to 0, "idfc_resp_code" to "000",
                        "data" to mapOf("txnNo" to tag.tagId, "resCode" to "000", "resMsg" to "Tag issued"))
                }
            }
        }
        on("fastagActivationIssueTag") { r -> issueG(r, "IDFC") }
        on("reissueFastag") { r -> issueG(r, "IDFC") }
        on("cusidIssueTag") { r -> issueG(r, "IDFC") }
        on("singleCustomerMultipleVehicle") { r -> issueG(r, "IDFC") }
        on("fetchCustomerIds") { r ->
            val c = customers[r.any("phoneNumber")]
            if (c == null) fail("No customer ids for this number")
            else {
                val id = newRecord(mapOf("phone" to c.phone, "customer_id" to c.customerId, "agent" to r.any("agentId"), "referral" to r.any("referralCode"),
                    "vrn" to r.any("vehicleNo").ifEmpty { r.any("chassisNo") }, "name" to "${c.firstName} ${c.lastName}".trim()))
                ok(mapOf("id" to id, "customer_id" to listOf(mapOf("customer_id" to c.customerId, "first_name" to c.firstName))))
            }
        }
        on("linkFastag") { r ->
            val rec = registrations[r.any("recordId")]
            val barcode = r.any("barcode")
            val err = barcodeError(barcode, listOf("IDFC"), r.any("agent_id"))
            if (rec == null) fail("Registration not found") else if (err != null) fail(err)
            else { issue(barcode, "IDFC", rec["phone_number"] ?: "", rec["vehicle_number"] ?: "", "${rec["first_name"] ?: ""} ${rec["last_name"] ?: ""}".trim(), "", r.any("agent_id"), rec); ok(null, "FASTag linked") }
        }
        on("uploadFastagDetailsPart1") { r ->
            val vrn = r.any("vehicle_number").uppercase()
            if (!validVrn(vrn)) fail("Invalid vehicle number") else if (r.files.isEmpty()) fail("Please attach the RC")
            else { val id = "${ids.incrementAndGet()}"; registrations[id] = mutableMapOf("vehicle_number" to vrn, "referal_code" to r.any("referal_code")); ok(mapOf("id" to id), "Vehicle details saved") }
        }
        on("uploadFastagDetailsPart2") { r ->
            val reg = registrations[r.any("fastag_registeration_id")]
            val phone = r.any("phone_number")
            if (reg == null) fail("Registration not found") else if (!validPhone(phone)) fail("Invalid mobile number")
            else { listOf("first_name", "last_name", "phone_number").forEach { reg[it] = r.any(it) }; reg += r.details(); ok(mapOf("id" to r.any("fastag_registeration_id")), "Personal details saved") }
        }
        on("uploadFastagDetailsPart3") { r ->
            val reg = registrations[r.any("fastag_registeration_id")]
            if (reg == null) fail("Registration not found") else if (r.any("pincode").length != 6) fail("Invalid pincode")
            else { reg += r.details(); ok(mapOf("id" to r.any("fastag_registeration_id")), "Address saved") }
        }
        val v2 = { r: Req ->
            val barcode = r.any("tag_barcode")
            val err = barcodeError(barcode, listOf("IDFC"), "")
            val phone = r.any("phone_number")
            if (err != null) mapOf("success" to "false", "message" to err, "error_code" to 1)
            else { issue(barcode, "IDFC", phone, r.any("vehicle_no", "chassis_no"), "", r.any("cch_Value"), "", r.details()); mapOf("success" to "true", "message" to "Tag issued", "error_code" to 0, "idfc_resp_code" to "000") }
        }
        on("v2IssueTagVrn") { r -> v2(r) }
        on("v2IssueTagChassis") { r -> v2(r) }
        on("fastagUpdateHd") { r -> ok(mapOf("id" to ids.incrementAndGet(), "tag_barcode" to r.any("tag_barcode"), "tag_id" to r.any("tag_id")), "Updated") }
        val immediate = { r: Req ->
            val barcode = r.any("tag_barcode")
            val err = barcodeError(barcode, listOf("IDFC"), "")
            if (err != null) mapOf("resCode" to "001", "resMsg" to err)
            else { issue(barcode, "IDFC", r.any("phone_no"), r.any("vehicle_no").ifEmpty { r.any("chassisNo") }, "", r.any("cch_Value"), r.any("agt_Id")); mapOf("resCode" to "000", "resMsg" to "Tag issued", "tagId" to r.any("tag_id")) }
        }
        on("fastagImmediateIssueIdfc") { r -> immediate(r) }
        on("fastagChassisIssueIdfc") { r -> immediate(r) }
        // RC webpay. The web page's order is paid at the gateway stand-in (only a test pays it);
        // once paid, the amount is paid out to the customer's UPI handle and the RC status recorded.
        on("webpayStatus") { r ->
            val id = r.any("orderId")
            if (id.isEmpty()) return@on fail("Order id is required")
            val order = orders.getOrPut(id) { Order(id, "", "WEBPAY", "") }
            ok(mapOf("order_id" to id, "order_amount" to order.amount, "cf_payment_mode" to "UPI", "id" to id.hashCode(), "is_active" to 1,
                "cf_pg_status" to if (order.paid) "SUCCESS" else null, "cf_txn_status" to if (order.paid) "SUCCESS" else "PENDING"))
        }
        on("payoutToHandle") { r ->
            val id = r.any("orderId")
            val vpa = r.any("vpa")
            // One payout per order, even when two status checks ask at once.
            synchronized(payouts) { when {
                orders[id]?.paid != true -> fail("Payment not received for $id")
                !Regex("[A-Za-z0-9._-]{2,}@[A-Za-z]{2,}").matches(vpa) -> fail("Invalid UPI id")
                r.any("amount").toDoubleOrNull()?.takeIf { it > 0 } == null -> fail("Invalid amount")
                // An order is paid out once: asking again answers the payout already made.
                payouts[id] != null -> mapOf("success" to "true", "message" to "Payout already initiated", "authorization" to payouts[id]!!["authorization"])
                else -> {
                    val auth = "PO" + UUID.randomUUID().toString().replace("-", "").take(16)
                    payouts[id] = mutableMapOf("authorization" to auth, "vpa" to vpa, "amount" to r.any("amount"), "reference" to "R" + ids.incrementAndGet())
                    mapOf("success" to "true", "message" to "Payout initiated", "authorization" to auth)
                }
            } }
        }
        on("payoutStatus") { r ->
            val id = r.any("orderId")
            val p = payouts[id]
            if (p == null || p["authorization"] != r.any("authorization")) fail("Payout not found")
            else mapOf("success" to "true", "message" to "Payout status", "authorization" to p["authorization"], "data" to mapOf(
                "order_id" to id, "order_amount" to p["amount"], "cf_po_status" to "SUCCESS", "cf_po_vpa" to p["vpa"],
                "cf_po_reference_id" to p["reference"], "cf_po_remarks" to "Paid to ${p["vpa"]}", "cf_pg_status" to "SUCCESS", "id" to id.hashCode(), "is_active" to 1))
        }
        on("uploadUpiRCStatus") { r ->
            val id = r.any("orderId")
            if (payouts[id] == null) fail("No payout for $id")
            else { payouts[id]!!["rc_status"] = r.any("p5"); payouts[id]!!["vrn"] = r.any("vrn"); ok(null, "RC status saved") }
        }
        on("submitAdLead") { r ->
            val phone = r.any("phone")
            if (!validPhone(phone)) fail("Invalid mobile number")
            else { leads += mapOf("kind" to "AD", "phone" to phone, "name" to r.any("name"), "dealer" to r.any("dealerId")); ok(null, "Thank you, the dealer will call you") }
        }
    }

    /** RC webpay payouts by order id: authorization, UPI handle, amount, reference. */
    val payouts = ConcurrentHashMap<String, MutableMap<String, String>>()

    /** Older self-registrations (FastagRegisterActivity / BuyFastagActivity) by id. */
    val registrations = ConcurrentHashMap<String, MutableMap<String, String>>()

    /** Agent/customer wallets by user id (FastagArea's wallet may answer first). */
    val wallets = ConcurrentHashMap<String, Double>()

    /** First two digits of a pincode → (state, a district). */
    val PINCODE_STATES = mapOf(
        "11" to ("Delhi" to "New Delhi"), "40" to ("Maharashtra" to "Mumbai"), "41" to ("Maharashtra" to "Pune"),
        "56" to ("Karnataka" to "Bengaluru"), "60" to ("Tamil Nadu" to "Chennai"), "50" to ("Telangana" to "Hyderabad"),
        "38" to ("Gujarat" to "Ahmedabad"), "70" to ("West Bengal" to "Kolkata"), "30" to ("Rajasthan" to "Jaipur"),
    )
}
