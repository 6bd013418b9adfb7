package com.brirevo.app

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ids.ViewIds
import backend.BackendServer
import com.android.billingclient.api.BillingClient
import com.brirevo.app.data.db.AppDatabase
import com.brirevo.app.data.db.CacheDatabase
import com.brirevo.app.ui.account.AccountActivity
import com.google.android.material.appbar.AppBarLayout
import com.robinhood.ticker.TickerView
import events.MessageEvent
import org.greenrobot.eventbus.Subscribe
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import repository.BillingRepository
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/**
 * Runs the main looper until the condition holds: network results reach callbacks through it.
 */
fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
    // The deadline uses wall-clock time. The 10 ms sleeps let network threads run between looper
    // passes.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        // The condition is checked before the deadline, so a pass that meets it just in time still
        // succeeds.
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(10)
    }
}

/** Observes and runs the main looper until [done] holds (Room queries on its own threads). */
fun <T> LiveData<T>.await(done: (T?) -> Boolean): T? {
    // An empty observer keeps the LiveData active, so Room runs its query.
    val observer = Observer<T> { }
    observeForever(observer)
    // At most 300 passes of about 10 ms, roughly 3 s. The last value is returned even if done
    // never held.
    for (i in 0 until 300) {
        ShadowLooper.idleMainLooper()
        if (done(value)) break
        Thread.sleep(10)
    }
    removeObserver(observer)
    return value
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Starts the backend stand-in and points the app's backend_url setting at it (before the app's
 * network is first used in the test).
 */
fun startBackend(): BackendServer = BackendServer.start(0).also {
    // commit, so the URL is written before the network reads it.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("backend_url", it.baseUrl()).commit()
}

/**
 * Closes and forgets the database singletons: Robolectric keeps statics from test to test, while
 * each test has a new app and data folder.
 */
fun forgetDatabases() {
    for (database in listOf(AppDatabase::class.java, CacheDatabase::class.java)) {
        // Each class's static instance is closed and then cleared, so the next test opens its own
        // file.
        database.getDeclaredField("instance").run {
            isAccessible = true
            (get(null) as RoomDatabase?)?.close()
            set(null, null)
        }
    }
}

/** Forgets the billing singleton and the test's purchases, so the next test starts unpaid. */
fun forgetBilling() {
    // Queued writes finish first, then the singleton is dropped, then the databases close.
    BillingRepository::class.java.getDeclaredField("instance").run {
        isAccessible = true
        (get(null) as BillingRepository?)?.let { billing ->
            // Lets the writes still queued finish before the database closes.
            BillingRepository::class.java.getDeclaredField("databaseThread").run {
                isAccessible = true
                (get(billing) as ExecutorService).run { shutdown(); awaitTermination(5, TimeUnit.SECONDS) }
            }
        }
        set(null, null)
    }
    BillingClient.clearPurchasesForTest()
    // Databases close last, after billing's writes to CacheDatabase have ended.
    forgetDatabases()
}

/**
 * Lifecycle 2.2's AndroidViewModelFactory keeps the first Application it was given, and view models
 * made through it would reach an earlier test's application (and its database file).
 */
fun forgetViewModelApplication() =
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").run {
        isAccessible = true
        set(null, null)
    }

/**
 * The file provider keeps the folders it resolved in a static cache, while each test has new
 * folders: forget them before a test shares or takes a file.
 */
fun forgetFileProviderRoots() {
    FileProvider::class.java.getDeclaredField("sCache").run {
        isAccessible = true
        (get(null) as HashMap<*, *>).clear()
    }
}

/** A plain activity in the app's theme (MainActivity stays behind its licence check). */
fun hostActivity(): AppCompatActivity {
    // Reset before each activity, so view models get this test's application.
    forgetViewModelApplication()
    // The theme is set before setup, so views inflate in the app theme.
    return Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
}

/**
 * Shows the main graph's destination [start] under an app bar in a plain activity and returns the
 * screen's fragment; its parent is the NavHostFragment.
 */
fun hostScreen(start: Int): Fragment {
    val activity = hostActivity()
    activity.setContentView(LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        // These ids match the main layout, so screens that look up the app bar or host find them.
        addView(AppBarLayout(activity).apply { id = R.id.mainAppBarLayout })
        // -1, -1 is MATCH_PARENT for width and height.
        addView(FrameLayout(activity).apply { id = R.id.navigationHostFragment }, -1, -1)
    })
    val host = NavHostFragment()
    // commitNow, so the host has its navController before the graph is set.
    activity.supportFragmentManager.beginTransaction().add(R.id.navigationHostFragment, host).commitNow()
    // startDestination is replaced before the graph is set, so the given screen opens first.
    host.navController.graph = host.navController.navInflater.inflate(R.xml.nav_main).apply { startDestination = start }
    ShadowLooper.idleMainLooper()
    // single() fails unless exactly one screen fragment is shown.
    return host.childFragmentManager.fragments.single()
}

/** The start screen as the main screen's layout, app bar and graph show it. */
fun startScreen(): AppCompatActivity = hostActivity().apply {
    setContentView(R.layout.activity_main)
    setSupportActionBar(findViewById(R.id.mainToolbar))
    idle()
}

/** The account screen started the way the main screens start it: the username among its extras. */
fun openAccount(username: String): AccountActivity {
    val app = RuntimeEnvironment.getApplication()
    return Robolectric.buildActivity(AccountActivity::class.java,
        Intent(app, AccountActivity::class.java).putExtra("username", username)).setup().get()
}

fun AppCompatActivity.list(): RecyclerView = findViewById(ViewIds.recyclerView)

/** The fragment the main graph shows now. */
fun AppCompatActivity.screen() = (supportFragmentManager.findFragmentById(R.id.navigationHostFragment) as NavHostFragment)
    .childFragmentManager.primaryNavigationFragment!!

/** Pull to refresh, as the swipe gesture ends. */
fun AppCompatActivity.pullToRefresh() = (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    .get(findViewById(ViewIds.swipeRefreshLayout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

/** The rows a list shows now, laid out. */
fun RecyclerView.rows(): List<View> {
    // A 1080 × 5000 px area, so only rows that fit in it are returned.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 5000)
    return (0 until childCount).map { getChildAt(it) }
}

/** The texts of one view in each row that has it. */
fun RecyclerView.texts(id: Int) = rows().mapNotNull { row -> row.findViewById<View>(id)?.let { (it as? TickerView)?.text ?: (it as TextView).text.toString() } }

/** The snackbar messages posted on the event bus. */
class Messages {
    /**
     * Messages are collected only while this object is registered on the EventBus.
     */
    val texts = mutableListOf<String>()

    @Subscribe
    fun on(event: MessageEvent) {
        texts += event.message
    }
}
