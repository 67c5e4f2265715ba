// Stand-in for the Nordic Android BLE library 2.x (no.nordicsemi.android.ble): a value read or notified.
package no.nordicsemi.android.ble.callback;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.data.Data;

public interface DataReceivedCallback {
    void onDataReceived(BluetoothDevice device, Data data);
}
