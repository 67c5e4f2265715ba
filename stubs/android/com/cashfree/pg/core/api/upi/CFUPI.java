// Stand-in for the Cashfree PG SDK (not on Maven Central): a UPI payment's mode and target app.
package com.cashfree.pg.core.api.upi;

public class CFUPI {
    public enum Mode { INTENT, COLLECT }

    private final Mode mode;
    private final String upiId;

    private CFUPI(Mode mode, String upiId) { this.mode = mode; this.upiId = upiId; }

    public Mode getMode() { return mode; }
    public String getUPIID() { return upiId; }

    public static class CFUPIBuilder {
        private Mode mode = Mode.INTENT;
        private String upiId;

        public CFUPIBuilder setMode(Mode mode) { this.mode = mode; return this; }
        public CFUPIBuilder setUPIID(String upiId) { this.upiId = upiId; return this; }
        public CFUPI build() { return new CFUPI(mode, upiId); }
    }
}
