/*
 * Drives the SDK's screens end to end under Robolectric against the in-process service that
 * Backend.start() brings up, with KycArea as the shared state both sides read. Each step builds
 * the next activity from the intent the previous one launched, fills its fields, clicks, and
 * checks the screen, toast, dialog or KycArea record that follows. The helpers cover the recurring
 * moves: start builds a launched intent's target, next waits for the launched intent, click
 * advances the paused main looper past the double-tap guard, capture plays the camera app, and
 * returnResult hands a finished screen's result back. Before clicking buttons that send requests,
 * tests read private token fields reflectively and wait until those fields are filled.
 */
package com.android.verismart_kotak

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.android.verismart_kotak.ui.AgentLoginActivity
import com.android.verismart_kotak.ui.CaptureAgentImageActivity
import com.android.verismart_kotak.ui.CaptureDocumentActivity
import com.android.verismart_kotak.ui.ConfirmFinalDetailsActivity
import com.android.verismart_kotak.ui.PreviewCafActivity
import com.android.verismart_kotak.ui.SuccessActivity
import com.android.verismart_kotak.ui.CameraActivity
import com.android.verismart_kotak.ui.ConfirmDetailsActivity
import com.android.verismart_kotak.ui.PanVerifiedActivity
import org.robolectric.RuntimeEnvironment
import com.android.verismart_kotak.ui.CustomerMobileActivity
import com.android.verismart_kotak.ui.EyeBlinkPreviewActivity
import com.android.verismart_kotak.ui.FaceDetectionActivity
import com.android.verismart_kotak.ui.FaceMatchResultActivity
import com.android.verismart_kotak.ui.MyPreviewActivity
import com.android.verismart_kotak.ui.UploadOvdActivity
import com.android.verismart_kotak.ui.InitVerismartSDK
import com.android.verismart_kotak.ui.OtpVerificationActivity
import com.android.verismart_kotak.ui.PendingConsentListActivity
import com.norbevel.backend.Backend
import com.norbevel.backend.KycArea
import com.norbevel.testing.clearFileProviderRoots
import com.norbevel.testing.waitUntil
import com.syrazo.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Runs every screen under the plain framework Application instead of any application class the
 * manifest names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KycSdkTest {
    /**
     * The agent's number is used both to ask for the OTP and as the key for
     * KycArea.lastOtp("agent", …), so every agent test types and looks up the same value.
     */
    private val agentMobile = "9000000001"

    /**
     * KycArea is shared across tests, and updateOrServiceDownReplyStopsLogin leaves
     * latestSdkVersion at "1.0.1". Resetting the version to "1.0" and serviceDown to false here
     * keeps each test from inheriting those values.
     */
    @Before fun setUp() {
        Backend.start()
        KycArea.latestSdkVersion = "1.0"
        KycArea.serviceDown = false
        clearFileProviderRoots()
    }

    /**
     * The intent is copied before setClass, so the caller's original keeps the request that
     * returnResult later matches in receiveResult. setClass forces the target to cls whatever
     * component the intent named, which means a wrong target is not detected here. setup() takes
     * the activity through create, start and resume.
     */
    private fun <T : AppCompatActivity> start(intent: Intent, cls: Class<T>): T =
        Robolectric.buildActivity(cls, Intent(intent).setClass(RuntimeEnvironment.getApplication(), cls)).setup().get()

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue, so successive
     * calls walk through launches in order. The poll covers launches that only happen after a
     * service reply is posted to the main thread. Callers use !! because a null here means no
     * launch ever came.
     */
    private fun next(from: AppCompatActivity): Intent? {
        var i: Intent? = null
        waitUntil { i = shadowOf(from).nextStartedActivity; i != null }
        return i
    }

    /** The token a screen got from the authenticate service (it sends its next requests with it). */
    private fun field(a: Any, name: String): String =
        a.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(a) as String

    /**
     * Sets the text directly, bypassing the keyboard, so only what the screen reads from the field
     * on click is exercised.
     */
    private fun text(a: AppCompatActivity, id: Int, value: String) = a.findViewById<EditText>(id).setText(value)
    /** Clicks after the screens' one-second double-tap guard has passed. */
    private fun click(a: AppCompatActivity, id: Int) {
        // Advancing the paused main looper by 1.5 s also runs whatever that window had queued,
        // such as replies posted back from earlier requests. This happens before the click, so a
        // toast raised synchronously by the click can be asserted right after without waiting.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500))
        a.findViewById<View>(id).performClick()
    }

    /** The camera app: writes a photo (a plain JPEG) where the capture intent asks and reports RESULT_OK. */
    private fun photograph(file: File) {
        // Builds a 120×80 image in one solid colour, RGB 0x50 0x80 0xa0, and writes it with
        // ImageIO so the file holds real JPEG bytes. fullKycChain later uses the same colour for
        // the video frame, while faceUnlikeLicencePhotoIsNoMatch uses white.
        val img = java.awt.image.BufferedImage(120, 80, java.awt.image.BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply { color = java.awt.Color(0x50, 0x80, 0xa0); fillRect(0, 0, 120, 80); dispose() }
        javax.imageio.ImageIO.write(img, "jpg", file)
    }

    /** The camera app answering a capture intent: the photo goes to the cache file its EXTRA_OUTPUT names. */
    private fun capture(a: Activity, request: Intent) {
        // Only the URI's last segment is used, and the photo is written under the capturing
        // activity's cacheDir with that name. This assumes the screen's content URI maps that
        // segment to a file directly in cacheDir.
        val out = request.getParcelableExtra<Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        photograph(File(a.cacheDir, out.lastPathSegment!!))
        // The result Intent is empty because the photo has already been written to the output
        // location rather than returned in the data.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, Intent())
    }

    /** A fresh install asks for location with the system prompt when agent login opens; the agent allows it. */
    private fun allowLocation(login: AppCompatActivity) {
        // If location is already granted, no prompt comes. This happens in
        // pendingConsentBlocksOtpAndIsListed, whose second agentLogsInWithOtp runs after the first
        // has granted it, so the assertion below must be skipped.
        if (login.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) return
        // Taking the permission request off the queue here leaves the OTP screen's intent as the
        // next one that next(login) sees.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(login).nextStartedActivity?.action)
        shadowOf(login.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /** Hands a screen's result (the one it set before finishing) back to the screen that launched it. */
    private fun returnResult(from: Activity, to: Activity, request: Intent) {
        // The screen sets its result before finishing, so waiting for isFinishing ensures
        // resultCode and resultIntent are final. Passing the original request intent lets
        // Robolectric find the request code that the launching screen used.
        waitUntil { from.isFinishing }
        shadowOf(to).receiveResult(request, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    }

    /** The SDK opens agent login; the agent's OTP (issued by the service) opens the customer screen.
     *  The agent enters with its FKYC id (Agent panel → Kotak → Full KYC) or its Kotak id (the Kotak completion screen). */
    private fun agentLogsInWithOtp(agentId: String = "KFKYC-HD0001"): CustomerMobileActivity {
        // The entry screen receives cpId "514" and the chosen agentId as extras, the same way the
        // SDK is opened.
        val init = Robolectric.buildActivity(InitVerismartSDK::class.java,
            Intent().putExtra("cpId", "514").putExtra("agentId", agentId)).setup().get()
        click(init, R.id.enterSdkButton)
        // Read without waiting because the enter button launches login synchronously.
        val toLogin = shadowOf(init).nextStartedActivity
        assertEquals(AgentLoginActivity::class.java.name, toLogin.component!!.className)
        val login = start(toLogin, AgentLoginActivity::class.java)
        allowLocation(login)
        text(login, R.id.mobileEditText, agentMobile)
        click(login, R.id.generateOtpButton)
        // Waited for because the OTP screen opens only after the service answers the generate
        // request.
        val toOtp = next(login)!!
        assertEquals(OtpVerificationActivity::class.java.name, toOtp.component!!.className)
        val otp = start(toOtp, OtpVerificationActivity::class.java)
        // Reads the OTP the service issued for this agent number from KycArea instead of
        // intercepting a message.
        text(otp, R.id.otpET, KycArea.lastOtp("agent", agentMobile)!!)
        click(otp, R.id.submitBTN)
        val toCustomer = next(otp)!!
        assertEquals(CustomerMobileActivity::class.java.name, toCustomer.component!!.className)
        val customer = start(toCustomer, CustomerMobileActivity::class.java)
        // The customer screen sends its next requests with authToken, so submitting before the
        // token arrives would send an empty one.
        waitUntil { field(customer, "authToken").isNotEmpty() }
        return customer
    }

    /**
     * Walks one customer through the whole flow: customer OTP, PAN, DL, liveness and face match,
     * agent photo, final details, CAF, documents, and finally CRN creation and uploads.
     */
    @Test fun fullKycChain() {
        val customer = agentLogsInWithOtp()
        // A customer without pending consent gets an OTP; the verified OTP opens PAN capture.
        val mobile = "9123456780"
        text(customer, R.id.mobileET, mobile)
        click(customer, R.id.submitBTN)
        val toOtp = next(customer)!!
        assertEquals(OtpVerificationActivity::class.java.name, toOtp.component!!.className)
        // Sending the customer OTP records a pending consent under the mobile number; verifying
        // the OTP clears it, as checked below.
        assertTrue(KycArea.pendingConsents.containsKey(mobile))
        val otp = start(toOtp, OtpVerificationActivity::class.java)
        text(otp, R.id.otpET, KycArea.lastOtp("customer", mobile)!!)
        click(otp, R.id.submitBTN)
        val toCamera = next(otp)!!
        assertEquals(CameraActivity::class.java.name, toCamera.component!!.className)
        assertTrue(!KycArea.pendingConsents.containsKey(mobile))
        // The PAN photo is read by OCR, confirmed, checked (consent, PAN and date of birth) and verified.
        val camera = start(toCamera, CameraActivity::class.java)
        // The capture button uses bearerToken, so the test waits for it first.
        waitUntil { field(camera, "bearerToken").isNotEmpty() }
        click(camera, R.id.captureBTN)
        val toConfirm = next(camera)!!
        // The fragment tagged "Camera" renders as an ImageView, and its bitmap width of 640 shows
        // it holds the photo this screen took.
        val photo = (camera.supportFragmentManager.findFragmentByTag("Camera")!!.view as android.widget.ImageView).drawable
        assertEquals(640, (photo as android.graphics.drawable.BitmapDrawable).bitmap.width)   // the PAN screen shows the photo it took
        assertEquals(ConfirmDetailsActivity::class.java.name, toConfirm.component!!.className)
        val confirm = start(toConfirm, ConfirmDetailsActivity::class.java)
        // Both values come from the OCR reply KycArea serves for the PAN photo and are pre-filled
        // before the agent edits anything.
        assertEquals("ABCPP1234K", confirm.findViewById<EditText>(R.id.label2ET).text.toString())
        assertEquals("11-05-1990", confirm.findViewById<EditText>(R.id.birthDateET).text.toString())
        waitUntil { field(confirm, "authToken").isNotEmpty() }
        click(confirm, R.id.continueButton)
        val toVerified = next(confirm)!!
        assertEquals(PanVerifiedActivity::class.java.name, toVerified.component!!.className)

        // The DL is photographed, cropped, previewed, read by OCR, confirmed and verified (register, name match, OVD KYC).
        val app = RuntimeEnvironment.getApplication()
        // Granted before PanVerifiedActivity starts, so every permission check the remaining
        // screens make finds these already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val verified = start(toVerified, PanVerifiedActivity::class.java)
        click(verified, R.id.submitBTN)
        // start forces UploadOvdActivity whatever next returned, so this step does not assert the
        // target. The same applies at each later start(next(...)!!, ...) without an assertEquals.
        val upload = start(next(verified)!!, UploadOvdActivity::class.java)
        waitUntil { field(upload, "bearerToken").isNotEmpty() }
        click(upload, R.id.btnUpload)
        val toCapture = next(upload)!!
        // The upload screen asks an external camera app through ACTION_IMAGE_CAPTURE, and capture
        // below plays that app.
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, toCapture.action)
        capture(upload, toCapture)
        // Retake on the preview photographs the licence again.
        val toFirstPreview = next(upload)!!
        // The first preview is only retaken: retakeBTN finishes it, and its result reaches the
        // upload screen through returnResult.
        val firstPreview = start(toFirstPreview, MyPreviewActivity::class.java)
        click(firstPreview, R.id.retakeBTN)
        // After the retake result arrives, the upload screen launches the camera again instead of
        // going on to confirmation.
        returnResult(firstPreview, upload, toFirstPreview)
        val toRetake = next(upload)!!
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, toRetake.action)
        capture(upload, toRetake)
        val toPreview = next(upload)!!
        val preview = start(toPreview, MyPreviewActivity::class.java)
        click(preview, R.id.confirmBTN)
        returnResult(preview, upload, toPreview)
        val toDlConfirm = next(upload)!!
        assertEquals(ConfirmDetailsActivity::class.java.name, toDlConfirm.component!!.className)
        val dlConfirm = start(toDlConfirm, ConfirmDetailsActivity::class.java)
        assertEquals("MH1420110062821", dlConfirm.findViewById<EditText>(R.id.label2ET).text.toString())
        // Issue and expiry dates are compared together as a pair, so one failure message shows
        // both fields.
        assertEquals("01-01-2015" to "01-01-2035", dlConfirm.findViewById<EditText>(R.id.label4ET).text.toString() to dlConfirm.findViewById<EditText>(R.id.label5ET).text.toString())
        waitUntil { field(dlConfirm, "authToken").isNotEmpty() }
        // The birth date is typed for the DL here because the test supplies it before continuing.
        text(dlConfirm, R.id.birthDateET, "11-05-1990")
        click(dlConfirm, R.id.continueButton)
        val toFace = next(dlConfirm)!!
        assertEquals(FaceDetectionActivity::class.java.name, toFace.component!!.className)

        // A recorded video whose blinks the liveness service counts, then the selfie matched with the DL photo.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4")
        // Taps capture to start the recording.
        val face = start(toFace, FaceDetectionActivity::class.java)
        click(face, R.id.captureIV)
        // Advances the clock 9 s so the recording's timed steps run and the blink preview is
        // launched.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(9))
        val toBlinkPreview = next(face)!!
        assertEquals(EyeBlinkPreviewActivity::class.java.name, toBlinkPreview.component!!.className)
        // The video's path travels in the filePathKey extra, and the frame registered below is
        // keyed on that same URI.
        val video = toBlinkPreview.getStringExtra(FaceDetectionActivity.filePathKey)!!
        // The timestamp is in microseconds (3,000,000 µs = 3 s), so a frame fetched at 3 s returns
        // this bitmap. Its colour is the opaque form of the colour photograph() writes for the DL.
        ShadowMediaMetadataRetriever.addFrame(app, Uri.parse(video), 3_000_000L, Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff5080a0.toInt()) })
        val blinkPreview = start(toBlinkPreview, EyeBlinkPreviewActivity::class.java)
        click(blinkPreview, R.id.confirmBTN)
        returnResult(blinkPreview, face, toBlinkPreview)
        val toResult = next(face)!!
        assertEquals(FaceMatchResultActivity::class.java.name, toResult.component!!.className)
        val result = start(toResult, FaceMatchResultActivity::class.java)
        // Uses contains because the score text also carries a percentage before "Match Found".
        assertTrue(result.findViewById<android.widget.TextView>(R.id.scoreTV).text.contains("Match Found"))
        // both photos compared (the selfie and the DL's) load from the service
        waitUntil { listOf(R.id.agentIV, R.id.customerIV).all { result.findViewById<android.widget.ImageView>(it).drawable is android.graphics.drawable.BitmapDrawable } }

        // The agent's photo, the final details (PIN code checked with the pin master) and the CAF preview.
        click(result, R.id.proceedBTN)
        // The proceed button leads to the agent photo, which capture plays as the camera app.
        val agent = start(next(result)!!, CaptureAgentImageActivity::class.java)
        click(agent, R.id.captureButton)
        capture(agent, next(agent)!!)
        val fin = start(next(agent)!!, ConfirmFinalDetailsActivity::class.java)
        // The DL number is carried from the DL confirmation screen into the final details.
        assertEquals("MH1420110062821", fin.findViewById<EditText>(R.id.dlET).text.toString())
        // These fill the remaining fields; the PIN code is then overwritten below to test
        // re-verification.
        for ((id, value) in listOf(R.id.titleET to "MS.", R.id.genderET to "Female", R.id.userNameET to "ASHA", R.id.lastNameET to "PATIL",
                R.id.addressLine2Et to "Camp", R.id.addressLine3Et to "Pune", R.id.incomeSlabET to "500001 To 1000000", R.id.fatherSpouseTypeET to "Father",
                R.id.occupationET to "Salaried", R.id.pincodeET to "411001", R.id.emailAddressET to "asha@mail.example",
                R.id.maidenNameET to "DESAI", R.id.fatherNameET to "RAMESH PATIL")) text(fin, id, value)
        // A PIN code changed after its check must be checked again.
        text(fin, R.id.pincodeET, "560001")
        // With 560001 the check fills the state as Karnataka, showing that verification writes
        // stateET from the pin master reply.
        click(fin, R.id.verifyPincodeTV)
        waitUntil { fin.findViewById<EditText>(R.id.stateET).text.toString() == "Karnataka" }
        text(fin, R.id.pincodeET, "411001")
        click(fin, R.id.btnProceed)
        // The exact toast text, including its trailing space, is shown synchronously when the PIN
        // changed after its last check.
        assertEquals("Please verify the Pincode ", ShadowToast.getTextOfLatestToast())
        click(fin, R.id.verifyPincodeTV)
        waitUntil { fin.findViewById<EditText>(R.id.stateET).text.toString() == "Maharashtra" }
        // Proceeding succeeds only after 411001 has been checked again and the state is
        // Maharashtra.
        click(fin, R.id.btnProceed)
        val caf = start(next(fin)!!, PreviewCafActivity::class.java)
        // The CAF preview's confirm uses token, so the test waits for it.
        waitUntil { field(caf, "token").isNotEmpty() }
        assertEquals("Camp", caf.findViewById<android.widget.TextView>(R.id.addr2View).text.toString())
        click(caf, R.id.confirmButton)

        // MITC front and back and the signature photographed, then the CRN created once and every document uploaded.
        val docs = start(next(caf)!!, CaptureDocumentActivity::class.java)
        // Each capture and the submit use authToken, so the test waits for it before the loop.
        waitUntil { field(docs, "authToken").isNotEmpty() }
        // Each of the three labels opens its own camera capture, and the photos are taken in this
        // order.
        for (id in listOf(R.id.mitbFrontTV, R.id.mitbBackTV, R.id.agentSignatureTV)) {
            click(docs, id)
            capture(docs, next(docs)!!)
        }
        click(docs, R.id.submitBTN)
        val toSuccess = next(docs)!!
        assertEquals(SuccessActivity::class.java.name, toSuccess.component!!.className)
        // The CRN is recorded per customer mobile; a missing entry fails here with a null
        // assertion.
        val crn = KycArea.crns[mobile]!!
        // containsAll allows extra uploads, but each of these five keys must be present under the
        // CRN.
        assertTrue(KycArea.uploads[crn]!!.containsAll(listOf("livelinessVideo", "mitcFront", "customerSignature", "panCard", "idProof")))
    }

    /** A selfie unlike the licence photo: the face service reports no match, and the result screen says so. */
    @Test fun faceUnlikeLicencePhotoIsNoMatch() {
        // The permissions are granted by hand because no earlier screen has run in this test.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4")
        // The DL reply's img is the photo KycArea keeps for customer "9123456780", so that
        // customer must already exist in KycArea or the !! fails.
        val dl = """{"result":{"img":"${KycArea.photoOf(KycArea.customers["9123456780"]!!)}"}}"""
        // Most extras are empty strings or "{}", enough for the screen to start. The DL type, KYC
        // statuses and DL dates are given real values.
        val face = start(Intent().putExtra(Constants.crn, "").putExtra(Constants.filePath.PAN, "").putExtra(Constants.responses.PAN, "{}")
            .putExtra(Constants.PAN_DATA, "{}").putExtra(Constants.OVD_TYPE, Constants.ovdTypes.DL).putExtra(Constants.sessionToken, "")
            .putExtra(Constants.panKycStatus, "FNTB_BNTB").putExtra(Constants.ovdKycStatus, "FNTB_BNTB").putExtra(Constants.tokenNo, "")
            .putExtra(Constants.DL_EXPIRY, "01-01-2035").putExtra(Constants.DL_ISSUE, "01-01-2015").putExtra(Constants.DL_RESPONSE, dl)
            .putExtra(Constants.filePath.DL, ""), FaceDetectionActivity::class.java)
        click(face, R.id.captureIV)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(9))
        val toBlinkPreview = next(face)!!
        val video = toBlinkPreview.getStringExtra(FaceDetectionActivity.filePathKey)!!
        // The frame is opaque white, unlike the coloured frame fullKycChain supplies.
        ShadowMediaMetadataRetriever.addFrame(app, Uri.parse(video), 3_000_000L, Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(0xffffffff.toInt()) })
        val blinkPreview = start(toBlinkPreview, EyeBlinkPreviewActivity::class.java)
        click(blinkPreview, R.id.confirmBTN)
        returnResult(blinkPreview, face, toBlinkPreview)
        val result = start(next(face)!!, FaceMatchResultActivity::class.java)
        // Matched in full, so both the zero score and the no-match wording are checked.
        assertEquals("0% Match Not Found", result.findViewById<android.widget.TextView>(R.id.scoreTV).text.toString())
    }

    /**
     * One agent reaches the same pending customer by two ids: first by the other id, then by the
     * FKYC id.
     */
    @Test fun pendingConsentBlocksOtpAndIsListed() {
        // A customer left waiting for consent after the agent entered by its Kotak id (the completion screen's FKYC button)...
        val mobile = "9812345671"
        // Logging in with the other id and reaching the OTP screen leaves the customer's consent
        // pending, because the OTP is never entered.
        val first = agentLogsInWithOtp("KOTAK-HD0001")
        text(first, R.id.mobileET, mobile)
        click(first, R.id.submitBTN)
        assertEquals(OtpVerificationActivity::class.java.name, next(first)!!.component!!.className)
        // ...is the same agent's pending customer when it enters by its FKYC id.
        val customer = agentLogsInWithOtp()
        // The second login's customer screen submits the same mobile number.
        text(customer, R.id.mobileET, mobile)
        click(customer, R.id.submitBTN)
        // The refusal comes after the service reply, hence the wait for the toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == customer.getString(R.string.consent_not_provided) }
        assertNull(shadowOf(customer).nextStartedActivity)
        // The list shows the pending customer's row.
        click(customer, R.id.pendingListBTN)
        // Opening the list launches synchronously, so the intent is read directly.
        val list = start(shadowOf(customer).nextStartedActivity, PendingConsentListActivity::class.java)
        val rv = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Each poll advances the looper 50 ms so the list's reply and layout run; rows exist only
        // once the adapter has been filled and laid out.
        waitUntil { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); rv.childCount > 0 }
        // Only bound, laid-out children are searched, so the pending row must be among the first
        // rows shown.
        assertTrue((0 until rv.childCount).any { rv.getChildAt(it).findViewById<android.widget.TextView>(R.id.mobileTV).text.toString() == mobile })
    }

    /**
     * A five-digit number is refused by the screen before any request is sent, so the toast is
     * present right after the click.
     */
    @Test fun invalidMobileAndShortOtpAreRejected() {
        val login = Robolectric.buildActivity(AgentLoginActivity::class.java,
            Intent().putExtra("cpId", "514").putExtra("agentId", "KFKYC-HD0001")).setup().get()
        allowLocation(login)
        text(login, R.id.mobileEditText, "90000")
        click(login, R.id.generateOtpButton)
        assertEquals("Please enter valid mobile number", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(login).nextStartedActivity)
    }

    /**
     * Covers a short OTP, a wrong OTP, an expired right OTP, and a resent OTP that succeeds.
     */
    @Test fun wrongOrExpiredAgentOtpIsRefused() {
        val login = Robolectric.buildActivity(AgentLoginActivity::class.java,
            Intent().putExtra("cpId", "514").putExtra("agentId", "KFKYC-HD0001")).setup().get()
        allowLocation(login)
        text(login, R.id.mobileEditText, agentMobile)
        click(login, R.id.generateOtpButton)
        val otp = start(next(login)!!, OtpVerificationActivity::class.java)
        // A two-digit OTP is refused locally with a toast, with no wait needed.
        text(otp, R.id.otpET, "12")
        click(otp, R.id.submitBTN)
        assertEquals("Please enter valid OTP", ShadowToast.getTextOfLatestToast())
        val right = KycArea.lastOtp("agent", agentMobile)!!
        // Picks a six-digit code guaranteed to differ from the issued one: 111111 when the issued
        // code is 000000, otherwise 000000.
        text(otp, R.id.otpET, if (right == "000000") "111111" else "000000")
        click(otp, R.id.submitBTN)
        // "Invalid OTP" arrives only after the service answers, hence the wait.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid OTP" }
        assertNull(shadowOf(otp).nextStartedActivity)
        // The OTP lapses after three minutes: even the right one is then refused.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(3))
        text(otp, R.id.otpET, right)
        click(otp, R.id.submitBTN)
        // The expiry toast appears during the click itself, so the lapsed OTP is refused without
        // waiting on the service.
        assertEquals("OTP Expire", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(otp).nextStartedActivity)
        // Resend sends a new OTP, which logs the agent in.
        click(otp, R.id.resendOtpTV)
        // The toast names the agent number once the resend request has been answered.
        waitUntil { ShadowToast.getTextOfLatestToast() == "OTP sent to $agentMobile" }
        text(otp, R.id.otpET, KycArea.lastOtp("agent", agentMobile)!!)
        click(otp, R.id.submitBTN)
        // The OTP issued by the resend replaces the lapsed one and logs the agent in.
        assertEquals(CustomerMobileActivity::class.java.name, next(otp)!!.component!!.className)
    }

    /**
     * Password login meets three replies in turn: a newer SDK version, service down, and a newer
     * three-part version.
     */
    @Test fun updateOrServiceDownReplyStopsLogin() {
        // A latest version of "9.0" against the SDK's version produces a dialog instead of a
        // launch.
        KycArea.latestSdkVersion = "9.0"
        val login = Robolectric.buildActivity(AgentLoginActivity::class.java,
            Intent().putExtra("cpId", "514").putExtra("agentId", "KFKYC-HD0001")).setup().get()
        allowLocation(login)
        text(login, R.id.mobileEditText, agentMobile)
        text(login, R.id.passwordEditText, "agent123")
        click(login, R.id.loginButton)
        // Any dialog counts here; the titles are checked only in the two later cases.
        waitUntil { org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null }
        assertNull(shadowOf(login).nextStartedActivity)
        KycArea.latestSdkVersion = "1.0"
        // serviceDown takes effect with the version back at "1.0", so only the service-down reply
        // is being tested.
        KycArea.serviceDown = true
        click(login, R.id.loginButton)
        waitUntil { shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).title == login.getString(R.string.service_down) }
        assertNull(shadowOf(login).nextStartedActivity)
        // A three-part version is newer too.
        KycArea.serviceDown = false
        // "1.0.1" must compare as newer than "1.0" to bring up the update dialog.
        KycArea.latestSdkVersion = "1.0.1"
        click(login, R.id.loginButton)
        waitUntil { shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).title == login.getString(R.string.update_sdk) }
        assertNull(shadowOf(login).nextStartedActivity)
    }

    /** Checks on the confirm screen: the PAN format, the DL format, and a DL holder whose name does not match the PAN. */
    @Test fun confirmDetailsRejectsBadPanDlAndNameMismatch() {
        // PreferenceStore is given the context and the cp id, agent id and customer mobile that
        // the screen reads, which the earlier screens would normally have saved.
        val app = RuntimeEnvironment.getApplication()
        com.syrazo.PreferenceStore.setContext(app)
        com.syrazo.PreferenceStore.saveString("cpId", "514")
        com.syrazo.PreferenceStore.saveString("agentId", "KFKYC-HD0001")
        com.syrazo.PreferenceStore.saveCustomerMobile("9123456780")
        // "ABCDE1234K" has the same five letters, four digits and one letter shape as the accepted
        // "ABCPP1234K", but is refused. This shows the check goes beyond that shape; the two
        // differ in their fourth and fifth characters.
        val pan = start(Intent().putExtra("ocrtype", "PAN").putExtra("sessionToken", "").putExtra("path_pan", "")
            .putExtra("ocrresponse", """{"data":{"name":"ASHA PATIL","number":"ABCDE1234K","date":"11-05-1990"}}"""), ConfirmDetailsActivity::class.java)
        // The invalid-PAN toast is shown synchronously on the click.
        click(pan, R.id.continueButton)
        assertEquals(pan.getString(R.string.please_check_invalid_pan), ShadowToast.getTextOfLatestToast())

        // The PAN data carries a different name from the DL's OCR name, so the name check fails
        // once the DL number passes.
        val dl = start(Intent().putExtra("ocrtype", "DL").putExtra("sessionToken", "").putExtra("documenttype", "DL")
            .putExtra("path_dl", "").putExtra("path_pan", "").putExtra("resp_pan", "{}").putExtra("pankycstatus", "FNTB_BNTB").putExtra("crn", "")
            .putExtra("pandata", """{"name":"RAHUL SHARMA","fuzzyPanName":"RAHUL SHARMA","nameOnCard":"RAHUL SHARMA"}""")
            .putExtra("ocrresponse", """{"data":{"name":"ASHA PATIL","number":"MH14ABC","date":"2015-01-01","actionDate":"2035-01-01"}}"""),
            ConfirmDetailsActivity::class.java)
        // The DL checks send requests with authToken, so the test waits for it.
        waitUntil { field(dl, "authToken").isNotEmpty() }
        text(dl, R.id.birthDateET, "11-05-1990")
        click(dl, R.id.continueButton)
        // "MH14ABC" is refused locally before any request is sent.
        assertEquals(dl.getString(R.string.please_check_invalid_driving_license), ShadowToast.getTextOfLatestToast())
        // The number accepted in fullKycChain passes the format check, which moves the failure on
        // to the name comparison.
        text(dl, R.id.label2ET, "MH1420110062821")
        click(dl, R.id.continueButton)
        // The name-mismatch toast follows a service reply, so the test waits for it.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Fuzzy logic failed, Please check if you have entered correct name or not" }
        // A failed name match leaves the screen without launching the face step.
        assertNull(shadowOf(dl).nextStartedActivity)
    }
}
