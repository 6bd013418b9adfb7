/*
 * Turns each incoming Firebase Cloud Messaging data payload into a high-priority notification.
 * onMessageReceived passes the message's data map unchanged to showNotification. showNotification
 * builds a view URI from the "type" and "data" entries and wraps it in one PendingIntent, which
 * serves as both the tap target and the "View More" action. The "title" and "message" entries
 * supply the text, and the notification is posted on the "com.brirevo.app_2" channel.
 */
package com.brirevo.app.common.services

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import com.brirevo.app.R

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        showNotification(data, baseContext)
    }

    /**
     * Missing "title" or "message" entries are passed on as null text rather than rejected; only a
     * "search" type without "data" fails.
     */
    fun showNotification(data: Map<String, String>, context: Context) {
        val notificationManager = NotificationManagerCompat.from(context)
        // A "search" type must carry "data", or the !! throws; any other type parses "data", if
        // any, as a full URI.
        val uri: Uri = if (data["type"] == "search") {
            Uri.parse("brirevo://searchResult/${data["data"]!!}")
        } else {
            Uri.parse(data["data"].orEmpty())
        }
        // The URI lives in the Intent's data, so payloads with different URIs resolve to separate
        // PendingIntents even though they share request code 0.
        val pendingIntent = PendingIntent.getActivity(
            context, 0,
            Intent(Intent.ACTION_VIEW, uri), 0
        )
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.setBigContentTitle(data["title"])
        bigTextStyle.bigText(data["message"])
        val notificationBuilder = NotificationCompat.Builder(context, "com.brirevo.app_2")
            .setContentTitle(data["title"]).setContentText(data["message"])
            .setContentIntent(pendingIntent)
            .setDefaults(NotificationCompat.DEFAULT_SOUND)
            .setLights(Color.RED, 500, 1000)
            .setAutoCancel(true)
            .setVibrate(longArrayOf(500, 1000))
            .setTicker(data["message"])
            .setSmallIcon(R.drawable.ic_play_circle_filled)
            .setStyle(bigTextStyle)
            .setColor(context.resources.getColor(R.color.colorPrimary))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> notificationBuilder.addAction(R.drawable.ic_info, "View More", pendingIntent)
            else -> notificationBuilder.addAction(R.drawable.ic_info, "View More", pendingIntent)
        }
        // The id is the current epoch milliseconds truncated to Int, so each payload gets a fresh
        // notification instead of replacing the previous one, unless two arrive within the same
        // millisecond.
        notificationManager.notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
    }

}
