/*
 * Drives the About screen hosted through hostScreen: the email item must ask before starting
 * anything, while a social item opens its page at once. `started` is a getter, so each read takes
 * the next recorded activity from Robolectric's queue.
 */
package com.brirevo.app.ui

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.brirevo.app.R
import com.brirevo.app.hostScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AboutTest {

    private val about = hostScreen(R.id.aboutFragment)
    private val view = about.requireView()
    private val started get() = shadowOf(about.requireActivity()).nextStartedActivity

    @Test
    fun emailAsksFirstThenOpensTheMailApp() {
        view.findViewById<TextView>(R.id.sendEmailItem).performClick()
        // Nothing is started until the dialog is confirmed.
        assertNull(started)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button's work is posted to the main looper, so the looper is run before the
        // started intent is read.
        ShadowLooper.idleMainLooper()
        val mail = started
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@mail.example", mail.dataString)
    }

    @Test
    fun socialItemOpensItsPage() {
        view.findViewById<TextView>(R.id.twitterItem).performClick()
        val page = started
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://twitter.com/sampleapp", page.dataString)
    }
}
