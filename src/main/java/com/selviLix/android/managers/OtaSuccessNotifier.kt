/*
 * Reports OTA success to the OTA callback, then deletes the OTA file, even when no callback is
 * set.
 */
package com.selviLix.android.managers

class OtaSuccessNotifier(private val manager: BoltManager) {

    fun run() {
        manager.otaCallback?.onOtaUpdateSuccessful()
        manager.deleteOtaFile()
    }
}
