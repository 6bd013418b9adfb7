package browser

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * Opens a web address in the browser.
 */
object UrlOpener {

    fun openUrl(fragment: Fragment, url: String) {
        // Throws ActivityNotFoundException when no installed app handles the address.
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
