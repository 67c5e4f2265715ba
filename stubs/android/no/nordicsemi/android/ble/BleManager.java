// Stand-in for the Nordic Android BLE library 2.x (no.nordicsemi.android.ble.BleManager), which Maven
// Central does not serve in that version. It keeps the library's model: requests are queued and run
// one after another on the main thread, results come back through done/fail/with callbacks, and
// notifications reach the callback set with setNotificationCallback. The device on the other side
// is a stand-in as well: a Peer registered for the device's address (addPeer) gives the GATT
// services, answers reads and writes, and sends notifications.
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;
import no.nordicsemi.android.ble.data.Data;

public abstract class BleManager<E extends BleManagerCallbacks> {

    /** A peripheral within reach, keyed by its address. */
    public interface Peer {
        /** The GATT of the connection, with the peripheral's services. */
        BluetoothGatt connect(BluetoothDevice device);
        byte[] read(UUID characteristic);
        /** Takes a write; the peer answers through notifier when it has something to say. */
        boolean write(UUID characteristic, byte[] value, Notifier notifier);
        void disconnect();
    }

    public interface Notifier {
        void notify(UUID characteristic, byte[] value);
    }

    private static final Map<String, Peer> peers = new HashMap<>();

    public static synchronized void addPeer(String address, Peer peer) {
        peers.put(address.toUpperCase(), peer);
    }

    public static synchronized void removePeer(String address) {
        peers.remove(address.toUpperCase());
    }

    private static synchronized Peer peerFor(BluetoothDevice device) {
        return device == null || device.getAddress() == null ? null : peers.get(device.getAddress().toUpperCase());
    }

    public E mCallbacks;
    protected final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<UUID, ValueChangedCallback> notificationCallbacks = new HashMap<>();
    private BluetoothDevice device;
    private Peer peer;
    private int connectionState = BluetoothProfile.STATE_DISCONNECTED;

    public BleManager(Context context) {
        this.context = context;
    }

    public void setGattCallbacks(E callbacks) {
        mCallbacks = callbacks;
    }

    protected abstract BleManagerGattCallback getGattCallback();

    public abstract class BleManagerGattCallback {
        protected void initialize() {
        }

        public abstract boolean isRequiredServiceSupported(BluetoothGatt gatt);

        protected abstract void onDeviceDisconnected();
    }

    public int getConnectionState() {
        return connectionState;
    }

    public boolean isConnected() {
        return connectionState == BluetoothProfile.STATE_CONNECTED;
    }

    public BluetoothDevice getBluetoothDevice() {
        return device;
    }

    private final Notifier notifier = (characteristic, value) -> handler.post(() -> {
        ValueChangedCallback cb = notificationCallbacks.get(characteristic);
        if (cb != null && cb.callback != null && cb.enabled) {
            cb.callback.onDataReceived(device, new Data(value));
        }
    });

    private static UUID uuidOf(BluetoothGattCharacteristic c) {
        return c == null ? null : c.getUuid();
    }

    /** A queued operation: work returns true on success. */
    public class Request {
        private final Work work;
        private SuccessCallback success;
        private FailCallback failure;
        int retries = 0;

        Request(Work work) {
            this.work = work;
        }

        public Request done(SuccessCallback callback) {
            success = callback;
            return this;
        }

        public Request fail(FailCallback callback) {
            failure = callback;
            return this;
        }

        public void enqueue() {
            handler.post(this::run);
        }

        void run() {
            int status = work.run();
            if (status == 0) {
                if (success != null) success.onRequestCompleted(device);
            } else if (retries-- > 0) {
                handler.postDelayed(this::run, 100);
            } else if (failure != null) {
                failure.onRequestFailed(device, status);
            }
        }
    }

    interface Work {
        /** 0 on success, else a failure status. */
        int run();
    }

    public class ConnectRequest extends Request {
        ConnectRequest(Work work) {
            super(work);
        }

        /**
         * delayMillis is ignored in this stub: each retry of a failed connect runs after a fixed
         * 100 ms, unlike the Nordic library, which waits the given delay between attempts.
         */
        public ConnectRequest retry(int count, int delayMillis) {
            retries = count;
            return this;
        }

        @Override
        public ConnectRequest done(SuccessCallback callback) {
            super.done(callback);
            return this;
        }

