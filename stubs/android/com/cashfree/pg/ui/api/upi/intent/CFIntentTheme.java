// Stand-in for the Cashfree PG SDK (not on Maven Central): the UPI-intent picker's colours.
package com.cashfree.pg.ui.api.upi.intent;

public class CFIntentTheme {
    private final String primaryTextColor;
    private final String backgroundColor;

    private CFIntentTheme(String primaryTextColor, String backgroundColor) {
        this.primaryTextColor = primaryTextColor;
        this.backgroundColor = backgroundColor;
    }

    public String getPrimaryTextColor() { return primaryTextColor; }
    public String getBackgroundColor() { return backgroundColor; }

    public static class CFIntentThemeBuilder {
        private String primaryTextColor = "#000000";
        private String backgroundColor = "#ffffff";

        public CFIntentThemeBuilder setPrimaryTextColor(String c) { primaryTextColor = c; return this; }
        public CFIntentThemeBuilder setBackgroundColor(String c) { backgroundColor = c; return this; }
        public CFIntentTheme build() { return new CFIntentTheme(primaryTextColor, backgroundColor); }
    }
}
