/*
 * Gathers stateless helpers that the screens call in any order; nothing here keeps mutable state.
 * Session checks and header builders read the user id, token and location that PreferenceHelper
 * stores. Where a partner API asks for them, they add the device's ANDROID_ID and an IST
 * timestamp. getErrorMessage turns a failed request into user text; errorParser shows that text,
 * and logToSever reports failures to the server. Dates move between the screens' IST text and the
 * server's UTC or plain forms through strict SimpleDateFormat instances, built anew for each call.
 */
package com.norbevel.norbevel.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.text.HtmlCompat
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonParser
import com.norbevel.norbevel.HdApplication
import com.norbevel.norbevel.R
import com.norbevel.norbevel.activity.NewLoginActivity
import com.norbevel.norbevel.api.ApiService
import com.norbevel.norbevel.model.RemoteLog
import com.norbevel.norbevel.model.UpiApp
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Helpers the screens share: request headers, errors, dates, distances, dialogs and analytics.
 */
object AppUtil {

    private const val TAG = "AppUtil"
    private const val EARTH_RADIUS_M = 6371000.0
    /**
     * Screen dates are shown in India time, which is UTC+5:30 with no daylight saving.
     */
    private val IST: TimeZone = TimeZone.getTimeZone("Asia/Kolkata")
    private val UTC: TimeZone = TimeZone.getTimeZone("UTC")

    /** The date-time text the document screens show and type (IST). */
    private const val IST_DATE_TIME = "dd-MM-yyyy hh:mm:aa"
    /** The ISO instant the vehicle service stores (UTC). */
    private const val UTC_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    // ---- session ----

    fun getUserId(context: Context?): String =
        if (context == null) "0" else PreferenceHelper.getUserId(context)

    /** A user is logged in once a verified login stored a user id (guests keep the "0" default). */
    fun isUserLoggedIn(context: Context?): Boolean {
        // getUserId already gives "0" when the context is missing, so a guest and a null context
        // both count as logged out.
        val userId = getUserId(context)
        return userId.isNotBlank() && userId != "0"
    }

    /** True when logged in; otherwise tells the user and opens the login screen. */
    fun checkIfUserLoggedIn(activity: Activity): Boolean {
        if (isUserLoggedIn(activity)) return true
        Toast.makeText(activity, "Please login to continue", Toast.LENGTH_SHORT).show()
        activity.startActivity(Intent(activity, NewLoginActivity::class.java))
        return false
    }

    /** True when a location has been stored; otherwise asks the user to choose one. */
    fun checkCurrentLocation(activity: Activity): Boolean {
        val lat = PreferenceHelper.getUserSP(activity).getString(PreferenceHelper.KEY_LAT, "")
        val lng = PreferenceHelper.getUserSP(activity).getString(PreferenceHelper.KEY_LNG, "")
        // Both coordinates must be stored and numeric. A half-written pair counts as unknown: for
        // example, lat "12.97" with lng "" fails.
        val known = !lat.isNullOrBlank() && !lng.isNullOrBlank() &&
                lat.toDoubleOrNull() != null && lng.toDoubleOrNull() != null
        if (!known) Toast.makeText(activity, "Unable to get your current location", Toast.LENGTH_SHORT).show()
        return known
    }

    // ---- request headers ----

