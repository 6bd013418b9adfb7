/*
 * Hosts the account screens in a navigation host with a toolbar and a bottom menu, and shows a
 * banner ad unless the stored permission level removes ads. onCreate connects the toolbar and the
 * menu to the inherited navigationController and adds a one-shot layout listener that sets up the
 * ad. Back presses are first offered to the screen currently shown when that screen is
 * Activatable.
 */
package com.brirevo.app.ui.account

import android.os.Bundle
import android.view.View
import androidx.navigation.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.gms.ads.AdView
import com.brirevo.app.R
import com.brirevo.app.common.utils.PermissionPrefs
import com.brirevo.app.ui.common.base.BaseActivity
import kotlinx.android.synthetic.main.activity_account.*
import app.support.Activatable

class AccountActivity : BaseActivity() {

    /**
     * Up from the toolbar closes the whole activity instead of popping the navigation back stack.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.navigationHostFragment)
        fragment?.childFragmentManager?.primaryNavigationFragment?.let {
            // The current screen decides first whether back is handled
            if (it is Activatable) {
                // An active screen consumes the press, so the method returns without any default
                // back; an inactive one gets the default behaviour.
                if (!it.isActive()) {
                    super.onBackPressed()
                }
                return
            }
        }
        // Reached when there is no host fragment, no current screen, or the screen is not
        // Activatable.
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)
        setSupportActionBar(mainToolbar)
        navigationController = findNavController(R.id.navigationHostFragment)
        setupActionBarWithNavController(navigationController)
        mainNavigation.setOnNavigationItemSelectedListener { item ->
            if (navigationController.currentDestination?.id != item.itemId) {
                when (item.itemId) {
                    R.id.liveCounterFragment -> {
                        navigationController.navigate(R.id.action_global_liveCounterFragment)
                    }
                }
                true
            } else {
                false
            }
        }

        // The Up arrow shows on every destination, including the start one, and pressing it
        // finishes the activity through onSupportNavigateUp.
        navigationController.addOnDestinationChangedListener { _, destination, arguments ->
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        adViewContainer.viewTreeObserver
                .addOnGlobalLayoutListener {
                    // The global layout callback fires on every layout pass, so the isAdLoaded
                    // flag limits the ad setup to the first pass.
                    if (!isAdLoaded) {
                        isAdLoaded = true
                        // Only the REMOVED_ADS and PREMIUM levels suppress ads; every other level
                        // gets a banner.
                        if (PermissionPrefs.getPermissionLevel(this@AccountActivity) != PermissionPrefs.PermissionLevel.REMOVED_ADS &&
                                PermissionPrefs.getPermissionLevel(this@AccountActivity) != PermissionPrefs.PermissionLevel.PREMIUM) {
                            adView = AdView(this@AccountActivity)
                            adViewContainer.addView(adView)
                            loadBannerAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                        } else {
                            // The container is hidden when ads are suppressed, so it takes no
                            // space in the layout.
                            adViewContainer.visibility = View.GONE
                        }
                    }
                }
    }

    override fun onResume() {
        super.onResume()
        analytics?.trackScreen("Image~AccountActivity")
    }
}
