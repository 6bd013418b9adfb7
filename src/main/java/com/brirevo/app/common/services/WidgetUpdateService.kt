/*
 * Refreshes every placed FollowersWidget from a background IntentService. Launcher.start sends the
 * update-all action, using startForegroundService from API 26 on. For that reason, onCreate and
 * onStartCommand both promote the service to the foreground on those versions, with a
 * minimal-priority, indeterminate progress notification. onHandleIntent runs on the service's
 * worker thread, ignores null intents and any other action, and hands all widget ids to the
 * FollowersWidget helper.
 */
package com.brirevo.app.common.services

import android.app.IntentService
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.brirevo.app.R
import com.brirevo.app.ui.widget.FollowersWidget

class WidgetUpdateService : IntentService("WidgetUpdateService") {

    companion object Launcher {

       /**
        * Entry point for callers; it always sends the update-all action, the only one
        * onHandleIntent acts on.
        */
       fun start(context: Context) {
            val intent = Intent(context, WidgetUpdateService::class.java)
            intent.action = ACTION_UPDATE_ALL_WIDGETS
            // "> N_MR1" means API 26 and up, where a service started with startForegroundService
            // must call startForeground soon after or the system stops it.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            if (ACTION_UPDATE_ALL_WIDGETS == action) {
                updateWidgets()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            val notification = NotificationCompat.Builder(this, "com.brirevo.app_3")
                .setContentTitle("Updating Brirevo Widgets...")
                .setProgress(0, 0, true)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_play_circle_filled)
                .setColor(resources.getColor(R.color.colorPrimary))
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .build()
            // A fixed id of 1 means later calls update this same foreground notification instead
            // of adding new ones.
            startForeground(1, notification)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            val notification = NotificationCompat.Builder(this, "com.brirevo.app_3")
                .setContentTitle("Updating Brirevo Widgets...")
                .setProgress(0, 0, true)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_play_circle_filled)
                .setColor(resources.getColor(R.color.colorPrimary))
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .build()
            // Repeated for every start request before super queues the intent for onHandleIntent,
            // so the service stays in the foreground for each queued update.
            startForeground(1, notification)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    fun updateWidgets() {
        val appWidgetManager = AppWidgetManager.getInstance(this)
        // Holds the ids of every placed instance of this widget provider; the array is empty when
        // none are placed.
        val widgetIdsFollowers = appWidgetManager.getAppWidgetIds(ComponentName(this, FollowersWidget::class.java))
        FollowersWidget.widgetHelper.updateWidgets(this, appWidgetManager, widgetIdsFollowers)
    }

}

/**
 * Private to this file; it is both the action that start sets and the only one onHandleIntent
 * accepts.
 */
private const val ACTION_UPDATE_ALL_WIDGETS = "com.brirevo.app.WidgetUpdateService.update_all_widgets"
