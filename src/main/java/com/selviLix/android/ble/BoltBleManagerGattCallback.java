/*
 * Ties the BLE library's GATT lifecycle to BoltBleManager. It finds the charger and OTA
 * characteristics and stores them on the manager, then registers notification handlers that
 * forward packets to the manager's data callbacks. It also queues an MTU request and turns on
 * notifications.
 */
package com.selviLix.android.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;

import androidx.annotation.NonNull;

import com.selviLix.android.ble.callback.BoltBleManagerCallbacks;

import no.nordicsemi.android.ble.BleManager;

/**
 * Declared as an inner class of the manager, so the constructor binds the outer instance with the
 * qualified boltBleManager.super() call.
 */
class BoltBleManagerGattCallback extends BleManager<BoltBleManagerCallbacks>.BleManagerGattCallback {
    final BoltBleManager owner;

    BoltBleManagerGattCallback(BoltBleManager boltBleManager) {
        boltBleManager.super();
        owner = boltBleManager;
    }

    /**
     * The handlers are registered before notifications are turned on, so no packet arrives without
     * a handler. The queued requests run in order: MTU 512 first, so full 512-byte OTA frames fit,
     * and then the four enables.
     */
    @Override
    protected void initialize() {
        super.initialize();
        owner.setNotificationCallback(owner.commandCharacteristic).with((d, data) -> {
            data.getStringValue(0);
            ((BoltBleManagerCallbacks) owner.mCallbacks).onCommandCharacteristicDataReceived(data);
        });
        owner.setNotificationCallback(owner.houseKeepingCharacteristic).with((d, data) -> {
            data.getStringValue(0);
            ((BoltBleManagerCallbacks) owner.mCallbacks).onHouseKeepingCharacteristicDataReceived(data);
        });
        owner.setNotificationCallback(owner.otaCharacteristic).with((d, data) -> {
            data.getStringValue(0);
            ((BoltBleManagerCallbacks) owner.mCallbacks).onOtaCharacteristicDataReceived(data);
        });
        owner.setNotificationCallback(owner.chargerLogCharacteristic).with((d, data) -> {
            data.getStringValue(0);
            ((BoltBleManagerCallbacks) owner.mCallbacks).onChargerLogCharacteristicDataReceived(data);
        });

        owner.requestMtu(512).enqueue();

        owner.enableNotifications(owner.commandCharacteristic).enqueue();
        owner.enableNotifications(owner.houseKeepingCharacteristic).enqueue();
        owner.enableNotifications(owner.otaCharacteristic).enqueue();
        owner.enableNotifications(owner.chargerLogCharacteristic).enqueue();
    }

    /**
     * The service is accepted only when the command, housekeeping, OTA and info characteristics
     * all exist; the charger-log characteristic is optional here.
     */
    @Override
    public boolean isRequiredServiceSupported(@NonNull final BluetoothGatt gatt) {
        final BluetoothGattService service = gatt.getService(BoltBleManager.serviceUuid);
        if (service != null) {
            owner.commandCharacteristic = service.getCharacteristic(BoltBleManager.commandCharUuid);
            owner.houseKeepingCharacteristic = service.getCharacteristic(BoltBleManager.houseKeepingCharUuid);
            owner.infoCharacteristic = service.getCharacteristic(BoltBleManager.infoCharUuid);
            owner.chargerLogCharacteristic = service.getCharacteristic(BoltBleManager.chargerLogCharUuid);
        }

        final BluetoothGattService otaService = gatt.getService(BoltBleManager.otaServiceUuid);
        if (otaService != null) {
            owner.otaCharacteristic = otaService.getCharacteristic(BoltBleManager.otaCharUuid);
        }

        return owner.commandCharacteristic != null && owner.houseKeepingCharacteristic != null && owner.otaCharacteristic != null && owner.infoCharacteristic != null;
    }

    /**
     * Only commandCharacteristic is cleared; the other references stay until the next discovery
     * replaces them.
     */
    @Override
    protected void onDeviceDisconnected() {
        owner.commandCharacteristic = null;
        owner.canConnect = true;
    }
}
