/*
 * Turns byte arrays into hex or escaped text and back, and a Long into eight bytes.
 */
package com.selviLix.android.ble

/** Hex forms of the bytes sent to and from the charger. */
object HexUtils {
    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it.toInt() and 0xff) }

    @JvmStatic
    fun formatHexWithSpaces(bytes: ByteArray): String = bytes.joinToString(" ") { "%02x".format(it.toInt() and 0xff) }

    @JvmStatic
    fun hexToBytes(hex: String): ByteArray =
        ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    /** Big-endian, 8 bytes. */
    @JvmStatic
    fun longToBytes(value: Long): ByteArray = ByteArray(8) { (value shr (8 * (7 - it))).toByte() }

    /** Printable ASCII as is, other bytes as \xNN. */
    @JvmStatic
    fun bytesToEscapedString(bytes: ByteArray): String = bytes.joinToString("") {
        val b = it.toInt() and 0xff
        // For example, 0x41 stays "A" and 0x0a becomes "\x0a".
        if (b in 0x20..0x7e) b.toChar().toString() else "\\x%02x".format(b)
    }
}
