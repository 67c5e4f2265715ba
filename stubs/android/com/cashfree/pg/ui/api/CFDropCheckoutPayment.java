// Stand-in for the Cashfree PG SDK (not on Maven Central): the drop (web) checkout of a session.
package com.cashfree.pg.ui.api;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.base.CFPayment;

public class CFDropCheckoutPayment extends CFPayment {
    private CFDropCheckoutPayment(CFSession session) { super(session); }

    public static class CFDropCheckoutPaymentBuilder {
        private CFSession session;

        public CFDropCheckoutPaymentBuilder setSession(CFSession session) { this.session = session; return this; }
        /**
         * Ignored here, as is the theme below; the SDK applies both to its checkout.
         */
        public CFDropCheckoutPaymentBuilder setCFUIPaymentModes(CFPaymentComponent modes) { return this; }
        public CFDropCheckoutPaymentBuilder setCFNativeCheckoutUITheme(CFTheme theme) { return this; }
        public CFDropCheckoutPayment build() { return new CFDropCheckoutPayment(session); }
    }
}
