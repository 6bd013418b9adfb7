// Stand-in for the piracychecker library's licence check; no registry this build uses serves that library, and its Play licence server is not rebuilt: this check always refuses.
package com.github.javiersantos.piracychecker

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.brirevo.app.R
import com.github.javiersantos.piracychecker.activities.LicenseActivity
import com.github.javiersantos.piracychecker.activities.getAppName
import com.github.javiersantos.piracychecker.enums.Display

fun Activity.piracyChecker(init: PiracyChecker.() -> Unit): PiracyChecker = PiracyChecker(this).apply(init)

class PiracyChecker(private val activity: Activity) {

    private var display = Display.DIALOG

    // The key is opaque here: the licence server it would be checked against is not rebuilt, and
    // every copy is refused whatever the key.
    fun enableGooglePlayLicensing(licenseKey: String) {
    }

    fun display(display: Display) {
        this.display = display
    }

    // The answer comes later on the main thread, as a licence server's answer would.
    fun start() {
        Handler(Looper.getMainLooper()).post { onRefused() }
    }

    private fun onRefused() {
        when (display) {
            Display.ACTIVITY -> {
                activity.startActivity(Intent(activity, LicenseActivity::class.java))
                activity.finish()
            }
            Display.DIALOG -> AlertDialog.Builder(activity)
                .setTitle(R.string.licence_refused_title)
                .setMessage(activity.getString(R.string.licence_refused_message, activity.getAppName()))
                .setCancelable(false)
                .setPositiveButton(R.string.licence_refused_close) { _, _ -> activity.finish() }
                .show()
        }
    }
}
