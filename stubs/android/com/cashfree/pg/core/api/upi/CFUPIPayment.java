// Stand-in for the Cashfree PG SDK (not on Maven Central): a UPI checkout of a session.
package com.cashfree.pg.core.api.upi;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.base.CFPayment;

public class CFUPIPayment extends CFPayment {
    private final CFUPI cfUPI;

    private CFUPIPayment(CFSession session, CFUPI cfUPI) { super(session); this.cfUPI = cfUPI; }

    public CFUPI getCfUPI() { return cfUPI; }

    public static class CFUPIPaymentBuilder {
        private CFSession session;
        private CFUPI cfUPI;

        public CFUPIPaymentBuilder setSession(CFSession session) { this.session = session; return this; }
        public CFUPIPaymentBuilder setCfUPI(CFUPI cfUPI) { this.cfUPI = cfUPI; return this; }
        public CFUPIPayment build() { return new CFUPIPayment(session, cfUPI); }
    }
}
