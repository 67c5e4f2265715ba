// Stand-in for the Cashfree PG SDK (not on Maven Central): a UPI-intent checkout of a session.
package com.cashfree.pg.ui.api.upi.intent;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.base.CFPayment;

public class CFUPIIntentCheckoutPayment extends CFPayment {
    private CFUPIIntentCheckoutPayment(CFSession session) { super(session); }

    public static class CFUPIIntentPaymentBuilder {
        private CFSession session;

        public CFUPIIntentPaymentBuilder setSession(CFSession session) { this.session = session; return this; }
        /**
         * The checkout settings and theme are ignored here; the SDK uses them for its UPI app
         * picker.
         */
        public CFUPIIntentPaymentBuilder setCfUPIIntentCheckout(CFUPIIntentCheckout checkout) { return this; }
        public CFUPIIntentPaymentBuilder setCfIntentTheme(CFIntentTheme theme) { return this; }
        public CFUPIIntentCheckoutPayment build() { return new CFUPIIntentCheckoutPayment(session); }
    }
}
