package com.brirevo.app.ui.start

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ids.ViewIds
import com.brirevo.app.R
import com.brirevo.app.ui.premium.forgetViewModelApplication
import com.robinhood.ticker.TickerView
import events.MessageEvent
import org.greenrobot.eventbus.Subscribe
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A plain activity in the app's theme (MainActivity stays behind its licence check). */
fun hostActivity(): AppCompatActivity {
    forgetViewModelApplication()
    return Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
}

/** The start screen as the main screen's layout, app bar and graph show it. */
fun startScreen(): AppCompatActivity = hostActivity().apply {
    setContentView(R.layout.activity_main)
    setSupportActionBar(findViewById(R.id.mainToolbar))
    idle()
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun AppCompatActivity.list(): RecyclerView = findViewById(ViewIds.recyclerView)

/** The fragment the main graph shows now. */
fun AppCompatActivity.screen() = (supportFragmentManager.findFragmentById(R.id.navigationHostFragment) as NavHostFragment)
    .childFragmentManager.primaryNavigationFragment!!

/** Pull to refresh, as the swipe gesture ends. */
fun AppCompatActivity.pullToRefresh() = (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    .get(findViewById(ViewIds.swipeRefreshLayout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

/** The rows a list shows now, laid out. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 5000)
    return (0 until childCount).map { getChildAt(it) }
}

/** The texts of one view in each row that has it. */
fun RecyclerView.texts(id: Int) = rows().mapNotNull { row -> row.findViewById<View>(id)?.let { (it as? TickerView)?.text ?: (it as TextView).text.toString() } }

/** The snackbar messages posted on the event bus. */
class Messages {
    val texts = mutableListOf<String>()

    @Subscribe
    fun on(event: MessageEvent) {
        texts += event.message
    }
}
