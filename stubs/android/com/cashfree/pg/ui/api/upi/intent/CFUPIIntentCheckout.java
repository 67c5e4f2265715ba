// Stand-in for the Cashfree PG SDK (not on Maven Central): the UPI-intent checkout's settings.
package com.cashfree.pg.ui.api.upi.intent;

public class CFUPIIntentCheckout {
    public static class CFUPIIntentBuilder {
        public CFUPIIntentCheckout build() { return new CFUPIIntentCheckout(); }
    }
}
