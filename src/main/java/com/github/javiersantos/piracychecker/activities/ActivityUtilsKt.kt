/*
 * Two internal helpers. One resolves the app's display name through a chain of fallbacks and
 * returns "" instead of throwing. The other sets or clears the light-status-bar flag on API 23 and
 * later, leaving other flags as they are.
 */
package com.github.javiersantos.piracychecker.activities

import android.content.Context
import android.os.Build
import android.view.View

internal fun Context.getAppName(): String {
    var name = ""
    try {
        // Any exception is swallowed and name stays "", which sends control to the fallbacks
        // below.
        name = (this.packageManager?.getApplicationLabel(this.applicationInfo) ?: "").toString()
    } catch (e: Exception) {
    }

    // A label made only of whitespace counts as missing.
    if (!name.isBlank() && name.isNotEmpty()) {
        return name
    }

    // Fall back to the label resource, or the non-localized label when there is none
    val labelRes = this.applicationInfo?.labelRes ?: 0
    // A labelRes of 0 means the manifest gives no label resource.
    return if (labelRes == 0) {
        this.applicationInfo?.nonLocalizedLabel?.toString() ?: ""
    } else {
        try {
            this.getString(labelRes)
        } catch (e: Exception) {
            ""
        }
    }
}

internal fun View.setupLightStatusBar(isLight: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Only the light-status-bar bit is set or cleared, and all other visibility flags are
        // kept; below API 23 the view is left unchanged.
        val originalSystemUiVisibility = systemUiVisibility
        systemUiVisibility = if (isLight) {
            originalSystemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            originalSystemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
