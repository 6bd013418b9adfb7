/*
 * Builds the menu screen from a preference XML resource and wires each entry to navigation, an
 * external shop page, dark-mode switching or a purchase restore. It also keeps the stored
 * permission level in line with the view model's premium status. onViewCreated looks up the
 * entries by key, then setupPreferences attaches icons and listeners, and finally the fragment
 * starts observing premium status. The restoring flag is set by a restore tap, passed along with
 * the next status to applyEntitlement and cleared there, so only that status is treated as the
 * answer to the restore.
 */
package com.brirevo.app.ui.menu

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.brirevo.app.R
import com.brirevo.app.common.utils.PermissionPrefs
import com.brirevo.app.data.model.PremiumStatus
import menu.MenuViewModel
import base.BasePreferenceFragment
import browser.UrlOpener

class MenuFragment : BasePreferenceFragment<MenuViewModel>(MenuViewModel::class.java) {
    /**
     * True from a restore tap until the next status is applied; it decides whether a "no
     * purchases" toast is shown.
     */
    private var restoring = false
    /**
     * Nullable because findPreference returns null for a key missing from the XML; every use below
     * goes through a safe call.
     */
    private var newAccountsPreference: Preference? = null
    private var promotionsPreference: Preference? = null
    private var premiumPreference: Preference? = null
    private var settingsPreference: Preference? = null
    private var darkModePreference: SwitchPreference? = null
    private var aboutPreference: Preference? = null
    private var restorePreference: Preference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.menu)
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker?.trackScreen("Image~MenuFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        newAccountsPreference = findPreference<Preference>("menu_new_accounts")
        promotionsPreference = findPreference<Preference>("menu_promotions")
        premiumPreference = findPreference<Preference>("menu_premium")
        settingsPreference = findPreference<Preference>("menu_settings")
        restorePreference = findPreference<Preference>("menu_restore")
        // The as? cast leaves this null if the entry is not a SwitchPreference, so the dark-mode
        // listener is skipped instead of crashing.
        darkModePreference = findPreference<Preference>("setting_dark_mode") as? SwitchPreference
        aboutPreference = findPreference<Preference>("menu_about")
        // setupPreferences reads the fields assigned above, so it must run after the lookups.
        setupPreferences()
        // LiveData delivers the latest status as soon as the view lifecycle is active, so a status
        // already present is applied right away.
        viewModel.premiumStatus.observe(
            viewLifecycleOwner,
            ::onPremiumStatusChanged
        )
    }

    /**
     * An entitled user is raised from DEFAULT to PREMIUM with a toast; any other stored level is
     * left untouched. A user who is not entitled is forced to DEFAULT. For example, entitled=false
     * with fromRestore=true stores DEFAULT and shows the "no purchases" toast, while
     * fromRestore=false downgrades without a toast.
     */
    fun applyEntitlement(entitled: Boolean, fromRestore: Boolean) {
        if (entitled) {
            // requireContext throws when the fragment is detached, whereas the toast below is
            // wrapped in context?.let and is simply skipped.
            val permissionLevel = PermissionPrefs.getPermissionLevel(requireContext())
            if (permissionLevel == PermissionPrefs.PermissionLevel.DEFAULT) {
                context?.let {
                    Toast.makeText(it, R.string.msg_premium_restored, Toast.LENGTH_LONG)
                        .show()
                }
                PermissionPrefs.setPermissionLevel(
                    requireContext(),
                    PermissionPrefs.PermissionLevel.PREMIUM
                )
            }
        } else {
            // not entitled → force DEFAULT
            PermissionPrefs.setPermissionLevel(
                requireContext(),
                PermissionPrefs.PermissionLevel.DEFAULT
            )
            // Turns promoted channels back on in the default shared preferences whenever
            // entitlement is missing.
            val sp = PreferenceManager.getDefaultSharedPreferences(activity)
            sp.edit().putBoolean(
                "showPromotedChannels", true
            ).apply()

            // Only a restore the user started gets feedback, so routine status updates stay
            // silent.
            if (fromRestore) {
                context?.let {
                    Toast.makeText(
                        it,
                        getString(R.string.msg_no_purchases),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        // Cleared on both branches, so one restore tap affects only one status.
        restoring = false
    }

    /**
     * A null status is ignored, and restoring stays set until a non-null status arrives.
     */
    private fun onPremiumStatusChanged(status: PremiumStatus?) {
        status?.let { applyEntitlement(it.entitled, restoring) }
    }

    fun setupPreferences() {
        newAccountsPreference?.setOnPreferenceClickListener { preference: Preference ->
            openRecent(preference)
        }
        promotionsPreference?.let {
            // The tint is applied only when the drawable resolves; otherwise the icon is set to
            // null.
            val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_trending_up)?.also { drawable ->
                drawable.setTint(ContextCompat.getColor(requireContext(), R.color.amber_A700))
            }
            it.icon = icon
        }
        premiumPreference?.let {
            val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_star_border)?.also { drawable ->
                drawable.setTint(ContextCompat.getColor(requireContext(), R.color.amber_A700))
            }
            it.icon = icon
        }
        promotionsPreference?.setOnPreferenceClickListener { preference: Preference ->
            openShop(preference)
        }
        premiumPreference?.setOnPreferenceClickListener { preference: Preference ->
            openPremium(preference)
        }
        settingsPreference?.setOnPreferenceClickListener { preference: Preference ->
            openSettings(preference)
        }
        // Returning true from the handler accepts the new value, so the switch persists it.
        darkModePreference?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference: Preference, newValue: Any? ->
                onDarkModeChanged(
                    preference,
                    newValue
                )
            }
        restorePreference?.setOnPreferenceClickListener { onRestoreClicked(it) }
        aboutPreference?.let {
            it.summary = "Version 1.5.2-RELEASE - Build 1005002"
            it.setOnPreferenceClickListener { preference: Preference ->
                openAbout(preference)
            }
        }
    }

    /**
     * Returning true marks the click as handled; the other open handlers follow the same pattern.
     */
    private fun openAbout(preference: Preference): Boolean {
        findNavController().navigate(R.id.action_menuFragment_to_aboutFragment)
        return true
    }

    private fun openRecent(preference: Preference): Boolean {
        findNavController().navigate(R.id.action_menuFragment_to_recentFragment)
        return true
    }

    private fun openShop(preference: Preference): Boolean {
        UrlOpener.openUrl(this, "https://shop.example/")
        return true
    }

    private fun openPremium(preference: Preference): Boolean {
        findNavController().navigate(R.id.action_menuFragment_to_premiumFragment)
        return true
    }

    private fun openSettings(preference: Preference): Boolean {
        findNavController().navigate(R.id.action_menuFragment_to_settingsFragment)
        return true
    }

    private fun onDarkModeChanged(preference: Preference, newValue: Any?): Boolean {
        // The switch delivers its new checked state as a Boolean, which is what this cast expects.
        if (newValue as Boolean) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        // Recreating the activity applies the new night mode, and the fade animations replace the
        // default transition.
        activity?.recreate()
        activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        return true
    }

    private fun onRestoreClicked(preference: Preference): Boolean {
        // Set before calling restore so that the resulting status is recognized as the answer to
        // this tap.
        restoring = true
        viewModel.restore()
        return true
    }
}
