/*
 * Shows the price of a premium product with a subscribe button, or an error with a retry button,
 * driven by two view-model streams. onViewCreated observes the SKU list and a failure flag. The
 * first SKU of a non-empty list is shown with an animated swap from the progress bar to the
 * content, and a failure swaps the progress bar for the error group. Retry reverses that swap and
 * asks the view model to load again. When the SKU cannot be purchased, the button is disabled and
 * relabeled, and a DEFAULT permission level is raised to PREMIUM.
 */
package com.brirevo.app.ui.premium

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.button.MaterialButton
import com.brirevo.app.R
import com.brirevo.app.common.utils.PermissionPrefs
import com.brirevo.app.data.model.AugmentedSkuDetails
import base.BaseFragment
import premium.PremiumViewModel

class PremiumFragment : BaseFragment<PremiumViewModel>(PremiumViewModel::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_premium, container, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker?.trackScreen("Image~PremiumFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.premiumSkus.observe(viewLifecycleOwner, ::onSkuListChanged)
        viewModel.skuDetailsFailed.observe(viewLifecycleOwner, ::onSkuDetailsFailed)
    }

    override fun setupRetryButton() {
        // The !! throws if the view or the button is missing when the base class calls this.
        view?.findViewById<MaterialButton>(R.id.retryButton)!!.setOnClickListener(::onRetryClicked);
    }

    fun bindSkuList(skuList: List<AugmentedSkuDetails>) {
        // Only the first SKU is used; an empty list returns without touching the views, so the
        // progress bar keeps showing.
        val sku = skuList.firstOrNull() ?: return
        // post queues the update on the container's message queue; if the view is already gone,
        // nothing is queued.
        view?.findViewById<ConstraintLayout>(R.id.container)?.post {
            showSkuDetails(sku)
        }
    }

    private fun showSkuDetails(skuDetails: AugmentedSkuDetails) {
        val transition = AutoTransition()
        transition.setDuration(resources.getInteger(R.integer.animation_duration_default).toLong())
        // beginDelayedTransition must be called before the visibility changes below so that
        // AutoTransition animates them.
        TransitionManager.beginDelayedTransition(view?.findViewById<ViewGroup>(R.id.container)!!, transition)
        view?.findViewById<TextView>(R.id.priceTextView)!!.text = skuDetails.price
        view?.findViewById<Group>(R.id.contentGroup)!!.visibility = View.VISIBLE
        view?.findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
        view?.findViewById<MaterialButton>(R.id.subscribeButton)!!.setOnClickListener { v -> onSubscribeClicked(skuDetails, v) }
        // A SKU that cannot be purchased is shown as already subscribed.
        if (!skuDetails.canPurchase) {
            view?.findViewById<MaterialButton>(R.id.subscribeButton)!!.isEnabled = false
            view?.findViewById<MaterialButton>(R.id.subscribeButton)!!.text = getString(R.string.btn_already_subscribed)
            view?.findViewById<MaterialButton>(R.id.subscribeButton)!!.setBackgroundTintList(
                ColorStateList.valueOf(
                    resources.getColor(R.color.disabled_button_background)
                )
            )
            view?.findViewById<MaterialButton>(R.id.subscribeButton)!!.setTextColor(resources.getColor(R.color.disabled_button_text))
            val permissionLevel = PermissionPrefs.getPermissionLevel(context!!)
            // The level is raised only from DEFAULT, the same rule applyEntitlement uses in the
            // menu.
            if (permissionLevel == PermissionPrefs.PermissionLevel.DEFAULT) {
                PermissionPrefs.setPermissionLevel(context!!, PermissionPrefs.PermissionLevel.PREMIUM)
            }
        }
    }

    private fun onSkuListChanged(skuList: List<AugmentedSkuDetails>?) {
        skuList?.let { bindSkuList(it) }
    }

    private fun onSkuDetailsFailed(failed: Boolean) {
        // A false value returns early, so this observer never hides the error group.
        if (!failed) return
        view?.findViewById<Group>(R.id.errorGroup)!!.visibility = View.VISIBLE
        view?.findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
    }

    private fun onSubscribeClicked(skuDetails: AugmentedSkuDetails, v: View) {
        // Billing needs the hosting activity, so the !! throws if the fragment is detached.
        viewModel.purchase(activity!!, skuDetails)
    }

    private fun onRetryClicked(v: View) {
        val transition = AutoTransition()
        transition.setDuration(resources.getInteger(R.integer.animation_duration_default).toLong())
        // The transition starts before the error and progress swap, then retry asks the view model
        // to reload, which should emit the SKU list again or another failure.
        TransitionManager.beginDelayedTransition(view?.findViewById<ViewGroup>(R.id.container)!!, transition)
        view?.findViewById<Group>(R.id.errorGroup)!!.visibility = View.GONE;
        view?.findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.VISIBLE;
        viewModel.retry();
    }
}
