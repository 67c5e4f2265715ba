// Stand-in for the Cashfree PG SDK (not on Maven Central): which payment modes the drop checkout offers.
package com.cashfree.pg.ui.api;

public class CFPaymentComponent {
    public static class CFPaymentComponentBuilder {
        public CFPaymentComponent build() { return new CFPaymentComponent(); }
    }
}
