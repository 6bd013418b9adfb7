/*
 * Sets up the whole process when it starts. It applies the saved dark-mode choice, initialises
 * PrirerenCore and publishes itself through the companion object. On Android O and later it
 * creates three notification channels. It replaces all scheduled work with one periodic
 * AlertsWorker job, then starts Firebase, analytics, ads and the Play review manager. requireApp()
 * and requireNetwork() read the lateinit instance, so they throw
 * UninitializedPropertyAccessException if called before onCreate assigns it. attachBaseContext
 * runs before onCreate, so the locale wrapping is in place before any of that setup.
 */
package com.brirevo.app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.preference.PreferenceManager
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import app.support2.AnalyticsTracker
import androidx.work.Configuration as WorkConfiguration
import androidx.work.Constraints
import androidx.work.WorkManager
import app.network.Network
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.brirevo.app.common.workers.AlertsWorker
import component.AppComponent
import component.ComponentProvider
import app.support.LocaleHelper
import app.prireren.PrirerenCore
import repository.AccountRepository
import repository.AlertRepository
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * As a WorkConfiguration.Provider, this class supplies the configuration WorkManager uses when it
 * initialises on demand.
 */
class App : MultiDexApplication(), WorkConfiguration.Provider {

    companion object {
        @Suppress("MemberVisibilityCanBePrivate")
        lateinit var instance: App
            private set
        /**
         * ComponentProvider builds the graph on first access, and it is then cached for the life
         * of the process; the inject call in onCreate is normally that first access.
         */
        val component: AppComponent by lazy { ComponentProvider.getInstance().getBuild() }

        fun component() = component

        fun requireApp() = instance

        /**
         * The Network itself is only built on the first call, through the lazy property below.
         */
        fun requireNetwork() = instance.network
    }

    /**
     * The backend's base URL is the "backend_url" setting, by default R.string.backend_url.
     */
    val network by lazy {
        // The preference is read once, on first access, so a later change to "backend_url" has no
        // effect until the process restarts.
        Network(PreferenceManager.getDefaultSharedPreferences(this).getString("backend_url", null) ?: getString(R.string.backend_url))
    }

    /**
     * The three lateinit fields are assigned near the end of onCreate; reading them earlier
     * throws.
     */
    lateinit var crashlytics: FirebaseCrashlytics
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var reviewManager: ReviewManager
    var analytics: AnalyticsTracker? = null
    var googleAnalytics: GoogleAnalytics? = null

    /**
     * Each read builds a new AccountRepository; no instance is kept here.
     */
    val repository: AccountRepository get() {
        return AccountRepository(this)
    }


    /**
     * Like repository, each read constructs a fresh AlertRepository.
     */
    val secondRepository: AlertRepository get()
    {
        return AlertRepository(this)
    }

