// Device stand-in: a Bolt EV charger within BLE reach, for the EV-charging SDK's example and tests
// (Robolectric, test class path). It is the peer that the Nordic BLE stand-in
// (stubs/android/no/nordicsemi) connects to: the charger's GATT services, commands, energy and logs.
package com.selviLix.device

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import com.selviLix.android.ble.security.EncryptionHelper
import no.nordicsemi.android.ble.BleManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothGatt
import java.util.UUID

/**
 * A Bolt charger within BLE reach (stand-in device): advertises as BOLT_<mac>, serves the charger's
 * GATT services and answers the SDK's commands the way the charger does: authentication with its
 * key (a new charger, userKey null, takes its key on activation), power on/off for a booking, energy counting (3.3 kW while on), charging logs and OTA.
 */
class ChargerPeer(
    private val mac: String,
    private val chargerId: String,
    private var userKey: String?,
    private var firmware: String = "2.1.0"
) : BleManager.Peer {
    companion object {
        val SERVICE: UUID = UUID.fromString("4fafc201-1fb5-459e-8fcc-c5c9c331914b")
        val COMMAND: UUID = UUID.fromString("beb5483e-36e1-4688-b7f5-ea07361b26b8")
        val HOUSEKEEPING: UUID = UUID.fromString("beb5483e-36e1-4688-b7f5-ea07361b26a8")
        val INFO: UUID = UUID.fromString("beb5483e-36e1-4688-b7f5-ea07361b12a4")
        val LOG: UUID = UUID.fromString("beb5483e-36e1-4688-b7f5-ea07361b12b4")
        val OTA_SERVICE: UUID = UUID.fromString("d804b643-6ce7-4e81-9f8a-ce0f699085eb")
        val OTA: UUID = UUID.fromString("d804b644-6ce7-4e81-9f8a-ce0f699085eb")
        private val DEFAULT_KEY = Base64.encodeToString("DEFAULT_KEY_HERE".toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var session: String? = null
    private var notifier: BleManager.Notifier? = null
    var connected = false; private set
    var powerOn = false; private set
    var currentBooking: String? = null; private set
    private var onSince = 0L
    private var energyBefore = 0L
    /** Energy per booking, in 1/100 Wh as the charger counts it. */
    val energy = LinkedHashMap<String, Long>()
    var otaBytes = 0; private set
    var otaDone = false; private set

    fun register(): ChargerPeer = apply { BleManager.addPeer(mac, this) }

    /** Advertises once: every running BLE scan sees this charger. */
    fun advertise() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val device = adapter.getRemoteDevice(mac)
        val name = "BOLT_" + mac.replace(":", "")
        shadowOf(device).setName(name)
        val record = ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java)
            .invoke(null, byteArrayOf((name.length + 1).toByte(), 0x09) + name.toByteArray()) as ScanRecord
        // Every advertisement carries a fixed RSSI of -50 dBm, whereas a real Android scan's
        // ScanResult holds the signal strength actually measured for each received packet.
        val result = ScanResult(device, record, -50, SystemClock.elapsedRealtimeNanos())
        for (cb in shadowOf(adapter.bluetoothLeScanner).scanCallbacks.toList()) {
            (cb as ScanCallback).onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
        }
    }

    /** The AES key the charger holds (set on activation), null while it is new. */
    val key: String? get() = userKey

    private fun activated() = userKey != null

    private fun counted(): Long =
        energyBefore + if (powerOn) (SystemClock.uptimeMillis() - onSince) * 3300L * 100 / 3_600_000 else 0

    override fun connect(device: BluetoothDevice): BluetoothGatt {
        connected = true
        val gatt = ShadowBluetoothGatt.newInstance(device)
        val service = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        for (c in listOf(COMMAND, HOUSEKEEPING, INFO, LOG)) service.addCharacteristic(characteristic(c))
        val ota = BluetoothGattService(OTA_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        ota.addCharacteristic(characteristic(OTA))
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).addDiscoverableService(ota)
        gatt.discoverServices()
        handler.postDelayed(tick, 2000)
        return gatt
    }

    private fun characteristic(uuid: UUID) = BluetoothGattCharacteristic(uuid,
        BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
        BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE)

    /** While connected the charger reports the running booking's energy every 2 s. */
    private val tick = object : Runnable {
        override fun run() {
            if (!connected) return
            if (session != null) sendEnergy(0x01)
            handler.postDelayed(this, 2000)
        }
    }

    override fun disconnect() {
        connected = false
        session = null
        handler.removeCallbacks(tick)
    }

    override fun read(characteristic: UUID): ByteArray =
        if (characteristic == INFO) EncryptionHelper.encryptBytes("$firmware,${if (activated()) 2 else 1},$chargerId".toByteArray(), DEFAULT_KEY)
        else ByteArray(0)

    private fun notify(c: UUID, v: ByteArray) = notifier?.notify(c, v)

    private fun sealed(code: Int, plain: ByteArray) = byteArrayOf(code.toByte()) + EncryptionHelper.encryptBytes(plain, session!!)

    override fun write(characteristic: UUID, value: ByteArray, notifier: BleManager.Notifier): Boolean {
        this.notifier = notifier
        if (value.isEmpty()) return false
        val code = value[0].toInt() and 0xff
        when (characteristic) {
            HOUSEKEEPING -> when (code) {
                0xda -> handshake(value.copyOfRange(1, value.size))
                0xdf -> activate(value)
                0xa3 -> {}
                0xa4 -> if (!powerOn) notify(HOUSEKEEPING, byteArrayOf(0xb5.toByte()))
            }
            COMMAND -> when (code) {
                0xa1 -> command(value)
                0xa2 -> sendEnergy(value[1].toInt())
            }
            LOG -> sendLogs(code)
            OTA -> ota(value)
        }
        return true
    }

    private fun handshake(encrypted: ByteArray) {
        val key = userKey ?: DEFAULT_KEY
        val plain = try {
            EncryptionHelper.decryptBytes(encrypted, key)
        } catch (e: Exception) {
            notify(HOUSEKEEPING, byteArrayOf(0x05)); return
        }
        session = Base64.encodeToString(plain.copyOfRange(0, 16), Base64.NO_WRAP or Base64.URL_SAFE)
        notify(HOUSEKEEPING, sealed(0xda, plain))
        // charger status: sub-command, power state, then the firmware version from byte 7
        handler.postDelayed({
            if (session != null) notify(HOUSEKEEPING, sealed(0xb4, byteArrayOf(0x01, if (powerOn) 1 else 2, 0, 0, 0, 0, 0) + firmware.toByteArray()))
        }, 200)
    }

    private fun activate(value: ByteArray) {
        val plain = EncryptionHelper.decryptBytes(value.copyOfRange(2, value.size), session ?: return)
        // session key (16), the charger's new AES key (16), 0x02, id length, charger id, checksum
        // (RegisterChargerManager hands activateCharger the key first, then the charger's id)
        val idLength = plain[33].toInt()
        if (String(plain, 34, idLength) != chargerId) return
        userKey = Base64.encodeToString(plain.copyOfRange(16, 32), Base64.NO_WRAP or Base64.URL_SAFE)
    }

    private fun command(value: ByteArray) {
        val length = value[1].toInt() and 0xff
        val plain = EncryptionHelper.decryptBytes(value.copyOfRange(2, 2 + length), session ?: return)
        val idLength = plain[0].toInt()
        val bookingId = String(plain, 1, idLength)
        when (plain[1 + idLength].toInt()) {
            0x01 -> { // on for this booking
                if (currentBooking != bookingId) { currentBooking = bookingId; energyBefore = energy[bookingId] ?: 0 }
                if (!powerOn) { powerOn = true; onSince = SystemClock.uptimeMillis() }
            }
            0x02 -> off()
            0x04 -> if (currentBooking != bookingId) { off(); currentBooking = bookingId; energyBefore = energy[bookingId] ?: 0 }
            0x05 -> { off(); currentBooking = null }
        }
        notify(HOUSEKEEPING, sealed(0xb1, byteArrayOf(0, 0, 0, 0, if (powerOn) 1 else 2)))
        sendEnergy(0x01)
    }

    private fun off() {
        val id = currentBooking ?: return
        energy[id] = counted()
        energyBefore = energy[id]!!
        powerOn = false
    }

    private fun sendEnergy(type: Int) {
        if (session == null) return
        val id = if (type == 0x01) currentBooking else energy.keys.lastOrNull { it != currentBooking }
        val bookingId = id ?: "DEFAULTCHARGEID"
        val value = if (id == null) 0 else if (type == 0x01) counted().also { energy[bookingId] = it } else energy[bookingId] ?: 0
        val idBytes = bookingId.toByteArray()
        val plain = byteArrayOf(type.toByte(), idBytes.size.toByte()) + idBytes +
            byteArrayOf((value shr 24).toByte(), (value shr 16).toByte(), (value shr 8).toByte(), value.toByte())
        notify(HOUSEKEEPING, sealed(0xb2, plain))
    }

    /** 0xa6: one summary packet per past booking; 0xa5: the running booking's detail. Then "SYNCED". */
    private fun sendLogs(code: Int) {
        val ids = if (code == 0xa6) energy.keys.filter { it != currentBooking } else listOfNotNull(currentBooking)
        for (id in ids) {
            val idBytes = id.toByteArray()
            val head = if (code == 0xa6) 0x49 else 0x46
            // energy (1/100 Wh), then current (A), voltage (V) and power (kW) as the charger reads them
            notify(LOG, byteArrayOf(head.toByte(), idBytes.size.toByte()) + idBytes + ",${energy[id] ?: 0},14.3,230.0,3.3".toByteArray())
        }
        notify(LOG, "SYNCED".toByteArray())
    }

    private fun ota(value: ByteArray) {
        when (value[0].toInt() and 0xff) {
            0xa6 -> { otaBytes = 0; otaDone = false; notify(OTA, byteArrayOf(0xb6.toByte())) }
            0xa7 -> {
                val data = value.copyOfRange(3, value.size - 1)
                otaBytes += data.size
                val sum = data.fold(0) { s, b -> s + (b.toInt() and 0xff) } and 0xff
                notify(OTA, byteArrayOf(0xb7.toByte(), sum.toByte()))
            }
            0xa8 -> if (!otaDone) { otaDone = true; notify(OTA, byteArrayOf(0xb8.toByte(), 0x01)) }
        }
    }
}
