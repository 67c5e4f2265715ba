package com.selviLix.android

import android.app.Activity
import com.norbevel.backend.EvArea
import com.selviLix.android.data.Booking
import com.selviLix.android.managers.BookingManager
import com.selviLix.android.ui.activities.BoltSplashScreenActivity
import com.selviLix.android.ui.activities.CashFreePaymentActivity
import com.selviLix.android.ui.activities.ChargerControlActivity
import com.selviLix.android.ui.activities.ChoosePaymentTypeActivity
import com.selviLix.example.EvSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** I3 and I5: booking a charger, paying it and charging over BLE; I4: postpaid, paid on the end-of-charge bill or later; and the booking rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EvBookingTest {
    private class Events : BookingManager.Callback {
        val errors = mutableListOf<String>()
        val pending = mutableListOf<String>()
        var booked = false
        var ended: Booking? = null
        var due: Booking? = null
        override fun onError(message: String) { errors += message }
        override fun onPaymentPending(message: String, amount: Int) { pending += message }
        override fun onBookingSuccessful() { booked = true }
        override fun onBookingEnded(booking: Booking) { ended = booking }
        override fun onPaymentDue(booking: Booking, message: String) { due = booking }
    }

    private fun topUp(ev: EvSetup.Env, amount: Double) {
        EvArea.wallets[ev.uid] = amount
    }

    /** Charges the booked postpaid session over BLE and ends it: the bill opens. */
    private fun chargeAndEnd(ev: EvSetup.Env): ActivityController<ChoosePaymentTypeActivity> {
        val splash = EvSetup.nextActivity(ev.host, BoltSplashScreenActivity::class.java)
        val control = EvSetup.nextActivity(splash.get(), ChargerControlActivity::class.java)
        EvSetup.await(30_000) { ev.peer.powerOn }
        EvSetup.pump(8_000)
        EvSetup.click(control.get(), "endBooking")
        return EvSetup.nextActivity(control.get(), ChoosePaymentTypeActivity::class.java)
    }

    /** Pays the bill on screen from the wallet: the booking ends paid at that amount, the wallet debited once. */
    private fun payFromWalletEnds(ev: EvSetup.Env, events: Events, bill: Activity, amount: Int) {
        EvSetup.click(bill, "postpaidPricingPayButton")
        EvSetup.await { EvSetup.texts(bill).any { it.contains("Current Balance") } }
        EvSetup.click(bill, "choosePaymentTypeProceedButton")
        EvSetup.await(20_000) { events.ended != null }
        val stored = EvArea.bookings[events.ended!!.id]!!
        assertEquals("ENDED" to "PAYMENT_COMPLETE", stored.status to stored.paymentStatus)
        assertEquals(amount.toDouble(), stored.json["amount"].asDouble, 0.001)
        assertEquals(100.0 - amount, EvArea.wallets[ev.uid]!!, 0.001)
        ev.close()
    }

    @Test fun booksPaysFromWalletChargesAndEnds() {
        val ev = EvSetup.start()
        EvSetup.login(ev)
        BoltSdk.getWalletManager().createWallet(ev.user)
        EvSetup.await { EvArea.wallets.containsKey(ev.uid) }
        topUp(ev, 100.0)
        val booking = BoltSdk.getBookingManager(ev.host)
        val events = Events().also { booking.addCallback(it) }
        EvSetup.findCharger(ev, booking)
        val amount = booking.getPayableBookingAmount(60, null)[0]
        booking.payAmountToBook(ev.user, amount, "TWO_WHEELER", ev.host, "450X", "Ather")
        val payment = EvSetup.nextActivity(ev.host, ChoosePaymentTypeActivity::class.java)
        EvSetup.await { EvSetup.texts(payment.get()).any { it.contains("Current Balance") } }
        EvSetup.click(payment.get(), "choosePaymentTypeProceedButton")
        EvSetup.await { events.booked }
        assertEquals(100.0 - amount, EvArea.wallets[ev.uid]!!, 0.001)

        val splash = EvSetup.nextActivity(payment.get(), BoltSplashScreenActivity::class.java, ev.host)
        val control = EvSetup.nextActivity(splash.get(), ChargerControlActivity::class.java)
        EvSetup.await(30_000) { ev.peer.powerOn }
        EvSetup.pump(12_000)
        EvSetup.click(control.get(), "endBooking")
        EvSetup.await(20_000) { events.ended != null }
        val stored = EvArea.bookings[events.ended!!.id]!!
        assertEquals("ENDED", stored.status)
        assertTrue(stored.json["energyConsumed"].asDouble > 0)
        assertEquals(100.0 - amount, EvArea.wallets[ev.uid]!!, 0.001)
        ev.close()
    }

    @Test fun postpaidBookingIsBilledWithCouponAndPaidFromWalletLater() {
        val ev = EvSetup.start(tariff = "KWH")
        EvSetup.login(ev)
        BoltSdk.getWalletManager().createWallet(ev.user)
        EvSetup.await { EvArea.wallets.containsKey(ev.uid) }
        topUp(ev, 100.0)
        val booking = BoltSdk.getBookingManager(ev.host)
        val events = Events().also { booking.addCallback(it) }
        EvSetup.findCharger(ev, booking)
        assertTrue(booking.getPostPaidEstimateAmount(60, "TWO_WHEELER")[0] > 0)
        booking.postPaidBooking(ev.user, 60, "TWO_WHEELER", ev.host)
        EvSetup.await { events.booked }
        val bill = chargeAndEnd(ev)
        // the bill opens at once; the user leaves it unpaid
        EvSetup.clickNavigation(bill.get(), "postpaidPricingMaterialToolbar")
        assertTrue(bill.get().isFinishing)

        // the unpaid bill comes up on the next search, and is paid from it
        booking.searchCharger(ev.user, ev.chargerId)
        EvSetup.await { events.due != null }
        booking.payForLastPostpaidBooking(ev.user, events.due!!)
        val pay = EvSetup.nextActivity(ev.host, ChoosePaymentTypeActivity::class.java)
        val fare = EvSetup.text(pay.get(), "postpaidPricingBookingSummaryFee").toInt()
        EvSetup.click(pay.get(), "postpaidPricingViewAllCoupon")
        EvSetup.applyFirstCoupon(pay.get())
        EvSetup.await { EvSetup.text(pay.get(), "postpaidPricingViewAllCoupon") == "EV10" }
        val amount = EvSetup.text(pay.get(), "postpaidPricingBookingSummaryFee").toInt()
        assertEquals(fare - EvSetup.text(pay.get(), "postpaidPricingBookingDiscountFee").toInt(), amount)
        assertTrue(amount < fare)
        payFromWalletEnds(ev, events, pay.get(), amount)
    }

    @Test fun postpaidBillPaidOnEndOfChargeScreenEndsBooking() {
        val ev = EvSetup.start(tariff = "KWH")
        EvSetup.login(ev)
        BoltSdk.getWalletManager().createWallet(ev.user)
        EvSetup.await { EvArea.wallets.containsKey(ev.uid) }
        topUp(ev, 100.0)
        val booking = BoltSdk.getBookingManager(ev.host)
        val events = Events().also { booking.addCallback(it) }
        EvSetup.findCharger(ev, booking)
        booking.postPaidBooking(ev.user, 60, "TWO_WHEELER", ev.host)
        val bill = chargeAndEnd(ev)
        // the bill that opens at the end of charging is paid at once
        val amount = EvSetup.text(bill.get(), "postpaidPricingBookingSummaryFee").toInt()
        assertTrue(amount > 0)
        payFromWalletEnds(ev, events, bill.get(), amount)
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
        com.cashfree.pg.CFPaymentService.getCFPaymentServiceInstance().approveNextPayment()
        EvSetup.click(payment.get(), "choosePaymentTypeProceedButton")
        EvSetup.nextActivity(payment.get(), CashFreePaymentActivity::class.java)
        EvSetup.await { events.booked }
        assertEquals("PAYMENT_COMPLETE", EvArea.bookings.values.single { it.chargerId == ev.chargerId }.paymentStatus)

        // another id than the card payment's is refused
        booking.searchCharger(ev.user, ev.chargerId)
        EvSetup.await { events.errors.last() == "Charger is not available" }
        booking.bookCharger(ev.user, ev.chargerId, "cf-someone-else", "TWO_WHEELER", ev.host, "450X", "Ather")
        assertEquals(" Wrong transactionId ", events.errors.last())
        assertEquals(1, EvArea.bookings.values.count { it.chargerId == ev.chargerId })
        ev.close()
    }

    @Test fun freeChargerBooksWithoutPaymentAndBlocksAnotherBooking() {
        val ev = EvSetup.start(free = true)
        EvSetup.login(ev)
        val booking = BoltSdk.getBookingManager(ev.host)
        val events = Events().also { booking.addCallback(it) }
        EvSetup.findCharger(ev, booking)
        assertEquals(0, booking.getPayableBookingAmount(60, null)[0])
        booking.bookCharger(ev.user, ev.chargerId, null, "TWO_WHEELER", ev.host, "450X", "Ather")
        EvSetup.await { events.booked }
        // the charger is held by that booking until it ends
        booking.searchCharger(ev.user, ev.chargerId)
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
        EvSetup.click(payment.get(), "choosePaymentTypeProceedButton")
        EvSetup.nextActivity(payment.get(), CashFreePaymentActivity::class.java)
        EvSetup.await { events.pending.isNotEmpty() }
        assertEquals("Payment failed", events.pending.last())
        // the unpaid booking blocks booking again, even with a transaction id
        booking.bookCharger(ev.user, ev.chargerId, "cf-any", "TWO_WHEELER", ev.host, "450X", "Ather")
        assertEquals("Please pay the amount to book the charger !!", events.errors.last())
        assertTrue(EvArea.bookings.values.single { it.chargerId == ev.chargerId }.paymentStatus != "PAYMENT_COMPLETE")
        ev.close()
    }
}
