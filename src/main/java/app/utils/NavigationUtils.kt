/*
 * Navigates only when a current destination exists and defines the given action id; otherwise it
 * returns silently instead of navigating.
 */
package app.utils

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

fun NavController.navigateSafe(
    @IdRes resId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) {
    // Only navigate when the current destination knows this action
    val action = currentDestination?.getAction(resId) ?: return
    navigate(resId, args, navOptions, navigatorExtras)
}
