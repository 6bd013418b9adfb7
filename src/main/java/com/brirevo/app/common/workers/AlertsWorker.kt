/*
 * Checks each stored follower alert against its goal on every run of the worker. doWork walks all
 * alerts from secondRepository, logs an analytics event for each, and uses an estimated progress
 * value to decide whether to fetch realtime data now or only count a skipped try. Fetches go
 * through createCallback. Its success handler either posts the goal-reached notification via
 * dispatchAlert and deletes the alert, or saves the new follower count so the next run estimates
 * from it. doWork returns Result.success() on every normal return, whatever the fetch outcomes.
 */
package com.brirevo.app.common.workers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.support.ResponseCallbackAdapter
import app.utils.formatNumber
import com.brirevo.app.App
import com.brirevo.app.R
import com.brirevo.app.data.model.Alert
import com.brirevo.app.data.model.Realtime
import com.brirevo.app.ui.MainActivity
import retrofit2.Response
import java.util.Objects

class AlertsWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    /**
     * Builds a callback bound to one alert. A null response body throws at the !! below.
     */
    private fun createCallback(alert: Alert) =
            object : ResponseCallbackAdapter<Realtime>() {
                override fun onSuccess(response: Response<Realtime>) {
                    super.onSuccess(response)
                    val realtime = response.body()!!
                    // Reaching the goal exactly counts as reached, so the alert fires once and is
                    // removed.
                    if (realtime.followerCount >= alert.followersGoal) {
                        dispatchAlert(alert)
                        App.requireApp().secondRepository.deleteAlert(alert)
                    } else {
                        // The stored count feeds the next run's progress estimate and threshold
                        // check.
                        alert.followers = realtime.followerCount
                        App.requireApp().secondRepository.updateAlert(alert)
                    }
                }
            }

    override fun doWork(): Result {
        App.requireApp().secondRepository.getAll()?.forEach { alert ->
            App.requireApp().analytics?.trackEvent("AlertsWorker", "AlertRequestFor", alert.username)
            // The cutoff rises with the goal. For example, a goal of 500000 gets 92.5, while goals
            // above 5000000 and below 10000000, or above 50000000, fall through to 99.0.
            val threshold = when {
                alert.followersGoal <= 100000 -> 90.0
                alert.followersGoal <= 1000000 -> 92.5
                alert.followersGoal <= 5000000 -> 95.0
                alert.followersGoal in 10000000..50000000 -> 97.5
                else -> 99.0
            }
            // Estimated progress towards the goal, in percent
            val progress = if (alert.followers == 0) {
                0f
            } else {
                // Example: with a goal of 1000 and 800 followers, 1000/800 - 1 = 0.25, so progress
                // is 100 - 25 = 75. With 500 followers progress is 0, and with 400 it is -50;
                // neither passes "progress > 0", so both fetch on every run.
                100f - (alert.followersGoal / alert.followers.toFloat() - 1f) * 100f
            }
            // When 0 < progress < threshold, the fetch is skipped until tries passes 5; otherwise it
            // fetches every run. tries is never reset here.
            if (progress < threshold && progress > 0) {
                if (alert.tries > 5) {
                    App.requireNetwork().getRealtimeData(alert.username, createCallback(alert))
                } else {
                    // The incremented count is saved so it carries over to the next run.
                    alert.tries++
                    App.requireApp().secondRepository.updateAlert(alert)
                }
            } else {
                App.requireNetwork().getRealtimeData(alert.username, createCallback(alert))
            }
        }
        return Result.success()
    }

    private fun dispatchAlert(alert: Alert) {
        // The id is derived from username and goal, so the same alert always maps to the same
        // notification. It also serves as the request code for the content PendingIntent.
        val notificationId = Objects.hashCode(alert.username + "_" + alert.followersGoal)
        val title = applicationContext.getString(R.string.notification_title_alerts_reached)
        val message = applicationContext.getString(
            R.string.notification_alerts_reached,
            alert.fullName ?: alert.username,
            alert.followersGoal.formatNumber
        )
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.setBigContentTitle(title)
        bigTextStyle.bigText(message)
        val intent = Intent(applicationContext, MainActivity::class.java)
        val stackBuilder = TaskStackBuilder.create(applicationContext)
        stackBuilder.addNextIntentWithParentStack(intent)
        // editIntentAt returns null when there is no intent at index 0, and the ?. then leaves the
        // stack unchanged. Otherwise the first intent opens the search result for this username.
        stackBuilder.editIntentAt(0)?.data = Uri.parse("brirevo://searchResult/" + alert.username)
        // Using the per-alert id as the request code with FLAG_UPDATE_CURRENT keeps each alert's
        // tap intent separate and refreshed.
        val pendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT)
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            applicationContext.getString(
                R.string.msg_share_tweet,
                alert.username,
                alert.followersGoal.formatNumber,
                alert.username
            )
        )
        shareIntent.type = "text/plain"
        // The request code is the notification id, so each alert's notification keeps its own
        // share text.
        val sharePendingIntent = PendingIntent.getActivity(
            applicationContext, notificationId,
            Intent.createChooser(shareIntent, applicationContext.getString(R.string.title_share_intent)),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notificationBuilder = NotificationCompat.Builder(applicationContext, "com.brirevo.app_1")
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(message)
        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setStyle(bigTextStyle)
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND)
        notificationBuilder.setLights(Color.RED, 500, 1000)
        notificationBuilder.setVibrate(longArrayOf(500, 1000))
        notificationBuilder.setColor(applicationContext.resources.getColor(R.color.colorPrimary))
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
        notificationBuilder.setSmallIcon(R.drawable.ic_play_circle_filled)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setTicker(message)
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
        notificationBuilder.setCategory(NotificationCompat.CATEGORY_SOCIAL)
        // "View" reuses the tap intent, so both open the same search result.
        notificationBuilder.addAction(R.drawable.ic_info, applicationContext.getString(R.string.view), pendingIntent)
        notificationBuilder.addAction(R.drawable.ic_share, applicationContext.getString(R.string.share), sharePendingIntent)
        // Posting with the same id replaces any earlier notification for the same username and
        // goal.
        NotificationManagerCompat.from(applicationContext).notify(notificationId, notificationBuilder.build())
    }

}
