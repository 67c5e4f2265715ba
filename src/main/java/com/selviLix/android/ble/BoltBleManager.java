/*
 * Drives a Bluetooth LE link to a charger: it connects, reads and decrypts an info characteristic,
 * runs an encrypted handshake keyed by a fresh random session key, and then sends encrypted
 * commands, streams firmware in checksummed chunks and collects charging-log packets. BleManager
 * reports connection events to this class itself through setGattCallbacks(this).
 * BoltBleManagerGattCallback forwards notifications from four characteristics into the
 * on...DataReceived methods, and each of those dispatches on the first byte of the packet. The
 * session key, the auth, OTA and sync flags and the charger info are shared state between these
 * methods, and most timed steps are posted on a main-looper Handler. Commands that encrypt with
 * sessionKey only work after a connection has run startHandshake.
 */
package com.selviLix.android.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.selviLix.android.ble.callback.ActivationStatusListener;
import com.selviLix.android.ble.callback.BleManagerCallback;
import com.selviLix.android.ble.callback.BoltBleManagerCallbacks;
import com.selviLix.android.ble.callback.ChargingSyncCallback;
import com.selviLix.android.ble.callback.OtaStatusListener;
import com.selviLix.android.ble.security.EncryptionHelper;
import com.selviLix.android.utilities.Version;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;
import no.nordicsemi.android.ble.data.Data;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Acts as both the BleManager and its callback receiver, so the library's connection events land
 * in the overrides below.
 */
public class BoltBleManager extends BleManager<BoltBleManagerCallbacks> implements BoltBleManagerCallbacks {
    /**
     * Public mirrors of initializedState and activatedState; parseChargerInfo compares the
     * charger's reported state with activatedState.
     */
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_ACTIVATED = 2;
    /**
     * Joins the Base64 packets of one charging-detail record inside a single chargingDetailMap
     * value.
     */
    private final String packetSeparator = "<pkt-brk>";
    private final BleManagerCallback managerCallback;
    /**
     * Static, so it is shared by every instance; the 30 s auth check measures from the most recent
     * connection of any instance.
     */
    private static long lastConnectTime;
    /**
     * Used both as the delay of the auth check and as the elapsed-time threshold inside it.
     */
    private final int timeoutMs = 30000;
    private final int initializedState = 1;
    private final int activatedState = 2;

    public enum ChargerPowerState {
        CHARGER_STATUS_UNKNOWN, CHARGER_STATUS_ON, CHARGER_STATUS_OFF
    }

    public static final String CHARGING_DETAIL_SYNC_IN_PROGRESS = "charging_detail_sync_in_progress";
    public static final String CHARGING_SUMMARY_SYNC_IN_PROGRESS = "charging_summary_sync_in_progress";
    public static final String CHARGING_DETAIL_SYNC_COMPLETE = "charging_detail_sync_complete";
    public static final String CHARGING_SUMMARY_SYNC_COMPLETE = "charging_summary_sync_complete";
    /**
     * At most one of these two flags is true at a time, because each start method refuses while
     * either is set; the end marker on the log characteristic clears them.
     */
    private boolean chargingDetailSyncing = false;
    private boolean chargingSummarySyncing = false;

    private final Handler handler;
    private final Context appContext;

    /**
     * This field and the next three are filled from the comma-separated fields of the decrypted
     * info characteristic; the power state is filled by 0xb4 and 0xb1 housekeeping replies.
     */
    private String chargerFirmwareVersion = "";
    private int chargerActivationState = 0;
    private String chargerInfo = "";
    private String chargerUid = "";

    /**
     * A value of 1 makes startOTA refuse; clearSessionState resets it to 0.
     */
    private int chargerPowerState = 0;

    /**
     * isRequiredServiceSupported looks up the characteristics below by these UUIDs on the
     * connected device.
     */
    static final UUID serviceUuid = UUID.fromString("4fafc201-1fb5-459e-8fcc-c5c9c331914b");
    static final UUID commandCharUuid = UUID.fromString("beb5483e-36e1-4688-b7f5-ea07361b26b8");
    static final UUID houseKeepingCharUuid = UUID.fromString("beb5483e-36e1-4688-b7f5-ea07361b26a8");
    static final UUID infoCharUuid = UUID.fromString("beb5483e-36e1-4688-b7f5-ea07361b12a4");
    static final UUID chargerLogCharUuid = UUID.fromString("beb5483e-36e1-4688-b7f5-ea07361b12b4");

    static final UUID otaServiceUuid = UUID.fromString("d804b643-6ce7-4e81-9f8a-ce0f699085eb");
    static final UUID otaCharUuid = UUID.fromString("d804b644-6ce7-4e81-9f8a-ce0f699085eb");

    /**
     * These are assigned during service discovery and are null until then; only
     * commandCharacteristic is nulled again on disconnect.
     */
    BluetoothGattCharacteristic commandCharacteristic;
    BluetoothGattCharacteristic houseKeepingCharacteristic;
    BluetoothGattCharacteristic otaCharacteristic;
    BluetoothGattCharacteristic infoCharacteristic;
    BluetoothGattCharacteristic chargerLogCharacteristic;

    /**
     * Holds 16 random bytes from startHandshake. Its URL-safe, unwrapped Base64 form is the key
     * for every encrypted command and reply after the handshake. It is null before the first
     * handshake and after clearSessionState.
     */
    private byte[] sessionKey;
    /**
     * Keeps the exact bytes sent in the handshake so that the 0xda reply can be checked against
     * them.
     */
    private byte[] encryptedHandshake;
    private ActivationStatusListener activationListener;


    private OtaStatusListener otaListener;
    private File otaFile;
    private byte[] otaData;
    /**
     * Key for decrypting the info characteristic, and the handshake key while the charger is not
     * in the activated state.
     */
    private final String defaultKey = Base64.encodeToString("DEFAULT_KEY_HERE".getBytes(), Base64.NO_WRAP|Base64.URL_SAFE);
    /**
     * Set by connectToDevice; parseChargerInfo copies it into activeKey only when the charger
     * reports the activated state.
     */
    private String userKey = null;
    private String activeKey = null;

    /**
     * authInProgress runs from startHandshake until a matching 0xda reply; authComplete becomes
     * true only on that match. Both are read by the 30 s timeout check.
     */
    private boolean authInProgress = false;
    private boolean authComplete = false;
    /**
     * Set just before the activation write. The next housekeeping write callback clears it and
     * reports the result to activationListener.
     */
    private boolean activationPending = false;

