/*
 * Gathers small helpers for views, fragments and display text: visibility toggles, keyboard and
 * progress bar control, alert dialogs, paise-to-rupee and date formatting, and null or blank
 * defaults. Several extensions have a plain-function twin that only delegates to them, so both
 * forms behave the same.
 */
package com.norbevel.payment.extensions

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.norbevel.payment.activities.MainActivity
import com.norbevel.payment.api.HDService
import com.norbevel.payment.api.PaymentService
import com.norbevel.payment.api.RetrofitInstance
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

fun paymentApiInitializer(): PaymentService = RetrofitInstance.paymentService
fun hdApiInitializer(): HDService = RetrofitInstance.hdApiService
fun getPaymentApi(): PaymentService = paymentApi
fun getIPV4(): String = IPV4

fun View.beVisible() { visibility = View.VISIBLE }
fun View.beGone() { visibility = View.GONE }
/**
 * A false flag gives GONE, which frees the view's layout space; it never gives INVISIBLE.
 */
fun View.beVisibleIf(visible: Boolean) = if (visible) beVisible() else beGone()
fun View.beGoneIf(gone: Boolean) = beVisibleIf(!gone)
fun View.isVisible(): Boolean = visibility == View.VISIBLE

/** The progress bar of the host MainActivity. */
fun Fragment.showProgressBar() = (requireActivity() as MainActivity).showProgressBar()
/**
 * All three progress bar helpers cast the host to MainActivity, so a fragment in any other
 * activity throws ClassCastException, and a detached one fails in requireActivity.
 */
fun Fragment.hideProgressBar() = (requireActivity() as MainActivity).hideProgressBar()
fun Fragment.isProgressBarVisible(): Boolean = (requireActivity() as MainActivity).isProgressBarVisible()

fun Fragment.hideKeyboard() {
    // Prefers the activity's focused view and falls back to the fragment's root view; with neither
    // there is no window token, so it returns.
    val view = activity?.currentFocus ?: view ?: return
    (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.showKeyboard(view: View) {
    // Focus comes first so the input method has a focused target; SHOW_IMPLICIT asks for the
    // keyboard without forcing it.
    view.requestFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/** A message dialog with an Ok button that the user must tap to dismiss. */
fun createAlertDialog(context: Context, message: String): AlertDialog = AlertDialog.Builder(context).run {
    setMessage(message)
    setPositiveButton("Ok", null)
    setCancelable(false)
    // Only builds the dialog; the caller must still call show().
    create()
}
fun Fragment.createAlertDialog(message: String): AlertDialog = createAlertDialog(requireContext(), message)

/** An amount in paise as rupees with two decimals: "15050" gives "150.50"; text that is no number stays as it is. */
fun String.paise2Rupee(): String =
    toBigDecimalOrNull()?.divide(BigDecimal(100))?.setScale(2, java.math.RoundingMode.HALF_UP)?.toPlainString() ?: this
/**
 * The extension and this function would both become a static method taking one String, so distinct
 * JVM names keep them apart; the later JvmName twins exist for the same reason.
 */
@JvmName("paise2RupeeOf")
fun paise2Rupee(amount: String): String = amount.paise2Rupee()

/** A parameter label followed by a red asterisk. */
fun String.makeParamMandatory(): Spanned =
    SpannableStringBuilder(this).append("*", ForegroundColorSpan(Color.RED), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
@JvmName("makeParamMandatoryOf")
fun makeParamMandatory(label: String): Spanned = label.makeParamMandatory()

/** An ISO-8601 UTC time ("2023-04-01T10:15:30.000Z") as "01 Apr 2023 03:45 PM" in local time; "" when it is no such time. */
fun String?.toDDMMMYYYYHHMMZorEmpty(): String {
    if (this == null) return ""
    // Tries the millisecond form first, then the form without; a string matching neither falls
    // through to the empty result.
    for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'")) {
        // A new parser per pattern and call means no SimpleDateFormat, which is not thread-safe,
        // is shared; parsing in UTC honours the literal Z.
        val parser = SimpleDateFormat(pattern, Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // parse throws ParseException on a mismatch, which runCatching turns into null so the next
        // pattern is tried.
        val date = runCatching { parser.parse(this) }.getOrNull() ?: continue
        // No zone is set on this formatter, so the output uses the device's default time zone.
        return SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH).format(date)
    }
    return ""
}
@JvmName("toDDMMMYYYYHHMMZorEmptyOf")
fun toDDMMMYYYYHHMMZorEmpty(date: String?): String = date.toDDMMMYYYYHHMMZorEmpty()

/**
 * Being inline, the default lambda runs only when the value is null or blank; "  " gives the
 * default.
 */
inline fun String?.ifNullOrBlank(default: () -> String): String = if (isNullOrBlank()) default() else this
@JvmName("ifNullOrBlankOf")
inline fun ifNullOrBlank(value: String?, default: () -> String): String = value.ifNullOrBlank(default)
inline fun <T> T?.ifNull(default: () -> T): T = this ?: default()
fun String?.isNotNullOrBlank(): Boolean = !isNullOrBlank()

/** A biller name with surrounding and repeated white space removed. */
fun cleanUp(name: String): String = name.trim().replace(Regex("\\s+"), " ")

@JvmName("showProgressBarOf")
fun showProgressBar(fragment: Fragment) = fragment.showProgressBar()
@JvmName("hideProgressBarOf")
fun hideProgressBar(fragment: Fragment) = fragment.hideProgressBar()
@JvmName("showToastOf")
fun showToast(fragment: Fragment, message: String, length: Int = android.widget.Toast.LENGTH_SHORT) = fragment.showToast(message, length)
