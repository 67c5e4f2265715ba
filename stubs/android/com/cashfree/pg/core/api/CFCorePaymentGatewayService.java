// Stand-in for the Cashfree PG SDK (not on Maven Central): the core (UPI) checkout; it shares the
// open-checkout state and callback of com.cashfree.pg.api.CFPaymentGatewayService (billing: unpaid
// unless a test calls CFPaymentGatewayService.completePendingCheckout()).
package com.cashfree.pg.core.api;

import android.content.Context;

import com.cashfree.pg.api.CFPaymentGatewayService;
import com.cashfree.pg.core.api.base.CFPayment;

public class CFCorePaymentGatewayService {
    private static CFCorePaymentGatewayService instance;

    public static CFCorePaymentGatewayService getInstance() {
        if (instance == null) instance = new CFCorePaymentGatewayService();
        return instance;
    }

    /**
     * The payment's kind is never examined: UPI or any other CFPayment opens the same shared
     * checkout.
     */
    public void doPayment(Context context, CFPayment payment) {
        CFPaymentGatewayService.getInstance().doPayment(context, payment);
    }
}
