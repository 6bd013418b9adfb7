/*
 * Posts search rows, network state and list state through postValue, so setQuery runs on any
 * thread. Each setQuery call stores its query in the volatile field. Replies are shown only while
 * that query is still the latest one.
 */
package search

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.accounts.items.SearchResultItem
import app.status.ListState
import app.status.LoadState
import app.support.ResponseCallbackAdapter
import base.BaseViewModel
import com.brirevo.app.data.model.Search
import com.mikepenz.fastadapter.IItem
import retrofit2.Response

/**
 * Searches the backend for the latest query; an empty query is the EMPTY state. setQuery may be
 * called from any thread.
 */
class SearchViewModel(application: Application) : BaseViewModel(application) {

    private val results = MutableLiveData<List<IItem<*>>>()
    private val network = MutableLiveData<LoadState>()
    private val state = MutableLiveData<ListState>(ListState.EMPTY)

    @Volatile
    private var query = ""

    val searchResults: LiveData<List<IItem<*>>> get() = results
    val networkState: LiveData<LoadState> get() = network
    val searchState: LiveData<ListState> get() = state

    fun setQuery(query: String) {
        this.query = query
        // Whitespace alone counts as empty: the list clears and no request is sent.
        if (query.isBlank()) {
            results.postValue(emptyList())
            network.postValue(LoadState.NONE)
            state.postValue(ListState.EMPTY)
            return
        }
        network.postValue(LoadState.IN_PROGRESS)
        // Only page 1 of the results is requested.
        api.search(query, 1, object : ResponseCallbackAdapter<Search.Result>() {
            override fun onSuccess(response: Response<Search.Result>) {
                // A reply to an older query is dropped.
                if (query != this@SearchViewModel.query) return
                val users = response.body()?.results ?: emptyList()
                results.postValue(users.map { SearchResultItem(it) })
                // A null body maps to an empty list and so to NO_RESULTS.
                state.postValue(if (users.isEmpty()) ListState.NO_RESULTS else ListState.NONE)
                network.postValue(LoadState.SUCCESS)
            }

            override fun onFinished(response: Response<Search.Result>?, throwable: Throwable?) {
                // A failure of a request that is no longer the latest leaves the network state
                // unchanged.
                if (query == this@SearchViewModel.query) network.postValue(LoadState.FAILED)
            }
        })
    }
}
