package com.brirevo.app

import android.preference.PreferenceManager
import androidx.room.RoomDatabase
import backend.BackendServer
import com.brirevo.app.data.db.AppDatabase
import com.brirevo.app.data.db.CacheDatabase
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * Runs the main looper until the condition holds: network results reach callbacks through it.
 */
fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(10)
    }
}

/**
 * Starts the backend stand-in and points the app's backend_url setting at it (before the app's
 * network is first used in the test).
 */
fun startBackend(): BackendServer = BackendServer.start(0).also {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("backend_url", it.baseUrl()).commit()
}

/**
 * Closes and forgets the database singletons: Robolectric keeps statics from test to test, while
 * each test has a new app and data folder.
 */
fun forgetDatabases() {
    for (database in listOf(AppDatabase::class.java, CacheDatabase::class.java)) {
        database.getDeclaredField("instance").run {
            isAccessible = true
            (get(null) as RoomDatabase?)?.close()
            set(null, null)
        }
    }
}
