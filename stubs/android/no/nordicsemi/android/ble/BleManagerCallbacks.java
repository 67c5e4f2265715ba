// Stand-in for the Nordic Android BLE library 2.x (no.nordicsemi.android.ble): the connection events
// a BleManager reports to its callbacks.
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

public interface BleManagerCallbacks {
    void onDeviceConnecting(BluetoothDevice device);
    void onDeviceConnected(BluetoothDevice device);
    void onDeviceDisconnecting(BluetoothDevice device);
    void onDeviceDisconnected(BluetoothDevice device);
    void onLinkLossOccurred(BluetoothDevice device);
    void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound);
    void onDeviceReady(BluetoothDevice device);
    void onBondingRequired(BluetoothDevice device);
    void onBonded(BluetoothDevice device);
    void onBondingFailed(BluetoothDevice device);
    void onError(BluetoothDevice device, String message, int errorCode);
    void onDeviceNotSupported(BluetoothDevice device);
}
