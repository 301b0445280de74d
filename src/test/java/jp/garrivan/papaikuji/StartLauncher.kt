/*
 * Renders MainActivity's first screen with Robolectric as the host. The server's URL is placed in
 * a system property before the activity is built, the main looper is drained, and then the texts
 * of visible views are printed depth-first. The decor view is measured, laid out and drawn at 1080
 * by 1920 into an ARGB bitmap saved as a PNG, and the server is stopped in finally even if
 * launching or drawing throws.
 */
package jp.garrivan.papaikuji

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer
import java.io.File

/**
 * The start: Android calls MainActivity; here Robolectric is the host. Starts the stand-in server,
 * launches MainActivity, prints the texts on screen and writes target/screenshots/start.png.
 * Run by the README's start command; not part of the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartLauncher {
    @Test
    fun start() {
        val server = StubServer.start()
        // Set before buildActivity, so that anything reading papaikuji.server while the activity
        // is set up already sees it.
        System.setProperty("papaikuji.server", server.url)
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val root = activity.window.decorView
            println("Screen texts:")
            printTexts(root)
            // EXACTLY specs and the matching layout call give the tree a fixed 1080 by 1920 size,
            // the same size as the bitmap it is drawn into.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            val bmp = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bmp))
            val out = File("target/screenshots/start.png").apply { parentFile!!.mkdirs() }
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${out.absolutePath}")
        } finally {
            server.stop()
        }
    }

    private fun printTexts(view: View) {
        // A view that is INVISIBLE or GONE stops the walk, so none of its descendants are printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
