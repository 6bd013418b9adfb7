/*
 * Stores values for each widget in one private SharedPreferences file. Each key is a fixed prefix
 * followed by the widget id, so several widget instances can share the file. Every method looks
 * the file up by name on each call. Writes use apply, which updates the in-memory preferences at
 * once and saves to disk in the background, so a get right after a set already sees the new value.
 * Each clear method removes only its own key for this widget id.
 */
package app.support2

import android.content.Context

class WidgetPrefs(
    val context: Context,
    val widgetId: Int
) {

    /**
     * Keys are built by appending the decimal id to a prefix: widget 42 stores its avatar under
     * followerswidget_AVATAR42.
     */
    companion object {
        private const val PREFS_NAME = "com.brirevo.app.widget.FollowersWidgetProvider"
        private const val INITIALIZE = "followerswidget_INITIALIZE"
        private const val AVATAR = "followerswidget_AVATAR"
        private const val FOLLOWERSCACHE = "followerswidget_FOLLOWERSCACHE"
        private const val NAME = "followerswidget_NAME"
        private const val USERNAME = "followerswidget_USERNAME"
    }

    /**
     * Once removed, isInitialized returns false again for this widget.
     */
    fun clearInitialize() {
        val prefs = context.getSharedPreferences(
            PREFS_NAME, Context.MODE_PRIVATE
        )
        val editor = prefs.edit()
        editor.remove(INITIALIZE + widgetId)
        editor.apply()
    }

    fun clearAvatar() {
        val prefs = context.getSharedPreferences(
            PREFS_NAME, Context.MODE_PRIVATE
        )
        val editor = prefs.edit()
        editor.remove(AVATAR + widgetId)
        editor.apply()
    }

    fun clearFollowersCache() {
        val prefs = context.getSharedPreferences(
            PREFS_NAME, Context.MODE_PRIVATE
        )
        val editor = prefs.edit()
        editor.remove(FOLLOWERSCACHE + widgetId)
        editor.apply()
    }

    fun clearName() {
        val prefs = context.getSharedPreferences(
            PREFS_NAME, Context.MODE_PRIVATE
        )
        val editor = prefs.edit()
        editor.remove(NAME + widgetId)
        editor.apply()
    }

    fun clearUsername() {
        val prefs = context.getSharedPreferences(
            PREFS_NAME, Context.MODE_PRIVATE
        )
        val editor = prefs.edit()
        editor.remove(USERNAME + widgetId)
        editor.apply()
    }

    /**
     * Returns null when the avatar was never set or has been cleared; getName and getUsername
     * behave the same.
     */
    fun getAvatar(): String? {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(AVATAR + widgetId, null)
    }

    /**
     * Unlike the other getters, this one defaults to the string "0" when nothing is stored.
     */
    fun getFollowersCache(): String? {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(FOLLOWERSCACHE + widgetId, "0")
    }

    fun getName(): String? {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(NAME + widgetId, null)
    }

    fun getUsername(): String? {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(USERNAME + widgetId, null)
    }

    /**
     * Stays false until setInitialized is called for this widget id.
     */
    fun isInitialized(): Boolean {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getBoolean(INITIALIZE + widgetId, false)
    }

    /**
     * Each setter replaces whatever value this widget already has for its key.
     */
    fun setAvatar(text: String) {
        val prefs = context.getSharedPreferences(
            PREFS_NAME, Context.MODE_PRIVATE
        )
        val editor = prefs.edit()
        editor.putString(AVATAR + widgetId, text)
        editor.apply()
    }

    fun setFollowersCache(text: String) {
        val prefs = context.getSharedPreferences(
            PREFS_NAME, Context.MODE_PRIVATE
        )
        val editor = prefs.edit()
        editor.putString(FOLLOWERSCACHE + widgetId, text)
        editor.apply()
    }

    fun setName(text: String) {
        val prefs = context.getSharedPreferences(
            PREFS_NAME, Context.MODE_PRIVATE
        )
        val editor = prefs.edit()
        editor.putString(NAME + widgetId, text)
        editor.apply()
    }

    fun setUsername(text: String) {
        val prefs = context.getSharedPreferences(
            PREFS_NAME, Context.MODE_PRIVATE
        )
        val editor = prefs.edit()
        editor.putString(USERNAME + widgetId, text)
        editor.apply()
    }

    /**
     * Stores true, which is the value isInitialized reads and clearInitialize removes.
     */
    fun setInitialized() {
        val prefs = context.getSharedPreferences(
            PREFS_NAME, Context.MODE_PRIVATE
        )
        val editor = prefs.edit()
        editor.putBoolean(INITIALIZE + widgetId, true)
        editor.apply()
    }
}
