// Stand-in for the piracychecker library's licence check; no registry this build uses serves that library, and its Play licence server is not rebuilt: this check always refuses.
package com.github.javiersantos.piracychecker

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.github.javiersantos.piracychecker.activities.LicenseActivity
import com.github.javiersantos.piracychecker.enums.Display

fun Activity.piracyChecker(init: PiracyChecker.() -> Unit): PiracyChecker = PiracyChecker(this).apply(init)

class PiracyChecker(private val activity: Activity) {

    // The key is opaque here: the licence server it would be checked against is not rebuilt, and
    // every copy is refused whatever the key.
    fun enableGooglePlayLicensing(licenseKey: String) {
    }

    // The app shows a refusal as the licence screen (ACTIVITY), the one way the stand-in has.
    fun display(display: Display) {
    }

    // The answer comes later on the main thread, as a licence server's answer would.
    fun start() {
        Handler(Looper.getMainLooper()).post {
            activity.startActivity(Intent(activity, LicenseActivity::class.java))
            activity.finish()
        }
    }
}
