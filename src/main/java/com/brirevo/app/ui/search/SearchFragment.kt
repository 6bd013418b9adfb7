/*
 * Shows search results from a SearchViewModel scoped to the activity and opens the account screen
 * for a tapped result. searchResults replaces the whole list, networkState turns the swipe-refresh
 * spinner on and off as a plain progress indicator because pulling is disabled, and searchState
 * shows a start-searching placeholder when it is EMPTY. Both searchResults and searchState write
 * into the same ItemAdapter, so whichever delivers last decides what the list shows. The adapter
 * is lateinit and set in onViewCreated, so a delivery before then would throw.
 */
package com.brirevo.app.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseFragment
import com.brirevo.app.R
import app.status.LoadState
import app.status.ListState
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import events.LaunchUrlEvent
import app.ids.ViewIds
import app.accounts.items.PlaceholderItem
import app.accounts.items.SearchResultItem
import search.SearchFragmentDirections
import search.SearchViewModel
import helpers.ActivityHelper
import livedata.observe

class SearchFragment : BaseFragment<SearchViewModel>(SearchViewModel::class.java) {

    /**
     * Single adapter shared by search results and the placeholder row.
     */
    private lateinit var adapter: ItemAdapter<IItem<*>>

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model is bound to the activity, so other fragments of the same activity see the
        // same search state. This fails fast when detached. It overrides the view model set by the
        // base class before any observers are attached.
        this.viewModel = activity?.let {
            ViewModelProvider(it).get(viewModelClass)
        } ?: throw Exception("Invalid Activity")

        observe(this.viewModel.searchResults, ::addSearchResultsToList)
        observe(this.viewModel.networkState, ::handleLoadState)
        // An EMPTY search state swaps the current results for the placeholder row.
        observe(this.viewModel.searchState, ::showError)
    }

    // --- Override methods

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker?.trackScreen("Image~SearchFragment")
    }

    @org.greenrobot.eventbus.Subscribe
    fun onLaunchUrlEvent(event: LaunchUrlEvent) {
        throw NullPointerException()
    }

    override fun onViewCreated() {
        view!!.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).setColorSchemeResources(
            R.color.colorPrimary
        )
        // Disabled so the user cannot pull to refresh; the spinner is still shown and hidden by
        // handleLoadState.
        view!!.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).setEnabled(false)

        // Initialize the recycler view with layout manager and click listener
        adapter = ItemAdapter()
        // Wraps the one item adapter directly; there is no separate loader adapter, so this list
        // has no paging row.
        val fastAdapter: FastAdapter<IItem<*>> = FastAdapter.with(adapter)
        view!!.findViewById<RecyclerView>(ViewIds.recyclerView).setAdapter(fastAdapter)
        view!!.findViewById<RecyclerView>(ViewIds.recyclerView).setLayoutManager(LinearLayoutManager(context))

        // Configure the item click listener on search results
        fastAdapter.onClickListener = { view, adapter, item, position ->
            if (item is SearchResultItem) {
                activity?.let {
                    ActivityHelper.hideKeyboard(it)
                }
                findNavController().navigate(
                    SearchFragmentDirections.actionSearchFragmentToAccount().apply {
                        setUser(item.user)
                    }
                )

                true
            } else {
                false
            }
        }

        val itemDecoration =
            DividerItemDecoration(context, LinearLayout.VERTICAL)
        // Without a context the method returns here and the list gets no dividers; the local name
        // shadows the fragment's context for the lines below.
        val context = context ?: return
        val drawable = context.getDrawable(R.drawable.item_spacer_vert)
        if (drawable != null) {
            itemDecoration.setDrawable(drawable)
            view!!.findViewById<RecyclerView>(ViewIds.recyclerView)
                .addItemDecoration(itemDecoration)
        }
    }

    /**
     * [addSearchResultsToList] replaces the list content with the search results received from the view model
     */
    private fun addSearchResultsToList(results: List<IItem<*>>) {
        // Replacing the list also removes any placeholder row shown by showError.
        adapter.setNewList(results)
    }

    // Private methods

    /**
     * [handleLoadState] updates the swipe down to refresh bar
     */
    private fun handleLoadState(refreshState: LoadState) {
        when (refreshState) {
            LoadState.IN_PROGRESS -> {
                view!!.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).setRefreshing(true)
            }
            else -> view!!.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).setRefreshing(false)
        }
    }

    private fun showError(listState: ListState) {
        // Only EMPTY is handled; every other state leaves the current list untouched.
        when (listState) {
            ListState.EMPTY -> {
                val placeholderSearch =
                    getString(R.string.placeholder_start_searching)
                // The placeholder becomes the only row, dropping any earlier results.
                adapter.setNewList(
                    listOf(
                        PlaceholderItem(
                            R.drawable.placeholder_start_searching,
                            placeholderSearch
                        )
                    )
                )
            }
            else -> {}
        }
    }

}
