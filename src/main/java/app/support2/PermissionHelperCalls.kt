package app.support2

import android.app.Activity

/**
 * The storage permission request in the form the live counter calls it:
 * PermissionHelper.requestStoragePermission(activity) { granted -> }.
 */
object PermissionHelper {
    /**
     * Only forwards to the Activity extension; the grant result reaches completion.
     */
    fun requestStoragePermission(activity: Activity, completion: (result: Boolean) -> Unit) =
        activity.requestStoragePermission(completion)
}
