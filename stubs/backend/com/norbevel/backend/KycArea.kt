// Backend stand-in: the KYC SDK's UrlConstants URLs, on files.onboarding.example (/app/...),
// dev.liveness.example and facerecog.onboarding.example. Keeps agents, OTPs (issued, then checked
// and expiring after 3 minutes), tokens, pending consents, customers and their documents, and CRNs in
// memory; every answer is computed from the request and that state.
package com.norbevel.backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Serves the onboarding endpoints from in-memory maps, so each step depends on the calls made
 * before it in the same process. An agent first gets a bearer token from app/authenticate; the
 * pending-consent, link, OCR and upload routes look that token up in tokens and answer 401 without
 * it. OTPs are stored under "agent:", "customer:" or "aadhaar:" plus a mobile or captcha uuid. A
 * match or an OTP older than three minutes removes it, while a wrong code leaves it for another
 * try. Verifying a customer's OTP clears their pending consent and makes them the agent's current
 * customer, which OCR relies on and OVD verification and CRN creation fall back on; CRN creation
 * marks a known customer FULLKYC, and uploads are refused until that customer has a CRN.
 */
object KycArea : Area {
    private const val HOST = "files.onboarding.example"
    private const val OTP_LIFETIME_MS = 3 * 60 * 1000L

    class Agent(val cpId: String, val agentId: String, val mobile: String, val password: String, val name: String)
    class Otp(val code: String, val issuedAt: Long)

    /** A customer the bank knows: KYC status and the documents an OCR of their cards reads. */
    class Customer(
        val mobile: String, val name: String, val pan: String, val dob: String,
        var custType: String = "", var fkycStatus: String = "", var crn: String = "",
        val dlNumber: String = "", val aadhaar: String = "", val address: String = "", val pinCode: String = "",
    )

    class PendingConsent(val mobile: String, val agentId: String, val createdDate: String, var linksSent: Int = 0)

    /** The SDK version the version service reports, and its service-down switch. */
    @Volatile var latestSdkVersion = "1.0"
    @Volatile var updateCancellable = true
    @Volatile var serviceDown = false

    val agents = ConcurrentHashMap<String, Agent>()          // by mobile
    val otps = ConcurrentHashMap<String, Otp>()              // "agent:<mobile>" / "customer:<mobile>"
    val tokens = ConcurrentHashMap<String, String>()         // token -> agentId
    val sessions = ConcurrentHashMap<String, String>()       // session token -> mobile it was issued for
    val pendingConsents = ConcurrentHashMap<String, PendingConsent>() // by customer mobile
    val customers = ConcurrentHashMap<String, Customer>()   // registered (documents held), by mobile
    /** The customer each agent is serving now: the last one whose OTP the agent verified. */
    val currentCustomer = ConcurrentHashMap<String, String>() // agentId -> mobile
    val crns = ConcurrentHashMap<String, String>()           // customer mobile -> CRN (one per customer)
    val uploads = ConcurrentHashMap<String, MutableList<String>>() // CRN -> uploaded part names
    val captchas = ConcurrentHashMap<String, String>()       // OKYC captcha uuid -> the code its image shows
    val faces = ConcurrentHashMap<String, ByteArray>()       // face-comparison image id -> the image
    private val seq = AtomicLong(100000)

    /** PIN codes the pin master holds: pin -> (city, district, state). */
    val PIN_MASTER = mapOf(
        "400001" to Triple("Mumbai", "Mumbai", "Maharashtra"),
        "411001" to Triple("Pune", "Pune", "Maharashtra"),
        "110001" to Triple("New Delhi", "Central Delhi", "Delhi"),
        "560001" to Triple("Bengaluru", "Bengaluru Urban", "Karnataka"),
        "600001" to Triple("Chennai", "Chennai", "Tamil Nadu"),
    )

    init {
        agents["9000000001"] = Agent("514", "KFKYC-HD0001", "9000000001", "agent123", "Ravi Kumar")
        customers["9123456780"] = Customer("9123456780", "ASHA PATIL", "ABCPP1234K", "1990-05-11",
            dlNumber = "MH1420110062821", address = "12 MG Road, Camp, Pune", pinCode = "411001")
    }

    /** The last OTP sent to this mobile (the SMS the agent or customer got). */
    fun lastOtp(kind: String, mobile: String): String? = otps["$kind:$mobile"]?.code

    // ---------------------------------------------------------------- rules

