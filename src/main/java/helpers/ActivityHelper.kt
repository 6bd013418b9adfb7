package helpers

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager

object ActivityHelper {
    /**
     * Hides the soft keyboard from the focused view of the activity, if any.
     */
    fun hideKeyboard(activity: Activity) {
        // With no focused view, a new detached view is used. Its null window token makes the hide
        // do nothing.
        val view = activity.currentFocus ?: View(activity)
        val manager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
