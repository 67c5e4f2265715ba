/*
 * Launches the app inside the test JVM and reports its first real screen. start() brings up the
 * backend, builds SplashActivity, steps the paused main looper until the splash has started
 * another activity, builds that one from the same intent and waits for its replies. Its decor view
 * then goes to shot() for a full-screen PNG and to texts() for the strings a user can see.
 */
package com.norbevel.example

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.norbevel.backend.Backend
import com.norbevel.norbevel.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The app's start, with Robolectric as the host: starts the backend stand-in, launches
 * SplashActivity, follows it to the screen it opens, prints that screen's visible texts and saves
 * a screenshot (target/app-start.png).
 *   mvn -B -ntp test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        Backend.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        println("Launched ${splash.javaClass.simpleName}")
        // The splash waits 2 s and fetches the messaging token before it moves on.
        var next: Intent? = null
        // The loop runs at most 100 rounds of 100 ms, 10 s of looper time in all. idleFor moves
        // the paused looper's clock and runs the tasks that become due, such as the splash's
        // delayed step.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // nextStartedActivity hands back the next recorded start and removes it, so the loop
            // stops on the first screen the splash opens.
            next = shadowOf(splash).nextStartedActivity
            if (next != null) break
        }
        next ?: error("SplashActivity opened no screen")
        // The target class comes from the intent's explicit component, and an intent without one
        // fails on the null check.
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next.component!!.className) as Class<out Activity>
        val screen = Robolectric.buildActivity(cls, next).setup().get()
        // Let its requests to the backend answer.
        for (i in 0 until 20) {
            // Each round gives 100 ms of looper time and 50 ms of real sleep, so replies computed
            // on other threads have wall-clock time to arrive before their posted results run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        println("Reached ${cls.simpleName}")
        val root = screen.window.decorView
        val file = File("target/app-start.png")
        shot(root, file)
        println("Visible texts:")
        texts(root).forEach { println("  $it") }
        println("Screenshot: ${file.absolutePath}")
    }

    /**
     * Walks depth-first in child order. A view that is not VISIBLE, or has no on-screen part,
     * drops its whole subtree.
     */
    private fun texts(v: View): List<String> {
        // views off the screen (e.g. a pager's next page) are not visible
        if (v.visibility != View.VISIBLE || !v.getGlobalVisibleRect(Rect())) return emptyList()
        val out = mutableListOf<String>()
        if (v is TextView) {
            val t = v.text?.toString()?.trim().orEmpty()
            when {
                t.isNotEmpty() -> out += t.replace('\n', ' ')
                // An empty EditText is listed by its hint, e.g. hint Mobile gives [Mobile].
                v is EditText && !v.hint.isNullOrBlank() -> out += "[${v.hint}]"
            }
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) out += texts(v.getChildAt(i))
        return out
    }

    private fun shot(root: View, file: File) {
        // The qualifier w360dp-h640dp-xhdpi gives density 2, so the bitmap is 720 by 1280 pixels.
        val w = root.resources.displayMetrics.widthPixels
        val h = root.resources.displayMetrics.heightPixels
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, w, h)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Areas no view paints come out white rather than transparent.
        canvas.drawColor(Color.WHITE)
        root.draw(canvas)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
