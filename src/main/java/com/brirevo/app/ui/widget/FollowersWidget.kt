/*
 * Each widget's state lives in WidgetPrefs keyed by its widget id: the username it follows, the
 * display name and the last formatted follower count. updateWidgets fills that state and redraws
 * each widget twice, first from the cache and again when the realtime request succeeds, while
 * onDeleted wipes the state of removed widgets. Every redraw builds the whole view anew from the
 * prefs alone.
 */
package com.brirevo.app.ui.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.preference.PreferenceManager
import android.widget.RemoteViews
import app.support.ResponseCallbackAdapter
import app.support2.WidgetPrefs
import app.utils.formatNumber
import com.brirevo.app.App
import com.brirevo.app.R
import com.brirevo.app.common.services.WidgetUpdateService
import com.brirevo.app.data.model.Account
import com.brirevo.app.data.model.Realtime
import names.displayName
import retrofit2.Response

/**
 * Home-screen widget with the follower count of the saved account its WidgetPrefs name (a new
 * widget keeps the first saved account): the last count shows at once, the backend's count when it
 * arrives.
 */
class FollowersWidget : AppWidgetProvider() {

    /**
     * The update service refreshes every placed widget off the main thread.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        WidgetUpdateService.start(context)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // Wipes each removed widget's stored values so no entry outlives the widget.
        for (widgetId in appWidgetIds) {
            with(WidgetPrefs(context, widgetId)) {
                clearInitialize()
                clearAvatar()
                clearFollowersCache()
                clearName()
                clearUsername()
            }
        }
    }

    companion object widgetHelper {

        fun updateWidgets(context: Context, manager: AppWidgetManager, widgetIds: IntArray) {
            for (widgetId in widgetIds) {
                updateWidget(context, manager, widgetId)
            }
        }

        private fun updateWidget(context: Context, manager: AppWidgetManager, widgetId: Int) {
            val prefs = WidgetPrefs(context, widgetId)
            // A widget without a username adopts the first saved account and records it, so later
            // updates keep that account; with no saved account the widget is left undrawn.
            val username = prefs.getUsername() ?: firstSavedAccount(context)?.username?.also {
                prefs.setUsername(it)
                prefs.setInitialized()
            } ?: return
            // If the followed account is no longer in the repository, nothing is drawn or fetched.
            val account = App.requireApp().repository.findById(username) ?: return
            prefs.setName(account.displayName)
            // Draws the cached count at once, before the network answers.
            show(context, manager, prefs)
            App.requireNetwork().getRealtimeData(username, object : ResponseCallbackAdapter<Realtime>() {
                override fun onSuccess(response: Response<Realtime>) {
                    // An empty body leaves the cached count as drawn.
                    val realtime = response.body() ?: return
                    prefs.setFollowersCache(realtime.followerCount.formatNumber)
                    show(context, manager, prefs)
                }
            })
        }

        /**
         * The account a new widget takes: the first one of the start screen, in its sort order.
         */
        private fun firstSavedAccount(context: Context): Account? {
            val repository = App.requireApp().repository
            // Only "followers" sorts by follower count; "manual", the default, and any other value
            // take the repository's plain order, and an empty repository gives null.
            val orderBy = PreferenceManager.getDefaultSharedPreferences(context).getString("start_order_by", "manual")
            return (if (orderBy == "followers") repository.allByFollowers else repository.all).firstOrNull()
        }

        private fun show(context: Context, manager: AppWidgetManager, prefs: WidgetPrefs) {
            val views = RemoteViews(context.packageName, R.layout.widget_followers)
            views.setTextViewText(R.id.widgetFollowersText, prefs.getName())
            views.setTextViewText(R.id.widgetFollowersAmount, prefs.getFollowersCache())
            // updateAppWidget replaces the widget's whole view with this one.
            manager.updateAppWidget(prefs.widgetId, views)
        }
    }
}
