/*
 * Shows alerts from the view model as a list in a RecyclerView. onCreateView inflates the layout,
 * setupRecyclerView wraps itemAdapter in a FastAdapter and adds divider spacing, and onViewCreated
 * subscribes to the view model's alerts so that each emitted list is diffed into itemAdapter.
 * addAlertsToList reads itemAdapter, so setupRecyclerView must run before the first list arrives.
 */
package com.brirevo.app.ui.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.brirevo.app.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import helpers.LiveDataObserver.observe
import app.ids.ViewIds
import viewmodels.AlertsViewModel

class AlertsFragment : BaseFragment<AlertsViewModel>(
    AlertsViewModel::class.java
) {
    /**
     * Assigned only in setupRecyclerView; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemAdapter: ItemAdapter<IItem<*>>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_alerts, container, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker?.trackScreen("Image~AlertsFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with the view as owner, so updates stop when it is gone and a new view observes
        // once.
        observe(viewLifecycleOwner, viewModel.alerts(), ::addAlertsToList)
    }

    override fun setupRecyclerView() {
        itemAdapter = ItemAdapter()
        val fastAdapter = FastAdapter.with(itemAdapter)

        // Needs the inflated view; the !! throws if there is no view or no RecyclerView with this
        // id.
        view?.findViewById<RecyclerView>(ViewIds.recyclerView)!!.adapter = fastAdapter
        view?.findViewById<RecyclerView>(ViewIds.recyclerView)!!.layoutManager =
            LinearLayoutManager(context)

        val itemDecorator = DividerItemDecoration(context, LinearLayout.VERTICAL)
        // With no context, or if the drawable cannot be loaded, no divider decoration is added.
        context?.getDrawable(R.drawable.item_spacer_vert)?.let { drawable ->
            itemDecorator.setDrawable(drawable)
            view?.findViewById<RecyclerView>(ViewIds.recyclerView)!!.addItemDecoration(itemDecorator)
        }
    }

    private fun addAlertsToList(itemsList: List<IItem<*>>) {
        // Diffs the new list against the current items, so only changed rows are updated rather
        // than the whole list being reset.
        FastAdapterDiffUtil.set(itemAdapter, itemsList)
    }
}
