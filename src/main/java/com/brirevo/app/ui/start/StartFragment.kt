/*
 * Shows saved accounts with promoted accounts above them, fed by AccountsViewModel LiveData. One
 * FastAdapter stacks three ItemAdapters in fixed order: promotions, a single loader header, then
 * saved accounts. The adapters are lateinit, so setupViews must have run before the list observers
 * deliver data. Tapping a saved account navigates to its screen with the account as argument, and
 * tapping a promoted account opens its tracking URL in an outside viewer. The options menu changes
 * the sort order through the start_order_by preference, and a lost entitlement resets the stored
 * permission level and turns promoted channels back on.
 */
package com.brirevo.app.ui.start

import app.accounts.AccountsViewModel
import accounts.StartFragmentDirections
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseFragment
import com.ferfalk.simplesearchview.SimpleSearchView
import com.brirevo.app.R
import app.status.LoadState
import com.brirevo.app.common.utils.PermissionPrefs
import com.brirevo.app.data.model.PremiumStatus
import helpers.ActivityHelper
import helpers.LiveDataObserver
import app.ids.ViewIds
import app.accounts.items.PromotedAccountItem
import app.accounts.items.SavedAccountItem
import app.accounts.items.SavedAccountsLoaderItem
import androidx.core.content.ContextCompat
import app.support.StatisticsDiffCallback
import app.utils.navigateSafe
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil

class StartFragment : BaseFragment<AccountsViewModel>(AccountsViewModel::class.java) {
    
    private lateinit var fastAdapter : FastAdapter<IItem<*>>

    private lateinit var promotionsAdapter: ItemAdapter<PromotedAccountItem>
    private lateinit var headerAdapter: ItemAdapter<SavedAccountsLoaderItem>
    private lateinit var savedAccountsAdapter: ItemAdapter<IItem<*>>

    /**
     * Set after the first promotions update has scrolled the list to the top; later updates keep
     * the position.
     */
    private var firstLoad = false


