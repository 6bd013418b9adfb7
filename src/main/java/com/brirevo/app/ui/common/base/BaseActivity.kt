/*
 * Base for activities. It wraps the context with the locale helper, keeps the activity registered
 * on the default EventBus from onStart to onStop, and sizes and loads an anchored adaptive banner.
 * adView is lateinit and must be assigned before loadBannerAd is called. loadBannerAd sets the
 * unit id, takes the banner width from the ad container, and then requests an ad.
 */
package com.brirevo.app.ui.common.base

import app.support2.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.brirevo.app.App
import app.ids.ViewIds
import app.support.LocaleHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.NoSubscriberEvent
import org.greenrobot.eventbus.Subscribe

abstract class BaseActivity : AppCompatActivity() {
    private val tag: String = this.javaClass.name
    var isAdLoaded = false
    val analytics: AnalyticsTracker = App.component().analytics
    lateinit var navigationController: NavController
    lateinit var adView: AdView

    /**
     * The wrapped context is what the rest of the activity sees, so its resources are resolved
     * through LocaleHelper.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.wrapContext(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated
        // onStart calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }



    // Receives events that no other subscriber handles; nothing to do with them.
    @Subscribe
    fun onNoSubscriberEvent(event: NoSubscriberEvent) {
    }

    fun computeAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = findViewById<FrameLayout>(ViewIds.adViewContainer).width.toFloat()

        // Before layout the container width is 0, so the full screen width is used instead.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // Converts pixels to dp. For example, 1080 px at density 2.75 gives 392.7, which is
        // truncated to 392 dp.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    fun loadBannerAd(unitId: String) {
        // The unit id and size must both be set before loadAd.
        adView.setAdUnitId(unitId)
        adView.setAdSize(computeAdSize())
        adView.loadAd(AdRequest.Builder().build())
    }


}
