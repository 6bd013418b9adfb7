package app.bundle

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.brirevo.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Asks before writing an e-mail to the address [title]; confirming opens the mail app with it.
 * An empty [message] or [confirmButtonText] takes the default text. Returns true once the
 * question shows.
 */
fun showConfirm(activity: Activity, title: String, message: String, confirmButtonText: String): Boolean {
    MaterialAlertDialogBuilder(activity).apply {
        setTitle(title)
        // Only an empty string takes the default text; blank text is kept as given.
        setMessage(message.ifEmpty { activity.getString(R.string.dialog_send_email_message) })
        // A null listener: cancel only dismisses the dialog.
        setNegativeButton(android.R.string.cancel, null)
        setPositiveButton(confirmButtonText.ifEmpty { activity.getString(R.string.send_email) }) { _, _ ->
            activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$title")))
        }
    }.show()
    // True as soon as the dialog shows, before the user answers; it never reports the choice.
    return true
}