    fun validPan(p: String) = Regex("[A-Z]{5}\\d{4}[A-Z]").matches(p.uppercase())
    fun validDl(d: String) = Regex("[A-Za-z]{2}\\d{13}|[A-Za-z]{2}[A-Za-z0-9]{3}\\d{11}").matches(d.replace(" ", ""))

    /** Name match score 0..100: share of the words of the longer name found in the other (case and spacing ignored). */
    fun nameScore(a: String, b: String): Int {
        val wa = a.uppercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        val wb = b.uppercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        if (wa.isEmpty() || wb.isEmpty()) return 0
        val (long, short) = if (wa.size >= wb.size) wa to wb else wb to wa
        return long.count { it in short } * 100 / long.size
    }

    private fun issueOtp(key: String): String {
        val code = (1..6).map { (0..9).random() }.joinToString("")
        otps[key] = Otp(code, System.currentTimeMillis())
        return code
    }

    /** "00" right, "01" wrong, "02" expired or never sent. */
    private fun checkOtp(key: String, code: String): String {
        val otp = otps[key] ?: return "02"
        if (System.currentTimeMillis() - otp.issuedAt > OTP_LIFETIME_MS) { otps.remove(key); return "02" }
        if (otp.code != code) return "01"
        otps.remove(key)
        return "00"
    }

    private const val DL_ISSUE = "01-01-2015"
    private const val DL_EXPIRY = "01-01-2035"

    /** The photo the register holds for a customer (a plain image, one shade per customer), as Base64 JPEG. */
    fun photoOf(c: Customer): String {
        val img = java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics(); g.color = java.awt.Color(0x40 + (c.mobile.hashCode() and 0x3f), 0x80, 0xa0); g.fillRect(0, 0, 64, 64); g.dispose()
        val out = java.io.ByteArrayOutputStream(); javax.imageio.ImageIO.write(img, "jpg", out)
        return java.util.Base64.getEncoder().encodeToString(out.toByteArray())
    }

    /** A captcha picture of the code (PNG, Base64). */
    fun captchaImage(code: String): String {
        val img = java.awt.image.BufferedImage(120, 40, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = java.awt.Color.WHITE; g.fillRect(0, 0, 120, 40)
        try { g.color = java.awt.Color.DARK_GRAY; g.font = java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, 22); g.drawString(code, 12, 28) } catch (e: Throwable) { }
        g.dispose()
        val out = java.io.ByteArrayOutputStream(); javax.imageio.ImageIO.write(img, "png", out)
        return java.util.Base64.getEncoder().encodeToString(out.toByteArray())
    }

    /** Mean brightness (0..255) of an image, or null if the bytes are no image. */
    fun brightness(bytes: ByteArray): Double? = try {
        val img = javax.imageio.ImageIO.read(java.io.ByteArrayInputStream(bytes))
        if (img == null) null else {
            var sum = 0.0
            for (x in 0 until img.width) for (y in 0 until img.height) { val p = img.getRGB(x, y); sum += ((p shr 16 and 255) + (p shr 8 and 255) + (p and 255)) / 3.0 }
            sum / (img.width * img.height)
        }
    } catch (e: Exception) { null }

    /** yyyy-MM-dd as dd-MM-yyyy. */
    private fun reformat(d: String) = d.split("-").reversed().joinToString("-")

    /** A field the SDK encrypts with the session's token: AES/CBC, key SHA-256(token)[0..16), IV first, Base64. */
    fun decrypt(text: String, token: String): String? = try {
        val raw = java.util.Base64.getDecoder().decode(text)
        val key = java.security.MessageDigest.getInstance("SHA-256").digest(token.toByteArray()).copyOf(16)
        val c = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding")
        c.init(javax.crypto.Cipher.DECRYPT_MODE, javax.crypto.spec.SecretKeySpec(key, "AES"), javax.crypto.spec.IvParameterSpec(raw.copyOf(16)))
        String(c.doFinal(raw.copyOfRange(16, raw.size)))
    } catch (e: Exception) { null }

