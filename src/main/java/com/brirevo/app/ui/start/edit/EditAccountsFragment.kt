/*
 * Lets the user reorder accounts by dragging rows and save the new order. Lists emitted by the
 * view model's itemsLiveData are diffed into one ItemAdapter. The save menu action hands that
 * adapter's items back to saveAccountOrder. Drags go through an ItemTouchHelper built on
 * SwipeActionCallback over the same adapter, and rows start them through onStartDrag. A
 * CloseFragmentEvent from the event bus pops this screen off the navigation stack. Because adapter
 * and touchHelper are lateinit, initViews must run before items arrive, a drag starts or save is
 * tapped.
 */
package com.brirevo.app.ui.start.edit

import app.accounts2.AccountOrderViewModel
import com.mikepenz.fastadapter.adapters.ItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.brirevo.app.R
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import events.CloseFragmentEvent
import livedata.observe
import app.ids.ViewIds
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import org.greenrobot.eventbus.Subscribe
import app.support.StatisticsDiffCallback
import app.support.DragStartListener
import app.swipe.SwipeActionCallback

class EditAccountsFragment : BaseFragment<AccountOrderViewModel>(AccountOrderViewModel::class.java), DragStartListener {
    lateinit var touchHelper: ItemTouchHelper
    private lateinit var adapter: ItemAdapter<IItem<*>>

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_edit_accounts, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.action_save -> {
                // Passes the adapter's items in the order the list shows when save is tapped, so
                // the saved order is the on-screen order.
                getViewModel().saveAccountOrder(adapter.adapterItems)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker?.trackScreen("Image~EditAccountsFragment")
    }

    override fun onStartDrag(holder: RecyclerView.ViewHolder) {
        // Called by a row's drag handle when pressed (DragStartListener): the touch helper starts
        // dragging that row.
        touchHelper.startDrag(holder)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        observe(getViewModel().itemsLiveData, ::addItemsToList)
        // The loaded accounts come back through itemsLiveData, which is observed on the line above
        // and feeds addItemsToList.
        getViewModel().loadAccounts(this)
    }

    @Subscribe
    fun onCloseFragmentEvent(event: CloseFragmentEvent) {
        findNavController().popBackStack()
    }

    override fun initViews() {
        adapter = ItemAdapter()
        // view!! throws if this runs before the fragment has a view.
        view!!.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = FastAdapter.with(adapter)
        view!!.findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(context)

        touchHelper = ItemTouchHelper(SwipeActionCallback(adapter))
        touchHelper.attachToRecyclerView(view?.findViewById(ViewIds.recyclerView))

        val itemDecorator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // If the drawable cannot be resolved, no divider decoration is added at all.
        context?.getDrawable(R.drawable.item_spacer_vert)?.let {
            itemDecorator.setDrawable(it)
            view!!.findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(itemDecorator)
        }
    }

    private fun addItemsToList(items: List<IItem<*>>) {
        // Computes the differences between the current rows and the new list with
        // StatisticsDiffCallback and applies only those changes, instead of replacing every row.
        FastAdapterDiffUtil.set(adapter, items, StatisticsDiffCallback())
    }
}
