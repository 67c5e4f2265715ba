package com.norbevel.norbevel.core

import android.app.Activity
import org.robolectric.RuntimeEnvironment
import com.norbevel.norbevel.activity.NewLoginActivity
import com.norbevel.norbevel.util.AppConstants
import com.norbevel.norbevel.util.AppUtil
import com.norbevel.norbevel.util.PreferenceHelper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** AppUtil's rules: sessions, error texts, the document screens' IST/UTC dates, coupon windows, distances. */
@RunWith(RobolectricTestRunner::class)
class AppUtilTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Test fun guestIsSentToLoginAndLoggedInUserPasses() {
        PreferenceHelper.getEditableUserSP(context).clear().commit()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertFalse(AppUtil.checkIfUserLoggedIn(activity))
        assertEquals(NewLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        PreferenceHelper.getEditableUserSP(context).putString(PreferenceHelper.KEY_USER_ID, "42").commit()
        assertTrue(AppUtil.checkIfUserLoggedIn(activity))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("42", AppUtil.getRetrofitHeader(context)["user_id"])
        assertEquals(AppConstants.IDFC_RECHARGE_ENTITY_ID, AppUtil.getIdfcRechargeRetrofitHeader(context)["entity_id"])
    }

    @Test fun errorMessageComesFromTheServersBodyOrTheNetwork() {
        val body = "{\"message\":\"Invalid OTP\"}".toResponseBody("application/json".toMediaType())
        assertEquals("Invalid OTP", AppUtil.getErrorMessage(HttpException(Response.error<Any>(401, body)), context))
        val empty = "".toResponseBody("application/json".toMediaType())
        assertEquals("Something went wrong (500)", AppUtil.getErrorMessage(HttpException(Response.error<Any>(500, empty)), context))
        assertEquals("Please check your internet connection", AppUtil.getErrorMessage(IOException("down"), context))
    }

    @Test fun documentDatesTravelAsUtcAndComeBackAsIst() {
        val utc = AppUtil.convertIstToUtcDateTime("05-03-2024 10:30:AM")
        assertEquals("2024-03-05T05:00:00.000Z", utc)
        assertEquals("05-03-2024 10:30:AM", AppUtil.convertUtcToIstDateTime(utc))
        assertEquals("05 Mar 2024", AppUtil.convertUtcToIstDate(utc))
        // Text that is no date is passed on unchanged.
        assertEquals("soon", AppUtil.convertIstToUtcDateTime("soon"))
    }

    @Test fun couponIsValidOnlyInsideItsWindow() {
        val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("Asia/Kolkata") }
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis()
        assertTrue(AppUtil.checkIfCouponIsValid(fmt.format(Date(now - day)), fmt.format(Date(now + day))))
        assertFalse(AppUtil.checkIfCouponIsValid(fmt.format(Date(now - 2 * day)), fmt.format(Date(now - day))))
        assertFalse(AppUtil.checkIfCouponIsValid(fmt.format(Date(now + day)), fmt.format(Date(now + 2 * day))))
        assertFalse(AppUtil.checkIfCouponIsValid("", fmt.format(Date(now + day))))
    }

    @Test fun distanceIsInMetresAndCountsHeight() {
        // One degree of latitude is about 111.2 km.
        assertEquals(111_195.0, AppUtil.getDistance(18.0, 19.0, 73.0, 73.0, 0.0, 0.0), 1.0)
        assertEquals(500.0, AppUtil.getDistance(18.0, 18.0, 73.0, 73.0, 500.0, 0.0), 0.001)
    }
}
