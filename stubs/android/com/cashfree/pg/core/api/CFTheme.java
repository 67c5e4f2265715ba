// Stand-in for the Cashfree PG SDK (not on Maven Central): the drop checkout's colours.
package com.cashfree.pg.core.api;

import java.util.HashMap;
import java.util.Map;

public class CFTheme {
    private final Map<String, String> colors;

    private CFTheme(Map<String, String> colors) { this.colors = colors; }

    public String getColor(String name) { return colors.get(name); }

    public static class CFThemeBuilder {
        private final Map<String, String> colors = new HashMap<>();

        public CFThemeBuilder setNavigationBarBackgroundColor(String c) { colors.put("navigationBarBackground", c); return this; }
        public CFThemeBuilder setNavigationBarTextColor(String c) { colors.put("navigationBarText", c); return this; }
        public CFThemeBuilder setButtonBackgroundColor(String c) { colors.put("buttonBackground", c); return this; }
        public CFThemeBuilder setButtonTextColor(String c) { colors.put("buttonText", c); return this; }
        public CFThemeBuilder setPrimaryTextColor(String c) { colors.put("primaryText", c); return this; }
        public CFThemeBuilder setSecondaryTextColor(String c) { colors.put("secondaryText", c); return this; }
        public CFTheme build() { return new CFTheme(colors); }
    }
}
