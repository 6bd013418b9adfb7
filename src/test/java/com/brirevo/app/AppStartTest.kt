/*
 * Checks what App does at start, with the application built from the manifest. It sets up three
 * notification channels with the importances MAX, DEFAULT and MIN. It keeps one live periodic
 * AlertsWorker request that needs a connected network. Night mode follows the setting_dark_mode
 * preference once onCreate runs again.
 */
package com.brirevo.app

import android.app.NotificationManager
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.NetworkType
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import com.brirevo.app.common.workers.AlertsWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val app = RuntimeEnvironment.getApplication() as App

    @Test
    fun applicationStartsFromTheManifestWithChannelsPeriodicWorkAndNightMode() {
        assertEquals(app, App.requireApp())
        val manager = app.getSystemService(NotificationManager::class.java)
        assertEquals(NotificationManager.IMPORTANCE_MAX, manager.getNotificationChannel("com.brirevo.app_1").importance)
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel("com.brirevo.app_2").importance)
        assertEquals(NotificationManager.IMPORTANCE_MIN, manager.getNotificationChannel("com.brirevo.app_3").importance)

        // Earlier starts in this JVM left cancelled work behind; one periodic request is live.
        val work = WorkManager.getInstance(app).getWorkInfosByTag(AlertsWorker::class.java.name).get().filter { !it.state.isFinished }
        assertEquals(1, work.size)
        val dao = (WorkManager.getInstance(app) as WorkManagerImpl).workDatabase.workSpecDao()
        // The WorkSpec is read on a separate thread, and get() blocks until it is back.
        val spec = Executors.newSingleThreadExecutor().submit<WorkSpec> { dao.getWorkSpec(work[0].id.toString()) }.get()
        assertEquals(NetworkType.CONNECTED, spec.constraints.requiredNetworkType)
        // 900000 ms is a period of 15 minutes.
        assertEquals(900000L, spec.intervalDuration)

        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // commit writes the preference before onCreate runs again, and onCreate then turns night
        // mode on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("setting_dark_mode", true).commit()
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