    private boolean activated = false;

    private boolean otaInProgress = false;
    private boolean otaComplete = false;

    // ota progress
    private int otaSentBytes = 0;
    /**
     * Holds the data length of the chunk in flight and the checksum that the 0xb7 reply must echo.
     */
    private int otaChunkSize = 0;
    private byte otaChecksum = 0;

    /**
     * Booking id from the latest 'F' log packet; the 'C' packets that follow are appended to this
     * entry.
     */
    private String currentChargingDetailKey;
    /**
     * Each holds "bookingId,energy" from a 0xb2 packet and is null until such a packet arrives.
     */
    private String currentBookingEnergy;
    private String previousBookingEnergy;

    private ChargingSyncCallback syncCallback;
    private HashMap<String, String> chargingDetailMap;
    private HashMap<String, String> chargingSummaryMap;

    /**
     * Compared through Version; both sync methods do nothing on older or unknown firmware.
     */
    String minFirmwareVersion = "2.0.0"; //required to sync charger logs
    boolean canConnect = true;

    /**
     * The handler uses the main looper, so all posted and delayed steps, including
     * clearSessionState, run on the main thread in posting order.
     */
    public BoltBleManager(@NonNull Context context, BleManagerCallback bleManagerCallback) {
        super(context);
        handler = new Handler(Looper.getMainLooper());
        appContext = context;
        // call set callbacks
        setGattCallbacks(this);
        managerCallback = bleManagerCallback;
    }

    /**
     * Returns the Gatt Callback object.
     */
    @NonNull
    @Override
    protected BleManagerGattCallback getGattCallback() {
        // Returns the instance created in the field initializer, which is bound to this manager as
        // its outer instance.
        return gattCallback;
    }

    /**
     * BluetoothGatt callbacks for connection/disconnection, service discovery,
     * receiving notification, etc
     */
    private final BleManagerGattCallback gattCallback = new BoltBleManagerGattCallback(this);

    @Override
    public void onDeviceConnecting(@NonNull BluetoothDevice device) {
        Timber.d("device_connecting");
        managerCallback.onDeviceConnecting(device);
    }

