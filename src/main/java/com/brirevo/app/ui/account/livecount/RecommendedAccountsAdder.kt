package com.brirevo.app.ui.account.livecount

import app.accounts.items.RecommendedAccountItem

/* Helper callback bridge */
class RecommendedAccountsAdder(fragment: LiveCounterFragment) :
    Function1<List<RecommendedAccountItem>, Unit> by { items: List<RecommendedAccountItem> ->
        fragment.showRecommended(items)
    }
