/*
 * Exercises BookingManager end to end under Robolectric. Each test starts a fresh EvSetup
 * environment, logs in, registers an Events recorder as the callback, finds the charger and then
 * books it. Callback results collect in Events and are polled with EvSetup.await. Backend state is
 * checked directly in the EvArea wallets, bookings and logs maps. Screens are followed with
 * EvSetup.nextActivity, from the host or from the previous screen, and driven by clicking views
 * named by id strings. Each test ends with ev.close().
 */
package com.selviLix.android

import com.norbevel.backend.EvArea
import com.selviLix.android.api.v3.data.BookingLog
import com.selviLix.android.data.Booking
import com.selviLix.android.managers.BookingManager
import com.selviLix.android.ui.activities.BoltSplashScreenActivity
import com.selviLix.android.ui.activities.CashFreePaymentActivity
import com.selviLix.android.ui.activities.ChargerControlActivity
import com.selviLix.android.ui.activities.ChoosePaymentTypeActivity
import com.selviLix.device.EvSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Booking a charger, paying it, charging over BLE, booking it again and its logs; postpaid, paid later; and the booking rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EvBookingTest {
    /**
     * Records every BookingManager callback so a test can poll for it. Errors and pending messages
     * build up in order, and tests read the last one. The amount passed to onPaymentPending is
     * dropped. booked is a flag that bookPaidFromWallet resets. ended, due and logs keep only the
     * latest value, so a test resets due to null before it waits for a fresh one.
     */
    private class Events : BookingManager.Callback {
        val errors = mutableListOf<String>()
        val pending = mutableListOf<String>()
        var booked = false
        var ended: Booking? = null
        var due: Booking? = null
        var logs: List<BookingLog>? = null
        override fun onError(message: String) { errors += message }
        override fun onPaymentPending(message: String, amount: Int) { pending += message }
        override fun onBookingSuccessful() { booked = true }
        override fun onBookingEnded(booking: Booking) { ended = booking }
        override fun onPaymentDue(booking: Booking, message: String) { due = booking }
        override fun onBookingLogsAvailable(bookingLogs: List<BookingLog>) { logs = bookingLogs }
    }

    /**
     * Replaces the backend balance rather than adding to it, so later balance checks start from
     * exactly this amount.
     */
    private fun topUp(ev: EvSetup.Env, amount: Double) {
        EvArea.wallets[ev.uid] = amount
    }

    /** Books through the payment screen, paid from the wallet; the screen it opened on is returned. */
    private fun bookPaidFromWallet(ev: EvSetup.Env, booking: BookingManager, events: Events, amount: Int): ChoosePaymentTypeActivity {
        // Cleared first so the wait below sees this booking's success, not a flag left over from
        // an earlier booking on the same Events.
        events.booked = false
        booking.payAmountToBook(ev.user, amount, "TWO_WHEELER", ev.host, "450X", "Ather")
        val payment = EvSetup.nextActivity(ev.host, ChoosePaymentTypeActivity::class.java)
        // Waits for the Current Balance text so the wallet option is showing before Proceed is
        // clicked.
        EvSetup.await { EvSetup.texts(payment.get()).any { it.contains("Current Balance") } }
        EvSetup.click(payment.get(), "choosePaymentTypeProceedButton")
        EvSetup.await { events.booked }
        // The screen is returned so the caller can follow the next activity from it.
        return payment.get()
    }

    @Test fun booksPaysChargesEndsWithChargersCountAndBooksAgain() {
        val ev = EvSetup.start()
        EvSetup.login(ev)
        BoltSdk.getWalletManager().createWallet(ev.user)
        EvSetup.await { EvArea.wallets.containsKey(ev.uid) }
        topUp(ev, 100.0)
        val booking = BoltSdk.getBookingManager(ev.host)
        val events = Events().also { booking.addCallback(it) }
        EvSetup.findCharger(ev, booking)
        // The first entry of the payable amounts for 60 with a null second argument; the same
        // value is paid and then checked against the balance.
        val amount = booking.getPayableBookingAmount(60, null)[0]
        val payment = bookPaidFromWallet(ev, booking, events, amount)
        // Paying from the wallet takes exactly the amount. With the top-up of 100 and, say, an
        // amount of 30, the balance must read 70 within 0.001.
        assertEquals(100.0 - amount, EvArea.wallets[ev.uid]!!, 0.001)

        val splash = EvSetup.nextActivity(payment, BoltSplashScreenActivity::class.java, ev.host)
        val control = EvSetup.nextActivity(splash.get(), ChargerControlActivity::class.java)
        // The peer reports power on only once the control screen has started charging over BLE.
        // pump then lets the session run so the charger has a count of its own.
        EvSetup.await(30_000) { ev.peer.powerOn }
        EvSetup.pump(12_000)
        EvSetup.click(control.get(), "endBooking")
        EvSetup.await(20_000) { events.ended != null }
        // ended holds the booking the callback reported, and its id is used to check the backend's
        // stored record.
        val stored = EvArea.bookings[events.ended!!.id]!!
        assertEquals("ENDED", stored.status)
        // the energy billed is the charger's own count, read once it is off
        val counted = ev.peer.energy[stored.id]!! / 100_000.0
        // The stored energyConsumed must equal the peer's count divided by 100_000, within 1e-6.
        assertEquals(counted, stored.json["energyConsumed"].asDouble, 1e-6)
        // Ending a prepaid booking charges nothing more, so the balance is unchanged from just
        // after booking.
        assertEquals(100.0 - amount, EvArea.wallets[ev.uid]!!, 0.001)
        // the finished screen is destroyed, as Android does (Robolectric leaves it to the test)
        assertTrue(control.get().isFinishing)
        control.pause().stop().destroy()

        // the charger is free at once: it is booked again, and on its screen the charger's log of
        // the first session is uploaded and lists
        EvSetup.findCharger(ev, booking)
        // The same amount is paid again from the wallet, which still holds 100 minus the first
        // payment.
        val again = bookPaidFromWallet(ev, booking, events, amount)
        EvSetup.nextActivity(EvSetup.nextActivity(again, BoltSplashScreenActivity::class.java, ev.host).get(), ChargerControlActivity::class.java)
        // Waits for the log of the first booking (stored.id), not the current one, to reach the
        // backend.
        EvSetup.await(30_000) { EvArea.logs.containsKey(stored.id) }
        booking.getBookingsLogs(ev.user, stored.id)
        EvSetup.await { events.logs != null }
        // single() also requires exactly one log entry for that booking. Its energy must match the
        // count that was billed.
        assertEquals(counted, events.logs!!.single().energy.toDouble(), 1e-6)
        ev.close()
    }

    @Test fun postpaidBookingIsBilledWithCouponAndPaidFromWalletLater() {
        // No wallet is created in this test, which is why paying the bill later takes the Set up
        // wallet path.
        val ev = EvSetup.start(tariff = "KWH")
        EvSetup.login(ev)
        val booking = BoltSdk.getBookingManager(ev.host)
        val events = Events().also { booking.addCallback(it) }
        EvSetup.findCharger(ev, booking)
        // The postpaid estimate for 60 must be positive, so the session has a price to bill.
        assertTrue(booking.getPostPaidEstimateAmount(60, "TWO_WHEELER")[0] > 0)
        // No payment comes before a postpaid booking; the flow goes straight to booked.
        booking.postPaidBooking(ev.user, 60, "TWO_WHEELER", ev.host)
        EvSetup.await { events.booked }
        val splash = EvSetup.nextActivity(ev.host, BoltSplashScreenActivity::class.java)
        val control = EvSetup.nextActivity(splash.get(), ChargerControlActivity::class.java)
        EvSetup.await(30_000) { ev.peer.powerOn }
        EvSetup.pump(8_000)
        EvSetup.click(control.get(), "endBooking")
        // the bill opens at once; the user leaves it unpaid
        val bill = EvSetup.nextActivity(control.get(), ChoosePaymentTypeActivity::class.java)
        // Leaving through the toolbar's navigation closes the bill unpaid and finishes its screen.
        EvSetup.clickNavigation(bill.get(), "postpaidPricingMaterialToolbar")
        assertTrue(bill.get().isFinishing)

        // the unpaid bill comes up on the next search; with no wallet yet, paying it sets one up
        booking.searchCharger(ev.user, ev.chargerId)
        // due is filled through onPaymentDue when the search finds this user's unpaid postpaid
        // booking.
        EvSetup.await { events.due != null }
        booking.payForLastPostpaidBooking(ev.user, events.due!!)
        val setUp = EvSetup.nextActivity(ev.host, ChoosePaymentTypeActivity::class.java)
        EvSetup.click(setUp.get(), "postpaidPricingPayButton")
        EvSetup.await { EvSetup.texts(setUp.get()).contains("Set up wallet") }
        EvSetup.click(setUp.get(), "choosePaymentTypeProceedButton")
        // The new wallet cannot cover the bill, so proceeding stops at an Insufficient balance
        // message. The final balance check confirms nothing was charged here.
        EvSetup.await { EvSetup.texts(setUp.get()).any { it.startsWith("Insufficient balance") } }
        topUp(ev, 100.0)
        EvSetup.clickNavigation(setUp.get(), "choosePaymentTypeMaterialToolbar")
        // Cleared so the next wait sees the onPaymentDue from the new search, not the earlier one.
        events.due = null

        // once topped up, the bill is paid from the next search
        booking.searchCharger(ev.user, ev.chargerId)
        EvSetup.await { events.due != null }
        booking.payForLastPostpaidBooking(ev.user, events.due!!)
        val pay = EvSetup.nextActivity(ev.host, ChoosePaymentTypeActivity::class.java)
        // The fare is read before any coupon is applied. toInt throws if the field shows anything
        // but a whole number.
        val fare = EvSetup.text(pay.get(), "postpaidPricingBookingSummaryFee").toInt()
        EvSetup.click(pay.get(), "postpaidPricingViewAllCoupon")
        EvSetup.applyFirstCoupon(pay.get())
        EvSetup.await { EvSetup.text(pay.get(), "postpaidPricingViewAllCoupon") == "EV10" }
        val amount = EvSetup.text(pay.get(), "postpaidPricingBookingSummaryFee").toInt()
        // The fee shown after the coupon must equal the fare minus the shown discount. For
        // example, a fare of 50 with a discount of 5 must show 45. The next line requires the
        // discount to be above zero.
        assertEquals(fare - EvSetup.text(pay.get(), "postpaidPricingBookingDiscountFee").toInt(), amount)
        assertTrue(amount < fare)
        EvSetup.click(pay.get(), "postpaidPricingPayButton")
        EvSetup.await { EvSetup.texts(pay.get()).any { it.contains("Current Balance") } }
        EvSetup.click(pay.get(), "choosePaymentTypeProceedButton")
        EvSetup.await(20_000) { events.ended != null }
        val stored = EvArea.bookings[events.ended!!.id]!!
        assertEquals("ENDED" to "PAYMENT_COMPLETE", stored.status to stored.paymentStatus)
        // billed for the charger's own count, read once it was off
        assertEquals(ev.peer.energy[stored.id]!! / 100_000.0, stored.json["energyConsumed"].asDouble, 1e-6)
        // The backend stores the discounted amount, and the wallet is charged exactly that from
        // 100.
        assertEquals(amount.toDouble(), stored.json["amount"].asDouble, 0.001)
        assertEquals(100.0 - amount, EvArea.wallets[ev.uid]!!, 0.001)
        ev.close()
    }

    @Test fun cardPaymentAndTransactionIdRules() {
        val ev = EvSetup.start()
        EvSetup.login(ev)
        val booking = BoltSdk.getBookingManager(ev.host)
        val events = Events().also { booking.addCallback(it) }
        EvSetup.findCharger(ev, booking)
        val amount = booking.getPayableBookingAmount(60, null)[0]
        // a paid booking needs a transaction id
        booking.bookCharger(ev.user, ev.chargerId, null, "TWO_WHEELER", ev.host, "450X", "Ather")
        assertEquals("Please pay the amount to book the charger !!", events.errors.last())

        booking.payAmountToBook(ev.user, amount, "TWO_WHEELER", ev.host, "450X", "Ather")
        val payment = EvSetup.nextActivity(ev.host, ChoosePaymentTypeActivity::class.java)
        EvSetup.await { EvSetup.texts(payment.get()).contains("Proceed to pay") }
        EvSetup.click(payment.get(), "choosePaymentTypeRadioCashFree")
        // Set before Proceed so that the card payment opened next is approved.
        com.cashfree.pg.CFPaymentService.getCFPaymentServiceInstance().approveNextPayment()
        EvSetup.click(payment.get(), "choosePaymentTypeProceedButton")
        EvSetup.nextActivity(payment.get(), CashFreePaymentActivity::class.java)
        EvSetup.await { events.booked }
        // single() also requires exactly one booking on this charger.
        assertEquals("PAYMENT_COMPLETE", EvArea.bookings.values.single { it.chargerId == ev.chargerId }.paymentStatus)

        // another id than the card payment's is refused
        booking.searchCharger(ev.user, ev.chargerId)
        // The booked charger is reported unavailable; this wait makes sure the search has finished
        // before the wrong id is tried.
        EvSetup.await { events.errors.last() == "Charger is not available" }
        booking.bookCharger(ev.user, ev.chargerId, "cf-someone-else", "TWO_WHEELER", ev.host, "450X", "Ather")
        // The message is matched exactly, including its leading and trailing spaces.
        assertEquals(" Wrong transactionId ", events.errors.last())
        // The refused id creates no second booking.
        assertEquals(1, EvArea.bookings.values.count { it.chargerId == ev.chargerId })
        ev.close()
    }

    @Test fun freeChargerBooksWithoutPaymentAndBlocksAnotherBooking() {
        val ev = EvSetup.start(free = true)
        EvSetup.login(ev)
        val booking = BoltSdk.getBookingManager(ev.host)
        val events = Events().also { booking.addCallback(it) }
        EvSetup.findCharger(ev, booking)
        // A free charger's payable amount is 0, so bookCharger succeeds with a null transaction
        // id, unlike on a paid charger.
        assertEquals(0, booking.getPayableBookingAmount(60, null)[0])
        booking.bookCharger(ev.user, ev.chargerId, null, "TWO_WHEELER", ev.host, "450X", "Ather")
        EvSetup.await { events.booked }
        // the charger is held by that booking until it ends
        booking.searchCharger(ev.user, ev.chargerId)
        // Any error counts for the wait; its text is checked next.
        EvSetup.await { events.errors.isNotEmpty() }
        assertEquals("Charger is not available", events.errors.last())
        ev.close()
    }

    @Test fun cancelledCardPaymentLeavesBookingUnpaid() {
        val ev = EvSetup.start()
        EvSetup.login(ev)
        val booking = BoltSdk.getBookingManager(ev.host)
        val events = Events().also { booking.addCallback(it) }
        EvSetup.findCharger(ev, booking)
        booking.payAmountToBook(ev.user, booking.getPayableBookingAmount(60, null)[0], "TWO_WHEELER", ev.host, "450X", "Ather")
        val payment = EvSetup.nextActivity(ev.host, ChoosePaymentTypeActivity::class.java)
        EvSetup.await { EvSetup.texts(payment.get()).contains("Proceed to pay") }
        EvSetup.click(payment.get(), "choosePaymentTypeRadioCashFree")
        // No approval is set for this payment, so it ends as pending with Payment failed.
        EvSetup.click(payment.get(), "choosePaymentTypeProceedButton")
        EvSetup.nextActivity(payment.get(), CashFreePaymentActivity::class.java)
        EvSetup.await { events.pending.isNotEmpty() }
        assertEquals("Payment failed", events.pending.last())
        // the unpaid booking blocks booking again, even with a transaction id
        booking.bookCharger(ev.user, ev.chargerId, "cf-any", "TWO_WHEELER", ev.host, "450X", "Ather")
        // Checked without waiting: the unpaid booking refuses a new one at once, whatever
        // transaction id is given.
        assertEquals("Please pay the amount to book the charger !!", events.errors.last())
        // Exactly one booking exists for the charger, and it is not marked paid.
        assertTrue(EvArea.bookings.values.single { it.chargerId == ev.chargerId }.paymentStatus != "PAYMENT_COMPLETE")
        ev.close()
    }
}