    @Override
    public void onDeviceConnected(@NonNull BluetoothDevice device) {
        Timber.d("device_connected");
        managerCallback.onDeviceConnected(device);
        lastConnectTime = System.currentTimeMillis();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // parseChargerInfo must run before startHandshake, because the handshake encrypts
                // with the activeKey chosen there.
                readCharacteristic(infoCharacteristic).with((d, data) -> {
                    parseChargerInfo(data.getValue());
                    startHandshake();
                }).enqueue();
            }
        }, 1000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (authInProgress) {
                    long diff = System.currentTimeMillis() - lastConnectTime;
                    if (diff > timeoutMs && lastConnectTime != 0) {
                        failAuthentication("timeout while authentication in progress");
                    }
                } else if (!authComplete) {
                    failAuthentication("timeout while authentication not complete flag set as false");
                }
            }
        }, timeoutMs);
    }

    @Override
    public void onDeviceDisconnecting(@NonNull BluetoothDevice device) {
        // Session state is also cleared on disconnecting, so flags are reset even if a disconnect
        // completes abnormally.
        clearSessionState();
        Timber.d("device_disconnecting");
    }

    @Override
    public void onDeviceDisconnected(@NonNull BluetoothDevice device) {
        // Reports an OTA error only when a transfer was started and had not yet received a
        // successful 0xb8 reply.
        if (otaInProgress) {
            if (!otaComplete && otaListener != null) {
                otaListener.onOtaError("OTA aborted due to device disconnect");
            }
        }
        clearSessionState();
        Timber.d("device_disconnected");
    }

    @Override
    public void onCommandCharacteristicDataReceived(@NonNull Data data) {
        // Packets from the command characteristic are only logged; power-state replies arrive on
        // the housekeeping characteristic.
        byte[] receivedData = data.getValue();
        if (receivedData != null && receivedData.length >= 1) {
            data.getStringValue(0);
            Timber.d("Command byte received data : " + HexUtils.formatHexWithSpaces(receivedData));
        }
    }

    @Override
    public void onHouseKeepingCharacteristicDataReceived(@NonNull Data data) {
        byte[] receivedData = data.getValue();

        if (receivedData != null && receivedData.length >= 1) {
            data.getStringValue(0);

            // The first byte is sign-extended into an int, so codes above 0x7F are compared with
            // (byte) casts; a plain literal such as 0xda (218) would never equal the negative
            // value held in code.
            int code = receivedData[0];
            // A leading 0x05 fails authentication at any time, not only during the handshake.
            if (code == 0x05) {
                failAuthentication("auth fail byte 0x05 received ");
            } else if (receivedData.length > 1 && code == (byte)0xda && authInProgress) {
                int payloadLength = receivedData.length - 1;
                byte[] receivedHandshake = new byte[payloadLength];
                System.arraycopy(receivedData, 1, receivedHandshake, 0, payloadLength);
                if (payloadLength != encryptedHandshake.length) {
                    failAuthentication("length mismatch in handshake");
                    return;
                }
                // A reply that repeats the sent bytes exactly is rejected, so the charger must
                // re-encrypt rather than echo.
                if (Arrays.equals(receivedHandshake, encryptedHandshake)) {
                    failAuthentication("length equal but content mismatch in handshake");
                    return;
                }

                try {
                    // The expected plaintext is the sent handshake decrypted with activeKey. The
                    // reply is decrypted with the session key. A match means the charger returned
                    // the same plaintext encrypted under the session key it read from that
                    // handshake.
                    byte[] expectedDecrypted = EncryptionHelper.decryptBytes(encryptedHandshake, activeKey);
                    byte[] actualDecrypted = EncryptionHelper.decryptBytes(receivedHandshake, Base64.encodeToString(sessionKey, Base64.NO_WRAP|Base64.URL_SAFE));
                    boolean authSucceeded = Arrays.equals(expectedDecrypted, actualDecrypted);
                    if (!authSucceeded) {
                        failAuthentication("decrypted array content mismatch");
                        return;
                    }

                    // Posted so that these flags change on the main thread, in order with
                    // clearSessionState and the timeout check.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            authInProgress = false;
                            authComplete = true;
                            managerCallback.onAuthenticationSuccessful();
                        }
                    });
                } catch (Exception e) {
                    failAuthentication("exception while trying to decrypt handshake byte array");
                }
            } else if (code == (byte)0xb4) {
                int payloadLength = receivedData.length - 1;
                byte[] encryptedBytes = new byte[payloadLength];
                System.arraycopy(receivedData, 1, encryptedBytes, 0, payloadLength);
                try {
                    byte[] decrypted = EncryptionHelper.decryptBytes(encryptedBytes, Base64.encodeToString(sessionKey, Base64.NO_WRAP|Base64.URL_SAFE));
                    // decrypted: ...sub_command...power_status...
                    byte sub_command = decrypted[0];
                    chargerPowerState = decrypted[1];
                    byte[] chargerFirmwareVersionBytes = Arrays.copyOfRange(decrypted, 7, decrypted.length);
                    chargerFirmwareVersion = new String(chargerFirmwareVersionBytes);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            writeHouseKeeping(buildSubcommand(sub_command));
                        }
                    }, 500);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestChargerStatus();
                        }
                    }, 1000);
                } catch (Exception ignored) {

                }
            } else if (code == (byte)0xb1) {
                int payloadLength = receivedData.length - 1;
                byte[] encryptedBytes = new byte[payloadLength];
                System.arraycopy(receivedData, 1, encryptedBytes, 0, payloadLength);
                try {
                    byte[] decrypted = EncryptionHelper.decryptBytes(encryptedBytes, Base64.encodeToString(sessionKey, Base64.NO_WRAP|Base64.URL_SAFE));
                    chargerPowerState = decrypted[4]; // payload idx
                } catch (Exception ignored) {

                }
            } else if (code == (byte)0xb5) {
                if (otaInProgress) {
                    otaListener.onOtaStarted();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendOtaHeader();
                        }
                    }, 500);
                }
            } else if (code == (byte)0xb2) {
                // charger booking energy data
                int payloadLength = receivedData.length - 1;
                byte[] encryptedBytes = new byte[payloadLength];
                System.arraycopy(receivedData, 1, encryptedBytes, 0, payloadLength);
                try {
                    byte[] decrypted = EncryptionHelper.decryptBytes(encryptedBytes, Base64.encodeToString(sessionKey, Base64.NO_WRAP|Base64.URL_SAFE));
                    byte energyTypeByte = decrypted[0];
                    byte bookingIdLength = decrypted[1];
                    byte[] bookingIdBytes = new byte[bookingIdLength];
                    System.arraycopy(decrypted, 2, bookingIdBytes, 0, bookingIdLength);
                    byte[] energyBytes = new byte[4];
                    System.arraycopy(decrypted, 2 + bookingIdLength, energyBytes, 0, 4);

                    String bookingId = new String(bookingIdBytes);
                    long energyLong = Long.parseLong(HexUtils.bytesToHex(energyBytes), 16);
                    String energyString = bookingId + "," + energyLong;
                    if (energyTypeByte == 0x01) {
                        currentBookingEnergy = energyString;
                        Timber.d("current energy consumption: %s", energyString);
                    } else if (energyTypeByte == 0x02) {
                        previousBookingEnergy = energyString;
                        Timber.d("previous energy consumption: %s", energyString);
                    }
                } catch (Exception ignored) {

                }
            }
        }
    }

    @Override
    public void onChargerLogCharacteristicDataReceived(@NonNull Data data) {
        byte[] receivedData = data.getValue();
        if (receivedData == null || receivedData.length < 1) {
            return;
        }
        data.getStringValue(0);
        Timber.d("Charging log char received data(" + receivedData.length + "): " + HexUtils.bytesToEscapedString(receivedData));

        String bookingId = "";
        char[] chars;
        String base64Packet;

        if (receivedData[0] == (byte)0x46) {  // 'F': initial packet charging log detail
            if (receivedData.length < 2) {
                return;
            }
            // The length byte is signed, so values above 0x7F are negative and rejected. The upper
            // bound keeps the id inside the packet: for 'F',3,'A','B','C' the length is 5, and 3 ≤
            // 5−2 passes.
            int bookingLength = receivedData[1];
            if (bookingLength < 0 || bookingLength > receivedData.length - 2) {
                return;
            }
            chars = new char[bookingLength];
            currentChargingDetailKey = "";
            for (int i = 0; i< bookingLength; i++) {
                // Bytes are widened one by one with no charset decoding, so a byte above 0x7F
                // becomes a char in the U+FF80 to U+FFFF range.
                chars[i] = (char) receivedData[i + 2];
                currentChargingDetailKey += chars[i];
            }
            // currentChargingDetailKey now gives charging log booking id
            base64Packet = Base64.encodeToString(receivedData, Base64.NO_WRAP|Base64.URL_SAFE);
            // A second 'F' packet with the same booking id replaces the earlier record along with
            // its continuation packets.
            chargingDetailMap.put(currentChargingDetailKey, base64Packet);
        } else if (receivedData[0] == (byte)0x43) { //'C': intermediate packet charging log detail
            // Continuation packets are dropped unless an 'F' packet has already opened a record
            // under the current key.
            if (chargingDetailMap.get(currentChargingDetailKey) == null) {
                return;
            }
            base64Packet = Base64.encodeToString(receivedData, Base64.NO_WRAP|Base64.URL_SAFE);
            String chargingLogString = chargingDetailMap.get(currentChargingDetailKey) + packetSeparator + base64Packet;
            chargingDetailMap.put(currentChargingDetailKey, chargingLogString);
        } else if (receivedData[0] == (byte)0x49) { //'I':initial packet charging log summary
            if (receivedData.length < 2) {
                return;
            }
            int bookingLength = receivedData[1];
            if (bookingLength < 0 || bookingLength > receivedData.length - 2) {
                return;
            }
            chars = new char[bookingLength];
            for (int i = 0; i< bookingLength; i++) {
                chars[i] = (char) receivedData[i + 2];
                bookingId += chars[i];
            }
            base64Packet = Base64.encodeToString(receivedData, Base64.NO_WRAP|Base64.URL_SAFE);
            // Each summary record is a single packet; a repeated id keeps only the newest one.
            chargingSummaryMap.put(bookingId, base64Packet);
        } else if (receivedData.length >= 6 && receivedData[0] == (byte)0x53 && receivedData[1] == (byte)0x59 && receivedData[2] == (byte)0x4e && receivedData[3] == (byte)0x43 && receivedData[4] == (byte)0x45 && receivedData[5] == (byte)0x44) {
            if (chargingSummarySyncing) {
                // sync summary complete
                chargingSummarySyncing = false;
                syncCallback.onSyncComplete(true, CHARGING_SUMMARY_SYNC_COMPLETE);
            } else if (chargingDetailSyncing) {
                // sync detail complete
                chargingDetailSyncing = false;
                syncCallback.onSyncComplete(true, CHARGING_DETAIL_SYNC_COMPLETE);
            }
        }
    }

    @Override
    public void onOtaCharacteristicDataReceived(@NonNull Data data) {
        byte[] receivedData = data.getValue();
        if (receivedData != null && receivedData.length >= 1) {
            Timber.d("OTA byte received data : " + HexUtils.formatHexWithSpaces(receivedData));
            int code = receivedData[0];
            if (code == (byte)0xb6) {
                // OTA ready
                otaSentBytes = 0;
                sendNextOtaChunk();
            } else if (code == (byte)0xb7) {
                // checksum response
                if (receivedData.length > 1 && receivedData[1] == otaChecksum) {
                    otaSentBytes += otaChunkSize;
                }
                Timber.d("OTA Progress : " + otaSentBytes*100.0f/otaData.length +", ("+otaSentBytes+"/"+otaData.length+")");
                // Progress is a percentage of the file; for example 1016 of 2032 confirmed bytes
                // reports 50.0.
                float progress = otaSentBytes*100.0f/otaData.length;
                otaListener.onOtaProgress(progress);

                // The finish command is sent only once every byte is confirmed; a 0xb8 reply then
                // sets the flags and calls onOtaComplete.
                if (otaSentBytes < otaData.length) {
                    sendNextOtaChunk();
                } else {
                    // send finish, completion is reported on the 0xb8 response
                    sendOtaFinish();
                }
            } else if (code == (byte)0xb8) {
                // complete response
                if (receivedData.length > 1 && receivedData[1] == (byte)0x01) {
                    // success
                    otaInProgress = false;
                    otaComplete = true;
                    otaListener.onOtaComplete(true); // 0x01
                } else {
                    otaInProgress = false;
                    otaComplete = false;
                    otaListener.onOtaComplete(false);
                }
            }
        }
    }

    /**
     * The remaining library callbacks need no action here; authentication and failures are driven
     * from the connection and data callbacks above.
     */
    @Override
    public void onServicesDiscovered(final @NonNull BluetoothDevice device,
                                     final boolean optionalServicesFound) {
        // no-op
    }

    @Override
    public void onDeviceReady(@NonNull BluetoothDevice device) {
        // no-op
    }

    @Override
    public void onBondingRequired(@NonNull BluetoothDevice device) {
        // no-op
    }

    @Override
    public void onBonded(@NonNull BluetoothDevice device) {
        // no-op
    }

    @Override
    public void onBondingFailed(@NonNull BluetoothDevice device) {
        // no-op
    }

    @Override
    public void onError(@NonNull BluetoothDevice device, @NonNull String message, int errorCode) {
        // no-op
    }

    @Override
    public void onDeviceNotSupported(@NonNull BluetoothDevice device) {
        // no-op
    }

    @Override
    public void onLinkLossOccurred(@NonNull BluetoothDevice device) {
        // no-op
    }

    /**
     * Runs on the handler, so it takes effect after tasks already queued. Delayed tasks such as
     * the info read and the 30 s auth check are not removed. userKey, activeKey, chargerUid, the
     * sync flags and the log maps are not reset, so they carry over to the next connection.
     */
    private void clearSessionState() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                authInProgress = false;
                authComplete = false;
                otaInProgress = false;
                otaComplete = false;
                activationPending = false;
                activated = false;
                sessionKey = null;
                currentBookingEnergy = null;
                previousBookingEnergy = null;
                chargerPowerState = 0;
                chargerActivationState = 0;
                chargerFirmwareVersion = "";
                chargerInfo = "";
                Timber.d("clearing session related variables");
            }
        });
    }

    /**
     * A new 16-byte key from SecureRandom for each handshake; the handshake payload sends it to
     * the charger under activeKey.
     */
    private byte[] generateSessionKey() {
        SecureRandom r = new SecureRandom();
        byte[] sessionKey = new byte[16];
        r.nextBytes(sessionKey);

        return sessionKey;
    }

    /**
     * Plaintext layout: [sessionKey 16][deviceId][0x02][userKey length][userKey][checksum]. The
     * size userKey+35 (16+16+1+1+1) fits a 16-byte deviceId; a 4-byte userKey gives 39 bytes with
     * the checksum at index 38. The checksum is summed over the whole buffer while its own slot is
     * still 0. The frame sends 0xdf and the plaintext length, not the ciphertext length. Success
     * is reported when the housekeeping write completes, not on any reply from the charger. The
     * userKey parameter does not change the userKey field.
     */
    public void activateCharger(byte[] deviceId, String userKey, ActivationStatusListener listener) {
        this.activationListener = listener;
        try {
            byte[] userKeyBytes = userKey.getBytes();

            byte[] dataToEncrypt = new byte[userKeyBytes.length + 35]; // 1 byte checksum
            System.arraycopy(sessionKey, 0, dataToEncrypt, 0, sessionKey.length);
            System.arraycopy(deviceId, 0, dataToEncrypt, sessionKey.length, deviceId.length);

            dataToEncrypt[sessionKey.length + deviceId.length] = (byte) 0x02;
            dataToEncrypt[sessionKey.length + deviceId.length + 1] = (byte) userKeyBytes.length;
            System.arraycopy(userKeyBytes, 0, dataToEncrypt, sessionKey.length + deviceId.length + 2, userKeyBytes.length);

            byte checksum = computeChecksum(dataToEncrypt, 0, dataToEncrypt.length);
            dataToEncrypt[userKeyBytes.length + 34] = checksum;

            byte[] encryptedActivationRequest = EncryptionHelper.encryptBytes(dataToEncrypt, Base64.encodeToString(sessionKey, Base64.NO_WRAP | Base64.URL_SAFE));
            byte[] dataToSend = new byte[encryptedActivationRequest.length + 2]; // first byte will be 0xdf and second byte will contain length of char array
            dataToSend[0] = (byte) 0xdf;
            dataToSend[1] = (byte) dataToEncrypt.length;

            System.arraycopy(encryptedActivationRequest, 0, dataToSend, 2, encryptedActivationRequest.length);

            Timber.d("String sent length : %d", dataToEncrypt.length);
            Timber.d("Checksum : %s", checksum);
            Timber.d("Encrypted string : %s", HexUtils.formatHexWithSpaces(dataToSend));

            activationPending = true;
            writeHouseKeeping(dataToSend);
        } catch (Exception ignored) {
            listener.result(false);
        }
    }

    /**
     * Builds [sessionKey][time bytes][checksum], encrypts it with activeKey, keeps the ciphertext
     * for checking the 0xda reply, and sends it with a 0xda prefix. The decrypt afterwards only
     * logs a length, but an exception from either step fails authentication. authInProgress is set
     * first, so the 30 s check treats a handshake that throws as still running.
     */
    private void startHandshake() {
        authInProgress = true;
        sessionKey = generateSessionKey();
        byte[] handshakeData = buildHandshakePayload(sessionKey);

        Timber.d("generating password handshake bytes");

        try {
            byte[] encryptedData = EncryptionHelper.encryptBytes(handshakeData, activeKey);
            Timber.d("encrypted handshake bytes : " + HexUtils.formatHexWithSpaces(encryptedData));
            encryptedHandshake = encryptedData;

            byte[] dataToSend = new byte[encryptedData.length + 1]; // first byte will be 0xda
            dataToSend[0] = (byte)0xda;
            System.arraycopy(encryptedData, 0, dataToSend, 1, encryptedData.length);

            writeHouseKeeping(dataToSend);
            byte[] decrypted = EncryptionHelper.decryptBytes(encryptedHandshake, activeKey);
            Timber.d("decrypted handshake bytes length : " + decrypted.length);
        } catch (Exception e) {
            failAuthentication("exception while decrypting handshake byte");
        }
    }

    /**
     * The header is 0xA6 followed by the file size as 4 big-endian bytes built from padded hex;
     * for example, 70000 bytes becomes "00011170", which is 00 01 11 70.
     */
    private void sendOtaHeader() {
        byte[] otaHeader = new byte[5]; // 1 command + 4 byte size
        otaHeader[0] = (byte)0xA6;
        byte[] fileSizeData = HexUtils.hexToBytes(StringUtils.leftPad(Long.toHexString((int) otaFile.length()), 8, '0'));
        System.arraycopy(fileSizeData, 0, otaHeader, 1, 4);
        writeOta(otaHeader);
    }

    /**
     * Chunk frame: [0xA7][2-byte length = data+1][data][checksum]. At most 508 data bytes are
     * sent, so a full frame is 512 bytes, which matches the MTU request of 512. For 300 remaining
     * bytes the length is 301 = "012d" and the frame is 304 bytes. The checksum covers only the
     * data bytes (index 3 up to the last slot). Each chunk waits for its 0xb7 reply before the
     * next is sent.
     */
    private void sendNextOtaChunk() {
        int maxSize = 508; // 512 - 4

        if (otaSentBytes >= otaData.length) {
            // last packet
            sendOtaFinish();
            return;
        }

        int remainingBytes = otaData.length - otaSentBytes;
        int sizeToSend = Math.min(remainingBytes, maxSize);

        if (sizeToSend != 0) {
            otaChunkSize = sizeToSend;
        } else {
            // send finish
            sendOtaFinish();
            return;
        }

        Timber.d("OTA file bytes sent : " + sizeToSend);
        byte[] chunkData = new byte[4 + sizeToSend];
        chunkData[0] = (byte)0xA7;
        byte[] lengthData = HexUtils.hexToBytes(StringUtils.leftPad(Integer.toHexString((sizeToSend+1)), 4, '0'));
        System.arraycopy(lengthData, 0, chunkData, 1, lengthData.length);
        System.arraycopy(otaData, otaSentBytes, chunkData, 3, sizeToSend);
        byte checksum = computeChecksum(chunkData, 3, chunkData.length-1);
        chunkData[3+sizeToSend] = checksum;
        otaChecksum = checksum;

        // The write is deferred 10 ms on the handler, so the state above is already set when the
        // 0xb7 reply for it is handled.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                writeOta(chunkData);
            }
        }, 10);
    }

    /**
     * The single byte 0xA8 ends the transfer; the charger answers with 0xb8.
     */
    private void sendOtaFinish() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                byte[] otaFinish = {(byte)0xA8};
                writeOta(otaFinish);
            }
        }, 10);
    }

    /**
     * Sends 0xa2 with sub-request 0x01 at once and 0x02 a second later; both go through the same
     * array, changed in place.
     */
    private void requestChargerStatus() {
        byte[] power_status = {(byte)0xa2, 0x01};
        writeCommand(power_status);
        power_status[1] = (byte) 0x02;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                writeCommand(power_status);
            }
        }, 1000);
    }

    private void writeOta(final byte[] data) {
        writeCharacteristic(otaCharacteristic, data).done(new SuccessCallback() {
            @Override
            public void onRequestCompleted(@NonNull BluetoothDevice device) {
                Timber.d("ota_write_successful");
            }
        }).fail(new FailCallback() {
            @Override
            public void onRequestFailed(@NonNull BluetoothDevice device, int status) {
                Timber.d("ota_write_fail");
            }
        }).enqueue();
    }

    private void writeCommand(final byte[] data) {
        writeCharacteristic(commandCharacteristic, data).done(new SuccessCallback() {
            @Override
            public void onRequestCompleted(@NonNull BluetoothDevice device) {
                Timber.d("command write successful");
            }
        }).fail(new FailCallback() {
            @Override
            public void onRequestFailed(@NonNull BluetoothDevice device, int status) {
                Timber.d("command write fail");
            }
        }).enqueue();
    }

    /**
     * Any housekeeping write that finishes while an activation is pending settles it, so the
     * activation result is the outcome of the next housekeeping write. That is normally the 0xdf
     * frame.
     */
    private void writeHouseKeeping(final byte[] data) {
        writeCharacteristic(houseKeepingCharacteristic, data).done(new SuccessCallback() {
            @Override
            public void onRequestCompleted(@NonNull BluetoothDevice device) {
                Timber.d("house_keeping_write_successful");

                if (activationPending) {
                    activationPending = false;
                    activated = true;
                    activationListener.result(true);
                }
            }
        }).fail(new FailCallback() {
            @Override
            public void onRequestFailed(@NonNull BluetoothDevice device, int status) {
                Timber.d("house_keeping_write_fail with status : " + status);
                if (activationPending) {
                    activationPending = false;
                    activated = false;
                    activationListener.result(false);
                }
            }
        }).enqueue();
    }

    /**
     * Adds the unsigned bytes in [start, end) and keeps the low 8 bits; for example, FF and 02 sum
     * to 257, which gives 0x01.
     */
    private byte computeChecksum(byte[] data, int start, int end) {
        int sum = 0;
        for (int i = start; i < end; i++) {
            sum += (int)data[i] & 0xff;
        }
        byte lastByte = (byte)(sum & 0xff);
        return lastByte;
    }

    /**
     * Uses the same unsigned-sum low-byte checksum as computeChecksum, over the session key and
     * the current time bytes, and appends it as the last byte.
     */
    private byte[] buildHandshakePayload(byte[] sessionKey) {

        long currentTime = System.currentTimeMillis();
        byte[] timeBytes = HexUtils.longToBytes(currentTime);

        int checksum = 0;
        for (byte b : sessionKey) {
            checksum += (int) b & 0xff;
        }
        for (byte b : timeBytes) {
            checksum += (int) b & 0xff;
        }
        checksum = checksum & 0xff;

        byte[] data = new byte[sessionKey.length + timeBytes.length + 1];
        System.arraycopy(sessionKey, 0, data, 0, sessionKey.length);
        System.arraycopy(timeBytes, 0, data, sessionKey.length, timeBytes.length);

        data[sessionKey.length + timeBytes.length] = (byte)checksum;
        return data;
    }

    public String getChargerFirmwareVersion() {
        return chargerFirmwareVersion;
    }

    public String getChargerUID() {
        return chargerUid;
    }

    public int getChargerActivationState() {
        return chargerActivationState;
    }

    public int getChargerPowerState() {
        return chargerPowerState;
    }

    public String getCurrentBookingEnergyConsumptionString() {
        return currentBookingEnergy;
    }

    public String getPreviousBookingEnergyConsumptionString() {
        return previousBookingEnergy;
    }

    /**
     * Decrypts the info characteristic with defaultKey and splits it on commas into firmware
     * version, activation state and UID; for example, "2.1.0,2,X9" selects userKey as activeKey.
     * Any failure partway leaves earlier fields updated and activeKey unchanged.
     */
    private void parseChargerInfo(byte[] data) {
        try {
            byte[] decryptedBytes = EncryptionHelper.decryptBytes(data, defaultKey);
            chargerInfo = new String(decryptedBytes);
            String[] infoComponents = chargerInfo.split(",");
            chargerFirmwareVersion = infoComponents[0];
            chargerActivationState = Integer.parseInt(infoComponents[1]);
            chargerUid = infoComponents[2];
            if (chargerActivationState == activatedState) {
                activeKey = userKey;
            } else {
                activeKey = defaultKey;
            }

        } catch (Exception ignored) {

        }
    }

    /**
     * Loads the whole file into otaData, then refuses while the charger reports power state 1.
     * Otherwise it sends 0xa4 on housekeeping. The exchange continues with 0xb5, the header, 0xb6,
     * chunks each confirmed by 0xb7, 0xA8, and finally 0xb8.
     */
    public void startOTA(String filePath, OtaStatusListener listener) {
        otaListener = listener;
        otaFile = new File(filePath);
        otaData = new byte[(int) otaFile.length()];
        try {
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(otaFile));
            bis.read(otaData, 0, otaData.length);
            bis.close();
        } catch (FileNotFoundException fe) {
            listener.onOtaError("File not found");
            return;
        } catch (IOException ie) {
            listener.onOtaError("IO Exception");
            return;
        }
        if (chargerPowerState == 1) {
            listener.onOtaError("Can't do OTA if charger is ON");
            return;
        }
        otaInProgress = true;
        otaComplete = false;
        byte[] otaCommand = {(byte)0xa4};

        writeHouseKeeping(otaCommand);
    }

    /**
     * Stores the key (defaultKey when null) before checking the adapter, so a later connection
     * still uses it. When Bluetooth is off it returns with only a log line. A connection is
     * attempted only from the disconnected state, with 3 retries 500 ms apart.
     */
    public void connectToDevice(String macAddress, String userKey) {
        if (userKey == null) {
            this.userKey = defaultKey;
        } else {
            this.userKey = userKey;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (!adapter.isEnabled()) {
            // throw error if bluetooth adapter is not turned on
            Timber.d("bt_adapter_disabled");
            return;
        }
        if (adapter.getState() != BluetoothAdapter.STATE_ON) {
            // throw error if bluetooth adapter is not activated
            Timber.d("bt_adapter_not_on");
            return;
        }
        Timber.d("attempting to connect with : " + macAddress);
        if (getConnectionState() == BluetoothGatt.STATE_DISCONNECTED) {
            connect(adapter.getRemoteDevice(macAddress))
                    .retry(3, 500)
                    .done(new SuccessCallback() {
                        @Override
                        public void onRequestCompleted(@NonNull BluetoothDevice device) {
                            Timber.d("connection_successful" + " with : " + device.getName());
                        }
                    })
                    .fail(new FailCallback() {
                        @Override
                        public void onRequestFailed(@NonNull BluetoothDevice device, int status) {
                            Timber.d("connection_unsuccessful" + " with : " + device.getName() + ", status : " + status);
                        }
                    })
                    .enqueue();
        }
    }

    /**
     * The requests run in queue order, so notifications on the command, housekeeping and OTA
     * characteristics are turned off before the disconnect; the charger-log characteristic is left
     * as it is.
     */
    public void disconnectFromDevice(SuccessCallback successCallback, FailCallback failCallback) {
        Timber.d("disconnectFromDevice called");
        disableNotifications(commandCharacteristic)
                .enqueue();
        disableNotifications(houseKeepingCharacteristic)
                .enqueue();
        disableNotifications(otaCharacteristic)
                .enqueue();
        disconnect()
                .done(successCallback)
                .fail(failCallback)
                .enqueue();
    }

    /**
     * Used by failAuthentication to report through managerCallback whether the forced disconnect
     * worked.
     */
    private final SuccessCallback disconnectSuccessCallback = new SuccessCallback() {
        @Override
        public void onRequestCompleted(@NonNull BluetoothDevice device) {
            Timber.d("disconnect_successful");
            managerCallback.onDeviceDisconnected(device, true);
        }
    };

    private final FailCallback disconnectFailCallback = new FailCallback() {
        @Override
        public void onRequestFailed(@NonNull BluetoothDevice device, int status) {
            Timber.d("disconnect_fail");
            managerCallback.onDeviceDisconnected(device, false);
        }
    };

    /**
     * Plaintext: [id length][id][0x01][0x01][4-byte big-endian seconds]. For id "B1" and 3600 s
     * this is 02 42 31 01 01 00 00 0E 10. It is encrypted with the session key and framed as
     * [0xa1][ciphertext length][ciphertext]. Encryption errors are swallowed, so nothing is sent
     * and no caller is told.
     */
    public void turnChargerOn(String bookingId, int timeInSec) {
        Timber.d("Turning Charger on for "+timeInSec+" seconds ");

        byte[] bookingIdBytes = bookingId.getBytes();

        byte[] dataToEncrypt = new byte[1 + bookingIdBytes.length + 1 + 1 + 4];
        dataToEncrypt[0] = (byte)bookingIdBytes.length;
        System.arraycopy(bookingIdBytes, 0, dataToEncrypt, 1, bookingIdBytes.length);

        dataToEncrypt[1 + bookingIdBytes.length] = (byte)0x01;
        dataToEncrypt[1 + bookingIdBytes.length + 1] = (byte)0x01;

        byte[] requestTimeInBytes = HexUtils.hexToBytes(StringUtils.leftPad(Long.toHexString(timeInSec), 8, '0'));
        System.arraycopy(requestTimeInBytes, 0, dataToEncrypt, 1 + bookingIdBytes.length + 2, 4);
        try {
            byte[] encryptedData = EncryptionHelper.encryptBytes(dataToEncrypt, Base64.encodeToString(sessionKey, Base64.NO_WRAP|Base64.URL_SAFE));
            byte[] dataToSend = new byte[encryptedData.length + 2]; // first byte will be 0xa1
            dataToSend[0] = (byte)0xa1;
            dataToSend[1] = (byte)encryptedData.length;
            System.arraycopy(encryptedData, 0, dataToSend, 2, encryptedData.length);

            writeCommand(dataToSend);

            Timber.d("String sent : %s", HexUtils.formatHexWithSpaces(dataToSend));
            Timber.d("Encrypted string : %s", HexUtils.formatHexWithSpaces(encryptedData));
        } catch (Exception e) {
        }
    }

    /**
     * Same frame as turnChargerOn, with action byte 0x02, flag 0x00 and a zero time field.
     */
    public void turnChargerOff(String bookingId) {
        Timber.d("Turning Charger off");

        byte[] bookingIdBytes = bookingId.getBytes();

        byte[] dataToEncrypt = new byte[1 + bookingIdBytes.length + 1 + 1 + 4];
        dataToEncrypt[0] = (byte)bookingIdBytes.length;
        System.arraycopy(bookingIdBytes, 0, dataToEncrypt, 1, bookingIdBytes.length);

        dataToEncrypt[1 + bookingIdBytes.length] = (byte)0x02;
        dataToEncrypt[1 + bookingIdBytes.length + 1] = (byte)0x00;

        byte[] requestTimeInBytes = HexUtils.hexToBytes(StringUtils.leftPad(Long.toHexString(0), 8, '0'));
        System.arraycopy(requestTimeInBytes, 0, dataToEncrypt, 1 + bookingIdBytes.length + 2, 4);
        try {
            byte[] encryptedData = EncryptionHelper.encryptBytes(dataToEncrypt, Base64.encodeToString(sessionKey, Base64.NO_WRAP|Base64.URL_SAFE));
            byte[] dataToSend = new byte[encryptedData.length + 2]; // first byte will be 0xa1
            dataToSend[0] = (byte)0xa1;
            dataToSend[1] = (byte)encryptedData.length;
            System.arraycopy(encryptedData, 0, dataToSend, 2, encryptedData.length);

            writeCommand(dataToSend);

            Timber.d("String sent : %s", HexUtils.formatHexWithSpaces(dataToSend));
            Timber.d("Encrypted string : %s", HexUtils.formatHexWithSpaces(encryptedData));
        } catch (Exception e) {
        }
    }

    /**
     * Same 0xa1 frame, with action byte 0x04 and a zero time field, carrying only the booking id.
     */
    public void setCurrentBookingId(String bookingId) {
        byte[] bookingIdBytes = bookingId.getBytes();

        byte[] dataToEncrypt = new byte[1 + bookingIdBytes.length + 1 + 1 + 4];
        dataToEncrypt[0] = (byte)bookingIdBytes.length;
        System.arraycopy(bookingIdBytes, 0, dataToEncrypt, 1, bookingIdBytes.length);

        dataToEncrypt[1 + bookingIdBytes.length] = (byte)0x04;
        dataToEncrypt[1 + bookingIdBytes.length + 1] = (byte)0x00;

        byte[] requestTimeInBytes = HexUtils.hexToBytes(StringUtils.leftPad(Long.toHexString(0), 8, '0'));
        System.arraycopy(requestTimeInBytes, 0, dataToEncrypt, 1 + bookingIdBytes.length + 2, 4);
        try {
            byte[] encryptedData = EncryptionHelper.encryptBytes(dataToEncrypt, Base64.encodeToString(sessionKey, Base64.NO_WRAP|Base64.URL_SAFE));
            byte[] dataToSend = new byte[encryptedData.length + 2]; // first byte will be 0xa1
            dataToSend[0] = (byte)0xa1;
            dataToSend[1] = (byte)encryptedData.length;
            System.arraycopy(encryptedData, 0, dataToSend, 2, encryptedData.length);

            writeCommand(dataToSend);

            Timber.d("String sent : %s", HexUtils.formatHexWithSpaces(dataToSend));
            Timber.d("Encrypted string : %s", HexUtils.formatHexWithSpaces(encryptedData));
        } catch (Exception e) {
        }
    }

    /**
     * Same 0xa1 frame, with action byte 0x05 and a zero time field.
     */
    public void sendEndBookingCommandToCharger(String bookingId) {
        Timber.d("Sending end booking command");

        byte[] bookingIdBytes = bookingId.getBytes();

        byte[] dataToEncrypt = new byte[1 + bookingIdBytes.length + 1 + 1 + 4];
        dataToEncrypt[0] = (byte)bookingIdBytes.length;
        System.arraycopy(bookingIdBytes, 0, dataToEncrypt, 1, bookingIdBytes.length);

        dataToEncrypt[1 + bookingIdBytes.length] = (byte)0x05;
        dataToEncrypt[1 + bookingIdBytes.length + 1] = (byte)0x00;

        byte[] requestTimeInBytes = HexUtils.hexToBytes(StringUtils.leftPad(Long.toHexString(0), 8, '0'));
        System.arraycopy(requestTimeInBytes, 0, dataToEncrypt, 1 + bookingIdBytes.length + 2, 4);
        try {
            byte[] encryptedData = EncryptionHelper.encryptBytes(dataToEncrypt, Base64.encodeToString(sessionKey, Base64.NO_WRAP|Base64.URL_SAFE));
            byte[] dataToSend = new byte[encryptedData.length + 2]; // first byte will be 0xa1
            dataToSend[0] = (byte)0xa1;
            dataToSend[1] = (byte)encryptedData.length;
            System.arraycopy(encryptedData, 0, dataToSend, 2, encryptedData.length);

            writeCommand(dataToSend);

            Timber.d("String sent : %s", HexUtils.formatHexWithSpaces(dataToSend));
            Timber.d("Encrypted string : %s", HexUtils.formatHexWithSpaces(encryptedData));
        } catch (Exception e) {
        }
    }

    /**
     * Builds the 0xa3 frame that answers a 0xb4 packet by echoing its sub-command byte.
     */
    private byte[] buildSubcommand(byte value) {
        byte[] subCommand = {(byte)0xa3, value};
        return subCommand;
    }

    /**
     * Sends 0xc2 followed by both values as single bytes; byteValue keeps only the low 8 bits, so
     * 300 is sent as 44. A null argument throws and is swallowed.
     */
    public void setAutoCutOffPowerTimeValue(Integer cutOffTime, Integer powerOnTime) {
        try {
            byte[] dataToSend = new byte[3];
            dataToSend[0] = (byte)0xc2;
            dataToSend[1] = cutOffTime.byteValue();
            dataToSend[2] = powerOnTime.byteValue();

            writeCommand(dataToSend);

            Timber.d("auto cutoff and power outage string sent : %s", HexUtils.formatHexWithSpaces(dataToSend));
        } catch (Exception ignored) {

        }
    }

    /**
     * Sends 0xc1 with one truncated byte, in the same way as the 0xc2 command.
     */
    public void setAutoCutOffPowerTimeNoCharging(Integer powerOnTime) {
        try {
            byte[] dataToSend = new byte[2];
            dataToSend[0] = (byte)0xc1;
            dataToSend[1] = powerOnTime.byteValue();

            writeCommand(dataToSend);

            Timber.d("auto cutoff for no charging string sent : %s", HexUtils.formatHexWithSpaces(dataToSend));
        } catch (Exception ignored) {

        }
    }

    /**
     * Can be reached from several paths in one session, such as the timeout, a 0x05 byte or a bad
     * reply; each call notifies the listener and queues its own disconnect.
     */
    private void failAuthentication(String reason) {
        Timber.d("disconnectFromDevice: authentication failed due to " + reason);
        managerCallback.onAuthenticationFailed();
        disconnectFromDevice(disconnectSuccessCallback, disconnectFailCallback);
    }

    private void writeChargerLog(final byte[] data) {
        writeCharacteristic(chargerLogCharacteristic, data).done(new SuccessCallback() {
            @Override
            public void onRequestCompleted(@NonNull BluetoothDevice device) {
                Timber.d("charger_log_write_successful");
            }
        }).fail(new FailCallback() {
            @Override
            public void onRequestFailed(@NonNull BluetoothDevice device, int status) {
                Timber.d("charger_log_write_fail");
            }
        }).enqueue();
    }

    /**
     * Does nothing, and never calls back, when the firmware version is empty or older than
     * minFirmwareVersion. If either sync is running, the callback gets false with the busy sync's
     * constant. Otherwise it starts a fresh detail map and sends 0xa5 on the log characteristic;
     * completion comes from the end marker.
     */
    public void startChargingDetailSync(ChargingSyncCallback callback) {
        if (chargerFirmwareVersion != null && chargerFirmwareVersion.isEmpty() == false && new Version(chargerFirmwareVersion).compareTo(new Version(minFirmwareVersion)) >= 0) {
            if (chargingDetailSyncing) {
                callback.onSyncComplete(false, CHARGING_DETAIL_SYNC_IN_PROGRESS);
                return;
            }
            if (chargingSummarySyncing) {
                callback.onSyncComplete(false, CHARGING_SUMMARY_SYNC_IN_PROGRESS);
                return;
            }
            syncCallback = callback;
            chargingDetailSyncing = true;
            chargingDetailMap = new HashMap<>();
            writeChargerLog(new byte[] {(byte) 0xa5});
        }
    }

    /**
     * Works like the detail sync but sends 0xa6 and fills the summary map; this 0xa6 goes to the
     * log characteristic, unlike the OTA header.
     */
    public void startChargingSummarySync(ChargingSyncCallback callback) {
        if (chargerFirmwareVersion != null && chargerFirmwareVersion.isEmpty() == false && new Version(chargerFirmwareVersion).compareTo(new Version(minFirmwareVersion)) >= 0) {
            if (chargingDetailSyncing) {
                callback.onSyncComplete(false, CHARGING_DETAIL_SYNC_IN_PROGRESS);
                return;
            }
            if (chargingSummarySyncing) {
                callback.onSyncComplete(false, CHARGING_SUMMARY_SYNC_IN_PROGRESS);
                return;
            }
            syncCallback = callback;
            chargingSummarySyncing = true;
            chargingSummaryMap = new HashMap<>();
            writeChargerLog(new byte[] {(byte) 0xa6});
        }
    }

    /**
     * Returns the live map, not a copy; it is null until the matching sync has started.
     */
    public HashMap<String, String> getChargingDetailHashMap() {
        return chargingDetailMap;
    }

    public HashMap<String, String> getChargingSummaryHashMap() {
        return chargingSummaryMap;
    }
}