    /**
     * Applies the list as a diff computed with StatisticsDiffCallback rather than replacing the
     * section wholesale.
     */
    private fun addItemsToList(items: List<IItem<*>>) {
        FastAdapterDiffUtil.set(savedAccountsAdapter, items, StatisticsDiffCallback())
    }
    private fun addPromotionsToList(items: List<PromotedAccountItem>) {
        FastAdapterDiffUtil.set(promotionsAdapter, items)
        if (!firstLoad) {
            // Promotions sit above the saved accounts, so the list is scrolled to them once;
            // firstLoad is never cleared in this class, so later updates keep the user's position.
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).scrollToPosition(0)
            firstLoad = true
        }

    }

    /**
     * Only SUCCESS stops the pull-to-refresh spinner; every other state leaves it as it is.
     */
    private fun handleLoadState(loadState: LoadState) {
        when (loadState) {
            LoadState.SUCCESS -> {
                requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).isRefreshing =
                    false
            }
            else -> {}
        }
    }

    private fun onEntitlementChanged(entitled : Boolean) {
        Log.i(logTag, "Entitled is $entitled")
        // Entitled true changes nothing; false drops the stored level to DEFAULT and forces
        // showPromotedChannels on, the switch SettingsFragment shows only for REMOVED_ADS or
        // PREMIUM.
        if (!entitled) {
            PermissionPrefs.setPermissionLevel(requireContext(), PermissionPrefs.PermissionLevel.DEFAULT)
            val sharedPrefs =
                PreferenceManager.getDefaultSharedPreferences(activity)
            sharedPrefs.edit().putBoolean("showPromotedChannels", true).apply()
        }

    }

    private fun onPremiumStatusChanged(premiumStatus : PremiumStatus?) {
        // A null status is ignored, so only a delivered status can lower the permission level.
        premiumStatus?.let {
            onEntitlementChanged(premiumStatus.entitled)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        val item = menu.findItem(R.id.action_search)
        val searchView = requireActivity().findViewById<SimpleSearchView>(R.id.searchView)
        // Binds the activity's SimpleSearchView to the inflated search action.
        searchView.setMenuItem(item)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_start, container, false)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_edit -> {
                findNavController().navigateSafe(R.id.action_startFragment_to_editAccountsFragment)
                true
            }
            R.id.action_sort_manual -> {
                val sharedPrefs =
                    PreferenceManager.getDefaultSharedPreferences(activity)
                // apply() updates the in-memory preferences immediately, so the new order is
                // stored when refreshSortOrder runs.
                sharedPrefs.edit().putString("start_order_by", "manual").apply()
                viewModel.refreshSortOrder()
                true
            }
            R.id.action_sort_followers -> {
                val sharedPrefs =
                    PreferenceManager.getDefaultSharedPreferences(activity)
                sharedPrefs.edit().putString("start_order_by", "followers").apply()
                viewModel.refreshSortOrder()
                true
            }
            else -> false
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.reload()
        analyticsTracker?.trackScreen("Image~StartFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        // Bound to viewLifecycleOwner, so delivery stops when the view is destroyed; premiumStatus
        // is observed directly because its value may be null.
        LiveDataObserver.observe(viewLifecycleOwner, viewModel.promotionsLiveData, this::addPromotionsToList)
        LiveDataObserver.observe(viewLifecycleOwner, viewModel.accountItems, this::addItemsToList)
        LiveDataObserver.observe(viewLifecycleOwner, viewModel.status, this::handleLoadState)
        viewModel.premiumStatus.observe(viewLifecycleOwner, this::onPremiumStatusChanged)
    }

    override fun setupViews() {
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
            .setOnRefreshListener {
                viewModel.reload()
            }
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
            .setColorSchemeResources(R.color.colorPrimary)

        // create adapter
        promotionsAdapter = ItemAdapter<PromotedAccountItem>()
        headerAdapter = ItemAdapter()
        savedAccountsAdapter = ItemAdapter()

        // List order sets section order on screen: promotions first, then the header, then saved
        // accounts.
        fastAdapter =  FastAdapter.with<IItem<*>>(
            listOf(
                promotionsAdapter,
                headerAdapter,
                savedAccountsAdapter
            )
        )
        // Stable ids let RecyclerView match rows by item identifier across diff updates.
        fastAdapter.setHasStableIds(true)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = fastAdapter
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager =
            LinearLayoutManager(context)
        // With no item animator, diff updates redraw rows without change animations.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).itemAnimator = null

        // Returning true marks the click handled; other item types, such as the loader header,
        // return false.
        fastAdapter.onClickListener = { v, _, item, _ ->
            when (item) {
                is SavedAccountItem -> {
                    activity?.let {
                        ActivityHelper.hideKeyboard(it)
                    }
                    val action =
                        StartFragmentDirections.actionStartFragmentToAccount()
                    action.account = item.account
                    this@StartFragment.findNavController().navigate(action)
                    true
                }
                is PromotedAccountItem -> {
                    val uri: Uri =
                        Uri.parse(item.account.trackingUrl + "/android")
                    val intent =
                        Intent(Intent.ACTION_VIEW, uri)
                    context?.startActivity(intent)
                    // String concatenation turns a null username into the text null in the event
                    // label.
                    analyticsTracker?.trackEvent(
                        "StartFragment",
                        "PromotedAccountOpened:", "" + item.account.username
                    )
                    true
                }
                else -> {
                    false
                }
            }
        }

            val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // A single loader item fills the header section between promotions and saved accounts.
            headerAdapter.setNewList(
                listOf(
                    SavedAccountsLoaderItem(-1, false)
                )
            )
            val drawable = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.item_spacer_vert
            )
            // The divider is added only when the spacer drawable resolves; otherwise this code
            // adds no divider.
            if (drawable != null) {
                divider.setDrawable(drawable)
                requireView().findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(divider)
            }
    }


}
