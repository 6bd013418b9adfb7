/*
 * Settings screen built from a preference XML: changing the language restarts the app's launch
 * activity, stores the chosen code under app_language and toasts that language's display name,
 * while the promoted-channels switch is shown for REMOVED_ADS or PREMIUM users.
 */
package com.brirevo.app.ui.settings

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import base.BasePreferenceFragment
import com.brirevo.app.R
import com.brirevo.app.common.utils.PermissionPrefs
import settings.SettingsViewModel
import java.util.Locale

class SettingsFragment : BasePreferenceFragment<SettingsViewModel>(SettingsViewModel::class.java) {

    private var languagePreference: ListPreference? = null

    private var showPromotedChannelsPreference: SwitchPreference? = null

    /**
     * Runs as the language list's change listener; for newValue "de" the toast names
     * Locale("de").displayName, read back from the preference just written.
     */
    private fun onLanguageChanged(preference: Preference, newValue: Any): Boolean {
        val intent = context!!.packageManager
            .getLaunchIntentForPackage(context!!.packageName)!!
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The current activity is finished and the launcher activity started before the new value
        // is stored; apply() updates the in-memory preferences at once, so the read-back below
        // already sees it.
        activity!!.finish()
        startActivity(intent)

        sharedPreferences
            .edit()
            .putString("app_language", newValue.toString())
            .apply()
        val locale = Locale(
            sharedPreferences.getString(
                "app_language",
                Locale.getDefault().language
            )
        )

        Toast.makeText(
            context!!,
            getString(R.string.msg_changed_lang_to, locale.displayName),
            Toast.LENGTH_LONG
        ).show()
        // Returning true also lets the ListPreference accept and persist newValue itself.
        return true
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.preferences)
        languagePreference = findPreference<Preference>("app_language") as? ListPreference
        showPromotedChannelsPreference = findPreference<Preference>("showPromotedChannels") as? SwitchPreference

        languagePreference?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference, newValue ->
                onLanguageChanged(
                    preference,
                    newValue
                )
            }

        // Show the promoted-channels switch only for ad-free and premium users
        if (PermissionPrefs.getPermissionLevel(context!!) == PermissionPrefs.PermissionLevel.REMOVED_ADS ||
            PermissionPrefs.getPermissionLevel(context!!) == PermissionPrefs.PermissionLevel.PREMIUM) {
            // The switch is only ever made visible here, never hidden.
            showPromotedChannelsPreference?.isVisible = true
        }
    }


    override fun onResume() {
        super.onResume()
        analyticsTracker?.trackScreen("Image~SettingsFragment")
    }
}