        @Override
        public ConnectRequest fail(FailCallback callback) {
            super.fail(callback);
            return this;
        }
    }

    public class ReadRequest extends Request {
        private DataReceivedCallback callback;
        private final BluetoothGattCharacteristic characteristic;

        ReadRequest(BluetoothGattCharacteristic characteristic) {
            super(null);
            this.characteristic = characteristic;
        }

        public ReadRequest with(DataReceivedCallback callback) {
            this.callback = callback;
            return this;
        }

        @Override
        void run() {
            if (peer == null || characteristic == null || !isConnected()) return;
            byte[] value = peer.read(characteristic.getUuid());
            if (callback != null) callback.onDataReceived(device, new Data(value));
        }
    }

    public class ValueChangedCallback {
        DataReceivedCallback callback;
        boolean enabled = false;

        public ValueChangedCallback with(DataReceivedCallback callback) {
            this.callback = callback;
            return this;
        }
    }

    public ConnectRequest connect(BluetoothDevice target) {
        return new ConnectRequest(() -> {
            Peer p = peerFor(target);
            device = target;
            connectionState = BluetoothProfile.STATE_CONNECTING;
            mCallbacks.onDeviceConnecting(target);
            if (p == null) {
                connectionState = BluetoothProfile.STATE_DISCONNECTED;
                return FailCallback.REASON_DEVICE_DISCONNECTED;
            }
            peer = p;
            BluetoothGatt gatt = p.connect(target);
            connectionState = BluetoothProfile.STATE_CONNECTED;
            mCallbacks.onDeviceConnected(target);
            BleManagerGattCallback gattCallback = getGattCallback();
            if (!gattCallback.isRequiredServiceSupported(gatt)) {
                mCallbacks.onDeviceNotSupported(target);
                closeConnection();
                return FailCallback.REASON_DEVICE_NOT_SUPPORTED;
            }
            mCallbacks.onServicesDiscovered(target, false);
            gattCallback.initialize();
            mCallbacks.onDeviceReady(target);
            return 0;
        });
    }

    public Request disconnect() {
        return new Request(() -> {
            if (peer == null) return FailCallback.REASON_DEVICE_DISCONNECTED;
            closeConnection();
            return 0;
        });
    }

    private void closeConnection() {
        BluetoothDevice target = device;
        connectionState = BluetoothProfile.STATE_DISCONNECTING;
        mCallbacks.onDeviceDisconnecting(target);
        if (peer != null) peer.disconnect();
        peer = null;
        connectionState = BluetoothProfile.STATE_DISCONNECTED;
        for (ValueChangedCallback cb : notificationCallbacks.values()) cb.enabled = false;
        getGattCallback().onDeviceDisconnected();
        mCallbacks.onDeviceDisconnected(target);
    }

    public ReadRequest readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return new ReadRequest(characteristic);
    }

    public Request writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value) {
        return new Request(() -> {
            if (peer == null || characteristic == null || !isConnected()) return FailCallback.REASON_DEVICE_DISCONNECTED;
            return peer.write(characteristic.getUuid(), value, notifier) ? 0 : BluetoothGatt.GATT_WRITE_NOT_PERMITTED;
        });
    }

    public ValueChangedCallback setNotificationCallback(BluetoothGattCharacteristic characteristic) {
        ValueChangedCallback cb = new ValueChangedCallback();
        UUID uuid = uuidOf(characteristic);
        if (uuid != null) notificationCallbacks.put(uuid, cb);
        return cb;
    }

    public Request enableNotifications(BluetoothGattCharacteristic characteristic) {
        return notifications(characteristic, true);
    }

    public Request disableNotifications(BluetoothGattCharacteristic characteristic) {
        return notifications(characteristic, false);
    }

    private Request notifications(BluetoothGattCharacteristic characteristic, boolean enable) {
        return new Request(() -> {
            ValueChangedCallback cb = notificationCallbacks.get(uuidOf(characteristic));
            if (cb == null || !isConnected()) return FailCallback.REASON_DEVICE_DISCONNECTED;
            cb.enabled = enable;
            return 0;
        });
    }

    /** The peer takes any MTU up to 517; writes are not split here. */
    public Request requestMtu(int mtu) {
        return new Request(() -> isConnected() && mtu <= 517 ? 0 : FailCallback.REASON_DEVICE_DISCONNECTED);
    }
}
