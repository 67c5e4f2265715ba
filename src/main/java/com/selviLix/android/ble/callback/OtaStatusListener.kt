/*
 * Four events of one update. Progress arrives as a Float percentage, and the error text may be
 * null.
 */
package com.selviLix.android.ble.callback

/** Progress of a firmware update sent to the charger. */
interface OtaStatusListener {
    fun onOtaStarted()
    fun onOtaProgress(percentage: Float)
    fun onOtaComplete(success: Boolean)
    fun onOtaError(errorMessage: String?)
}
