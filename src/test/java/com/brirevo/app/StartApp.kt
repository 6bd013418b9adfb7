package com.brirevo.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brirevo.app.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start command (README): launches the app as Android does, under Robolectric, with the
 * backend stand-in on localhost; prints the texts the screen shows and saves it as
 * target/screen.png. Run with `mvn -q test -Dtest=StartApp`; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = startBackend()
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Runs posted work, so a finishing MainActivity has already started the next activity.
            ShadowLooper.idleMainLooper()
            // The activity that MainActivity handed over to, if it finished (the licence screen).
            val next = shadowOf(main).nextStartedActivity
            // Only when MainActivity finished and started another. Otherwise MainActivity is the
            // screen.
            val shown: Activity = if (main.isFinishing && next != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                // The activity is built with the same intent, so its extras reach it.
                Robolectric.buildActivity(type, next).setup().get()
            } else main
            ShadowLooper.idleMainLooper()
            val root = shown.window.decorView
            println("Screen: ${shown.javaClass.name}")
            texts(root).forEach { println("  $it") }
            // The bitmap takes the size the layout gave the decor view. Native graphics mode draws
            // real pixels.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // PNG is lossless, so the quality argument has no effect.
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Saved target/screen.png (${root.width}x${root.height})")
        } finally {
            server.stop()
        }
    }

    private fun texts(view: View): List<String> = when {
        // isShown also checks the parents, so hidden views and their subtrees give nothing.
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
