package fullscreen

import android.app.Application
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.status.AccountError
import app.support.ResponseCallbackAdapter
import base.BaseViewModel
import com.brirevo.app.data.model.Account
import com.brirevo.app.data.model.Realtime
import com.github.mikephil.charting.data.Entry
import retrofit2.Response

/**
 * The fullscreen counter of one account: its follower count fetched again every few seconds
 * between startUpdates and stopUpdates, each count also added to the live chart.
 */
class FullscreenViewModel(application: Application) : BaseViewModel(application) {

    val account = MutableLiveData<Account>()
    val accentColor = MutableLiveData<Int>()
    val followersCount = MutableLiveData<Int>()
    val liveChartEntries = MutableLiveData<List<Entry>>()
    val accountError = MutableLiveData<AccountError>()

    /** True once setup has run; a recreated screen keeps the counts and chart it had. */
    val isInitiated = MutableLiveData(false)

    /** One chart entry per count, in the order they came. */
    val chartEntries = mutableListOf<Entry>()

    /** While true, each change of the count plays a click. */
    var soundEnabled = false

    private val handler = Handler(Looper.getMainLooper())
    private val update = Runnable { fetchFollowers() }
    private var updating = false

    fun setup(account: Account, accentColor: Int, followers: Int) {
        // Only the first call sets up the model. A recreated screen calling it again keeps its
        // counts and chart.
        if (isInitiated.value == true) return
        this.account.value = account
        this.accentColor.value = accentColor
        addCount(followers)
        isInitiated.value = true
    }

    fun startUpdates() {
        updating = true
        // The first fetch comes after UPDATE_INTERVAL (3 s), not at once.
        scheduleUpdate()
    }

    fun stopUpdates() {
        updating = false
        handler.removeCallbacks(update)
    }

    private fun scheduleUpdate() {
        // Removing first keeps at most one update pending, even when startUpdates is called twice.
        handler.removeCallbacks(update)
        if (updating) {
            handler.postDelayed(update, UPDATE_INTERVAL)
        }
    }

    private fun fetchFollowers() {
        // setup must have set account before startUpdates, or the !! throws.
        api.getRealtimeData(account.value!!.username, object : ResponseCallbackAdapter<Realtime>() {
            override fun onSuccess(response: Response<Realtime>) {
                response.body()?.let { addCount(it.followerCount) }
            }

            override fun onNotFound(response: Response<Realtime>?) {
                accountError.value = AccountError.NOT_FOUND
            }

            override fun onAlways(response: Response<Realtime>?, throwable: Throwable?) {
                // The next fetch is only scheduled once this one answers, so requests never
                // overlap. The period is 3 s plus the response time.
                scheduleUpdate()
            }
        })
    }

    private fun addCount(count: Int) {
        // There is no click for the first count (no value yet) or for an unchanged count.
        if (soundEnabled && followersCount.value != null && followersCount.value != count) {
            getApplication<Application>().getSystemService(AudioManager::class.java)
                .playSoundEffect(AudioManager.FX_KEY_CLICK, 1f)
        }
        followersCount.value = count
        // x is the entry's index: 0, 1, 2 and so on. Observers get a copy, so the list never
        // changes under them.
        chartEntries.add(Entry(chartEntries.size.toFloat(), count.toFloat()))
        liveChartEntries.value = chartEntries.toList()
    }

    override fun onCleared() {
        stopUpdates()
    }

    companion object {
        const val UPDATE_INTERVAL = 3000L
    }
}