    /** Headers of the app's own API: the user and device the call is made for. */
    fun getRetrofitHeader(context: Context): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["user_id"] = PreferenceHelper.getUserId(context)
        headers["device_id"] = deviceId(context)
        val token = PreferenceHelper.getUserSP(context).getString(PreferenceHelper.KEY_TOKEN, "")
        // Authorization is only added when a token is stored, so requests made before login carry
        // just user_id and device_id.
        if (!token.isNullOrBlank()) headers["Authorization"] = "Bearer $token"
        return headers
    }

    /** Headers of the IDFC recharge/issuance API: the entity the checksums are made for. */
    fun getIdfcRechargeRetrofitHeader(context: Context): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["entity_id"] = AppConstants.IDFC_RECHARGE_ENTITY_ID
        headers["device_id"] = deviceId(context)
        // request_time comes from getCurrentDateTime, so it is IST text in the form "yyyy-MM-dd
        // HH:mm:ss", made fresh on each call.
        headers["request_time"] = getCurrentDateTime()
        return headers
    }

    /** Headers of the IDFC payment API: entity and POS terminal. */
    fun getIdfcPaymentRetrofitHeader(context: Context): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["entity_id"] = AppConstants.IDFC_PAYMENT_ENTITY_ID
        headers["pos_id"] = AppConstants.IDFC_PAYMENT_POS_ID
        headers["device_id"] = deviceId(context)
        headers["request_time"] = getCurrentDateTime()
        return headers
    }

    /**
     * Settings.Secure can return null. An empty string is sent in that case, so the header map
     * never holds null.
     */
    private fun deviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    // ---- errors ----

    /** The server's "message" of an HTTP error, or a plain text for network and other failures. */
    fun getErrorMessage(throwable: Throwable?, context: Context?): String {
        return when (throwable) {
            is HttpException -> {
                // An OkHttp error body is a one-shot stream, so reading it here consumes it. An
                // IOException while reading falls back to the status-code text.
                val body = try {
                    throwable.response()?.errorBody()?.string()
                } catch (e: IOException) {
                    null
                }
                // For example, a 404 whose body is {"error":"Not found"} yields "Not found". An
                // empty or non-JSON body yields "Something went wrong (404)".
                messageOf(body) ?: "Something went wrong (${throwable.code()})"
            }
            is IOException -> "Please check your internet connection"
            else -> throwable?.message ?: "Something went wrong"
        }
    }

    private fun messageOf(body: String?): String? {
        if (body.isNullOrBlank()) return null
        return try {
            val json = JsonParser.parseString(body)
            if (json.isJsonObject) {
                val obj = json.asJsonObject
                // Keys are tried in the order message, error, reason, and only primitive values
                // count. So {"message":{...},"error":"x"} gives "x".
                listOf("message", "error", "reason").firstOrNull { obj.has(it) && obj.get(it).isJsonPrimitive }
                    ?.let { obj.get(it).asString }
            } else null
        } catch (e: Exception) {
            // Malformed JSON ends here in null, which lets the caller use its fallback text.
            null
        }
    }

    /** Shows the error of a failed request to the user. */
    fun errorParser(throwable: Throwable?, context: Context) {
        throwable?.printStackTrace()
        Toast.makeText(context, getErrorMessage(throwable, context), Toast.LENGTH_SHORT).show()
    }

    /**
     * Reports a failed or rejected API call to the server log (api/logToServer) and hides the
     * caller's progress view.
     */
    fun logToSever(
        context: Context,
        progressBar: View?,
        statusCode: Int,
        className: String?,
        api: String,
        message: String?,
        module: String
    ) {
        // The progress view is hidden before the log is built or sent, so the screen is unblocked
        // whatever happens to the log request.
        progressBar?.visibility = View.GONE
        // A statusCode of 0 is logged as ERROR and any other value as WARN. The tag joins module
        // and class name, for example "food/Cart".
        val log = RemoteLog(
            if (statusCode == 0) "ERROR" else "WARN",
            "$module/${className ?: ""}",
            "user ${getUserId(context)} $api [$statusCode]: ${message ?: ""}",
            null,
            getCurrentDateTime()
        )
        Log.w(TAG, "${log.tag} ${log.message}")
        // The log is sent without waiting on the io scheduler, with no observeOn. A failed send is
        // only written to Logcat and is never retried.
        ApiService.createApiService(AppConstants.PROD_BASE_URL).logToServer(log)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Log.w(TAG, "Unable to send log", it) })
    }

    // ---- analytics ----

    fun logFirebaseEvent(bundle: Bundle, eventName: String, appContext: Context) {
        HdApplication.firebaseAnalytics.logEvent(eventName, bundle)
    }

    // ---- dates ----

    private fun format(pattern: String, zone: TimeZone = IST): SimpleDateFormat =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = zone }

    /** Now, as the IDFC requests send it. */
    fun getCurrentDateTime(): String = format("yyyy-MM-dd HH:mm:ss").format(Date())

    /** Yesterday, as the issuance requests send it. */
    fun getYesterdayDate(): String {
        // The calendar is in IST, so yesterday is counted from IST midnight. Calendar.add rolls
        // the month and year over, so on the first day of a year it gives the last day of the year
        // before.
        val cal = Calendar.getInstance(IST)
        cal.add(Calendar.DAY_OF_YEAR, -1)
        return format("dd/MM/yyyy").format(cal.time)
    }

    /** "dd-MM-yyyy hh:mm:AM" (IST) as typed on the document screens, to the service's UTC instant. */
    fun convertIstToUtcDateTime(istDateTime: String): String {
        // Text that does not match the pattern is returned unchanged rather than failing. A time
        // typed as 06:30:PM in IST becomes T13:00:00.000Z for the same day.
        val date = parse(istDateTime, IST_DATE_TIME, IST) ?: return istDateTime
        return format(UTC_DATE_TIME, UTC).format(date)
    }

    /** The service's UTC instant, to the document screens' IST text. */
    fun convertUtcToIstDateTime(utcDateTime: String?): String {
        // A null value comes back as an empty string, and an unparseable one comes back as given.
        val date = parseUtc(utcDateTime) ?: return utcDateTime ?: ""
        return format(IST_DATE_TIME).format(date)
    }

    /** The service's UTC instant, to an IST date such as "05 Mar 2024". */
    fun convertUtcToIstDate(utcDateTime: String?): String {
        val date = parseUtc(utcDateTime) ?: return utcDateTime ?: ""
        return format("dd MMM yyyy").format(date)
    }

    private fun parseUtc(text: String?): Date? {
        if (text.isNullOrBlank()) return null
        // The longest pattern goes first because DateFormat.parse(String) may stop before the end
        // of the text. If "yyyy-MM-dd" were tried first, it would accept a full ISO instant and
        // drop its time.
        return parse(text, UTC_DATE_TIME, UTC) ?: parse(text, "yyyy-MM-dd'T'HH:mm:ss'Z'", UTC)
            ?: parse(text, "yyyy-MM-dd'T'HH:mm:ss", UTC) ?: parse(text, "yyyy-MM-dd", UTC)
    }

    private fun parse(text: String, pattern: String, zone: TimeZone): Date? = try {
        // Non-lenient parsing rejects out-of-range fields, such as month 13, instead of rolling
        // them into the next year. Spaces around the text are trimmed first.
        format(pattern, zone).apply { isLenient = false }.parse(text.trim())
    } catch (e: ParseException) {
        null
    }

    /** The server's dates ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" or ISO) in IST. */
    private fun parseServerDate(text: String?): Date? {
        if (text.isNullOrBlank()) return null
        // The server's own "yyyy-MM-dd HH:mm:ss" form is read as IST. Anything else, including a
        // bare date, goes through parseUtc and so is read as UTC.
        return parse(text, "yyyy-MM-dd HH:mm:ss", IST) ?: parseUtc(text)
    }

    /** "18:30:00" or "18:30" to "06:30 PM". */
    fun convertTimeToReadableFormat(time: String?): String {
        if (time.isNullOrBlank()) return ""
        // An unparseable time is returned unchanged. "18:30" fails the seconds pattern and is read
        // by the second one.
        val date = parse(time, "HH:mm:ss", IST) ?: parse(time, "HH:mm", IST) ?: return time
        return format("hh:mm a").format(date)
    }

    /** A coupon is valid from valid_from until valid_till, both included. */
    fun checkIfCouponIsValid(validFrom: String?, validTill: String?): Boolean {
        val from = parseServerDate(validFrom) ?: return false
        val till = parseServerDate(validTill) ?: return false
        val now = Date()
        // Both ends count as valid, so a coupon is still valid at exactly valid_till. A missing or
        // unparseable end makes the coupon invalid.
        return !now.before(from) && !now.after(till)
    }

    /** A coupon date as "05 Mar 2024". */
    fun getFormattedCouponDate(date: String?): String {
        val parsed = parseServerDate(date) ?: return date ?: ""
        return format("dd MMM yyyy").format(parsed)
    }

    // ---- maps ----

    /** Distance in metres between two points, including the difference of their heights. */
    fun getDistance(lat1: Double, lat2: Double, lon1: Double, lon2: Double, el1: Double, el2: Double): Double {
        // Computes the haversine distance on a sphere, then adds the height difference by
        // Pythagoras. Note the argument order: lat1, lat2, lon1, lon2. Two points 0.01° of
        // latitude apart at the same longitude are about 1111.95 m apart. With heights 100 and 0,
        // the result is about 1116.4 m.
        val latDistance = Math.toRadians(lat2 - lat1)
        val lonDistance = Math.toRadians(lon2 - lon1)
        val a = sin(latDistance / 2) * sin(latDistance / 2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
                sin(lonDistance / 2) * sin(lonDistance / 2)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        val distance = EARTH_RADIUS_M * c
        val height = el1 - el2
        return sqrt(distance * distance + height * height)
    }

    /** The box of the given north-south and east-west extent (metres) around a centre. */
    fun boundsWithCenterAndLatLngDistance(center: LatLng, latDistanceInMeters: Float, lngDistanceInMeters: Float): LatLngBounds {
        val halfLat = Math.toDegrees(latDistanceInMeters / 2.0 / EARTH_RADIUS_M)
        // A degree of longitude shrinks with cos(latitude), so the east-west half width is divided
        // by it. For 2000 m each way at latitude 60°, halfLat is about 0.008993° and halfLng about
        // 0.017986°. Near the poles cos approaches zero, and halfLng grows without bound.
        val halfLng = Math.toDegrees(lngDistanceInMeters / 2.0 / (EARTH_RADIUS_M * cos(Math.toRadians(center.latitude))))
        return LatLngBounds(
            LatLng(center.latitude - halfLat, center.longitude - halfLng),
            LatLng(center.latitude + halfLat, center.longitude + halfLng)
        )
    }

    // ---- views ----

    fun hideKeyboardFrom(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showSnackbar(view: View, message: String?) {
        Snackbar.make(view, message ?: "", Snackbar.LENGTH_SHORT).show()
    }

    fun showAlertDialog(context: Context, message: String?, title: String) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    fun openBrowser(context: Context, url: String?) {
        // A blank URL does nothing. When no app can handle the intent, the exception is caught and
        // a toast is shown instead.
        if (url.isNullOrBlank()) return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Toast.makeText(context, "No app found to open the link", Toast.LENGTH_SHORT).show()
        }
    }

    /** The label followed by its value in bold, e.g. "Tag Id " + **value**. */
    fun spannableString(label: String, value: String?): SpannableString {
        val text = SpannableString(label + (value ?: ""))
        // The bold span runs from the end of the label to the end of the text, so only the value
        // is bold. For example, "Tag Id " with "123" bolds just "123".
        text.setSpan(StyleSpan(Typeface.BOLD), label.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    /** Server texts carry simple HTML markup (bold, line breaks). */
    fun getFormattedText(text: String?): Spanned =
        HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

    fun isEmailValid(email: String): Boolean =
        email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** True when every permission asked for with this request code was granted. */
    fun checkImagePermissions(context: Context, requestCode: Int, grantResults: IntArray): Boolean {
        // Only the camera and gallery codes are handled; any other request code returns false
        // without a toast. An empty grantResults, as when the request is interrupted, counts as
        // denied.
        val asked = requestCode == AppConstants.CAMERA_PERMISSION_CODE || requestCode == AppConstants.GALLERY_PERMISSION_CODE
        val granted = asked && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (asked && !granted) Toast.makeText(context, "Permission denied", Toast.LENGTH_SHORT).show()
        return granted
    }

    /** The UPI apps the recharge screen offers, when installed. */
    fun getUpiApps(): List<UpiApp> = listOf(
        UpiApp("Google Pay", "com.google.android.apps.nbu.paisa.user", R.drawable.ic_upi_google_pay),
        UpiApp("PhonePe", "com.phonepe.app", R.drawable.upi_logo),
        UpiApp("Paytm", "net.one97.paytm", R.drawable.ic_bbps_upi_paytm),
        UpiApp("Amazon Pay", "in.amazon.mShop.android.shopping", R.drawable.ic_bbps_upi_amazon),
        UpiApp("BHIM", "in.org.npci.upiapp", R.drawable.upi_logo)
    )
}
