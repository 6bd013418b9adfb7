/*
 * Shows a banner ad row in the list. Every bind builds a fresh default AdRequest and loads it into
 * the row's AdView, so a recycled row asks for a new ad each time it is bound. Unbind does nothing
 * and leaves the AdView as it is.
 */
package app.accounts.items

import android.view.View
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.brirevo.app.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import app.ids.ViewIds

class AdItem : AbstractItem<AdItem.AdViewHolder>() {
    override val layoutRes: Int
        get() = R.layout.item_ad

    override val type: Int
        get() = R.id.item_ad

    override fun getViewHolder(v: View): AdViewHolder {
        return AdViewHolder(v)
    }

    class AdViewHolder(view: View) : FastAdapter.ViewHolder<AdItem>(view) {

        override fun bindView(item: AdItem, payloads: List<Any>) {
            val adRequest = AdRequest.Builder().build()
            itemView.findViewById<AdView>(ViewIds.adView).loadAd(adRequest)
        }

        override fun unbindView(item: AdItem) {}
    }
}
