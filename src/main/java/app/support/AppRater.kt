/*
 * Counts launches in the "apprater" preferences and, once the counts allow, shows a rating dialog
 * whose buttons either start the Play in-app review flow, suppress prompts permanently or just
 * dismiss. The "dontshowagain" flag is set by a successful review request or by the never button,
 * and it ends all counting. The editor opened in trackLaunchAndMaybePrompt is passed through the
 * dialog, so later button presses apply further edits on that same editor.
 */
package app.support

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.tasks.Task
import com.brirevo.app.App
import com.brirevo.app.R
import logging.Logger

object AppRater {
    fun onReviewFlowComplete(activity: Activity, editor: SharedPreferences.Editor?, req: Task<ReviewInfo>) {
        if (req.isSuccessful) {
            Logger.log("InAppReview", "We got a successful response.")
            // We got the ReviewInfo object
            val reviewInfo: ReviewInfo = req.result
            // The flag is written as soon as the request succeeds, whatever launchReviewFlow later
            // does; a failed request leaves the prompt enabled.
            App.instance.reviewManager.launchReviewFlow(activity, reviewInfo)
            if (editor != null) {
                editor.putBoolean("dontshowagain", true)
                editor.apply()
            }
        }
    }

    fun onRateClicked(activity: Activity, editor: SharedPreferences.Editor?, di: DialogInterface, i: Int) {
        val request = App.instance.reviewManager.requestReviewFlow()
        // The listener runs when the request completes, after the dialog has already been
        // dismissed below.
        request.addOnCompleteListener { task: Task<ReviewInfo> ->
            onReviewFlowComplete(
                activity,
                editor,
                task
            )
        }
        di.dismiss()
    }

    fun showRateDialog(activity: Activity, editor: SharedPreferences.Editor?) {
        MaterialAlertDialogBuilder(activity).apply {
            setTitle(context.getString(R.string.rate_dialog_title, "Brirevo"))
            setMessage(R.string.rate_dialog_message)
            setNegativeButton(R.string.rate_dialog_cancel) { di, i ->
                    dismissDialog(di, i)
                }
            setNeutralButton(R.string.option_never) { di, i ->
                    suppressRatingPrompt(editor, di, i)
                }
            setPositiveButton(R.string.rate_dialog_ok) { di, i ->
                    onRateClicked(
                        activity,
                        editor,
                        di,
                        i
                    )
                }
        }.show()
    }

    fun trackLaunchAndMaybePrompt(activity: Activity) {
        val prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE)
        // Once suppressed, launches are no longer counted.
        if (prefs.getBoolean("dontshowagain", false)) return
        val editor = prefs.edit()

        // Increment launch counter.
        var launch_count = prefs.getLong("launch_count", 0) + 1
        editor.putLong("launch_count", launch_count)

        // Get date of first launch.
        var date_firstLaunch = prefs.getLong("date_firstlaunch", 0)
        // Zero means no first launch has been stored yet, so this run becomes the first launch.
        if (date_firstLaunch == 0L) {
            date_firstLaunch = System.currentTimeMillis()
            editor.putLong("date_firstlaunch", date_firstLaunch)
        }

        // Wait at least a day after the first launch before opening.
        if (launch_count >= 5) {
            // The delay is 86,400,000 ms, which fits in Int. For example, a fifth launch two hours
            // after the first shows nothing, and a launch the next day shows the dialog. The
            // dialog then appears on every launch until the flag is set.
            if (System.currentTimeMillis() >= date_firstLaunch + (1000 * 60 * 60 * 24)) {
                showRateDialog(activity, editor)
            }
        }
        // The counter and date are saved even when the dialog is shown, because show() does not
        // block.
        editor.apply()
    }

    fun dismissDialog(di: DialogInterface, i: Int) {
        // ignore and dismiss dialog
        di.dismiss()
    }

    fun suppressRatingPrompt(editor: SharedPreferences.Editor?, di: DialogInterface, i: Int) {
        if (editor != null) {
            editor.putBoolean("dontshowagain", true)
            editor.apply()
        }
        di.dismiss()
    }
}
