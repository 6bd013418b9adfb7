/*
 * Fills the about screen with fixed version and build labels and gives each list item a tap
 * action: a confirm dialog for email, the in-app review flow, or a view intent for the two social
 * pages. The views are reached through synthetic accessors on the layout inflated in onCreateView,
 * so they resolve only once that view exists.
 */
package com.brirevo.app.ui.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.AboutBinding
import base.BaseFragment
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.tasks.Task
import com.brirevo.app.App
import com.brirevo.app.R
import app.fragments.showConfirmDialog
import kotlinx.android.synthetic.main.fragment_about.*
import logging.Logger

class AboutFragment : BaseFragment<AboutBinding>(AboutBinding::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View = inflater.inflate(
            R.layout.fragment_about, container, false)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on creation, so returning to this screen is reported
        // again; it is skipped when the tracker is null.
        analyticsTracker?.trackScreen("Image~AboutFragment")
    }

    override fun setupViews() {
        appVersionTextView.text = "1.5.2-RELEASE"
        sendEmailItem.setOnClickListener { view ->
            showConfirmDialog("support@mail.example")
        }
        playStoreItem.setOnClickListener {
            // Review takes two steps: this request yields a ReviewInfo asynchronously, and
            // launchReviewFlow then needs that result together with an Activity.
            val request: Task<ReviewInfo> = App.instance.reviewManager.requestReviewFlow()
            request.addOnCompleteListener { req ->
                if (req.isSuccessful) {
                    Logger.log("InAppReview", "We got a successful response.")
                    val reviewInfo: ReviewInfo = req.result
                    // The activity is null if the fragment was detached before the request
                    // completed, and the launch is then skipped.
                    activity?.apply {
                        App.instance.reviewManager.launchReviewFlow(this, reviewInfo)
                    }
                }
            }
        }

        twitterItem.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/sampleapp"))
            startActivity(intent)
        }

        facebookItem.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://facebook.com/sampleapp"))
            startActivity(intent)
        }
        buildTextView.text = "Build 1005002"
    }
}
