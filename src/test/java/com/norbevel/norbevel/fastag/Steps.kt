/*
 * Screen steps shared by the FASTag tests: take the next started intent, pick a gallery photo for
 * an image slot, force a layout pass, and name Robolectric's spinner switch. started waits for and
 * consumes one queued intent, so the steps that use it advance the flow one screen at a time.
 */
package com.norbevel.norbevel.fastag

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.norbevel.testing.waitUntil
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** The next screen the activity started. */
internal fun started(from: Activity): Intent {
    // waitUntil keeps polling until the shadow has a started intent. nextStartedActivity removes
    // it from the queue, so each call consumes exactly one intent.
    var next: Intent? = null
    waitUntil { next = shadowOf(from).nextStartedActivity; next != null }
    return next!!
}

/** Picks a photo for one image slot through the screen's "Gallery" choice. */
internal fun pickPhoto(a: Activity, slot: Int, name: String) = pickPhoto(a, a.findViewById<View>(slot), name)

internal fun pickPhoto(a: Activity, slot: View, name: String) {
    // Tapping the slot opens a chooser dialog, and its negative button is the gallery choice.
    slot.performClick()
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    val pick = started(a)
    // An 8x8 PNG is made in memory, giving the screen a real image to decode.
    val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    val uri = Uri.parse("content://com.norbevel.test.photos/$name")
    // The content resolver is told to serve the PNG bytes for this URI, so the screen's read of
    // the picked photo succeeds.
    shadowOf(a.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png) }
    // The gallery's answer is delivered as RESULT_OK, with the registered URI as its data.
    shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
}

/** One layout pass, so spinners report their selection as on a device. */
internal fun layOut(a: Activity) {
    val root = a.window.decorView
    // An EXACTLY spec of 1080x1920 gives every child a definite size, so the spinners get laid
    // out.
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, 1920)
}

/** Robolectric's switch for spinners that select as on a device: the listener gets the laid-out view, not null. */
internal const val REAL_SPINNERS = "robolectric.useRealSpinnerSelection"

