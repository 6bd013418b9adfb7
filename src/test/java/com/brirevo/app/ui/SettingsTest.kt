/*
 * Checks two settings. Picking a language stores its code, shows a toast and restarts the app in a
 * cleared task. The promoted accounts switch shows only at the premium level. AnyScreen is a bare
 * BaseActivity subclass, used to show that a newly created screen reads its strings in the stored
 * language.
 */
package com.brirevo.app.ui

import android.content.Intent
import android.preference.PreferenceManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.ListPreference
import androidx.preference.SwitchPreference
import com.brirevo.app.R
import com.brirevo.app.common.utils.PermissionPrefs
import com.brirevo.app.hostScreen
import com.brirevo.app.ui.common.base.BaseActivity
import com.brirevo.app.ui.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * A concrete subclass lets Robolectric build a BaseActivity with nothing else added.
 */
class AnyScreen : BaseActivity()

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun choosingALanguageStoresItAndRelaunchesTheAppInThatLanguage() {
        val settings = hostScreen(R.id.settingsFragment) as SettingsFragment
        val activity = settings.requireActivity()
        settings.findPreference<ListPreference>("app_language")!!.performClick()
        ShadowLooper.idleMainLooper()
        // The list preference shows its choices in a DialogFragment added to the settings'
        // fragment manager; it is the only one there.
        val dialog = settings.parentFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        (dialog.dialog as AlertDialog).listView.performItemClick(null, 1, 1)
        ShadowLooper.idleMainLooper()

        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(app).getString("app_language", null))
        assertEquals("Language changed to German", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // The flag is masked out because the restart intent may carry other flags as well.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Every screen of the app is a BaseActivity, which takes its resources from the chosen language.
        val next = Robolectric.buildActivity(AnyScreen::class.java).create().get()
        assertEquals("Einstellungen", next.getString(R.string.title_settings))
    }

    @Test
    fun promotedAccountsSwitchShowsOnlyToPayingUsers() {
        fun promotedSwitchShown() = (hostScreen(R.id.settingsFragment) as SettingsFragment)
            .findPreference<SwitchPreference>("showPromotedChannels")!!.isVisible
        // Each call hosts a new SettingsFragment, so visibility reflects the permission level at
        // that moment; the default level hides the switch.
        assertFalse(promotedSwitchShown())
        PermissionPrefs.setPermissionLevel(app, PermissionPrefs.PermissionLevel.PREMIUM)
        assertTrue(promotedSwitchShown())
    }
}
