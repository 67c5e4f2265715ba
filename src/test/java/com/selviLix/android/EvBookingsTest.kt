/*
 * Drives one booking through its whole flow: a charger is booked, the user's active bookings are
 * read back, the feedback questions for chargers are fetched and a rating-5 feedback is sent for
 * that booking. Each BookingManager callback stores its argument in a local. EvSetup.await holds
 * the test until that local is set, so each request starts only after the previous answer has
 * arrived and can use it.
 */
package com.selviLix.android

import com.selviLix.android.api.v3.data.AddFeedbackRequest
import com.selviLix.android.api.v3.data.FeedbackQuestionsByRating
import com.selviLix.android.data.Booking
import com.selviLix.android.managers.BookingManager
import com.selviLix.device.EvSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The user's bookings, the feedback questions and a feedback on a booking. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EvBookingsTest {
    @Test fun bookingsAndFeedback() {
        val ev = EvSetup.start(free = true)
        EvSetup.login(ev)
        val booking = BoltSdk.getBookingManager(ev.host)
        var booked = false
        // A null or false value means that answer has not arrived yet; the waits below check
        // exactly these locals.
        var active: List<Booking>? = null
        var questions: HashMap<String, FeedbackQuestionsByRating>? = null
        var added: String? = null
        booking.addCallback(object : BookingManager.Callback {
            override fun onBookingSuccessful() { booked = true }
            override fun onActiveBooking(bookings: List<Booking>) { active = bookings }
            override fun onFeedbackQuestionsAvailable(feedbackQuestions: HashMap<String, FeedbackQuestionsByRating>) { questions = feedbackQuestions }
            override fun onFeedbackAdded(message: String) { added = message }
        })
        EvSetup.findCharger(ev, booking)
        // Its answer has no callback override here, so nothing waits on it before the booking is
        // made.
        booking.getPayableBookingAmount(30, null)
        booking.bookCharger(ev.user, ev.chargerId, null, "TWO_WHEELER", ev.host, "450X", "Ather")
        EvSetup.await { booked }
        booking.getActiveBooking(ev.user)
        EvSetup.await { active != null }
        // single() fails the test unless exactly one active booking exists, which must be the one
        // just made; its id feeds the feedback below.
        val mine = active!!.single()
        booking.getFeedbackQuestions(ev.user, "CHARGER")
        EvSetup.await { questions != null }
        // The questions are keyed by rating as a string, so the rating-5 set must be present
        // before feedback with userRating "5" is sent.
        assertTrue(questions!!.containsKey("5"))
        booking.addUserFeedback(ev.user, AddFeedbackRequest(userRating = "5", responded = true, bookingId = mine.id,
            productId = ev.chargerId, productType = "CHARGER"))
        EvSetup.await { added != null }
        assertEquals("Feedback added", added)
        ev.close()
    }
}
