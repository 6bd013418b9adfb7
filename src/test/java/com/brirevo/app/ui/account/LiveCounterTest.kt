/*
 * Robolectric tests of the account screen, run against a local backend that each test starts in
 * start() and shuts down in stop(). Each test opens an account with openAccount and waits for the
 * follower ticker to show the backend's count before it acts. It then drives the screen through
 * menu clicks, dialogs, list taps and the permission library's own activity. Counts are compared
 * as formatted strings with thousands separators, and setFollowers changes what later fetches
 * return.
 */
package com.brirevo.app.ui.account

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.brirevo.app.App
import com.brirevo.app.R
import com.brirevo.app.data.model.Account
import com.brirevo.app.forgetDatabases
import com.brirevo.app.forgetFileProviderRoots
import com.brirevo.app.openAccount
import com.brirevo.app.startBackend
import com.brirevo.app.ui.account.livecount.LiveCounterFragment
import com.brirevo.app.waitUntil
import com.karumi.dexter.DexterActivity
import com.robinhood.ticker.TickerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LiveCounterTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private lateinit var server: BackendServer

    /**
     * The backend starts first, so each test has a fresh server; stop() shuts it down before
     * databases are forgotten.
     */
    @Before fun start() { server = startBackend(); forgetFileProviderRoots() }
    @After fun stop() { server.stop(); forgetDatabases() }

    /**
     * The ticker's text is the formatted count, for example "3,512,000", so assertions compare
     * strings rather than numbers.
     */
    private fun AccountActivity.ticker() = findViewById<TickerView>(R.id.followersCountTickerView)
    private fun AccountActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheAccountAndLiveCountChanges() {
        val activity = openAccount("chef_marco")
        // The test polls instead of asserting at once because the count only appears after the
        // account has loaded.
        waitUntil { activity.ticker().text == "3,512,000" }
        assertEquals("Marco Bellini", activity.supportActionBar!!.title)
        assertEquals("2,210", activity.text(R.id.postsCount))
        assertEquals("402", activity.text(R.id.followingCount))

        // Advancing the main looper by three seconds runs any delayed main-thread work that has
        // come due, after which the test expects the ticker to move up by 345 to 3,512,345.
        server.setFollowers("chef_marco", 3512345)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        waitUntil { activity.ticker().text == "3,512,345" }
    }

    @Test
    fun savesAfterTheSavedAccountsAndRemovesWithShortcutAndOpensARecommendedAccount() {
        // Two accounts are saved beforehand with orders 1 and 2, so the test can see where a newly
        // saved account is placed.
        app.repository.insert(Account("nova.music", order = 1))
        app.repository.insert(Account("lena.travels", order = 2))
        val activity = openAccount("chef_marco")
        waitUntil { activity.ticker().text == "3,512,000" }
        val shortcuts = app.getSystemService(ShortcutManager::class.java)

        shadowOf(activity).clickMenuItem(R.id.action_save_account)
        // The first save appends the opened account after order 2 and publishes exactly one
        // dynamic shortcut, whose id is the username.
        assertEquals(listOf("nova.music", "lena.travels", "chef_marco"), app.repository.all.map { it.username })
        assertEquals(listOf("chef_marco"), shortcuts.dynamicShortcuts.map { it.id })

        // Saving an account that is already saved asks for confirmation. The account and its
        // shortcut are gone only after the positive button is pressed and the main looper has
        // idled.
        shadowOf(activity).clickMenuItem(R.id.action_save_account)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(app.repository.findById("chef_marco"))
        assertTrue(shortcuts.dynamicShortcuts.isEmpty())

        // The test expects recommendations to load into this list and never to include the open
        // account's own name.
        val recommended = activity.findViewById<RecyclerView>(R.id.recommendedAccountsRecyclerView)
        waitUntil { recommended.childCount > 0 }
        val names = (0 until recommended.childCount).map { (recommended.getChildAt(it).findViewById<TextView>(R.id.nameTextView)).text }
        assertTrue(names.isNotEmpty() && "Marco Bellini" !in names)
        // Tapping a recommendation reuses the same activity. The title changes to that account's
        // name, and the ticker then shows the count for that account, 2,760,000.
        recommended.getChildAt(0).performClick()
        waitUntil { activity.supportActionBar!!.title == names[0] }
        assertEquals("2,760,000", activity.ticker().text)
    }

    @Test
    fun sharesTextOrImageByPermissionAndShowsErrorForAnUnknownAccount() {
        val activity = openAccount("chef_marco")
        // The live-count fragment is the navigation host's primary child. The test waits for its
        // avatar so that sharing starts from a loaded account.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.navigationHostFragment)!!
            .childFragmentManager.primaryNavigationFragment as LiveCounterFragment
        waitUntil { fragment.viewModel.avatar != null }

        shadowOf(activity).clickMenuItem(R.id.action_share)
        // The permission library asks through its own activity; the user denies
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        dexter.onRequestPermissionsResult(42, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
        // With the permission denied, the share falls back to text. The started activity carries
        // the real share intent in EXTRA_INTENT, as a chooser does, and its text includes the
        // formatted count.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", share.type)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("3,512,000 followers"))

        // Once denied, the library asks for a rationale first: that counts as denied too, and ends the request
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, true)
        shadowOf(activity).clickMenuItem(R.id.action_share)
        val asked = Robolectric.buildActivity(DexterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("text/plain", shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        // No permission result was passed to this second permission activity, yet it is already
        // finishing, which shows that the request ended at the rationale step.
        assertTrue(asked.isFinishing)

        // With the permission, the image made for sharing goes out through the app's file provider
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(activity).clickMenuItem(R.id.action_share)
        val image = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/*", image.type)
        // The stream URI is opened through the content resolver, and a size above zero shows the
        // image file was written before the intent was sent.
        val uri = image.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(app.contentResolver.openFileDescriptor(uri, "r")!!.statSize > 0)

        // For a username the backend does not know, the screen shows its error text and hides the
        // ticker.
        val unknown = openAccount("nobody")
        waitUntil { unknown.findViewById<View>(R.id.errorTextView).visibility == View.VISIBLE }
        assertEquals(View.GONE, unknown.ticker().visibility)
    }
}
