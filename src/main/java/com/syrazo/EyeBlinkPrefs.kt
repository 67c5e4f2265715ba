/*
 * A thin front on PreferenceStore: initialize gives it the context, and setEyeBlinked hands the
 * flag to saveEyeBlink.
 */
package com.syrazo

import android.content.Context

/** Stores whether the liveness (eye blink) check passed, beside the SDK's other preferences. */
object EyeBlinkPrefs {
    fun initialize(context: Context) {
        PreferenceStore.setContext(context)
    }

    fun setEyeBlinked(eyeBlinked: Boolean) {
        PreferenceStore.saveEyeBlink(eyeBlinked)
    }
}
