/*
 * Polls a condition while draining the main looper, so tests can wait for work that ends on other
 * threads, and clears FileProvider's static root cache between tests.
 */
package com.norbevel.testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until cond holds (network replies arrive on other threads); fails after timeoutMs. */
fun waitUntil(timeoutMs: Long = 30_000, cond: () -> Boolean) {
    // The deadline is wall-clock time, since idling does not advance the looper clock.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Runs every task already due on the main looper, including replies posted from network
        // threads.
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in ${timeoutMs}ms")
        // Gives other threads time to post their results before the next poll.
        Thread.sleep(20)
    }
}

/** androidx FileProvider keeps the folders it shares in a static cache (per authority), while each
 *  Robolectric test has its own data folder: forget them, so a test's files are found under its own. */
fun clearFileProviderRoots() {
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}
