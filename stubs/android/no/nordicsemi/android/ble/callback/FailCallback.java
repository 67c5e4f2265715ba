// Stand-in for the Nordic Android BLE library 2.x (no.nordicsemi.android.ble): a failed request.
package no.nordicsemi.android.ble.callback;

import android.bluetooth.BluetoothDevice;

public interface FailCallback {
    int REASON_DEVICE_DISCONNECTED = -1;
    int REASON_DEVICE_NOT_SUPPORTED = -2;

    void onRequestFailed(BluetoothDevice device, int status);
}
