/*
 * Stores the user's permission level as an Int under "permissionLevel" in the default shared
 * preferences. getPermissionLevel maps the stored number back to its enum value, and
 * setPermissionLevel writes it asynchronously through apply.
 */
package com.brirevo.app.common.utils

import android.content.Context
import android.preference.PreferenceManager

object PermissionPrefs {

    enum class PermissionLevel(val level: Int) {

        PREMIUM(3), MORE_ALERTS(2), REMOVED_ADS(1), DEFAULT(0)

    }

    fun getPermissionLevel(context: Context): PermissionLevel {
        val value = PreferenceManager.getDefaultSharedPreferences(context).getInt(
            "permissionLevel",
            PermissionLevel.DEFAULT.level
        )
        // An absent key reads as 0 and so yields DEFAULT; any unknown number, for example 7, also
        // falls through to DEFAULT.
        return when (value) {
            PermissionLevel.REMOVED_ADS.level -> PermissionLevel.REMOVED_ADS
            PermissionLevel.MORE_ALERTS.level -> PermissionLevel.MORE_ALERTS
            PermissionLevel.PREMIUM.level -> PermissionLevel.PREMIUM
            else -> PermissionLevel.DEFAULT
        }

    }

    fun setPermissionLevel(context: Context, value: PermissionLevel) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putInt("permissionLevel", value.level).apply()
    }

}
