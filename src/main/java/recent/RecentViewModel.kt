/*
 * Pages through the recent accounts: loadRecent posts the load state, asks api.getRecent for
 * recentPage and adds each result row to recentItems, which items publishes to the screen; setting
 * reload to true resets that list and the page counters, then loads again.
 */
package recent

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.accounts.items.EndOfListItem
import app.accounts.items.SearchResultItem
import app.status.LoadState
import app.support.ResponseCallbackAdapter
import base.BaseViewModel
import com.brirevo.app.data.model.RecentList
import com.mikepenz.fastadapter.IItem
import retrofit2.Response

/**
 * Pages through the accounts the app's users checked recently, newest first: loadRecent fetches
 * recentPage and appends it, with an end marker after the last page. Setting reload starts over
 * from page 1.
 */
class RecentViewModel(application: Application) : BaseViewModel(application) {

    private val items = MutableLiveData<List<IItem<*>>>()
    private val state = MutableLiveData<LoadState>()

    val recentModel: LiveData<List<IItem<*>>> get() = items
    val networkState: LiveData<LoadState> get() = state
    /**
     * items publishes this list object itself, so each page appended shows up through the same
     * list.
     */
    val recentItems = ArrayList<IItem<*>>()

    var recentPage = 1
    var pageCount = 1
    /**
     * True while a getRecent request is running; onAlways sets it back to false.
     */
    var paging = false

    var reload = false
        set(value) {
            field = value
            // Only true starts over: onAlways sets reload back to false, and that only stores it.
            if (value) {
                recentPage = 1
                pageCount = 1
                recentItems.clear()
                loadRecent()
            }
        }

    init {
        loadRecent()
    }

    fun loadRecent() {
        paging = true
        state.value = LoadState.IN_PROGRESS
        api.getRecent(recentPage, object : ResponseCallbackAdapter<RecentList.Result>() {
            override fun onSuccess(response: Response<RecentList.Result>) {
                response.body()?.let { result ->
                    pageCount = result.totalPages
                    result.results.forEach { recentItems.add(SearchResultItem(it)) }
                    // For example, page 3 of 3 with 45 results gets the marker, while a reply with
                    // total 0 gets none.
                    if (result.page == result.totalPages && result.total > 0) {
                        recentItems.add(EndOfListItem())
                    }
                    items.value = recentItems
                    state.value = LoadState.SUCCESS
                }
            }

            override fun onFinished(response: Response<RecentList.Result>?, throwable: Throwable?) {
                // A null body in onSuccess changes nothing, while this hook marks the load as
                // FAILED.
                state.value = LoadState.FAILED
            }

            override fun onAlways(response: Response<RecentList.Result>?, throwable: Throwable?) {
                paging = false
                reload = false
            }
        })
    }
}
