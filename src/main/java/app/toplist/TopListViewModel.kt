/*
 * Loads the top-accounts list into one shared item list. refresh sets the loading flag and
 * requests the current page. The callback appends each user as a ranked item, inserts ad items for
 * some permission levels and adds an end marker after the last page, then publishes the list and
 * the SUCCESS state. onAlways clears the loading flag. Once the end marker is in the list, refresh
 * sends no further requests.
 */
package app.toplist

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.accounts.items.AdItem
import app.accounts.items.EndOfListItem
import app.accounts.items.TopAccountItem
import base.BaseViewModel
import logging.Logger
import app.status.LoadState
import app.support.ResponseCallbackAdapter
import com.brirevo.app.App
import com.brirevo.app.common.utils.PermissionPrefs
import com.brirevo.app.common.utils.PermissionPrefs.PermissionLevel
import com.brirevo.app.data.model.TopList
import com.mikepenz.fastadapter.IItem
import retrofit2.Response

class TopListViewModel(application: Application) : BaseViewModel(application) {
    var loading = false
    var page = 1
    var totalPages = 1
    private var pageSize = 25
    var nextOrder = 1

    val itemsLiveData = MutableLiveData<List<IItem<*>>>()
    val stateLiveData = MutableLiveData<LoadState>()
    val items = ArrayList<IItem<*>>()

    init {
        // A first load starts as soon as the view model is created.
        refresh(true)
    }

    fun refresh(first: Boolean = false) {
        if (first) {
            page = 1
            totalPages = 1
            nextOrder = 1
            items.clear()
        }

        loading = true

        // This check depends on EndOfListItem equality. After first=true the list was just
        // cleared, so the request always goes out.
        if (items.contains(EndOfListItem())) return

        stateLiveData.setValue(LoadState.IN_PROGRESS)

        api.getTopList(pageSize, page, createTopListCallback())
    }

    private fun createTopListCallback() =
        object : ResponseCallbackAdapter<TopList.Result>() {
            override fun onSuccess(response: Response<TopList.Result>) {
                super.onSuccess(response)

                response.body()?.let {
                    totalPages = it.totalPages

                    it.results.forEach { user ->
                        with(getApplication<App>()) {
                            if (PermissionPrefs.getPermissionLevel(this) == PermissionLevel.DEFAULT ||
                                PermissionPrefs.getPermissionLevel(this) == PermissionLevel.MORE_ALERTS) {
                                // Add an ad item every 15 items
                                if (items.size != 0 && items.size % 15 == 0) {
                                    items.add(AdItem())
                                }
                            }
                        }

                        // nextOrder keeps a running rank across pages, so the second page of 25
                        // starts at 26.
                        items.add(TopAccountItem(user, nextOrder++))
                    }

                    // The marker is added only on the final page of a nonempty result, so an empty
                    // list gets none.
                    if (it.page == it.totalPages && it.total > 0) {
                        items.add(EndOfListItem())
                    }

                    itemsLiveData.setValue(items)
                    stateLiveData.setValue(LoadState.SUCCESS)
                }
            }

            override fun onFinished(response: Response<TopList.Result>?, throwable: Throwable?) {
                super.onFinished(response, throwable)

                throwable?.let {
                    crashlytics.recordException(it)
                }

                throwable?.message?.let {
                    Logger.log("Debug", it)
                }

                // Whenever the adapter calls this, the state becomes FAILED, after any throwable
                // has been recorded and its message logged.
                stateLiveData.setValue(LoadState.FAILED)
            }

            override fun onAlways(response: Response<TopList.Result>?, throwable: Throwable?) {
                super.onAlways(response, throwable)

                // Cleared in this final hook, so a new load may start after success or failure.
                loading = false
            }
        }
}
