package com.norbevel.testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until cond holds (network replies arrive on other threads); fails after timeoutMs. */
fun waitUntil(timeoutMs: Long = 30_000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in ${timeoutMs}ms")
        Thread.sleep(20)
    }
}
