/*
 * Shows a paged top list of accounts with pull-to-refresh and asks for the next page when the user
 * scrolls to the end. fastItemAdapter holds the results from itemsLiveData. itemAdapter is added
 * to it as a sub-adapter and holds only a temporary loader row. The scroll listener raises the
 * view model's page and calls refresh. The new result list then replaces the shown content in
 * addResultsToList, which also removes the loader. stateLiveData drives the swipe spinner, which
 * is shown only while page 1 loads. Tapping a TopAccountItem hides the keyboard and opens the
 * account screen for that item's user.
 */
package com.brirevo.app.ui.top

import app.accounts.items.EndOfListItem
import app.accounts.items.LoaderItem
import app.accounts.items.TopAccountItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseFragment
import eventbus.EventBusProvider
import com.google.android.material.appbar.AppBarLayout
import com.brirevo.app.R
import androidx.core.content.ContextCompat
import events.LaunchUrlEvent
import events.LoadingEvent
import helpers.ActivityHelper
import livedata.observe
import app.ids.ViewIds
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import org.greenrobot.eventbus.Subscribe
import app.status.LoadState
import app.toplist.TopFragmentDirections
import app.toplist.TopListViewModel

class TopFragment : BaseFragment<TopListViewModel>(TopListViewModel::class.java) {
    private lateinit var fastItemAdapter: FastItemAdapter<IItem<*>>
    val itemAdapter = ItemAdapter<IItem<*>>()
    private lateinit var layoutManager: LinearLayoutManager

    // Loads the next page once the end of the list is reached
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Example: 10 rows visible starting at position 40 of 50 items gives 10 + 40 = 50 >=
            // 50, so the end counts as reached.
            val visibleItemCount: Int = layoutManager.childCount
            val totalItemCount: Int = layoutManager.itemCount
            val firstVisibleItem: Int = layoutManager.findFirstVisibleItemPosition()
            // The end is reached when the last visible position reaches the item count; before
            // that, scrolling requests no page.
            if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                // No page is requested while a load is running or once the items hold an
                // end-of-list item, and none when totalPages is 1 or less.
                if (getViewModel().loading || getViewModel().items.contains(EndOfListItem())) {
                    return
                } else if (getViewModel().totalPages > 1) {

                    // Clearing first keeps at most one loader row in itemAdapter even if this
                    // branch runs more than once.
                    itemAdapter.clear()

                    val loaderItem = LoaderItem()
                    // Disabled so the loader row does not act like a result row.
                    loaderItem.isEnabled = false
                    itemAdapter.add(loaderItem)

                    // The page is raised before refresh so the request is for the next page, for
                    // example page 1 becomes 2.
                    getViewModel().page = getViewModel().page + 1
                    getViewModel().refresh()
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_top, container, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker?.trackScreen("Image~TopFragment")
    }

    @Subscribe
    fun onLaunchUrlEvent(event: LaunchUrlEvent) {
        throw NullPointerException()
    }

    override fun initViews() {
        // Ties the app bar's lift-on-scroll state to this fragment's list.
        requireActivity().findViewById<AppBarLayout>(R.id.mainAppBarLayout)
                .liftOnScrollTargetViewId = R.id.topReyclerView

        view!!.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).setColorSchemeResources(R.color.colorPrimary)
        view!!.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).setOnRefreshListener { getViewModel().refresh(true) }

        fastItemAdapter = FastItemAdapter()
        // Order 1 places itemAdapter after FastItemAdapter's own item list, so the loader row
        // appears below the results.
        fastItemAdapter.addAdapter(1, itemAdapter)
        view!!.findViewById<RecyclerView>(ViewIds.topReyclerView).adapter = fastItemAdapter

        layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(ViewIds.topReyclerView).layoutManager = layoutManager
        view!!.findViewById<RecyclerView>(ViewIds.topReyclerView).addOnScrollListener(scrollListener)

        // Returning true marks the click as handled; any other item, such as the loader, returns
        // false.
        fastItemAdapter.onClickListener = onClick@{ v: View?, _: IAdapter<IItem<*>>, item: IItem<*>, position: Int ->
            if (item is TopAccountItem) {
                activity?.let { ActivityHelper.hideKeyboard(it) }
                findNavController().navigate(TopFragmentDirections.actionTopFragmentToAccount().apply { setUser(item.user) })
                return@onClick true
            }
            return@onClick false
        }

        // Posts LoadingEvent(true) on the default event bus once the views are set up.
        EventBusProvider.getDefault().post(LoadingEvent(true))

        // Setup divider
        val itemDecorator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The divider decoration is added only if the drawable resolves.
        ContextCompat.getDrawable(requireContext(), R.drawable.item_spacer_vert)?.let {
            itemDecorator.setDrawable(it)
            view!!.findViewById<RecyclerView>(ViewIds.topReyclerView).addItemDecoration(itemDecorator)
        }
    }

    private fun addResultsToList(results: List<IItem<*>>) {
        // Replaces the whole result list with the emitted one, then clears the loader row so it
        // disappears once results arrive.
        fastItemAdapter.setNewList(results)
        itemAdapter.clear()
    }

    private fun handleLoadState(loadState: LoadState) {
        when (loadState) {
            // Only the first page shows the swipe spinner; later pages rely on the loader row. Any
            // state other than IN_PROGRESS hides the spinner, so for page 3 in progress the
            // spinner is left as it is.
            LoadState.IN_PROGRESS -> if (getViewModel().page == 1) {
                view!!.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).setRefreshing(true)
            }
            else -> view!!.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).setRefreshing(false)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // addResultsToList uses the lateinit fastItemAdapter, so initViews must have run before
        // the first list is delivered.
        observe(getViewModel().itemsLiveData, ::addResultsToList)
        observe(getViewModel().stateLiveData, ::handleLoadState)
    }
}
