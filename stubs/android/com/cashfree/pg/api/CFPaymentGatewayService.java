// Stand-in for the Cashfree PG SDK (com.cashfree.pg:api, not on Maven Central): the checkout entry point.
// Billing: a checkout opened by doPayment stays pending for a moment and then ends unpaid
// (onPaymentFailure, "cancelled"), unless a test calls completePendingCheckout() first, which pays the
// order at the gateway stand-in (https://api.cashfree.example, served by stubs/backend) and reports
// onPaymentVerify, as the real SDK does after a payment.
package com.cashfree.pg.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.utils.CFErrorResponse;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * doPayment ignores the context and the payment's kind. Drop, UPI and UPI-intent payments all open
 * the same pending checkout, and no screen is shown, where the SDK launches its own checkout UI.
 */
public class CFPaymentGatewayService {
    /** How long (ms of main-looper time) an open checkout waits before the user is taken to have left it. */
    public static final long CHECKOUT_TIMEOUT_MS = 3000;
    /** Where the gateway stand-in takes payments. */
    public static final String GATEWAY_URL = "https://api.cashfree.example/pg/orders/";

    private static CFPaymentGatewayService instance;
    private static CFCheckoutResponseCallback callback;
    private static CFSession pending;
    private static Runnable pendingCancel;
    private static Handler pendingHandler;
    private static Handler handler() { return new Handler(Looper.getMainLooper()); }

    public static CFPaymentGatewayService getInstance() {
        if (instance == null) instance = new CFPaymentGatewayService();
        return instance;
    }

    public void setCheckoutCallback(CFCheckoutResponseCallback cb) {
        callback = cb;
    }

    /** Opens the checkout for the payment's order; the result comes back through the callback. */
    public void doPayment(Context context, CFPayment payment) {
        open(payment.getSession());
    }

    static synchronized void open(final CFSession session) {
        if (pendingCancel != null) pendingHandler.removeCallbacks(pendingCancel);
        pending = session;
        pendingHandler = handler();
        pendingCancel = new Runnable() {
            @Override public void run() {
                finish(false);
            }
        };
        pendingHandler.postDelayed(pendingCancel, CHECKOUT_TIMEOUT_MS);
    }

    /** The order id of the checkout now open, or null. */
    public static synchronized String pendingOrderId() {
        return pending == null ? null : pending.getOrderId();
    }

    /** Test hook: the user pays the open checkout. Returns false when none is open. */
    public static boolean completePendingCheckout() {
        final CFSession session;
        synchronized (CFPaymentGatewayService.class) {
            session = pending;
        }
        if (session == null) return false;
        final boolean[] ok = {false};
        Thread t = new Thread(new Runnable() {
            @Override public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(GATEWAY_URL
                            + URLEncoder.encode(session.getOrderId(), "UTF-8") + "/pay").openConnection();
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = c.getOutputStream();
                    out.write(("payment_session_id=" + URLEncoder.encode(String.valueOf(session.getPaymentSessionID()), "UTF-8")).getBytes("UTF-8"));
                    out.close();
                    ok[0] = c.getResponseCode() == 200;
                    c.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        t.start();
        try { t.join(); } catch (InterruptedException ignored) { }
        // finish runs even when the POST failed or the join was interrupted, so the checkout then
        // ends unpaid at once rather than at the timeout; the join blocks the calling thread until
        // the request returns.
        finish(ok[0]);
        return ok[0];
    }

    private static synchronized void finish(final boolean paid) {
        final CFSession session = pending;
        if (session == null) return;
        pending = null;
        if (pendingCancel != null) pendingHandler.removeCallbacks(pendingCancel);
        pendingCancel = null;
        final CFCheckoutResponseCallback cb = callback;
        if (cb == null) return;
        handler().post(new Runnable() {
            @Override public void run() {
                if (paid) cb.onPaymentVerify(session.getOrderId());
                else cb.onPaymentFailure(new CFErrorResponse("FAILED", "payment_cancelled", "Payment cancelled by user"), session.getOrderId());
            }
        });
    }
}
