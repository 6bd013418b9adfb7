/*
 * Shows a paged list of recent results from RecentViewModel and opens the account screen for a
 * tapped result. Results arrive through recentModel and replace the list of a FastItemAdapter,
 * while a second ItemAdapter holds only the trailing loader row. Scrolling to the end raises the
 * view model's recentPage and calls loadRecent, and the next delivery of results clears the loader
 * row. networkState drives the swipe-refresh spinner, and pulling to refresh only sets the view
 * model's reload flag. The adapter and layout manager are lateinit and set in onViewCreated, so
 * results or scroll events handled before then would throw.
 */
package com.brirevo.app.ui.recent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseFragment
import eventbus.EventBusProvider
import com.google.android.material.appbar.AppBarLayout
import com.brirevo.app.R
import app.status.LoadState
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import events.LaunchUrlEvent
import events.LoadingEvent
import app.ids.ViewIds
import app.accounts.items.EndOfListItem
import app.accounts.items.LoaderItem
import app.accounts.items.SearchResultItem
import recent.RecentFragmentDirections
import recent.RecentViewModel
import helpers.ActivityHelper
import livedata.observe

class RecentFragment : BaseFragment<RecentViewModel>(RecentViewModel::class.java) {

    /**
     * Outer adapter given to the recycler view; its own list holds the results set by
     * addResultsToList.
     */
    lateinit var fastItemAdapter: FastItemAdapter<IItem<out RecyclerView.ViewHolder>>
    /**
     * Sub-adapter that only ever holds the loader row while a page is being fetched.
     */
    val itemAdapter = ItemAdapter<IItem<*>>()
    /**
     * Kept as a field so scrollListener can read the child count, item count and first visible
     * position.
     */
    lateinit var layoutManager: LinearLayoutManager

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observe(viewModel.recentModel, ::addResultsToList)
        observe(viewModel.networkState, ::handleLoadState)
    }

    // --- Override methods

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_recent, container, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker?.trackScreen("Image~RecentFragment")
    }

    @org.greenrobot.eventbus.Subscribe
    fun onLaunchUrlEvent(event: LaunchUrlEvent) {
        throw NullPointerException()
    }

    override fun onViewCreated() {
        // Update the app bar layout with the recent recycler view
        requireActivity().findViewById<AppBarLayout>(R.id.mainAppBarLayout)
            .setLiftOnScrollTargetViewId(R.id.recentReyclerView)
        view!!.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).setColorSchemeResources(
            R.color.colorPrimary
        )
        // A refresh only flags the view model; a fresh list comes back through recentModel and the
        // spinner state through networkState.
        view!!.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).setOnRefreshListener {
            reloadOnRefresh(
                this
            )
        }

        fastItemAdapter = FastItemAdapter()
        // Order 1 places this adapter after the FastItemAdapter's own item adapter at order 0, so
        // the loader row always follows the results.
        fastItemAdapter.addAdapter(1, itemAdapter)

        view!!.findViewById<RecyclerView>(ViewIds.recentReyclerView).adapter = fastItemAdapter
        layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(ViewIds.recentReyclerView).layoutManager = layoutManager
        view!!.findViewById<RecyclerView>(ViewIds.recentReyclerView).addOnScrollListener(scrollListener)

        // Configure the item click listener on search results
        fastItemAdapter.onClickListener = { view, _, item, position ->
            if (item is SearchResultItem) {
                activity?.let {
                    ActivityHelper.hideKeyboard(it)
                }
                // Only SearchResultItem rows navigate, and they pass their user to the account
                // screen. Any other row returns false, so the click is not consumed.
                findNavController().navigate(
                    RecentFragmentDirections.actionRecentFragmentToAccount().apply {
                        setUser(item.user)
                    }
                )
                true
            } else {
                false
            }
        }

        // Announces on the shared event bus that loading has started as the screen is set up.
        EventBusProvider.getDefault().post(LoadingEvent(true))
        val itemDecoration = DividerItemDecoration(context, LinearLayout.VERTICAL)
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.item_spacer_vert)
        // The divider is added only when the spacer drawable resolves; otherwise the list shows no
        // dividers.
        if (drawable != null) {
            itemDecoration.setDrawable(drawable)
            view!!.findViewById<RecyclerView>(ViewIds.recentReyclerView).addItemDecoration(itemDecoration)
        }
    }

    /**
     * [addResultsToList] replaces the list content with the results received from the view model
     *  and removes the loader item
     */
    private fun addResultsToList(results: List<IItem<*>>) {
        // The whole list is replaced rather than appended to, so each delivery must carry every
        // row to show, not just the newest page.
        fastItemAdapter.setNewList(results)
        // Clearing after the new list is set removes the loader row that the scroll listener added
        // for this page.
        itemAdapter.clear()
    }

    // --- Private methods

    private fun reloadOnRefresh(fragment: RecentFragment) {
        // Only sets the flag; nothing in this fragment reloads or clears the list directly.
        fragment.viewModel.reload = true
    }

    /**
     * [scrollListener] requests the next page once the end of the list is reached
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

            // The end is reached when the visible rows cover the last item: 8 visible from
            // position 12 of 20 gives 20 >= 20 and a page is requested, while from position 11 it
            // gives 19 and nothing happens.
            if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                if (viewModel.paging || viewModel.recentItems.contains(EndOfListItem())) {
                    return // already paging or all items are loaded
                }

                // A pageCount of 1 or less stops here before any loader row is added or any page
                // is requested.
                if (viewModel.pageCount <= 1) {
                    return
                }

                // remove a previous loader item
                itemAdapter.clear()

                // add a loader item
                val loadingItem = LoaderItem().apply {
                    // Disabled so the loader row does not respond like a clickable item.
                    this.isEnabled = (false)
                }
                itemAdapter.add(loadingItem)

                // request the next page
                viewModel.recentPage++
                viewModel.loadRecent()
            }
        }
    }

    /**
     * [handleLoadState] updates the swipe down to refresh bar
     */
    private fun handleLoadState(refreshState: LoadState) {
        when (refreshState) {
            LoadState.IN_PROGRESS -> {
                // only show if page was reset to 1
                if (viewModel.recentPage == 1) {
                    view!!.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).isRefreshing = true
                }
            }
            else -> view!!.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).isRefreshing = false
        }
    }

}
