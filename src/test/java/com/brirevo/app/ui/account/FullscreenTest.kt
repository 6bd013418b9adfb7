/*
 * Tests the fullscreen counter opened from an account's live counter: the ticker and chart follow
 * the backend count, and the sound, background and exit buttons do their work. The background URL
 * preference is set to the local server in @Before, because the server's base URL exists only
 * after it starts. open() builds FullscreenActivity from the intent the live counter started, so
 * its extras are exactly those the menu action puts.
 */
package com.brirevo.app.ui.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import backend.BackendServer
import com.brirevo.app.App
import com.brirevo.app.R
import com.brirevo.app.forgetDatabases
import com.brirevo.app.openAccount
import com.brirevo.app.startBackend
import com.brirevo.app.ui.account.fullscreen.FullscreenActivity
import com.brirevo.app.waitUntil
import com.github.mikephil.charting.charts.LineChart
import com.robinhood.ticker.TickerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.URI
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FullscreenTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private lateinit var server: BackendServer

    @Before fun start() {
        server = startBackend()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("background_url", server.baseUrl() + "background/random").commit()
    }
    @After fun stop() { server.stop(); forgetDatabases() }

    /** Opens the fullscreen counter from the live counter's menu, with the extras it puts. */
    private fun open(): FullscreenActivity {
        val counter = openAccount("chef_marco")
        // Waits for the first count, so the fullscreen screen opens with it.
        waitUntil { counter.findViewById<TickerView>(R.id.followersCountTickerView).text == "3,512,000" }
        shadowOf(counter).clickMenuItem(R.id.action_fullscreen)
        return Robolectric.buildActivity(FullscreenActivity::class.java, shadowOf(counter).nextStartedActivity).setup().get()
    }

    @Test
    fun tickerAndChartFollowTheLiveCount() {
        val activity = open()
        val ticker = activity.findViewById<TickerView>(R.id.followersCountTickerView)
        val entries = { activity.findViewById<LineChart>(R.id.lineChartView).data.dataSets[0].values.map { it.y.toInt() } }
        assertEquals("3,512,000", ticker.text)
        // The chart starts with one point, the count shown when the screen opened.
        assertEquals(listOf(3512000), entries())

        server.setFollowers("chef_marco", 3512345)
        // Advancing the main looper three seconds lets the next delayed fetch run. The new count
        // adds a second chart point after the first.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        waitUntil { ticker.text == "3,512,345" }
        assertEquals(listOf(3512000, 3512345), entries())
    }

    @Test
    fun soundToggleGalleryBackgroundAndExit() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // The custom background starts off; the gallery pick below must turn it on.
        prefs.edit().putBoolean("useCustomFullscreenBackground", false).commit()
        val activity = open()
        val sound = activity.findViewById<ImageButton>(R.id.toggleSoundImageView)
        sound.performClick()
        // Sound starts muted, so the first click turns it on and the second turns it off again.
        assertEquals(R.drawable.ic_volume_up, shadowOf(sound.drawable).createdFromResId)
        sound.performClick()
        assertEquals(R.drawable.ic_volume_off, shadowOf(sound.drawable).createdFromResId)

        // Edit (camera and storage granted) opens the sheet; the gallery hands back a picked image
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.findViewById<ImageButton>(R.id.editImageView).performClick()
        val rows = ArrayList<View>()
        // The sheet is a dialog outside the activity's view tree, so its row is found by text in
        // the dialog's window.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(rows, "Choose from gallery", View.FIND_VIEWS_WITH_TEXT)
        rows.single().performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val picked = File(app.cacheDir, "picked.png")
        // Copies a bundled drawable into the cache as the picked file, so its size can be compared
        // after the app saves its own copy.
        app.resources.openRawResource(R.drawable.default_avatar).use { input -> picked.outputStream().use { input.copyTo(it) } }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        assertEquals(true, prefs.getBoolean("custom_background_enabled", false))
        // The app stores its copy's location as a URI string; equal lengths show the picked bytes
        // were copied.
        assertEquals(picked.length(), File(URI(prefs.getString("custom_background_path", null)!!)).length())
        val background = activity.findViewById<ImageView>(R.id.backgroundImageView)
        // The chosen image is set on the view asynchronously, so the test polls until a drawable
        // appears.
        waitUntil { background.drawable != null }

        activity.findViewById<ImageButton>(R.id.exitFullscreenImageView).performClick()
        assertTrue(activity.isFinishing)
    }
}