    override fun attachBaseContext(base: Context) {
        // Resources later loaded through this application context come from the context
        // LocaleHelper returns.
        super.attachBaseContext(LocaleHelper.wrapContext(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleHelper.wrapContext(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Night mode is forced one way or the other, so the system setting is never followed; a
        // missing preference means light mode.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("setting_dark_mode", false))
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        PrirerenCore.initialize(this, debugMode = false)
        // Both the primary and the secondary colour are taken from R.color.colorPrimary.
        PrirerenCore.setColors(
                primaryColor = this.resources.getColor(R.color.colorPrimary),
                secondaryColor = this.resources.getColor(R.color.colorPrimary)
        )

        // App.instance is assigned only after PrirerenCore setup, so nothing run before this line
        // can read it.
        instance = this
        // If nothing touched component earlier, the dependency graph is built here, and injected
        // members are only usable after this call.
        component.inject(this)

        // NotificationChannel exists from API 26; on older versions no channels are made.
        // Re-creating an existing channel ID at each start does not reset an importance the user
        // has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(this,"com.brirevo.app_1", "Followers Alert", "Notifications of your followers alerts.", NotificationManager.IMPORTANCE_MAX)
            createNotificationChannel(this,"com.brirevo.app_2", "Brirevo Announcements", "Notifications of announcements for the Brirevo app.", NotificationManager.IMPORTANCE_DEFAULT)
            createNotificationChannel(this,"com.brirevo.app_3", "Brirevo Tasks", "Notifications of running tasks in the foreground.", NotificationManager.IMPORTANCE_MIN)
        }

        // The alerts worker only runs while the device has a network connection.
        val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        // 15 minutes, the shortest interval WorkManager accepts for periodic work.
        val work = PeriodicWorkRequest.Builder(
                AlertsWorker::class.java,
                PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS, TimeUnit.MILLISECONDS // 15 minute interval will be the shortest amount of time in which the call will be made.
        )
                .setConstraints(constraints)
                .build()

        // The request is enqueued without a unique name, so cancelling first keeps launches from
        // piling up duplicate periodic jobs. This cancels every job of the app, and the 15-minute
        // period restarts at each launch.
        WorkManager.getInstance(applicationContext).cancelAllWork()
        WorkManager.getInstance(applicationContext)
                .enqueue(work)

        // On a device Firebase's init provider has done this already; this returns that instance.
        FirebaseApp.initializeApp(this)
        // The returned instance is not needed here; the call only starts the fetch.
        setupRemoteConfig()
        googleAnalytics = GoogleAnalytics.getInstance(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        crashlytics = FirebaseCrashlytics.getInstance()

        // getTracker() relies on googleAnalytics, assigned above; if it were still null, the !! in
        // getTracker would throw.
        analytics = AnalyticsTracker(getTracker(), firebaseAnalytics)
        // This sends the saved "app_language", or the device locale's language code when none is
        // saved; "unknown" only covers a null result.
        analytics?.trackEvent("App", "languageSetting", PreferenceManager.getDefaultSharedPreferences(this).getString("app_language", Locale.getDefault().language) ?: "unknown")

        // Ad requests from the listed test device receive test ads.
        MobileAds.setRequestConfiguration(
                RequestConfiguration.Builder()
                        .setTestDeviceIds(listOf("B3EEABB8EE11C2BE770B684D95219ECB"))
                        .build()
        )
        MobileAds.initialize(applicationContext, createAdInitListener())

        // reviewManager is the last lateinit field to be assigned.
        reviewManager = ReviewManagerFactory.create(applicationContext)
    }


    /**
     * WorkManager initialises on demand from this configuration when no startup provider did.
     */
    override fun getWorkManagerConfiguration(): WorkConfiguration = WorkConfiguration.Builder().build()

    private var tracker: Tracker? = null

    /**
     * One Tracker is built from R.xml.global_tracker on the first call and reused afterwards; a
     * null googleAnalytics makes it throw NullPointerException.
     */
    fun getTracker(): Tracker {
        if (null == tracker) {
            tracker = googleAnalytics?.newTracker(R.xml.global_tracker)
        }
        return tracker!!
    }

    /**
     * Ensures remote config defaults are used and that remote config values can be updated to allow
     * customization.
     */
    fun setupRemoteConfig(): FirebaseRemoteConfig {
        // No options are set, so the library's default fetch timeout and minimum fetch interval
        // apply.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .build()

        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // fetch(0) accepts no cache age, so it asks the backend every time. Values are only
        // activated on success, so a failed fetch leaves the defaults or the last activated values
        // in use.
        firebaseRemoteConfig.fetch(0).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                firebaseRemoteConfig.activate()
            }
        }
        return firebaseRemoteConfig
    }

    private fun createAdInitListener(): OnInitializationCompleteListener {
        return OnInitializationCompleteListener { Log.i("MobileAds", "Admob has been initialized.") }
    }

    /**
     * This needs API 26 and is only called from the O-guarded block in onCreate.
     */
    private fun createNotificationChannel(context: Context, channelId : String, channelName: String, channelDescription: String, importance: Int) {
        val channel = NotificationChannel(channelId, channelName, importance)
        channel.description = channelDescription
        channel.enableLights(true)
        channel.lightColor = context.resources.getColor(R.color.colorPrimary)
        // NOTIFICATION_SERVICE resolves through App's own Context inheritance.
        val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }


}
