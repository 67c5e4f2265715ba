// Stand-in for the Nordic Android BLE library 2.x (no.nordicsemi.android.ble), which Maven Central
// does not serve in that version: the members BoltBleManager calls.
package no.nordicsemi.android.ble.callback;

import android.bluetooth.BluetoothDevice;

public interface SuccessCallback {
    void onRequestCompleted(BluetoothDevice device);
}
