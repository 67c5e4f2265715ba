// Stand-in for the Nordic Android BLE library 2.x (no.nordicsemi.android.ble): a characteristic value.
package no.nordicsemi.android.ble.data;

import java.nio.charset.StandardCharsets;

public class Data {
    private final byte[] value;

    public Data(byte[] value) {
        this.value = value;
    }

    public byte[] getValue() {
        return value;
    }

    /** The value from offset on as UTF-8 text, or null when there is none. */
    public String getStringValue(int offset) {
        if (value == null || offset < 0 || offset > value.length) return null;
        return new String(value, offset, value.length - offset, StandardCharsets.UTF_8);
    }
}