    private fun now() = SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Date())
    private fun newId(prefix: String) = prefix + seq.incrementAndGet()
    private fun newSession(mobile: String) = UUID.randomUUID().toString().also { sessions[it] = mobile }
    /** The one agent an id names: its FKYC id, also for the Kotak id HD holds for the same agent (AgentArea). */
    private fun agentKey(id: String) = AgentArea.agents.values.firstOrNull { it.kotakEntityId == id }?.kotakFkycEntityId ?: id
    private fun agentOf(r: Req): String? = tokens[r.header("Authorization") ?: ""]
    private fun unauthorized() = Resp(401, Backend.gson.toJson(mapOf("message" to "Invalid token")).toByteArray())
    private fun kotak(code: String, status: String, extra: Map<String, Any?> = emptyMap()) =
        mapOf("status" to if (code == "00") "success" else "fail",
            "data" to mapOf("RESPONSECODE" to code, "STATUS" to status, "REQID" to newId("REQ"), "RESDTSTAMP" to now()) + extra)

    override fun register(b: Backend) {
        // version, agent login and OTP, authentication, customer OTP and consent
        b.get(HOST, "app/version") {
            mapOf("status" to "success", "data" to mapOf("version" to latestSdkVersion, "cancel" to updateCancellable,
                "msg" to "SDK $latestSdkVersion is available, please update", "serviceDown" to serviceDown,
                "serviceDownMsg" to "Service is down for maintenance, please try later", "logout" to false, "logoutMessage" to "", "updation_time" to now()))
        }
        b.post(HOST, "app/agent/login") { r ->
            val mobile = r.str("mobileNumber")
            val agent = agents[mobile]
            when {
                agent == null -> kotak("01", "Agent not registered with this mobile number")
                r.str("password").isEmpty() -> {
                    issueOtp("agent:$mobile")
                    kotak("00", "OTP sent to $mobile", mapOf("SessionToken" to newSession(mobile), "AGENTNAME" to agent.name))
                }
                r.str("password") != agent.password -> kotak("01", "Invalid mobile number or password")
                else -> kotak("00", "Login successful", mapOf("SessionToken" to newSession(mobile), "AGENTNAME" to agent.name,
                    "AGENTID" to agent.agentId, "CPID" to agent.cpId))
            }
        }
        b.post(HOST, "app/agent/verify/otp") { r ->
            val mobile = r.str("mobileNumber")
            when (checkOtp("agent:$mobile", r.str("otp"))) {
                "00" -> kotak("00", "OTP verified", mapOf("SessionToken" to newSession(mobile), "AGENTNAME" to (agents[mobile]?.name ?: ""), "Agentquota" to "100"))
                "01" -> kotak("01", "Invalid OTP")
                else -> kotak("02", "OTP expired, please resend")
            }
        }
        b.post(HOST, "app/authenticate") { r ->
            val fkycId = agentKey(r.str("agentId"))
            val agent = agents.values.firstOrNull { it.cpId == r.str("cpId") && it.agentId == fkycId }
                ?: agents.values.firstOrNull { it.agentId == fkycId }
            if (agent == null) Resp(401, Backend.gson.toJson(mapOf("message" to "Unknown agent")).toByteArray())
            else mapOf("token" to UUID.randomUUID().toString().also { tokens[it] = fkycId })
        }
        b.get(HOST, "app/pending/consent") { r ->
            val agentId = agentOf(r) ?: return@get unauthorized()
            val search = r.str("searchKey")
            val list = pendingConsents.values.filter { it.agentId == agentId && (search.isEmpty() || it.mobile == search) }
            if (search.isNotEmpty() && list.isEmpty()) mapOf("status" to "fail", "message" to "No pending consent")
            else mapOf("status" to "success", "data" to mapOf("customers" to list.map {
                mapOf("createdDate" to it.createdDate, "kycStatus" to "PENDING", "mobileNumber" to it.mobile, "emailId" to "",
                    "customerName" to (customers[it.mobile]?.name ?: ""), "consent" to false)
            }))
        }
        b.get(HOST, "app/link") { r ->
            val agentId = agentOf(r) ?: return@get unauthorized()
            val consent = pendingConsents[r.str("mobile")]?.takeIf { it.agentId == agentId }
            if (consent == null) Resp(404, Backend.gson.toJson(mapOf("message" to "No pending consent for ${r.str("mobile")}")).toByteArray())
            else { consent.linksSent++; issueOtp("customer:${consent.mobile}"); mapOf("status" to "success", "linksSent" to consent.linksSent) }
        }
        b.post(HOST, "app/customer/send/otp") { r ->
            val mobile = r.str("mobileNumber")
            if (!Regex("[6-9]\\d{9}").matches(mobile)) return@post kotak("01", "Invalid mobile number")
            issueOtp("customer:$mobile")
            pendingConsents.getOrPut(mobile) { PendingConsent(mobile, agentKey(r.str("agentId")), now()) }
            kotak("00", "OTP sent to customer", mapOf("ORGREQID" to newId("ORG"), "SessionToken" to newSession(mobile)))
        }
        b.post(HOST, "app/customer/verify/otp") { r ->
            val mobile = r.str("mobileNumber")
            val result = checkOtp("customer:$mobile", r.str("otp"))
            if (result != "00") return@post kotak(result, if (result == "01") "Invalid OTP" else "OTP expired, please resend")
            pendingConsents.remove(mobile)
            currentCustomer[agentKey(r.str("agentId"))] = mobile
            val c = customers[mobile]
            kotak("00", "OTP verified", mapOf(
                "SessionToken" to newSession(mobile), "ORGREQID" to r.str("orgReqId"), "PendingRequestStatus" to "",
                "CUSTTYPE" to (c?.custType ?: ""), "CUSTSUBTYPE" to "", "FKYCSTS" to (c?.fkycStatus ?: ""),
                "CUSTFIRSTNAME" to (c?.name?.substringBefore(' ') ?: ""), "CUSTMIDDLENAME" to "",
                "CUSTLASTNAME" to (c?.name?.substringAfterLast(' ', "") ?: ""), "CUSTPAN" to (c?.pan ?: ""), "CUSTDOB" to (c?.dob ?: "")))
        }

        // OCR, name match, PAN/DL/OVD checks, dedupe, NCIF, UID reference
        b.post(HOST, "app/ocr/verification") { r ->
            val agentId = agentOf(r) ?: return@post unauthorized()
            if (r.files["file"]?.isNotEmpty() != true) return@post Resp(400, Backend.gson.toJson(mapOf("message" to "No image")).toByteArray())
            val c = currentCustomer[agentId]?.let { customers[it] }
                ?: return@post mapOf("status" to "fail", "message" to "Document not readable", "data" to null)
            val docType = r.str("docType").uppercase().ifEmpty { if (c.dlNumber.isNotEmpty()) "DL" else "AADHAR" }
            if (docType == "DL") return@post mapOf("status" to "success", "response_msg" to "Success", "data" to mapOf("docType" to "Driving License",
                "name" to c.name, "number" to c.dlNumber, "date" to reformat(DL_ISSUE), "actionDate" to reformat(DL_EXPIRY), "vehicleNumber" to ""))
            val data = when (docType) {
                "AADHAR", "AADHAR_FRONT" -> mapOf("name" to c.name, "number" to c.aadhaar, "date" to c.dob)
                else -> mapOf("name" to c.name, "number" to c.pan, "date" to c.dob, "docType" to "PAN")
            }
            mapOf("status" to "success", "data" to data)
        }
        b.get(HOST, "app/matcher") { r ->
            val score = nameScore(r.str("text1"), r.str("text2"))
            mapOf("data" to (score >= 70), "score" to score)
        }
        b.get(HOST, "app/pinMaster") { r ->
            val pin = r.str("pinCode")
            val p = PIN_MASTER[pin]
            if (p == null) mapOf("status" to "fail", "message" to "Invalid pincode")
            else mapOf("status" to "success", "data" to mapOf("pinCode" to pin, "city" to p.first, "district" to p.second, "state" to p.third, "stateName" to p.third,
                "cityCode" to p.first.uppercase().take(3), "country" to "India"))
        }
        val panCheck = { r: Req ->
            val token = r.header("Authorization") ?: ""
            val given = r.str("panNumber").ifEmpty { r.str("panNo") }.ifEmpty { r.str("pan") }
            val pan = decrypt(given, token) ?: given
            val c = customers.values.firstOrNull { it.pan.equals(pan, true) }
            val dob = r.str("panDob").replace('/', '-')
            when {
                c == null || !validPan(pan) -> mapOf("status" to "fail", "data" to mapOf("RESPONSECODE" to "01", "STATUS" to "PAN not found",
                    "panNumber" to "", "ErrorCode" to "PAN_NOT_FOUND"))
                dob.isNotEmpty() && dob != reformat(c.dob) -> mapOf("status" to "fail", "data" to mapOf("RESPONSECODE" to "01",
                    "STATUS" to "Date of birth does not match PAN", "panNumber" to "", "ErrorCode" to "DOB_MISMATCH"))
                else -> {
                    val kycStatus = when (c.fkycStatus) { "FULLKYC" -> "FFKYC_BFKYC"; "MINKYC" -> "FMKYC_BMKYC"; else -> "FNTB_BNTB" }
                    val parts = c.name.split(" ")
                    mapOf("status" to "success", "data" to mapOf("RESPONSECODE" to "00", "STATUS" to "PAN verified", "panNumber" to c.pan,
                        "nameOnCard" to c.name, "fuzzyPanName" to c.name, "dob" to c.dob, "panStatus" to "E", "KYCSTS" to kycStatus, "CRN" to c.crn,
                        "PARAM1" to c.name, "PARAM4" to "Y", "CUSTFIRSTNAME" to parts.first(), "CUSTMIDDLENAME" to parts.drop(1).dropLast(1).joinToString(" "),
                        "CUSTLASTNAME" to if (parts.size > 1) parts.last() else "", "SessionToken" to newSession(c.mobile)))
                }
            }
        }
        b.post(HOST, "app/pan/verify") { r -> panCheck(r) }
        b.post(HOST, "app/verify/pan") { r -> panCheck(r) }
        b.post(HOST, "app/dedupe") { r ->
            val key = r.str("pan").ifEmpty { r.str("driver_lic_no") }.ifEmpty { r.str("aadhar") }
            val found = customers.values.firstOrNull { it.crn.isNotEmpty() && (it.pan == key || it.dlNumber == key || it.aadhaar == key) }
            mapOf("data" to mapOf("error_flag" to "N", "dedupe" to (found != null), "bcif_id" to (found?.crn ?: ""), "error_desc" to ""))
        }
        b.post(HOST, "app/ncif/check") { _ -> mapOf("data" to mapOf("returnValue" to "N", "resMsg" to "Not in NCIF list")) }
        b.post(HOST, "app/uid/ref") { r ->
            val uid = r.str("uid")
            if (uid.isEmpty()) mapOf("data" to mapOf("status" to "0", "error" to "uid missing"))
            else mapOf("data" to mapOf("status" to "1", "refKey" to "REF" + Integer.toHexString(uid.hashCode())))
        }
        b.post(HOST, "app/verify/dl") { r ->
            // The licence number comes encrypted with the caller's token (ConfirmDetails: pannumber, UploadOvd: dlnumber).
            val token = r.header("Authorization") ?: ""
            val given = r.str("pannumber").ifEmpty { r.str("dlnumber") }.ifEmpty { r.str("driverLicNo") }
            val number = (decrypt(given, token) ?: given).replace(" ", "")
            val c = customers.values.firstOrNull { it.dlNumber.isNotEmpty() && it.dlNumber.equals(number, true) }
            val dob = r.str("dob").replace('/', '-')
            when {
                !validDl(number) -> mapOf("response_code" to "103", "response_msg" to "Invalid driving licence number")
                c == null -> mapOf("response_code" to "102", "response_msg" to "Driving licence not found")
                dob.isNotEmpty() && dob != reformat(c.dob) -> mapOf("response_code" to "102", "response_msg" to "Date of birth does not match the licence")
                else -> mapOf("response_code" to "101", "response_msg" to "Success", "result" to mapOf("name" to c.name, "dlNumber" to c.dlNumber,
                    "dob" to reformat(c.dob), "issue_date" to DL_ISSUE, "expiryDate" to DL_EXPIRY, "fatherHusband" to "", "img" to photoOf(c),
                    "address" to listOf(mapOf("completeAddress" to c.address, "district" to (PIN_MASTER[c.pinCode]?.second ?: ""), "pin" to c.pinCode))))
            }
        }
        b.post(HOST, "app/verify/ovd") { r ->
            // The OVD KYC check: the OVD's holder against the customer, then the KYC status the bank holds for that OVD.
            val c = customers[r.str("mobileNumber")] ?: currentCustomer[agentKey(r.str("agentId"))]?.let { customers[it] }
            val name = listOf(r.str("ovdFirstName"), r.str("ovdMiddleName"), r.str("ovdLastName")).filter { it.isNotEmpty() }.distinct().joinToString(" ")
            if (c == null || nameScore(c.name, name) < 70) kotak("01", "OVD details do not match the customer")
            else kotak("00", "OVD verified", mapOf("SessionToken" to newSession(c.mobile), "CRN" to c.crn, "TOKENNO" to newId("TKN"),
                "OVDKYCSTS" to when (c.fkycStatus) { "FULLKYC" -> "FFKYC_BFKYC"; "MINKYC" -> "FMKYC_BMKYC"; else -> "FNTB_BNTB" }))
        }

        // liveness and face match
        b.post("dev.liveness.example", "eye-blink") { r ->
            // "<blinks>,<message>": one blink counted per 2.5 s of recorded video (the length the recording states).
            val video = String(r.files["file"] ?: ByteArray(0))
            val ms = Regex("duration=(\\d+)").find(video)?.groupValues?.get(1)?.toLong() ?: 0L
            val blinks = if (video.isEmpty()) 0 else (ms / 2500).toInt()
            Resp(200, "$blinks,${if (blinks > 0) "Eye blink detected" else "No eye blink detected"}".toByteArray(), "text/plain")
        }
        b.post("facerecog.onboarding.example", "rekognition/face/comparison") { r ->
            // Similarity of the two faces from their mean brightness (a stand-in for the face model); faces
            // less alike than the match threshold (80%) do not match and are reported with similarity 0.
            val a = r.files["file1"]?.let { brightness(it) }; val b2 = r.files["file2"]?.let { brightness(it) }
            if (a == null || b2 == null) return@post mapOf("status" to "fail", "message" to "No face found")
            val similarity = (100.0 * (1 - Math.abs(a - b2) / 255.0)).takeIf { it >= 80.0 } ?: 0.0
            // The two images stay with the service, which answers where it serves them.
            val (source, target) = listOf("file1", "file2").map { f -> (newId("FACE") + ".jpg").also { faces[it] = r.files[f]!! } }
            mapOf("status" to "success", "similarity" to String.format("%.2f%%", similarity), "confidence" to 99.0,
                "sourceImage" to "https://facerecog.onboarding.example/rekognition/face/images/$source",
                "targetImage" to "https://facerecog.onboarding.example/rekognition/face/images/$target")
        }
        b.get("facerecog.onboarding.example", "rekognition/face/images/{id}") { r -> faces[r.str("id")]?.let { Resp(200, it, "image/jpeg") } ?: Resp(404, ByteArray(0)) }

        // Offline Aadhaar (OKYC): a captcha issued, then the Aadhaar number with the captcha's code sends an OTP
        b.get(HOST, "app//okyc/api/v1.0/getCaptcha") { _ ->
            val uuid = UUID.randomUUID().toString()
            val code = (1..5).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("")
            captchas[uuid] = code
            mapOf("status" to "success", "uuid" to uuid, "captcha" to captchaImage(code))
        }
        b.post(HOST, "app//okyc/api/v1.0/enterAadhaar") { r ->
            val code = captchas[r.str("uuid")]
            when {
                code == null -> mapOf("status" to "fail", "message" to "Captcha expired, please reload")
                !code.equals(r.str("captchaCode"), true) -> mapOf("status" to "fail", "message" to "Invalid captcha")
                !Regex("\\d{12}").matches(r.str("aadhaarNumber")) -> mapOf("status" to "fail", "message" to "Invalid Aadhaar number")
                else -> { captchas.remove(r.str("uuid")); issueOtp("aadhaar:${r.str("uuid")}")
                    mapOf("status" to "success", "message" to "OTP sent to the mobile number linked with the Aadhaar") }
            }
        }

        // CRN create (once per customer) and document upload
        b.post(HOST, "app/crn/create") { r ->
            val mobile = r.str("mobileNumber").ifEmpty { sessions[r.str("sessionToken")] ?: currentCustomer[agentKey(r.str("agentId"))] ?: "" }
            if (mobile.isEmpty()) return@post mapOf("status" to "fail", "error" to "Customer unknown")
            val crn = crns.getOrPut(mobile) { "CRN" + seq.incrementAndGet() }
            customers[mobile]?.let { it.crn = crn; it.custType = "I"; it.fkycStatus = "FULLKYC" }
            mapOf("status" to "success", "data" to mapOf("crn" to crn, "CRN" to crn))
        }
        // The uploads name the customer by mobile number (the path's last segment); their parts go to the customer's CRN.
        val upload = { r: Req ->
            val crn = crns[r.params["mobile"] ?: ""]
            if (agentOf(r) == null) unauthorized()
            else if (crn == null) Resp(404, Backend.gson.toJson(mapOf("message" to "No CRN for this customer")).toByteArray())
            else if (r.files.isEmpty()) mapOf("status" to "fail", "message" to "No documents")
            else { uploads.getOrPut(crn) { mutableListOf() }.addAll(r.files.keys); mapOf("status" to "success", "crn" to crn, "uploaded" to r.files.keys) }
        }
        b.post(HOST, "app/crn/upload/{mobile}") { r -> upload(r) }
        b.post(HOST, "app/crn/upload/id/{mobile}") { r -> upload(r) }
    }
}
